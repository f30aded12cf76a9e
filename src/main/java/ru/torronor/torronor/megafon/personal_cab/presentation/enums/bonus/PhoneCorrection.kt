package ru.torronor.torronor.megafon.personal_cab.presentation.enums.bonus

/**
 * Как должен выглядеть телефон
 * */
enum class PhoneCorrection {
    /**
     * В правильном формате
     * */
    CORRECT,

    /** В неправильном формате
     * */
    INCORRECT
}
