/*
 * Both tests sign a number in, start the main activity and reach the trust payment form through
 * the first balance card's button and create_trust_payment. The first test types an amount one
 * over the limit and expects the button disabled. It then takes 150 through the confirmation
 * sheet, returns home, and uses the same card to reach the existing payment's page and cancel it.
 * The second test takes 1.13 and reads the credit back from the server through
 * TrustPaymentViewModel.
 */
package ru.torronor.torronor.megafon.personal_cab

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.trust_payment.TrustPaymentViewModel
import ru.torronor.torronor.megafon.pin.until

/** Trust payment from the home's balance card: an amount over the limit is refused, one within it taken (to the diram); the card then leads to the payment, which is cancelled. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TrustPaymentTest {

    @Test
    fun aPaymentWithinTheLimitIsTakenThenCancelled() {
        val app = RuntimeEnvironment.getApplication()
        CabinetSession.signIn(app, "+992900000901")
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        // A local function, because the path from the balance card is walked twice; it ends at the
        // amount form the first time and at the payment's page the second time.
        fun fromTheBalanceCard() {
            // The button counts only once it is shown, so a view that is in the hierarchy but
            // hidden keeps the wait going.
            fun add() = screen.find("counts_list[0]")?.findViewById<View>(R.id.button)?.takeIf { it.isShown }
            screen.until("the balance card") { add() != null }
            add()!!.performClick()
            screen.until("the ways to add") { screen.find("create_trust_payment") != null }
            screen.step("click:create_trust_payment")
        }

        fromTheBalanceCard()
        screen.until("the limit") { screen.find("payment_amount_layout") != null }
        screen.step("type:payment_amount_layout=151")
        // 151 leaves the button disabled, while 150 is then accepted and taken.
        screen.until("the amount refused") { screen.find("button")?.isEnabled == false }
        screen.step("type:payment_amount_layout=150")
        screen.step("click:button")
        // the confirmation sheet's own button
        screen.step("click:button")
        screen.until("the payment taken") { screen.find(app.getString(R.string.successfully_connected)) != null }
        screen.step("click:back_to_main_btn")

        fromTheBalanceCard()
        // With a payment now taken, the same path leads to the payment's page with button_off
        // rather than to the amount form.
        screen.until("the payment's page") { screen.find("button_off") != null }
        screen.step("click:button_off")
        screen.step("click:${app.getString(R.string.disable_keyword)}")
        screen.until("the payment cancelled") { screen.find(app.getString(R.string.success_off_keyword)) != null }
    }

    @Test
    fun anAmountWithDiramsIsTakenWhole() {
        val app = RuntimeEnvironment.getApplication()
        CabinetSession.signIn(app, "+992900000902")
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.until("the balance card") { screen.find("counts_list[0]")?.findViewById<View>(R.id.button)?.isShown == true }
        screen.find("counts_list[0]")!!.findViewById<View>(R.id.button).performClick()
        screen.until("the ways to add") { screen.find("create_trust_payment") != null }
        screen.step("click:create_trust_payment")
        screen.until("the limit") { screen.find("payment_amount_layout") != null }
        // 1.13 * 100 is 112.99999999999999 in a double
        screen.step("type:payment_amount_layout=1.13")
        screen.step("click:button")
        screen.step("click:button")
        screen.until("the payment taken") { screen.find(app.getString(R.string.successfully_connected)) != null }
        val trust = TrustPaymentViewModel(app).apply { getTrustPayment("TrustPaymentTest") }
        // The credit comes back as 113 whole dirams; truncating the double would have given 112.
        assertEquals(113, CabinetSession.await("the payment", { trust.credit }))
    }
}
