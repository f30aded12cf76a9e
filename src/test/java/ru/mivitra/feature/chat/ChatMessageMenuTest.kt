package ru.mivitra.feature.chat

import android.app.AlertDialog as MenuDialog
import android.view.MenuItem
import android.view.View
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Msg_Req
import ru.mivitra.cmp.plibwrapper.PlibBackend
import ru.mivitra.component.MessengerData
import ru.mivitra.life.MainScreen
import ru.torronor.torronor.megafon.Screen
import androidx.work.testing.WorkManagerTestInitHelper
import ru.torronor.torronor.megafon.app.application.App
import ru.mivitra.torronor.appbase.ui.ChatActivity
import android.content.ClipboardManager
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mivitra.component.until
import ru.mivitra.feature.chat.chat.ChatFragment
import ru.mivitra.feature.chat.chat.messages.MessageInfoDialog

/**
 * Job: act on a received message from its menu (ChatActivity, under App): copy it, see its info,
 * report it as spam (the chat closes). One test a class: the plib stand-in's client lives once a JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ChatMessageMenuTest {

    @Test
    fun aReceivedMessageIsCopiedShownAndReportedAsSpam() {
        val app = RuntimeEnvironment.getApplication()
        val (host, _) = openChatActivity("992900000093", "992900000094")
        val received = { rowWithText(host, "hi there")!! }

        chooseInMenu(received(), app.getString(R.string.chat_copy_txt))
        assertEquals("hi there", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        chooseInMenu(received(), app.getString(R.string.chat_information))
        until("the message's info") { host.supportFragmentManager.fragments.filterIsInstance<MessageInfoDialog>().firstOrNull() }

        chooseInMenu(received(), app.getString(R.string.chat_spam))
        until("the spam question") { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until("the chat screen closed") { host.isFinishing.takeIf { it } }
    }
}

/** [me] signed in under App, with [partner]'s first message ("hi there") shown in their chat, opened from the chats page (the screen follows on). */
internal fun openChatActivity(me: String, partner: String, partnerPhone: Client = MessengerData.phone(partner)): Triple<ChatActivity, ChatFragment, Screen> = with(MainScreen) {
    // a WorkManager with App's configuration that runs the work (the chat sync waits for the network in a worker)
    val app = RuntimeEnvironment.getApplication() as App
    WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
    PlibBackend.get().register("000000000000", "bot") // the app's support bot, which a chat sync asks for
    val screen = messengerTab(me)
    partnerPhone.Send(Client.Request(10L, Msg_Req().apply { dnum = me; chat_private = 1; channel = 0; text = "hi there" }))
    screen.until("the chat on the chats page") { online(app); screen.find(partner) != null }
    screen.step("click:$partner")
    screen.until("the partner's message") { screen.activity is ChatActivity && rowWithText(screen.activity, "hi there") != null }
    val host = screen.activity as ChatActivity
    Triple(host, host.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().first(), screen)
}

/** A long press on [row] and [title] chosen from its menu. */
internal fun chooseInMenu(row: View, title: String) {
    row.performLongClick()
    val menu = ShadowAlertDialog.getLatestAlertDialog() as MenuDialog
    val items = (0 until menu.listView.adapter.count).map { (menu.listView.adapter.getItem(it) as MenuItem).title.toString() }
    check(title in items) { "no $title in the menu: $items" }
    shadowOf(menu).clickOnItem(items.indexOf(title))
}
