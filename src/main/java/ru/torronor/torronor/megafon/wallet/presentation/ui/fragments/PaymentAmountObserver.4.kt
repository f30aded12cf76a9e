package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletReplenishingViewModel

/**
 * Recomputes the commission text whenever the amount changes. The commission source depends on the
 * selected payment way.
 */
private class PaymentAmountObserver(private val model: WalletReplenishingViewModel,
                                    private val fragment: WalletReplenishingFragment
) : (Double?) -> Unit {
    override fun invoke(paymentAmount: Double?) {
        if (paymentAmount != null) {
            // Nothing is recomputed until a payment way is selected.
            model.currentPaymentWay.value?.let { selectedPaymentWay ->
                if (selectedPaymentWay.isCard) {
                    if (selectedPaymentWay.paymentType == 5) {
                        // Percentage commission taken from the conditions. For example, 2.0 % of
                        // 150.0 gives 3.0 TJS.
                        val commission = model.commission * paymentAmount / 100
                        fragment.confirmPaymentBinding?.commissionValue?.text =
                            "${model.commission} % (${TextUtils.roundTheNumber(commission.toDouble())} TJS)"
                        fragment.confirmPaymentBinding?.paymentAmount?.text = "$paymentAmount TJS"
                    } else {
                        // If the pre-check commission for this way has not arrived yet, the UI is
                        // left unchanged.
                        model.commissionCard.value?.let {
                            fragment.setNewPriceUi(it)
                            fragment.setNewCommissionValueUi(it)
                        }
                    }
                } else
                    if (selectedPaymentWay.paymentType == 6) {
                        model.commissionSim.value?.let {
                            fragment.setNewPriceUi(it)
                            fragment.setNewCommissionValueUi(it)
                        }
                    } else {
                        model.commissionWallet.value?.let {
                            fragment.setNewPriceUi(it)
                            fragment.setNewCommissionValueUi(it)
                        }
                    }
            }
        } else {
            fragment.setDefaultButtonText()
            fragment.confirmPaymentBinding?.paymentAmount?.text = null
        }
        // Runs on every change, including a cleared amount, so the button state always follows the
        // current data.
        fragment.enableSendButton(fragment.isCommonDataCorrect())
    }
}
