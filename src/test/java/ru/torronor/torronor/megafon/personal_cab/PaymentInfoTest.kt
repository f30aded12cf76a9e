/*
 * Makes a wallet payment through WalletRepository before any screen exists, using the token the
 * wallet sign-in stored in EncryptedPrefs. The history therefore already holds the payment when
 * MainActivity starts. The test then opens the history tab, taps the payment by its Life mobile
 * title, opens its info and reads the receiver and amount fields.
 */
package ru.torronor.torronor.megafon.personal_cab

import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.Screen
import org.robolectric.Robolectric
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.WalletSession
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

/** Payment info: a wallet payment tapped in the history (its PIN session open) shows its receiver and amount, without a commission it had none of. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PaymentInfoTest {

    @Test
    fun aPaymentTappedShowsItsDetails() {
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signIn(app, "+992501110201")
        val token = EncryptedPrefs.getInstance(app).token!!
        // runBlocking waits for the suspend call, so the payment exists before the activity is
        // built; amount 1500 appears below as 15.00 TJS, so the amount is in hundredths.
        runBlocking { WalletRepository(app).sendPayment(token, SendPaymentBody(receiver = "501234567", vendor = 101, amount = 1500)) }

        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.until("the tabs") { screen.find("history_nav_graph") != null }
        screen.step("click:history_nav_graph")
        screen.until("the payment") { screen.find("Life mobile") != null }
        screen.step("click:Life mobile")
        screen.step("click:info_payment")
        screen.until("the payment's details") { screen.find("receiver_value") != null }
        assertEquals("501234567", (screen.find("receiver_value") as TextView).text.toString())
        assertEquals("15.00 TJS", (screen.find("amount_value") as TextView).text.toString())
        // Fails if find reaches any commission_container view.
        assertNull(screen.find("commission_container"))
    }
}
