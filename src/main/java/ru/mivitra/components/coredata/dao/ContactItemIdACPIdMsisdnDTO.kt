package ru.mivitra.components.coredata.dao

/**
 * DTO для элементов контакта из базы данных
 */
class ContactItemIdACPIdMsisdnDTO(
    val contactId: Long,
    val acpContactId: Long?,
    val msisdn: String
)
