/*
 * Updates the fragment's confirm-payment block when a new commission value arrives, based on the
 * current payment way. Wallet and card ways use the commission already stored in the view model.
 * The Orzu way works out its own from the percentage in the model. A null value resets the button
 * text and clears the amount, and every call ends by re-checking whether the send button may be
 * enabled.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import android.view.View
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.PaymentAirTicketViewModel
import ru.torronor.torronor.megafon.utills.text.TextUtils

private class CommissionAmountObserver(
    private val model: PaymentAirTicketViewModel,
    private val fragment: PaymentAirTicketFragment
) : (Double?) -> Unit {
    override fun invoke(commission: Double?) {
        if (commission != null) {
            // With no selected payment way the confirm block stays as it is, but the send button
            // is still re-checked at the end.
            val paymentWay = model.currentPaymentWay.value
            if (paymentWay != null) {
                when {
                    // This case is checked first, so the Orzu case below is only reached for ways
                    // where isCard is true.
                    !paymentWay.isCard -> {
                        if (model.commissionWallet.value != null) {
                            model.commissionWallet.value?.let {
                                fragment.setNewPriceUi(it)
                                fragment.setNewCommissionValueUi(it)
                            }
                        } else {
                            // With no wallet commission loaded, the commission row is hidden.
                            fragment.confirmPaymentBinding?.commissionContainer?.visibility =
                                View.GONE
                        }
                    }
                    // 5 — тип оплаты Orzu
                    paymentWay.paymentType == 5 -> {
                        //сумма комиссии
                        val amount = model.commission * commission / 100

                        // For example, model.commission 3.0 and commission 200.0 give amount 6.0.
                        // The row then shows the commission keyword, 3.0 % and the rounded 6.0
                        // TJS, and the amount field shows 200.0 TJS.
                        fragment.confirmPaymentBinding?.commissionContainer?.visibility =
                            View.VISIBLE
                        fragment.confirmPaymentBinding?.commissionValue?.text =
                            "${fragment.getString(R.string.commission_keyword)}: ${model.commission} % (${TextUtils.roundTheNumber(
                                amount
                            )} TJS)"

                        fragment.confirmPaymentBinding?.paymentAmount?.let {
                            it.text =
                                "$commission TJS"
                        }
                    }
                    model.commissionCard.value != null -> {
                        model.commissionCard.value?.let {
                            fragment.setNewPriceUi(it)
                            fragment.setNewCommissionValueUi(it)
                        }
                    }
                    else -> {
                        // With no card commission yet, the row is shown but its text is not
                        // updated.
                        fragment.confirmPaymentBinding?.commissionContainer?.visibility =
                            View.VISIBLE
                    }
                }
            }
        }
        else {
            fragment.setDefaultButtonText()
            fragment.confirmPaymentBinding?.paymentAmount?.text = null
        }
        // This runs on every path, including a null value or a missing payment way.
        fragment.enableSendButton(fragment.isCommonDataCorrect())
    }
}
