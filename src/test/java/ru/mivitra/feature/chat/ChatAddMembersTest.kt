package ru.mivitra.feature.chat

import android.Manifest
import androidx.work.testing.WorkManagerTestInitHelper
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.koin.standalone.StandAloneContext
import org.robolectric.Shadows.shadowOf
import ru.mivitra.cmp.plibwrapper.Chat_Delete_Req
import ru.mivitra.components.coredata.dao.ContactsDao
import ru.mivitra.components.coredata.dao.PhonesDao
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.PhonesItem
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.Chat_CreateGroup_Req
import ru.mivitra.cmp.plibwrapper.Chat_CreateGroup_Rsp
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Msg_Req
import ru.mivitra.cmp.plibwrapper.PlibBackend
import ru.mivitra.cmp.plibwrapper.StringVector
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.component.MessengerData
import ru.mivitra.component.until
import ru.mivitra.life.MainScreen
import ru.mivitra.torronor.appbase.ui.ChatActivity
import ru.torronor.torronor.megafon.app.application.App

/**
 * Job: add members to a group: a group whose other member has left offers "add a participant" in
 * the chat; a phone-book contact picked in the contact selector joins it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ChatAddMembersTest {

    @Test
    fun aContactIsAddedToTheGroup() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication() as App
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        PlibBackend.get().register("000000000000", "bot") // the app's support bot, which a chat sync asks for
        val me = "992900000085"
        val member = "992900000087"
        MessengerData.phone(member)
        signIn(me)
        val koin = StandAloneContext.getKoin().koinContext
        val screen = messengerTab()
        // another user makes a group with me, writes, and leaves it
        val owner = MessengerData.phone("992900000086")
        owner.Send(Client.Request(10, Chat_CreateGroup_Req().apply { name = "Team"; numbers = StringVector().apply { add(me) } }))
        val group = until("the group made") {
            val indicator = owner.Receive(100)
            val event = if (indicator.event) PlibEvent(indicator) else null
            event?.takeIf { it.isOfType(TorronorAPI_Ind.Chat_CreateGroup_Rsp) }?.let { Chat_CreateGroup_Rsp(it.rawObject).chat_id }
        }
        owner.Send(Client.Request(11, Msg_Req().apply { chat_id = group; chat_private = 0; channel = 0; text = "welcome" }))
        owner.Send(Client.Request(12, Chat_Delete_Req().apply { chat_id = group }))
        screen.until("the group on the chats page") { online(app); screen.find("Team") != null }
        screen.step("click:Team")
        screen.until("the offer to add a participant") { online(app); screen.activity is ChatActivity && screen.find("input_add_participant_if_chat_is_one_person")?.isShown == true }

        // the new member in the phone book, as the contacts' sync stores a messenger user; stored only now:
        // stored before the messenger opened, it was gone from the store by now (the device's phone book lacks it)
        Single.fromCallable {
            val id = koin.get<ContactsDao>().insertContact(ContactsItem(displayName = "Ali", msisdn = member, isTorronorUser = true, acpContactId = 1L))
            koin.get<PhonesDao>().insertPhone(PhonesItem(id, member, member, isPrimary = true, isTorronorUser = true))
        }.subscribeOn(Schedulers.io()).blockingGet()
        screen.step("click:input_add_participant_if_chat_is_one_person")
        screen.until("the contact selector") { screen.find("Ali") != null }
        screen.step("click:Ali")
        screen.step("click:contactselector_layout_toolbar_accept")
        val chatId = screen.activity.intent.getLongExtra(ChatActivity.EXTRA_CHAT_ID, -1)
        screen.until("the member in the group") {
            koin.get<ChatInfoProvider>().getChatInfo(chatId).subscribeOn(Schedulers.io()).blockingGet().participantsMsisdn.orEmpty().contains(member)
        }
    }
}
