/*
 * Reacts to a change of the entered amount by showing the commission stored in the view model for
 * the current payment way as the dialog's price and commission. It picks the card or wallet
 * commission to match that way, then rechecks whether the send button is enabled.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import kotlin.jvm.internal.Lambda
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentViewModel

internal class PaymentDialogAmountObserver internal constructor(
    private val model: PaymentViewModel,
    private val fragment: PaymentDialogFragment,
) : Lambda<Unit>(1), Function1<Double?, Unit> {
  /**
   * The amount itself is only checked for null; the figures shown come from the stored commission
   * instead.
   */
  override fun invoke(d: Double?) {
    if (d != null) {
      val value = model.currentPaymentWay.value
      if (value != null) {
        if (value.isCard) {
          if (value.paymentType != 5) {
            val commissionCard: Double? = model.commissionCard.value
            if (commissionCard != null) {
              fragment.setNewPriceUi(commissionCard)
              fragment.setNewCommissionValueUi(commissionCard)
            }
          }
        } else {
          val commissionWallet: Double? = model.commissionWallet.value
          if (commissionWallet != null) {
            fragment.setNewPriceUi(commissionWallet)
            fragment.setNewCommissionValueUi(commissionWallet)
          }
        }
      }
    } else {
      fragment.setDefaultButtonText()
    }
    // Runs on every call, including a null amount.
    fragment.enableSendButton(fragment.isCommonDataCorrect())
  }
}
