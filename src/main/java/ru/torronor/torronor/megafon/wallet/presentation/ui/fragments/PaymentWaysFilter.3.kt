package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferToCardPaymentViewModel

class PaymentWaysFilter(
    private val hasOrzuPayment: Boolean,
    private val model: TransferToCardPaymentViewModel
) : (List<PaymentWay>) -> Unit {

    override fun invoke(filteredPaymentWays: List<PaymentWay>) {
        // An empty list is never posted, so the previous payment ways stay in place.
        if (filteredPaymentWays.isNotEmpty()) {
            if (!hasOrzuPayment) {
                // Without Orzu, drop the Orzu payment way (type 5)
                model.paymentWays.postValue(filteredPaymentWays.filter { it.paymentType != 5 })
            } else {
                // postValue may be called off the main thread, and observers receive the list
                // later.
                model.paymentWays.postValue(filteredPaymentWays)
            }
        }
    }

}
