/*
 * Copies the first condition of a received list into the payment ViewModel and refreshes the
 * fragment's condition list; a null or empty list changes nothing. The ViewModel fields are set
 * before the adapter and the limit check run, because paymentAmountWithLimit reads them.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.payment

import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload

private class OrzuConditionsHandler(
    private val viewModel: SalomatPaymentViewModel,
    private val fragment: SalomatPaymentFragment
) : (List<ConditionsPayload>?) -> Unit {
    override fun invoke(conditions: List<ConditionsPayload>?) {
        if (!conditions.isNullOrEmpty()) {
            // Min and max are divided by 100 before being stored, so a maxSumma of 500000 becomes
            // 5000.0; the commission is stored unscaled.
            viewModel.maxAmountOrzu = conditions[0].maxSumma.toDouble() / 100
            viewModel.minAmountOrzu = conditions[0].minSumma.toDouble() / 100
            viewModel.commission = conditions[0].clComissionNew.toDouble()
            viewModel.term = conditions[0].term
            viewModel.conditionId = conditions[0].conditionId
            viewModel.intervalUnits = conditions[0].intervalUnits
            viewModel.termCreditName = conditions[0].name
            viewModel.dateOfScheduledRedemption = conditions[0].dateOfScheduledRedemption

            // Index 0 matches the condition whose values were copied above; notifyDataSetChanged
            // redraws the selection even when submitList sees an unchanged list.
            fragment.orzuConditionAdapter.mSelectedItem = 0
            fragment.orzuConditionAdapter.notifyDataSetChanged()
            fragment.orzuConditionAdapter.submitList(conditions)
            fragment.paymentAmountWithLimit()
        }
    }
}
