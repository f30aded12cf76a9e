/*
 * Carries a bottom sheet's title, text and icon, filled by Gson and passed through Android Parcels
 * by hand. writeToParcel and CREATOR.createFromParcel must agree on field order: title, text, a
 * 0/1 icon flag, then the icon's own fields.
 */
package ru.torronor.torronor.megafon.service.bima.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class UploadButtomSheet(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("url")
    var icon: Icon? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        // A leading 0/1 marks whether an icon follows
        val icon = this.icon
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadButtomSheet> {
        override fun createFromParcel(parcel: Parcel): UploadButtomSheet {
            val title = parcel.readString()
            val text = parcel.readString()
            // Reads in write order; a 0 flag yields null without reading icon data, otherwise the
            // Icon creator reads its fields.
            val icon = if (parcel.readInt() == 0) null else parcelableCreator<Icon>().createFromParcel(parcel)

            return  UploadButtomSheet(title,text,icon)
        }

        override fun newArray(size: Int): Array<UploadButtomSheet?> {
            return arrayOfNulls(size)
        }
    }
}
