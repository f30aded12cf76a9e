/*
 * Holds a pair of image strings, one for the dark theme and one for the light theme, that Gson
 * fills from JSON and that Android components pass to each other as a Parcelable. Both strings are
 * written and read in the same order, dark first.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ImageLightAndDark(
    @SerializedName("dark_mode")
    val darkMode: String,
    @SerializedName("light_mode")
    val lightMode: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(darkMode)
        parcel.writeString(lightMode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageLightAndDark> {
        override fun createFromParcel(parcel: Parcel): ImageLightAndDark {
            return ImageLightAndDark(parcel)
        }

        override fun newArray(size: Int): Array<ImageLightAndDark?> {
            return arrayOfNulls(size)
        }
    }

}
