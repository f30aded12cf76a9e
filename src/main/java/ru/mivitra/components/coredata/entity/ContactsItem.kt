/*
 * Holds a contact's names, number, avatar, flags and acp-prefixed fields. Only displayName must be
 * given; id and hInd default to 0, and every other field defaults to false or null.
 */
package ru.mivitra.components.coredata.entity

data class ContactsItem constructor(
    val id: Long = 0,
    val hInd: Long = 0,
    val msisdn: String? = null,
    val displayName: String,
    val isChatBot: Boolean = false,
    val firstName: String? = null,
    val lastName: String? = null,
    val backendAvatarId: Long? = null,
    val actualAvatarUri: String? = null,
    val isTorronorUser: Boolean = false,
    val isBlackListed: Boolean = false,
    val acpContactId: Long? = null,
    val acpVersion: Int? = null,
    val acpLastUpdateTs: Long? = null,
    val acpLookupKey: String? = null,
    val acpPhotoUri: String? = null,
    val acpPhotoThumbUri: String? = null,
)
