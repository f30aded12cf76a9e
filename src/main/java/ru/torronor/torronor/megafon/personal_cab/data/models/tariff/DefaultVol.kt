/*
 * Holds default constructor volumes and a price, filled by Gson and passed between Android
 * components as a Parcelable. Every field is optional, so the parcel format writes one flag int
 * per Int field, adds a value int only when the field is present, and writes the price string
 * last. Reader and writer must stay in step field by field, or each later value is read from the
 * wrong offset.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DefaultVol(
    @SerializedName("add_services")
    val addServices: Int? = null,
    @SerializedName("voice_vol")
    val voiceVol: Int? = null,
    @SerializedName("gprs_vol")
    val gprsVol: Int? = null,
    @SerializedName("sms_vol")
    val smsVol: Int? = null,
    @SerializedName("price")
    val price: String? = null
) : Parcelable {

    /**
     * Kotlin evaluates named arguments in the order they are written, and this order matches the
     * write order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        addServices = parcel.let {
            // A flag of 0 yields null and consumes one int; any other flag consumes a second int,
            // so flag 1 followed by 30 yields 30.
            if (it.readInt() == 0) null else it.readInt()
        },
        voiceVol = parcel.let {
            if (it.readInt() == 0) null else it.readInt()
        },
        gprsVol = parcel.let {
            if (it.readInt() == 0) null else it.readInt()
        },
        smsVol = parcel.let {
            if (it.readInt() == 0) null else it.readInt()
        },
        price = parcel.readString()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable Int is written as a presence flag followed by its value
        if (addServices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(addServices)
        }
        if (voiceVol == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(voiceVol)
        }
        if (gprsVol == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gprsVol)
        }
        if (smsVol == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(smsVol)
        }
        parcel.writeString(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DefaultVol> {
        override fun createFromParcel(parcel: Parcel): DefaultVol {
            return DefaultVol(parcel)
        }

        override fun newArray(size: Int): Array<DefaultVol?> {
            return arrayOfNulls(size)
        }
    }

}
