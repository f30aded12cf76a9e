package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel

/**
 * The result depends only on the constructor list. Every call returns that same list instance.
 */
class ProductsDiscount(private val products: List<PaykarProductModel>) {
    // The responses are ignored; the already mapped products are returned as they are.
    suspend operator fun invoke(productResponses: List<ProductResponseModel>): List<PaykarProductModel> {
        return products
    }
}
