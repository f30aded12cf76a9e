/*
 * Holds progress values that Gson reads from JSON keys, and lets them pass between Android
 * components as a Parcelable by writing the five fields and reading them back in the same order.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProgressBar(
    @SerializedName("percentage")
    var percentage: Float,
    @SerializedName("current")
    var current: String,
    @SerializedName("current_text")
    var currentText: String,
    @SerializedName("remaining")
    var remaining: String,
    @SerializedName("remaining_text")
    var rainingText: String
): Parcelable{
    /**
     * Reads the fields in the exact order writeToParcel writes them. Because of the non-null
     * assertions, a null string read from the parcel throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The order is one float and then four strings, and it must match the parcel constructor.
        // Changing one side without the other misaligns every later read.
        parcel.writeFloat(percentage)
        parcel.writeString(current)
        parcel.writeString(currentText)
        parcel.writeString(remaining)
        parcel.writeString(rainingText)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android can find it to rebuild instances. newArray
     * returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<ProgressBar> {
        override fun createFromParcel(parcel: Parcel): ProgressBar {
            return ProgressBar(parcel)
        }

        override fun newArray(size: Int): Array<ProgressBar?> {
            return arrayOfNulls(size)
        }
    }

}
