/*
 * Handles a mark-as-read broadcast from a message notification. It hands the message ids stored
 * for the sender to MessageViewModel.updateFlag2, clears those stored ids and dismisses the
 * notification. The view model comes straight from an AndroidViewModelFactory, so each broadcast
 * gets its own instance.
 */
package ru.torronor.torronor.megafon.push_service.fcm_service

import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import ru.torronor.torronor.megafon.messenger.data.NotificationPreferences
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel

@AndroidEntryPoint
class MarkAsReadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("TAG_MarkAsReadReceiver", "Call")
        val application = context?.applicationContext as? Application ?: return

        val factory = ViewModelProvider.AndroidViewModelFactory(application)
        val viewModel = factory.create(MessageViewModel::class.java)

        val notificationId = intent?.getIntExtra("notificationId", 0)
        var userId = intent?.getStringExtra("SENDER_ID")

        // SENDER_ID must be present and bracketed: "[42]" becomes "42", which serves as the
        // preferences key and, through toInt, as the sender number.
        val senderKey = userId!!.replace("[", "").replace("]", "")
        val messageIdsList = NotificationPreferences(context).getMessageIdsBySenderId(senderKey)

        viewModel.updateFlag2(messageIdsList.toString(), senderKey.toInt())

        NotificationPreferences(context).deleteAllMessageIdsForSenderId(senderKey)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // If the extra is missing, the id falls back to 0.
        notificationManager.cancel(notificationId ?: 0)
    }
}
