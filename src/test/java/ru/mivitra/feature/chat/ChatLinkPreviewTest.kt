package ru.mivitra.feature.chat

import android.content.Intent
import android.widget.TextView
import androidx.work.testing.WorkManagerTestInitHelper
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Msg_Req
import ru.mivitra.cmp.plibwrapper.PlibBackend
import ru.mivitra.component.MessengerData
import ru.mivitra.life.MainScreen
import ru.mivitra.torronor.appbase.ui.ChatActivity
import ru.torronor.torronor.megafon.app.application.App

/**
 * Job: a link's preview (under App): a received link, in a chat opened from the chats page, shows
 * its address and the title of its page; tapped, it opens in the browser. The page is served here,
 * standing for the web site. One test a class: the plib stand-in's client lives once a JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ChatLinkPreviewTest {

    @Test
    fun aLinkShowsItsPagesTitleAndOpens() = with(MainScreen) {
        val site = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val page = "<html><head><title>Tea shop</title></head><body>Green tea</body></html>".toByteArray()
                exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
                exchange.sendResponseHeaders(200, page.size.toLong())
                exchange.responseBody.use { it.write(page) }
            }
            start()
        }
        try {
            val app = RuntimeEnvironment.getApplication() as App
            WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
            val me = "992900000107"
            val partner = "992900000108"
            val url = "http://127.0.0.1:${site.address.port}/shop"
            PlibBackend.get().register("000000000000", "bot") // the app's support bot, which a chat sync asks for
            val screen = messengerTab(me)
            MessengerData.phone(partner).Send(Client.Request(10, Msg_Req().apply { dnum = me; chat_private = 1; channel = 0; text = url }))
            screen.until("the chat on the chats page") {
                online(app)
                screen.find(partner) != null
            }
            // tapped again if the list changed under the tap (the bot's chat comes in the same sync)
            screen.until("the chat") { screen.activity is ChatActivity || run { screen.find(partner)?.let { screen.step("click:$partner") }; false } }
            val chat = screen.activity
            val link = { rows(chat).firstNotNullOfOrNull { it.findViewById<TextView?>(R.id.body_url_link) } }
            screen.until("the link with its page's title") { link()?.text?.toString() == "Tea shop" }

            generateSequence(link()?.parent as? android.view.View) { it.parent as? android.view.View }.first { it.id == R.id.msg_container_cv }.performClick()
            screen.idle()
            val browser = shadowOf(chat).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to url, browser?.action to browser?.dataString)
        } finally {
            site.stop(0)
        }
    }
}
