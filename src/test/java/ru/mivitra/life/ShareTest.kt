package ru.mivitra.life

import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Msg_Ind
import ru.mivitra.cmp.plibwrapper.Msg_Req
import ru.mivitra.cmp.plibwrapper.PlibBackend
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.component.MessengerData
import ru.mivitra.component.domain.interactor.chat.sync.ChatSyncInteractor
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.torronor.appbase.ui.ChatActivity
import ru.mivitra.torronor.appbase.ui.forward.ExternalForwardActivity
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.app.application.App

/**
 * Job: a text shared from another app (ACTION_SEND) goes to the chat picked in the messenger's
 * forward screen, through the main screen, into the chat, which sends it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ShareTest {

    /** The device is online: the work that waits for the network runs. */
    private fun networkIsThere(app: App) {
        WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
            .forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
    }

    @Test
    fun aTextSharedFromAnotherAppIsSentToThePickedChat() = with(MainScreen) {
        // a WorkManager with App's configuration that runs the work (the message goes out in a worker)
        val app = RuntimeEnvironment.getApplication() as App
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val me = "992900000046"
        val partner = "992900000047"
        // the backend knows the app's support bot (its chat is made at every chat sync)
        PlibBackend.get().register("000000000000", "bot")
        signIn(me)
        val partnerPhone = MessengerData.phone(partner)
        partnerPhone.Send(Client.Request(10, Msg_Req().apply { dnum = me; chat_private = 1; channel = 0; text = "hi" }))
        // the chat is in the app's store, as an earlier sync left it
        val koin = StandAloneContext.getKoin().koinContext
        MessengerData.awaitTrue(app) {
            koin.get<ChatSyncInteractor>().updateAllChatsByHindex().subscribeOn(Schedulers.io()).blockingAwait(30, TimeUnit.SECONDS)
            Single.fromCallable { koin.get<ChatInfoProvider>().getAllChatsAsList() }.subscribeOn(Schedulers.io()).blockingGet().isNotEmpty()
        }

        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared from another app")
        val screen = Screen(Robolectric.buildActivity(ExternalForwardActivity::class.java, share).setup())
        screen.until("the chat with $partner") { screen.find(partner) != null }
        screen.step("click:$partner")
        screen.until("the confirmation") { screen.find("positive_button") != null }
        screen.step("click:positive_button")
        screen.until("the chat") { screen.activity is ChatActivity }

        var received: String? = null
        MessengerData.awaitTrue(app) {
            screen.idle(100)
            networkIsThere(app)
            val indicator = partnerPhone.Receive(100)
            val event = if (indicator.event) PlibEvent(indicator) else null
            if (event?.isOfType(TorronorAPI_Ind.Msg_Ind) == true) received = Msg_Ind(event.rawObject).text
            received != null
        }
        assertEquals("shared from another app", received)
    }
}
