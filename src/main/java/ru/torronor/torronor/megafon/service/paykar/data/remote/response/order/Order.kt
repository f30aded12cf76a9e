/*
 * Makes an order record travel through an Android Parcel and be rebuilt from it. writeToParcel
 * writes the fields in a fixed order. The CREATOR companion reads them back in that same order, so
 * a change to either side must be mirrored in the other. Nested AboutOrder and ProductOrder items
 * go through their own writeToParcel and CREATOR.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.order

import android.os.Parcel
import android.os.Parcelable

data class Order(
    val id: Int,
    val about_order: List<AboutOrder>?,
    val create_date: String?,
    val delivery_address: String?,
    val delivery_price: String?,
    val delivery_type_id: Int?,
    val desired_date_time: String?,
    val price: String?,
    val price_and_date_text: String?,
    val price_text: String?,
    val product_order: List<ProductOrder>?,
    val short_date: String?,
    val status: String?,
    val status_color_type: Int?,
    val status_id: String?
)  : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // A list is written as a presence flag (0 or 1), then a count, then each element. For
        // example, a two-item list writes 1, 2 and then two AboutOrder bodies, while null writes
        // only 0. An empty list writes 1, 0 and reads back as an empty list, not as null.
        if (about_order == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(about_order.size)
            about_order.forEach { it.writeToParcel(parcel, flags) }
        }
        // Nullable strings need no flag, because Parcel.writeString accepts null and readString
        // returns it.
        parcel.writeString(create_date)
        parcel.writeString(delivery_address)
        parcel.writeString(delivery_price)
        // writeInt cannot take null, so a nullable Int gets the same presence flag: 5 is written
        // as 1, 5 and null as 0.
        if (delivery_type_id == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(delivery_type_id)
        }
        parcel.writeString(desired_date_time)
        parcel.writeString(price)
        parcel.writeString(price_and_date_text)
        parcel.writeString(price_text)
        if (product_order == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(product_order.size)
            product_order.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(short_date)
        parcel.writeString(status)
        if (status_color_type == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(status_color_type)
        }
        parcel.writeString(status_id)
    }

    /**
     * Returning 0 declares that the parcel contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Order> {
        /**
         * Each read must match writeToParcel's order and types exactly. A missing or reordered
         * read shifts every later value and misreads the rest of the parcel.
         */
        override fun createFromParcel(parcel: Parcel): Order {
            val id = parcel.readInt()
            val aboutOrder: List<AboutOrder>? =
                if (parcel.readInt() == 0) null
                else {
                    ArrayList<AboutOrder>().apply {
                        val count = parcel.readInt()
                        repeat(count) {
                            add(AboutOrder.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            val create_date: String? = parcel.readString()
            val delivery_address: String? = parcel.readString()
            val delivery_price: String? = parcel.readString()
            // The flag is read first, and a second readInt happens only when the flag is nonzero,
            // which matches the 1, value pair that was written.
            val delivery_type_id: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val desired_date_time: String? = parcel.readString()
            val price: String? = parcel.readString()
            val price_and_date_text: String? = parcel.readString()
            val price_text: String? = parcel.readString()
            val productOrder: List<ProductOrder>? =
                if (parcel.readInt() == 0) null
                else {
                    ArrayList<ProductOrder>().apply {
                        val count = parcel.readInt()
                        repeat(count) {
                            add(ProductOrder.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            val short_date: String? = parcel.readString()
            val status: String? = parcel.readString()
            val status_color_type: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val status_id: String? = parcel.readString()

            // The rebuilt lists are mutable ArrayLists but are exposed only through the read-only
            // List type.
            return Order(
                id = id,
                about_order = aboutOrder,
                create_date = create_date,
                delivery_address = delivery_address,
                delivery_price = delivery_price,
                delivery_type_id = delivery_type_id,
                desired_date_time = desired_date_time,
                price = price,
                price_and_date_text = price_and_date_text,
                price_text = price_text,
                product_order = productOrder,
                short_date = short_date,
                status = status,
                status_color_type = status_color_type,
                status_id = status_id
            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }
}
