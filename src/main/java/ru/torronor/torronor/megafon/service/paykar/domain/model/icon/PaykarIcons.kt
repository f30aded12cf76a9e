/*
 * Carries one string for dark mode and one for light mode, and makes the pair Parcelable so
 * Android can pass it between components.
 */
package ru.torronor.torronor.megafon.service.paykar.domain.model.icon

import android.os.Parcel
import android.os.Parcelable

data class PaykarIcons (
    val dark_mode: String,
    val light_mode: String
): Parcelable {
    /**
     * Reads the strings in the order writeToParcel wrote them, dark first, then light; the !!
     * throws if either was null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dark_mode)
        parcel.writeString(light_mode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaykarIcons> {
        override fun createFromParcel(parcel: Parcel): PaykarIcons {
            return PaykarIcons(parcel)
        }

        override fun newArray(size: Int): Array<PaykarIcons?> {
            return arrayOfNulls(size)
        }
    }
}
