/*
 * Turns general notification setting changes into rebuilt notification channels. Each gateway
 * callback reads the current general settings through PushSettingsInteractor, which blocks the
 * caller while the read runs on the io scheduler. It then passes the resulting model to
 * ChannelProvider to rebuild the matching channel.
 */
package ru.mivitra.android.components.notifications.shared.external

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.android.components.notifications.channel.ChannelProvider
import ru.mivitra.android.components.notifications.shared.interactors.PushSettingsInteractor
import ru.mivitra.notificationssettings.domain.NotificationsSettingsGeneralChannelsGateway

/**
 * Implements [NotificationsSettingsGeneralChannelsGateway].
 * Invoked by external app's dependencies like "notificationssettings" and notifies
 * Pushnotifier when those general changes need Pushnotifier to take those changes into account.
 */
class PushnotifierNotificationGeneralSettingsManager : NotificationsSettingsGeneralChannelsGateway, KoinComponent {

    /**
     * Resolved lazily from Koin on first access, so both dependencies must be registered before
     * any callback runs.
     */
    private val pushSettingsInteractor: PushSettingsInteractor by inject()
    private val channelProvider: ChannelProvider by inject()

    override fun changeMessageSoundSettings() {
        val pushSettingsGeneralModel = pushSettingsInteractor.fetchNotificationSettingsGeneral()
        channelProvider.rebuildChatMsgGeneralChannel(pushSettingsGeneralModel)
    }

    /**
     * Both incall callbacks rebuild the same channel from the full general model, so either change
     * is picked up by one rebuild.
     */
    override fun changeIncallVibrationSettings() {
        val pushSettingsGeneralModel = pushSettingsInteractor.fetchNotificationSettingsGeneral()
        channelProvider.rebuildIncallGeneralChannel(pushSettingsGeneralModel)
    }

    override fun changeIncallSoundSettings() {
        val pushSettingsGeneralModel = pushSettingsInteractor.fetchNotificationSettingsGeneral()
        channelProvider.rebuildIncallGeneralChannel(pushSettingsGeneralModel)
    }
}
