package ru.mivitra.life

import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Msg_Req
import ru.mivitra.cmp.plibwrapper.PlibBackend
import ru.mivitra.component.MessengerData
import ru.torronor.torronor.megafon.app.application.App

/** Job: a message received while the messenger tab is open shows as unread on the chats page's tab. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class TabBadgesTest {

    @Test
    fun aMessageReceivedShowsOnTheChatsTabsBadge() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication() as App
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        PlibBackend.get().register("000000000000", "bot")
        val screen = messengerTab("992900000079")
        MessengerData.phone("992900000080")
            .Send(Client.Request(10, Msg_Req().apply { dnum = "992900000079"; chat_private = 1; channel = 0; text = "hi" }))
        screen.until("the unread badge") {
            // the device is online: the chat sync that waits for the network runs
            WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
                .forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
            (screen.find("tab_badge_counter") as? TextView)?.text?.toString() == "1"
        }
    }
}
