/*
 * Forwards each non-empty payment-way list to viewModel.paymentWays with postValue. Entries of
 * payment type 5 are dropped unless hasOrzuPayment is exactly true, so null counts as false. An
 * empty list is not forwarded, and the previous value stays.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import androidx.lifecycle.Observer
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.MobilePaymentViewModel

internal class MobilePaymentPaymentWaysObserver(
    private val hasOrzuPayment: Boolean?,
    private val viewModel: MobilePaymentViewModel
) : Observer<List<PaymentWay>> {

    override fun onChanged(paymentWays: List<PaymentWay>) {
        if (paymentWays.isNotEmpty()) {
            if (hasOrzuPayment != true) {
                viewModel.paymentWays.postValue(paymentWays.filter { it.paymentType != 5 })
            } else {
                viewModel.paymentWays.postValue(paymentWays)
            }
        }
    }
}
