/*
 * Models one page of a story, with optional text, media, action and button styling, mapped from
 * JSON keys and passed between Android components as a Parcel. Every field except id is nullable.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them, so a null
 * string goes out and comes back as null.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.story

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StoryItem(
    @SerializedName("id") var id: Int,
    @SerializedName("text") var text: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("media_url") var mediaUrl: String? = null,
    @SerializedName("action_url") var actionUrl: String? = null,
    @SerializedName("action_id") var actionId: String? = null,
    @SerializedName("button_name") var buttonName: String? = null,
    @SerializedName("button_color") var buttonColor: String? = null,
    @SerializedName("button_text_color") var buttonTextColor: String? = null
) : Parcelable {

    /**
     * Story also calls this creator directly for each nested item, so it is used both on its own
     * and inline within a parent parcel.
     */
    companion object CREATOR : Parcelable.Creator<StoryItem> {
        override fun createFromParcel(parcel: Parcel): StoryItem {
            return StoryItem(parcel)
        }

        override fun newArray(size: Int): Array<StoryItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The readString calls, unlike those in Story, keep nulls, so missing optional fields are
     * rebuilt as null rather than failing.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        text = parcel.readString(),
        title = parcel.readString(),
        mediaUrl = parcel.readString(),
        actionUrl = parcel.readString(),
        actionId = parcel.readString(),
        buttonName = parcel.readString(),
        buttonColor = parcel.readString(),
        buttonTextColor = parcel.readString()
    ) {
    }

    /**
     * A new field must be written and read at the same position on both sides, otherwise every
     * later field, and every later item inside a Story parcel, is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(text)
        parcel.writeString(title)
        parcel.writeString(mediaUrl)
        parcel.writeString(actionUrl)
        parcel.writeString(actionId)
        parcel.writeString(buttonName)
        parcel.writeString(buttonColor)
        parcel.writeString(buttonTextColor)
    }

    /**
     * Returns 0 because the item holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
