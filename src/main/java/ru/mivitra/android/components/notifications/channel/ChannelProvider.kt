/*
 * Creates and replaces the app's notification channels through NotificationManager, with ids from
 * ChannelInfoProvider. The general prepare methods return the current id when that channel exists
 * and otherwise build it from the general settings; the custom prepare methods only look up and
 * never create. Each rebuild deletes the channel under the id in use, asks for a new id and
 * creates the channel under it.
 */
package ru.mivitra.android.components.notifications.channel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.android.components.notifications.shared.di.NotificationsComponent
import ru.mivitra.android.components.notifications.shared.interactors.PushSettingsInteractor
import ru.mivitra.android.components.notifications.shared.models.PushConfig
import ru.mivitra.android.components.notifications.shared.models.PushSettings
import ru.mivitra.android.components.notifications.shared.utils.selectSoundForCallChannel
import ru.mivitra.android.components.notifications.shared.utils.selectSoundForMessageChannel
import ru.mivitra.calllib.di.SipCallComponent

/**
 * The notification channels: a general one each for chat messages and incoming calls, a custom one
 * per chat or contact that has its own settings, and a silent one. Android keeps a channel's sound
 * and vibration once created, so a change of settings removes the channel and creates it again
 * under a new id (the id ends with an index that ChannelInfoProvider advances).
 */
