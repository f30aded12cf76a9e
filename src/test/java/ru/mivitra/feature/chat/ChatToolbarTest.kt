package ru.mivitra.feature.chat

import android.app.Application
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mivitra.component.MessengerData
import ru.mivitra.components.coredata.provider.ChatInfoProvider

/**
 * Job: the chat toolbar. Its "delete chat", once confirmed, closes the chat screen and the chat
 * leaves the store. A class of its own: surefire forks per class and WorkManager starts once per
 * process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.cmp.filemanager.di"])
class ChatToolbarTest {

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun chatDeletedFromTheToolbar() {
        val app = RuntimeEnvironment.getApplication()
        val me = "992900000073"
        val partner = "992900000074"
        val phone by lazy { MessengerData.phone(partner) }
        val (koin, host, chatId) = openChat(app, me) { phone }
        val toolbar = host.findViewById<Toolbar>(R.id.toolbar)
        assertTrue(MessengerData.awaitTrue(app) { toolbar.menu.findItem(R.id.delete_chat) != null })

        toolbar.menu.performIdentifierAction(R.id.delete_chat, 0)
        MessengerData.awaitTrue(app) { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue("the screen closes", MessengerData.awaitTrue(app) { host.chatDeleted })
        assertTrue("the chat leaves the store", MessengerData.awaitTrue(app) {
            Single.fromCallable { koin.get<ChatInfoProvider>().getAllChatsAsList() }.subscribeOn(Schedulers.io()).blockingGet()
                .none { it.chatId == chatId && !it.isDeleted }
        })
    }
}
