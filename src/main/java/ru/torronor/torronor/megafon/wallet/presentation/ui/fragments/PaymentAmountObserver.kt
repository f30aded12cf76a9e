/*
 * Reacts to each change of the entered amount on four payment screens. It refreshes the commission
 * and amount shown in the confirm sheet and re-checks the send button. Each secondary constructor
 * captures its view model and fragment in a lambda that invoke forwards to. For a card way of type
 * 5, the commission is a percentage of the amount computed here. For other ways, a commission
 * LiveData value from the view model is handed to the fragment's setNewPriceUi and
 * setNewCommissionValueUi. A null amount resets the button text and clears the amount text
 * instead.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.NgnPaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferToCardPaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletReplenishingViewModel

/**
 * Recomputes the commission text whenever the amount changes, one constructor per payment screen.
 * The commission source depends on the selected payment way.
 */
internal class PaymentAmountObserver private constructor(
    private val onAmount: (Double?) -> Unit
) : (Double?) -> Unit {

    override fun invoke(amount: Double?) = onAmount(amount)

    constructor(
        viewModel: NgnPaymentViewModel,
        fragment: NgnPaymentFragment
    ) : this({ amount: Double? ->

        if (amount != null) {

            // With no current payment way nothing in the sheet changes, but the summary selection
            // and send button below are still updated.
            viewModel.currentPaymentWay.value?.let { pw ->

                if (pw.isCard) {
                    if (pw.paymentType == 5) {
                        // The commission is a percent: a commission of 2.5 and an amount of 200
                        // give 2.5 * 200 / 100 = 5.0, shown after the percentage through
                        // roundTheNumber.
                        val commission = (viewModel.commission * amount) / 100
                        fragment.confirmPaymentBinding?.commissionValue?.text =
                            fragment.getString(R.string.commission_keyword) + ": " + viewModel.commission + " % (" + TextUtils.roundTheNumber(
                                commission
                            ) + " TJS)"
                        fragment.confirmPaymentBinding?.paymentAmount?.text = "$amount TJS"
                    } else {
                        // If the card commission has not arrived yet, the price and commission
                        // text keep their earlier values.
                        viewModel.commissionCard.value?.let { commission ->
                            fragment.setNewPriceUi(commission)
                            fragment.setNewCommissionValueUi(commission)
                        }
                    }
                } else {
                    // Non-card ways use the wallet commission, and again a missing value leaves
                    // the UI unchanged.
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
        // Picks the summary item matching the amount text: 200.0 becomes "200", 200.5 stays
        // "200.5", and a null amount passes "null".
        fragment.paymentSummaryAmountAdapter.setSelectedItem(
            amount.toString().removeSuffix(".0")
        )
        // Runs on every call, a null amount included, so the button reflects the latest data.
        fragment.enableSendButton(fragment.isCommonDataCorrect())
    })

    constructor(model: PaymentViewModel, fragment: PaymentFragment) : this({ it: Double? ->
        if(it != null){
            model.currentPaymentWay.value?.let { paymentWay ->
                if(paymentWay.isCard){
                    // Same branching as the Ngn screen; only the summary text formatting below
                    // differs.
                    if(paymentWay.paymentType == 5) {
                        val supportedCommissionAmount = (model.commission * it) / 100
                        fragment.confirmPaymentBinding?.commissionValue?.text = fragment.getString(
                            R.string.commission_keyword
                        ) + ": " + model.commission + " % (" + TextUtils.roundTheNumber(supportedCommissionAmount) + " TJS)"
                        fragment.confirmPaymentBinding?.paymentAmount?.text = "$it TJS"
                    } else {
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
            fragment.confirmPaymentBinding?.paymentAmount?.text = null
        }

        // Unlike the Ngn screen, this goes through BigDecimal, so 200.0 gives "200" and 1.0E7
        // gives "10000000" rather than the exponent form. A null amount still yields "null" from
        // the final toString.
        fragment.paymentSummaryAmountAdapter.setSelectedItem(it?.toBigDecimal()?.stripTrailingZeros()?.toPlainString().toString())
        fragment.enableSendButton(fragment.isCommonDataCorrect())
    })

    constructor(
        model: TransferToCardPaymentViewModel,
        fragment: TransferToCardPaymentFragment
    ) : this({ paymentAmount: Double? ->
        if (paymentAmount != null) {
            model.currentPaymentWay.value?.let { paymentWay ->
                if (paymentWay.isCard) {
                    // Payment type 5 is the Orzu payment, whose commission is a percentage
                    if (paymentWay.paymentType == 5) {
                        // Same percentage as above, but rounded through the view model's
                        // roundTheNumber rather than TextUtils.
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
            fragment.setDefaultButtonText()
            fragment.confirmPaymentBinding?.paymentAmount?.text = null
        }
        // This screen and the wallet replenishing one do not update a summary amount adapter.
        fragment.enableSendButton(fragment.isCommonDataCorrect())
    })

    constructor(
        model: WalletReplenishingViewModel,
        fragment: WalletReplenishingFragment
    ) : this({ paymentAmount: Double? ->
        if (paymentAmount != null) {
            model.currentPaymentWay.value?.let { selectedPaymentWay ->
                if (selectedPaymentWay.isCard) {
                    if (selectedPaymentWay.paymentType == 5) {
                        val commission = model.commission * paymentAmount / 100
                        // This text has no commission keyword prefix, only the percentage and the
                        // rounded sum.
                        fragment.confirmPaymentBinding?.commissionValue?.text =
                            "${model.commission} % (${TextUtils.roundTheNumber(commission.toDouble())} TJS)"
                        fragment.confirmPaymentBinding?.paymentAmount?.text = "$paymentAmount TJS"
                    } else {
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
        fragment.enableSendButton(fragment.isCommonDataCorrect())
    })
}
