/*
 * A product id and count pair, both nullable. Gson serializes them under the keys id and count,
 * and the class is also Parcelable so it can pass between Android components. The Parcel
 * constructor reads its flags in the same order that writeToParcel writes them.
 */
package ru.torronor.torronor.megafon.service.salomat.data.remote.request.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductsForPaymentSalomat (
    @SerializedName("id"    ) var id    : Int? = null,
    @SerializedName("count" ) var count : Int? = null
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    /**
     * Writes id and then count, so a null value takes one Int and a set value takes two; for
     * example, id 7 with count null writes 1, 7, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (id == null) 0 else 1)
        id?.let { parcel.writeInt(it) }
        parcel.writeInt(if (count == null) 0 else 1)
        count?.let { parcel.writeInt(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductsForPaymentSalomat> {
        override fun createFromParcel(parcel: Parcel): ProductsForPaymentSalomat {
            return ProductsForPaymentSalomat(parcel)
        }

        override fun newArray(size: Int): Array<ProductsForPaymentSalomat?> {
            return arrayOfNulls(size)
        }
    }
}
