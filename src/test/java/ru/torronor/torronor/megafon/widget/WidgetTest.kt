package ru.torronor.torronor.megafon.widget

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.standin.BackendServer
import backend.standin.EntryEndpoints
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.registration.data.repository.RegistrationRepository
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/** Balance widgets (plain and green): show the subscriber's number, balance and remains, refreshed on a tap; "top up" opens the app on the wallet. The shortcut widgets open the app on the QR payment and the Life wallet. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WidgetTest {

    @Test
    fun theSimpleWidgetShowsTheBalanceAndOpensTheWallet() {
        BackendServer.start()
        val phone = "+992937770022"
        val app = RuntimeEnvironment.getApplication()
        val token = runBlocking {
            val registration = RegistrationRepository()
            val requestId = registration.registerUser(phone, "device-widget", false).data!!.requestId
            registration.loginUser(EntryEndpoints.LAST_SMS[phone]!!, requestId, false).data!!.token
        }
        // The token is stored before the widget is created, so the widget's first update can run
        // with it.
        EncryptedPrefs.getInstance(app).token = token
        // The expected balance comes from the same backend call with the same token.
        val balance = runBlocking { PersonalCabRepository().getHomeData(token, "Widget").data!!.balance }

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(WidgetSimple::class.java, R.layout.widget_simple)
        // This loop has its own 10-second deadline instead of WalletSession.await.
        val end = System.currentTimeMillis() + 10_000
        // The widget's view is fetched again on every check rather than held once.
        fun view() = widgets.getViewFor(id)
        // The loop ends only when both hold: the spinner is hidden and the balance text is filled.
        while (view().findViewById<View>(R.id.progress_bar).visibility == View.VISIBLE || 
            view().findViewById<TextView>(R.id.wallet_count).text.isNullOrEmpty()) {
            check(System.currentTimeMillis() < end) { "the widget did not update" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(balance, view().findViewById<TextView>(R.id.wallet_count).text.toString())

        // The extra is checked under its literal key "navigate_to", with the same "WALLET" value
        // that WalletSession passes to open the wallet tab.
        view().findViewById<View>(R.id.add_wallet).performClick()
        // nextStartedActivity takes the oldest started intent off the shadow application's queue.
        // If none was started, it is null and the next line throws.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals("WALLET", started.getStringExtra("navigate_to"))
    }

    @Test
    fun theShortcutWidgetsOpenTheAppOnTheirScreen() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Each entry holds the provider, its layout, the root view that takes the click, and the
        // expected navigate_to value.
        val shortcuts = listOf(
            Triple(WidgetNavigateQR::class.java, R.layout.widget_navigate_qr, R.id.qr_payment_root) to "QR",
            Triple(WidgetNavigateLife::class.java, R.layout.widget_navigate_life, R.id.transfer_life_root) to "LIFE_WALLET",
        )
        // No backend is started for these widgets: only the click's intent is checked. Each
        // click's intent is taken right after it, so every intent is paired with its own widget.
        for ((widget, screen) in shortcuts) {
            val id = widgets.createWidget(widget.first, widget.second)
            widgets.getViewFor(id).findViewById<View>(widget.third).performClick()
            val started = shadowOf(app).nextStartedActivity
            assertEquals(MainActivity::class.java.name, started.component!!.className)
            assertEquals(screen, started.getStringExtra("navigate_to"))
        }
    }

    @Test
    fun theIndicatorWidgetsShowTheRemainsAndRefreshThem() {
        BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        // CabinetSession.signIn returns the token that the home data is then fetched with.
        val token = CabinetSession.signIn(app, "+992937770023")
        val home = runBlocking { PersonalCabRepository().getHomeData(token, "Widget").data!! }

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        for ((widget, layout) in listOf(WidgetIndicatorGreen::class.java to R.layout.widget_indicator_green,
            WidgetIndicator::class.java to R.layout.widget_indicator)) {
            val id = widgets.createWidget(widget, layout)
            fun text(view: Int) = widgets.getViewFor(id).findViewById<TextView>(view).text.toString()
            // takeIf yields null until the balance is non-empty and the spinner is hidden;
            // CabinetSession.await keeps waiting while it gets null.
            CabinetSession.await("the widget's data", { text(R.id.balance).takeIf { it.isNotEmpty() &&
                widgets.getViewFor(id).findViewById<View>(R.id.progress_bar).visibility != View.VISIBLE } })
            // The indicator widgets show the balance followed by " TJS", and the minutes'
            // remaining volume as the backend sends it.
            assertEquals(home.balance + " TJS", text(R.id.balance))
            assertEquals(home.totalMin!!.restVolume, text(R.id.minute_count))

            // The refresh button asks for the data again and fills the widget anew.
            widgets.getViewFor(id).findViewById<TextView>(R.id.balance).text = ""
            // The balance is blanked first, so the wait below cannot pass on the text from the
            // first update.
            widgets.getViewFor(id).findViewById<View>(R.id.update_widget).performClick()
            // Only a non-empty balance is awaited here; the spinner is not checked after the
            // refresh.
            CabinetSession.await("the refreshed widget", { text(R.id.balance).takeIf { it.isNotEmpty() } })
            assertEquals(home.balance + " TJS", text(R.id.balance))
        }
    }

    @Test
    fun theGreenSimpleWidgetShowsTheNumberAndRemainsAndRefreshesThem() {
        BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        val token = CabinetSession.signIn(app, "+992937770024")
        val home = runBlocking { PersonalCabRepository().getHomeData(token, "Widget").data!! }

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(WidgetSimpleGreen::class.java, R.layout.widget_simple_green)
        fun text(view: Int) = widgets.getViewFor(id).findViewById<TextView>(view).text.toString()
        // filled: the update (off the main thread) sets the texts, then hides the spinner
        CabinetSession.await("the widget's data", { text(R.id.widget_text).takeIf { it.isNotEmpty() &&
            widgets.getViewFor(id).findViewById<View>(R.id.progress_bar).visibility != View.VISIBLE } })
        // The number is shown in WidgetSimple.formatNumber's format, and the data's remaining
        // volume fills gb_count.
        assertEquals(WidgetSimple.formatNumber(home.phone), text(R.id.widget_text))
        assertEquals(home.totalMb!!.restVolume, text(R.id.gb_count))

        // Blanked so that only the refresh can fill it again.
        widgets.getViewFor(id).findViewById<TextView>(R.id.wallet_count).text = ""
        widgets.getViewFor(id).findViewById<View>(R.id.update_widget).performClick()
        CabinetSession.await("the refreshed widget", { text(R.id.wallet_count).takeIf { it.isNotEmpty() } })
        // Unlike the indicator widgets, this widget shows the balance without " TJS".
        assertEquals(home.balance, text(R.id.wallet_count))
    }
}
