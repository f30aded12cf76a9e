package ru.mivitra.components.coredata.provider

import ru.mivitra.components.coredata.entity.CallChannel
import ru.mivitra.components.coredata.entity.CallDirection
import ru.mivitra.components.coredata.entity.MediaType

/**
 * This one row type serves both contacts and calls. Every field defaults to null or false except
 * isTorronor, which each construction must set explicitly.
 */
data class RecentCallsAndContactsDto(
    /* contact parts */
    val id: Long? = null,
    val displayName: String? = null,
    val backendAvatarId: Long? = null,
    val acpPhotoThumbUri: String? = null,
    val actualAvatarUri: String? = null,
    /* call parts */
    val callId: String? = null,
    val msisdn: String? = null,
    val calleeTitle: String? = null,
    val contactId: Long? = null,
    val avatarUri: String? = null,
    val startTimestamp: Long? = null,
    val duration: Long? = null,
    val channel: CallChannel? = null,
    val direction: CallDirection? = null,
    val missedCall: Boolean = false,
    val mediaType: MediaType? = null,
    // 'isTorronor' param indicates, what participants in this call are not static (participants change during the call)
    val isTorronor: Boolean
)
