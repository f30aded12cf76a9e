/*
 * When the list of instalment conditions has entries, copies the first condition's limits,
 * commission, term and related fields into the view model. It then shows the list with that entry
 * selected and has the fragment recompute the amount limit. A null or empty list changes nothing.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentByQrViewModel

internal class PaymentByQrFragmentOrzuConditions(
    private val viewModel: PaymentByQrViewModel,
    private val fragment: PaymentByQrFragment
) : (List<ConditionsPayload>?) -> Unit {

    override fun invoke(conditions: List<ConditionsPayload>?) {
        if (conditions.isNullOrEmpty().not()) {
            // Both sums are divided by 100 before conversion, so a maxSumma of 500000 becomes
            // 5000.0.
            viewModel.maxAmountOrzu = (conditions!![0].maxSumma / 100).toDouble()
            viewModel.minAmountOrzu = (conditions[0].minSumma / 100).toDouble()
            viewModel.commission = conditions[0].clComissionNew.toDouble()
            viewModel.term = conditions[0].term
            viewModel.conditionId = conditions[0].conditionId
            viewModel.intervalUnits = conditions[0].intervalUnits
            viewModel.termCreditName = conditions[0].name
            viewModel.dateOfScheduledRedemption = conditions[0].dateOfScheduledRedemption
            // Index 0 matches the condition whose values were just copied into the view model.
            fragment.orzuConditionAdapter.mSelectedItem = 0
            fragment.orzuConditionAdapter.notifyDataSetChanged()
            fragment.orzuConditionAdapter.submitList(conditions)
            fragment.paymentAmountWithLimit()
        }
    }
}
