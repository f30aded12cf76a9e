/*
 * Room row for the basket_products_paykar table that can also be passed between Android components
 * as a Parcelable. The Parcel constructor rebuilds an instance from the data that writeToParcel
 * produced, and CREATOR hands that constructor to the framework.
 */
package ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, an id of 0 lets Room assign a new key on insert. That key is stored in the
 * column named productId, while count and price go to the quantity and amount columns.
 */
@Entity(tableName = "basket_products_paykar")
data class PaykarBasketEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "productId")
    val id: Int = 0,
    @ColumnInfo(name = "quantity")
    val count: Int,
    @ColumnInfo(name = "amount")
    val price: Int,
    val baseUnit: String,
    val name: String,
    val picture: String,
    val oldPrice: Int?,
    val base_unit_description: String
): Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them, so any change to one must be
     * made in the other too. Each readString()!! throws if a null string comes back. For example,
     * oldPrice 150 is read back from the pair 1, 150, and a lone 0 gives null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(count)
        parcel.writeInt(price)
        parcel.writeString(baseUnit)
        parcel.writeString(name)
        parcel.writeString(picture)
        // Presence flag, followed by the value only when present
        if (oldPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(oldPrice)
        }
        parcel.writeString(base_unit_description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaykarBasketEntity> {
        override fun createFromParcel(parcel: Parcel): PaykarBasketEntity {
            return PaykarBasketEntity(parcel)
        }

        override fun newArray(size: Int): Array<PaykarBasketEntity?> {
            return arrayOfNulls(size)
        }
    }
}
