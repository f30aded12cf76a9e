/*
 * Each test goes through topUp, which signs the number in with or without a wallet, marks the
 * wallet session closed, sets up WorkManager for tests and starts the main activity. There, the
 * first balance card's top-up sheet leads to add_balance, which must reach pinResultFragment. The
 * tests then type the PIN, answer the fingerprint prompt, accept the wallet offer and set a new
 * PIN, or recreate the activity. Reaching the wallet is judged by the wallet graph being on the
 * back stack.
 */
package ru.torronor.torronor.megafon.pin

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.WorkManagerTestInitHelper
import backend.standin.EntryEndpoints
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowBiometricPrompt
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.wallet.WalletSession

/**
 * A top-up from the home's balance with the wallet's PIN session closed asks for the PIN (PinResultFragment), loads the
 * wallet's data, then opens the wallet (a fingerprint, with biometrics on, in the PIN's place); without a wallet it offers one first and sets its new PIN.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PinResultTest {

    @Test
    fun aTopUpAsksForThePinThenOpensTheWallet() {
        val (screen, nav) = topUp("+992501110075", withWallet = true)
        // The digit key "one" must be shown too, so the PIN is not typed before its keypad exists.
        screen.until("the PIN") { nav.currentDestination?.id == R.id.pinResultFragment && screen.find("one") != null }
        screen.pin("1234")
        // getBackStackEntry throws when the graph is not on the back stack, so runCatching turns
        // the lookup into a true/false poll.
        screen.until("the wallet") { runCatching { nav.getBackStackEntry(R.id.wallet_nav_graph) }.isSuccess }
    }

    @Test
    fun aFingerprintTakesThePinsPlace() {
        // Biometrics are turned on before the activity starts, so the PIN screen brings up the
        // prompt instead of asking for digits.
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).setBioAuth(true)
        val (screen, nav) = topUp("+992501110077", withWallet = true)
        screen.until("the fingerprint prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        screen.until("the wallet") { runCatching { nav.getBackStackEntry(R.id.wallet_nav_graph) }.isSuccess }
    }

    @Test
    fun withoutAWalletTheTopUpOffersOneAndSetsItsPin() {
        val phone = "+992501110076"
        val (screen, nav) = topUp(phone, withWallet = false)
        screen.until("the wallet's offer") { screen.find("accept_button") != null }
        screen.step("click:accept_button")
        screen.until("the new PIN's screen") { screen.find("one") != null }
        screen.pin("8642")
        screen.idle()
        screen.pin("8642")
        screen.until("the wallet") { runCatching { nav.getBackStackEntry(R.id.wallet_nav_graph) }.isSuccess }
        // The new PIN must reach the server's account, not just the screen.
        assertEquals("8642", EntryEndpoints.ACCOUNTS[phone]!!.pinCode)
    }

    @Test
    fun theBackButtonStillLeavesAfterTheScreenIsRecreated() {
        val (screen, _) = topUp("+992501110070", withWallet = true)
        screen.until("the PIN") { screen.find("one") != null }
        screen.activity.recreate()
        screen.idle()
        // The recreated activity has a new NavHostFragment, so its controller is looked up again
        // rather than reusing the one topUp returned.
        val recreated = ((screen.activity as MainActivity).supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        screen.step("click:back_button")
        screen.until("the home") { recreated.currentDestination?.id == R.id.homeFragment }
    }

    /** The home's balance card, its top-up sheet and "top up": the PIN result screen opens. */
    private fun topUp(phone: String, withWallet: Boolean): Pair<Screen, NavController> {
        val app = RuntimeEnvironment.getApplication() as App
        WalletSession.signIn(app, phone, withWallet)
        // Marking the wallet as logged out makes the top-up go through the PIN screen.
        EncryptedPrefs.getInstance(app).walletLoggedIn = false
        // the vendors' list is loaded by a worker
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)

        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        val nav = ((screen.shown as MainActivity).supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        // The balance card is ready once counts_list has a child; that first child's button opens
        // the top-up sheet.
        screen.until("the balance") { ((screen.find("counts_list") as? RecyclerView)?.childCount ?: 0) > 0 }
        (screen.find("counts_list") as RecyclerView).getChildAt(0).findViewById<View>(R.id.button).performClick()
        screen.until("the top-up sheet") { screen.find("add_balance") != null }
        screen.step("click:add_balance")
        screen.until("the PIN result screen") { nav.currentDestination?.id == R.id.pinResultFragment }
        return screen to nav
    }
}
