package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlin.jvm.functions.Function1
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.NgnPaymentViewModel

internal class PaymentAmountObserver(
    private val viewModel: NgnPaymentViewModel,
    private val fragment: NgnPaymentFragment
) : Function1<Double?, Unit> {
    override fun invoke(amount: Double?) {

        if (amount != null) {

            viewModel.currentPaymentWay.value?.let { pw ->

                if (pw.isCard) {
                    // Payment type 5 works out its commission locally as a percentage of the
                    // amount, e.g. 2.0 % of 500.0 gives 10.0 TJS.
                    if (pw.paymentType == 5) {
                        val commission = (viewModel.commission * amount) / 100
                        fragment.confirmPaymentBinding?.commissionValue?.text =
                            fragment.getString(R.string.commission_keyword) + ": " + viewModel.commission + " % (" + TextUtils.roundTheNumber(
                                commission
                            ) + " TJS)"
                        fragment.confirmPaymentBinding?.paymentAmount?.text = "$amount TJS"
                    } else {
                        // Other card ways use the pre-check commission. If that is still null,
                        // price and commission text stay as they were.
                        viewModel.commissionCard.value?.let { commission ->
                            fragment.setNewPriceUi(commission)
                            fragment.setNewCommissionValueUi(commission)
                        }
                    }
                } else {
                    viewModel.commissionWallet.value?.let { commission ->
                        fragment.setNewPriceUi(commission)
                        fragment.setNewCommissionValueUi(commission)
                    }
                }
            }


        } else {
            fragment.setDefaultButtonText()
            fragment.confirmPaymentBinding?.paymentAmount?.text = null
        }
        // A null amount becomes "null" here. Otherwise "100.0" becomes "100" to match the preset
        // amounts.
        fragment.paymentSummaryAmountAdapter.setSelectedItem(
            amount.toString().replace(".0", "")
        )
        // Runs on every emission, including null, so the button always follows the current data.
        fragment.enableSendButton(fragment.isCommonDataCorrect())
    }
}
