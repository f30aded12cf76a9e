/*
 * Describes a child entry with an id, name and picture, which can be passed through an Android
 * Parcel.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.main

import android.os.Parcel
import android.os.Parcelable

data class Child(
    val id: Int,
    val name: String,
    val picture: String
) : Parcelable {

    /**
     * Writes id, name and picture in this order, and createFromParcel reads them back in the same
     * order, so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(picture)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Child> {
        override fun createFromParcel(parcel: Parcel): Child {
            return Child(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Child?> {
            return arrayOfNulls(size)
        }
    }
}
