/*
 * Resolves the notification channel id for a chat message. Private chats get a custom channel
 * keyed by the sender's msisdn, and other chats get one keyed by the chat id. When no custom
 * channel is available, the general chat channel is used. It also exposes the silent and general
 * channels used for calls and cloud pushes.
 */
package ru.mivitra.android.components.notifications.notification.message

import android.os.Build

import io.reactivex.schedulers.Schedulers

import ru.mivitra.android.components.notifications.channel.ChannelProvider
import ru.mivitra.android.components.notifications.shared.models.DataPush.MessageDataPush
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.provider.ChatInfoProvider

class MessageChannelProvider(
    private val channelProvider: ChannelProvider,
    private val chatInfoProvider: ChatInfoProvider
) {

    /**
     * Notification channels exist only from Android O. Below that, the builder ignores the channel
     * id, so a constant string is enough.
     */
    val silentChannel: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelProvider.prepareSilentChannel()
        } else {
            "SILENT_CHANNEL"
        }

    val defaultChannel: String
        get() = channelProvider.prepareChatMsgGeneralChannel()

    /**
     * For a group chat with id 42, the custom channel is requested with the key "42". If that
     * returns null, the general channel is used.
     */
    fun getChannel(dataPush: MessageDataPush): String {
        val channelId = (if (isPushForPrivateChat(dataPush.chatId)) {
            channelProvider.prepareChatMsgCustomChannel("${dataPush.senderMsisdn}")
        } else {
            channelProvider.prepareChatMsgCustomChannel("${dataPush.chatId}")
        }) ?: channelProvider.prepareChatMsgGeneralChannel()
        return channelId
    }

    // Treats the chat as private when its info cannot be loaded
    private fun isPushForPrivateChat(chatId: Long): Boolean {
        // blockingGet makes the caller wait for the lookup on the io scheduler, so each getChannel
        // call blocks until the chat info arrives or fails.
        return chatInfoProvider.getChatInfo(chatId)
            .map {
                ChatType.PRIVATE == it.chatType
            }
            .onErrorReturn { true }
            .subscribeOn(Schedulers.io())
            .blockingGet()
    }
}
