/*
 * A title and description pair mapped from JSON by Gson and passed between screens as a Parcelable
 * with hand-written serialization.
 */
package ru.torronor.torronor.megafon.service.salomat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AboutInfo(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the values in the order writeToParcel wrote them, title first and then description.
     * Changing one side without the other swaps or corrupts the fields.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
    )

    companion object CREATOR : Parcelable.Creator<AboutInfo> {
        override fun createFromParcel(parcel: Parcel): AboutInfo {
            return AboutInfo(parcel)
        }

        override fun newArray(size: Int): Array<AboutInfo?> {
            return arrayOfNulls(size)
        }
    }

}
