/*
 * Tests three features of the signed-in home page. The balance test waits for the balance text,
 * taps top-up, and checks that the in-app browser loaded the payment link resource. The support
 * test registers a bot with the backend, syncs chats, and then expects the support button to open
 * a chat whose ID matches the bot chat. The tap hint test walks four hints in order and records
 * their titles, then expects the hints to be stored as played.
 */
package ru.mivitra.life

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import com.getkeepsafe.taptargetview.TapTargetView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import ru.mivitra.calllog.ui.taphints.TapHintsGenerations
import ru.mivitra.cmp.plibwrapper.PlibBackend
import ru.mivitra.component.domain.interactor.chat.sync.ChatSyncInteractor
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.life.ui.MainActivity
import ru.mivitra.torronor.appbase.ui.ChatActivity
import ru.mivitra.torronor.appbase.ui.browser.BrowserActivity
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen

/** Job: the home page shows the account's balance (the SIM's, as the cabinet shows it); its top-up opens the payment page in the in-app browser. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class HomeBalanceTest {

    @Test
    fun theHomePageShowsTheBalanceAndTopUpOpensThePaymentPage() = with(MainScreen) {
        // Signing in before the activity is built means the screen starts with a session.
        signIn("992900000063")
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.until("the balance") { (screen.find("home_page_balance_text_view") as? TextView)?.text?.toString() == "Balance: 100.00" }
        screen.step("click:home_page_balance_top_up")
        screen.until("the browser") { screen.activity is BrowserActivity }
        val page = RuntimeEnvironment.getApplication().getString(R.string.mlpc_fragment_general_score_category_replenish_an_account_link)
        // The shadow WebView reports the last URL loaded, which must equal the string resource
        // exactly.
        assertEquals(page, shadowOf(screen.activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}

/** Job: the home page's support button opens the chat with the support bot. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class SupportBotTest {

    @Test
    fun theSupportButtonOpensTheBotsChat() = with(MainScreen) {
        // the backend knows the app's support bot: a chat sync makes its chat
        PlibBackend.get().register("000000000000", "bot")
        signIn("992900000064")
        val koin = StandAloneContext.getKoin().koinContext
        // The sync waits at most 30 s, and its result is not checked here; the bot lookup below
        // depends on the chat it creates.
        koin.get<ChatSyncInteractor>().updateAllChatsByHindex().subscribeOn(Schedulers.io()).blockingAwait(30, TimeUnit.SECONDS)
        // The bot's chat ID is read before the screen starts so it can be compared with the
        // ChatActivity intent.
        val bot = koin.get<ChatInfoProvider>().getChatWithBot().subscribeOn(Schedulers.io()).blockingGet().chatId

        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.until("the home page") { screen.find("support_bot_btn_ff") != null }
        screen.step("click:support_bot_btn_ff")
        screen.until("the bot's chat") { screen.activity is ChatActivity }
        // The default of -1 means a missing extra fails the comparison.
        assertEquals(bot, screen.activity.intent.getLongExtra(ChatActivity.EXTRA_CHAT_ID, -1))
    }
}

/** Job: the home page's tap hints, one per bottom tab in turn, each stepped on by a tap inside its circle; once all are seen they are kept as played. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class HomeTapHintsTest {

    @Test
    fun theTabHintsStepOnATapInsideTheirCircle() = with(MainScreen) {
        signIn("992900000065")
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        val decor = screen.activity.window.decorView as ViewGroup
        // Hints are searched among the decor view's direct children; the last one added is taken,
        // or null when none is shown.
        val hint = { (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<TapTargetView>().lastOrNull() }
        val titles = mutableListOf<String>()
        var last: TapTargetView? = null
        repeat(4) {
            // Each round waits until the previous hint has left the window and a new one reports
            // its private isInteractable flag, so the same hint is not tapped twice.
            screen.until("tap hint ${it + 1}") { last?.isAttachedToWindow != true && hint().let { h -> h != null && ReflectionHelpers.getField<Boolean>(h, "isInteractable") } }
            val h = hint()!!
            titles += ReflectionHelpers.getField<CharSequence>(h, "title").toString()
            val bounds = ReflectionHelpers.getField<android.graphics.Rect>(h, "targetBounds")
            val now = SystemClock.uptimeMillis()
            // The down event lands on the exact center of the target bounds, which puts the touch
            // inside the circle before the click is performed.
            h.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bounds.exactCenterX(), bounds.exactCenterY(), 0))
            h.performClick()
            last = h
        }
        val app = RuntimeEnvironment.getApplication()
        // The expected titles are home, cabinet, wallet, then messenger, each trimmed, and they
        // are compared with the raw titles that were read.
        assertEquals(listOf(R.string.home_tap_target_title, R.string.cabinet_tap_target_title, R.string.wallet_tap_target_title, R.string.messenger_tap_target_title)
            .map { app.getString(it).trim() }, titles)
        screen.until("the hints gone") { hint() == null }
        // Once the last hint is gone, the stored generation check with 1 must report the hints as
        // played.
        assertTrue(TapHintsGenerations(app).isTabHintsPlayed(1))
    }
}
