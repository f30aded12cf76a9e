package ru.torronor.torronor.megafon.service.paykar

import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.pin.pin
import ru.torronor.torronor.megafon.service.addressOnMap
import ru.torronor.torronor.megafon.service.await
import ru.torronor.torronor.megafon.service.serviceTile
import ru.torronor.torronor.megafon.wallet.WalletSession

/**
 * The grocery checkout by its screens: a product found by the search put in the basket from its card, the basket's order
 * placed with an address found by its street and saved on the map screen, then picked from the saved addresses, paid from
 * the wallet after the PIN; the orders' page lists it, and its row opens its products.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PaykarCheckoutTest {

    @Test
    fun aProductPutInTheBasketIsOrderedPaidAndListed() {
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signInWithPaymentWays(app, "+992900000705")
        val (screen, nav) = serviceTile(null, 0)

        // 0.8 kg of cheese (65 TJS a kilo) from its card, found by the shop's search: over the shop's minimum order (50 TJS).
        screen.await("the shop") { screen.find("search_view") != null }
        screen.step("click:search_view")
        screen.await("the search") { nav.currentDestination?.id == R.id.paykarSearchFragment && screen.find("edit_text") != null }
        screen.step("type:edit_text=chee")
        screen.await("the cheese found") { screen.find("Cheese Gouda") != null }
        screen.step("click:Cheese Gouda")
        screen.await("the product card") { screen.find("Cheese Gouda") != null && screen.find("add_to_basket_btn") != null }
        screen.step("click:add_to_basket_btn")
        val amount = { (screen.find("amount_in_basket") as? TextView)?.text?.toString().orEmpty() }
        for (n in 2..8) {
            screen.await("0.${n - 1} kg") { amount().startsWith("0.${n - 1} ") }
            screen.step("click:plus_btn")
        }
        screen.await("0.8 kg") { amount().startsWith("0.8 ") }

        screen.step("back")
        screen.await("the search's basket") { nav.currentDestination?.id == R.id.paykarSearchFragment && screen.find("card_basket") != null }
        screen.step("click:card_basket")
        screen.await("the basket's order") { nav.currentDestination?.id == R.id.paykarBasketFragment && screen.find("button")?.isEnabled == true }
        screen.step("click:button")
        screen.await("the placing order") { nav.currentDestination?.id == R.id.paykarPlacingOrderFragment && screen.find("delivery_address_container") != null }
        // No address saved yet: the map screen, its street found in the streets asset and saved; then picked from the saved ones.
        screen.step("click:delivery_address_container")
        (screen to nav).addressOnMap()
        for ((field, value) in listOf("entrance_edit" to "1", "floor_edit" to "2", "number_room_edit" to "3", "domofon_edit" to "3")) screen.step("type:$field=$value")
        screen.step("click:button_save")
        screen.await("the placing order") { nav.currentDestination?.id == R.id.paykarPlacingOrderFragment && screen.find("delivery_address_container") != null }
        screen.step("click:delivery_address_container")
        screen.await("the saved addresses") { screen.find("Ayni Street") != null }
        screen.step("click:Ayni Street")
        screen.await("the order ready") { nav.currentDestination?.id == R.id.paykarPlacingOrderFragment && screen.find("button")?.isEnabled == true }
        screen.step("click:button")

        // The payment asks for the wallet's PIN first, then pays 52 TJS and the courier's 10 from the wallet.
        screen.await("the PIN") { nav.currentDestination?.id == R.id.mainPinFragment && screen.find("one") != null }
        screen.pin("1234")
        screen.await("the payment") { nav.currentDestination?.id == R.id.paykarPaymentFragment && screen.find("button")?.isEnabled == true }
        screen.step("click:button")
        screen.await("the confirmation") { screen.find("payment_way") != null }
        screen.step("click:button")
        screen.await("the result") { (screen.find("title") as? TextView)?.text?.endsWith(" has been placed") == true }
        screen.step("click:button")
        screen.await("back in the shop") { nav.currentDestination?.id == R.id.paykarFragment }

        // The orders' page lists it: its address and its price with the date, on the Compose list's row.
        // The list composes its rows when measured, which a device does when it draws: measured here.
        screen.step("click:order_button")
        val texts = {
            Screen.views(screen.first.window.decorView).filterIsInstance<RootForTest>()
                .onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        }
        screen.await("the order's row") { texts().any { it.startsWith("Ayni Street") } && texts().any { it.startsWith("62.00 TJS, ") } }
        // The row opens the order's page with its products.
        screen.step("click:${texts().first { it.startsWith("Ayni Street") }}")
        screen.await("the order's products") { nav.currentDestination?.id == R.id.paykarAboutOrderFragment && "Cheese Gouda" in texts() }
    }
}
