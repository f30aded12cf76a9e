package ru.mivitra.chatslist

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mivitra.chatslist.life.R
import ru.mivitra.chatslist.presentation.LifeChatsListFragment
import ru.mivitra.chatslist.presentation.mvi.ChatsListState
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Msg_Req
import ru.mivitra.cmp.plibwrapper.PlibBackend
import ru.mivitra.component.MessengerData
import ru.mivitra.life.MainScreen
import ru.mivitra.torronor.appbase.ui.ContactActivity
import ru.torronor.torronor.megafon.app.application.App

/**
 * Job: the chats page (under App) shows a chat with its unread count and last message; tapping its
 * avatar opens its profile. (A tap on the row opens the chat: ChatHistoryTest.) One test a class:
 * the plib stand-in's client lives once a JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ChatsListTest {

    @Test
    fun aChatShowsItsUnreadCountAndItsAvatarOpensTheProfile() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication() as App
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        PlibBackend.get().register("000000000000", "bot") // the app's support bot, which a chat sync asks for
        val me = "992900000031"
        val partner = "992900000032"
        val screen = messengerTab(me)
        val partnerPhone = MessengerData.phone(partner)
        listOf("hello", "are you there?").forEachIndexed { i, text ->
            partnerPhone.Send(Client.Request(10L + i, Msg_Req().apply { dnum = me; chat_private = 1; channel = 0; this.text = text }))
        }
        fun row(): View? = (screen.find("chatslist_recycler") as RecyclerView?)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            ?.firstOrNull { it.findViewById<TextView>(R.id.chatslist_item_name)?.text?.toString() == partner }
        screen.until("the chat with two unread and its last message") {
            online(app)
            row()?.let { it.findViewById<TextView>(R.id.chatslist_item_count).text.toString() == "2" &&
                it.findViewById<TextView>(R.id.chatslist_item_message).text.toString() == "are you there?" } == true
        }
        val page = screen.fragments().first { it is LifeChatsListFragment }
        row()!!.findViewById<View>(R.id.chatslist_item_avatar).performClick()
        screen.until("the chat's profile") { screen.activity is ContactActivity }
        // chats still loading, none yet: the progress shows, not the empty placeholder
        LifeChatsListFragment::class.java.getDeclaredMethod("render", ChatsListState::class.java)
            .apply { isAccessible = true }.invoke(page, ChatsListState(isChatsLoading = true))
        assertEquals(listOf(true, false), listOf(R.id.chatslist_progressbar, R.id.chatslist_empty).map { page.requireView().findViewById<View>(it).isVisible })
    }
}
