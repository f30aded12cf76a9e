/*
 * Publishes loaded payment ways to the view model and drops type 5 ways unless Orzu payment is
 * enabled.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.payment

import kotlin.jvm.internal.Lambda
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay

internal class PaykarPaymentWaysFilter(
    private val hasOrzuPayment: Boolean?,
    private val viewModel: PaykarPaymentViewModel
):
    Lambda<Unit>(1), Function1<List<PaymentWay>, Unit> {
    override fun invoke(paymentWays: List<PaymentWay>) {
        // An empty list posts nothing, so the previous value stays.
        if (paymentWays.isNotEmpty()) {
            // A null flag is treated the same as false.
            if (hasOrzuPayment != true) {
                // Without Orzu payment, payment ways of type 5 are left out
                viewModel.paymentWays.postValue(paymentWays.filter { it.paymentType != 5 })
            } else {
                viewModel.paymentWays.postValue(paymentWays)
            }
        }
    }
}
