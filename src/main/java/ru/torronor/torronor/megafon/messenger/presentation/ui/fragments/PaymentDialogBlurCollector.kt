package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class PaymentDialogBlurCollector<T> internal constructor(
    private val fragment: PaymentDialogFragment
) : FlowCollector<Boolean?> {
  override suspend fun emit(value: Boolean?) {
    // A null emission counts as false, so blur is turned off.
    fragment.paymentWaysAdapter.setBlur(value ?: false)
  }
}
