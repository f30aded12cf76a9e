package ru.mivitra.feature.chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Msg_Ind
import ru.mivitra.cmp.plibwrapper.Rep_Req
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.Typing_Ind
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.component.MessengerData
import ru.mivitra.life.MainScreen
import ru.mivitra.component.until
import ru.mivitra.torronor.appbase.ui.ChatActivity
import ru.torronor.torronor.megafon.app.application.App

/**
 * Job: write in a chat opened from the chats page, under App: the partner sees my typing and gets the
 * message, and once the partner has read it, it shows as read; then act on it (Life's chat config: editing and resending
 * to the other channel on): it is edited from its menu, and sent again as SMS, which the partner
 * receives over the GSM channel. One test a class: the plib stand-in's client lives once a JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ChatEditAndSmsTest {

    @Test
    fun aSentMessageIsEditedAndSentAgainAsSms() {
        val app = RuntimeEnvironment.getApplication() as App
        val phone = MessengerData.phone("992900000096")
        val (host, _) = openChatActivity("992900000095", "992900000096", phone)

        host.findViewById<TextView>(R.id.input_main_text_et).text = "first text"
        until("my typing at the partner") {
            val indicator = phone.Receive(100)
            (indicator.event && PlibEvent(indicator).let { it.isOfType(TorronorAPI_Ind.Typing_Ind) && Typing_Ind(it.rawObject).type == 1.toShort() }).takeIf { it }
        }
        until("the send button") { host.findViewById<View>(R.id.input_main_send_iv).takeIf { it.visibility == View.VISIBLE } }.performClick()
        val first = receivedBy(host, phone)
        assertEquals("first text", first.text)
        until("the message shown as sent") {
            rowWithText(host, "first text")?.takeIf { row ->
                val status = row.findViewById<ImageView>(R.id.status_iv)?.drawable?.let { shadowOf(it).createdFromResId }
                status == R.drawable.chat_ic_msg_sent_24dp || status == R.drawable.chat_ic_msg_delivered_24dp || status == R.drawable.chat_ic_msg_read_24dp
            }
        }
        phone.Send(Client.Request(20, Rep_Req().apply { chat_id = first.chat_id; chat_private = 1; msg_index = first.msg_index; sm_id = first.sm_id; status = 4 }))
        val read = until("the message shown as read") {
            MainScreen.online(host)
            rowWithText(host, "first text")?.takeIf { row -> row.findViewById<ImageView>(R.id.status_iv)?.drawable?.let { shadowOf(it).createdFromResId } == R.drawable.chat_ic_msg_read_24dp }
        }

        chooseInMenu(read, app.getString(R.string.chat_edit_txt))
        val input = host.findViewById<TextView>(R.id.input_main_text_et)
        until("the message in the input") { input.takeIf { it.text.toString() == "first text" } }.text = "edited text"
        host.findViewById<View>(R.id.input_main_send_iv).performClick()
        val edited = until("the edited message") { rowWithText(host, "edited text") }

        chooseInMenu(edited, app.getString(R.string.chat_send_msg_to_gsm))
        val sms = receivedBy(host, phone)
        assertEquals("edited text" to 1.toShort(), sms.text to sms.channel)
    }

    /** The message that [phone] receives next, while the app's work runs on a device online. */
    private fun receivedBy(host: ChatActivity, phone: Client): Msg_Ind = until("the partner's message") {
        MainScreen.online(host)
        var message: Msg_Ind? = null
        received(phone) { message = it; true }
        message
    }
}
