package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlin.jvm.internal.Lambda

import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferByPhoneNumberViewModel

internal class OrzuConditionsObserver(
    private val model: TransferByPhoneNumberViewModel,
    private val fragment: TransferByPhoneNumberFragment
) : Lambda<Unit>(1), (List<ConditionsPayload>?) -> Unit
{
    override fun invoke(payload: List<ConditionsPayload>?)
    {
        // A null or empty payload returns early, so the view model keeps its previous conditions
        // and the adapter is not touched.
        if (payload.isNullOrEmpty()) {
            return
        }
        model.apply {
            // The first condition becomes the default, and its sums are divided by 100. For
            // example, 150000 becomes 1500.0.
            maxAmountOrzu = (payload[0].maxSumma / 100).toDouble()
            minAmountOrzu = (payload[0].minSumma / 100).toDouble()
            commission = payload[0].clComissionNew.toDouble()
            term = payload[0].term
            conditionId = payload[0].conditionId
            intervalUnits = payload[0].intervalUnits
            termCreditName = payload[0].name
            dateOfScheduledRedemption = payload[0].dateOfScheduledRedemption
        }
        fragment.run {
            orzuConditionAdapter.run {
                // Selection goes back to item 0 to match the defaults just copied from payload[0].
                setMSelectedItem(0)
                notifyDataSetChanged()
                submitList(payload)
            }
            paymentAmountWithLimit()
        }
    }
}
