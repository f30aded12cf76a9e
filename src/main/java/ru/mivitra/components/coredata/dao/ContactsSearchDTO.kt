/*
 * Holds one contact row for search results, with its phone number, avatar sources and a user flag.
 */
package ru.mivitra.components.coredata.dao

data class ContactsSearchDTO(
    val id: Long,
    val displayName: String,
    val msisdn: String,
    val backendAvatarId: Long?,
    val acpPhotoThumbUri: String?,
    val actualAvatarUri: String?,
    val isTorronorUser: Boolean
)
