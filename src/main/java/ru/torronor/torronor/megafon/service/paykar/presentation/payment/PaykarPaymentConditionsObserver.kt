/*
 * Copies the first loaded loan condition into the view model's limits and terms. It then shows the
 * whole list with the first item selected and re-applies the amount limits.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.payment

import kotlin.jvm.internal.Lambda
import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload

internal class PaykarPaymentConditionsObserver(
    private val viewModel: PaykarPaymentViewModel,
    private val fragment: PaykarPaymentFragment
):
    Lambda<Unit>(1), Function1<List<ConditionsPayload>?, Unit> {
    override fun invoke(conditions: List<ConditionsPayload>?) {
        // A null or empty list changes nothing, so any earlier condition values stay in place.
        if (!conditions.isNullOrEmpty()) {
            conditions[0].let { it ->
                viewModel.maxAmountOrzu = (it.maxSumma / 100).toDouble()
                viewModel.minAmountOrzu = (it.minSumma / 100).toDouble()
                // The amount observer applies this value as a percentage for payment type 5.
                viewModel.commission = it.clComissionNew.toDouble()
                viewModel.term = it.term
                viewModel.conditionId = it.conditionId
                viewModel.intervalUnits = it.intervalUnits
                viewModel.termCreditName = it.name
                viewModel.dateOfScheduledRedemption = it.dateOfScheduledRedemption
                fragment.orzuConditionAdapter.mSelectedItem = 0
                fragment.orzuConditionAdapter.notifyDataSetChanged()
                fragment.orzuConditionAdapter.submitList(conditions)
                // Called last, so the limits it applies are the values set just above.
                fragment.paymentAmountWithLimit()
            }
        }
    }
}
