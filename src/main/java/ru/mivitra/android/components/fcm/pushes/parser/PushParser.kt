/*
 * Builds one DataPush per FCM message: pushTypeParser picks the kind, then the matching
 * constructor is filled from the message's data map through small readers. Text fields fall back
 * to the property's default or an empty string, numbers to null and counters to 0, and flags read
 * only a whole number, so "1" is true, "0" is false and "true" falls back to the default. Badge
 * pushes become one of the two abort pushes, so parse never builds a BadgeCounterDataPush.
 */
package ru.mivitra.android.components.fcm.pushes.parser

import com.google.firebase.messaging.RemoteMessage
import ru.mivitra.android.components.notifications.shared.models.DataPush
import ru.mivitra.android.components.notifications.shared.models.PushConfig
import ru.mivitra.android.components.notifications.shared.models.PushType

/**
 * Turns a message from FCM into the push it carries: its kind from [pushTypeParser], its fields from
 * the message's data (absent fields take their defaults from [PushData]).
 */
class PushParser(
    private val pushConfig: PushConfig,
    private val pushTypeParser: PushTypeParser
) {

    fun parse(message: RemoteMessage): DataPush {
        return when (pushTypeParser.parse(message)) {
            // Cloud messages use the notification part of the message, not its data; title and
            // body are null when the message has no notification part.
            PushType.CloudMessage -> DataPush.CloudMessagePush(
                title = message.notification?.title,
                body = message.notification?.body
            )
            PushType.Message -> DataPush.MessageDataPush(
                chatId = message.mandatory(PushData.ChatId),
                smsCenterMessageId = message.mandatory(PushData.SmId),
                messageId = message.mandatory(PushData.MessageId),
                senderMsisdn = message.text(PushData.MessageSenderMsisdn),
                senderNickname = message.text(PushData.MessageSenderNickname),
                chatTitle = message.text(PushData.ChatTitle),
                text = message.mandatory(PushData.MessageBody),
                timestamp = message.time(),
                badgeMissed = message.badgeMissed(),
                badgeUnread = message.badgeUnread(),
                badge = message.badge()
            )
            PushType.Contact -> DataPush.ContactDataPush(
                msisdn = message.text(PushData.CallerMsisdn),
                message = message.text(PushData.NotificationText)
            )
            PushType.IncomingSipCall -> DataPush.IncomingSipCallDataPush(
                sipCallId = message.text(PushData.SipCallId),
                isVideoCall = message.flag(PushData.IsVideoCallFlag),
                callerMsisdn = message.text(PushData.CallerMsisdn),
                text = message.text(PushData.NotificationText),
                time = message.time(),
                badgeMissed = message.badgeMissed(),
                badgeUnread = message.badgeUnread(),
                badge = message.badge()
            )
            // Answered-call pushes are read field by field like incoming-call pushes, from the
            // same keys.
            PushType.AnsweredCall -> DataPush.AnsweredCallDataPush(
                sipCallId = message.text(PushData.SipCallId),
                isVideoCall = message.flag(PushData.IsVideoCallFlag),
                callerMsisdn = message.text(PushData.CallerMsisdn),
                text = message.text(PushData.NotificationText),
                time = message.time(),
                badgeMissed = message.badgeMissed(),
                badgeUnread = message.badgeUnread(),
                badge = message.badge()
            )
            // The call id comes from text, so a push without one gets the property's default or an
            // empty id, which the legacy worker's duplicate check then compares as it stands.
            PushType.MissedSipCall -> DataPush.MissedSipCallDataPush(
                sipCallId = message.text(PushData.SipCallId),
                callerMsisdn = message.text(PushData.CallerMsisdn),
                isVideoCall = message.flag(PushData.IsVideoCallFlag),
                text = message.text(PushData.NotificationText),
                badgeMissed = message.badgeMissed(),
                badgeUnread = message.badgeUnread(),
                time = message.time(),
                badge = message.badge()
            )
            PushType.AbortMissedCalls -> abortMissedCalls(message)
            PushType.AbortUnreadMessages -> abortUnreadMessages(message)
            // The legacy pushes withdraw missed calls or unread messages by their category.
            PushType.Badge ->
                if (message.data[pushConfig.rawKey.category] == pushConfig.categoryKey.missedSipCall) {
                    // Example: a Badge push whose category equals the missed-call category gives
                    // AbortMissedCallsDataPush; any other category, or none, gives
                    // AbortUnreadMessages, which also reads the chat id.
                    abortMissedCalls(message)
                } else {
                    abortUnreadMessages(message)
                }
            // Unknown kinds read no fields and carry nothing, so the controller only logs them.
            PushType.Unknown -> DataPush.UnknownDataPush()
        }
    }

    private fun abortMissedCalls(message: RemoteMessage) = DataPush.AbortMissedCallsDataPush(
        badgeMissed = message.badgeMissed(),
        badgeUnread = message.badgeUnread(),
        badge = message.badge()
    )

    private fun abortUnreadMessages(message: RemoteMessage) = DataPush.AbortUnreadMessages(
        chatId = message.mandatory(PushData.ChatId),
        badgeMissed = message.badgeMissed(),
        badgeUnread = message.badgeUnread(),
        badge = message.badge()
    )

    /**
     * Never null: an absent key yields the property's default, or an empty string when that
     * default is null; a present empty value stays empty.
     */
    private fun RemoteMessage.text(property: PushData<String?>): String =
        data[property.tag] ?: property.default.orEmpty()

    /**
     * Absent keys and values that are not whole numbers, such as "3.5" or "", give null.
     */
    private fun RemoteMessage.number(property: PushData<Int?>): Int? = data[property.tag]?.toIntOrNull()

    /** "1" is true, as RemoteMessage.get reads flags. */
    private fun RemoteMessage.flag(property: PushData<Boolean?>): Boolean =
        data[property.tag]?.toIntOrNull()?.let { it == 1 } ?: (property.default == true)

    /**
     * EwTime wins whenever it reads as non-empty; otherwise Time is used, which may itself be
     * empty.
     */
    private fun RemoteMessage.time(): String =
        text(PushData.EwTime).takeIf { it.isNotEmpty() } ?: text(PushData.Time)

    private fun RemoteMessage.badgeMissed(): Int = number(PushData.BadgeMissedCounter) ?: 0

    /**
     * Unreadable counters count as 0, so with missed "2", unread "3" and no total, badge() gives
     * 5.
     */
    private fun RemoteMessage.badgeUnread(): Int = number(PushData.BadgeUnreadCounter) ?: 0

    /** The push's own total, else the sum of its counters. */
    private fun RemoteMessage.badge(): Int = number(PushData.BadgeCounter) ?: (badgeMissed() + badgeUnread())
}
