package ru.mivitra.life

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mivitra.cmp.plibwrapper.Cancel_Req
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Dial_Req
import ru.mivitra.cmp.plibwrapper.Msg_Req
import ru.mivitra.cmp.plibwrapper.PlibBackend
import ru.mivitra.component.MessengerData
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App

/**
 * Jobs: a message received while the messenger tab is open shows as unread on the chats page's tab; a
 * call missed then shows on the calls page's tab. (One test: the plib client starts once a JVM.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class TabBadgesTest {

    @Test
    fun aMessageReceivedAndACallMissedShowOnTheirTabsBadges() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication() as App
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        PlibBackend.get().register("000000000000", "bot")
        val screen = messengerTab("992900000079")
        val phone = MessengerData.phone("992900000080")
        phone.Send(Client.Request(10, Msg_Req().apply { dnum = "992900000079"; chat_private = 1; channel = 0; text = "hi" }))
        screen.until("the unread badge") {
            online(app)
            (screen.find("tab_badge_counter") as? TextView)?.text?.toString() == "1"
        }

        // 992900000080 calls and gives up before the call is answered; the missed call's push comes
        phone.Send(Client.Request(11, Dial_Req().apply { dnum = "992900000079"; call_id = "call-79"; channel = 0 }))
        phone.Send(Client.Request(12, Cancel_Req().apply { dnum = "992900000079"; call_id = "call-79" }))
        push("category" to "MISSED_CALL_NOTIFICATION", "sip_call_id" to "call-79", "a" to "992900000080",
            "message" to "Missed call", "badge_call" to "1")
        screen.until("the calls tab's badge") {
            val calls = (screen.find("tabs") as TabLayout).getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tab_badge_counter)
            calls.isShown && calls.text.toString() == "1"
        }
    }
}
