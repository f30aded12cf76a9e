/*
 * Chooses which payment ways a screen's view model publishes. An instance is invoked with the
 * stored list and posts it through LiveData.postValue, which may be called off the main thread.
 * Each secondary constructor captures the Orzu flag and a view model in the lambda that invoke
 * forwards to. An empty list posts nothing, so the view model keeps its previous ways.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.NgnPaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferByPhoneNumberViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferToCardPaymentViewModel

/**
 * Posts the stored payment ways to a payment screen's view model, without the Orzu way (type 5)
 * when the vendor has no Orzu payment. One constructor per screen.
 */
internal class PaymentWaysFilter private constructor(
    private val onPaymentWays: (List<PaymentWay>) -> Unit
) : (List<PaymentWay>) -> Unit {

    override fun invoke(paymentWays: List<PaymentWay>) = onPaymentWays(paymentWays)

    constructor(
        hasOrzuPayment: Boolean?,
        viewModel: NgnPaymentViewModel
    ) : this({ paymentWays: List<PaymentWay> ->
        if (paymentWays.isNotEmpty()) {
            // A null flag is treated like false, so type 5 is removed unless the flag is exactly
            // true.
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
    })

    constructor(
        hasOrzuPayment: Boolean?,
        model: TransferByPhoneNumberViewModel
    ) : this({ paymentWaysList: List<PaymentWay> ->
        if (paymentWaysList.isNotEmpty()) {
            // postValue returns Unit, which is non-null, so the elvis branch runs only when takeIf
            // yields null, that is, when the flag is false or null.
            hasOrzuPayment.takeIf { it == true }?.let {
                model.paymentWays.postValue(paymentWaysList)

            } ?: model.paymentWays.postValue(paymentWaysList.filter { it.paymentType != 5 })
        }
    })

    /**
     * Here the flag is a non-null Boolean, so the caller must resolve a null flag before
     * constructing.
     */
    constructor(
        hasOrzuPayment: Boolean,
        model: TransferToCardPaymentViewModel
    ) : this({ filteredPaymentWays: List<PaymentWay> ->
        if (filteredPaymentWays.isNotEmpty()) {
            if (!hasOrzuPayment) {
                // Without Orzu, drop the Orzu payment way (type 5)
                model.paymentWays.postValue(filteredPaymentWays.filter { it.paymentType != 5 })
            } else {
                model.paymentWays.postValue(filteredPaymentWays)
            }
        }
    })
}
