package ru.torronor.torronor.megafon.service.salomat

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.service.at
import ru.torronor.torronor.megafon.service.await
import ru.torronor.torronor.megafon.service.salomat.data.remote.request.payment.ProductsForPaymentSalomat
import ru.torronor.torronor.megafon.service.salomat.presentation.payment.SalomatPaymentViewModel
import ru.torronor.torronor.megafon.service.serviceGraph
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay

/** The pharmacy's checkout: a stale amount is refused; an order paid from the wallet opens from the history with its products. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SalomatOrderTest {

    @Test
    fun aPaidOrderOpensFromTheHistoryAndAStaleAmountIsRefused() {
        val shown = serviceGraph(R.xml.salomat_nav_graph, "+992900000704")
        val (screen, nav) = shown
        fun pay(amount: Double) = SalomatPaymentViewModel(RuntimeEnvironment.getApplication()).apply {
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

        screen.await("the pharmacy") { screen.find("order_button") != null }
        screen.step("click:order_button")
        val orders = { screen.find("order_list") as? RecyclerView }
        screen.await("the order in the history") { orders()?.childCount == 1 && screen.find("Rudaki 10") != null }
        orders()!!.getChildAt(0).performClick()
        shown.at(R.id.salomatAboutOrderFragment)
        screen.await("the order's products") { screen.find("Paracetamol 500 mg") != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.order_status_0_title), (screen.find("status_title") as TextView).text)
    }
}
