package ru.mivitra.components.coredata.dto.contacts

/**
 * When converted, type becomes PhonesItem.acpType.
 */
data class ExtraPhonesDTO(
    val contactId: Long,
    val number: String,
    val type: Int,
)
