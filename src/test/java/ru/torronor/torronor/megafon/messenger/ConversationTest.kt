package ru.torronor.torronor.megafon.messenger

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.standin.BackendServer
import backend.standin.MessengerEndpoints
import org.junit.Assert.assertTrue
import androidx.appcompat.widget.SearchView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.messenger.presentation.ui.activities.ChatActivity
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chats_adapter.ChatAdapter
import ru.torronor.torronor.megafon.utills.file.RealPathFile
import java.io.File

/** A one-to-one conversation: history, a typed message, a search in it, a file sent; a non-user is reached by paid SMS. */
@RunWith(RobolectricTestRunner::class)
class ConversationTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    /** The chat with [number] as the chat list or the contacts open it. */
    private fun chat(number: String, isLife: Boolean = true): Activity {
        val partner = if (isLife) MessengerEndpoints.keysFor("+992$number").get("messenger_id").asInt else 0
        val intent = Intent(app, ChatActivity::class.java)
            .putExtra(ChatActivity.INTENT_KEY, partner)
            .putExtra(ChatActivity.FULL_NAME, "Partner")
            .putExtra(ChatActivity.NUMBER_USER, number)
            .putExtra(ChatActivity.AVATAR_URL, "")
            .putExtra(ChatActivity.GROUP_NAME, "null")
            .putExtra(ChatActivity.GROUP_DESCRIPTION, "")
            .putExtra(ChatActivity.IS_LIFE, isLife)
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
    }

    @Test
    fun historyShowsAndATypedMessageIsSent() {
        MessengerSession.signIn(app, "+992900000501")
        MessengerEndpoints.sendPrivate("+992900000502", "+992900000501", "Salom!")
        val activity = chat("900000502")
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)

        awaitOnClock("the history", { (list.adapter as? ChatAdapter)?.currentList?.map { it.content } }) { "Salom!" in it }
        activity.findViewById<EditText>(R.id.message_edit).setText("Assalom")
        activity.findViewById<View>(R.id.send_keyboard).performClick()
        awaitOnClock("the message on the server", { MessengerEndpoints.privateTexts("+992900000501", "+992900000502").takeIf { "Assalom" in it } })
        assertTrue(activity.findViewById<EditText>(R.id.message_edit).text.isEmpty())
    }

    @Test
    fun aChosenFileIsUploadedAndSentAsItsLink() {
        MessengerSession.signIn(app, "+992900000503")
        MessengerSession.signIn(app, "+992900000504")
        val activity = chat("900000503") as ChatActivity
        val file = File(app.cacheDir, "report.pdf").apply { writeText("quarterly report") }
        // As the attachment sheet hands a picked file to the send screen.
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        nav.navigate(R.id.sendPhotoDialog, Bundle().apply {
            putString("uri", RealPathFile.getUriFromFile(file, app).toString())
            putBoolean("file", true)
            putString("name", file.name)
            putLong("size", file.length())
        })
        awaitOnClock("the send screen", { activity.findViewById<View>(R.id.send) })
        activity.findViewById<View>(R.id.send).performClick()
        awaitOnClock("the file's link on the server", {
            MessengerEndpoints.privateTexts("+992900000504", "+992900000503").singleOrNull { it.startsWith("https://messenger.example/user_uploads/") && it.endsWith("report.pdf") }
        })
    }

    @Test
    fun aNonUserIsReachedByPaidSms() {
        MessengerSession.signIn(app, "+992900000505")
        val activity = chat("900000599", isLife = false)
        activity.findViewById<EditText>(R.id.message_edit).setText("Call me")
        activity.findViewById<View>(R.id.send_keyboard).performClick()
        // The charge is shown first; the SMS goes only once it is accepted.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val log = BackendServer.start().log
        awaitOnClock("the SMS", { synchronized(log) { log.lastOrNull { it == "SMS from +992900000505 to 900000599: Call me" } } })
    }

    @Test
    fun aSearchInTheChatCountsTheMatchingMessages() {
        MessengerSession.signIn(app, "+992900000507")
        for (text in listOf("Salom, dust!", "Ertaga biyo", "Salom aleikum")) MessengerEndpoints.sendPrivate("+992900000508", "+992900000507", text)
        val activity = chat("900000508")
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        awaitOnClock("the history", { (list.adapter as? ChatAdapter)?.currentList?.map { it.content } }) { "Salom aleikum" in it }

        val search = activity.findViewById<SearchView>(R.id.search)
        search.isIconified = false
        search.setQuery("salom", true)
        awaitOnClock("the count of matches", { activity.findViewById<TextView>(R.id.search_counter_size).text?.toString() }) { it == "2" }
    }
}
