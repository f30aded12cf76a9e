/*
 * Holds one order from the JSON response, with Gson filling each field from the name in its
 * SerializedName, and lets the order travel in a Bundle as a Parcelable. writeToParcel and CREATOR
 * handle the six fields in the same order, which is what lets the parcel round-trip.
 */
package ru.torronor.torronor.megafon.service.salomat.data.remote.response.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The order part of GetOrderResponse: its number, status, delivery address, creation time, total
 * and the status steps shown on the order screen.
 */
data class Order(
    @SerializedName("order_id") var orderId: Int? = null,
    @SerializedName("status_id") var statusId: Int? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("total_price") var totalPrice: String? = null,
    @SerializedName("about_order") var aboutOrder: ArrayList<AboutOrder>? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeValue writes a type tag before the value, so a null Int stays null when readValue
        // reads it back.
        writeValue(orderId)
        writeValue(statusId)
        writeString(address)
        writeString(createdAt)
        writeString(totalPrice)
        // writeTypedList writes a null list as length -1, and createTypedArrayList turns that back
        // into null.
        writeTypedList(aboutOrder)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            // Arguments are read in the exact order writeToParcel wrote them.
            override fun createFromParcel(source: Parcel): Order = Order(
                source.readValue(Int::class.java.classLoader) as Int?,
                source.readValue(Int::class.java.classLoader) as Int?,
                source.readString(),
                source.readString(),
                source.readString(),
                source.createTypedArrayList(AboutOrder.CREATOR)
            )

            override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
        }
    }
}
