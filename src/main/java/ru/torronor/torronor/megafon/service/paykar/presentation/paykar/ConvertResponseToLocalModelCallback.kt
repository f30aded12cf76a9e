/*
 * Turns a product response into a local model for a callback: the basket and favorite lookups
 * start concurrently in the caller's scope, and block runs once both results are awaited.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel

internal class ConvertResponseToLocalModelCallback(
    private val block: (PaykarProductModel) -> Unit,
    private val product: ProductResponseModel,
    private val viewModel: PaykarViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val productDeferred = scope.async {
            ConvertResponseMainBasketLookup(viewModel, product).invoke()
        }
        val favoriteDeferred = scope.async {
            ConvertResponseFavoriteLookup(viewModel, product).invoke()
        }
        // Basket count (0 when the product is not in the basket) and favorite flag
        block(
            product.toProductModel(
                productDeferred.await()?.count ?: 0,
                favoriteDeferred.await(),
            ),
        )
    }
}
