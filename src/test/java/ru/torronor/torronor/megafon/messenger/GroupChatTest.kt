package ru.torronor.torronor.megafon.messenger

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import backend.standin.MessengerEndpoints
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.common.viewmodels.ContactsViewModel
import ru.torronor.torronor.megafon.calls.data.models.ContactWithLetter
import ru.torronor.torronor.megafon.messenger.presentation.ui.activities.ChatActivity
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/** A group: named with its members picked, it opens as a chat, and a member finds it in the chat list; its admin adds and removes members and renames it, and a member leaves. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GroupChatTest {

    @Test
    fun aGroupIsCreatedWithItsMembers() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000902")
        MessengerSession.signIn(app, "+992900000901")
        val member = MessengerEndpoints.keysFor("+992900000902").get("messenger_id").asInt

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Life)
        controller.setup()
        ViewModelProvider(controller.get())[ContactsViewModel::class.java].selectedContacts.value =
            mutableListOf(ContactWithLetter(id = "1", name = "Friend", messengerId = member, isLife = true))
        val host = NavHostFragment()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.run { graph = navInflater.inflate(R.xml.calls_nav_graph).apply { setStartDestination(R.id.groupSelectedUsersFragment) } }
        val screen = Screen(controller).apply { idle() }

        screen.step("type:edit_name_group=Family")
        screen.step("click:button_done")
        screen.awaitNext()
        val chat = shadowOf(controller.get()).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("Family", chat.getStringExtra(ChatActivity.GROUP_DESCRIPTION))

        MessengerSession.signIn(app, "+992900000902")
        val model = MessageViewModel(app)
        model.getChatListReal(hasWallet = false)
        val group = awaitOnClock("the member's chat list", { model.chatListResult.value?.singleOrNull() })
        assertEquals("Family", group.description)
    }

    @Test
    fun theAdminManagesTheGroupAndAMemberLeaves() {
        val app = RuntimeEnvironment.getApplication() as App
        val (member, friend) = listOf("+992900000905", "+992900000906").map {
            MessengerSession.signIn(app, it)
            MessengerEndpoints.keysFor(it).get("messenger_id").asInt
        }
        MessengerSession.signIn(app, "+992900000904")
        val admin = MessageViewModel(app)
        val name = "group-904"
        fun MessageViewModel.members(count: Int): List<Int> {
            allUserStream.value = null
            getStreamId(name)
            return awaitOnClock("$count members", { allUserStream.value?.map { it.userId } }) { it.size == count }
        }
        admin.createStream("[{\"name\": \"$name\", \"description\": \"Family\"}]", "[$member]")
        awaitOnClock("the group", { admin.createStreamResult.value?.takeIf { it.result == "success" } })
        admin.subscribeStream("[{\"name\": \"$name\"}]", "[$friend]")
        awaitOnClock("the friend added", { admin.subscribeResult.value })
        assertEquals(3, admin.members(3).size)

        admin.updateStreamName(admin.streamId!!, "Family and friends")
        awaitOnClock("the new name", { admin.updateStreamNameResult.value })
        admin.deleteUserFromStream("[\"$name\"]", "[$friend]")
        awaitOnClock("the friend removed", { admin.deleteUserFromStreamResult.value })
        assertEquals(false, friend in admin.members(2))
        assertEquals("Family and friends", admin.groupDescription.value)

        MessengerSession.signIn(app, "+992900000905")
        val leaving = MessageViewModel(app)
        val prefs = EncryptedPrefs.getInstance(app)
        leaving.unsubscribeStream("[\"$name\"]", "[\"${prefs.messengerLogin}@${prefs.messengerDomain}\"]")
        awaitOnClock("the member gone", { leaving.unsubscribeResult.value })
        MessengerSession.signIn(app, "+992900000904")
        assertEquals(false, member in MessageViewModel(app).members(1))
    }
}
