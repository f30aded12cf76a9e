package ru.mivitra.finances.interactors.validators.errors

/**
 * Error codes that PersonalAccountNumberValidator puts into Validated.error.
 */
object ErrorFieldId {
    // Номер пуст
    const val EMPTY = "empty"
    // Номер не прошел валидацию
    const val VALIDATION = "validation"
}
