package ru.mivitra.component

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.math.BigInteger
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.DelMsg_Req
import ru.mivitra.cmp.plibwrapper.Msg_Req
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.component.domain.interactor.chat.sync.ChatSyncInteractor
import ru.mivitra.component.domain.interactor.chat.sync.statuses.StatusSync
import ru.mivitra.component.domain.interactor.message.StatusSyncDto
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.MessageProvider

/**
 * Job: message states sync: a message that its sender deleted for everyone is marked deleted in the
 * local store when the status sync worker runs, and the chat's other messages stay.
 */
@RunWith(RobolectricTestRunner::class)
// PlibClientHolder is instrumented so that its System.loadLibrary("plib") is a no-op: the stand-in is Java.
@Config(application = android.app.Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class StatusSyncTest {

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    /** Sends [request] from [phone] and waits for its answer of type [answer]. */
    private fun Client.ask(app: android.app.Application, rid: Long, request: ru.mivitra.cmp.plibwrapper.Function, answer: TorronorAPI_Ind) {
        Send(Client.Request(rid, request))
        MessengerData.awaitTrue(app) {
            val indicator = Receive(100)
            indicator.event && PlibEvent(indicator).isOfType(answer)
        }
    }

    @Test
    fun aMessageDeletedByItsSenderIsMarkedDeleted() {
        val app = RuntimeEnvironment.getApplication()
        val me = "992900000031"
        val partner = "992900000032"
        val koin = MessengerData.start(app, me)
        val partnerPhone = MessengerData.phone(partner)
        listOf("first", "second").forEachIndexed { i, text ->
            partnerPhone.ask(app, 10L + i, Msg_Req().apply { dnum = me; chat_private = 1; channel = 0; this.text = text }, TorronorAPI_Ind.Msg_Rsp)
        }
        koin.get<ChatSyncInteractor>().updateAllChatsByHindex()
            .subscribeOn(Schedulers.io()).blockingAwait(30, TimeUnit.SECONDS)
        val chatId = Single.fromCallable { koin.get<ChatInfoProvider>().getAllChatsAsList() }.subscribeOn(Schedulers.io()).blockingGet().single().chatId
        val messages = koin.get<MessageProvider>()
        fun stored(index: Long) = runCatching {
            messages.getMessageWithChatMessageId(chatId, index).subscribeOn(Schedulers.io()).blockingGet()
        }.getOrNull()
        MessengerData.awaitTrue(app) { stored(1) != null && stored(2) != null }

        partnerPhone.ask(app, 20, DelMsg_Req().apply { chat_id = BigInteger.valueOf(chatId); msg_index = BigInteger.ONE }, TorronorAPI_Ind.DelMsg_Rsp)
        koin.get<StatusSync>().enqueueSyncByHindex(StatusSyncDto(chatId, 0, 0, 1))
            .subscribeOn(Schedulers.io()).blockingAwait(30, TimeUnit.SECONDS)

        // the status sync stores the chat's deleted-messages counter after it has marked the messages
        fun deletedCounter() = koin.get<ChatInfoProvider>().getChatInfo(chatId).subscribeOn(Schedulers.io()).blockingGet().deletedHindex
        MessengerData.awaitTrue(app) { stored(1)?.isDeleted == true && deletedCounter() > 0 }
        assertTrue(stored(1)!!.isDeleted)
        assertFalse(stored(2)!!.isDeleted)
        assertTrue(deletedCounter() > 0)
    }
}
