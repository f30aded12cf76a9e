/*
 * Describes an order with a title, a description and a set of icons, and can be written to a
 * Parcel. The description is written first, then the icons inline, then the title. The Creator
 * reads these fields back in the same order.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.order

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.parcelableCreator
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.icon.Icons

data class AboutOrder(
    val description: String,
    val icons: Icons,
    val title: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        // Icons is written inline with no type tag, so createFromParcel must read it with
        // the Icons creator at this exact position.
        icons.writeToParcel(parcel, flags)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AboutOrder> {
        override fun createFromParcel(parcel: Parcel): AboutOrder {
            // The constructor arguments are evaluated in order, which matches the write order of
            // description, icons, then title; a null description or title throws.
            return AboutOrder(
                parcel.readString()!!,
                parcelableCreator<Icons>().createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AboutOrder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android needs this static CREATOR field to rebuild AboutOrder from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AboutOrder> = Creator()
    }
}
