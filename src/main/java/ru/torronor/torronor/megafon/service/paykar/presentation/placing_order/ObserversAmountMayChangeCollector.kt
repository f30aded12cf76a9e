/*
 * Copies the order_amount_may_change title and text from a successful response into the info
 * sheet's title and description, and also puts the title in the placing-order amount text. Other
 * Resource states change nothing.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.placing_order

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.PaykarMainResponseModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse

/**
 * Observer on the "order amount may change" info
 */
fun handleAmountMayChangeResource(
    fragment: PaykarPlacingOrderFragment,
    it: Resource<DataResponse<PaykarMainResponseModel>>
) {
    if (it is Resource.Success) {
        // If data, its inner data or order_amount_may_change is null, the block is skipped and the
        // views keep their earlier texts.
        it.data?.data?.order_amount_may_change?.let { order ->
            fragment.infoAmountMayChangeSheetBinding.title.text = order.title
            fragment.infoAmountMayChangeSheetBinding.description.text = order.text
            fragment.binding.amountMayChangeText.text = order.title
        }
    }
}
