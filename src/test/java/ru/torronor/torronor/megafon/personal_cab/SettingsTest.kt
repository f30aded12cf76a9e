/*
 * Each test opens a settings entry of the more tab through CabinetSession.more, under a number of
 * its own, acts on it, and then checks what is kept. The checks cover the night mode and theme in
 * SharedPrefs, the language code, the URL loaded by the document's WebView, the wallet flags in
 * DataStore and SharedPrefs, and the number of SMS receivers registered. The After hook clears
 * AppCompat's static set of activity delegates between tests.
 */
package ru.torronor.torronor.megafon.personal_cab

import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.theme.ThemeFragment
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.utills.sms.SmsCheckReceiver

/** Settings from the more tab: the dark theme chosen is kept and applied; a language chosen is kept; the documents open; the wallet's settings keep balance hiding on and biometric sign-in off, and lead to the PIN's change. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsTest {

    /**
     * A getter, so each use reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The activities that a test leaves are forgotten by AppCompat, so a later theme change recreates only the next test's own. */
    @After
    fun forgetTheActivities() =
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()

    @Test
    fun theDarkThemeIsKeptAndApplied() {
        val (screen, _) = CabinetSession.more(app, "+992900001404", "Theme")
        screen.step("click:container_dark")
        // The chosen theme is checked twice: once as AppCompat's process-wide default night mode
        // and once as the value stored in SharedPrefs.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(ThemeFragment.THEME_DARK, SharedPrefs.getInstance(app).getTheme())
    }

    @Test
    fun aLanguageChosenIsKept() {
        val (screen, _) = CabinetSession.more(app, "+992900001401", "Language")
        screen.step("click:" + app.getString(R.string.en_language))
        // The entry is clicked by its text from the app's resources, so the step matches whatever
        // en_language resolves to.
        assertEquals("en", SharedPrefs.getInstance(app).currentLanguage)
    }

    @Test
    fun theTermsOfUseOpenFromTheDocuments() {
        val (screen, nav) = CabinetSession.more(app, "+992900001403", "Documents")
        screen.step("click:" + app.getString(R.string.terms_of_use_keyword))
        screen.until("the terms of use") { nav.currentDestination?.id == R.id.webViewOfferAndUserAgFragment }
        // The WebView is read through its Robolectric shadow, whose lastLoadedUrl holds the URL
        // passed to the last load call.
        val page = shadowOf(screen.activity.findViewById<WebView>(R.id.web_view))
        assertEquals("https://content.example/static/user_agreement.html", page.lastLoadedUrl)
    }

    @Test
    fun theWalletsSettingsAreKeptAndLeadToThePinsChange() {
        val (screen, nav) = CabinetSession.more(app, "+992900001402", "Wallet PIN code")
        screen.step("click:balance_hide_switch")
        screen.step("click:bio_switch")
        // The flag lives in a DataStore flow, so each poll blocks for its first value; comparing
        // with true keeps polling while the key is still unset (null).
        screen.until("balance hiding allowed") { runBlocking { DataStorePreferences(app).getBooleanFlow("permission_hide_balance").first() } == true }
        // After the click on bio_switch, the stored biometric flag must still read false.
        assertEquals(false, SharedPrefs.getInstance(app).getBioAuth())
        screen.step("click:change_pin")
        screen.until("the current PIN") { nav.currentDestination?.id == R.id.currentPinFragment2 }
    }

    @Test
    fun theMoreTabLeftAndOpenedAgainListensForSmsOnce() {
        val (screen, _) = CabinetSession.home(app, "+992900001405", "more_nav_graph")
        screen.until("the more list") { screen.find("recycler_view") != null }
        screen.step("click:home_nav_graph")
        screen.step("click:more_nav_graph")
        screen.until("the more list again") { screen.find("recycler_view") != null }
        // Leaving the tab and opening it again must not add a second SmsCheckReceiver; a second
        // registration would make this count 2.
        assertEquals(1, shadowOf(app).registeredReceivers.count { it.broadcastReceiver is SmsCheckReceiver })
    }
}
