/*
 * Publishes a non-empty list of vendor payment ways to the view model, leaving out ways of payment
 * type 5 when hasOrzuPayment is false.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentViewModel

internal class VendorPaymentWaysUpdate(
    private val hasOrzuPayment: Boolean,
    private val model: PaymentViewModel
) : Function1<List<PaymentWay>, Unit> {

    override fun invoke(it: List<PaymentWay>) {
        // An empty list posts nothing, so the ways posted earlier stay in place.
        if (it.isNotEmpty()) {
            // Without Orzu payment, ways of type 5 are left out
            if(!hasOrzuPayment) model.paymentWays.postValue(
                it.filter { payment-> payment.paymentType != 5 }
            )
            else model.paymentWays.postValue(it)
        }
    }
}
