package ru.torronor.torronor.megafon.service.salomat

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.service.at
import ru.torronor.torronor.megafon.service.addressOnMap
import ru.torronor.torronor.megafon.service.await
import ru.torronor.torronor.megafon.service.serviceTile
import ru.torronor.torronor.megafon.wallet.WalletSession

/** The pharmacy's checkout by its screens: five packs put in the basket, the order placed with an address added on the map and paid from the wallet (70 TJS) opens from the history. */
@RunWith(RobolectricTestRunner::class)
// A common phone: the pharmacy's product list takes the room below its categories.
@Config(qualifiers = "w360dp-h780dp")
@LooperMode(LooperMode.Mode.PAUSED)
class SalomatOrderTest {

    @Test
    fun anOrderPaidFromTheWalletOpensFromTheHistory() {
        WalletSession.signInWithPaymentWays(RuntimeEnvironment.getApplication(), "+992900000704")
        val shown = serviceTile(null, 1)
        val (screen, nav) = shown

        // Five packs of paracetamol (12 TJS each) from the product's page: over the pharmacy's minimum order (50 TJS).
        screen.await("the page's products") { screen.find("Paracetamol 500 mg") != null }
        screen.step("click:Paracetamol 500 mg")
        shown.at(R.id.aboutProductsSalomatFragment)
        screen.await("the product's page") { screen.find("card_add_to_basket") != null }
        screen.step("click:card_add_to_basket")
        // The page's own count, + and sum (the analogues' rows above them hold theirs).
        val count = { (Screen.views(screen.first.window.decorView).last { it.id == R.id.total_count_text } as TextView).text.toString() }
        for (n in 1..4) {
            screen.await("$n packs") { count() == "$n" }
            Screen.views(screen.first.window.decorView).last { it.id == R.id.button_plus }.performClick()
        }
        screen.await("5 packs") { count() == "5" }
        Screen.views(screen.first.window.decorView).last { it.id == R.id.linear_price }.performClick()
        shown.at(R.id.salomatBasketFragment)
        screen.await("the basket") { screen.find("button")?.isEnabled == true }
        screen.step("click:button")
        shown.at(R.id.salomatOformitOrderFragment)
        screen.step("click:linear_delivery")
        screen.await("the delivery types") { screen.find("Courier") != null }
        screen.step("click:Courier")
        // No address saved yet: the map screen, its street found and saved (the order's screen is built anew)
        screen.step("click:linear_address")
        shown.addressOnMap()
        screen.step("click:button_save")
        screen.await("the order ready") { nav.currentDestination?.id == R.id.salomatOformitOrderFragment && screen.find("button")?.isEnabled == true }
        screen.step("click:button")

        // 60 TJS and the courier's 10 from the wallet (its PIN session open).
        screen.await("the payment") { nav.currentDestination?.id == R.id.paymentSalomatFragment && screen.find("button")?.isEnabled == true }
        screen.step("click:button")
        screen.await("the confirmation") { screen.find("payment_way") != null }
        screen.step("click:button")
        screen.await("the result") { (screen.find("title") as? TextView)?.text == screen.first.getString(R.string.success_payment) }
        screen.step("click:button")
        shown.at(R.id.salomatFragment)

        screen.await("the pharmacy") { screen.find("order_button") != null }
        screen.step("click:order_button")
        val orders = { screen.find("order_list") as? RecyclerView }
        screen.await("the order in the history") { orders()?.childCount == 1 && screen.find("Ayni Street") != null }
        orders()!!.getChildAt(0).performClick()
        shown.at(R.id.salomatAboutOrderFragment)
        screen.await("the order's products") { screen.find("Paracetamol 500 mg") != null && screen.find("x5") != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.order_status_0_title), (screen.find("status_title") as TextView).text)
    }
}
