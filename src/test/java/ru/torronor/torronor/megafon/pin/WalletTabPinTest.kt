package ru.torronor.torronor.megafon.pin

import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.WalletSession
import backend.standin.EntryEndpoints

/** The wallet tab with its PIN session closed asks for the PIN: a wrong one goes to the server and is refused, the right one opens the wallet. */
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

        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.shown.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.wallet_nav_graph
        val host = (screen.shown as MainActivity).supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        screen.until("the PIN screen") { host.navController.currentDestination?.id == R.id.mainPinFragment && screen.find("one") != null }

        screen.pin("1111")
        screen.until("the server's refusal") { account.wrongPinAttempts == 1 }
        screen.idle(1000)
        assertEquals(R.id.mainPinFragment, host.navController.currentDestination?.id)

        repeat(4) { screen.step("click:backspace") }
        screen.pin("1234")
        screen.until("the wallet") { host.navController.currentDestination?.id == R.id.walletFragment }
        assertTrue(prefs.walletLoggedIn)
    }
}
