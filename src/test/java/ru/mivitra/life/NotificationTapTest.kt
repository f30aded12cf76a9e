/*
 * Drives the messenger's push handling end to end under Robolectric. push builds a RemoteMessage
 * from key-value pairs and hands it to FcmMessagingService as a receive intent. tapTheNotification
 * waits for the posted notification, checks that its content intent resolves to MainActivity, and
 * starts that activity with it. Each test signs in through MainScreen, seeds what the push refers
 * to (a chat or a contact), sends the push, and then waits on the resulting screen, service start
 * or notification set. The waits poll against a 30-second deadline, since the push is not handled
 * synchronously with the test.
 */
package ru.mivitra.life

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.android.components.fcm.pushes.service.FcmMessagingService
import ru.mivitra.calllib.service.SipCallService
import ru.mivitra.calllog.ui.LifeCallLogFragment
import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.PhonesItem
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.life.ui.MainActivity
import ru.mivitra.torronor.appbase.ui.ChatActivity
import ru.mivitra.torronor.appbase.ui.ContactActivity
import ru.torronor.torronor.megafon.Screen

/** The messenger's FCM service receives a push with [data], as the app's FirebaseService hands it on. */
internal fun push(vararg data: Pair<String, String>) {
    // Every pair becomes a string entry of the Bundle, so the service sees only string values;
    // toIntent copies them onto the intent passed below.
    val push = RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } })
    // setupService creates the service and runs its onCreate. onStartCommand is then called
    // directly with the c2dm RECEIVE action, the action FCM messages arrive with, using flags 0
    // and start id 1.
    Robolectric.setupService(FcmMessagingService::class.java)
        .onStartCommand(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(push.toIntent()), 0, 1)
}

/** The notification that the push shows is tapped: the system resolves its intent to the main screen, which opens. */
internal fun tapTheNotification(): Screen {
    val app = RuntimeEnvironment.getApplication()
    val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    // Polls every 50 ms for up to 30 s. The loop itself never fails; a notification that never
    // appears makes single() below throw.
    val end = System.currentTimeMillis() + 30_000
    while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
    // single() also fails when more than one notification is posted, so each caller expects
    // exactly one. The shadow's savedIntent is the Intent the PendingIntent was built from.
    val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
    // Asserts that the package manager delivers the tap to MainActivity before launching it; !!
    // fails the test if nothing resolves.
    assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)
    // The tap intent becomes the activity's launch intent, so MainActivity's push router sees the
    // notification's extras.
    return Screen(Robolectric.buildActivity(MainActivity::class.java, tap).setup())
}

/** Job: tapping a message's notification opens its chat (the main screen's push router). */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class NotificationTapTest {

    @Test
    fun tappingAMessagesNotificationOpensItsChat() = with(MainScreen) {
        signIn("992900000061")
        // Group chat 61 is stored before the push that names it through g. blockingAwait on the io
        // scheduler waits for the write without running it on the test's thread.
        StandAloneContext.getKoin().koinContext.get<ChatInfoProvider>()
            .createChat(ChatInfo(61L, ChatType.GROUP, "Friends")).subscribeOn(Schedulers.io()).blockingAwait()
        // g matches the chat created above, and the final assertion expects the same id back as
        // EXTRA_CHAT_ID.
        push("type" to "0", "category" to "MESSAGE_NOTIFICATION", "g" to "61", "a" to "992900000062",
            "nickname" to "Ann", "chatname" to "Friends", "message" to "see you", "badge" to "1")
        val screen = tapTheNotification()
        // MainActivity routes on to ChatActivity after it opens, so the screen is polled until its
        // current activity is the chat.
        screen.until("the chat") { screen.activity is ChatActivity }
        // A default of -1 makes a missing extra fail instead of matching.
        assertEquals(61L, screen.activity.intent.getLongExtra(ChatActivity.EXTRA_CHAT_ID, -1))
    }
}

/** Job: tapping a missed call's notification opens the call log (the messenger tab's second page). */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class MissedCallTapTest {

    @Test
    fun tappingAMissedCallsNotificationOpensTheCallLog() = with(MainScreen) {
        signIn("992900000077")
        // No chat or contact is seeded; the missed call's notification alone is expected to lead
        // to the call log.
        push("category" to "MISSED_CALL_NOTIFICATION", "sip_call_id" to "call-77", "a" to "992900000078",
            "message" to "Missed call", "badge_call" to "1")
        val screen = tapTheNotification()
        // isResumed is checked as well, so the fragment must be active and not merely attached.
        screen.until("the call log") { screen.fragments().any { it is LifeCallLogFragment && it.isResumed } }
    }
}

