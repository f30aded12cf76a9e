package ru.mivitra.components.coredata.dao

/**
 * DTO для элементов контакта из базы данных
 */
class ContactItemIdsDTO(
    val contactId: Long,
    val acpContactId: Long
)
