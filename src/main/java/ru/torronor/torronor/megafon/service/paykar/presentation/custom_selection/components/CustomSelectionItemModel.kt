/*
 * Holds one product of a custom selection as shown in the list and converts it into the request,
 * basket-entity and product-model forms used elsewhere; all conversions read the same fields, and
 * the request and basket forms need amount to be set.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components

import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.request.selection_update_products_request.PaykarSelectionUpdateProductsRequest
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductDescriptionModel
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel

data class CustomSelectionItemModel(
    val id: Int,
    val picture: String?,
    val name: String?,
    val price: String?,
    val realPrice: Int?,
    val base_unit_description: String?,
    val amount: String? = null,
    val amount_text: String? = null,
    val base_unit: String?,
    val discount_percentage: String?,
    val has_discount: Boolean?,
    val old_price: Int?,
    val product_description: ProductDescriptionModel?,
    val wishlist: Boolean?,
) {
    /**
     * Appends a bullet, the amount and the unit, e.g. amount "2" with base_unit "кг" gives " • 2
     * кг"; without an amount the result is empty.
     */
    fun getProductVolume(): String {
        return if (amount != null)
            " • $amount $base_unit"
        else ""
    }

    /**
     * Throws NullPointerException when amount is null.
     */
    fun toSelectionUpdateProductRequest(): PaykarSelectionUpdateProductsRequest.Products =
        PaykarSelectionUpdateProductsRequest.Products(id, amount!!)

    fun toBasketEntity(): PaykarBasketEntity {
        // Piece items keep their amount; other units are scaled by 10
        val amount = if (base_unit == "шт") amount!!.toDouble() else amount!!.toDouble() * 10
        return PaykarBasketEntity(
            id,
            amount.toInt(),
            realPrice!!,
            base_unit.toString(),
            name.toString(),
            picture.orEmpty(),
            null,
            base_unit_description.orEmpty()
        )
    }

    /**
     * A null realPrice becomes 0 here.
     */
    fun toProductModel(): PaykarProductModel = PaykarProductModel(
        base_unit.toString(),
        base_unit_description,
        null,
        null,
        old_price,
        id,
        name,
        picture,
        realPrice ?: 0,
        discount_percentage,
        null,
        wishlist,
        has_discount,
        0,
        product_description = product_description,
    )
}
