package ru.mivitra.feature.chat

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mivitra.life.MainScreen
import ru.torronor.torronor.megafon.Screen

/**
 * Job: the chat toolbar. Its "delete chat", once confirmed, closes the chat screen and the chat
 * leaves the chats page. One test a class: the plib stand-in's client lives once a JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ChatToolbarTest {

    @Test
    fun chatDeletedFromTheToolbar() = with(MainScreen) {
        val partner = "992900000074"
        val (host, _, screen) = openChatActivity("992900000073", partner)
        val toolbar = host.findViewById<Toolbar>(R.id.toolbar)
        screen.until("the delete item") { toolbar.menu.findItem(R.id.delete_chat) != null }

        toolbar.menu.performIdentifierAction(R.id.delete_chat, 0)
        screen.until("the delete question") { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        screen.until("the chat screen closed") { host.isFinishing }
        screen.until("the chat gone from the chats page") {
            Screen.views(screen.first.window.decorView).none { it is TextView && it.isShown && it.text.toString() == partner }
        }
    }
}
