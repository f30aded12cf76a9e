/*
 * Posts the available payment ways to the view model's paymentWays LiveData. When hasOrzuPayment
 * is false, it leaves out ways of type 5.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentByQrViewModel

internal class PaymentByQrFragmentPaymentWaysFilter(
    private val hasOrzuPayment: Boolean,
    private val viewModel: PaymentByQrViewModel
) : (List<PaymentWay>) -> Unit {

    override fun invoke(ways: List<PaymentWay>) {
        // An empty list posts nothing, so paymentWays keeps its previous value.
        if (ways.isNotEmpty()) {
            if (!hasOrzuPayment) {
                // Drop the Orzu instalment payment way (type 5)
                viewModel.paymentWays.postValue(ways.filter { it.paymentType != 5 })
            } else {
                viewModel.paymentWays.postValue(ways)
            }
        }
    }
}
