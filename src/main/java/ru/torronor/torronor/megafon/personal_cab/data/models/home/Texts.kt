/*
 * Carries a text with its type, vendor number and receiver, and implements Parcelable by hand so
 * it can be written to and read from a Parcel.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.home

import android.os.Parcel
import android.os.Parcelable

data class Texts(
    val text: String,
    val type: String,
    val vendor: Int = 0,
    val receiver: String
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel, or values land in the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(type)
        parcel.writeInt(vendor)
        parcel.writeString(receiver)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Texts> = object : Parcelable.Creator<Texts> {
            // A null string read here throws, because of the non-null assertions.
            override fun createFromParcel(parcel: Parcel): Texts {
                return Texts(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Texts?> {
                return arrayOfNulls(size)
            }
        }
    }
}
