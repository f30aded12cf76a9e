/*
 * Holds a pair of icon strings, one for dark mode and one for light mode, and parcels them in that
 * order.
 */
package ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Icons(
    @SerializedName("dark_mode")
    var darkMode: String,
    @SerializedName("light_mode")
    var lightMode: String
) : Parcelable {
    /**
     * The !! throws if the parcel holds a null string. writeToParcel never writes one, because
     * both properties are non-null.
     */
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

    companion object CREATOR : Parcelable.Creator<Icons> {
        override fun createFromParcel(parcel: Parcel): Icons {
            return Icons(parcel)
        }

        override fun newArray(size: Int): Array<Icons?> {
            return arrayOfNulls(size)
        }
    }

}
