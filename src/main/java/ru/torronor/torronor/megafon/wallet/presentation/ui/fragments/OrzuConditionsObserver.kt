package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentViewModel

internal class OrzuConditionsObserver(
    private val model: PaymentViewModel,
    private val fragment: PaymentFragment
) : Function1<List<ConditionsPayload>?, Unit> {
    override fun invoke(it: List<ConditionsPayload>?) {
        // Null or empty lists leave the previous conditions and limits untouched.
        if (it.isNullOrEmpty()) return

        model.apply {
            // Only the first condition is loaded, matching the selection reset to item 0 below;
            // sums are divided by 100, e.g. 150000 becomes 1500.0.
            maxAmountOrzu = it[0].maxSumma.div(100).toDouble()
            minAmountOrzu = it[0].minSumma.div(100).toDouble()
            commission = it[0].clComissionNew.toDouble()
            term = it[0].term
            conditionId = it[0].conditionId
            intervalUnits = it[0].intervalUnits
            termCreditName = it[0].name
            dateOfScheduledRedemption = it[0].dateOfScheduledRedemption
        }

        fragment.orzuConditionAdapter.apply {
            mSelectedItem = 0
            notifyDataSetChanged()
            submitList(it)
        }

        fragment.paymentAmountWithLimit()
    }
}
