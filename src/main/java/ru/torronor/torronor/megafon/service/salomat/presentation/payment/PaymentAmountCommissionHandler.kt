/*
 * Reacts to a new payment amount by updating the confirm-payment commission display, then
 * re-evaluating the send button. For a card with payment type 5 the commission is computed here as
 * a percentage of the amount. For other cards and for wallets the precomputed commissionCard or
 * commissionWallet value goes to the fragment, and the commission row is hidden when that value is
 * null. A null amount resets the button text and clears the shown amount.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.payment

import androidx.core.view.isVisible
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.text.TextUtils

private class PaymentAmountCommissionHandler(
    private val viewModel: SalomatPaymentViewModel,
    private val fragment: SalomatPaymentFragment
) : (Double?) -> Unit {
    override fun invoke(amount: Double?) {
        if (amount != null) {
            val paymentWay = viewModel.currentPaymentWay.value
            // With no current payment way no commission UI is touched, but the send button state
            // below is still re-evaluated.
            if (paymentWay != null) {
                if (paymentWay.isCard) {
                    // payment type 5 is the Orzu payment
                    if (paymentWay.paymentType == 5) {
                        // The commission is a percentage: commission 2.5 on amount 200 gives (2.5
                        // × 200) / 100 = 5.0.
                        val commissionSum = (viewModel.commission * amount) / 100
                        fragment.confirmPaymentBinding?.commissionContainer?.isVisible = true

                        // The rate is shown as stored, and only the computed sum is rounded by
                        // TextUtils.roundTheNumber.
                        fragment.confirmPaymentBinding?.commissionValue?.text =
                            fragment.getString(R.string.commission_keyword) + ": " + viewModel.commission + " % (" + TextUtils.roundTheNumber(
                                commissionSum
                            ) + " TJS)"
                        fragment.confirmPaymentBinding?.paymentAmount?.text = "$amount TJS"
                    } else {
                        viewModel.commissionCard.value?.let {
                            fragment.setNewPriceUi(it)
                            fragment.setNewCommissionValueUi(it)
                        } ?: run {
                            fragment.confirmPaymentBinding?.commissionContainer?.isVisible = false
                        }
                    }
                } else {
                    viewModel.commissionWallet.value?.let {
                        fragment.setNewPriceUi(it)
                        fragment.setNewCommissionValueUi(it)
                    } ?: run {
                        fragment.confirmPaymentBinding?.commissionContainer?.isVisible = false
                    }
                }
            }
        } else {
            fragment.setDefaultButtonText()
            fragment.confirmPaymentBinding?.paymentAmount?.text = null
        }

        // Runs on every branch, including a null amount, so the button always reflects the current
        // data.
        fragment.enableSendButton(fragment.isCommonDataCorrect())
    }
}
