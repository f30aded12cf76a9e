/*
 * Publishes loaded payment ways with postValue, so it may be called from any thread. Type 5
 * entries are kept only when hasOrzuPayment is exactly true, with null counting as false. An empty
 * list posts nothing and leaves the previous value.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.payment

import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay

private class PaymentWaysPostHandler(
    private val hasOrzuPayment: Boolean?,
    private val viewModel: SalomatPaymentViewModel
) : (List<PaymentWay>) -> Unit {
    override fun invoke(payload: List<PaymentWay>) {
        if (payload.isNotEmpty()) {
            if (hasOrzuPayment == true) {
                viewModel.paymentWays.postValue(payload)
            } else {
                // payment type 5 is the Orzu payment
                viewModel.paymentWays.postValue(payload.filter { it.paymentType != 5 })
            }
        }
    }
}
