/*
 * Describes one subscriber of a stream, filled by Gson from snake_case keys, with phone and
 * isAdmin optional. It is Parcelable, so writeToParcel and Creator must read and write fields in
 * the same order, and CREATOR hands the framework that Creator.
 */
package ru.torronor.torronor.megafon.messenger.data.models.stream

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserStream(
        @SerializedName("user_id")
        val userId: Int,
        @SerializedName("full_name")
        val fullName: String,
        @SerializedName("avatar_url")
        val avatar: String,
        val phone: String? = null,
        @SerializedName("is_admin")
        val isAdmin: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeString(fullName)
        parcel.writeString(avatar)
        parcel.writeString(phone)
        // The flag is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (isAdmin) 1 else 0)
    }

    class Creator : Parcelable.Creator<UserStream> {
        /**
         * Any nonzero int reads back as true; the !! on fullName and avatar throws if null was
         * written.
         */
        override fun createFromParcel(parcel: Parcel) = UserStream(parcel.readInt(), parcel.readString()!!,
                parcel.readString()!!, parcel.readString(), parcel.readInt() != 0)
        override fun newArray(size: Int) = arrayOfNulls<UserStream>(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserStream> = Creator()

    }

}
