package ru.mivitra.feature.chat

import android.app.AlertDialog
import android.app.Application
import android.view.MenuItem
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import ru.mivitra.component.MessengerData

/**
 * Job: act on a message. A long press on a received message opens its menu; "Delete" removes it
 * from the chat (through the backend's delete and the local store). A class of its own: surefire
 * forks per class and WorkManager starts once per process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.cmp.filemanager.di"])
class ChatMessageActionsTest {

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun receivedMessageDeletedFromItsMenu() {
        val app = RuntimeEnvironment.getApplication()
        val me = "992900000071"
        val partner = "992900000072"
        val phone by lazy { MessengerData.phone(partner) }
        val (koin, host, chatId) = openChat(app, me) { phone }
        assertTrue(MessengerData.awaitTrue(app) { rowWithText(host, "hi there") != null })

        rowWithText(host, "hi there")!!.performLongClick()
        val menu = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val items = (0 until menu.listView.adapter.count).map { (menu.listView.adapter.getItem(it) as MenuItem).title.toString() }
        shadowOf(menu).clickOnItem(items.indexOf(app.getString(R.string.chat_delete)))

        assertTrue("the message is gone: ${shown(koin, host, chatId)}, menu $items",
            MessengerData.awaitTrue(app) { rowWithText(host, "hi there") == null })
    }
}
