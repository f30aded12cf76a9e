/*
 * Checks that sending a message in a chat makes ChatObserver ask for a chat sync. A private chat
 * is created on the backend, and a stub ChatSync counts down a latch when its Completable runs.
 * ChatObserver is started with that stub. A message is sent through the backend's message service,
 * and the test waits up to 30 s for the latch.
 */
package ru.mivitra.torronor.appbase.plib.chat

import android.app.Application
import androidx.work.Data
import io.reactivex.Completable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mivitra.android.components.notifications.shared.external.PushnotifierManager
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.component.MessengerData
import ru.mivitra.component.domain.interactor.chat.sync.ChatSync

/** Job: the chats list shows one's own last message: the sent message's changed chat syncs the chats. */
@RunWith(RobolectricTestRunner::class)
// the extra package gives this class a sandbox of its own (plib's session objects and WorkManager live once per sandbox)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.torronor.appbase.plib.chat"])
class ChatObserverTest {

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun aSentMessageSyncsTheChats() {
        val app = RuntimeEnvironment.getApplication()
        val me = "992900000007"
        val partner = "992900000008"
        val koin = MessengerData.start(app, me)
        MessengerData.phone(partner)
        val chats = koin.get<TorronorBackend.ChatService>()
        // The timeout makes a backend that never answers fail the call instead of blocking the
        // test.
        val chatId = chats.chatCreatePrivate(partner).timeout(30, TimeUnit.SECONDS).blockingGet()
        val synced = CountDownLatch(1)
        val sync = object : ChatSync {
            // fromAction runs only on subscription, so the latch falls only if the observer
            // subscribes to the returned Completable, not merely calls the method.
            override fun enqueueSyncByHindex(hindex: Long?, data: Data?) = Completable.fromAction { synced.countDown() }
        }
        // chatsObserve starts watching before the message is sent, so the change it causes is
        // seen.
        ChatObserver(app, chats, sync, PushnotifierManager(), koin.get()).chatsObserve()

        koin.get<TorronorBackend.MessageService>()
            .messageSend(ChatMessage.Outgoing(chatId, true, me, partner, text = "Hello Friend"), 700L, false)
            .timeout(30, TimeUnit.SECONDS).blockingGet()

        // await returns false after 30 s without a count-down, which fails the assertion.
        assertTrue(synced.await(30, TimeUnit.SECONDS))
    }
}
