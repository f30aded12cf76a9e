/*
 * Resolves the channel id for missed SIP call notifications through ChannelProvider. It returns
 * either a silent channel, or the caller's custom chat channel with the general chat channel as
 * fallback.
 */
package ru.mivitra.android.components.notifications.notification.missed_sip

import android.os.Build

import ru.mivitra.android.components.notifications.channel.ChannelProvider
import ru.mivitra.android.components.notifications.shared.models.DataPush

class MissedSipChannelProvider(
    private val channelProvider: ChannelProvider
) {
    
    fun getSilentChannel(): String {
        // Notification channels exist only from API 26 (O). Below that level, the fixed string is
        // returned and nothing is created.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelProvider.prepareSilentChannel()
        } else {
            "SILENT_CHANNEL"
        }
    }
    
    fun getChannel(dataPush: DataPush.MissedSipCallDataPush): String {
        // сначала пробуем канал абонента, иначе общий канал
        val person = dataPush.callerMsisdn
        val generalChannelId = channelProvider.prepareChatMsgCustomChannel(person)
            ?: channelProvider.prepareChatMsgGeneralChannel()
    
        return generalChannelId
    }
}
