/*
 * Holds one challenge level as parsed by Gson, with its icon, flags, title, condition, reward,
 * navigation and button_name strings, and makes it Parcelable so it can be put into a Bundle or
 * Intent. A parcel is read back by position, so writeToParcel and CREATOR.createFromParcel must
 * walk the fields in the same order.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LevelDescription (
    @SerializedName("id")
    var id: Int,
    @SerializedName("icon")
    var icon: String,
    @SerializedName("new")
    var new: Boolean,
    @SerializedName("has_progress_bar")
    var hasProgressPar: Boolean,
    @SerializedName("title")
    var title: String,
    @SerializedName("condition")
    var condition: String,
    @SerializedName("reward")
    var reward: String,
    @SerializedName("navigation")
    var navigation: String,
    @SerializedName("button_name")
    var buttonName: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(icon)
        // Booleans go in as the ints 1 or 0, and the reader maps any non-zero value back to true.
        parcel.writeInt(if (new) 1 else 0)
        parcel.writeInt(if (hasProgressPar) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(condition)
        parcel.writeString(reward)
        parcel.writeString(navigation)
        parcel.writeString(buttonName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LevelDescription> {
        override fun createFromParcel(parcel: Parcel): LevelDescription {
            // Reads in the exact write order: id, icon, new, hasProgressPar, then the five
            // strings. Each !! throws a NullPointerException if that slot holds a null string.
            return LevelDescription(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LevelDescription?> {
            return arrayOfNulls(size)
        }
    }
}
