package ru.mivitra.createchat

import android.Manifest
import android.view.ViewGroup
import android.widget.TextView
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
import org.robolectric.shadows.ShadowToast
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
 * Job: a group chat created from the chats page's FAB menu (under App): refused, with the reasons,
 * without a name and participants; with a name and a phone-book contact chosen in the contact
 * selector it is made, kept and opened. One test a class: the plib stand-in's client lives once a JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class CreateGroupChatTest {

    @Test
    fun aGroupIsCreatedWithANameAndParticipants() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication() as App
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        PlibBackend.get().register("000000000000", "bot") // the app's support bot, which a chat sync asks for
        val me = "992900000041"
        val member = "992900000042"
        MessengerData.phone(member)
        signIn(me)
        // the member in the phone book, as the contacts' sync stores a messenger user
        val koin = StandAloneContext.getKoin().koinContext
        Single.fromCallable {
            val id = koin.get<ContactsDao>().insertContact(ContactsItem(displayName = "Ali", msisdn = member, isTorronorUser = true, acpContactId = 1L))
            koin.get<PhonesDao>().insertPhone(PhonesItem(id, member, member, isPrimary = true, isTorronorUser = true))
        }.subscribeOn(Schedulers.io()).blockingGet()
        val screen = messengerTab()
        val menu = screen.find("menu_fab_life") as ViewGroup
        menu.getChildAt(menu.childCount - 1).performClick()
        screen.step("click:chatlist_fab_menu_group")

        screen.step("click:createchat_group_layout_toolbar_accept")
        screen.until("the reasons") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("— Enter the group\'s name\n— Add at least one participant", ShadowToast.getTextOfLatestToast())

        screen.step("type:createchat_group_layout_name=Football")
        screen.step("wait:1500") // the name is taken after a 750 ms pause in typing
        screen.step("click:createchat_group_layout_addparticipant")
        screen.step("click:Ali")
        screen.step("click:contactselector_layout_toolbar_accept")
        screen.until("the member added") { (screen.find("createchat_group_layout_participants_header") as TextView?)?.text?.toString() == "2 participants" }
        screen.step("click:createchat_group_layout_toolbar_accept")
        screen.until("the group's chat") { screen.activity is ChatActivity }

        val chatId = screen.activity.intent.getLongExtra(ChatActivity.EXTRA_CHAT_ID, -1)
        val chat = koin.get<ChatInfoProvider>().getChatInfo(chatId).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals("Football", chat.chatTitle)
        assertEquals(listOf(member), chat.participantsMsisdn)
    }
}
