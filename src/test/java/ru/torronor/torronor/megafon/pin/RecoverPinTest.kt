/*
 * The test signs a number in with the wallet session closed, opens the wallet tab and asks to
 * recover the PIN from its PIN screen; confirming the dialog starts RecoverPinActivity for a
 * result. The recovery takes the passport number and the SMS code, finishes with RESULT_OK and
 * leaves the account without a PIN. Robolectric does not pass the result back by itself, so it is
 * handed to MainActivity by hand. After that, the PIN screen sets a new PIN that reaches the
 * server.
 */
package ru.torronor.torronor.megafon.pin

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import backend.standin.EntryEndpoints
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.pin.presentation.ui.activities.RecoverPinActivity
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.WalletSession

/** PIN recovery from the wallet's PIN screen: the passport number, then the SMS code; the server forgets the PIN and a new one is set. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RecoverPinTest {

    @Test
    fun passportAndSmsCodeResetThePinAndANewOneIsSet() {
        val app = RuntimeEnvironment.getApplication()
        val phone = "+992935550011"
        WalletSession.signIn(app, phone)
        EncryptedPrefs.getInstance(app).walletLoggedIn = false
        val account = EntryEndpoints.ACCOUNTS[phone]!!

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = Screen(controller)
        main.shown.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.wallet_nav_graph
        val nav = (controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        main.until("the PIN screen") { nav.currentDestination?.id == R.id.mainPinFragment && main.find("forget_pin") != null }
        main.step("click:forget_pin")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the dialog's click run, so the start of the recovery is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle()
        // Peeking reads the recorded start without consuming it; its intent is needed later to
        // deliver the result.
        val started = shadowOf(controller.get()).peekNextStartedActivityForResult()
        assertEquals(RecoverPinActivity::class.java.name, started.intent.component!!.className)

        // The screen follows into the recovery.
        main.step("type:passport_id=A1234567")
        main.step("click:continue_button")
        main.until("the SMS code's field") { main.find("otp_edit_text") != null }
        main.step("type:otp_edit_text={sms}")
        val recovery = main.shown
        // recovery holds the recovery activity, taken before it finishes, so its result code and
        // intent can still be read afterwards.
        main.until("the recovery's end") { recovery.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(recovery).resultCode)
        assertNull(account.pinCode)

        // Back on the PIN screen, which now asks for a new PIN.
        shadowOf(controller.get()).receiveResult(started.intent, shadowOf(recovery).resultCode, shadowOf(recovery).resultIntent)
        val wallet = Screen(controller)
        // Without forget_pin but with the keypad shown, the same destination now serves to set a
        // new PIN rather than to enter one.
        wallet.until("the new PIN's screen") { nav.currentDestination?.id == R.id.mainPinFragment && wallet.find("forget_pin") == null && wallet.find("one") != null }
        wallet.pin("1357")
        wallet.idle()
        wallet.pin("1357")
        wallet.until("the wallet") { nav.currentDestination?.id == R.id.walletFragment }
        assertEquals("1357", account.pinCode)
    }
}
