/*
 * Reacts to a new payment amount by showing it with its commission on the confirmation view,
 * picking the commission source by the current payment way, then re-checking the send button. A
 * null amount resets the button text and clears the shown amount. A non-null amount with no
 * selected payment way updates nothing, though the send button is still re-checked.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment

import android.view.View
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaViewModel
import ru.torronor.torronor.megafon.utills.text.TextUtils

/**
 * Class observes payment amount and: sets it to ui, updates commission value and updates commission container visibility
 */
internal class PaymentAmountObserver(
    private val model: EchiptaViewModel,
    private val fragment: PaymentEchiptatFragment
) : (Double?) -> Unit {
    override fun invoke(paymentAmountFromViewModel: Double?) {
        if (paymentAmountFromViewModel != null) {

            val currentPaymentWay = model.currentPaymentWay.value

            if (currentPaymentWay != null) {
                // check if payment way is card and set commission value
                if (currentPaymentWay.isCard) {
                    // Type 5 is the only card case whose commission is a percentage of the amount,
                    // e.g. commission 3 on 200.0 gives 6.0 TJS.
                    if (currentPaymentWay.paymentType == 5) {
                        val localCommission =
                            model.commission.times(paymentAmountFromViewModel).div(
                                100
                            )
                        val observedPaymentAmount = "$paymentAmountFromViewModel TJS"
                        fragment.confirmPaymentBinding?.commissionContainer?.visibility = View.VISIBLE
                        fragment.confirmPaymentBinding?.commissionValue?.text =
                            fragment.getString(R.string.commission_keyword) + ": " + model.commission + " %" + " (" + TextUtils.roundTheNumber(
                                localCommission
                            ) + " TJS" + ")"
                        fragment.confirmPaymentBinding?.paymentAmount?.text = observedPaymentAmount
                    } else {
                        // Other cards use the card commission value, and the commission row is
                        // hidden when there is none.
                        model.commissionCard.value?.let {
                            fragment.setNewPriceUi(it)
                            fragment.setNewCommissionValueUi(it)
                        } ?: run { fragment.confirmPaymentBinding?.commissionContainer?.visibility = View.GONE }
                    }
                } else {
                    // Non-card ways take the wallet commission the same way.
                    model.commissionWallet.value?.let {
                        fragment.setNewPriceUi(it)
                        fragment.setNewCommissionValueUi(it)
                    } ?: run { fragment.confirmPaymentBinding?.commissionContainer?.visibility = View.GONE }
                }
            }
        } else {
            fragment.setDefaultButtonText()
            fragment.confirmPaymentBinding?.paymentAmount?.text = null
        }
        // Runs on every branch, including a null amount.
        fragment.enableSendButton(fragment.isCommonDataCorrect())
    }
}
