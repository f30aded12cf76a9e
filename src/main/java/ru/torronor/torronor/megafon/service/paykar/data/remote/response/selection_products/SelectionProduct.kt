/*
 * Models one product of a selection response and converts it into either a
 * CustomSelectionItemModel or a PaykarProductModel. The two conversions read the same fields but
 * settle nulls in different ways, so a product can show a null price in one model and 0 in the
 * other. Neither conversion changes this object, and either can be called any number of times.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.selection_products

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductDescriptionModel
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel
import ru.torronor.torronor.megafon.service.paykar.presentation.common.components.product_card.toSomoni
import ru.torronor.torronor.megafon.service.paykar.presentation.common.components.product_card.toTJS
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.CustomSelectionItemModel

/**
 * Only id is non-null; every other field may be absent. quantity feeds amount in
 * toCustomSelectionItem, but toProductModel ignores quantity and quantity_in_basket and takes its
 * Int amount from the caller. In toProductModel, base_unit.toString() turns a null base_unit into
 * the text "null" rather than keeping null, unlike toCustomSelectionItem, which passes base_unit
 * as is.
 */
data class SelectionProduct(
    val base_unit: String?,
    val base_unit_description: String?,
    val discount_percentage: String?,
    val has_discount: Boolean?,
    val id: Int,
    val name: String?,
    val old_price: Int?,
    val picture: String?,
    val price: Int?,
    val product_description: ProductDescriptionModel?,
    val quantity: String?,
    val quantity_in_basket: String?,
    val wishlist: Boolean?
) {
    /**
     * price comes from price through toSomoni then toTJS, while realPrice keeps the raw price.
     * A null price leaves both null.
     */
    fun toCustomSelectionItem() = CustomSelectionItemModel(
        id = this.id,
        picture = this.picture,
        name = this.name,
        price = this.price?.toSomoni()?.toTJS(),
        realPrice = this.price,
        base_unit_description = this.base_unit_description,
        amount = this.quantity,
        base_unit = this.base_unit,
        discount_percentage = this.discount_percentage,
        has_discount = this.has_discount,
        old_price = this.old_price,
        product_description = this.product_description,
        wishlist = this.wishlist
    )

    /**
     * amount is passed as amount. A null price becomes 0. isFavorite falls back to false
     * while wishlist keeps the null. description, discount and quantity_in_basket are always null.
     */
    fun toProductModel(amount: Int) = PaykarProductModel(
        base_unit = base_unit.toString(),
        base_unit_description = base_unit_description,
        description = null,
        discount = null,
        oldPrice = old_price,
        id = id,
        name = name,
        picture = picture,
        price = price ?: 0,
        discountPercentage = discount_percentage,
        quantity_in_basket = null,
        wishlist = this.wishlist,
        hasDiscount = has_discount,
        amount = amount,
        isFavorite = wishlist ?: false,
        product_description = product_description
    )
}
