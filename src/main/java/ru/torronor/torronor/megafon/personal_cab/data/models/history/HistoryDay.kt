/*
 * Groups one day's history items under a date id and date text. It parcels the whole day by
 * writing the item count, then each item in turn.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.history

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HistoryDay(@SerializedName("date_id") val dateId: String, val date: String, val items: List<HistoryItem>) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            mutableListOf<HistoryItem>().apply { parcel.readInt()
                    .let { repeat(it) { add(parcelableCreator<HistoryItem>().createFromParcel(parcel)) } } }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dateId)
        parcel.writeString(date)
        parcel.writeInt(items.size)
        items.forEach {
            // Items are written inline without class names, so the reader must assume HistoryItem.
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryDay> {
        override fun createFromParcel(parcel: Parcel): HistoryDay {
            return HistoryDay(parcel)
        }

        override fun newArray(size: Int): Array<HistoryDay?> {
            return arrayOfNulls(size)
        }
    }

}
