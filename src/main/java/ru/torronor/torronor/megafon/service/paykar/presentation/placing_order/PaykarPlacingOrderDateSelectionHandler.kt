/*
 * Handles a picked delivery date: it builds an order date with no time, then opens a time picker
 * limited by the fragment's timeParams. Only when a time is chosen is the finished date written
 * into the view model's deliveryTime, so closing the picker without a time leaves the order state
 * unchanged.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.placing_order

import ru.torronor.torronor.megafon.service.paykar.core.util.genericTimePickerDialog
import ru.torronor.torronor.megafon.service.paykar.domain.model.order_info.OrderInfoModel
import ru.torronor.torronor.megafon.service.paykar.domain.model.order_info.PaykarOrderDateModel

internal class PaykarPlacingOrderDateSelectionHandler(private val fragment: PaykarPlacingOrderFragment) :
    (String, Int, Int, Int) -> Unit {

    override fun invoke(formattedDate: String, day: Int, month: Int, year: Int) {
        // Declared var so the time callback can replace it with a copy; the month is stored one
        // higher than received, e.g. 0 becomes 1.
        var orderInfo = PaykarOrderDateModel(
            dateText = formattedDate, day = day, month = month + 1, year = year,
            time = null, hour = null, minute = null
        )
        fragment.requireContext().genericTimePickerDialog(
            timeParams = fragment.timeParams,
            chooseDate = formattedDate,
            chooseTime = { fullTime, hour, minute ->
                orderInfo = orderInfo.copy(
                    time = fullTime, hour = hour, minute = minute
                )
                with(fragment.paykarPlacingOrderViewModel) {
                    orderInfoState.value = orderInfoState.value.copy(
                        deliveryTime = orderInfo
                    )
                }
            }
        ).show()
    }
}
