package ru.mivitra.android.components.notifications.shared.external

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.android.components.notifications.channel.ChannelProvider
import ru.mivitra.android.components.notifications.shared.interactors.PushSettingsInteractor
import ru.mivitra.notificationssettings.domain.NotificationsSettingsCustomChannelsGateway

/**
 * Gateway to delete and update existing notification channels
 */
class PushnotifierNotificationCustomSettingsManager : NotificationsSettingsCustomChannelsGateway,
    KoinComponent {

    private val pushSettingsInteractor: PushSettingsInteractor by inject()
    private val channelProvider: ChannelProvider by inject()

    /**
     * Delete channel by chat
     *
     * @param chatId chat id
     */
    override fun disableMessageSoundSettings(chatId: Long) {
        // Disabling deletes the chat's custom channel rather than changing its settings.
        channelProvider.removeChatMsgCustomChannel(chatId)
    }

    /**
     * Update channel by chat
     *
     * @param chatId chat id
     */
    override fun changeMessageSoundSettings(chatId: Long) {
        // Unlike PushnotifierNotificationChannelManager, this does not check that the channel
        // exists first; it rebuilds from freshly fetched group settings either way.
        val settings = pushSettingsInteractor.fetchNotificationSettingsGroup(chatId)
        channelProvider.rebuildChatMsgCustomChannel(
            settings,
            chatId
        )
    }

    /**
     * Delete channel by contact
     *
     * @param msisdn contact msisdn
     */
    override fun disableMessageSoundSettings(msisdn: String) {
        channelProvider.removeChatMsgCustomChannel(msisdn)
    }

    /**
     * Update channel by contact
     *
     * @param msisdn contact msisdn
     */
    override fun changeMessageSoundSettings(msisdn: String) {
        // Contact settings are fetched on each call, so the rebuild reflects the latest saved
        // values.
        val settings = pushSettingsInteractor.fetchNotificationSettingsContact(msisdn)
        channelProvider.rebuildChatMsgCustomChannel(
            settings,
            msisdn
        )
    }

    /**
     * Delete voice channel by contact
     *
     * @param msisdn contact msisdn
     */
    override fun disableIncallSoundSettings(msisdn: String) {
        // Only the incoming call channel is removed; the contact's message channel is kept.
        channelProvider.removeIncallCustomChannel(msisdn)
    }

    /**
     * Update voice channel by contact
     *
     * @param msisdn contact msisdn
     */
    override fun changeIncallSoundSettings(msisdn: String) {
        // The incoming call channel is rebuilt from the same contact settings that the message
        // channel uses.
        val settings = pushSettingsInteractor.fetchNotificationSettingsContact(msisdn)
        channelProvider.rebuildIncallCustomChannel(
            settings,
            msisdn
        )
    }
}
