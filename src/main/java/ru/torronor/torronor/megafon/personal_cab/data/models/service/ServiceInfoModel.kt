/*
 * Carries a service's info block across Android parcels by hand: writeToParcel writes the title
 * and then the typed list, and the CREATOR reads them back in that same order.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.service

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * The "service_info" block of an accessible service: a heading and the list of its advantages.
 */
data class ServiceInfoModel(
    @SerializedName("block_title")
    val blockTitle: String = "",
    val info: List<ServiceInfo> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(blockTitle)
        // The list is written with writeTypedList, so reading it back must use
        // createTypedArrayList with the Creator that @Parcelize gives ServiceInfo.
        parcel.writeTypedList(info)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceInfoModel> = object : Parcelable.Creator<ServiceInfoModel> {
            // A null title or a null list read from the parcel becomes "" or an empty list.
            override fun createFromParcel(parcel: Parcel): ServiceInfoModel = ServiceInfoModel(
                parcel.readString() ?: "",
                parcel.createTypedArrayList(parcelableCreator<ServiceInfo>()) ?: emptyList()
            )

            override fun newArray(size: Int): Array<ServiceInfoModel?> = arrayOfNulls(size)
        }
    }
}
