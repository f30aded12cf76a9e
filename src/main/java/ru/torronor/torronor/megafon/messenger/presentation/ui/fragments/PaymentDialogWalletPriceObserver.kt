package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import kotlin.jvm.internal.Lambda
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentViewModel

internal class PaymentDialogWalletPriceObserver internal constructor(
    private val model: PaymentViewModel,
    private val fragment: PaymentDialogFragment,
) : Lambda<Unit>(1), Function1<Double?, Unit> {
  override fun invoke(d: Double?) {
    if (d != null) {
      val value = model.currentPaymentWay.value
      if (value != null) {
        if (!value.isCard) {
          fragment.setNewPriceUi(d)
          fragment.setNewCommissionValueUi(d)
        }
      }
    } else {
      fragment.setDefaultButtonText()
    }
    // The send button state is rechecked on every emission.
    fragment.enableSendButton(fragment.isCommonDataCorrect())
  }
}
