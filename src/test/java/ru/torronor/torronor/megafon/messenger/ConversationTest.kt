package ru.torronor.torronor.megafon.messenger

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.standin.MessengerEndpoints
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.messenger.presentation.ui.activities.ChatActivity
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chats_adapter.ChatAdapter

/** A one-to-one conversation: the chat opens with its history, and a typed message reaches the other user. */
@RunWith(RobolectricTestRunner::class)
class ConversationTest {

    @Test
    fun historyShowsAndATypedMessageIsSent() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000501")
        MessengerEndpoints.sendPrivate("+992900000502", "+992900000501", "Salom!")
        val partner = MessengerEndpoints.keysFor("+992900000502").get("messenger_id").asInt
        val intent = Intent(app, ChatActivity::class.java)
            .putExtra(ChatActivity.INTENT_KEY, partner)
            .putExtra(ChatActivity.FULL_NAME, "Partner")
            .putExtra(ChatActivity.NUMBER_USER, "900000502")
            .putExtra(ChatActivity.AVATAR_URL, "")
            .putExtra(ChatActivity.GROUP_NAME, "null")
            .putExtra(ChatActivity.GROUP_DESCRIPTION, "")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)

        awaitOnClock("the history", { (list.adapter as? ChatAdapter)?.currentList?.map { it.content } }) { "Salom!" in it }
        activity.findViewById<EditText>(R.id.message_edit).setText("Assalom")
        activity.findViewById<View>(R.id.send_keyboard).performClick()
        awaitOnClock("the message on the server", { MessengerEndpoints.privateTexts("+992900000501", "+992900000502").takeIf { "Assalom" in it } })
        assertTrue(activity.findViewById<EditText>(R.id.message_edit).text.isEmpty())
    }
}
