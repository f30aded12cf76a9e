/*
 * Maps a catalog response to a ProductCatalogModel, keeping the title and handing the product list
 * to a converter the caller supplies.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.product_catalog

import com.google.gson.annotations.SerializedName

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel
import ru.torronor.torronor.megafon.service.paykar.domain.model.product_catalog.ProductCatalogModel

data class PaykarProductCatalogResponseModel(
    @SerializedName("products")
    val products: List<ProductResponseModel>,
    val title: String
) {
    /**
     * Must be called from a coroutine because the converter suspends; the parameter shadows the
     * property, so this.products names the response list.
     */
    suspend fun toProductCatalogModel(products: suspend (List<ProductResponseModel>) -> List<PaykarProductModel>) = ProductCatalogModel(
        title = title,
        products = products(this.products)
    )
}
