package ru.mivitra.feature.chat

import android.app.AlertDialog as MenuDialog
import android.content.Intent
import android.view.MenuItem
import android.view.View
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Msg_Req
import ru.mivitra.cmp.plibwrapper.PlibBackend
import ru.mivitra.component.MessengerData
import ru.mivitra.component.domain.interactor.chat.sync.ChatSyncInteractor
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.life.MainScreen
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
        until("the chat screen closed") { (host.isFinishing || host.supportFragmentManager.fragments.none { it is ChatFragment }).takeIf { it } }
    }
}

/** [me] signed in under App, with [partner]'s first message ("hi there") shown in their chat's ChatActivity. */
internal fun openChatActivity(me: String, partner: String, partnerPhone: Client = MessengerData.phone(partner)): Pair<ChatActivity, ChatFragment> {
    val app = RuntimeEnvironment.getApplication()
    PlibBackend.get().register("000000000000", "bot") // the app's support bot, which a chat sync asks for
    MainScreen.signIn(me)
    partnerPhone.Send(Client.Request(10L, Msg_Req().apply { dnum = me; chat_private = 1; channel = 0; text = "hi there" }))
    val koin = StandAloneContext.getKoin().koinContext
    val chatId = until("the chat") {
        koin.get<ChatSyncInteractor>().updateAllChatsByHindex().subscribeOn(Schedulers.io()).blockingAwait(30, TimeUnit.SECONDS)
        Single.fromCallable { koin.get<ChatInfoProvider>().getAllChatsAsList() }.subscribeOn(Schedulers.io()).blockingGet()
            .singleOrNull { it.isChatBot != true }?.chatId
    }
    val host = Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java).putExtra(ChatActivity.EXTRA_CHAT_ID, chatId)).setup().get()
    val chat = until("the chat screen") { host.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().firstOrNull()?.takeIf { it.view != null } }
    until("the partner's message") { rowWithText(host, "hi there") }
    return host to chat
}

/** A long press on [row] and [title] chosen from its menu. */
internal fun chooseInMenu(row: View, title: String) {
    row.performLongClick()
    val menu = ShadowAlertDialog.getLatestAlertDialog() as MenuDialog
    val items = (0 until menu.listView.adapter.count).map { (menu.listView.adapter.getItem(it) as MenuItem).title.toString() }
    check(title in items) { "no $title in the menu: $items" }
    shadowOf(menu).clickOnItem(items.indexOf(title))
}
