/*
 * Carries one constructor tariff entry that Gson fills from JSON and that Android components can
 * pass to each other as a Parcelable. A Parcel has no field names, so writeToParcel and the Parcel
 * constructor must handle the seven fields in the same order, with ints and strings interleaved.
 * CREATOR is the object Android calls to rebuild instances and arrays.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ConstructorInfoNew(
    @SerializedName("rtpl_id")
    val rtplId: Int,
    val name: String,
    val image: String?,
    val description: String?,
    @SerializedName("type_constructor")
    val typeConstructor: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rtplId)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeString(description)
        parcel.writeInt(typeConstructor)
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConstructorInfoNew> {
        override fun createFromParcel(parcel: Parcel): ConstructorInfoNew {
            return ConstructorInfoNew(parcel)
        }

        override fun newArray(size: Int): Array<ConstructorInfoNew?> {
            return arrayOfNulls(size)
        }
    }

}
