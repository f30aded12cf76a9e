/*
 * Returns the basket entry whose id equals the given product's id, taken from the first list
 * paykarBasketProducts emits, or null when none matches; ConvertResponseToLocalModelCallback uses
 * it for the basket count.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import kotlinx.coroutines.flow.first

import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel

internal class ConvertResponseMainBasketLookup(
    private val viewModel: PaykarViewModel,
    private val product: ProductResponseModel,
) {
    suspend operator fun invoke(): PaykarBasketEntity? {
        return viewModel.paykarBasketProducts.first().firstOrNull { basketProduct ->
            basketProduct.id == product.id
        }
    }
}
