/*
 * Carries one international call destination's six text fields and passes it between Android
 * components through a Parcel, with writeToParcel and the Parcel constructor handling the fields
 * in the same declaration order.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.international_call

import android.os.Parcel
import android.os.Parcelable

data class InternationalCallResponse(
    val icon: String,
    val name_e: String,
    val name_r: String,
    val name_t: String,
    val prefix_code: String,
    val price: String
) :
    Parcelable {

    /**
     * Reads the strings in the order writeToParcel wrote them; the !! throws if the parcel yields
     * a null string, which writeToParcel never writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Keep this order in step with the constructor, or the values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(name_e)
        parcel.writeString(name_r)
        parcel.writeString(name_t)
        parcel.writeString(prefix_code)
        parcel.writeString(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<InternationalCallResponse> {
        override fun createFromParcel(parcel: Parcel): InternationalCallResponse {
            return InternationalCallResponse(parcel)
        }

        override fun newArray(size: Int): Array<InternationalCallResponse?> {
            return arrayOfNulls(size)
        }
    }

}
