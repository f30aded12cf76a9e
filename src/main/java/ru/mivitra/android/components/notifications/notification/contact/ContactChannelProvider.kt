package ru.mivitra.android.components.notifications.notification.contact

import ru.mivitra.android.components.notifications.channel.ChannelProvider
import ru.mivitra.android.components.notifications.shared.models.DataPush.ContactDataPush

/**
 * Maps contact pushes to notification channel ids: the contact's own channel, else the general
 * chat message channel.
 */
class ContactChannelProvider(private val channelProvider: ChannelProvider) {

    fun getChannel(dataPush: ContactDataPush): String {
        return channelProvider.prepareChatMsgCustomChannel(dataPush.msisdn)
            ?: channelProvider.prepareChatMsgGeneralChannel()
    }
}
