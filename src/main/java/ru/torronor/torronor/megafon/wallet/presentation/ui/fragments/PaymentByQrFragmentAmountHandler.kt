/*
 * Reacts to a newly entered amount by refreshing the fragment's confirmation views and the send
 * button. For the type 5 card way it works out a percentage commission locally from
 * viewModel.commission. Other card ways reuse the stored card commission, and wallet ways reuse
 * the stored wallet commission. A null amount resets the button text and clears the shown amount.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentByQrViewModel

internal class PaymentByQrFragmentAmountHandler(
    private val viewModel: PaymentByQrViewModel,
    private val fragment: PaymentByQrFragment
) : (Double?) -> Unit {

    override fun invoke(amount: Double?) {
        if (amount != null) {
            val paymentWay = viewModel.currentPaymentWay.value
            if (paymentWay != null) {
                if (paymentWay.isCard) {
                    // Payment type 5 is the Orzu instalment payment
                    if (paymentWay.paymentType == 5) {
                        // viewModel.commission is a percentage, so a commission of 3 on an amount
                        // of 200.0 gives 3 * 200 / 100 = 6.0 TJS, which is rounded by
                        // TextUtils.roundTheNumber for display.
                        val commission =  (viewModel.commission * amount) / 100
                        fragment.confirmPaymentBinding?.commissionValue?.let{
                                    it.text =
                                        fragment.getString(R.string.commission_keyword) + ": " + viewModel.commission + " % (" + TextUtils.roundTheNumber(commission) + " TJS)"
                        }
                        fragment.confirmPaymentBinding?.paymentAmount?.let{
                            it.text = "$amount TJS"
                        }
                    } else {
                        // If no card commission has arrived yet, nothing is updated here.
                        viewModel.commissionCard.value?.let {
                            fragment.setNewPriceUi(it)
                            fragment.setNewCommissionValueUi(it)
                        }
                    }
                } else {
                    viewModel.commissionWallet.value?.let {
                        fragment.setNewPriceUi(it)
                        fragment.setNewCommissionValueUi(it)
                    }
                }
            }
        } else {
            fragment.setDefaultButtonText()
            fragment.confirmPaymentBinding?.paymentAmount?.text = null
        }
        // This runs on every path, even when no payment way is selected, so the button always
        // follows isCommonDataCorrect after an amount change.
        fragment.enableSendButton(fragment.isCommonDataCorrect())
    }
}
