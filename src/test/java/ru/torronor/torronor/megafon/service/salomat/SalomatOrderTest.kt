package ru.torronor.torronor.megafon.service.salomat

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.service.salomat.data.remote.request.payment.ProductsForPaymentSalomat
import ru.torronor.torronor.megafon.service.salomat.presentation.history.orders.SalomatOrdersViewModel
import ru.torronor.torronor.megafon.service.salomat.presentation.payment.SalomatPaymentViewModel
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay

/** The pharmacy's checkout: an order paid from the wallet is in the order history; a stale amount is refused. */
@RunWith(RobolectricTestRunner::class)
class SalomatOrderTest {

    @Test
    fun aPaidOrderIsInTheHistoryAndAStaleAmountIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        CabinetSession.signIn(app, "+992900000704")
        fun pay(amount: Double) = SalomatPaymentViewModel(app).apply {
            paymentAmount.value = amount
            currentPaymentWay.value = PaymentWay(id = 0, isCard = false, paymentType = 1)
            address = "Rudaki 10"
            comment = ""
            deliveryType = 1
            // Two packs of paracetamol (12 TJS each) and the courier (10 TJS).
            listProductsForPaymentSalomat.add(ProductsForPaymentSalomat(101, 2))
            paymentSalomat()
            CabinetSession.await<Any>("the payment", { paymentSalomatResponse.value ?: paymentSalomatErrorMessage.value })
        }

        assertEquals("The order's amount has changed: 34 TJS", pay(30.0).paymentSalomatErrorMessage.value)
        assertEquals(1, pay(34.0).paymentSalomatResponse.value!!.result)

        val history = SalomatOrdersViewModel(app)
        history.getOrders()
        val orders = CabinetSession.await("the orders", { history.getOrdersResponse.value })
        assertEquals("34.00", orders.single().order!!.totalPrice)
        assertEquals(listOf(101 to 2), orders.single().products.map { it.id to it.amount })
    }
}
