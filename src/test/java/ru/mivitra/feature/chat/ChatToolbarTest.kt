/*
 * Drives the chat screen's toolbar menu under Robolectric. Each test waits for a menu item to
 * appear on the toolbar, performs it, and presses the positive button of the AlertDialog that
 * follows. It then waits until the chat activity is finishing and no shown TextView on the chats
 * page carries the chat's title. The group test first has a second messenger client create the
 * group with me in it. That client reads indications until the create-group response gives the
 * chat id, then posts a message into the group before the app is looked at.
 */
package ru.mivitra.feature.chat

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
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
import ru.mivitra.torronor.appbase.ui.ContactActivity
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.Screen

/**
 * Job: the chat toolbar. Its "delete chat", once confirmed, closes the chat screen and the chat
 * leaves the chats page. One test a class: the plib stand-in's client lives once a JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ChatToolbarTest {

    @Test
    fun chatDeletedFromTheToolbar() = with(MainScreen) {
        // The partner's number is also the text that the last wait looks for on the chats page.
        val partner = "992900000074"
        // Of the three parts that openChatActivity gives, the first is the chat activity holding
        // the toolbar. The third is the screen whose until and first window are used below.
        val (host, _, screen) = openChatActivity("992900000073", partner)
        val toolbar = host.findViewById<Toolbar>(R.id.toolbar)
        // performIdentifierAction does nothing for an id the menu does not hold, so the item must
        // be present before the next line.
        screen.until("the delete item") { toolbar.menu.findItem(R.id.delete_chat) != null }

        toolbar.menu.performIdentifierAction(R.id.delete_chat, 0)
        // Waiting until the latest dialog is an AlertDialog keeps the cast on the next line from
        // failing on an older or absent dialog.
        screen.until("the delete question") { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // isFinishing turns true once finish has been called, before the activity is destroyed.
        screen.until("the chat screen closed") { host.isFinishing }
        screen.until("the chat gone from the chats page") {
            // Only shown TextViews count, so a hidden view with the same text does not hold the
            // wait open.
            Screen.views(screen.first.window.decorView).none { it is TextView && it.isShown && it.text.toString() == partner }
        }
    }
}

/**
 * Job: the group chat toolbar: a group that another user made with me, opened from the chats page,
 * opens its profile; left once confirmed, the chat screen closes and the group leaves the chats page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ChatLeaveGroupTest {

    @Test
    fun aGroupIsLeftFromTheToolbar() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication() as App
        // Sets up WorkManager for tests with the app's own configuration before anything in the
        // app schedules work.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        PlibBackend.get().register("000000000000", "bot") // the app's support bot, which a chat sync asks for
        val me = "992900000077"
        // The screen returned is the chats page that the later waits search for the group's name.
        val screen = messengerTab(me)
        val owner = MessengerData.phone("992900000078")
        // The owner creates a group named Team whose listed numbers hold only me.
        owner.Send(Client.Request(10, Chat_CreateGroup_Req().apply { name = "Team"; numbers = StringVector().apply { add(me) } }))
        val group = until("the group made") {
            // Each pass waits up to 100 for one indication. Only an event of the create-group
            // response type yields the chat id; anything else gives null and the wait goes on.
            val indicator = owner.Receive(100)
            val event = if (indicator.event) PlibEvent(indicator) else null
            event?.takeIf { it.isOfType(TorronorAPI_Ind.Chat_CreateGroup_Rsp) }?.let { Chat_CreateGroup_Rsp(it.rawObject).chat_id }
        }
        // The owner's message goes into the group by the chat_id received above, before the app's
        // chats page is searched for the group.
        owner.Send(Client.Request(11, Msg_Req().apply { chat_id = group; chat_private = 0; channel = 0; text = "welcome" }))
        // online(app) runs before each look at the page, so it is repeated for as long as the
        // group is missing.
        screen.until("the group on the chats page") { online(app); screen.find("Team") != null }
        screen.step("click:Team")
        var toolbar: Toolbar? = null
        screen.until("the leave item") {
            // screen.activity changes as activities start, so the toolbar is taken only while a
            // ChatActivity is on top.
            toolbar = (screen.activity as? ChatActivity)?.findViewById(R.id.toolbar)
            toolbar?.menu?.findItem(R.id.leave_group_and_delete_chat) != null
        }
        // The chat activity is kept here, because opening the profile makes screen.activity the
        // ContactActivity.
        val host = screen.activity
        // The toolbar found for the chat is used after the profile opens as well; its activity
        // stays underneath.
        toolbar!!.menu.performIdentifierAction(R.id.profile, 0)
        screen.until("the group's profile") { screen.activity is ContactActivity }

        // The leave item is performed on the chat's toolbar while the profile is on top. The
        // finish checked below is the chat activity's, the one kept as host.
        toolbar!!.menu.performIdentifierAction(R.id.leave_group_and_delete_chat, 0)
        screen.until("the leave question") { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        screen.until("the chat screen closed") { host.isFinishing }
        screen.until("the group gone from the chats page") {
            // Repeated on each pass, as while waiting for the group to appear.
            online(app)
            Screen.views(screen.first.window.decorView).none { it is TextView && it.isShown && it.text.toString() == "Team" }
        }
    }
}
