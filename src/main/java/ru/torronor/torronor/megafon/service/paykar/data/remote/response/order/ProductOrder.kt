/*
 * Holds one product line of an order, lets it cross Android component boundaries through Parcel,
 * and converts it into a local basket entity. Each nullable number or boolean is written as a
 * presence flag and then its value, so writeToParcel and the Parcel constructor must handle the
 * same fields in the same order.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.order

import android.os.Parcel
import android.os.Parcelable

import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity

data class ProductOrder(
    val product_id: Int,
    val base_unit_description: String?,
    val discount_percentage: String?,
    val has_discount: Boolean?,
    val old_price: Int?,
    val price_as_int: Int?,
    val product_name: String?,
    val product_picture: String?,
    val product_price: String?,
    val product_quantity: Double?,
    val product_unit: String?,
    val quantity_text: String?
) : Parcelable {

    // Nullable values are stored as a presence flag followed by the value itself
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if(it == 0) null else parcel.readDouble() },
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Requires product_quantity and price_as_int to be non-null, or the !! throws. When
     * product_unit is exactly "шт" the count is the quantity truncated (3.0 gives 3). Any other
     * unit, null included, multiplies by ten first, so 1.5 gives 15 and 1.25 gives 12. A null
     * product_unit becomes the text "null", and a missing name, picture or description becomes an
     * empty string.
     */
    fun toEntity() : PaykarBasketEntity {
        return PaykarBasketEntity(
          id = product_id,
          count = if(product_unit == "шт") product_quantity!!.toInt() else (product_quantity!!*10).toInt(),
          price = price_as_int!!,
          baseUnit = product_unit.toString(),
          base_unit_description = base_unit_description ?: "",
          name = product_name ?: "",
          picture = product_picture ?: "",
          oldPrice = old_price
        )
    }

    /**
     * A Parcel carries no field names, so adding or reordering a field here without the same
     * change in the constructor shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(product_id)
        parcel.writeString(base_unit_description)
        parcel.writeString(discount_percentage)
        // The boolean goes out as 1 or 0 after the flag, and the constructor reads any non-zero
        // value as true.
        if(has_discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (has_discount) 1 else 0)
        }
        if(old_price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(old_price)
        }
        if(price_as_int == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(price_as_int)
        }
        parcel.writeString(product_name)
        parcel.writeString(product_picture)
        parcel.writeString(product_price)
        if(product_quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(product_quantity)
        }
        parcel.writeString(product_unit)
        parcel.writeString(quantity_text)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's factory through a static field named CREATOR, so this name must
     * stay.
     */
    companion object CREATOR : Parcelable.Creator<ProductOrder> {
        override fun createFromParcel(parcel: Parcel): ProductOrder {
            return ProductOrder(parcel)
        }

        override fun newArray(size: Int): Array<ProductOrder?> {
            return arrayOfNulls(size)
        }
    }

}