class ChannelProvider(
    private val context: Context,
    private val channelConfig: PushConfig,
    private val channelInfoProvider: ChannelInfoProvider,
    private val notificationConfig: NotificationsComponent.Config,
    private val sipConfig: SipCallComponent.Config
) : KoinComponent {

    /**
     * Resolved by Koin on first use rather than passed in; only the general prepare methods need
     * it, when their channel is missing.
     */
    private val pushSettingsInteractor: PushSettingsInteractor by inject()

    /**
     * Read from the config on every access, as are the group ids below.
     */
    private val info: PushConfig.NotificationChannelInfo get() = channelConfig.notificationChannelInfo
    private val groups: PushConfig.NotificationGroupInfo get() = channelConfig.notificationGroupInfo

    /**
     * Looked up on every access instead of being cached.
     */
    private val manager: NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun removeChannels() {
        // Deletes every channel the app owns, silent and custom ones included; the prepare methods
        // recreate the general and silent channels on their next call, but custom ones come back
        // only through a rebuild.
        manager.notificationChannels.forEach { manager.deleteNotificationChannel(it.id) }
    }

    fun prepareSilentChannel(): String {
        // The silent channel is created once under a fixed id; it borrows the chat general name,
        // sits in the general group at low importance, never plays sound or vibrates, and no
        // settings change touches it.
        if (!isExist(SILENT_CHANNEL_ID)) {
            val channel = NotificationChannel(SILENT_CHANNEL_ID, info.chatMsgGeneralName, NotificationManager.IMPORTANCE_LOW)
            channel.setSound(null, null)
            channel.enableVibration(false)
            channel.group = groups.generalGroupId
            manager.createNotificationChannel(channel)
        }
        return SILENT_CHANNEL_ID
    }

    // CHATMSG
    fun prepareChatMsgGeneralChannel(): String {
        val id = channelInfoProvider.getChatMsgGeneralChannelId()
        // An existing channel under the current id is reused as it is; settings are applied only
        // when the channel has to be built.
        if (isExist(id)) return id
        return rebuildChatMsgGeneralChannel(pushSettingsInteractor.fetchNotificationSettingsGeneral())
    }

    fun rebuildChatMsgGeneralChannel(settings: PushSettings): String {
        // Runs in this order: delete the channel under the id in use, take a new id, create the
        // channel; the new id is returned so callers post to the new channel.
        manager.deleteNotificationChannel(channelInfoProvider.getChatMsgGeneralChannelId())
        val id = channelInfoProvider.generateChatMsgGeneralChannelId()
        createMessageChannel(id, info.chatMsgGeneralName, info.chatMsgGeneralDescription, info.chatMsgGeneralImportance, settings)
        return id
    }

    /**
     * The channel of a chat or contact with its own settings, or null when it has none.
     */
    fun prepareChatMsgCustomChannel(msisdn: String): String? {
        val id = channelInfoProvider.getChatMsgCustomChannelId(msisdn)
        return id.takeIf { isExist(it) }
    }

    /**
     * Custom message channels have two keys, a chat id and an msisdn; each overload checks only
     * the channel of its own key.
     */
    fun isExistChatMsgCustomChannel(chatId: Long): Boolean =
        isExist(channelInfoProvider.getChatMsgCustomChannelId(chatId))

    fun isExistChatMsgCustomChannel(msisdn: String): Boolean =
        isExist(channelInfoProvider.getChatMsgCustomChannelId(msisdn))

    fun rebuildChatMsgCustomChannel(settings: PushSettings, chatId: Long) {
        // The old custom channel is removed first; the new one takes the chat's name from
        // ChannelInfoProvider but the shared chat description and importance.
        removeChatMsgCustomChannel(chatId)
        val id = channelInfoProvider.generateChatMsgCustomChannelId(chatId)
        createMessageChannel(id, channelInfoProvider.getChatMsgCustomChannelName(chatId), info.chatMsgDescription, info.chatMsgImportance, settings)
    }

    fun rebuildChatMsgCustomChannel(settings: PushSettings, msisdn: String) {
        removeChatMsgCustomChannel(msisdn)
        val id = channelInfoProvider.generateChatMsgCustomChannelId(msisdn)
        createMessageChannel(id, channelInfoProvider.getChatMsgCustomChannelName(msisdn), info.chatMsgDescription, info.chatMsgImportance, settings)
    }

    fun removeChatMsgCustomChannel(chatId: Long) {
        manager.deleteNotificationChannel(channelInfoProvider.getChatMsgCustomChannelId(chatId))
    }

    fun removeChatMsgCustomChannel(msisdn: String) {
        manager.deleteNotificationChannel(channelInfoProvider.getChatMsgCustomChannelId(msisdn))
    }

    // INCALL
    fun prepareIncallGeneralChannel(): String {
        val id = channelInfoProvider.getIncallGeneralChannelId()
        if (isExist(id)) return id
        // Built from the general settings when missing, like the chat general channel, but as a
        // call channel.
        return rebuildIncallGeneralChannel(pushSettingsInteractor.fetchNotificationSettingsGeneral())
    }

    fun rebuildIncallGeneralChannel(settings: PushSettings): String {
        manager.deleteNotificationChannel(channelInfoProvider.getIncallGeneralChannelId())
        val id = channelInfoProvider.generateIncallGeneralChannelId()
        createCallChannel(id, info.incallGeneralName, info.incallGeneralDescription, info.incallGeneralImportance, settings)
        return id
    }

    fun prepareIncallCustomChannel(msisdn: String): String? {
        val id = channelInfoProvider.getIncallCustomChannelId(msisdn)
        return id.takeIf { isExist(it) }
    }

    fun rebuildIncallCustomChannel(settings: PushSettings, msisdn: String) {
        // Like the message rebuild, but the channel goes into the call group with the call
        // description and importance.
        removeIncallCustomChannel(msisdn)
        val id = channelInfoProvider.generateIncallCustomChannelId(msisdn)
        createCallChannel(id, channelInfoProvider.getIncallCustomChannelName(msisdn), info.incallDescription, info.incallImportance, settings)
    }

    fun removeIncallCustomChannel(msisdn: String) {
        manager.deleteNotificationChannel(channelInfoProvider.getIncallCustomChannelId(msisdn))
    }

    private fun createMessageChannel(id: String, name: String, description: String, importance: Int, settings: PushSettings) {
        val channel = NotificationChannel(id, name, importance)
        channel.description = description
        channel.group = groups.chatMsgGroupId
        // Vibration follows settings.vibrate, and the configured pattern is set only when it is
        // on, so a channel without vibration gets no pattern.
        channel.enableVibration(settings.vibrate)
        if (settings.vibrate) channel.vibrationPattern = info.patternVibration
        // The sound is chosen from the settings by the shared helper with the notifications
        // config's default ringtone, whereas call channels pass the SIP config's ringtone.
        channel.selectSoundForMessageChannel(notificationConfig.fileProviderAuthority, notificationConfig.defaultRingtoneUri, settings, context)
        manager.createNotificationChannel(channel)
    }

    private fun createCallChannel(id: String, name: String, description: String, importance: Int, settings: PushSettings) {
        val channel = NotificationChannel(id, name, importance)
        channel.description = description
        channel.group = groups.incallGroupId
        channel.enableVibration(settings.vibrate)
        if (settings.vibrate) channel.vibrationPattern = info.patternVibration
        channel.selectSoundForCallChannel(notificationConfig.fileProviderAuthority, sipConfig.defaultRingtoneUri, settings, context)
        manager.createNotificationChannel(channel)
    }

    /**
     * A channel counts as existing when NotificationManager returns one for the id.
     */
    private fun isExist(id: String): Boolean = manager.getNotificationChannel(id) != null

    private companion object {
        /**
         * Fixed id, so the silent channel is found again on every call without
         * ChannelInfoProvider.
         */
        const val SILENT_CHANNEL_ID = "SILENT_CHANNEL"
    }
}
