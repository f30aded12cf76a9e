/*
 * Each test signs a number in through WalletSession, with or without a wallet, and closes the
 * session or clears the kept PIN as needed. It then opens the wallet tab through walletTab, which
 * selects the tab in the bottom navigation and waits for its first screen. Outcomes are read from
 * the nav host's destination, from the server's account (wrong attempts and PIN) and from the
 * EncryptedPrefs flags.
 */
package ru.torronor.torronor.megafon.pin

import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowBiometricPrompt
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.wallet.WalletSession
import backend.standin.EntryEndpoints

/**
 * The wallet tab with its PIN session closed asks for the PIN: a wrong one goes to the server and is refused, the right one
 * (or a fingerprint, with biometrics on) opens the wallet; a PIN not kept on the device is validated by the server; without a
 * wallet the tab offers one, whose new PIN is set.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WalletTabPinTest {

    @Test
    fun theWalletAsksForItsPinOnceItsSessionIsClosed() {
        val app = RuntimeEnvironment.getApplication()
        val phone = "+992501110071"
        WalletSession.signIn(app, phone)
        val prefs = EncryptedPrefs.getInstance(app).apply { walletLoggedIn = false }
        val account = EntryEndpoints.ACCOUNTS[phone]!!

        val (screen, host) = walletTab()

        screen.pin("1111")
        // The wrong PIN is judged by the server: the account's count of wrong attempts must reach
        // 1.
        screen.until("the server's refusal") { account.wrongPinAttempts == 1 }
        // After a further idle the destination must still be the PIN screen, so the refusal does
        // not let the user through.
        screen.idle(1000)
        assertEquals(R.id.mainPinFragment, host.navController.currentDestination?.id)

        // Four backspaces clear the four digits of the refused PIN before the right one is typed.
        repeat(4) { screen.step("click:backspace") }
        screen.pin("1234")
        screen.until("the wallet") { host.navController.currentDestination?.id == R.id.walletFragment }
        // Opening the wallet marks the session open again in EncryptedPrefs.
        assertTrue(prefs.walletLoggedIn)
    }

    @Test
    fun aFingerprintOpensTheWalletWhenBiometricsAreOn() {
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signIn(app, "+992501110072")
        EncryptedPrefs.getInstance(app).walletLoggedIn = false
        // Biometrics are turned on before the tab opens, so its PIN screen shows the prompt.
        SharedPrefs.getInstance(app).setBioAuth(true)

        val (screen, host) = walletTab()
        screen.until("the fingerprint prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        screen.until("the wallet") { host.navController.currentDestination?.id == R.id.walletFragment }
    }

    @Test
    fun aPinKeptOnlyByTheServerIsValidatedThereAndKept() {
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signIn(app, "+992501110073")
        // With no PIN kept on the device, only the server can validate 1234; afterwards the device
        // must keep it.
        val prefs = EncryptedPrefs.getInstance(app).apply { pinCode = null; walletLoggedIn = false }

        val (screen, host) = walletTab()
        screen.pin("1234")
        screen.until("the wallet") { host.navController.currentDestination?.id == R.id.walletFragment }
        assertEquals("1234", prefs.pinCode)
    }

    @Test
    fun aWalletOpenedFromTheOfferGetsItsPin() {
        val app = RuntimeEnvironment.getApplication()
        val phone = "+992501110074"
        WalletSession.signIn(app, phone, withWallet = false)

        val (screen, host) = walletTab(R.id.offeringFragment, "accept_button")
        // The offer counts as loaded once its WebView's last loaded URL contains Oferta.
        screen.until("the offer's page") { (screen.find("web_view") as? WebView)?.let { shadowOf(it).lastLoadedUrl }?.contains("Oferta") == true }
        screen.step("click:accept_button")
        // Accepting leads to mainPinFragment with its keypad, now used to set the wallet's first
        // PIN, which is typed twice.
        screen.until("the new PIN's screen") { host.navController.currentDestination?.id == R.id.mainPinFragment && screen.find("one") != null }
        screen.pin("2468")
        screen.idle()
        screen.pin("2468")
        screen.until("the wallet") { host.navController.currentDestination?.id == R.id.walletFragment }
        // The server's account must hold the new PIN.
        assertEquals("2468", EntryEndpoints.ACCOUNTS[phone]!!.pinCode)
    }

    /**
     * By default it waits for the PIN screen and its digit key "one"; a test can pass another
     * first destination and a view on it, as the offer test does with accept_button.
     */
    private fun walletTab(opens: Int = R.id.mainPinFragment, view: String = "one"): Pair<Screen, NavHostFragment> {
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.shown.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.wallet_nav_graph
        val host = (screen.shown as MainActivity).supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Both the destination and the view are waited for, since the destination can be set
        // before its views exist.
        screen.until("the wallet tab's first screen") { host.navController.currentDestination?.id == opens && screen.find(view) != null }
        return screen to host
    }
}
