/*
 * Pairs each data-map key of a push payload with a typed default to use when the key is absent or
 * its value unusable. Each object is a singleton holding exactly one tag and one default.
 * CategoryExtPushTypeParser reads CategoryExt's tag and falls back to its default this way.
 */
package ru.mivitra.android.components.fcm.pushes.parser

sealed class PushData<T>(
    val tag: String,
    val default: T
) {
    object Category : PushData<String?>(tag = "category", default = "")
    /**
     * Its default, UNIDENTIFIED, is the category CategoryExtPushTypeParser turns into
     * PushType.Unknown.
     */
    object CategoryExt : PushData<DataPushCategory>(tag = "category_ext", default = DataPushCategory.UNIDENTIFIED)
    object Type : PushData<Int?>(tag = "type", default = -1)

    object MessageId : PushData<Long>(tag = "message_id", default = -1L)
    object ChatId : PushData<Long>(tag = "g", default = -1L)
    object SmId : PushData<Long>(tag = "sm_id", default = -1L)
    /**
     * Shares tag "a" with CallerMsisdn, so both read the same data field.
     */
    object MessageSenderMsisdn : PushData<String?>(tag ="a", default = "")
    object NotificationText : PushData<String?>(tag = "message", default = "")
    /**
     * Uses the same "message" tag as NotificationText, so the two read one field under different
     * names.
     */
    object MessageBody : PushData<String?>(tag = "message", default = "")
    object ChatTitle : PushData<String?>(tag = "chatname", default = "")
    object MessageSenderNickname : PushData<String?>(tag = "nickname", default = "")
    object MessagePrefixLen : PushData<Int?>(tag = "name_len", default = 0)

    object SipCallId : PushData<String?>(tag = "sip_call_id", default = "")
    object CallerMsisdn : PushData<String?>(tag = "a", default = "")
    object IsVideoCallFlag : PushData<Boolean?>(tag = "ew_is_video_call", default = false)

    object BadgeCounter : PushData<Int?>(tag = "badge", default = 0)
    object BadgeMissedCounter : PushData<Int?>(tag = "badge_call", default = 0)
    object BadgeUnreadCounter : PushData<Int?>(tag = "badge_message", default = 0)

    object Time : PushData<String?>(tag = "time", default = "")
    object EwTime : PushData<String?>(tag = "ew_time", default = "")
    object Clean : PushData<Boolean?>(tag = "clean", default = false)
    object Sound : PushData<String?>(tag = "sound", default = "")
}
