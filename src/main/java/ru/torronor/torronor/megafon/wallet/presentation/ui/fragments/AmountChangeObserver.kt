/*
 * Reacts to a new transfer amount, possibly null. It picks a commission display based on the view
 * model's current payment way and updates the confirmation texts. It then syncs the amount
 * adapter's selection and the send-button state.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlin.jvm.internal.Lambda

import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferByPhoneNumberViewModel

internal class AmountChangeObserver(
    private val model: TransferByPhoneNumberViewModel,
    private val fragment: TransferByPhoneNumberFragment
) : Lambda<Unit>(1), (Double?) -> Unit
{
    override fun invoke(amount: Double?)
    {
        if (amount != null) {
            // With no payment way set, this returns before the adapter and send-button updates at
            // the end.
            val paymentWay = model.currentPaymentWay.value ?: return

            if (!paymentWay.isCard) {
                model.commissionWallet.value?.let { com -> fragment.setNewPriceUi(com) }

            } else if (paymentWay.isCard) {

                if (paymentWay.paymentType != 5) {
                    model.commissionCard.value?.let { com -> fragment.setNewPriceUi(com) }

                } else if (paymentWay.paymentType == 5) {

                    // The commission is a percentage of the amount; for example, commission 2 and
                    // amount 150.0 give 3.0.
                    val commissionSum = (model.commission.toDouble() * amount) / 100
                    fragment.confirmPaymentBinding?.run {
                        commissionValue?.text = "${model.commission} % (" + TextUtils.roundTheNumber(commissionSum) + " TJS)"
                        paymentAmount?.text = "$amount TJS"
                    }
                }
            }
        } else {
            fragment.run {
                setDefaultButtonText()
                confirmPaymentBinding?.run {
                    paymentAmount?.text = null
                }
            }
        }
        // Trailing ".0" is stripped, so 100.0 selects "100"; a null amount passes the text "null".
        fragment.paymentSummaryAmountAdapter.setSelectedItem(
            amount.toString().removeSuffix(".0")
        )
        fragment.enableSendButton(isEnable = fragment.isCommonDataCorrect())
    }
}
