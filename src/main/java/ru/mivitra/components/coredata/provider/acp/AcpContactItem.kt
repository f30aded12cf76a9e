package ru.mivitra.components.coredata.provider.acp

/**
 * Базовая ACP запись
 *
 * @property rawId id записи
 * @property acpContactId id контакта
 */
abstract class AcpContactItem {

    /**
     * rawId identifies this record; acpContactId identifies the contact.
     */
    abstract val rawId: Long
    abstract val acpContactId: Long

}
