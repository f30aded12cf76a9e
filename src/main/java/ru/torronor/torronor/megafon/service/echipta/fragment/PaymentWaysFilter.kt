package ru.torronor.torronor.megafon.service.echipta.fragment

import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaViewModel
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay

/**
 * Class fills [EchiptaViewModel.paymentWays] w/ filtered list of payment ways depending on [hasOrzuPayment]
 * If it is not true, filters out any type 5 payment way
 */
internal class PaymentWaysFilter(
    private val hasOrzuPayment: Boolean?,
    private val model: EchiptaViewModel
) : (List<PaymentWay>) -> Unit {
    /**
     * An empty list posts nothing, so the previous payment ways stay.
     */
    override fun invoke(localPaymentWayList: List<PaymentWay>) {
        if (localPaymentWayList.isNotEmpty()) {
            // A null flag counts as false and removes type 5. postValue allows calling this off
            // the main thread.
            if (hasOrzuPayment != true) {
                val origPaymentList = localPaymentWayList.filter {
                    it.paymentType != 5
                }
                model.paymentWays.postValue(origPaymentList)
            } else model.paymentWays.postValue(localPaymentWayList)
        }
    }
}
