/*
 * Copies the first Orzu condition into the view model as the default choice. It then shows the
 * whole list with item 0 selected and recalculates the payment amount. A null or empty list
 * changes nothing.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.PaymentAirTicketViewModel
import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload

private class OrzuConditionsObserver(
    private val model: PaymentAirTicketViewModel,
    private val fragment: PaymentAirTicketFragment
) : (List<ConditionsPayload>?) -> Unit {
    override fun invoke(orzuConditions: List<ConditionsPayload>?) {
        orzuConditions?.let {
            if (it.isNotEmpty()) {
                // Only the first condition fills the amount bounds, commission, term and schedule
                // fields; the other items are only displayed.
                model.maxAmountOrzu = (it[0].maxSumma / 100).toDouble()
                model.minAmountOrzu = (it[0].minSumma / 100).toDouble()
                model.commission = it[0].clComissionNew.toDouble()
                model.term = it[0].term
                model.conditionId = it[0].conditionId
                model.intervalUnits = it[0].intervalUnits
                model.termCreditName = it[0].name
                model.dateOfScheduledRedemption =
                    it[0].dateOfScheduledRedemption
                // The selection is reset to index 0 to match the condition just copied into the
                // model, before the new list is submitted.
                fragment.orzuConditionAdapter.mSelectedItem = 0
                fragment.orzuConditionAdapter.notifyDataSetChanged()
                fragment.orzuConditionAdapter.submitList(it)
                // This is called after all model fields are set from the first condition.
                fragment.paymentAmountWithLimit()
            }
        }
    }
}
