/*
 * Holds push-notification settings as fixed values: names for payload fields and categories,
 * intent actions and extra keys, and notification channel and group settings. PushConfig gathers
 * five nested holder classes, and none of them has any behaviour of its own.
 */
package ru.mivitra.android.components.notifications.shared.models

/**
 * Being a data class, it gets equals, hashCode and copy over its five properties. The nested
 * classes are plain classes, so two configs are equal only when they hold the very same nested
 * instances. copy() also reuses those instances rather than duplicating them.
 */
data class PushConfig(
    val rawKey: RawKey,
    val categoryKey: CategoryKey,
    val intentInfo: IntentInfo,
    val notificationChannelInfo: NotificationChannelInfo,
    val notificationGroupInfo: NotificationGroupInfo
) {
    /**
     * Every property is a non-null String with no default, so each value must be supplied when the
     * object is built.
     */
    class RawKey(
        val category: String,
        val categoryExt: String,
        val type: String,
        val notificationText: String,
        val messageId: String,
        val smId: String,
        val chatId: String,
        val messageSender: String,
        val sipCallId: String,
        val isVideoCallFlag: String,
        val callerMsisdn: String,
        val badgeCounter: String,
        val badgeMissedCounter: String,
        val badgeUnreadCounter: String,
        val time: String,
        val ewTime: String,
        val clean: String,
        val sound: String
    )

    class CategoryKey(
        val contact: String,
        val message: String,
        val incomingSipCall: String,
        val missedSipCall: String
    )

    class IntentInfo(
        val actionMissedCall: String,
        val actionIncomingCall: String,
        val actionOpenChat: String,
        val actionContact: String,
        val callbackMissedCall: String,
        val categoryIntent: String,
        val extraCallerMsisdnKey: String,
        val extraIsVideoCallKey: String,
        val extraSipCallIdKey: String,
        val extraChatIdKey: String,
        val extraSmscIdKey: String,
        val extraMessageIdKey: String,
        val extraContactMsisdnKey: String
    )

    /**
     * The importance values are plain Ints that are stored as passed. patternVibration holds a
     * reference to the caller's LongArray, so any later change to that array shows through this
     * config.
     */
    class NotificationChannelInfo(
        val defaultChannelId: String,
        val incallGeneralImportance: Int,
        val incallGeneralId: String,
        val incallGeneralName: String,
        val incallGeneralDescription: String,
        val chatMsgGeneralImportance: Int,
        val chatMsgGeneralId: String,
        val chatMsgGeneralName: String,
        val chatMsgGeneralDescription: String,
        val incallImportance: Int,
        val incallDescription: String,
        val incallRootId: String,
        val incallRootName: String,
        val chatMsgImportance: Int,
        val chatMsgDescription: String,
        val chatMsgRootId: String,
        val chatMsgRootName: String,
        val patternVibration: LongArray
    )

    /**
     * Names and ids for three notification groups, stored as given.
     */
    class NotificationGroupInfo(
        val generalGroupId: String,
        val generalGroupName: String,
        val chatMsgGroupId: String,
        val chatMsgGroupName: String,
        val incallGroupId: String,
        val incallGroupName: String
    )
}
