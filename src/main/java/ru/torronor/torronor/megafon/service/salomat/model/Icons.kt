/*
 * Holds a dark-mode and a light-mode string and makes them Parcelable, writing and reading the two
 * values in one fixed order.
 */
package ru.torronor.torronor.megafon.service.salomat.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Icons(
    @SerializedName("dark_mode")
    var darkMode: String? = null,
    @SerializedName("light_mode")
    var lightMode: String? = null,
) : Parcelable {
    /**
     * Reads darkMode first and lightMode second, matching writeToParcel; changing either order
     * would swap the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(darkMode)
        parcel.writeString(lightMode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it when rebuilding Icons from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Icons> {
        override fun createFromParcel(parcel: Parcel): Icons {
            return Icons(parcel)
        }

        override fun newArray(size: Int): Array<Icons?> {
            return arrayOfNulls(size)
        }
    }
}
