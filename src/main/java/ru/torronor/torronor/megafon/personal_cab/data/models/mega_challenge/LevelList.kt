/*
 * Pairs a level's description with the user's progress on it, as one list item parsed by Gson, and
 * makes the pair Parcelable by passing the work to both parts.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LevelList (
    @SerializedName("level_description")
    var levelDescription: LevelDescription,
    @SerializedName("user_progress")
    var userProgress: UserProgress
) : Parcelable {

    /**
     * Both objects write into the same parcel back to back, with no length or marker between them,
     * so createFromParcel must read the description first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        levelDescription.writeToParcel(parcel, flags)
        userProgress.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LevelList> {
        override fun createFromParcel(parcel: Parcel): LevelList {
            return LevelList(
                LevelDescription.CREATOR.createFromParcel(parcel),
                UserProgress.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<LevelList?> {
            return arrayOfNulls(size)
        }
    }
}
