package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletReplenishingViewModel

/**
 * Copies the first condition's terms into the view model and shows the whole list in the adapter.
 */
private class OrzuConditionsObserver(private val model: WalletReplenishingViewModel,
                                     private val fragment: WalletReplenishingFragment
) : (List<ConditionsPayload>?) -> Unit {
    override fun invoke(list: List<ConditionsPayload>?) {
        // A null or empty list changes nothing, so the previous terms stay in the view model.
        if (!list.isNullOrEmpty()) {
            model.maxAmountOrzu = (list[0].maxSumma / 100).toDouble()
            model.minAmountOrzu = (list[0].minSumma / 100).toDouble()
            model.commission = list[0].clComissionNew.toDouble()
            model.term = list[0].term
            model.conditionId = list[0].conditionId
            model.intervalUnits = list[0].intervalUnits
            model.termCreditName = list[0].name
            model.dateOfScheduledRedemption = list[0].dateOfScheduledRedemption
            // The selection goes back to row 0 so it matches the terms just copied from list[0].
            // The full refresh redraws rows that keep their old selection state.
            fragment.orzuConditionAdapter.mSelectedItem = 0
            fragment.orzuConditionAdapter.notifyDataSetChanged()
            fragment.orzuConditionAdapter.submitList(list)
            // Recomputed last, once the new limits are in the view model.
            fragment.paymentAmountWithLimit()
        }
    }
}
