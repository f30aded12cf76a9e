/*
 * Groups a title with an optional list of loyalty-points entries mapped from JSON. It parcels the
 * list by hand: the title first, then a presence flag, then a count, then each entry written in
 * place.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.bonus

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LoyaltyPointsSystem(

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("items")
    var items: ArrayList<ItemsLoyaltyPointsSystem>? = null

) : Parcelable {

    /**
     * An empty list still writes flag 1 and count 0, so it comes back as an empty list, not null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<ItemsLoyaltyPointsSystem>().apply {
            // The count is read once, when the range is built. For two entries the parcel holds 1,
            // 2, entry, entry; a null list holds only 0.
            for (i in 0 until parcel.readInt()) add(ItemsLoyaltyPointsSystem.CREATOR.createFromParcel(parcel))
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        if (items != null) {
            writeInt(1)
            writeInt(items!!.size)
            items!!.forEach { it.writeToParcel(this, flags) }
        } else {
            writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyPointsSystem> =
            object : Parcelable.Creator<LoyaltyPointsSystem> {
                override fun createFromParcel(parcel: Parcel): LoyaltyPointsSystem =
                    LoyaltyPointsSystem(parcel)

                override fun newArray(size: Int): Array<LoyaltyPointsSystem?> = arrayOfNulls(size)
            }
    }
}
