/*
 * Runs the search screen over a messenger session started by MessengerData with the search's
 * modules. First it syncs chats until exactly one chat exists and its last message has a body.
 * Then Host shows the Koin "SEARCH_FRAGMENT", a word is typed, and the test checks the row found
 * and the call it makes to Host's navigator. Last, the activity goes to the background and back,
 * and a second word must still find and open the chat. tearDown stops Koin after each test so that
 * the next start gets a new context.
 */
package ru.mivitra.feature.search

import android.app.Application
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Msg_Req
import ru.mivitra.component.MessengerData
import ru.mivitra.component.domain.interactor.chat.sync.ChatSyncInteractor
import ru.mivitra.component.until
import ru.mivitra.components.coredata.di.coreDataDbSmartSearchProviderModule
import ru.mivitra.components.coredata.di.coreDataDbUserSessionProviderModule
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.MessageProvider
import ru.mivitra.feature.search.di.searchModule
import ru.mivitra.feature.search.navigation.SearchNavigator

/**
 * Job: search chats (the screen MainActivity.openSearchScreen shows from Koin's "SEARCH_FRAGMENT").
 * A word typed finds the chat whose message holds it; a tap on the chat opens it with the query.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class SearchTest {

    /** MainActivity's part: the search's navigator. */
    class Host : AppCompatActivity(), SearchNavigator {
        /**
         * Each openSearchChatDetailScreen call appends its chat id and query here, in call order.
         */
        val opened = mutableListOf<Pair<Long, String>>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so the search views inflate with the app's
            // theme.
            setTheme(ru.torronor.torronor.megafon.R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
        override fun openSearchChatDetailScreen(chatId: Long, searchQuery: String) { opened += chatId to searchQuery }
        override fun openSearchContactDetailScreen(contactId: Long) = Unit
    }

    @After
    fun tearDown() {
        // Stops the Koin that MessengerData.start started, so a later start in the same JVM can
        // begin again.
        StandAloneContext.stopKoin()
    }

    @Test
    fun chatFoundByAWordOfItsMessageOpensWithTheQuery() {
        val app = RuntimeEnvironment.getApplication()
        val me = "992900000081"
        val partner = "992900000082"
        val koin = MessengerData.start(app, me, listOf(coreDataDbUserSessionProviderModule, coreDataDbSmartSearchProviderModule, searchModule))
        // The partner sends me a private message whose text holds both words searched below.
        MessengerData.phone(partner).Send(Client.Request(10L, Msg_Req().apply { dnum = me; chat_private = 1; channel = 0; text = "meet me at the station" }))
        // 0 means no chat found yet; the wait succeeds only once this is set.
        var chatId = 0L
        assertTrue("the partner's message is stored", MessengerData.awaitTrue(app) {
            // Each pass runs the sync on the io scheduler and blocks for at most 30 seconds.
            koin.get<ChatSyncInteractor>().updateAllChatsByHindex().subscribeOn(Schedulers.io()).blockingAwait(30, TimeUnit.SECONDS)
            // singleOrNull gives null for no chat or for more than one, which becomes 0 and fails
            // the pass.
            chatId = Single.fromCallable { koin.get<ChatInfoProvider>().getAllChatsAsList() }.subscribeOn(Schedulers.io()).blockingGet().singleOrNull()?.chatId ?: 0L
            // Reading the last message can fail before it is stored. runCatching turns that into
            // null, so the pass returns false instead of throwing.
            chatId != 0L && runCatching { koin.get<MessageProvider>().getLastMessage(chatId).subscribeOn(Schedulers.io()).blockingGet().body }.getOrNull() != null
        })

        val controller = Robolectric.buildActivity(Host::class.java).setup()
        val host = controller.get()
        // commitNow makes the fragment's views exist before findViewById on the next line.
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, koin.get<Fragment>("SEARCH_FRAGMENT")).commitNow()
        host.findViewById<EditText>(R.id.search_toolbar_input_text).setText("station")

        // the recent chats show first; the query's result replaces them with the section of chats found
        fun found() = until("the chat found") {
            // Null until the result title is the chats-found title and the list shows exactly one
            // row; that row is returned.
            host.findViewById<TextView>(R.id.search_result_title)?.takeIf { it.text == app.getString(R.string.search_chat_list_title) }
                ?.let { host.findViewById<RecyclerView>(R.id.search_result_recycler_view) }?.takeIf { it.childCount == 1 }?.getChildAt(0)
        }
        val found = found()
        assertEquals(partner, found.findViewById<TextView>(R.id.search_chat_item_name).text.toString())
        found.performClick()
        // The click must reach Host's navigator once, with the chat's id and the word typed.
        assertEquals(listOf(chatId to "station"), host.opened)

        // back from the background, typing searches again
        controller.pause().stop().restart().start().resume()
        host.findViewById<EditText>(R.id.search_toolbar_input_text).setText("meet")
        // Each pass clicks the row found and succeeds only when the last opened pair holds the new
        // word. A click on a row still showing the old result adds "station" and the pass retries.
        until("the chat found by the new query") { found().takeIf { it.performClick(); host.opened.last() == (chatId to "meet") } }
    }
}
