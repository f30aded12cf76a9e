/*
 * Holds a stream's description, creation time, admin id, name and optional icon, filled by Gson
 * from snake_case keys. It is Parcelable so it can pass between Android components. writeToParcel
 * and Creator must agree field by field, and CREATOR hands the framework that Creator.
 */
package ru.torronor.torronor.megafon.messenger.data.models.stream

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InfoStream(@SerializedName("stream_description")
                      val description: String,
                      @SerializedName("date_created")
                      val dateCreated: Long,
                      @SerializedName("admin_user_id")
                      val adminUserprofileId: Int,
                      @SerializedName("stream_name")
                      val name: String,
                      @SerializedName("icon")
                      val icon: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in the exact order createFromParcel reads them; changing one side alone shifts
     * every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeLong(dateCreated)
        parcel.writeInt(adminUserprofileId)
        parcel.writeString(name)
        parcel.writeString(icon)
    }

    class Creator : Parcelable.Creator<InfoStream> {
        /**
         * The !! on description and name throws if a null string was written; only icon may come
         * back null.
         */
        override fun createFromParcel(parcel: Parcel) = InfoStream(parcel.readString()!!, parcel.readLong(),
                parcel.readInt(), parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<InfoStream>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoStream> = Creator()

    }
}
