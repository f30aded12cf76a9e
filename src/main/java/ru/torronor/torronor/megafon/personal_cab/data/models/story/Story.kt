/*
 * Models one story, with its required text fields and its list of items, for Gson parsing and
 * Android Parcel transfer. The JSON keys come from the SerializedName annotations. writeToParcel
 * and the Parcel constructor must read and write the same fields in the same order, and each item
 * is nested by calling StoryItem's own parcel methods in line.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.story

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Story(
    val id: Int,
    val name: String,
    @SerializedName("icon_name")
    val iconName: String,
    val description: String,
    @SerializedName("is_new_feature")
    val isNewFeature: Boolean = false,
    @SerializedName("story_type")
    val storyType: Int = 0,
    val items: List<StoryItem>,
): Parcelable {
    /**
     * The reads mirror writeToParcel step for step, and any field added out of order shifts every
     * later read. The !! calls throw if a string came through as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        mutableListOf<StoryItem>().apply {
            // The count written first tells how many item records follow, so a story with 3 items
            // reads 3 then three StoryItem blocks.
            val itemsSize = parcel.readInt()
            for (i in 0 until itemsSize) {
                add(StoryItem.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(iconName)
        parcel.writeString(description)
        parcel.writeInt(if (isNewFeature) 1 else 0)
        parcel.writeInt(storyType)
        // No class name is written for the items, so the reader must call
        // StoryItem.createFromParcel directly, as the constructor does.
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Story> {
        override fun createFromParcel(parcel: Parcel): Story {
            return Story(parcel)
        }

        override fun newArray(size: Int): Array<Story?> {
            return arrayOfNulls(size)
        }
    }
}
