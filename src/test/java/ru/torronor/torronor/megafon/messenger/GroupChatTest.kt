/*
 * Drives group-chat flows end to end under Robolectric with a paused main looper. Each test signs
 * phones in through MessengerSession, seeds groups or messages through MessengerEndpoints, then
 * steers the UI with Screen steps and waits with until. membersOf chains three steps: the hub's
 * chat list, the ChatActivity built from the intent that list starts, and the members screen
 * behind the chat's toolbar. Outcomes are read on screen and again from a fresh MessageViewModel
 * polled with awaitOnClock, so they reflect the server rather than the open screen. tearDown has
 * to run after every test.
 */
package ru.torronor.torronor.megafon.messenger

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.UserStreamListAdapter
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.latestPopupList
import backend.standin.MessengerEndpoints
import org.junit.Assert.assertEquals
import org.junit.After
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
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.messenger.presentation.ui.activities.ChatActivity
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel

/** A group: started from the Chats tab, its members picked from the phone book and named, it opens as a chat, and a member finds it in the chat list; a group opens from the list when the phone book is readable; on the group's members screen (from the chat's toolbar) its admin renames it and removes a member, and a member leaves it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GroupChatTest {

    /**
     * JUnit runs this after each test, failed ones too; clearing the view model stores ends the
     * chats' event polls before the next test signs in.
     */
    @After
    fun tearDown() = stopTheEventPolls()

    @Test
    fun aGroupIsCreatedWithItsMembers() {
        val app = RuntimeEnvironment.getApplication() as App
        // The later signIn overwrites the stored messenger keys, token and phone, so +992900000901
        // is the user creating the group here.
        MessengerSession.signIn(app, "+992900000902")
        MessengerSession.signIn(app, "+992900000901")
        // One phone-book row saved under the name "Friend", whose number is +992900000902 without
        // its prefix, grouped as the app shows numbers.
        ContactsSyncTest.phoneBook(app, arrayOf<Any?>(1, "90 000 09 02", "Friend", null))
        val (screen, nav) = hub()
        screen.step("click:calls_fab")
        screen.until("the contacts") { screen.find(app.getString(R.string.create_group)) != null }
        screen.step("click:${app.getString(R.string.create_group)}")
        // The server answers with the names that it was sent: a messenger user keeps the phone book's name.
        screen.until("the messenger's users") { nav.currentDestination?.id == R.id.createGroupFragment && screen.find("Friend") != null }
        screen.step("click:Friend")
        screen.step("click:floating_next")
        screen.step("type:edit_name_group=Family")
        screen.step("click:button_done")
        screen.awaitNext()
        // The chat is not run here: Robolectric records the intent the screen started, and the
        // asserts read its target class and extras.
        val chat = shadowOf(screen.shown).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("Family", chat.getStringExtra(ChatActivity.GROUP_DESCRIPTION))

        // Switching to the other member rebuilds the hub under its keys; nothing is asserted after
        // this, so the test rests on the scroll step finding the "Family" row.
        MessengerSession.signIn(app, "+992900000902")
        val (member, _) = hub()
        member.step("scroll:Family")
    }

    /** Opens the chat of the group named [name] from the hub's Chats tab, then its members from the chat's toolbar. */
    private fun membersOf(app: App, name: String): Screen {
        val (list, _) = hub()
        list.step("scroll:$name")
        list.step("click:$name")
        // setup() takes the recorded intent through create, start and resume, so from here on the
        // chat really runs, unlike in the creation test.
        val screen = Screen(Robolectric.buildActivity(ChatActivity::class.java, shadowOf(list.shown).nextStartedActivity).setup())
        val chat = ViewModelProvider(screen.activity as ChatActivity)[MessageViewModel::class.java]
        // Waits until the chat's MessageViewModel, read from the activity's own store, holds the
        // admin's id before the toolbar is clicked.
        screen.until("the group's admin") { chat.isAdminStreamUserId.value != null }
        // The group's name in the chat's toolbar opens its members.
        screen.activity.findViewById<View>(R.id.included_base_messenger_toolbar).findViewById<View>(R.id.container).performClick()
        return screen
    }

    @Test
    fun theAdminRenamesTheGroupAndRemovesAMemberOnTheMembersScreen() {
        val app = RuntimeEnvironment.getApplication() as App
        val friend = MessengerEndpoints.keysFor("+992900000906")["messenger_id"].asInt
        MessengerSession.signIn(app, "+992900000904")
        // 904 creates the group with 905 and 906; after 906 is removed, the check at the end
        // expects two users in the stream.
        MessengerEndpoints.createGroup("+992900000904", "group-904", "Family 904", "+992900000905", "+992900000906")
        val screen = membersOf(app, "Family 904")
        screen.until("the admin's menu") { screen.find("update_stream") != null }
        screen.step("click:update_stream")
        val items = latestPopupList()
        // Looks the rename item up by its id rather than by a fixed position, so the menu's order
        // does not matter.
        val rename = (0 until items.adapter.count).first { (items.adapter.getItem(it) as MenuItem).itemId == R.id.rename_group }
        items.performItemClick(items.getChildAt(rename), rename, 0)
        screen.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.editText)!!.setText("Family and friends")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val rows = screen.activity.findViewById<RecyclerView>(R.id.rv_all_contacts)
        // Returns the friend's row view, or null. An index of -1 yields null, and a found row is
        // scrolled to but has no view holder until the list lays out, which a later pass of until
        // picks up.
        fun friendsRow() = (rows.adapter as UserStreamListAdapter).currentList.indexOfFirst { it.userId == friend }
            .takeIf { it >= 0 }?.let { rows.scrollToPosition(it); rows.findViewHolderForAdapterPosition(it)?.itemView }
        screen.until("the friend among the members") { friendsRow() != null }
        friendsRow()!!.findViewById<View>(R.id.delete).performClick()
        screen.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.until("the friend removed") { (rows.adapter as UserStreamListAdapter).currentList.none { it.userId == friend } }

        // A view model with no activity, asking the server afresh so the asserts do not read the
        // members screen's own list.
        val admin = MessageViewModel(app)
        admin.getStreamId("group-904")
        val members = awaitOnClock("the members on the server", { admin.allUserStream.value?.map { it.userId } })
        // One pair assertion checks the member count and the new name together.
        assertEquals(2 to "Family and friends", members.size to admin.groupDescription.value)
    }

    @Test
    fun theAdminAddsAMemberFromThePhoneBookOnTheMembersScreen() {
        val app = RuntimeEnvironment.getApplication() as App
        val newcomer = MessengerEndpoints.keysFor("+992900000916")["messenger_id"].asInt
        MessengerSession.signIn(app, "+992900000916")
        // The later signIn makes +992900000914, the group's creator, the current user.
        MessengerSession.signIn(app, "+992900000914")
        ContactsSyncTest.phoneBook(app, arrayOf<Any?>(916, "90 000 09 16", "Newcomer", null))
        MessengerEndpoints.createGroup("+992900000914", "group-914", "Neighbours", "+992900000915")
        val screen = membersOf(app, "Neighbours")
        screen.until("the members") { screen.find("add_user_group") != null }
        screen.step("click:add_user_group")
        // The screen opens as "add members" (not "create group") and lists the phone book's messenger users.
        screen.until("the contacts to add") { screen.find(app.getString(R.string.add_user_group)) != null && screen.find("Newcomer") != null }
        screen.step("click:Newcomer")
        screen.step("click:floating_next")
        val rows = screen.activity.findViewById<RecyclerView>(R.id.rv_all_contacts)
        screen.until("the newcomer among the members") { (rows.adapter as UserStreamListAdapter).currentList.any { it.userId == newcomer } }
    }

    @Test
    fun aGroupOpensFromTheListWhenThePhoneBookIsReadable() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000911")
        // The only phone-book row, for +992900000913, belongs to no member of the group, which has
        // 911 and 912.
        ContactsSyncTest.phoneBook(app, arrayOf<Any?>(913, "90 000 09 13", "Friend", null))
        MessengerEndpoints.createGroup("+992900000911", "group-911", "Cousins", "+992900000912")
        // The chat keeps the group's name (its stream) when the list's names are looked up in the phone book.
        val screen = membersOf(app, "Cousins")
        screen.until("the members") { screen.find("add_user_group") != null }
    }

    @Test
    fun aMemberLeavesTheGroupFromItsScreen() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerEndpoints.createGroup("+992900000908", "group-908", "Club", "+992900000907")
        MessengerEndpoints.sendPrivate("+992900000908", "+992900000907", "Salom!")
        MessengerSession.signIn(app, "+992900000907")
        val screen = membersOf(app, "Club")
        screen.until("the members") { screen.find("leave_group") != null }
        screen.step("click:leave_group")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val fresh = MessageViewModel(app)
        // Each poll asks the server for the chat list again and passes only once no chat is
        // described as "Club"; a null result just keeps it polling.
        awaitOnClock("the group left on the server", { fresh.getChatListReal(hasWallet = false); fresh.chatListResult.value }) { chats ->
            chats.none { it.description == "Club" }
        }
    }
}
