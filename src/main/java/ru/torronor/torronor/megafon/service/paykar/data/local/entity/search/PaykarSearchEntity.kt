/*
 * Room row for paykar_search that is also Parcelable. writeToParcel and the Parcel constructor use
 * the same field order: product_id, then updated, then type.
 */
package ru.torronor.torronor.megafon.service.paykar.data.local.entity.search

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * product_id is the primary key, so there is one row per product. updated defaults to the creation
 * time in epoch milliseconds, which the DAO's getAll sorts by, and type defaults to SELECTION.
 */
@Entity(tableName = "paykar_search")
data class PaykarSearchEntity(

    @PrimaryKey
    val product_id: Int,
    val updated: Long = Date().time,
    val type: String = "SELECTION"
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(product_id)
        parcel.writeLong(updated)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaykarSearchEntity> {
        override fun createFromParcel(parcel: Parcel): PaykarSearchEntity {
            return PaykarSearchEntity(parcel)
        }

        override fun newArray(size: Int): Array<PaykarSearchEntity?> {
            return arrayOfNulls(size)
        }
    }
}
