/*
 * Checks, under Robolectric, how the app's push services turn incoming data messages into
 * notifications, stored tokens and started services. Each test builds FirebaseService or
 * HuaweiPushService directly and feeds it a RemoteMessage made from string pairs. It reads the
 * result back through the shadow NotificationManager: a notification's PendingIntent is unwrapped
 * to its saved Intent, which is then resolved against the manifest to find the screen it opens.
 * Pushes are addressed by subs_id, clnt_id and phone, so most tests first store the subscriber's
 * values in EncryptedPrefs. BackendServer is started before each test, ahead of any app client.
 */
package ru.torronor.torronor.megafon.fcm_service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import backend.standin.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.mivitra.android.components.fcm.pushes.service.FcmMessagingService
import backend.standin.EntryEndpoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import ru.torronor.torronor.megafon.calls.data.repository.CallsRepository
import ru.torronor.torronor.megafon.calls.income_call.CallService
import ru.torronor.torronor.megafon.huawei_push_service.HuaweiPushService
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.messenger.presentation.ui.activities.ChatActivity
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.consultant_message.ConsultantActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.game.GameActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

/** Push: a message for this subscriber shows its notification, which opens the app by its link, each type on its screen; a new token is kept and uploaded; the messenger's pushes go on to its own service. HMS's pushes (on a device with HMS) are handled alike. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * Every pair becomes a string extra of the Bundle, the form in which data messages arrive; a
     * repeated key keeps its last value.
     */
    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } })

    // The app's HTTP clients keep the base URL they are built with: the stand-in runs first.
    @Before
    fun backend() {
        BackendServer.start()
    }

    @Test
    fun aTargetPushForThisSubscriberOpensTheAppByItsLink() {
        val app = RuntimeEnvironment.getApplication()
        // The receiving subscriber is 71 of client 5, and each push below is judged against these
        // stored values.
        EncryptedPrefs.getInstance(app).apply { subsId = 71; clntId = 5; setPhone("+992921234567") }
        val service = Robolectric.buildService(FirebaseService::class.java).create().get()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // Addressed to another subscriber: nothing shows.
        service.onMessageReceived(message("type" to "target", "subs_id" to "72", "clnt_id" to "5", "phone" to "992921234567"))
        // Only subs_id differs from the stored values, so that one field alone is enough to drop
        // the push.
        assertEquals(0, notifications.allNotifications.size)

        service.onMessageReceived(message(
            "type" to "target", "subs_id" to "71", "clnt_id" to "5", "phone" to "992921234567",
            "message" to "Autumn offer", "description" to "Double minutes", "action_id" to "12"
        ))
        // single() also proves that the rejected push left nothing behind, since exactly one
        // notification must exist now.
        val shown = notifications.allNotifications.single()
        // "android.text" is the key Notification uses for its body text, so the description, not
        // the message, becomes the body.
        assertEquals("Double minutes", shown.extras.getString("android.text"))
        // The shadow returns the Intent the PendingIntent was built with, so its action and data
        // can be checked without sending it.
        val link = shadowOf(shown.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, link.action)
        // The push type becomes the link's host and its fields become the query, so action_id "12"
        // is read back by name.
        assertEquals("target", link.data!!.host)
        assertEquals("12", link.data!!.getQueryParameter("action_id"))
        // The link names no class: it is resolved through the manifest's intent filters, and
        // single() demands that exactly one activity, MainActivity, accepts it.
        val opens = app.packageManager.queryIntentActivities(link, 0).single().activityInfo.name
        assertEquals(MainActivity::class.java.name, opens)

        // The token is stored locally on arrival; its upload is covered by
        // aNewTokenIsUploadedWithTheNextHomeLoad.
        service.onNewToken("fcm-token-1")
        assertEquals("fcm-token-1", EncryptedPrefs.getInstance(app).pushToken)
    }

    @Test
    fun eachTypeOfPushOpensItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        EncryptedPrefs.getInstance(app).apply { subsId = 71; clntId = 5; setPhone("+992921234567") }
        val service = Robolectric.buildService(FirebaseService::class.java).create().get()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Spread into every push so that each one is addressed to the subscriber stored above; the
        // phone is written without the "+" that setPhone received, and the pushes must still be
        // accepted.
        val me = arrayOf("subs_id" to "71", "clnt_id" to "5", "phone" to "992921234567")
        // Returns the Intent behind the one notification this push added. The set taken before is
        // subtracted, so notifications from earlier pushes in this test don't count, and single()
        // fails if the push showed none or more than one.
        fun opens(vararg data: Pair<String, String>): Intent {
            val before = notifications.allNotifications.toSet()
            service.onMessageReceived(message(*me, *data))
            return shadowOf((notifications.allNotifications - before).single().contentIntent).savedIntent
        }
        // An explicit component names the screen directly; a link without one is resolved through
        // the manifest, as a tapped link would be.
        fun screen(intent: Intent) = intent.component?.className
            ?: app.packageManager.queryIntentActivities(intent, 0).single().activityInfo.name

        opens("type" to "paykar_order", "action" to "31").let {
            // The host is the type without its underscore: "paykar_order" arrives as
            // "paykarorder".
            assertEquals("paykarorder", it.data!!.host)
            assertEquals(MainActivity::class.java.name, screen(it))
        }
        // A target's texts reach the screen whole, an '&' in them too.
        assertEquals("Minutes & SMS", opens("type" to "target", "description" to "Minutes & SMS").data!!.getQueryParameter("description"))
        opens("type" to "salomat_order", "action" to "order", "action_id" to "8").let {
            assertEquals("salomatorder", it.data!!.host)
            assertEquals("8", it.data!!.getQueryParameter("action_id"))
        }
        // screen() accepts either an explicit class or a link, so these checks hold however the
        // Intent names its target.
        assertEquals(ConsultantActivity::class.java.name, screen(opens("type" to "consultant", "name" to "Support", "message" to "Hello")))
        assertEquals(MainActivity::class.java.name, screen(opens("type" to "wallet_payment", "title" to "Wallet", "message" to "Paid")))
        opens("type" to "game-lify", "title" to "Game", "description" to "Play", "action" to "level").let {
            assertEquals(GameActivity::class.java.name, screen(it))
            // The game push's action travels as an Intent extra, not inside a link.
            assertEquals("level", it.getStringExtra("action"))
        }
        // A missed call opens the calls screen and is kept in the call history.
        opens("type" to "missed_call", "caller" to "992935550077", "call_time" to "1700000000").let {
            assertEquals(MainActivity::class.java.name, screen(it))
            assertEquals("CALLS", it.getStringExtra(FirebaseService.NAVIGATE_TO))
        }
        CabinetSession.await("the missed call in the history", {
            // The history is read with runBlocking on Dispatchers.IO, so the read runs off the
            // test's main thread; the lookup yields null until a call from that number is stored.
            runBlocking(Dispatchers.IO) { CallsRepository(app).getCalls() }.firstOrNull { it.abonentPhone == "992935550077" }
        })
        // A chat message to this user opens its chat.
        EncryptedPrefs.getInstance(app).messengerId = 4
        opens("event" to "message", "sender_id" to "9", "user_id" to "4", "sender_full_name" to "Ali", "content" to "Salom").let {
            // another sender's message after it: this notification still opens Ali's chat
            opens("event" to "message", "sender_id" to "10", "user_id" to "4", "sender_full_name" to "Vali", "content" to "Salom")
            assertEquals(ChatActivity::class.java.name, screen(it))
            // The sender's id 9 is the chat to open; 0 would mean the extra is missing.
            assertEquals(9, it.getIntExtra("chat_activity", 0))
            // the chat opens from the push's intent alone (a chat's extras it lacked stopped ChatActivity)
            assertEquals("Ali", Robolectric.buildActivity(ChatActivity::class.java, it).setup().get().findViewById<android.widget.TextView>(ru.torronor.torronor.megafon.R.id.title).text.toString())
        }
        // A call push wakes the call service.
        service.onMessageReceived(message(*me, "type" to "voip", "id_index" to "3", "id_label" to "label-3",
            "caller" to "992935550078", "call_type" to "audio"))
        // A voip push is checked by the next service started on the application, which must be
        // CallService.
        assertEquals(CallService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun aNewTokenIsUploadedWithTheNextHomeLoad() {
        val app = RuntimeEnvironment.getApplication()
        val phone = "+992935550088"
        // Signs the phone in, so the server holds an account for it, before the new token arrives.
        CabinetSession.signIn(app, phone)
        Robolectric.buildService(FirebaseService::class.java).create().get().onNewToken("fcm-token-2")

        // The home load is the step this test expects to carry the new token to the server.
        HomeViewModel(app).requestMainData("Test")
        // The server's record of this phone's account, where the uploaded token lands.
        val account = EntryEndpoints.ACCOUNTS[phone]!!
        CabinetSession.await("the token on the server", { account.pushToken }) { it == "fcm-token-2" }
        // takeIf turns a false flag into null, so only true counts as found: the app must also
        // note locally that the upload went through.
        CabinetSession.await("the token marked as sent", { SharedPrefs.getInstance(app).isPushTokenRefreshed().takeIf { it } })
    }

    @Test
    fun aMessengerPushIsHandedToTheMessengersService() {
        val app = RuntimeEnvironment.getApplication()
        // No subscriber values are stored, and this push carries none of subs_id, clnt_id or
        // phone.
        val service = Robolectric.buildService(FirebaseService::class.java).create().get()

        // With these fields the push is expected to be passed on rather than shown.
        service.onMessageReceived(message("type" to "0", "category" to "MESSAGE_NOTIFICATION", "g" to "77", "message" to "see you at six"))
        // The push is forwarded as a service start with the FCM receive action and its data copied
        // as extras.
        val handedOn = shadowOf(app).nextStartedService
        assertEquals(FcmMessagingService::class.java.name, handedOn.component!!.className)
        assertEquals("com.google.android.c2dm.intent.RECEIVE", handedOn.action)
        assertEquals("see you at six", handedOn.getStringExtra("message"))
    }

    @Test
    fun aHuaweiPushOpensItsScreenAndItsTokenIsKept() {
        val app = RuntimeEnvironment.getApplication()
        EncryptedPrefs.getInstance(app).apply { subsId = 71; clntId = 5; setPhone("+992921234567") }
        // Built the same way as FirebaseService and given the same subscriber values, so the two
        // services can be compared push by push.
        val service = Robolectric.buildService(HuaweiPushService::class.java).create().get()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val me = arrayOf("subs_id" to "71", "clnt_id" to "5", "phone" to "992921234567")
        fun opens(vararg data: Pair<String, String>): Intent {
            val before = notifications.allNotifications.toSet()
            // The HMS RemoteMessage is built from a Bundle just like the Firebase one; me + data
            // joins both arrays, so every push is addressed to this subscriber.
            service.onMessageReceived(com.huawei.hms.push.RemoteMessage(Bundle().apply { (me + data).forEach { (k, v) -> putString(k, v) } }))
            return shadowOf((notifications.allNotifications - before).single().contentIntent).savedIntent
        }

        opens("type" to "target", "message" to "Autumn offer", "description" to "Double minutes", "action_id" to "12").let {
            assertEquals("12", it.data!!.getQueryParameter("action_id"))
            assertEquals(MainActivity::class.java.name, app.packageManager.queryIntentActivities(it, 0).single().activityInfo.name)
        }
        // The wallet push's Intent names its class explicitly, so its component is read without
        // resolving it.
        assertEquals(MainActivity::class.java.name, opens("type" to "wallet_payment", "title" to "Wallet", "message" to "Paid").component!!.className)
        // after the wallet's notification, a missed call's still opens the calls screen
        assertEquals("CALLS", opens("type" to "missed_call", "caller" to "992935550077", "call_time" to "1700000000")
            .getStringExtra(HuaweiPushService.NAVIGATE_TO))

        // HMS passes a Bundle alongside the token; an empty one is enough here.
        service.onNewToken("hms-token-1", Bundle())
        assertEquals("hms-token-1", EncryptedPrefs.getInstance(app).pushToken)
        // Keeping an HMS token also marks the device as Huawei in the prefs.
        assertTrue(EncryptedPrefs.getInstance(app).isHuawei)
    }
}
