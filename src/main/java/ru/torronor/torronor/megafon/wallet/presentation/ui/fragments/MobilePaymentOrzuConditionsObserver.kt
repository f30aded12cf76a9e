/*
 * Takes the first condition of each non-empty list and copies its limits, commission and term
 * fields into the view model. It then resets the condition list to select that first item and
 * re-applies the amount limits. Null or empty lists change nothing.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import androidx.lifecycle.Observer
import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.MobilePaymentViewModel

internal class MobilePaymentOrzuConditionsObserver(
    private val viewModel: MobilePaymentViewModel,
    private val fragment: MobilePaymentFragment
) : Observer<List<ConditionsPayload>?> {

    override fun onChanged(conditions: List<ConditionsPayload>?) {
        conditions?.let {
            if (it.isNotEmpty()) {
                viewModel.apply {
                    // The maxSumma and minSumma values are divided by 100 before conversion to
                    // Double.
                    maxAmountOrzu = (it[0].maxSumma / 100).toDouble()
                    minAmountOrzu = (it[0].minSumma / 100).toDouble()
                    commission = it[0].clComissionNew.toDouble()
                    term = it[0].term
                    conditionId = it[0].conditionId
                    intervalUnits = it[0].intervalUnits
                    termCreditName = it[0].name
                    dateOfScheduledRedemption = it[0].dateOfScheduledRedemption
                }
                fragment.apply {
                    orzuConditionAdapter.apply {
                        // Index 0 matches the condition whose values were just copied into the
                        // view model.
                        mSelectedItem = 0
                        notifyDataSetChanged()
                        submitList(it)
                    }
                    // Runs after the view-model fields above are updated.
                    paymentAmountWithLimit()
                }
            }
        }
    }
}
