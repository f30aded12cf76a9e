/*
 * Carries a named spending amount with an optional share and colors. Gson reads it from JSON,
 * using bg_color and font_color for the colors. It also moves between Android components as a
 * Parcel, so writeToParcel and the Parcel constructor must keep one field order.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.history

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HistoryCategory(val id: Int?, val name: String, val amount: Double, val percentage: Float = 0f, @SerializedName("bg_color") val bgColor: String? = null, @SerializedName("font_color") val fontColor: String? = null) :
        Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. The name assertion throws if a
     * null string comes back.
     */
    constructor(parcel: Parcel) : this(
            // a leading 0/1 flag marks whether the id is present
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readFloat(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For a null id, only the 0 flag is written and no value follows, so the reader skips its
        // second readInt.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeDouble(amount)
        parcel.writeFloat(percentage)
        parcel.writeString(bgColor)
        parcel.writeString(fontColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the creator through its static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<HistoryCategory> {
        override fun createFromParcel(parcel: Parcel): HistoryCategory {
            return HistoryCategory(parcel)
        }

        override fun newArray(size: Int): Array<HistoryCategory?> {
            return arrayOfNulls(size)
        }
    }

}
