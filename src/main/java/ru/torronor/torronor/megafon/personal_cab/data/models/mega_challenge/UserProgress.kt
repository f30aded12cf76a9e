/*
 * Carries three challenge status flags that Gson maps from JSON keys, and makes them Parcelable by
 * storing each flag as an int.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserProgress(
    @SerializedName("active")
    var active: Boolean,
    @SerializedName("completed")
    var completed: Boolean,
    @SerializedName("reward_claimed")
    var rewardClaimed: Boolean
): Parcelable{
    /**
     * Any nonzero int reads as true. The reads follow the write order: active, then completed,
     * then rewardClaimed.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Each Boolean is written as 1 or 0, so this order must stay in step with the constructor.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeInt(if (completed) 1 else 0)
        parcel.writeInt(if (rewardClaimed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserProgress> {
        override fun createFromParcel(parcel: Parcel): UserProgress {
            return UserProgress(parcel)
        }

        override fun newArray(size: Int): Array<UserProgress?> {
            return arrayOfNulls(size)
        }
    }

}
