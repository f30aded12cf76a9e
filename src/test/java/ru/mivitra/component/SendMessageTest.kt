package ru.mivitra.component

import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.Msg_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.component.domain.interactor.chat.ChatInteractor
import ru.mivitra.component.domain.interactor.message.helpers.rulemanager.MessageRuleManager
import ru.mivitra.component.domain.interactor.message.sendqueue.QueuedMessageDispatcher
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageChannel
import ru.mivitra.components.coredata.entity.MessageStatus
import ru.mivitra.components.coredata.provider.MessageProvider

/**
 * Job: a message sent through the send queue is stored, handed to the plib backend by the send
 * worker, marked sent, and reaches the partner's device.
 */
@RunWith(RobolectricTestRunner::class)
// PlibClientHolder is instrumented so that its System.loadLibrary("plib") is a no-op: the stand-in is Java.
@Config(application = android.app.Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class SendMessageTest {

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun queuedMessageIsSentAndReachesThePartner() {
        val app = RuntimeEnvironment.getApplication()
        val me = "992900000011"
        val partner = "992900000012"
        val koin = MessengerData.start(app, me)
        val partnerPhone = MessengerData.phone(partner)

        val chatId = koin.get<ChatInteractor>().createPrivateChat(partner)
            .subscribeOn(Schedulers.io()).timeout(30, TimeUnit.SECONDS).blockingGet()
        koin.get<QueuedMessageDispatcher>().enqueueMessage(
            Message(chatId = chatId, senderUserMsisdn = me, recipientUserMsisdn = partner, channel = MessageChannel.IP, body = "hello"),
            null, null, true
        ).blockingAwait(30, TimeUnit.SECONDS)

        // the send worker hands it to the backend; the backend's indices come back into the store
        val messages = koin.get<MessageProvider>()
        fun stored() = messages.getLastMessage(chatId).subscribeOn(Schedulers.io()).blockingGet()
        MessengerData.awaitTrue(app) { stored().status == MessageStatus.SENT }
        assertEquals(MessageStatus.SENT, stored().status)
        assertEquals(1L, stored().messageIndex)
        assertTrue((stored().smscMessageId ?: 0) > 0)

        var received: String? = null
        MessengerData.awaitTrue(app) {
            val indicator = partnerPhone.Receive(100)
            val event = if (indicator.event) PlibEvent(indicator) else null
            if (event?.isOfType(TorronorAPI_Ind.Msg_Ind) == true) received = Msg_Ind(event.rawObject).text
            received != null
        }
        assertEquals("hello", received)

        // a text longer than the limit (10000) whose limit falls on a full stop before a space: each part fits
        val long = Message(chatId = chatId, senderUserMsisdn = me, recipientUserMsisdn = partner, channel = MessageChannel.IP,
            body = "a".repeat(10_000) + ". " + "b".repeat(20))
        koin.get<MessageRuleManager>().splitByRule(long).forEach { assertTrue(it.body!!.length <= 10_000) }
    }
}
