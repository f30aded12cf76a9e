package ru.torronor.torronor.megafon.service.echipta.fragment

import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaViewModel
import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload

/**
 * Class listens to the list of credit conditions to:
 * set [EchiptaViewModel.maxAmountOrzu] and [EchiptaViewModel.minAmountOrzu] from the first condition
 * Set other data entities such as [EchiptaViewModel.commission] and [EchiptaViewModel.term]
 * Prepares the [PaymentEchiptatFragment.orzuConditionAdapter] by inserting initial data
 * Last action is a call to [PaymentEchiptatFragment.paymentAmountWithLimit]
 */
internal class OrzuConditionsObserver(
    private val model: EchiptaViewModel,
    private val fragment: PaymentEchiptatFragment
) : (List<ConditionsPayload>?) -> Unit {
    override fun invoke(conditions: List<ConditionsPayload>?) {
        // A null or empty list leaves the model, the adapter and the limits untouched.
        if (!conditions.isNullOrEmpty()) {
            // The first condition is the default one. All model fields here come from it, and the
            // adapter selects index 0 to match.
            model.maxAmountOrzu = (conditions[0].maxSumma / 100).toDouble()
            model.minAmountOrzu = (conditions[0].minSumma / 100).toDouble()
            model.commission = conditions[0].clComissionNew.toDouble()
            model.term = conditions[0].term
            model.conditionId = conditions[0].conditionId
            model.intervalUnits = conditions[0].intervalUnits
            model.termCreditName = conditions[0].name
            model.dateOfScheduledRedemption = conditions[0].dateOfScheduledRedemption
            fragment.orzuConditionAdapter.mSelectedItem = 0
            fragment.orzuConditionAdapter.notifyDataSetChanged()
            fragment.orzuConditionAdapter.submitList(conditions)

            // Runs last, so the limit check sees the min and max just set.
            fragment.paymentAmountWithLimit()
        }
    }
}
