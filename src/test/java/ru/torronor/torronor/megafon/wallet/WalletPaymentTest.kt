/*
 * Pays vendor 101 from the wallet after MainActivity is started with an ACTION_VIEW payment link
 * that carries the vendor id and the receiver. The payment helper signs in, builds the activity
 * with that link, stores its NavHostFragment in host, waits for PaymentFragment headed by the
 * vendor's name, checks the receiver was filled in from the link, and types the amount. The shown,
 * text and shows helpers read the nav host's current fragment through host, so each test calls
 * payment before any of them. The tests check that paying lowers the wallet's balance, that
 * amounts outside the vendor's limits are refused, that clearing the receiver turns the pay button
 * off, and how typing over a selection changes the amount.
 */
package ru.torronor.torronor.megafon.wallet

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.PaymentFragment
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.WalletFragment

/** Paying a provider from the wallet, opened by the app's payment link (home, the PIN check, the wallet, the payment). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WalletPaymentTest {

    /**
     * Set by payment; the other helpers throw if it is read first.
     */
    private lateinit var host: NavHostFragment

    /**
     * The nav host's primary navigation fragment is the current destination; null before one has
     * been shown.
     */
    private fun shown(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    private fun text(id: Int) = shown()?.view?.findViewById<TextView>(id)?.text?.toString()

    /**
     * Only visible TextViews whose whole text equals text count.
     */
    private fun shows(text: String) = Screen.views(shown()!!.requireView()).any { it is TextView && it.isShown && it.text.toString() == text }

    /** Opens the payment link of the mobile operator 101 for [receiver] and types [amount]. */
    private fun payment(phone: String, receiver: String, amount: String): View {
        WalletSession.signIn(RuntimeEnvironment.getApplication(), phone)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://life.tj/payment?vendor-id=101&receiver=$receiver"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The vendor's name heads the payment screen.
        WalletSession.await("the payment screen") { shown() is PaymentFragment && shows("Life mobile") }
        val view = shown()!!.requireView()
        // The receiver must already hold the link's receiver parameter before anything is typed.
        assertEquals(receiver, view.findViewById<TextView>(R.id.receiver_number).text.toString())
        // Leaving the receiver field checks it against the vendor's pattern and pre-checks it.
        view.findViewById<View>(R.id.payment_amount).requestFocus()
        // Focus is moved first, so the receiver is checked on leaving, and the amount is then
        // typed into the focused field.
        view.findViewById<TextView>(R.id.payment_amount).text = amount
        WalletSession.await("the main looper") { true }
        return view
    }

    @Test
    fun paymentFromTheWalletLowersTheBalanceTheWalletShows() {
        val view = payment("+992501110002", "501234567", "10")
        WalletSession.await("the pay button") { view.findViewById<View>(R.id.button).isEnabled }

        view.findViewById<View>(R.id.button).performClick()
        // The confirmation sheet pays from the selected way, the wallet.
        val confirm = ShadowDialog.getLatestDialog()
        WalletSession.await("the confirmation") { confirm.isShowing }
        confirm.findViewById<View>(R.id.button).performClick()
        WalletSession.await("the result") { ShadowDialog.getLatestDialog() !== confirm && ShadowDialog.getLatestDialog().isShowing }

        // Closing the result sheet goes back to the wallet, which reloads its balance.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button).performClick()
        // 10 TJS is 1_000 diram: 50_000 minus 1_000 leaves 49_000, shown as "490.00".
        WalletSession.await("the wallet again", 20_000) { shown() is WalletFragment && text(R.id.wallet_value) == "490.00" }
    }

    @Test
    fun amountsOutsideTheVendorsLimitsAreRefused() {
        val view = payment("+992501110003", "501234567", "0.5")
        val error = view.findViewById<TextView>(R.id.error_text_amount)
        // 0.5 is under the vendor's minimum, so the error reads the minimal_payment text followed
        // by ": 1.0".
        assertEquals(view.context.getString(R.string.minimal_payment) + ": 1.0", error.text.toString())

        view.findViewById<TextView>(R.id.payment_amount).text = "5000.01"
        WalletSession.await("the main looper") { true }
        // 5000.01 is over the maximum of 5000.0, and the button stays off.
        assertEquals(view.context.getString(R.string.maximal_payment) + ": 5000.0", error.text.toString())
        assertEquals(false, view.findViewById<View>(R.id.button).isEnabled)

        view.findViewById<TextView>(R.id.payment_amount).text = "12.5"
        WalletSession.await("the main looper") { true }
        // 12.5 lies within 1.0 to 5000.0, so the error is hidden.
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun clearingTheReceiverTurnsThePayButtonOff() {
        val view = payment("+992501110003", "501234567", "10")
        WalletSession.await("the pay button") { view.findViewById<View>(R.id.button).isEnabled }

        val receiver = view.findViewById<TextView>(R.id.receiver_number)
        receiver.requestFocus()
        receiver.text = ""
        // Leaving the empty field asks for a receiver.
        view.findViewById<View>(R.id.payment_amount).requestFocus()
        WalletSession.await("the main looper") { true }
        assertFalse(view.findViewById<View>(R.id.button).isEnabled)
        assertEquals(view.context.getString(R.string.fill_the_value_keyword), text(R.id.error_text_receiver))
    }

    @Test
    fun digitsTypedOverASelectedPartOfTheAmountReplaceIt() {
        val amount = payment("+992501110003", "501234567", "12.5").findViewById<EditText>(R.id.payment_amount)
        // The keyboard puts "40" in place of the selected "12".
        amount.setSelection(0, 2)
        // Replacing on the Editable reproduces the keyboard: "12.5" with its first two characters
        // replaced by "40" gives "40.5".
        amount.text.replace(0, 2, "40")
        assertEquals("40.5", amount.text.toString())
    }
}
