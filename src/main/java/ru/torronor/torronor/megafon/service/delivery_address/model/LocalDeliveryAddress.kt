/*
 * Describes one saved delivery address, both as a row of the Room table delivery_address and as a
 * Parcelable so it can pass between Android components. Creator rebuilds an instance by reading
 * the parcel in exactly the order writeToParcel writes it.
 */
package ru.torronor.torronor.megafon.service.delivery_address.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "delivery_address")
data class LocalDeliveryAddress(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    var address: String,
    var lat: String? = null,
    var lng: String? = null,
    var entrance: String? = null,
    var domofon: String? = null,
    var floor: String? = null,
    var numberRoom: String? = null,
    var comment: String? = null
) : Parcelable {

    class Creator : Parcelable.Creator<LocalDeliveryAddress> {
        override fun createFromParcel(parcel: Parcel): LocalDeliveryAddress {
            // Reads id, then the eight strings in constructor order; address is asserted non-null,
            // matching its non-null type.
            return LocalDeliveryAddress(parcel.readInt(), parcel.readString()!!, parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }
        override fun newArray(size: Int): Array<LocalDeliveryAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LocalDeliveryAddress> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(address)
        out.writeString(lat)
        out.writeString(lng)
        out.writeString(entrance)
        out.writeString(domofon)
        out.writeString(floor)
        out.writeString(numberRoom)
        out.writeString(comment)
    }

}
