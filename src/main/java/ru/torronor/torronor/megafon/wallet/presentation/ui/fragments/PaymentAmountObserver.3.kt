package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferToCardPaymentViewModel

class PaymentAmountObserver(
    private val model: TransferToCardPaymentViewModel,
    private val fragment: TransferToCardPaymentFragment
) : (Double?) -> Unit {

    override fun invoke(paymentAmount: Double?) {
        if (paymentAmount != null) {
            // With no payment way selected, the texts stay as they are, but the send button is
            // still rechecked below.
            model.currentPaymentWay.value?.let { paymentWay ->
                if (paymentWay.isCard) {
                    // Payment type 5 is the Orzu payment, whose commission is a percentage
                    if (paymentWay.paymentType == 5) {
                        // The commission is a percentage of the amount, so 200 at 2.5 gives 5.0.
                        val commissionValue = (paymentAmount * model.commission) / 100
                        fragment.confirmPaymentBinding?.commissionValue?.text =
                            "${fragment.getString(R.string.commission_keyword)}: ${model.commission} % (${
                                model.roundTheNumber(
                                    commissionValue
                                )
                            } TJS)"

                        fragment.confirmPaymentBinding?.paymentAmount?.text =
                            "$paymentAmount TJS"
                    } else {
                        // Until a card commission arrives, the price and commission texts are not
                        // updated.
                        model.commissionCard.value?.let {
                            fragment.setNewPriceUi(it)
                            fragment.setNewCommissionValueUi(it)
                        }
                    }
                } else {
                    model.commissionWallet.value?.let {
                        fragment.setNewPriceUi(it)
                        fragment.setNewCommissionValueUi(it)
                    }
                }
            }
        } else {
            // A cleared amount resets the button text and blanks the confirmation amount.
            fragment.setDefaultButtonText()
            fragment.confirmPaymentBinding?.paymentAmount?.text = null
        }
        // Runs on every path, including a null amount, so the button always matches the current
        // data.
        fragment.enableSendButton(fragment.isCommonDataCorrect())
    }
}
