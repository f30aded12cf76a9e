/*
 * Holds info, id and icon strings that Gson fills from keys of the same names. As a Parcelable, it
 * can be passed between Android components.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Transh(
    @SerializedName("info")
    var info: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("icon")
    var icon: String? = null) : Parcelable {
    /**
     * Reads the strings in the same order that writeToParcel writes them: info, id, icon. Changing
     * only one of the two orders would swap field values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(info)
        parcel.writeString(id)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the CREATOR field name when it rebuilds a Transh from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Transh> {
        override fun createFromParcel(parcel: Parcel): Transh {
            return Transh(parcel)
        }

        override fun newArray(size: Int): Array<Transh?> {
            return arrayOfNulls(size)
        }
    }
}
