/*
 * Builds the PendingIntent that opens a chat when a message notification is tapped.
 * createPendingIntent first assembles an Intent limited to this app's package, using the action,
 * category and extra keys from config.intentInfo. It then wraps that Intent with
 * generatePendingIntent.
 */
package ru.mivitra.android.components.notifications.notification.message

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import ru.mivitra.android.components.notifications.shared.models.DataPush
import ru.mivitra.android.components.notifications.shared.models.PushConfig
import ru.mivitra.android.components.notifications.shared.utils.generatePendingIntent

@SuppressLint("UnspecifiedImmutableFlag")
class MessagePendingIntentProvider(
    private val config: PushConfig
) {
    
    /**
     * Lazy, so config.intentInfo is read once, on the first intent built by this instance.
     */
    private val intentInfo by lazy { config.intentInfo }
    
    fun createPendingIntent(
        context: Context,
        dataPush: DataPush.MessageDataPush
    ): PendingIntent {
        val openChatIntent = createOpenChatActionIntent(context, dataPush)
        // chatId converted to Int is passed as the first argument. The missed-call providers pass
        // only the context.
        return openChatIntent.generatePendingIntent(
            dataPush.chatId.toInt(), context)
    }
    
    private fun createOpenChatActionIntent(
        context: Context,
        dataPush: DataPush.MessageDataPush
    ): Intent {
        // CLEAR_TOP with SINGLE_TOP hands the intent to an existing target activity on top of the
        // stack instead of stacking a new copy. The extras carry the chat, SMSC message and
        // message ids.
        return Intent(intentInfo.actionOpenChat)
            .addCategory(intentInfo.categoryIntent)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .setPackage(context.packageName)
            .putExtra(intentInfo.extraChatIdKey, dataPush.chatId)
            .putExtra(intentInfo.extraSmscIdKey, dataPush.smsCenterMessageId)
            .putExtra(intentInfo.extraMessageIdKey, dataPush.messageId)
    }
}
