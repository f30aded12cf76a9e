/*
 * Reacts to each change of the entered payment amount and updates the confirmation UI and send
 * button. For a non-null amount, the current payment way picks the commission source. A card with
 * payment type 5 gets its commission computed here from viewModel.commission. Other cards use
 * commissionCard, and non-card ways use commissionWallet. A null amount restores the default
 * button text and clears the shown amount.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import androidx.lifecycle.Observer
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.MobilePaymentViewModel

internal class MobilePaymentAmountObserver(
    private val viewModel: MobilePaymentViewModel,
    private val fragment: MobilePaymentFragment
) : Observer<Double?> {

    override fun onChanged(amount: Double?) {
        if (amount != null) {

            viewModel.currentPaymentWay.value?.let { paymentWay ->

                if (paymentWay.isCard) {
                    if (paymentWay.paymentType == 5) {
                        // Orzu
                        val orzuCommission = viewModel.commission * amount / 100
                        fragment.confirmPaymentBinding?.commissionValue?.text = "${
                            fragment.getString(R.string.commission_keyword)
                        }: ${viewModel.commission} % (${TextUtils.roundTheNumber(orzuCommission)} TJS)"
                        fragment.confirmPaymentBinding?.paymentAmount?.text = "$amount TJS"
                    } else {
                        // If commissionCard or commissionWallet has no value yet, price and
                        // commission text keep their previous contents.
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
        // Runs for null and non-null amounts alike; 500.0 becomes "500", 12.5 stays "12.5", and
        // null yields "null".
        fragment.paymentSummaryAmountAdapter.setSelectedItem("$amount".removeSuffix(".0"))
        // Re-evaluated after every amount change, so the button follows the latest state.
        fragment.enableSendButton(
            isEnable = fragment.isCommonDataCorrect()
        )
    }
}
