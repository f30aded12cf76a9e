/*
 * Seeds two messenger users, two stored calls and a one-row phone book, then drives the hub's
 * contact search: its video button must start CallingActivity as a video call, and tapping the
 * name must open the contact card with the server's messenger id and only that contact's call.
 */
package ru.torronor.torronor.megafon.calls

import android.Manifest
import android.provider.ContactsContract
import androidx.recyclerview.widget.RecyclerView
import backend.standin.MessengerEndpoints
import kotlinx.coroutines.runBlocking
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.common.adapters.AboutContactAdapter
import ru.torronor.torronor.megafon.calls.data.models.CallHistory
import ru.torronor.torronor.megafon.calls.data.models.CallHistoryByDate
import ru.torronor.torronor.megafon.calls.data.models.CallType
import ru.torronor.torronor.megafon.calls.data.models.HeaderRV
import ru.torronor.torronor.megafon.calls.data.repository.CallsRepository
import ru.torronor.torronor.megafon.calls.outgoing_call.CallingActivity
import ru.torronor.torronor.megafon.messenger.MessengerSession
import ru.torronor.torronor.megafon.messenger.hub
import ru.torronor.torronor.megafon.pin.until
import java.util.Calendar

/** The contact card, opened from the hub's contact search: the contact's header, then only the calls with that contact, under their day. The search row's video button starts a video call. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ContactCardTest {

    @Test
    fun aContactOpenedFromTheSearchListsItsCalls() {
        val app = RuntimeEnvironment.getApplication() as App
        val me = "+992900000721"
        // Signing in the contact's number first makes it known to the server; the test then acts
        // as me, the number the history rows are stored under.
        MessengerSession.signIn(app, "+992900000722")
        MessengerSession.signIn(app, me)
        // One in the morning, so the second call a minute later falls on the same day and both
        // group under one date.
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 1) }.timeInMillis
        runBlocking {
            val calls = CallsRepository(app)
            calls.insertHistoryCall(CallHistory(userPhone = me, abonentPhone = "900000722", type = CallType.OUTCOME, date = today))
            // A call with another number, 900000723, which the contact's card must leave out.
            calls.insertHistoryCall(CallHistory(userPhone = me, abonentPhone = "900000723", type = CallType.INCOME, date = today + 60_000))
        }
        Robolectric.setupContentProvider(ContactsSyncTest.PhoneBook::class.java, ContactsContract.AUTHORITY)
        // ROWS is a shared companion list, so it is emptied before this test's single row: id,
        // spaced number, name, no photo.
        ContactsSyncTest.PhoneBook.ROWS.clear()
        ContactsSyncTest.PhoneBook.ROWS += arrayOf<Any?>(722, "90 000 07 22", "Ali", null)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val (screen, nav) = hub("call_video_button")
        screen.step("click:search_button")
        screen.step("click:icon_video_call")
        // Drains the started activities until one targets CallingActivity; an empty queue yields
        // null, which ends the sequence, so first() throws.
        val call = generateSequence { shadowOf(screen.shown).nextStartedActivity }.first { it.component?.className == CallingActivity::class.java.name }
        assertEquals("LIFE_VIDEO" to "+992900000722", call.getStringExtra("callType") to call.getStringExtra("phone"))
        // A shown switch-camera button on the call screen built from that intent marks it as a
        // video call.
        assertTrue(OutgoingCallTest.onCallScreen(app, call).first.findViewById<View>(R.id.buttonSwitchCamera).isShown)
        // The server answers with the names that it was sent: a messenger user keeps the phone book's name.
        screen.step("click:Ali")
        screen.until("the contact's card") { nav.currentDestination?.id == R.id.aboutContactFragment }
        assertEquals(MessengerEndpoints.keysFor("+992900000722")["messenger_id"].asInt, nav.currentBackStackEntry!!.arguments!!.getInt("messegerId"))

        val adapter = screen.activity.findViewById<RecyclerView>(R.id.rv_calls).adapter as AboutContactAdapter
        // Three entries: the header at 0, the day's entry at 1 and the single call at 2; the call
        // with 900000723 would make the list longer.
        screen.until("the contact's calls") { adapter.currentList.size == 3 }
        assertEquals("+992900000722", (adapter.currentList[0] as HeaderRV).phone)
        assertEquals("900000722", (adapter.currentList[2] as CallHistoryByDate).callHistory!!.abonentPhone)
    }
}
