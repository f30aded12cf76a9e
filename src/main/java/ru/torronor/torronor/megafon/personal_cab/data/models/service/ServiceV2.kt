/*
 * Gives a service entry its JSON field names through Gson annotations and moves it between Android
 * components as a Parcelable written and read by hand. writeToParcel and Creator.createFromParcel
 * walk the constructor parameters in the same order. Strings go through writeString/readString,
 * and the nested service info uses its own parcel methods. A change to either side must be
 * mirrored on the other at the same position, or every later read shifts.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServiceV2(
    @SerializedName("pack_id")
    val packId: Int,
    val name: String = "",
    val description: String,
    @SerializedName("unit")
    val unit: String?,
    @SerializedName("price")
    val price: String?,
    val type: Int? = 0,
    @SerializedName("status")
    val status: Boolean? = false,
    @SerializedName("serv_logo")
    val servLogo: String? = "",
    @SerializedName("waiting_payment")
    val waitingPayment: Boolean? = false,
    @SerializedName("category_name")
    val categoryName: String? = "",
    @SerializedName("category_id")
    val categoryId: Int? = 0,
    @SerializedName("category_icon")
    val categoryIcon: String? = "",
    @SerializedName("service_info")
    val serviceInfo: ServiceInfoModel? = null,
    @SerializedName("connected")
    val connected: Int? = null
): Parcelable {

    /**
     * Each nullable Int, Boolean or nested object is written as a 1/0 presence int, then its value
     * when present.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(packId)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(unit)
        parcel.writeString(price)
        // For example, type = 5 writes 1 then 5, while type = null writes only 0, so the reader
        // reads no value.
        type?.let { parcel.writeInt(1)
            parcel.writeInt(it) }
            ?: run {parcel.writeInt(0)}
        // Three states survive: true writes 1,1, false writes 1,0, and null writes 0.
        status?.let { parcel.writeInt(1)
        parcel.writeInt(if (it) 1 else 0) }
            ?: run {parcel.writeInt(0)}
        parcel.writeString(servLogo)
        waitingPayment?.let { parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0) }
            ?: run {parcel.writeInt(0)}
        parcel.writeString(categoryName)
        categoryId?.let { parcel.writeInt(1)
        parcel.writeInt(it)}
            ?: run {parcel.writeInt(0)}
        parcel.writeString(categoryIcon)
        // The nested model's own fields land inline after the flag, so connected's flag comes only
        // after all of them.
        serviceInfo?.let { parcel.writeInt(1)
            it.writeToParcel(parcel, flags)}
            ?: run {parcel.writeInt(0)}
        connected?.let { parcel.writeInt(1)
            parcel.writeInt(it) }
            ?: run {parcel.writeInt(0)}
    }

    /**
     * Returns 0, so no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ServiceV2> {
        // Nullable values are preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel): ServiceV2 = ServiceV2(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else ServiceInfoModel.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<ServiceV2?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceV2> = Creator()
    }
}
