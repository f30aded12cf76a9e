/*
 * Turns a list of Orzu credit conditions into updates for one of two payment screens. Each
 * secondary constructor builds a lambda that the private constructor stores, and invoke just
 * forwards the list to it, so an instance can be passed wherever a (List<ConditionsPayload>?) ->
 * Unit is expected. The first condition's limits, commission, term and identifiers go into the
 * view model. The adapter then gets the full list with row 0 selected, and the fragment recomputes
 * the amount limit last.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.NgnPaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferToCardPaymentViewModel

/**
 * Copies the first condition into the view model and shows the whole list. A null or empty list
 * changes nothing and keeps the earlier values. One constructor per screen.
 */
internal class ConditionsObserver private constructor(
    private val onConditions: (List<ConditionsPayload>?) -> Unit
) : Function1<List<ConditionsPayload>?, Unit> {

    override fun invoke(orzuConditions: List<ConditionsPayload>?) = onConditions(orzuConditions)

    constructor(
        viewModel: NgnPaymentViewModel,
        fragment: NgnPaymentFragment
    ) : this({ orzuConditions: List<ConditionsPayload>? ->
        if (!orzuConditions.isNullOrEmpty()) {
            viewModel.maxAmountOrzu = (orzuConditions[0].maxSumma / 100).toDouble()
            viewModel.minAmountOrzu = (orzuConditions[0].minSumma / 100).toDouble()
            viewModel.commission = orzuConditions[0].clComissionNew.toDouble()
            viewModel.term = orzuConditions[0].term
            viewModel.conditionId = orzuConditions[0].conditionId
            viewModel.intervalUnits = orzuConditions[0].intervalUnits
            viewModel.termCreditName = orzuConditions[0].name
            viewModel.dateOfScheduledRedemption =
                orzuConditions[0].dateOfScheduledRedemption
            // Row 0 is selected so the highlighted row matches the condition just copied into the
            // view model. notifyDataSetChanged redraws the current rows with that selection before
            // submitList swaps in the new list.
            fragment.orzuConditionAdapter.apply {
                mSelectedItem = 0
                notifyDataSetChanged()
                submitList(orzuConditions)
            }
            // Runs after the fields above are set, so the limit check sees the new minimum and
            // maximum.
            fragment.paymentAmountWithLimit()
        }
    })

    constructor(
        model: TransferToCardPaymentViewModel,
        fragment: TransferToCardPaymentFragment
    ) : this({ conditionsPayload: List<ConditionsPayload>? ->
        if (conditionsPayload?.isNotEmpty() == true) {
            model.maxAmountOrzu = (conditionsPayload[0].maxSumma / 100).toDouble()
            model.minAmountOrzu = (conditionsPayload[0].minSumma / 100).toDouble()
            model.commission = conditionsPayload[0].clComissionNew.toDouble()
            model.term = conditionsPayload[0].term
            model.conditionId = conditionsPayload[0].conditionId
            model.intervalUnits = conditionsPayload[0].intervalUnits
            model.termCreditName = conditionsPayload[0].name
            model.dateOfScheduledRedemption =
                conditionsPayload[0].dateOfScheduledRedemption
            fragment.orzuConditionAdapter.mSelectedItem = 0
            fragment.orzuConditionAdapter.notifyDataSetChanged()
            fragment.orzuConditionAdapter.submitList(conditionsPayload)
            fragment.paymentAmountWithLimit()
        }
    })
}
