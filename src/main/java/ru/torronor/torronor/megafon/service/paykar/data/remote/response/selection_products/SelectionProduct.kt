package ru.torronor.torronor.megafon.service.paykar.data.remote.response.selection_products

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductDescriptionModel
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel
import ru.torronor.torronor.megafon.service.paykar.presentation.common.components.product_card.toSomoni
import ru.torronor.torronor.megafon.service.paykar.presentation.common.components.product_card.toTJS
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.CustomSelectionItemModel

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
     * priceTjs comes from price through toSomoni then toTJS, while priceDiram keeps the raw price.
     * A null price leaves both null. quantity_in_basket is passed as remainders.
     */
    fun toCustomSelectionItem() = CustomSelectionItemModel(
        id = this.id,
        image = this.picture,
        productName = this.name,
        priceTjs = this.price?.toSomoni()?.toTJS(),
        priceDiram = this.price,
        unitInformation = this.base_unit_description,
        quantity = this.quantity,
        remainders = this.quantity_in_basket,
        measureUnitType = this.base_unit,
        percentageOfDiscount = this.discount_percentage,
        isDiscounted = this.has_discount,
        oldPrice = this.old_price,
        description = this.product_description,
        isInWishlist = this.wishlist
    )

    /**
     * amount becomes selected_quantity. A null price becomes 0. is_in_wishlist falls back to false
     * while wishlist keeps the null. base_unit_quantity, category_id and type are always null.
     */
    fun toProductModel(amount: Int) = PaykarProductModel(
        base_unit = base_unit.toString(),
        base_unit_description = base_unit_description,
        base_unit_quantity = null,
        category_id = null,
        old_price = old_price,
        id = id,
        name = name,
        picture = picture,
        price = price ?: 0,
        quantity = discount_percentage,
        type = null,
        wishlist = this.wishlist,
        has_discount = has_discount,
        selected_quantity = amount,
        is_in_wishlist = wishlist ?: false,
        description = product_description
    )
}
