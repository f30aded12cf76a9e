/*
 * Holds an order details response: an optional Order, status text, two colors, a delivery price
 * and a Products list, filled by Gson from the @SerializedName keys and passed between Android
 * components as a Parcel. writeToParcel writes the order behind a 0/1 flag, then four strings,
 * then the products. createFromParcel must read them back in exactly that order, or every later
 * field is read from the wrong bytes.
 */
package ru.torronor.torronor.megafon.service.salomat.data.remote.response.order

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.Products

data class GetOrderResponse(
    @SerializedName("order") var order: Order? = Order(),
    @SerializedName("status") var status: String? = null,
    @SerializedName("status_color") var statusColor: String? = null,
    @SerializedName("background_color") var backgroundColor: String? = null,
    @SerializedName("delivery_price") var deliveryPrice: String? = null,
    @SerializedName("products") var products: ArrayList<Products> = arrayListOf(),
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            // Presence flag precedes the nested order
            val order = order
            // The null check uses a local copy so it smart-casts the mutable order property.
            if (order == null) {
                writeInt(0)
            } else {
                writeInt(1)
                order.writeToParcel(this, flags)
            }
            writeString(status)
            writeString(statusColor)
            writeString(backgroundColor)
            writeString(deliveryPrice)
            // Products are written as a count followed by each item
            writeInt(products.size)
            for (product in products) {
                product.writeToParcel(this, flags)
            }
        }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetOrderResponse> =
            object : Parcelable.Creator<GetOrderResponse> {
                override fun createFromParcel(source: Parcel): GetOrderResponse {
                    // A flag of 0 matches the writeInt(0) branch and gives a null order. Any other
                    // value reads an Order through its CREATOR.
                    val order = if (source.readInt() == 0) null else Order.CREATOR.createFromParcel(source)
                    val status = source.readString()
                    val statusColor = source.readString()
                    val backgroundColor = source.readString()
                    val deliveryPrice = source.readString()
                    val count = source.readInt()
                    // The list is sized to count. With count 0 the loop does not run and products
                    // is an empty list, never null. With count 2, items 0 and 1 are read in the
                    // order they were written.
                    val products = ArrayList<Products>(count)
                    for (i in 0 until count) {
                        // parcelableCreator looks up the CREATOR of Products on each pass.
                        products.add(parcelableCreator<Products>().createFromParcel(source))
                    }
                    // The arguments follow the constructor's parameter order, which matches the
                    // read order above.
                    return GetOrderResponse(order, status, statusColor, backgroundColor, deliveryPrice, products)
                }

                override fun newArray(size: Int): Array<GetOrderResponse?> = arrayOfNulls(size)
            }
    }
}
