/*
 * Handles an inline reply typed into a message notification. It first marks the sender's stored
 * message ids as read, as MarkAsReadReceiver does, and builds a pending intent that opens
 * ChatActivity. It then takes the typed text from RemoteInput and sends it as a tagged quote of
 * the original message, or stores it unsent when offline. Finally it replaces the notification
 * with one showing the reply.
 */
package ru.torronor.torronor.megafon.push_service.fcm_service

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.messenger.FileUtils
import ru.torronor.torronor.megafon.messenger.data.NotificationPreferences
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageDB
import ru.torronor.torronor.megafon.messenger.presentation.ui.activities.ChatActivity
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel

@AndroidEntryPoint
class ReplyReceiver: BroadcastReceiver() {

    companion object {
        /**
         * Fallback when NOTIFICATION_ID is missing, so cancel and notify below then both use -1.
         */
        const val DEFAULT_NOTIFICATION_ID = -1
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val application = context?.applicationContext as? Application ?: return

        val factory = ViewModelProvider.AndroidViewModelFactory(application)
        val viewModel = factory.create(MessageViewModel::class.java)

        val notificationId = intent
            ?.getIntExtra("NOTIFICATION_ID", DEFAULT_NOTIFICATION_ID)
            ?: DEFAULT_NOTIFICATION_ID

        val notificationCategory = intent?.getStringExtra("NOTIFICATION_TYPE")

        val userIdSendingMsg = intent?.getStringExtra("USER_ID")
        val senderId = intent?.getStringExtra("SENDER_ID")
        val senderFullName = intent?.getStringExtra("SENDER_FULL_NAME")
        val senderMessageText = intent?.getStringExtra("SENDER_MESSAGE_TEXT")
        // Expected in brackets, e.g. "[12]", since the reply path strips the first and last
        // characters before toInt.
        val senderMessageId = intent?.getStringExtra("MESSAGE_ID") ?: "0"
        val chatId = intent?.getIntExtra("chat_activity", 0)
        val fullName = intent?.getStringExtra("full_name")
        val statusLatinLetters = intent?.getBooleanExtra("status_number_user", false)
        val groupDescription = intent?.getStringExtra("group_description")
        val groupName = intent?.getStringExtra("group_name")
        val avatarToUserUrl = intent?.getStringExtra("avatar_url")

        // Read marking runs before and apart from the reply, so it happens even when no reply text
        // arrives.
        if (senderId != null) {
            val senderKey = senderId.replace("[", "").replace("]", "")
            val messageIdsList = NotificationPreferences(context).getMessageIdsBySenderId(senderKey)

            viewModel.updateFlag2(messageIdsList.toString(), senderKey.toInt())

            NotificationPreferences(context).deleteAllMessageIdsForSenderId(senderKey)
        } else {
            Log.d("TAG_READ_STATUS", "Userid is null")
        }

        val newIntent = Intent(context, ChatActivity::class.java).apply {
            putExtra("chat_activity", chatId)
            putExtra("full_name", fullName)
            putExtra("status_number_user", statusLatinLetters)
            putExtra("group_description", groupDescription)
            // For a "stream" notification the group name is kept and avatar_url becomes "group".
            // Otherwise group_name is the literal string "null" and the sender's avatar URL is
            // passed.
            putExtra("group_name", if(notificationCategory == "stream") groupName else "null")
            putExtra(
                "avatar_url",
                if(notificationCategory == "stream") "group" else avatarToUserUrl
            )
        }

        // FLAG_IMMUTABLE exists only from API 23, so older versions add no flag. The request code
        // below falls back to 14 only for a null intent.
        val intentFlagImmutable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE
        } else 0

