/*
 * Holds one push payload as strings. Only processTimestamp is non-null; every other field is
 * nullable, so a key that is absent can stay null.
 */
package ru.mivitra.android.components.notifications.shared.models

/**
 * Values such as isVideoCallFlag, badgeCounter and sentTime are kept as String? rather than
 * Boolean or numbers, so any conversion happens outside this class.
 */
data class PushData(
    val processTimestamp: String,
    val ewTime: String?,
    val time: String?,
    val id:String?,
    val notificationText:String?,
    val messageId:String?,
    val sound:String?,
    val messageSender:String?,
    val category:String?,
    val chatId:String?,
    val badgeCounter:String?,
    val clean:String?,
    val type:String?,
    val sipCallId:String?,
    val isVideoCallFlag:String?,
    val from:String?,
    val fcmMessageId:String?,
    val messageType:String?,
    val sentTime:String?,
    val collapseKey:String?

)
