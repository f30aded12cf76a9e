package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentViewModel

internal class PaymentAmountObserver(private val model: PaymentViewModel, private val fragment: PaymentFragment) : Function1<Double?, Unit> {
    override fun invoke(it: Double?) {
        if(it != null){
            model.currentPaymentWay.value?.let { paymentWay ->
                if(paymentWay.isCard){
                    // Type 5 computes the commission locally as a percentage of the amount, e.g. 2
                    // % of 500 gives 10 TJS.
                    if(paymentWay.paymentType == 5) {
                        val supportedCommissionAmount = (model.commission * it) / 100
                        fragment.confirmPaymentBinding?.commissionValue?.text = fragment.getString(
                            R.string.commission_keyword
                        ) + ": " + model.commission + " % (" + TextUtils.roundTheNumber(supportedCommissionAmount) + " TJS)"
                        fragment.confirmPaymentBinding?.paymentAmount?.text = "$it TJS"
                    } else {
                        // Other ways reuse the commission set from the pre-check response; nothing
                        // is updated until it arrives.
                        model.commissionCard.value?.let { commission ->
                            fragment.setNewPriceUi(commission)
                            fragment.setNewCommissionValueUi(commission)
                        }
                    }
                } else {
                    model.commissionWallet.value?.let { commission ->
                        fragment.setNewPriceUi(commission)
                        fragment.setNewCommissionValueUi(commission)
                    }
                }
            }
        } else {
            fragment.setDefaultButtonText()
            // Clears the confirmation amount so no stale value stays shown.
            fragment.confirmPaymentBinding?.paymentAmount?.text = null
        }

        // Runs for null too, passing "null"; whole amounts lose ".0", e.g. 25.0 becomes "25".
        fragment.paymentSummaryAmountAdapter.setSelectedItem(it.toString().replace(".0",""))
        fragment.enableSendButton(fragment.isCommonDataCorrect())
    }
}
