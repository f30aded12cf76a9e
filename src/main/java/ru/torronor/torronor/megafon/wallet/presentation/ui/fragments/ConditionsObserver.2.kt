package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferToCardPaymentViewModel

class ConditionsObserver(
    private val model: TransferToCardPaymentViewModel,
    private val fragment: TransferToCardPaymentFragment
) : (List<ConditionsPayload>?) -> Unit {

    override fun invoke(conditionsPayload: List<ConditionsPayload>?) {
        // A null or empty list leaves the model and the adapter unchanged.
        if (conditionsPayload?.isNotEmpty() == true) {
            // Divides by 100 before converting, so 150000 becomes 1500.0.
            model.maxAmountOrzu = (conditionsPayload[0].maxSumma / 100).toDouble()
            model.minAmountOrzu = (conditionsPayload[0].minSumma / 100).toDouble()
            model.commission = conditionsPayload[0].clComissionNew.toDouble()
            model.term = conditionsPayload[0].term
            model.conditionId = conditionsPayload[0].conditionId
            model.intervalUnits = conditionsPayload[0].intervalUnits
            model.termCreditName = conditionsPayload[0].name
            model.dateOfScheduledRedemption =
                conditionsPayload[0].dateOfScheduledRedemption
            // The first condition is preselected, matching the values copied into the model above.
            fragment.orzuConditionAdapter.mSelectedItem = 0
            fragment.orzuConditionAdapter.notifyDataSetChanged()
            fragment.orzuConditionAdapter.submitList(conditionsPayload)
            fragment.paymentAmountWithLimit()
        }
    }
}
