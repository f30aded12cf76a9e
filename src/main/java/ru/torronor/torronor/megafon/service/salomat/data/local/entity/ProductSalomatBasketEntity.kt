/*
 * A Room row for a basket item, keyed by id. It holds count, stored in the column quantity, and
 * price; all three are Ints. The class is also Parcelable and writes and reads the three values in
 * one fixed order.
 */
package ru.torronor.torronor.megafon.service.salomat.data.local.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "basket_products_salomat")
data class ProductSalomatBasketEntity(
    @PrimaryKey
    var id: Int = 0,
    @ColumnInfo(name = "quantity")
    var count: Int = 0,
    var price: Int = 0
): Parcelable {
    /**
     * Reads id, count and price in the order writeToParcel writes them; reordering either side
     * would silently swap fields.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(count)
        writeInt(price)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductSalomatBasketEntity> = object : Parcelable.Creator<ProductSalomatBasketEntity> {
            override fun createFromParcel(source: Parcel): ProductSalomatBasketEntity = ProductSalomatBasketEntity(source)
            override fun newArray(size: Int): Array<ProductSalomatBasketEntity?> = arrayOfNulls(size)
        }
    }
}
