/*
 * Holds one media entry (id, content Uri, video flag and a mutable selection flag) and flattens it
 * into a Parcel and back. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, so both must change together.
 */
package ru.torronor.gallery.models.remote

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class MediaDTO(
    val id: String,
    val imageUri: Uri,
    val isVideo: Boolean,
    var isSelected: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable<Uri>(MediaDTO::class.java.classLoader)!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(imageUri, flags)
        // Booleans are written as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (isVideo) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaDTO> {
        override fun createFromParcel(parcel: Parcel): MediaDTO {
            return MediaDTO(parcel)
        }

        override fun newArray(size: Int): Array<MediaDTO?> {
            return arrayOfNulls(size)
        }
    }
}
