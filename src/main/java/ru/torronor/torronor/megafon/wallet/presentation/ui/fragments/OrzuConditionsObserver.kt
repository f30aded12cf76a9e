/*
 * When a non-empty list of Orzu conditions arrives, the first entry becomes the view model's
 * active terms, including its amount bounds, commission and term. The adapter then marks row 0 as
 * selected, so the highlighted row matches those terms, and it receives the full list.
 * paymentAmountWithLimit runs last, after the new values are stored. Each of the three
 * constructors does this for one screen. A null or empty list leaves both the model and the list
 * as they were.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferByPhoneNumberViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletReplenishingViewModel

/**
 * Copies the first Orzu condition's terms into a payment screen's view model and shows the whole
 * list in its adapter, one constructor per screen.
 */
internal class OrzuConditionsObserver private constructor(
    private val onConditions: (List<ConditionsPayload>?) -> Unit
) : Function1<List<ConditionsPayload>?, Unit> {

    override fun invoke(it: List<ConditionsPayload>?) = onConditions(it)

    constructor(
        model: PaymentViewModel,
        fragment: PaymentFragment
    ) : this(fun(it: List<ConditionsPayload>?) {
        if (it.isNullOrEmpty()) return

        model.apply {
            // maxSumma and minSumma are divided by 100 before conversion to Double, while
            // clComissionNew is converted without scaling.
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
            // The selection is reset and the current rows are redrawn before submitList hands over
            // the new list.
            mSelectedItem = 0
            notifyDataSetChanged()
            submitList(it)
        }

        // This call comes after the model fields above are written, so it sees the terms of this
        // list's first condition.
        fragment.paymentAmountWithLimit()
    })

    constructor(
        model: TransferByPhoneNumberViewModel,
        fragment: TransferByPhoneNumberFragment
    ) : this(fun(payload: List<ConditionsPayload>?) {
        if (payload.isNullOrEmpty()) {
            return
        }
        model.apply {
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
                mSelectedItem = 0
                notifyDataSetChanged()
                submitList(payload)
            }
            paymentAmountWithLimit()
        }
    })

    constructor(
        model: WalletReplenishingViewModel,
        fragment: WalletReplenishingFragment
    ) : this({ list: List<ConditionsPayload>? ->
        if (!list.isNullOrEmpty()) {
            model.maxAmountOrzu = (list[0].maxSumma / 100).toDouble()
            model.minAmountOrzu = (list[0].minSumma / 100).toDouble()
            model.commission = list[0].clComissionNew.toDouble()
            model.term = list[0].term
            model.conditionId = list[0].conditionId
            model.intervalUnits = list[0].intervalUnits
            model.termCreditName = list[0].name
            model.dateOfScheduledRedemption = list[0].dateOfScheduledRedemption
            // Row 0 is the condition whose terms were just copied into the model.
            fragment.orzuConditionAdapter.mSelectedItem = 0
            fragment.orzuConditionAdapter.notifyDataSetChanged()
            fragment.orzuConditionAdapter.submitList(list)
            fragment.paymentAmountWithLimit()
        }
    })
}
