package ru.mivitra.feature.chat

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.math.BigInteger
import java.time.Duration
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Msg_Req
import ru.mivitra.cmp.plibwrapper.PlibBackend
import ru.mivitra.cmp.plibwrapper.Rep_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.Typing_Req
import ru.mivitra.component.MessengerData
import ru.mivitra.life.MainScreen
import ru.mivitra.torronor.appbase.ui.ChatActivity
import ru.torronor.torronor.megafon.app.application.App

/**
 * Job: read a chat opened from the chats page (under App): it shows the newest messages, scrolled
 * up it loads the older page from the backend, the partner's messages are marked read, and the
 * partner's typing shows in the toolbar. One test a class: the plib stand-in's client lives once a JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ChatHistoryTest {

    @Test
    fun olderMessagesLoadOnScrollTheyAreReadAndTypingShows() = with(MainScreen) {
        // a WorkManager with App's configuration that runs the work (the chat sync waits for the network in a worker)
        val app = RuntimeEnvironment.getApplication() as App
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val me = "992900000101"
        val partner = "992900000102"
        PlibBackend.get().register("000000000000", "bot") // the app's support bot, which a chat sync asks for
        PlibBackend.get().register(me, "device-$me")
        val phone = MessengerData.phone(partner)
        // 30 messages while the app is away: a chat sync stores the newest 20
        for (i in 1..30) phone.Send(Client.Request(10L + i, Msg_Req().apply { dnum = me; chat_private = 1; channel = 0; text = "message $i" }))

        val screen = messengerTab(me)
        screen.until("the chat on the chats page") { online(app); screen.find(partner) != null }
        screen.step("click:$partner")
        screen.until("the chat with its newest message") { screen.activity is ChatActivity && rowWithText(screen.activity, "message 30") != null }
        val chat = screen.activity
        val list = screen.find("messages_rv") as RecyclerView
        screen.until("the oldest message, after scrolling up") {
            online(app)
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            rowWithText(chat, "message 1") != null
        }

        screen.until("the partner's last message marked read") {
            val indicator = phone.Receive(100)
            val event = if (indicator.event) PlibEvent(indicator) else null
            event?.isOfType(TorronorAPI_Ind.Rep_Ind) == true && Rep_Ind(event.rawObject).let { it.msg_index == BigInteger.valueOf(30) && it.status >= 4 }
        }

        val chatId = chat.intent.getLongExtra(ChatActivity.EXTRA_CHAT_ID, -1)
        phone.Send(Client.Request(50, Typing_Req().apply { chat_id = BigInteger.valueOf(chatId); dnum = me; chat_private = 1; type = 1 }))
        screen.until("the partner typing") { (screen.find("sub_title_tv") as? TextView)?.text?.toString() == app.getString(R.string.chat_typing_dots) }

        // typing stops and starts again 2 min later: the first start's 3-min reset leaves the second one shown
        val subtitle = { (screen.find("sub_title_tv") as? TextView)?.text?.toString() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        phone.Send(Client.Request(51, Typing_Req().apply { chat_id = BigInteger.valueOf(chatId); dnum = me; chat_private = 1; type = 0 }))
        screen.until("the typing stopped") { subtitle() != app.getString(R.string.chat_typing_dots) }
        phone.Send(Client.Request(52, Typing_Req().apply { chat_id = BigInteger.valueOf(chatId); dnum = me; chat_private = 1; type = 1 }))
        screen.until("the partner typing again") { subtitle() == app.getString(R.string.chat_typing_dots) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70))
        assertEquals(app.getString(R.string.chat_typing_dots), subtitle())
    }
}
