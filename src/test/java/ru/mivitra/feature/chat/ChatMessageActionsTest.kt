package ru.mivitra.feature.chat

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.component.MessengerData
import ru.mivitra.component.until
import ru.mivitra.life.MainScreen

/**
 * Job: delete messages in a chat opened from the chats page (under App; Life's chat config deletes
 * through the backend): my sent message deleted for everyone leaves the chat and the partner is
 * told of the chat's change; a received one deleted for me leaves the chat. One test a class: the
 * plib stand-in's client lives once a JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ChatMessageActionsTest {

    @Test
    fun aSentMessageIsDeletedForEveryoneAndAReceivedOneForMe() {
        val app = RuntimeEnvironment.getApplication()
        val phone = MessengerData.phone("992900000072")
        val (host, _) = openChatActivity("992900000071", "992900000072", phone)
        host.findViewById<TextView>(R.id.input_main_text_et).text = "mine"
        until("the send button") { host.findViewById<View>(R.id.input_main_send_iv).takeIf { it.visibility == View.VISIBLE } }.performClick()
        val sentMarks = setOf(R.drawable.chat_ic_msg_sent_24dp, R.drawable.chat_ic_msg_delivered_24dp, R.drawable.chat_ic_msg_read_24dp)
        val mine = until("my message sent") {
            MainScreen.online(app)
            rowWithText(host, "mine")?.takeIf { row -> row.findViewById<ImageView>(R.id.status_iv)?.drawable?.let { shadowOf(it).createdFromResId } in sentMarks }
        }
        fun delete(row: View, choice: String) {
            chooseInMenu(row, app.getString(R.string.chat_delete))
            val dialog = until("the delete question") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL).map { dialog.getButton(it) }
                .single { it.isShown && it.text.toString() == choice }.performClick()
        }

        delete(mine, app.getString(R.string.chat_remove_message_our_message_button))
        until("my message gone") { (rowWithText(host, "mine") == null).takeIf { it } }
        until("the partner told of the chat's change") {
            val indicator = phone.Receive(100)
            (indicator.event && PlibEvent(indicator).isOfType(TorronorAPI_Ind.Chat_ChangeInfo_Ind)).takeIf { it }
        }

        delete(rowWithText(host, "hi there")!!, app.getString(R.string.chat_remove_message_my_income_message_button))
        until("the received message gone") { (rowWithText(host, "hi there") == null).takeIf { it } }
    }
}