        // Each chat uses its own request code. With FLAG_UPDATE_CURRENT, a new reply in the same
        // chat overwrites the extras of the earlier pending intent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            chatId ?: 14,
            newIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or intentFlagImmutable
        )

        if (intent != null) {
            val remoteReply = RemoteInput.getResultsFromIntent(intent)
            remoteReply?.let {
                // A missing KEY_TEXT_REPLY entry gives null, whose toString is the text "null",
                // and that text is sent.
                val reply: String = remoteReply.getCharSequence("KEY_TEXT_REPLY").toString()
                val notification = buildNotification(context, reply, pendingIntent)

                val notificationManager = NotificationManagerCompat.from(context)
                // The old notification is cancelled here, and a new one is posted under the same
                // id after sending, so the reply takes its place.
                notificationManager.cancel(notificationId)

                val messageId = senderMessageId.drop(1).dropLast(1).toInt()

                // All these extras must be present, groupName included even for private chats; any
                // null one throws before anything is sent.
                sendMessage(context = context,
                    messageID = messageId,
                    sendMessage = reply,
                    userId = userIdSendingMsg!!,
                    sendTo = senderId!!,
                    senderFullName = senderFullName!!,
                    senderMessageText = senderMessageText!!,
                    groupName = groupName!!,
                    messageViewModel = viewModel,
                    )

                notificationManager.notify(notificationId, notification)
            } ?:
                Log.d("TAG_REMOTE_INPUT", "Notification remote input is null")
        }
    }

    /**
     * Builds a notification on the other_channel_id channel that shows just the reply as the
     * user's own message; tapping it opens the chat and dismisses it.
     */
    private fun buildNotification(context: Context, input: String, pendingIntent: PendingIntent): Notification {
        val color = ContextCompat.getColor(context, R.color.n_basic_green)
        val you = Person.Builder().setName(context.getString(R.string.you_keyword)).build()
        val messagingStyle = NotificationCompat.MessagingStyle(you)
            .addMessage(input, System.currentTimeMillis(), you)

        // In the vibration pattern the first value is a delay, so it waits one second, then
        // vibrates and pauses in one-second steps.
        val builder = NotificationCompat.Builder(context, "other_channel_id")
            .setColor(color)
            .setContentIntent(pendingIntent)
            .setVibrate(longArrayOf(1_000L, 1_000L, 1_000L, 1_000L, 1_000L))
            .setSmallIcon(R.drawable.megafon_icon_image)
            .setStyle(messagingStyle)
            .setAutoCancel(true)

        return builder.build()
    }

    /**
     * Builds the outgoing text as "#ID:<messageID>#USER:<senderFullName>#MESSAGE:<original text
     * via FileUtils.getTypeMessage>#ANSWER:<reply>". So message 12 answered with "ok" starts
     * "#ID:12#USER:" and ends "#ANSWER:ok".
     */
    private fun sendMessage(context: Context, messageID: Int, sendMessage: String, userId: String, sendTo: String, senderFullName: String, senderMessageText: String, groupName: String,  messageViewModel: MessageViewModel, subMessage: Boolean = false) {

        var text = sendMessage
        val id = messageID

        val message = "#ID:$id#USER:${senderFullName}#MESSAGE:${FileUtils.getTypeMessage(context, senderMessageText)}#ANSWER:$text"

        var chat = "private"

        // Checked once at send time. A groupName equal to the literal "null" sends privately to
        // sendTo; any other value goes to the stream of that name, passed as both second and
        // fourth argument.
        if(isInternetAvailable(context)) {
            if(groupName == "null"){
                messageViewModel.sendMessages(chat, sendTo, message, "", subMessage)
            }else{
                messageViewModel.sendMessages("stream", groupName, message, groupName)
            }
        } else {
            // Offline, the same tagged text is stored with 0 first, then the bracket-stripped user
            // id ("[7]" gives 7), the current Unix time in whole seconds and the bracket-stripped
            // recipient id.
            val messageDB = MessageDB(0, message, userId.drop(1).dropLast(1).toInt(),
                (System.currentTimeMillis() / 1000).toInt(), sendTo.drop(1).dropLast(1).toInt())
            messageViewModel.insertNotSentMessage(messageDB)
        }
    }

    /**
     * On API 23 and up this only checks that the active network declares internet capability, not
     * that the network is validated. Older versions use NetworkInfo.isConnected. No active network
     * gives false.
     */
    private fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } else {
            val activeNetwork = connectivityManager.activeNetworkInfo ?: return false
            activeNetwork.isConnected
        }
    }
}
