package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlin.jvm.internal.Lambda

import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferByPhoneNumberViewModel

private class PaymentWaysFilter(
    private val hasOrzuPayment: Boolean?,
    private val model: TransferByPhoneNumberViewModel
) : Lambda<Unit>(1), (List<PaymentWay>) -> Unit
{
    override fun invoke(paymentWaysList: List<PaymentWay>)
    {
        // An empty list posts nothing and leaves the current ways in place. Type 5 ways are kept
        // only when hasOrzuPayment is true, and null counts as false.
        if (paymentWaysList.isNotEmpty()) {
            hasOrzuPayment.takeIf { it == true }?.let {
                model.paymentWays.postValue(paymentWaysList)

            } ?: model.paymentWays.postValue(paymentWaysList.filter { it.paymentType != 5 })
        }
    }
}
