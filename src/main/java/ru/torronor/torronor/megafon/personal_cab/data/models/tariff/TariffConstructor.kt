/*
 * Describes a tariff option: an id from the JSON key "rtpl_id", a name, and an optional image and
 * description. It is Parcelable, so the constructor and writeToParcel must keep the same field
 * order.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TariffConstructor(
    @SerializedName("rtpl_id")
    val rtplId: Int,
    val name: String,
    val image: String? = null,
    val description: String? = null,
) : Parcelable {
    /**
     * The reads mirror writeToParcel as int, name, image, description. The !! throws if the name
     * slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(rtplId)
            writeString(name)
            writeString(image)
            writeString(description)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TariffConstructor> = object : Parcelable.Creator<TariffConstructor> {
            override fun createFromParcel(parcel: Parcel): TariffConstructor = TariffConstructor(parcel)

            override fun newArray(size: Int): Array<TariffConstructor?> = arrayOfNulls(size)
        }
    }
}
