/*
 * Holds one product decoded by Gson from a server response and converts it into three app-side
 * forms. The SerializedName annotations map the snake_case keys onto discountPercentage, oldPrice
 * and hasDiscount, and Parcelize makes the record Parcelable. Each mapper copies fields across as
 * they are. The two that can fail return null rather than throw when a field their target needs is
 * missing.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.product

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel
import ru.torronor.torronor.megafon.service.paykar.presentation.common.components.product_card.toSomoni
import ru.torronor.torronor.megafon.service.paykar.presentation.common.components.product_card.toTJS
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.CustomSelectionItemModel

/**
 * quantity_in_basket arrives as a string and is passed to the product model unparsed, separately
 * from the caller-supplied amount.
 */
@Parcelize
data class ProductResponseModel(
    val base_unit: String?,
    val base_unit_description: String?,
    val description: String?,
    val discount: Discount?,
    @SerializedName("discount_percentage")
    val discountPercentage: String?,
    @SerializedName("old_price")
    val oldPrice: Int?,
    val id: Int,
    val name: String?,
    val picture: String?,
    val price: Int?,
    val quantity_in_basket: String?,
    val wishlist: Boolean?,
    @SerializedName("has_discount")
    val hasDiscount: Boolean?,
    val product_description: ProductDescriptionModel?

) : Parcelable {
    /**
     * Returns null when price or base_unit is absent. amount and isFavorite come from the caller,
     * and isFavorite defaults to false independently of wishlist, which is copied as received.
     */
    fun toProductModel(amount: Int, isFavorite: Boolean = false): PaykarProductModel? {
        if (price != null && base_unit != null) {
        return PaykarProductModel(
            base_unit = base_unit,
            base_unit_description = base_unit_description,
            description = description,
            discount = discount,
            oldPrice = oldPrice,
            id = id,
            name = name,
            picture = picture,
            price = price.toInt(),
            discountPercentage = discountPercentage,
            quantity_in_basket = quantity_in_basket,
            wishlist = wishlist,
            hasDiscount = hasDiscount,
            amount = amount,
            isFavorite = isFavorite,
            product_description = product_description
        )}
    return null
    }

    /**
     * Needs name as well as price and base_unit, so a product without a name can become a product
     * model but not a basket row. A missing picture or base_unit_description becomes an empty
     * string, while oldPrice stays nullable.
     */
    fun toProductEntity(count: Int): PaykarBasketEntity? {
        if (price!= null && name != null && base_unit != null) {
            return PaykarBasketEntity(
                id = id,
                count = count,
                price = price.toInt(),
                baseUnit = base_unit,
                name = name,
                picture = picture.orEmpty(),
                oldPrice = oldPrice,
                base_unit_description = base_unit_description.orEmpty()
            )
        }
        return null
    }

    /**
     * Never returns null: missing fields pass through as null, and price is formatted only when
     * present, while realPrice keeps the unformatted value.
     */
    fun toCustomSelectionItem(amount: String? = null): CustomSelectionItemModel {
        return CustomSelectionItemModel(
            id = id,
            picture = picture,
            name = name,
            price = price?.let { it.toSomoni().toTJS() },
            base_unit_description = base_unit_description,
            amount = amount,
            base_unit = base_unit,
            realPrice = price,
            old_price = oldPrice,
            wishlist = wishlist,
            has_discount = hasDiscount,
            product_description = product_description,
            discount_percentage = discountPercentage,
        )
    }
}
