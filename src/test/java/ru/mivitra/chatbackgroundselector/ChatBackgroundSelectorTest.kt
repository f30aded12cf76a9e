package ru.mivitra.chatbackgroundselector

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import backend.standin.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mivitra.feature.chat.openChatActivity
import ru.mivitra.life.MainScreen
import ru.mivitra.torronor.appbase.ui.ContactActivity

/**
 * Job: choose a chat wallpaper from the list the server gives (under App: a chat opened from the
 * chats page, its profile from the toolbar, the profile's chat background): the selector lists the
 * server's backgrounds, the one chosen is saved and the selector closes; opened again, it shows the
 * saved one as chosen. One test a class: the plib stand-in's client lives once a JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ChatBackgroundSelectorTest {

    @Test
    fun aChosenBackgroundIsSavedAndShownAsChosen() = with(MainScreen) {
        BackendServer.start() // the backgrounds' file server (tools/run.sh starts it too)
        val (chat, _, screen) = openChatActivity("992900000061", "992900000062")
        generateSequence(chat.findViewById<View>(R.id.title_tv).parent) { it.parent }.filterIsInstance<Toolbar>().first().performClick()
        screen.until("the partner's profile") { screen.activity is ContactActivity && screen.find("contactprofile_layout_functions_chatbackground")?.isShown == true }
        fun open(): RecyclerView {
            screen.step("click:contactprofile_layout_functions_chatbackground")
            var list: RecyclerView? = null
            // the list comes from the stand-in; its last entry is the theme's own background
            screen.until("the server's backgrounds") {
                list = screen.find("chatbackgroundselector_recycler") as RecyclerView?
                list?.adapter?.itemCount == 4 && list?.findViewHolderForAdapterPosition(3) != null
            }
            return list!!
        }
        fun RecyclerView.item(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

        val list = open()
        assertEquals(View.VISIBLE, list.item(3).findViewById<View>(R.id.chatbackgroundselector_item_tv_default).visibility)
        list.item(1).findViewById<View>(R.id.chatbackgroundselector_item_image).performClick()
        screen.idle()
        screen.step("click:chatbackgroundselector_savebutton")
        screen.until("the selector closed") { screen.find("chatbackgroundselector_recycler")?.isShown != true }

        val again = open()
        screen.until("the saved one marked") {
            (0..3).map { again.item(it).findViewById<View>(R.id.chatbackgroundselector_item_check).isEnabled } == listOf(false, true, false, false)
        }
    }
}
