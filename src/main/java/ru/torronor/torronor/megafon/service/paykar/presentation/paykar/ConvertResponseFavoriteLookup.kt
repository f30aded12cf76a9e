/*
 * Tells whether one product response is among the view model's favorites, comparing each
 * favorite's product_id with the product id in the first list emitted.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import kotlinx.coroutines.flow.first

import ru.torronor.torronor.megafon.service.paykar.data.local.entity.favorite.PaykarFavoriteEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel

internal class ConvertResponseFavoriteLookup(
    private val viewModel: PaykarViewModel,
    private val product: ProductResponseModel,
) {
    /**
     * An empty favorites list gives false.
     */
    suspend operator fun invoke(): Boolean = viewModel.paykarFavoriteProducts.first().any { favoriteProduct: PaykarFavoriteEntity ->
        favoriteProduct.product_id == product.id
    }
}