/** Job: a push that a contact joined the messenger is shown; its tap opens the contact's profile. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ContactPushTest {

    @Test
    fun tappingAContactsNotificationOpensTheContactsProfile() = with(MainScreen) {
        signIn("992900000071")
        val db = StandAloneContext.getKoin().koinContext.get<PDatabase>()
        var id = 0L
        // The DAO calls run on a separate thread that is joined, so id is set before the push. The
        // phone row points back to the contact through contactId.
        Thread {
            id = db.contactsDao().insertContact(ContactsItem(displayName = "Ann", msisdn = "992900000072"))
            db.phonesDao().insertPhone(PhonesItem(contactId = id, msisdn = "992900000072", originalMsisdn = "992900000072"))
        }.apply { start(); join() }
        // type 1, unlike the chat pushes, carries no g; a equals the seeded contact's number, and
        // the tap is expected to open that contact.
        push("type" to "1", "category" to "MESSAGE_NOTIFICATION", "a" to "992900000072", "message" to "Ann is in Life")
        val screen = tapTheNotification()
        screen.until("the contact's profile") { screen.activity is ContactActivity }
        // The profile gets the contact's row id under the "id" extra; the -1 default keeps a
        // missing extra from passing.
        assertEquals(id, screen.activity.intent.getLongExtra("id", -1))
    }
}

/** Job: an incoming call's push hands the call on to the call service. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class SipCallPushTest {

    @Test
    fun anIncomingCallsPushStartsTheCallService() = with(MainScreen) {
        signIn("992900000073")
        // No notification is tapped; the service handling the push is expected to start
        // SipCallService itself.
        push("type" to "0", "category" to "CALL_NOTIFICATION", "sip_call_id" to "call-73", "a" to "992900000074")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: Intent? = null
        val end = System.currentTimeMillis() + 30_000
        // nextStartedService returns one recorded start per call, so the loop drains the recorded
        // starts until SipCallService's appears or 30 s pass.
        while (started?.component?.className != SipCallService::class.java.name && System.currentTimeMillis() < end) {
            // When nothing new has started, started.also returns the previous value after a 50 ms
            // sleep, so an intent already seen is never overwritten with null.
            started = app.nextStartedService ?: started.also { Thread.sleep(50) }
        }
        // On a timeout, started is null or another service's intent, and these assertions fail on
        // the action.
        assertEquals("torronor:incall_by_push", started?.action)
        assertEquals("call-73", started?.getStringExtra("sipCallId"))
    }
}

/** Job: a chat read on another device: the badge push withdraws the chat's message notification. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class BadgePushTest {

    @Test
    fun aChatReadElsewhereLosesItsNotification() = with(MainScreen) {
        signIn("992900000075")
        // Chat 75 is stored first, so the message push below has a chat for its notification.
        StandAloneContext.getKoin().koinContext.get<ChatInfoProvider>()
            .createChat(ChatInfo(75L, ChatType.GROUP, "Friends")).subscribeOn(Schedulers.io()).blockingAwait()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        push("type" to "0", "category" to "MESSAGE_NOTIFICATION", "g" to "75", "a" to "992900000076",
            "nickname" to "Ann", "chatname" to "Friends", "message" to "see you", "badge" to "1")
        val end = System.currentTimeMillis() + 30_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
        // Exactly one notification must be up before the badge push, so the later drop to zero
        // proves a cancellation.
        assertEquals(1, notifications.allNotifications.size)
        // The second push for the same chat carries only g and badge 0, with no text, and is
        // expected to withdraw that chat's notification.
        push("category" to "MESSAGE_NOTIFICATION", "g" to "75", "badge" to "0")
        // end is reused from the first wait, so this deadline is end + 30 s. If the first wait
        // took 1 s, this one can take up to 59 s.
        while (notifications.allNotifications.isNotEmpty() && System.currentTimeMillis() < end + 30_000) Thread.sleep(50)
        assertEquals(0, notifications.allNotifications.size)
    }
}
