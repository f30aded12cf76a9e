package ru.mivitra.life

import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.calllog.life.R
import ru.mivitra.calllog.ui.LifeCallLogFragment
import ru.mivitra.cmp.plibwrapper.Cancel_Req
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Dial_Req
import ru.mivitra.component.MessengerData
import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.entity.CallChannel
import ru.mivitra.components.coredata.entity.CallDirection
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.MediaType
import ru.mivitra.components.coredata.entity.PhonesItem
import ru.mivitra.components.coredata.provider.CallLogProvider
import ru.mivitra.torronor.appbase.ui.ContactActivity

/**
 * Job: the call log (the messenger tab's second page): seen, it clears the missed call's notification;
 * its missed tab keeps the missed call, which a long press deletes; its search finds a contact and a row opens the contact.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class CallLogPageTest {

    @Test
    fun theCallLogClearsMissedCallsFiltersAndOpensAContact() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication()
                val screen = messengerTab("992900000095")
        // Ann, in the phone book and in Life, called an hour ago
        val koin = StandAloneContext.getKoin().koinContext
        Thread {
            val db = koin.get<PDatabase>()
            val id = db.contactsDao().insertContact(ContactsItem(displayName = "Ann", msisdn = "992900000096", isTorronorUser = true))
            db.phonesDao().insertPhone(PhonesItem(contactId = id, msisdn = "992900000096", originalMsisdn = "992900000096"))
        }.apply { start(); join() }
        koin.get<CallLogProvider>().addCall("call-96", "992900000096", CallDirection.INCOMING, MediaType.AUDIO, false,
            CallChannel.IP, System.currentTimeMillis() - 3_600_000, 30_000).subscribeOn(Schedulers.io()).blockingAwait()
        // 992900000097 calls and gives up before the answer; the missed call's push comes
        val caller = MessengerData.phone("992900000097")
        caller.Send(Client.Request(10, Dial_Req().apply { dnum = "992900000095"; call_id = "call-97"; channel = 0 }))
        caller.Send(Client.Request(11, Cancel_Req().apply { dnum = "992900000095"; call_id = "call-97" }))
        push("category" to "MISSED_CALL_NOTIFICATION", "sip_call_id" to "call-97", "a" to "992900000097",
            "message" to "Missed call", "badge_call" to "1")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        screen.until("the missed call's notification") { notifications.allNotifications.isNotEmpty() }

        (screen.find("view_pager") as ViewPager).currentItem = 1
        fun rows(): List<View> = screen.fragments().filterIsInstance<LifeCallLogFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.calls).children.toList()
        fun names() = rows().map { it.findViewById<TextView>(R.id.callee_name).text.toString() }
        screen.until("both calls") { names().toSet() == setOf("Ann", "+992900000097") }
        screen.until("the notification cleared") { notifications.allNotifications.isEmpty() }

        // the reloads of the whole log that the page starts (the server's log fetched, the search reset) end first
        screen.step("wait:2000")
        screen.step("click:chip_missed")
        screen.until("the missed call alone") { names() == listOf("+992900000097") }
        screen.step("click:chip_all")
        // the missed call deleted from its row's long press
        screen.until("both calls again") { names().size == 2 }
        rows().first { it.findViewById<TextView>(R.id.callee_name).text.toString() != "Ann" }.performLongClick()
        screen.step("click:OK")
        screen.until("the missed call deleted") { names() == listOf("Ann") }
        screen.step("click:contacts_list_search")
        screen.step("type:search_src_text=Ann")
        screen.until("Ann found") { names().isNotEmpty() && names().all { it == "Ann" } }
        rows().first().performClick()
        screen.until("Ann's profile") { screen.activity is ContactActivity }
    }
}

/** Job: a call of over an hour in the call log: its row shows the whole length in minutes and seconds. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class CallLogDurationTest {

    @Test
    fun aLongCallShowsItsWholeLength() = with(MainScreen) {
        val screen = messengerTab("992900000098")
        val koin = StandAloneContext.getKoin().koinContext
        koin.get<CallLogProvider>().addCall("call-99", "992900000099", CallDirection.INCOMING, MediaType.AUDIO, false,
            CallChannel.IP, System.currentTimeMillis() - 7_200_000, 3_700_000).subscribeOn(Schedulers.io()).blockingAwait()
        (screen.find("view_pager") as ViewPager).currentItem = 1
        fun dates() = screen.fragments().filterIsInstance<LifeCallLogFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.calls).children.map { it.findViewById<TextView>(R.id.call_date).text.toString() }.toList()
        screen.until("the call's row") { dates().isNotEmpty() }
        assertTrue(dates().single(), dates().single().endsWith("(61:40)"))
    }
}
