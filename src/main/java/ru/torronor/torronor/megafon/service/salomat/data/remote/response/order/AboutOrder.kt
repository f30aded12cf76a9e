/*
 * Holds an order's title, description and optional icons, filled by Gson from the keys in
 * @SerializedName, and carries them between Android components in a Parcel. The write and read
 * sides must use the same order: title, description, then a 0/1 flag and, if the flag is 1, the
 * icons.
 */
package ru.torronor.torronor.megafon.service.salomat.data.remote.response.order

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

import ru.torronor.torronor.megafon.service.salomat.data.remote.response.icon.Icons

data class AboutOrder(
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("icons") var icons: Icons? = Icons(),
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(description)
        // Presence flag precedes the nested icons
        val icons = icons
        if (icons == null) {
            writeInt(0)
        } else {
            writeInt(1)
            icons.writeToParcel(this, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AboutOrder> = object : Parcelable.Creator<AboutOrder> {
            override fun createFromParcel(source: Parcel): AboutOrder = AboutOrder(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else parcelableCreator<Icons>().createFromParcel(source)
            )
            override fun newArray(size: Int): Array<AboutOrder?> = arrayOfNulls(size)
        }
    }
}
