/*
 * Exercises the messenger's chats tab end to end. Users, messages and groups are created on the
 * server through MessengerEndpoints, then a user is signed in, and hub() opens the screen that
 * each test drives through Screen's steps, waits and view lookups. The looper is paused, so each
 * outcome is awaited with until rather than read at once. Rows are mostly read from
 * ChatsListAdapter's currentList instead of laid-out views. Each test uses its own phone numbers,
 * and the event polls are stopped after every test.
 */
package ru.torronor.torronor.megafon.messenger

import android.Manifest
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import androidx.recyclerview.widget.RecyclerView
import backend.standin.MessengerEndpoints
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.Host
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chat_list.ChatsListAdapter
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.ContactsSyncTest
import ru.torronor.torronor.megafon.messenger.presentation.ui.activities.ChatActivity
import ru.torronor.torronor.megafon.pin.until

/** The hub's chats tab lists the chats, a chat's avatar opens full screen, a pull-to-refresh shows a group that another user created, a chat searched for by its number opens, a new chat starts with a phone contact who uses the messenger, a chat is named as the contacts sync sent its partner, a chat deleted from its menu leaves the list, and a group is muted and left from its menu. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ChatsTabTest {

    /**
     * Runs after every test, pass or fail, so polling started by one test does not run on into the
     * next.
     */
    @After
    fun tearDown() = stopTheEventPolls()

    @Test
    fun theChatsAreListedAndOneSearchedForOpens() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000303")
        MessengerEndpoints.sendPrivate("+992900000304", "+992900000303", "Salom!")
        MessengerEndpoints.sendPrivate("+992900000305", "+992900000303", "Xayr!")
        // screen drives the app; nav is the hub's NavController, used to check destinations.
        val (screen, nav) = hub()
        // containsAll, not equality, because other rows may stand beside these.
        screen.until("the chats") { screen.chats().map { it.msg }.containsAll(listOf("Salom!", "Xayr!")) }

        screen.step("click:search_button")
        // The search is a separate destination of the hub's nav graph.
        screen.until("the search") { nav.currentDestination?.id == R.id.searchChatsFragment }
        val list = screen.activity.findViewById<RecyclerView>(R.id.chat_list)
        // The chats' table (ChatDB) is one per process: rows of earlier tests may stand beside these two.
        fun shown() = (list.adapter as ChatsListAdapter).currentList.map { it.msg }
        screen.until("both chats") { shown().containsAll(listOf("Salom!", "Xayr!")) }
        // Only one of the two senders' numbers, +992900000305, contains "0305".
        screen.step("type:search_edit_text=0305")
        // childCount == 1 also waits until the filtered row is laid out, so getChildAt(0) below is
        // that chat's row.
        screen.until("the chat found") { shown() == listOf("Xayr!") && list.childCount == 1 }
        list.getChildAt(0).performClick()
        // The row's click starts ChatActivity from the shown activity, and its INTENT_KEY extra
        // must be the partner's messenger id from the server.
        val chat = shadowOf(screen.shown).nextStartedActivity
        assertEquals(MessengerEndpoints.keysFor("+992900000305").get("messenger_id").asInt, chat.getIntExtra(ChatActivity.INTENT_KEY, 0))
    }

    @Test
    fun aGroupWithALongNameIsFoundByItsName() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerEndpoints.createGroup("+992900000348", "weekend-hikers-348", "Hikers", "+992900000347")
        MessengerSession.signIn(app, "+992900000347")
        val (screen, nav) = hub()
        screen.step("click:search_button")
        screen.until("the search") { nav.currentDestination?.id == R.id.searchChatsFragment }
        val list = screen.activity.findViewById<RecyclerView>(R.id.chat_list)
        // For a group, the row's description holds its shown name.
        fun shown() = (list.adapter as ChatsListAdapter).currentList.map { it.description }
        screen.until("the group") { "Hikers" in shown() }
        // The search text is the start of the second value createGroup was given, not of the name
        // "Hikers" that the list shows.
        screen.step("type:search_edit_text=weekend-hikers")
        screen.until("the group found") { shown() == listOf("Hikers") }
    }

    @Test
    fun aChatsAvatarOpensFullScreen() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000343")
        MessengerEndpoints.sendPrivate("+992900000344", "+992900000343", "Salom, 343!")
        val (screen, nav) = hub()
        // RecyclerView has child views only for rows that are laid out, so the row is scrolled
        // into view before it is looked for among the children.
        screen.step("scroll:Salom, 343!")
        val list = screen.activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Screen.views walks the row's own views, so the match stays within one row.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { Screen.views(it).any { v -> v is TextView && v.text.toString() == "Salom, 343!" } }
        row.findViewById<View>(R.id.user_image).performClick()
        screen.until("the avatar") { nav.currentDestination?.id == R.id.userAvatarFullScreenFragment }
        // The avatar path travels as the destination's argument; for this new user the test
        // expects the default path.
        assertEquals("avatar/default.png", nav.currentBackStackEntry!!.arguments!!.getString("avatar"))
    }

    @Test
    fun aPullToRefreshShowsAGroupThatAnotherUserCreated() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000345")
        MessengerEndpoints.sendPrivate("+992900000346", "+992900000345", "Salom, 345!")
        val (screen, _) = hub()
        screen.until("the chat") { screen.chats().any { it.msg == "Salom, 345!" } }

        // The group is created after the list has loaded, so only a refresh can bring it.
        MessengerEndpoints.createGroup("+992900000346", "group-346", "Team 346", "+992900000345")
        // A finger pulls the list down from its top and lets go.
        val list = screen.activity.findViewById<View>(R.id.refresh)
        // Every event of one gesture shares this down time.
        val down = SystemClock.uptimeMillis()
        // y runs from 10 to 450, and the finger lifts at 450: a pull of 440 pixels, released where
        // it stopped.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_MOVE to 300f,
            MotionEvent.ACTION_MOVE to 450f, MotionEvent.ACTION_UP to 450f).forEach { (action, y) ->
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, list.width / 2f, y, 0).let { list.dispatchTouchEvent(it); it.recycle() }
        }
        // The host draws no frames, so the spinner's move into place (the child beside the list) never ends by itself;
        // it ends here as a frame drawn after it would end it, which starts the refresh.
        val spinner = (list as ViewGroup).let { g -> (0 until g.childCount).map(g::getChildAt).first { it !is RecyclerView } }
        // onAnimationEnd is a protected method declared on View, so it is reached by reflection
        // with its access check turned off.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        // The group has no messages, so it is found by its name.
        screen.until("the group") { screen.chats().any { it.description == "Team 346" } }
    }

    @Test
    fun aNewChatStartsWithAContactWhoUsesTheMessenger() {
        val app = RuntimeEnvironment.getApplication() as App
        // Signing in +992900000307 first makes the phone book's "90 000 03 07" a messenger user;
        // the second sign-in is the user the screens run as.
        MessengerSession.signIn(app, "+992900000307")
        MessengerSession.signIn(app, "+992900000306")
        // Each row holds an id, a number as typed in the phone book, a name and a null fourth
        // value; Aziz's number was never signed in.
        ContactsSyncTest.phoneBook(app, arrayOf<Any?>(1, "90 000 03 07", "Farhod", null), arrayOf<Any?>(2, "93 555 03 06", "Aziz", null))
        val (screen, nav) = hub()
        // The floating button opens the new chat's contact list, checked by its destination below.
        screen.step("click:calls_fab")
        // The server answers with the names that it was sent: a messenger user keeps the phone book's name.
        screen.until("the contacts") { nav.currentDestination?.id == R.id.newChatContactsFragment && screen.find("Farhod") != null }
        // The non-user's row under its letter's header.
        screen.until("the letter header") { screen.find("Aziz") != null && screen.find("a") != null }

        // Picking a messenger user starts a chat with them at once.
        screen.step("click:Farhod")
        val chat = shadowOf(screen.shown).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(MessengerEndpoints.keysFor("+992900000307").get("messenger_id").asInt, chat.getIntExtra(ChatActivity.INTENT_KEY, 0))
    }

    @Test
    fun aChatIsNamedAsTheContactsSyncSentItsPartner() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000309")
        // Farrukh's number matches the sender of the message below.
        ContactsSyncTest.phoneBook(app, arrayOf<Any?>(309, "90 000 03 08", "Farrukh", null))
        MessengerEndpoints.sendPrivate("+992900000308", "+992900000309", "Salom, 309!")
        val (screen, nav) = hub()
        // The contacts are awaited on the new chat's screen, which shows them once synced.
        screen.step("click:calls_fab")
        screen.until("the contacts synced") { nav.currentDestination?.id == R.id.newChatContactsFragment && screen.find("Farrukh") != null }
        // Back on the chats tab, the partner's chat must now carry the phone book's name.
        screen.step("back")
        screen.until("the chat named") { screen.chats().any { it.msg == "Salom, 309!" && it.description == "Farrukh" } }
    }

    @Test
    fun aSearchTypedBeforeItsChatsAreReadShowsThemOnceRead() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000351")
        MessengerEndpoints.sendPrivate("+992900000352", "+992900000351", "Salom, 351!")
        val (screen, _) = hub()
        screen.until("the chat") { screen.chats().any { it.msg == "Salom, 351!" } }

        // the search opens and takes a letter at once, before it has read the stored chats
        screen.find("search_button")!!.performClick()
        ((screen.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).childFragmentManager.executePendingTransactions()
        // executePendingTransactions above commits the search fragment at once, so its field
        // exists and takes the letter before the paused looper lets the fragment read anything.
        screen.activity.findViewById<EditText>(R.id.search_edit_text).setText("S")
        val list = screen.activity.findViewById<RecyclerView>(R.id.chat_list)
        // The letter typed early must not leave the list as it was before the read: once the chats
        // are read, this one appears.
        screen.until("the chats read") { (list.adapter as ChatsListAdapter).currentList.any { it.msg == "Salom, 351!" } }
    }

    @Test
    fun aNewChatsContactsLoadOnceTheirQuestionIsAllowed() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000349")
        ContactsSyncTest.phoneBook(app, arrayOf<Any?>(1, "93 555 03 49", "Dilnoza", null))
        // With the permission denied, the app has to ask for it.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS)
        val (screen, nav) = hub()
        // the chats tab asks for the contacts first: declined there
        screen.until("the chats tab's question") { Host.asked(screen.activity)?.contains(Manifest.permission.READ_CONTACTS) == true }
        // Declining here must not stop the new chat's screen from asking again.
        Host.answer(screen.activity, false)
        screen.step("click:calls_fab")
        screen.until("the new chat's question") { nav.currentDestination?.id == R.id.newChatContactsFragment && Host.asked(screen.activity) != null }
        // Allowed this time, so the contacts must load without reopening the screen.
        Host.answer(screen.activity, true)
        screen.until("the contacts") { screen.find("Dilnoza") != null }
    }

    /** The chats as the list holds them, on screen or not: ChatDB is one per process, so chats of earlier tests, sent in the same second, may stand above these. */
    private fun Screen.chats() = (activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as ChatsListAdapter).currentList

    /** Long-clicks the chat row showing [text], scrolled into view, and picks [item] from its menu. */
    private fun Screen.menu(text: String, item: Int) {
        step("scroll:$text")
        // Once the row is scrolled into view, find locates it; the long click opens the row's
        // popup menu.
        find(text)!!.performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The item's click listener is called directly, as a tap on the item would call it.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
        // Runs the work that the choice posted.
        idle()
    }

    @Test
    fun aNewMessagesChatShowsItsUnreadCountAndIsMutedFromItsMenu() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000301")
        MessengerEndpoints.sendPrivate("+992900000302", "+992900000301", "Salom, 301!")
        val (screen, _) = hub()
        screen.step("scroll:Salom, 301!")
        val list = screen.activity.findViewById<RecyclerView>(R.id.recycler_view)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { Screen.views(it).any { v -> v is TextView && v.text.toString() == "Salom, 301!" } }
        // One message arrived unread, so the row's counter reads 1.
        assertEquals("1", row.findViewById<TextView>(R.id.new_message).text.toString())

        screen.menu("Salom, 301!", R.id.mute)
        // Only the list's own row is checked for muting here.
        screen.until("the chat muted") { screen.chats().single { it.msg == "Salom, 301!" }.isMuted }
    }

    @Test
    fun aGroupIsMutedThenLeftFromItsMenu() {
        val app = RuntimeEnvironment.getApplication() as App
        // +992900000311 creates the group with +992900000310 in it and also writes to them
        // privately, so two chats exist.
        MessengerEndpoints.createGroup("+992900000311", "club-311", "Club", "+992900000310")
        MessengerEndpoints.sendPrivate("+992900000311", "+992900000310", "Salom!")
        MessengerSession.signIn(app, "+992900000310")
        val (screen, _) = hub()
        screen.until("the group") { screen.chats().any { it.description == "Club" } }

        screen.menu("Club", R.id.mute)
        screen.until("the group muted") { screen.chats().any { it.description == "Club" && it.isMuted } }
        // Delete on the group's menu is confirmed in the dialog below, and the group must then
        // leave the list.
        screen.menu("Club", R.id.delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.until("the group gone") { screen.chats().none { it.description == "Club" } }
        // A new MessageViewModel asks the server for the chat list anew instead of reading the
        // screen's rows.
        val fresh = MessageViewModel(app).apply { getChatListReal(hasWallet = false) }
        // Only the private chat's "Salom!" may remain, so leaving the group must have reached the
        // server too.
        assertEquals(listOf("Salom!"), awaitOnClock("the chat list on the server", { fresh.chatListResult.value }).map { it.msg })
    }

    @Test
    fun aChatDeletedFromItsMenuLeavesTheList() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000308")
        MessengerEndpoints.sendPrivate("+992900000309", "+992900000308", "Chay?")
        val (screen, _) = hub()
        screen.until("the chat") { screen.chats().any { it.msg == "Chay?" } }

        screen.menu("Chay?", R.id.delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.until("the chat gone") { screen.chats().none { it.msg == "Chay?" } }
        // Lets 3000 ms more of queued work run, so a later reload that brought the chat back would
        // show.
        screen.idle(3000)
        // find() returns null only if no row holds the message.
        assertEquals(null, screen.chats().find { it.msg == "Chay?" })
    }
}
