/*
 * Covers entry by number and SMS code up to the PIN, and the language of a server error. The first
 * test registers an account that already has a wallet but no PIN, so entry ends on PinActivity in
 * set_pin mode, and the PIN typed twice must reach both the server account and EncryptedPrefs. The
 * second signs in through RegistrationRepository directly, keeps the token and opens PinActivity
 * in validate_pin mode against a PIN set on the server. The third sends a code that differs from
 * the one sent, with the app language set to English.
 */
package ru.torronor.torronor.megafon.registration

import android.content.Intent
import backend.standin.BackendServer
import backend.standin.EntryEndpoints
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.pin.presentation.ui.activities.PinActivity
import ru.torronor.torronor.megafon.pin.pin
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.registration.data.repository.RegistrationRepository
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

/** Entry: sign-in by number and SMS code from the start, then the wallet's PIN (PinActivity). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SignInTest {

    /**
     * Peeks rather than takes the next started activity, so a wait and the assertion after it can
     * both read the same intent.
     */
    private fun Screen.nextStarted(): String? = shadowOf(shown).peekNextStartedActivity()?.component?.className

    @Test
    fun numberAndSmsCodeSignInThenTheWalletsPinIsSet() {
        BackendServer.start()
        val phone = "+992921234567"
        // The subscriber opened a wallet before, on another device, and made no PIN for it.
        val account = EntryEndpoints.Account(phone, false).apply { hasWallet = true }
        EntryEndpoints.ACCOUNTS[phone] = account

        val screen = Screen.start()
        screen.awaitNext()
        listOf("click:Русский", "click:button", "type:text_phone=921234567", "click:button", "click:Принять")
            .forEach { screen.step(it) }
        screen.until("the SMS code screen") { screen.find("otp_edit_text") != null }
        screen.step("type:otp_edit_text={sms}")
        screen.until("the PIN screen") { screen.nextStarted() != null }
        assertEquals(PinActivity::class.java, screen.activity.javaClass)
        assertEquals("set_pin", screen.activity.intent.getStringExtra("pinType"))

        // A new PIN is asked for twice, then saved on the server and on the device.
        screen.pin("1234")
        assertNotNull(screen.find("reset"))
        screen.pin("1234")
        screen.until("the app") { screen.nextStarted() != null }
        assertEquals(MainActivity::class.java.name, screen.nextStarted())
        assertEquals("1234", account.pinCode)
        val prefs = EncryptedPrefs.getInstance(RuntimeEnvironment.getApplication())
        assertEquals("1234", prefs.pinCode)
        assertEquals(account.tokens.last(), prefs.token)
    }

    @Test
    fun aWrongPinIsRefusedAndTheRightOneOpensTheApp() {
        BackendServer.start()
        val phone = "+992921112233"
        val app = RuntimeEnvironment.getApplication()
        val repository = RegistrationRepository()
        EncryptedPrefs.getInstance(app).token = runBlocking {
            val requestId = repository.registerUser(phone, "device-pin", false).data!!.requestId
            // LAST_SMS holds the code sent for this number by registerUser just above, so the
            // login succeeds without going through the SMS screen.
            repository.loginUser(EntryEndpoints.LAST_SMS[phone]!!, requestId, true).data!!.token
        }
        val account = EntryEndpoints.ACCOUNTS[phone]!!
        // The PIN is set on the server account only after sign-in, so validation below is checked
        // against this value.
        account.pinCode = "2580"

        val intent = Intent(app, PinActivity::class.java).putExtra("pinType", "validate_pin")
        val screen = Screen(Robolectric.buildActivity(PinActivity::class.java, intent).setup())
        screen.pin("1111")
        // The server counting one wrong attempt shows the request was made; the extra idle second
        // gives the app time to react before checking that it started nothing.
        screen.until("the server's answer") { account.wrongPinAttempts == 1 }
        screen.idle(1000)
        assertNull(screen.nextStarted())

        screen.pin("2580")
        screen.until("the app") { screen.nextStarted() != null }
        assertEquals(MainActivity::class.java.name, screen.nextStarted())
        // After the right PIN the server's wrong-attempt counter is back to zero.
        assertEquals(0, account.wrongPinAttempts)
    }

    @Test
    fun aWrongCodeIsToldInTheAppsLanguage() {
        BackendServer.start()
        val phone = "+992921112244"
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).currentLanguage = "en"
        val repository = RegistrationRepository()
        val answer = runBlocking {
            val requestId = repository.registerUser(phone, "device-lang", false).data!!.requestId
            // The wrong code is picked to differ from the one sent: 111111 if the SMS happened to
            // carry 000000, otherwise 000000.
            repository.loginUser(if (EntryEndpoints.LAST_SMS[phone] == "000000") "111111" else "000000", requestId, true)
        }
        assertEquals("Wrong code", answer.errorMessage)
    }
}
