/*
 * Three Robolectric tests drive the messenger main screen's cabinet tab against the in-process
 * backend. Each test starts the backend, signs a subscriber in through Koin and creates a session,
 * blocking until it exists. It then builds MainActivity, switches the bottom navigation to the
 * cabinet, and waits for the bonuses text "250,00" as the sign that the cabinet has loaded. From
 * there one test opens the tariff, one follows Support to the bot's chat, and one requests a usage
 * report confirmed by an SMS code read from the backend's log.
 */
package ru.mivitra.personal_cabinet

import backend.standin.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import backend.standin.MlpcEndpoints
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import java.util.concurrent.TimeUnit
import ru.mivitra.cmp.plibwrapper.PlibBackend
import ru.mivitra.component.domain.interactor.chat.sync.ChatSyncInteractor
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.torronor.appbase.ui.ChatActivity
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mivitra.component.MessengerData
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.life.ui.MainActivity
import ru.torronor.torronor.megafon.R
import ru.mivitra.finances.until
import ru.torronor.torronor.megafon.Screen

/** The messenger main screen's cabinet tab: the subscriber's overview, and a page of the cabinet from it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class CabinetTabTest {

    /** The cabinet tab of the messenger's main screen, signed in as [me]. */
    private fun cabinetTab(me: String): Screen {
        // The same call later serves as the handle to the server's log in the report test.
        BackendServer.start()
        val koin = StandAloneContext.getKoin().koinContext
        MessengerData.signIn(koin, me)
        // blockingGet on the io scheduler waits for the session, so it exists before the activity
        // is built on the next line.
        koin.get<UserSessionProvider>().createSession(me, "session-$me", "device-$me").subscribeOn(Schedulers.io()).blockingGet()
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.idle()
        // Setting selectedItemId switches the tab as a tap on the cabinet item would.
        screen.activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.navigation_cabinet
        // The predicate receives the screen's text dump. For me "992900000331", the dump must
        // contain "+992900000331" and the bonuses view with "250,00".
        screen.until("the cabinet") { it.contains("+$me") && it.contains("#tv_bonuses \"250,00\"") }
        return screen
    }

    @Test
    fun theCabinetTabShowsTheBalancesAndOpensTheTariff() {
        val screen = cabinetTab("992900000331")
        screen.step("click:My tariff")
        // Both the fragment's name and its header text are required, so an empty tariff page does
        // not pass.
        screen.until("the tariff") { it.contains("MyTariffFragment") && it.contains("#mlpc_fragment_my_tariff_main_info_header \"Basic\"") }
    }
}

/** The cabinet tab's Support page: its online support opens the chat with the support bot. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class CabinetSupportTest {

    @Test
    fun onlineSupportOpensTheBotsChat() {
        // the backend knows the app's support bot: a chat sync makes its chat
        PlibBackend.get().register("000000000000", "bot")
        BackendServer.start()
        val koin = StandAloneContext.getKoin().koinContext
        MessengerData.signIn(koin, "992900000333")
        koin.get<UserSessionProvider>().createSession("992900000333", "session-992900000333", "device-992900000333").subscribeOn(Schedulers.io()).blockingGet()
        // Waits up to 30 seconds for the chat sync, which makes the support bot's chat before the
        // cabinet opens.
        koin.get<ChatSyncInteractor>().updateAllChatsByHindex().subscribeOn(Schedulers.io()).blockingAwait(30, TimeUnit.SECONDS)
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.idle()
        screen.activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.navigation_cabinet
        // Unlike cabinetTab, only the bonuses are awaited, not the number.
        screen.until("the cabinet") { it.contains("#tv_bonuses \"250,00\"") }
        screen.step("click:Support")
        screen.until("the support page") { it.contains("SupportFragment") }
        screen.step("click:Online support")
        // The predicate ignores the dump and waits for the current activity to become the chat.
        screen.until("the bot's chat") { screen.activity is ChatActivity }
        // The opened chat must be the bot's chat. A missing extra reads as -1 and fails the
        // comparison.
        assertEquals(koin.get<ChatInfoProvider>().getChatWithBot().subscribeOn(Schedulers.io()).blockingGet().chatId,
            screen.activity.intent.getLongExtra(ChatActivity.EXTRA_CHAT_ID, -1))
    }
}

/** The cabinet tab's usage report: a type, a period and an e-mail, then the SMS code sends it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class CabinetReportTest {

    @Test
    fun aUsageReportIsSentOnceItsSmsCodeIsEntered() {
        BackendServer.start()
        val koin = StandAloneContext.getKoin().koinContext
        MessengerData.signIn(koin, "992900000334")
        koin.get<UserSessionProvider>().createSession("992900000334", "session-992900000334", "device-992900000334").subscribeOn(Schedulers.io()).blockingGet()
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.idle()
        screen.activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.navigation_cabinet
        screen.until("the cabinet") { it.contains("#tv_bonuses \"250,00\"") }
        screen.step("click:Usage report")
        screen.until("the report types") { it.contains("RequestReportFragment") && it.contains("All") }
        screen.step("click:All")
        // Russian chosen (the language choice sets the default locale, the calendar's formats read it)
        java.util.Locale.setDefault(java.util.Locale("ru"))
        // Opens the period calendar. OK accepts its preselected period without picking dates.
        screen.step("click:choose_period_rl")
        screen.step("click:OK")
        screen.step("type:email_tiet=owner@example.com")
        // Either decimal separator is accepted, because the cost's format follows the locale just
        // set.
        screen.until("the report's cost") { it.contains("1,00") || it.contains("1.00") }
        screen.step("click:request_report_btn_active_fl")
        // Polls the backend log for the newest SMS to this number, locking the list while scanning
        // it. substringAfterLast takes the code, e.g. "SMS to 992900000334: code 1234" gives
        // "1234".
        val code = CabinetSession.await("the SMS code", {
            synchronized(BackendServer.start().log) { BackendServer.start().log.lastOrNull { it.startsWith("SMS to 992900000334: code ") } }
        }).substringAfterLast(" ")
        // Pairs the field names with the code's digits: "1234" types 1 into first_digit_et and 4
        // into fourth_digit_et. zip stops at the shorter list, so at most four digits are typed.
        listOf("first", "second", "third", "fourth").zip(code.toList()).forEach { (n, digit) -> screen.step("type:${n}_digit_et=$digit") }
        screen.until("the report sent") { it.contains("OpStatusFragment") }
        // single() fails unless exactly one report was recorded. The text before its first space
        // must be the entered e-mail.
        assertEquals("owner@example.com", MlpcEndpoints.sim("992900000334").reports.single().substringBefore(" "))
    }
}
