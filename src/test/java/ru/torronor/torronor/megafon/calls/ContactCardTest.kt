package ru.torronor.torronor.megafon.calls

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.common.adapters.AboutContactAdapter
import ru.torronor.torronor.megafon.calls.common.fragments.AboutContactFragment
import ru.torronor.torronor.megafon.calls.common.fragments.AboutContactFragmentArgs
import ru.torronor.torronor.megafon.calls.data.models.CallHistory
import ru.torronor.torronor.megafon.calls.data.models.CallHistoryByDate
import ru.torronor.torronor.megafon.calls.data.models.CallType
import ru.torronor.torronor.megafon.calls.data.models.HeaderRV
import ru.torronor.torronor.megafon.calls.data.repository.CallsRepository
import ru.torronor.torronor.megafon.messenger.awaitOnClock
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import java.util.Calendar

/** The contact card: the contact's header, then only the calls with that contact, under their day. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ContactCardTest {

    @Test
    fun theCardListsTheCallsWithThatContact() {
        val app = RuntimeEnvironment.getApplication()
        val me = "+992900000721"
        CabinetSession.signIn(app, me)
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 1) }.timeInMillis
        runBlocking {
            val calls = CallsRepository(app)
            calls.insertHistoryCall(CallHistory(userPhone = me, abonentPhone = "900000722", type = CallType.OUTCOME, date = today))
            calls.insertHistoryCall(CallHistory(userPhone = me, abonentPhone = "900000723", type = CallType.INCOME, date = today + 60_000))
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get().apply { setTheme(R.style.Theme_Life) }
        controller.setup()
        val card = AboutContactFragment().apply {
            arguments = AboutContactFragmentArgs.Builder("Ali", "+992900000722", null, false, 0).build().toBundle()
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        val adapter = activity.findViewById<RecyclerView>(R.id.rv_calls).adapter as AboutContactAdapter

        val shown = awaitOnClock("the contact's calls", { adapter.currentList.takeIf { it.size == 3 } })
        assertEquals("+992900000722", (shown[0] as HeaderRV).phone)
        assertEquals("900000722", (shown[2] as CallHistoryByDate).callHistory!!.abonentPhone)
    }
}
