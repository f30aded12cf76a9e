/*
 * Holds a titled list of orders and makes it travel through an Android Parcel. The list is written
 * as a bare count followed by each Order's own parcel form, then the title. No null flag is used,
 * since neither field is nullable. createFromParcel reads everything back in the same order.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.order

import android.os.Parcel
import android.os.Parcelable

data class PaykarOrderResponseModel(
    val order_list: List<Order>,
    val title: String
)  : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(order_list.size)
        order_list.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaykarOrderResponseModel> {
        override fun createFromParcel(parcel: Parcel): PaykarOrderResponseModel {
            return PaykarOrderResponseModel(
                order_list = ArrayList<Order>().apply {
                    val count = parcel.readInt()
                    repeat(count) {
                        // Order.createFromParcel resolves to the Order companion, which is its
                        // CREATOR.
                        add(Order.createFromParcel(parcel))
                    }
                },
                title = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<PaykarOrderResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
