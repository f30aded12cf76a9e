/*
 * Pairs a phone number with optional contact id, name and avatar, defaulting to null or false.
 */
package ru.mivitra.components.coredata.dao

data class DialContactsDto(
    val msisdn: String,
    val contactId: Long? = null,
    val displayName: String? = null,
    val avatarUri: String? = null,
    val isTorronor: Boolean = false,
)
