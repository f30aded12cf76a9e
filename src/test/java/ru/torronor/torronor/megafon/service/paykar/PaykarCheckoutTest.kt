package ru.torronor.torronor.megafon.service.paykar

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.paykar.core.util.countPriceProducts
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.request.remote_basket.PaykarRemoteBasketProductRequest
import ru.torronor.torronor.megafon.service.paykar.presentation.payment.PaykarPaymentViewModel
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay

/** The grocery checkout: a product added from its card is in the basket, and the basket's order paid is listed on the orders' page, whose row opens its products. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PaykarCheckoutTest {

    @Test
    fun aProductAddedFromItsCardIsOrderedAndListed() {
        val app = RuntimeEnvironment.getApplication()
        CabinetSession.signIn(app, "+992900000705")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Life)
        controller.setup()
        val host = NavHostFragment.create(R.xml.paykar_nav_graph)
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val screen = Screen(controller)
        host.navController.navigate(R.id.paykarProductFragment, bundleOf("id" to "201", "product" to null))
        screen.until("the product card") { screen.find("Apples") != null && screen.find("add_to_basket_btn") != null }
        screen.step("click:add_to_basket_btn")
        val basket = ServiceRepository(app).getAllItemBasketPaykar()
        var products = emptyList<PaykarBasketEntity>()
        screen.until("the basket") { products = runBlocking { basket.first() }; products.isNotEmpty() }
        assertEquals(listOf(201), products.map { it.id })

        // Paid from the wallet as the placing order hands the basket on: its sum plus the courier (10 TJS).
        fun pay(diram: Int) = PaykarPaymentViewModel(app).apply {
            paymentAmount.value = diram / 100.0
            currentPaymentWay.value = PaymentWay(id = 0, isCard = false, paymentType = 1)
            address = "Rudaki 10"
            dateTime = "18.12.2026 10:00-12:00"
            comment = ""
            deliveryType = 1
            ifProductNotAvailableId = 1
            this.products = products.map { PaykarRemoteBasketProductRequest(it.id, "%.1f кг".format(java.util.Locale.US, it.count * 0.1)) }
            paymentPaykar()
            CabinetSession.await<Any>("the payment", { paymentPaykarResponse.value ?: paymentPaykarErrorMessage.value })
        }
        val total = (countPriceProducts(products) * 100).toInt() + 1000
        assertEquals("The order's amount has changed: %d.%02d TJS".format(total / 100, total % 100), pay(total - 100).paymentPaykarErrorMessage.value)
        assertEquals(1, pay(total).paymentPaykarResponse.value!!.status)

        // The orders' page lists it: its address and its price with the date, on the Compose list's row.
        // The list composes its rows when measured, which a device does when it draws: measured here.
        host.navController.navigate(R.id.paykarOrdersFragment)
        val price = "%d.%02d TJS, ".format(total / 100, total % 100)
        val texts = {
            Screen.views(controller.get().window.decorView).filterIsInstance<RootForTest>()
                .onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        }
        screen.until("the order's row") { "Rudaki 10" in texts() && texts().any { it.startsWith(price) } }
        // The row opens the order's page with its products.
        screen.step("click:Rudaki 10")
        screen.until("the order's products") { host.navController.currentDestination?.id == R.id.paykarAboutOrderFragment && "Apples" in texts() }
    }
}
