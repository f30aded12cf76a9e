/*
 * On a successful response, picks a default delivery type in the view model's order-info state if
 * none is set yet. It then marks the current type in the fragment's delivery adapter, submits the
 * delivery list and sets the sheet title from order_text.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.placing_order

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.PaykarMainResponseModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse

/**
 * Observer on deliveries
 */
fun handleDeliveryResource(
    model: PaykarPlacingOrderViewModel,
    fragment: PaykarPlacingOrderFragment,
    it: Resource<DataResponse<PaykarMainResponseModel>>,
) {
    if (it is Resource.Success) {
        // Default to the first non-express delivery when none is chosen yet
        if (model.orderInfoState.value.deliveryType == null) {
            // A delivery whose is_express is null is not picked. If no delivery matches or the
            // list is null, deliveryType stays null and no current type is marked below.
            model.orderInfoState.value =
                model.orderInfoState.value.copy(
                    deliveryType = it.data?.data?.deliveries?.firstOrNull { it.is_express == false }
                )
        }
        model.orderInfoState.value.deliveryType?.let { fragment.deliveryTypeAdapter.setCurrentType(it) }
        fragment.deliveryTypeAdapter.submitList(it.data?.data?.deliveries)
        fragment.sheetDeliveryTypeBinding?.title?.text = it.data?.data?.order_text
    }
}
