/*
 * Follows one messenger message from the server to the home screen. The message is posted on the
 * server, and its push is fed straight to FirebaseService. The test then expects both a
 * notification that opens the sender's chat and a messenger badge reading 1 on MainActivity. The
 * home's unread count must first settle at "0", so that the badge's 1 can only come from this
 * message.
 */
package ru.torronor.torronor.megafon.messenger

import backend.standin.MessengerEndpoints
import android.app.NotificationManager
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import android.view.View
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.fcm_service.FirebaseService
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.messenger.presentation.ui.activities.ChatActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.app.application.App

/** A message's push shows a notification that opens its chat, and the home tab's badge counts it. */
@RunWith(RobolectricTestRunner::class)
class ChatListTest {

    @Test
    fun aPushedMessageIsNotifiedAndCountedOnTheHomeBadge() {
        val app = RuntimeEnvironment.getApplication() as App
        // Signs this number in as the messenger user; the partner's number is used only on the
        // server.
        MessengerSession.signIn(app, "+992900000313")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The same HomeViewModel that the activity uses, obtained through the activity's
        // ViewModelProvider.
        val home = ViewModelProvider(activity)[HomeViewModel::class.java]
        awaitOnClock("the home's unread count", { home.unreadChatNotification.value }) { it.unreadMessage == "0" }

        // The partner's messenger id on the server, which the push names as sender and which the
        // notification must open.
        val partner = MessengerEndpoints.keysFor("+992900000314")["messenger_id"].asInt
        // The message is posted on the server before its push is delivered.
        MessengerEndpoints.sendPrivate("+992900000314", "+992900000313", "Salom!")
        Robolectric.buildService(FirebaseService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("event", "message")
            putString("sender_id", "$partner")
            // The messengerId that the sign-in stored, so the push is addressed to this user.
            putString("user_id", "${EncryptedPrefs.getInstance(app).messengerId}")
            putString("sender_full_name", "992900000314")
            putString("content", "Salom!")
        }))
        val badge = activity.findViewById<TextView>(R.id.badge_messenger)
        // While the badge is hidden it reads as null, so only a visible "1" ends the wait.
        awaitOnClock("the badge", { badge.takeIf { it.visibility == View.VISIBLE }?.text?.toString() }) { it == "1" }
        // single(): the push added exactly one notification.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val chat = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // The default 0 would mean the chat id extra is missing.
        assertEquals(partner, chat.getIntExtra(ChatActivity.INTENT_KEY, 0))
    }
}
