package ru.mivitra.chatslist

import android.app.Application
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mivitra.chatslist.life.R
import ru.mivitra.chatslist.presentation.LifeChatsListFragment
import ru.mivitra.chatslist.presentation.navigation.ChatsListNavigator
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Msg_Req
import ru.mivitra.component.MessengerData
import ru.mivitra.component.domain.interactor.chat.sync.ChatSyncInteractor
import ru.mivitra.components.coredata.dto.chatlist.ChatInfoDto
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.createchat.presentation.navigation.ContactSelectorListener
import ru.mivitra.createchat.presentation.navigation.CreateChatNavigator
import ru.mivitra.createchat.presentation.navigation.GalleryListener
import ru.mivitra.shared.android.router.NavHostActivity
import ru.mivitra.shared.android.router.Router

/**
 * Job: the chat list shows the chats with their unread counts; tapping a chat opens it, tapping
 * its avatar opens its profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ChatsListTest {

    class Host : FragmentActivity(), ChatsListNavigator, CreateChatNavigator, NavHostActivity {
        val opened = mutableListOf<String>()
        override val containerViewId = android.R.id.content
        override val fragmentManager: FragmentManager get() = supportFragmentManager

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun openChatScreen(chatId: Long) { opened += "chat $chatId" }
        override fun openChatDetailsScreen(chatId: Long) { opened += "profile $chatId" }
        override fun openSearchScreen() {}
        override fun sendListShare(chatList: ArrayList<ChatInfoDto>) {}
        override fun sendListShareMultiple(chatList: ArrayList<ChatInfoDto>) {}
        override fun openContactSelectorScreen(singleChoice: Boolean, isChatBot: Boolean, listener: ContactSelectorListener) {}
        override fun openGallery(galleryListener: GalleryListener) {}
        override fun openContactDetailsScreen(id: Long) {}
        override fun onChatCreated(id: Long) {}
    }

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun chatsShowWithTheirUnreadCountsAndOpen() {
        val app = RuntimeEnvironment.getApplication()
        val me = "992900000031"
        val partner = "992900000032"
        val koin = MessengerData.start(app, me, listOf(chatsListModule, module {
            single { ChatListComponent.Config() }
            factory { Router(it.component1<NavHostActivity>()) }
        }))
        val partnerPhone = MessengerData.phone(partner)
        listOf("hello", "are you there?").forEachIndexed { i, text ->
            partnerPhone.Send(Client.Request(10L + i, Msg_Req().apply { dnum = me; chat_private = 1; channel = 0; this.text = text }))
        }
        MessengerData.awaitTrue(app) {
            koin.get<ChatSyncInteractor>().updateAllChatsByHindex().subscribeOn(Schedulers.io()).blockingAwait(30, TimeUnit.SECONDS)
            Single.fromCallable { koin.get<ChatInfoProvider>().getAllChatsAsList() }.subscribeOn(Schedulers.io())
                .blockingGet().singleOrNull()?.unreadMessagesCount == 2L
        }

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, LifeChatsListFragment()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.chatslist_recycler)
        MessengerData.awaitTrue(app) { list.childCount == 1 }

        val row = list.getChildAt(0)
        assertEquals(partner, row.findViewById<TextView>(R.id.chatslist_item_name).text.toString())
        assertEquals("2", row.findViewById<TextView>(R.id.chatslist_item_count).text.toString())
        assertEquals("are you there?", row.findViewById<TextView>(R.id.chatslist_item_message).text.toString())
        val chatId = list.adapter!!.getItemId(0)
        row.findViewById<android.view.View>(R.id.chatslist_item).performClick()
        row.findViewById<android.view.View>(R.id.chatslist_item_avatar).performClick()
        assertTrue(host.opened.toString(), host.opened == listOf("chat $chatId", "profile $chatId"))
    }
}
