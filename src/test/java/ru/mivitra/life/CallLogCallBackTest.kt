package ru.mivitra.life

import android.Manifest
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import io.reactivex.schedulers.Schedulers
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.calllog.life.R
import ru.mivitra.calllog.ui.LifeCallLogFragment
import ru.mivitra.component.MessengerData
import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.entity.CallChannel
import ru.mivitra.components.coredata.entity.CallDirection
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.MediaType
import ru.mivitra.components.coredata.entity.PhonesItem
import ru.mivitra.components.coredata.provider.CallLogProvider
import ru.mivitra.torronor.appbase.ui.CallActivity

/** Job: a call in the call log is called back over the internet from its row: the call screen opens. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class CallLogCallBackTest {

    @Test
    fun aLoggedCallIsCalledBack() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        MessengerData.phone("992900000068")
        val screen = messengerTab("992900000067")
        // Ann, in Life, called an hour ago
        val koin = StandAloneContext.getKoin().koinContext
        Thread {
            val db = koin.get<PDatabase>()
            val id = db.contactsDao().insertContact(ContactsItem(displayName = "Ann", msisdn = "992900000068", isTorronorUser = true))
            db.phonesDao().insertPhone(PhonesItem(contactId = id, msisdn = "992900000068", originalMsisdn = "992900000068", isTorronorUser = true))
        }.apply { start(); join() }
        koin.get<CallLogProvider>().addCall("call-68", "992900000068", CallDirection.INCOMING, MediaType.AUDIO, false,
            CallChannel.IP, System.currentTimeMillis() - 3_600_000, 30_000).subscribeOn(Schedulers.io()).blockingAwait()

        (screen.find("view_pager") as ViewPager).currentItem = 1
        fun row() = screen.fragments().filterIsInstance<LifeCallLogFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.calls).getChildAt(0)
        screen.until("Ann's call") { row() != null }
        row().findViewById<android.view.View>(R.id.action_call_audio).performClick()
        screen.idle()
        screen.step("click:" + app.getString(R.string.call_log_call_via_ip))
        screen.until("the call screen") { screen.activity is CallActivity }
    }
}
