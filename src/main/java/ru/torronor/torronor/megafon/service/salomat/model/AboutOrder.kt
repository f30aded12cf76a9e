/*
 * An order-information block with a title, a description and an optional Icons object. It is read
 * from JSON by Gson and passed as a hand-written Parcelable. The nested icons are stored after a
 * presence marker, so null and non-null icons both survive a round trip.
 */
package ru.torronor.torronor.megafon.service.salomat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AboutOrder(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,

    @SerializedName("icons")
    var icons: Icons? = Icons(),
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        // Presence marker followed by the icons' own fields
        val currentIcons = icons
        if (currentIcons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentIcons.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Icons.CREATOR.createFromParcel(parcel),
    )

    companion object CREATOR : Parcelable.Creator<AboutOrder> {
        override fun createFromParcel(parcel: Parcel): AboutOrder {
            return AboutOrder(parcel)
        }

        override fun newArray(size: Int): Array<AboutOrder?> {
            return arrayOfNulls(size)
        }
    }

}
