/*
 * Three Robolectric tests of the hub's calls tab, each signing in its own subscriber number so
 * their data stays apart. Calls go into CallsRepository directly, and the tests then wait on the
 * clock for the CallsListAdapter to show them. The first checks that calls are grouped under a day
 * header, filtered to the signed-in subscriber, and deleted by swipe and confirmation. The second
 * checks how the length of a long call is shown. The third sends a missed-call push through
 * FirebaseService and follows the notification's intent into MainActivity.
 */
package ru.torronor.torronor.megafon.calls

import android.app.NotificationManager
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.fcm_service.FirebaseService
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.pin.until
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.common.adapters.CallsListAdapter
import ru.torronor.torronor.megafon.calls.data.models.CallHistory
import ru.torronor.torronor.megafon.calls.data.models.CallType
import ru.torronor.torronor.megafon.calls.data.repository.CallsRepository
import ru.torronor.torronor.megafon.messenger.awaitOnClock
import ru.torronor.torronor.megafon.messenger.hub
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import java.util.Calendar

/** The call history (the hub's calls tab): this subscriber's calls under their day's header; a call swiped away and confirmed is deleted; a missed call's push notifies it, and the notification opens the calls tab with it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CallHistoryTest {

    @Test
    fun callsShowUnderTheirDayAndASwipedCallIsDeleted() {
        val app = RuntimeEnvironment.getApplication()
        CabinetSession.signIn(app, "+992900000701")
        val (screen, _) = hub("call_video_button")
        // The home page keeps the subscriber's number as its main data names it.
        val me = EncryptedPrefs.getInstance(app).phone!!
        // Setting the hour to 1 keeps both calls, and the one a minute later, on today's date, so
        // they share one day header.
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 1) }.timeInMillis
        val calls = CallsRepository(app)
        runBlocking {
            calls.insertHistoryCall(CallHistory(userPhone = me, abonentPhone = "900000702", type = CallType.OUTCOME, date = today))
            calls.insertHistoryCall(CallHistory(userPhone = me, abonentPhone = "900000703", type = CallType.INCOME, date = today + 60_000))
            // This call belongs to another number, so the list shows only a header and two calls:
            // three items in all.
            calls.insertHistoryCall(CallHistory(userPhone = "+992900000799", abonentPhone = "900000704", type = CallType.INCOME, date = today))
        }
        val activity = screen.activity
        val list = activity.findViewById<RecyclerView>(R.id.calls_list)
        val adapter = list.adapter as CallsListAdapter

        val shown = awaitOnClock("the history", { adapter.currentList.takeIf { it.size == 3 } })
        // Position 0 is the day header, which carries no call.
        assertNull(shown[0].callHistory)
        // The earlier call (702) is expected before the one a minute later (703).
        assertEquals(listOf("900000702", "900000703"), shown.drop(1).map { it.callHistory!!.abonentPhone })

        // Adapter position 1 is the first call (702), not the header; swiping only opens a dialog,
        // and the positive button confirms the deletion.
        CallsListAdapter.SwipeToDeleteCallback(activity, adapter).onSwiped(list.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.LEFT)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitOnClock("the call deleted", { adapter.currentList.takeIf { it.size == 2 } })
        // The other subscriber's call is still stored, so the filter leaves only this number's
        // remaining call.
        val left = runBlocking(Dispatchers.IO) { calls.getCalls() }.filter { it.userPhone == me }
        assertEquals(listOf("900000703"), left.map { it.abonentPhone })
    }

    @Test
    fun aCallOfOverAnHourShowsAllItsMinutes() {
        val app = RuntimeEnvironment.getApplication()
        CabinetSession.signIn(app, "+992900000705")
        val (screen, _) = hub("call_video_button")
        val me = EncryptedPrefs.getInstance(app).phone!!
        runBlocking { CallsRepository(app).insertHistoryCall(CallHistory(userPhone = me, abonentPhone = "900000706", type = CallType.OUTCOME, date = System.currentTimeMillis(), callDuration = 3725)) }
        // 3725 seconds is 62 minutes and 5 seconds: the minutes are expected to run past 60 rather
        // than roll into hours.
        screen.until("the call's length") { (screen.find("call_type_with_time_text") as? TextView)?.text?.toString() == app.getString(R.string.outcome_call_with_time_keyword, 62, 5) }
    }

    @Test
    fun aMissedCallsNotificationOpensTheCallsTabWithTheCall() {
        val app = RuntimeEnvironment.getApplication()
        CabinetSession.signIn(app, "+992900000711")
        // The app has run before (its home keeps the subscriber's number as the main data names it).
        hub("call_video_button")
        // call_time is in seconds, so the millisecond clock is divided by 1000; the phone is given
        // without the leading plus.
        val push = mapOf("type" to "missed_call", "phone" to "992900000711", "caller" to "900000712", "call_time" to "${System.currentTimeMillis() / 1000}")
        // Each pair is put into a Bundle as a string extra, which RemoteMessage reads as the
        // push's data.
        Robolectric.buildService(FirebaseService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply { push.forEach(::putString) }))
        // single() fails unless the push posted exactly one notification.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()

        // The activity starts from the intent held inside the notification's PendingIntent, as
        // tapping the notification would.
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup())
        screen.until("the calls tab") { screen.find("calls_list") != null }
        val adapter = screen.activity.findViewById<RecyclerView>(R.id.calls_list).adapter as CallsListAdapter
        // This waits until the tab shows exactly one call, leaving out the day header.
        val missed = awaitOnClock("the missed call", { adapter.currentList.mapNotNull { it.callHistory }.singleOrNull() })
        assertEquals("900000712" to CallType.MISSED, missed.abonentPhone to missed.type)
    }
}
