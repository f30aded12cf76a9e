/*
 * Turns product response models into local product models by handing the list to the fragment's
 * view model. It adds no logic of its own.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel

class ProductResponseConverter(private val fragment: PaykarFragment) {
    suspend fun convert(list: List<ProductResponseModel>): List<PaykarProductModel> {
        return fragment.paykarViewModel.convertResponseToLocalModel(list)
    }
}
