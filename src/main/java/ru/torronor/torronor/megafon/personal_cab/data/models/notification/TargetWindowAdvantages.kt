/*
 * Holds a title and an optional list of target items and writes them to a Parcel by hand, handing
 * each item to TargetItem's own writer and creator, so the two classes' formats must stay in step.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.notification

import android.os.Parcel
import android.os.Parcelable

data class TargetWindowAdvantages(
    val title: String,
    val items: List<TargetItem>?
): Parcelable  {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TargetWindowAdvantages> {
            // The list is read as a flag, then a count, then that many items: two items give 1, 2,
            // item, item; an empty list gives 1, 0; and null gives only 0.
            override fun createFromParcel(parcel: Parcel): TargetWindowAdvantages {
                return TargetWindowAdvantages(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else mutableListOf<TargetItem>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            add(TargetItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<TargetWindowAdvantages?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        items?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }
}
