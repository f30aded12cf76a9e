package ru.mivitra.feature.chat

import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Msg_Req
import ru.mivitra.component.MessengerData
import ru.mivitra.life.MainScreen
import ru.mivitra.torronor.appbase.ui.ChatActivity
import ru.torronor.torronor.megafon.app.application.App

/**
 * Job: the chat bot's buttons (under App): the bot's message "text##button|button" opened from the
 * chats page shows its text and its buttons; a tapped button is sent to the bot as a message. One
 * test a class: the plib stand-in's client lives once a JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ChatBotTest {

    @Test
    fun aBotButtonIsSentToTheBot() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication() as App
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val me = "992900000105"
        val bot = MessengerData.phone("000000000000") // Life's chat bot (its BotConfig)
        val screen = messengerTab(me)
        bot.Send(Client.Request(10, Msg_Req().apply { dnum = me; chat_private = 1; channel = 0; text = "How can I help?##Balance|Tariffs" }))
        screen.until("the bot's chat on the chats page") { online(app); screen.find("How can I help?") != null }
        screen.step("click:How can I help?")
        screen.until("the bot's buttons") { screen.activity is ChatActivity && screen.find("Tariffs") != null && screen.find("Balance") != null }
        screen.step("click:Balance")
        screen.until("the button's text at the bot") {
            online(app)
            var text: String? = null
            received(bot) { text = it.text; true }
            text == "Balance"
        }
    }
}
