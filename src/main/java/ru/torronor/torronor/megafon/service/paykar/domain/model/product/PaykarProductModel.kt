/*
 * Models one shop product that Android components pass between themselves as a Parcelable, and
 * converts it into a basket row through toProductEntity. writeToParcel and createFromParcel must
 * match field by field and in the same order. Each nullable non-string value is sent as a 0/1
 * presence flag, followed by the value only when the flag is 1. Booleans travel as ints. Adding,
 * removing or reordering a field needs the same change in both methods.
 */
package ru.torronor.torronor.megafon.service.paykar.domain.model.product

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.Discount
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductDescriptionModel

data class PaykarProductModel(
    val base_unit: String,
    val base_unit_description: String?,
    val description: String?,
    val discount: Discount?,
    val oldPrice: Int?,
    val id: Int,
    val name: String?,
    val picture: String?,
    val price: Int,
    val discountPercentage: String?,
    val quantity_in_basket: String?,
    val wishlist: Boolean?,
    val hasDiscount: Boolean?,
    val amount: Int,
    val isFavorite: Boolean = false,
    val product_description: ProductDescriptionModel?
) : Parcelable {
    /**
     * A null name becomes the text "null" through toString; a null picture or
     * base_unit_description becomes an empty string.
     */
    fun toProductEntity() = PaykarBasketEntity(
        this.id,
        this.amount,
        this.price,
        this.base_unit,
        this.name.toString(),
        this.picture.orEmpty(),
        this.oldPrice,
        this.base_unit_description.orEmpty()
    )

    // Piece goods show the count as is; weighed goods show the amount in kilograms (amount is in 100 g steps)
    fun getAmountByVolume(context: Context): String {
        // The format uses the default locale, so a comma separator is turned into a dot. For
        // example, amount 15 gives 15 * 0.1, which prints as "1.5", then a space and the kilogram
        // word.
        return if (base_unit == "шт") amount.toString() else "${"%.1f".format(amount * 0.1).replace(',', '.')} ${context.getString(
            R.string.keyword_kg)}"
    }

    /**
     * Android finds this companion by the name CREATOR when it rebuilds the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PaykarProductModel> {
        override fun createFromParcel(parcel: Parcel): PaykarProductModel {
            // The arguments follow the constructor order, which is also the write order. A null
            // base_unit was written as a null string, so readString()!! would throw here.
            return PaykarProductModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcelableCreator<Discount>().createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcelableCreator<ProductDescriptionModel>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<PaykarProductModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(base_unit)
        parcel.writeString(base_unit_description)
        parcel.writeString(description)
        // Discount is written inline without a class name, so the reader must call Discount's
        // creator directly rather than readParcelable.
        if (discount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            discount.writeToParcel(parcel, flags)
        }
        if (oldPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(oldPrice)
        }
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(picture)
        parcel.writeInt(price)
        parcel.writeString(discountPercentage)
        parcel.writeString(quantity_in_basket)
        // The three states are encoded as follows: 0 means null, while 1 followed by 1 or 0 means
        // true or false.
        if (wishlist == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (wishlist) 1 else 0)
        }
        if (hasDiscount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasDiscount) 1 else 0)
        }
        parcel.writeInt(amount)
        // isFavorite cannot be null, so it has no presence flag.
        parcel.writeInt(if (isFavorite) 1 else 0)
        if (product_description == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            product_description.writeToParcel(parcel, flags)
        }
    }
}
