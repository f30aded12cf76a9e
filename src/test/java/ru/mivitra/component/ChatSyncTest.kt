/*
 * Signs the user in with the full data layer, has a second plib client send the user two private
 * messages and waits until both are answered, then runs the chat sync by hindex on an io thread.
 * It then checks that the store holds exactly one private chat titled with the partner's number
 * and that the chats-list hindex is above zero. The messages are loaded after the sync returns, so
 * the last message is polled until it arrives before the order of the two messages is checked.
 */
package ru.mivitra.component

import io.reactivex.Single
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
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Msg_Req
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.component.domain.interactor.chat.sync.ChatSyncInteractor
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.HIndexProvider
import ru.mivitra.components.coredata.provider.HIndexScope
import ru.mivitra.components.coredata.provider.MessageProvider

/**
 * Job: chats sync from the backend: a chat a partner opened with the user is stored, its messages
 * are loaded into the local store, and the chats' hindex moves on.
 */
@RunWith(RobolectricTestRunner::class)
// PlibClientHolder is instrumented so that its System.loadLibrary("plib") is a no-op: the stand-in is Java.
@Config(application = android.app.Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ChatSyncTest {

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun chatsAndTheirMessagesSyncIntoTheStore() {
        val app = RuntimeEnvironment.getApplication()
        val me = "992900000021"
        val partner = "992900000022"
        val koin = MessengerData.start(app, me)
        val partnerPhone = MessengerData.phone(partner)
        // Request ids 10 and 11 stay clear of ids 1 and 2, which phone() uses for its sign-in
        // requests; i = 0 sends "first", i = 1 sends "second".
        listOf("first", "second").forEachIndexed { i, text ->
            partnerPhone.Send(Client.Request(10L + i, Msg_Req().apply { dnum = me; chat_private = 1; channel = 0; this.text = text }))
        }
        // Counts Msg_Rsp answers so that the sync starts only after both sends were answered.
        var sent = 0
        MessengerData.awaitTrue(app) {
            // Each poll reads at most one indicator; answers of other types are skipped without
            // counting.
            val indicator = partnerPhone.Receive(100)
            if (indicator.event && PlibEvent(indicator).isOfType(TorronorAPI_Ind.Msg_Rsp)) sent++
            sent == 2
        }

        // Runs on an io thread, as the store's queries refuse the test's main thread.
        koin.get<ChatSyncInteractor>().updateAllChatsByHindex()
            .subscribeOn(Schedulers.io()).blockingAwait(30, TimeUnit.SECONDS)

        // single() throws unless exactly one chat is stored, so both messages must land in the
        // same private chat.
        val chat = Single.fromCallable { koin.get<ChatInfoProvider>().getAllChatsAsList() }.subscribeOn(Schedulers.io()).blockingGet().single()
        assertEquals(ChatType.PRIVATE, chat.chatType)
        assertEquals(partner, chat.chatTitle)
        assertTrue(koin.get<HIndexProvider>().getHIndex(HIndexScope.ChatsList).subscribeOn(Schedulers.io()).blockingGet() > 0)
        // the messages are loaded in the background, in order
        val messages = koin.get<MessageProvider>()
        // Re-queried on each poll so that it sees rows stored after the previous call.
        fun last() = messages.getLastMessage(chat.chatId).subscribeOn(Schedulers.io()).blockingGet()
        // An error from the query counts as not yet done instead of ending the wait.
        MessengerData.awaitTrue(app) { runCatching { last().body == "second" }.getOrDefault(false) }
        assertEquals("second", last().body)
        // Expects the backend to give the chat's first message index 1.
        assertEquals("first", messages.getMessageWithChatMessageId(chat.chatId, 1).subscribeOn(Schedulers.io()).blockingGet().body)
    }
}
