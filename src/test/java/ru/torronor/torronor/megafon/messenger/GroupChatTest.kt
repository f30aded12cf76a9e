package ru.torronor.torronor.megafon.messenger

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.Screen
import android.provider.ContactsContract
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
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.ContactsSyncTest
import ru.torronor.torronor.megafon.pin.navGraph
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.messenger.presentation.ui.activities.ChatActivity
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/** A group: started from the Chats tab, its members picked from the phone book and named, it opens as a chat, and a member finds it in the chat list; its admin adds and removes members and renames it, and a member leaves (also from the group's screen, opened from the Chats tab). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GroupChatTest {

    @Test
    fun aGroupIsCreatedWithItsMembers() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000902")
        MessengerSession.signIn(app, "+992900000901")
        Robolectric.setupContentProvider(ContactsSyncTest.PhoneBook::class.java, ContactsContract.AUTHORITY)
        ContactsSyncTest.PhoneBook.ROWS.clear()
        ContactsSyncTest.PhoneBook.ROWS += arrayOf<Any?>(1, "90 000 09 02", "Friend", null)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val (screen, nav) = navGraph(R.xml.calls_nav_graph, R.id.callsAndMessengerFragment, Bundle())
        screen.step("click:${app.getString(R.string.chats)}")
        screen.step("click:calls_fab")
        screen.until("the contacts") { screen.find(app.getString(R.string.create_group)) != null }
        screen.step("click:${app.getString(R.string.create_group)}")
        // The server names a contact who uses the messenger by the user's own name (here the number).
        screen.until("the messenger's users") { nav.currentDestination?.id == R.id.createGroupFragment && screen.find("+992900000902") != null }
        screen.step("click:+992900000902")
        screen.step("click:floating_next")
        screen.step("type:edit_name_group=Family")
        screen.step("click:button_done")
        screen.awaitNext()
        val chat = shadowOf(screen.shown).nextStartedActivity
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

    @Test
    fun aMemberLeavesTheGroupFromItsScreen() {
        val app = RuntimeEnvironment.getApplication() as App
        val me = MessengerEndpoints.keysFor("+992900000907")["messenger_id"].asInt
        MessengerSession.signIn(app, "+992900000908")
        MessageViewModel(app).run {
            createStream("[{\"name\": \"group-908\", \"description\": \"Club\"}]", "[$me]")
            awaitOnClock("the group", { createStreamResult.value })
        }
        MessengerEndpoints.sendPrivate("+992900000908", "+992900000907", "Salom!")
        MessengerSession.signIn(app, "+992900000907")
        val (hub, _) = navGraph(R.xml.calls_nav_graph, R.id.callsAndMessengerFragment, Bundle())
        hub.step("click:${app.getString(R.string.chats)}")
        hub.until("the group") { hub.find("Club") != null }
        hub.step("click:Club")
        val screen = Screen(Robolectric.buildActivity(ChatActivity::class.java, shadowOf(hub.shown).nextStartedActivity).setup())
        // The group's name in the chat's toolbar opens its members.
        screen.activity.findViewById<View>(R.id.included_base_messenger_toolbar).findViewById<View>(R.id.container).performClick()
        screen.until("the members") { screen.find("leave_group") != null }
        screen.step("click:leave_group")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val fresh = MessageViewModel(app)
        awaitOnClock("the group left on the server", { fresh.getChatListReal(hasWallet = false); fresh.chatListResult.value }) { chats ->
            chats.none { it.description == "Club" }
        }
    }
}
