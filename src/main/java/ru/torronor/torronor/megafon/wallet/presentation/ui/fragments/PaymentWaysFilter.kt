package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlin.jvm.functions.Function1
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.NgnPaymentViewModel

internal class PaymentWaysFilter(
        private val hasOrzuPayment: Boolean?,
        private val viewModel: NgnPaymentViewModel
) : Function1<List<PaymentWay>, Unit> {
    override fun invoke(paymentWays: List<PaymentWay>) {
        // An empty list is ignored and the previously posted ways remain.
        if (paymentWays.isNotEmpty()) {
            // A null flag counts as false, so ways with payment type 5 are removed. postValue
            // delivers the result later on the main thread.
            if (hasOrzuPayment != true) {
                viewModel.paymentWays.postValue(
                        paymentWays.filter { paymentWay ->
                            paymentWay.paymentType != 5
                        }
                )
            } else {
                viewModel.paymentWays.postValue(
                        paymentWays
                )
            }
        }
    }
}
