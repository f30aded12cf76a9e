/*
 * Refreshes the confirmation sheet's commission and amount views whenever the payment amount
 * changes, based on the currently selected payment way. Card ways of type 5 compute their
 * commission here, while other card ways and all non-card ways reuse the commission already held
 * in the view model's commissionCard or commissionWallet LiveData. The commission row is hidden
 * when that LiveData is empty. A null amount resets the button text and clears the amount field.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.payment

import android.view.View
import kotlin.jvm.internal.Lambda
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.text.TextUtils

internal class PaykarPaymentAmountObserver(
    private val viewModel: PaykarPaymentViewModel,
    private val fragment: PaykarPaymentFragment
) :
    Lambda<Unit>(1), Function1<Double?, Unit> {
    override fun invoke(it: Double?) {
        if (it != null) {
            // With no selected payment way nothing on the sheet changes, but the send button state
            // is still recalculated at the end.
            viewModel.currentPaymentWay.value?.let { paymentWay ->
                if (paymentWay.isCard) {
                    // Payment type 5 takes a percentage commission of the amount
                    if (paymentWay.paymentType == 5) {
                        // Example: commission 2.0 and amount 500.0 give 2.0 * 500.0 / 100 = 10.0,
                        // which TextUtils rounds for the commission line.
                        val percentage = ((viewModel.commission * it) / 100)
                        // Every binding access uses ?., so these updates are skipped while
                        // confirmPaymentBinding is null.
                        fragment.confirmPaymentBinding?.commissionContainer?.visibility = View.VISIBLE
                        fragment.confirmPaymentBinding?.commissionValue?.text =
                            fragment.getString(R.string.commission_keyword) + ": " + viewModel.commission + " % (${
                                TextUtils.roundTheNumber(percentage)
                            } TJS)"
                        // The amount is shown unrounded as its Double text, e.g. 500.0 TJS.
                        fragment.confirmPaymentBinding?.paymentAmount?.let { paymentAmount ->
                            paymentAmount.text = "${it} TJS"
                        }
                    } else {
                        // Other card types do not compute a commission here; they show the value
                        // already stored in commissionCard.
                        if (viewModel.commissionCard.value != null) {
                            viewModel.commissionCard.value?.let { newPrice ->
                                fragment.setNewPriceUi(newPrice)
                                fragment.setNewCommissionValueUi(newPrice)
                            }
                        } else {
                            fragment.confirmPaymentBinding?.commissionContainer?.visibility = View.GONE
                        }
                    }
                } else {
                    // Non-card ways read commissionWallet instead of commissionCard.
                    if (viewModel.commissionWallet.value != null) {
                        viewModel.commissionWallet.value?.let { newPrice ->
                            fragment.setNewPriceUi(newPrice)
                            fragment.setNewCommissionValueUi(newPrice)
                        }
                    } else {
                        fragment.confirmPaymentBinding?.commissionContainer?.visibility = View.GONE
                    }
                }
            }
        } else {
            fragment.setDefaultButtonText()
            fragment.confirmPaymentBinding?.paymentAmount?.text = null
        }
        // Runs for every emission, including null, so the send button always reflects the latest
        // validation.
        fragment.enableSendButton(fragment.isCommonDataCorrect())
    }
}
