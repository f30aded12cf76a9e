/*
 * Carries a featured category from the server and turns it into a ProductCatalogModel using a
 * product filter supplied by the caller.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.main

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel
import ru.torronor.torronor.megafon.service.paykar.domain.model.product_catalog.ProductCatalogModel

data class FeaturedCategory(
    val id: Int,
    val picture: String?,
    val products: List<ProductResponseModel>,
    val title: String
) {
    /**
     * Runs the filter once on the whole product list and keeps only title and the filter's result,
     * so id and picture are dropped; it suspends because the filter is a suspend function.
     */
    suspend fun toProductCatalogModel(
        productsFilter : suspend (List<ProductResponseModel>) -> List<PaykarProductModel>
    ) : ProductCatalogModel {
        return ProductCatalogModel(
            title, productsFilter(products)
        )
    }
}
