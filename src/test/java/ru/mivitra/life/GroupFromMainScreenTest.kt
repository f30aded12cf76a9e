package ru.mivitra.life

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import io.reactivex.schedulers.Schedulers
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.component.MessengerData
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.torronor.appbase.ui.ChatActivity
import ru.mivitra.torronor.appbase.ui.ContactActivity
import ru.torronor.torronor.megafon.R

/** Job: a group's profile opened from the main screen: the group on the chats page, its chat, the toolbar menu's profile. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class GroupFromMainScreenTest {

    @Test
    fun aGroupsProfileOpensFromItsChatOnTheChatsPage() = with(MainScreen) {
        val me = "992900000085"
        signIn(me)
        // the group on the backend and stored, as after a chat sync
        val koin = StandAloneContext.getKoin().koinContext
        MessengerData.phone("992900000086")
        val chatId = koin.get<TorronorBackend.ChatService>().chatCreateGroup("Friends", listOf("992900000086"), null)
            .subscribeOn(Schedulers.io()).blockingGet()
        koin.get<ChatInfoProvider>().createChat(ChatInfo(chatId, ChatType.GROUP, "Friends", participantsMsisdn = listOf(me, "992900000086")), true)
            .subscribeOn(Schedulers.io()).blockingAwait()

        val screen = messengerTab()
        screen.step("click:Friends")
        screen.until("the group's chat") { screen.activity is ChatActivity }
        var toolbar: Toolbar? = null
        screen.until("the chat's menu") {
            toolbar = screen.find("title_tv")?.let { generateSequence(it.parent) { p -> p.parent }.filterIsInstance<Toolbar>().firstOrNull() }
            toolbar?.menu?.findItem(R.id.profile) != null
        }
        toolbar!!.menu.performIdentifierAction(R.id.profile, 0)
        screen.until("the group's profile") {
            screen.activity is ContactActivity && (screen.find("contactprofile_layout_name") as? EditText)?.text?.toString() == "Friends"
        }
    }
}
