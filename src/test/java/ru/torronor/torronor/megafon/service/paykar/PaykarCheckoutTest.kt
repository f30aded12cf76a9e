package ru.torronor.torronor.megafon.service.paykar

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import android.widget.TimePicker
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.pin.pin
import ru.torronor.torronor.megafon.service.addressOnMap
import ru.torronor.torronor.megafon.service.paykar.core.util.TimeParams
import ru.torronor.torronor.megafon.service.paykar.core.util.genericTimePickerDialog
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.order.Order
import ru.torronor.torronor.megafon.service.paykar.presentation.common.bottom_sheet.PaykarProductsPreviewBottomSheet
import ru.torronor.torronor.megafon.service.await
import ru.torronor.torronor.megafon.service.serviceTile
import ru.torronor.torronor.megafon.wallet.WalletSession
import java.util.Calendar

/**
 * The grocery checkout by its screens: a product found by the search put in the basket from its card, the basket's order
 * placed with an address found by its street and saved on the map screen, then picked from the saved addresses, paid from
 * the wallet after the PIN; the orders' page lists it, and its row opens its products.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PaykarCheckoutTest {

    /** From the shop: 0.8 kg of cheese found by the search put in the basket from its card, then the search's basket tapped. */
    private fun Pair<Screen, NavController>.cheeseInTheBasket() {
        val (screen, nav) = this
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
    }

    @Test
    fun aProductPutInTheBasketIsOrderedPaidAndListed() {
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signInWithPaymentWays(app, "+992900000705")
        val (screen, nav) = serviceTile(null, 0)
        (screen to nav).cheeseInTheBasket()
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

    @Test
    fun theBasketsChosenOptionForAMissingProductStaysAfterTheOrderScreen() {
        val (screen, nav) = serviceTile("+992900000748", 0)
        (screen to nav).cheeseInTheBasket()
        val option = { (screen.find("product_not_available_value") as? TextView)?.text?.toString() }
        screen.await("the basket's order") { nav.currentDestination?.id == R.id.paykarBasketFragment && screen.find("button")?.isEnabled == true && option() == "Call me" }

        // Another option than the first one preselected, then the order screen opened and left.
        screen.step("click:product_not_available_container")
        screen.await("the options") { screen.find("Leave it out") != null }
        screen.step("click:Leave it out")
        screen.await("the option chosen") { option() == "Leave it out" }
        screen.step("click:button")
        screen.await("the placing order") { nav.currentDestination?.id == R.id.paykarPlacingOrderFragment && screen.find("delivery_address_container") != null }
        screen.step("back")
        screen.await("the basket again") { nav.currentDestination?.id == R.id.paykarBasketFragment && screen.find("button")?.isEnabled == true }
        screen.idle(1000)
        check(option() == "Leave it out") { "the basket's option is ${option()}\n${screen.text()}" }
        // The basket emptied again: the app's basket outlives this case, and the other cases start with an empty one.
        screen.step("click:clear_basket")
        screen.await("the confirmation") { screen.find("Confirm") != null }
        screen.step("click:Confirm")
        screen.await("the basket emptied") { screen.find("back_to_main_btn") != null }
    }

    @Test
    fun aDeliveryTimeBeforeNowIsKeptOnTheSameWeekdayAWeekLater() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Now: Tuesday 3 March, 15:00; the delivery's day: Tuesday 10 March, where 11:00 lies within the working hours.
        val now = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 3, 15, 0, 0) }.time
        val dialog = activity.genericTimePickerDialog(timeParams = TimeParams(now), chooseDate = "2026-03-10") { _, _, _ -> }
        val picker = TimePicker(activity).apply { setIs24HourView(true); hour = 11; minute = 0 }
        dialog.onTimeChanged(picker, 11, 0)
        check(picker.hour == 11 && picker.minute == 0) { "the time became ${picker.hour}:${picker.minute}" }
    }

    @Test
    fun anOrdersProductsSheetOutlivesTheActivitysRecreationWithItsDelivery() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val order = Order(1, null, null, null, "10", null, null, "62", null, "52", null, null, null, null, null)
        PaykarProductsPreviewBottomSheet.newInstance(order).show(controller.get().supportFragmentManager, "sheet")
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = controller.get().supportFragmentManager.findFragmentByTag("sheet") as DialogFragment
        assertEquals("10 TJS", sheet.dialog!!.findViewById<TextView>(R.id.delivery_price_text).text.toString())
    }
}
