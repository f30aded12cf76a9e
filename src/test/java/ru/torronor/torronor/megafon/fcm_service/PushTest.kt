package ru.torronor.torronor.megafon.fcm_service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.mivitra.android.components.fcm.pushes.service.FcmMessagingService
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/** Push: a message for this subscriber shows its notification, which opens the app by its link; a new token is kept; the messenger's pushes go on to its own service. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } })

    @Test
    fun aTargetPushForThisSubscriberOpensTheAppByItsLink() {
        val app = RuntimeEnvironment.getApplication()
        EncryptedPrefs.getInstance(app).apply { subsId = 71; clntId = 5; setPhone("+992921234567") }
        val service = Robolectric.buildService(FirebaseService::class.java).create().get()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // Addressed to another subscriber: nothing shows.
        service.onMessageReceived(message("type" to "target", "subs_id" to "72", "clnt_id" to "5", "phone" to "992921234567"))
        assertEquals(0, notifications.allNotifications.size)

        service.onMessageReceived(message(
            "type" to "target", "subs_id" to "71", "clnt_id" to "5", "phone" to "992921234567",
            "message" to "Autumn offer", "description" to "Double minutes", "action_id" to "12"
        ))
        val shown = notifications.allNotifications.single()
        assertEquals("Double minutes", shown.extras.getString("android.text"))
        val link = shadowOf(shown.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("target", link.data!!.host)
        assertEquals("12", link.data!!.getQueryParameter("action_id"))
        val opens = app.packageManager.queryIntentActivities(link, 0).single().activityInfo.name
        assertEquals(MainActivity::class.java.name, opens)

        service.onNewToken("fcm-token-1")
        assertEquals("fcm-token-1", EncryptedPrefs.getInstance(app).pushToken)
    }

    @Test
    fun aMessengerPushIsHandedToTheMessengersService() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(FirebaseService::class.java).create().get()

        service.onMessageReceived(message("type" to "0", "category" to "MESSAGE_NOTIFICATION", "g" to "77", "message" to "see you at six"))
        val handedOn = shadowOf(app).nextStartedService
        assertEquals(FcmMessagingService::class.java.name, handedOn.component!!.className)
        assertEquals("com.google.android.c2dm.intent.RECEIVE", handedOn.action)
        assertEquals("see you at six", handedOn.getStringExtra("message"))
    }
}
