/*
 * Describes a target window to show the user, with its media, deeplink, button text and optional
 * advantages, and writes it to a Parcel by hand so it can pass between Android components; the
 * nested advantages are written through their own Parcelable code.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.notification

import android.os.Parcel
import android.os.Parcelable

data class TargetWindowResponse(
    val target_id: Int,
    val title: String,
    val description: String?,
    val deeplink: String,
    val media_type: String,
    val media_url: String,
    val button_text: String,
    val advantages: TargetWindowAdvantages?
) : Parcelable {

    enum class MediaType {
        IMG, VIDEO, GIFF
    }

    /**
     * Matches media_type case-sensitively: "img" gives IMG, "video" gives VIDEO, and every other
     * string, such as "IMG" or "gif", gives GIFF.
     */
    val enumMediaType
        get() = when (media_type) {
            "img" -> MediaType.IMG
            "video" -> MediaType.VIDEO
            else -> MediaType.GIFF
        }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TargetWindowResponse> {
            // Fields come back in the order they were written; only description is read without a
            // null check, so a null there survives the round trip.
            override fun createFromParcel(parcel: Parcel): TargetWindowResponse {
                return TargetWindowResponse(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else TargetWindowAdvantages.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TargetWindowResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(target_id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(deeplink)
        parcel.writeString(media_type)
        parcel.writeString(media_url)
        parcel.writeString(button_text)
        // A 1 or 0 flag marks whether an advantages body follows.
        advantages?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }
}
