package ru.mivitra.cmp.plib

import android.app.Application
import io.reactivex.schedulers.Schedulers
import java.math.BigInteger
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Msg_Cnf
import ru.mivitra.cmp.plibwrapper.Online_Req
import ru.mivitra.cmp.plibwrapper.PlibBackend
import ru.mivitra.cmp.plibwrapper.SetSubcriberInfo_Req
import ru.mivitra.component.MessengerData

/** Job: send a message and see its status change when the partner's device confirms it. */
@RunWith(RobolectricTestRunner::class)
// PlibClientHolder is instrumented so that its System.loadLibrary("plib") is a no-op: the stand-in is Java.
// The extra package gives this class a sandbox of its own: the session objects (Onliner, SessionModel)
// live once per process, as in the app, and must not carry over from another test class.
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.cmp.plib.api.interactors"])
class MessageStatusTest {

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun sentMessageBecomesDelivered() {
        val app = RuntimeEnvironment.getApplication()
        val koin = StandAloneContext.startKoin(MessengerData.plib(app))
        val me = "992900000005"
        val partner = "992900000006"
        PlibBackend.get().register(me, "device-5")
        PlibBackend.get().register(partner, "device-6")
        koin.koinContext.get<TorronorBackend.RegistrarService>()
            .accountLogin(me, "session-5", "device-5").blockingAwait(30, TimeUnit.SECONDS)

        // the partner's phone, online with its own plib client
        val partnerPhone = Client()
        partnerPhone.Send(Client.Request(1, SetSubcriberInfo_Req().apply { number = partner; devID = "device-6"; uid = "s6" }))
        partnerPhone.Send(Client.Request(2, Online_Req()))

        val chats = koin.koinContext.get<TorronorBackend.ChatService>()
        val messages = koin.koinContext.get<TorronorBackend.MessageService>()
        val chatId = chats.chatCreatePrivate(partner).timeout(30, TimeUnit.SECONDS).blockingGet()
        val statuses = messages.messageObserve()
            .ofType(ChatMessage.Event.UpdatedStatus::class.java)
            .subscribeOn(Schedulers.io())
            .replay()
        statuses.connect()

        val sent = messages.messageSend(ChatMessage.Outgoing(chatId, true, me, partner, text = "hello"), 500L, false)
            .timeout(30, TimeUnit.SECONDS).blockingGet()
        partnerPhone.Send(Client.Request(3, Msg_Cnf().apply {
            chat_id = BigInteger.valueOf(chatId)
            msg_index = BigInteger.valueOf(sent.messageId)
            sm_id = BigInteger.valueOf(sent.smId)
            snum = me
            dnum = partner
        }))

        val update = statuses.filter { it.messageId == sent.messageId }
            .timeout(30, TimeUnit.SECONDS).blockingFirst()
        assertEquals(ChatMessage.Status.Delivered, update.status)
    }
}
