/*
 * Models the kinds of data push as subtypes of FirebasePush. Each subclass holds the fields of one
 * push kind. Most subclasses carry badgeMissed and badgeUnread, and a badge that defaults to their
 * sum.
 */
package ru.mivitra.android.components.notifications.shared.models

/**
 * Because the class is sealed, a `when` over DataPush can be exhaustive, so adding a subclass
 * breaks such expressions until they handle it.
 */
sealed class DataPush : FirebasePush() {

    /**
     * The badge default is computed once at construction, for example 2 missed and 3 unread give
     * 5. An explicit badge is kept as passed, and copy() with new counts keeps the old badge
     * unless badge is also given.
     */
    data class BadgeCounterDataPush(
        val chatId: Long,
        val badgeMissed: Int,
        val badgeUnread: Int,
        val badge: Int = badgeMissed + badgeUnread
    ) : DataPush()

    data class ContactDataPush(
        val msisdn: String,
        val message: String
    ) : DataPush()

    data class IncomingSipCallDataPush(
        val sipCallId: String,
        val isVideoCall: Boolean,
        val callerMsisdn: String,
        val text: String,
        val time: String,
        val badgeMissed: Int,
        val badgeUnread: Int,
        val badge: Int = badgeMissed + badgeUnread
    ) : DataPush()

    data class AnsweredCallDataPush(
        val sipCallId: String,
        val isVideoCall: Boolean,
        val callerMsisdn: String,
        val text: String,
        val time: String,
        val badgeMissed: Int,
        val badgeUnread: Int,
        val badge: Int = badgeMissed + badgeUnread
    ) : DataPush()

    data class AbortMissedCallsDataPush(
        val badgeMissed: Int,
        val badgeUnread: Int,
        val badge: Int = badgeMissed + badgeUnread
    ) : DataPush()

    data class AbortUnreadMessages(
        val chatId: Long,
        val badgeMissed: Int,
        val badgeUnread: Int,
        val badge: Int = badgeMissed + badgeUnread
    ) : DataPush()

    /**
     * Only this subclass has nullable fields.
     */
    data class CloudMessagePush(
        val title: String?,
        val body: String?
    ) : DataPush()

    data class MessageDataPush(
        val chatId: Long,
        val smsCenterMessageId: Long,
        val messageId: Long,
        val senderMsisdn: String,
        val senderNickname: String,
        val chatTitle: String,
        val text: String,
        val timestamp: String,
        val badgeMissed: Int,
        val badgeUnread: Int,
        val badge: Int = badgeMissed + badgeUnread
    ) : DataPush()

    data class MissedSipCallDataPush(
        val sipCallId: String,
        val callerMsisdn: String,
        val isVideoCall: Boolean,
        val text: String,
        val badgeMissed: Int,
        val badgeUnread: Int,
        val time: String,
        val badge: Int = badgeMissed + badgeUnread
    ) : DataPush()

    /**
     * This is a plain class rather than a data class, so equality is by identity and two instances
     * are never equal.
     */
    class UnknownDataPush : DataPush()
}
