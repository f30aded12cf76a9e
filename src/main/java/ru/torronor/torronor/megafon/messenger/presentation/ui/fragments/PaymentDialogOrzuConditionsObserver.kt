package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import kotlin.jvm.internal.Lambda
import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentViewModel

internal class PaymentDialogOrzuConditionsObserver internal constructor(
    private val model: PaymentViewModel,
    private val fragment: PaymentDialogFragment,
) : Lambda<Unit>(1), Function1<List<ConditionsPayload>?, Unit> {
  override fun invoke(list: List<ConditionsPayload>?) {
    // A null or empty list leaves the model and the adapter untouched.
    if (list != null && !list.isEmpty()) {
      // Sums are divided by 100, so a maxSumma of 500000 becomes 5000.0.
      model.maxAmountOrzu = (list.get(0).maxSumma / 100).toDouble()
      model.minAmountOrzu = (list.get(0).minSumma / 100).toDouble()
      model.commission = list.get(0).clComissionNew.toDouble()
      model.term = list.get(0).term
      model.conditionId = list.get(0).conditionId
      model.intervalUnits = list.get(0).intervalUnits
      model.termCreditName = list.get(0).name
      model.dateOfScheduledRedemption = list.get(0).dateOfScheduledRedemption
      fragment.orzuConditionAdapter.mSelectedItem = 0
      fragment.orzuConditionAdapter.notifyDataSetChanged()
      fragment.orzuConditionAdapter.submitList(list)
      fragment.paymentAmountWithLimit()
    }
  }
}
