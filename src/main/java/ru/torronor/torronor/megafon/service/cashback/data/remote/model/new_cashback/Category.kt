/*
 * Writes one cashback category to a Parcel as the number of cashbacks, each cashback's payload,
 * the icon and the name. CREATOR reads them back in that same order.
 */
package ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Category(
    val cashbacks: List<Cashback>,
    val icon: Icons,
    val name: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            // The list is never null, so no presence marker comes before the count.
            val size = parcel.readInt()
            val cashbacks = ArrayList<Cashback>(size)
            for (i in 0 until size) {
                cashbacks.add(parcelableCreator<Cashback>().createFromParcel(parcel))
            }
            // Kotlin evaluates arguments left to right, so the icon is read before the name, which
            // matches the write order.
            return Category(
                cashbacks,
                Icons.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cashbacks.size)
        for (cashback in cashbacks) {
            cashback.writeToParcel(parcel, flags)
        }
        icon.writeToParcel(parcel, flags)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }


}
