package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import kotlin.jvm.internal.Lambda
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentViewModel

internal class PaymentDialogPaymentWaysObserver internal constructor(
    private val hasOrzuPayment: Boolean,
    private val model: PaymentViewModel,
) : Lambda<Unit>(1), Function1<List<PaymentWay>?, Unit> {
  override fun invoke(list: List<PaymentWay>?) {
    // Expects a non-null list; an empty one leaves paymentWays unchanged.
    if (list!!.isNotEmpty()) {
      if (!hasOrzuPayment) {
        val paymentWays = model.paymentWays
        val filtered = ArrayList<PaymentWay>()
        for (paymentWay in list) {
          if (paymentWay.paymentType != 5) {
            filtered.add(paymentWay)
          }
        }
        // postValue delivers the list asynchronously on the main thread.
        paymentWays.postValue(filtered)
      } else {
        model.paymentWays.postValue(list)
      }
    }
  }
}
