/*
 * Looks up the basket entry for one product response in the view model's current basket list,
 * matching the entity id to the product id.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import kotlinx.coroutines.flow.first

import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel

internal class ConvertResponseBasketProductLookup(
    private val viewModel: PaykarViewModel,
    private val productResponse: ProductResponseModel,
) {
    suspend operator fun invoke(): PaykarBasketEntity? {
        // first() reads a single snapshot of the list; the result is null when the list is empty
        // or nothing matches.
        return viewModel.paykarBasketProducts.first().firstOrNull { basketProduct ->
            basketProduct.id == productResponse.id
        }
    }
}
