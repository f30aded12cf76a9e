package ru.mivitra.createchat

import android.Manifest
import android.view.ViewGroup
import androidx.work.testing.WorkManagerTestInitHelper
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.cmp.plibwrapper.PlibBackend
import ru.mivitra.component.MessengerData
import ru.mivitra.components.coredata.dao.ContactsDao
import ru.mivitra.components.coredata.dao.PhonesDao
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.PhonesItem
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.life.MainScreen
import ru.mivitra.torronor.appbase.ui.ChatActivity
import ru.torronor.torronor.megafon.app.application.App

/**
 * Job: a one-to-one chat started from the chats page's FAB menu (under App): a phone-book contact
 * who uses the messenger, picked in the contact selector, gets a chat, which opens.
 * One test a class: the plib stand-in's client lives once a JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class StartPrivateChatTest {

    @Test
    fun aPickedContactsChatOpens() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication() as App
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        PlibBackend.get().register("000000000000", "bot") // the app's support bot, which a chat sync asks for
        val me = "992900000083"
        val partner = "992900000084"
        MessengerData.phone(partner)
        signIn(me)
        // the partner in the phone book, as the contacts' sync stores a messenger user
        val koin = StandAloneContext.getKoin().koinContext
        Single.fromCallable {
            val id = koin.get<ContactsDao>().insertContact(ContactsItem(displayName = "Ali", msisdn = partner, isTorronorUser = true, acpContactId = 1L))
            koin.get<PhonesDao>().insertPhone(PhonesItem(id, partner, partner, isPrimary = true, isTorronorUser = true))
        }.subscribeOn(Schedulers.io()).blockingGet()
        val screen = messengerTab()
        val menu = screen.find("menu_fab_life") as ViewGroup
        menu.getChildAt(menu.childCount - 1).performClick()
        screen.step("click:chatlist_fab_menu_private")
        screen.step("click:Ali")
        screen.until("the partner's chat") { online(app); screen.activity is ChatActivity }

        val chatId = screen.activity.intent.getLongExtra(ChatActivity.EXTRA_CHAT_ID, -1)
        val chat = koin.get<ChatInfoProvider>().getChatInfo(chatId).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf(partner), chat.participantsMsisdn)
    }
}
