/*
 * Chooses and refreshes notification channels using the channel provider and per-chat or
 * per-contact settings from the settings interactor. Incoming calls get a contact-specific channel
 * when one can be prepared, else a general one; message channels are rebuilt from current settings
 * only when a custom one already exists.
 */
package ru.mivitra.android.components.notifications.shared.external

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.android.components.notifications.channel.ChannelProvider
import ru.mivitra.android.components.notifications.shared.interactors.PushSettingsInteractor

/**
 * Manager for operation with notification channels
 */
class PushnotifierNotificationChannelManager : KoinComponent {

    private val pushSettingsInteractor: PushSettingsInteractor by inject()
    private val channelProvider: ChannelProvider by inject()

    /**
     * Get incoming call channel id
     *
     * @param msisdn contact msisdn
     * @return channel id
     */
    fun getIncallChannel(msisdn: String): String {
        // A null custom channel id falls back to the general incoming-call channel.
        return channelProvider.prepareIncallCustomChannel(msisdn)
            ?: channelProvider.prepareIncallGeneralChannel()
    }

    /**
     * Rebuild channel if need
     *
     * @param chatId
     */
    fun changeTitleOfMessageChannelIfNeed(chatId: Long) {
        // Returning early avoids creating a custom channel for a chat that has none; the msisdn
        // overload below does the same.
        if (!channelProvider.isExistChatMsgCustomChannel(chatId)) return
        val settings = pushSettingsInteractor.fetchNotificationSettingsGroup(chatId)
        channelProvider.rebuildChatMsgCustomChannel(
            settings,
            chatId
        )
    }

    /**
     * Rebuild channel if need
     *
     * @param msisdn
     */
    fun changeTitleOfMessageChannelIfNeed(msisdn: String) {
        if (!channelProvider.isExistChatMsgCustomChannel(msisdn)) return
        val settings = pushSettingsInteractor.fetchNotificationSettingsContact(msisdn)
        channelProvider.rebuildChatMsgCustomChannel(
            settings,
            msisdn
        )
    }
}
