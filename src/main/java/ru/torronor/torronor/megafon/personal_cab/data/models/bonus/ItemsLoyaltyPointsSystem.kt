/*
 * Holds one loyalty-points entry made only of nullable strings mapped from JSON keys. It is also a
 * Parcelable, so it can be written into a parent's parcel. Because every field is a string, the
 * parcel holds five strings in a fixed order, with no presence flags.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.bonus

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ItemsLoyaltyPointsSystem(

    @SerializedName("from_str")
    var fromStr: String? = null,

    @SerializedName("until")
    var until: String? = null,

    @SerializedName("unit")
    var unit: String? = null,

    @SerializedName("value")
    var value: String? = null,

    @SerializedName("bonus_unit")
    var bonusUnit: String? = null

) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The order must match the Parcel constructor. writeString accepts null and readString returns
     * it, so null fields round-trip without an extra flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(fromStr)
        writeString(until)
        writeString(unit)
        writeString(value)
        writeString(bonusUnit)
    }

    override fun describeContents(): Int = 0

    companion object {

        /**
         * LoyaltyPointsSystem calls this creator directly to read each nested entry in sequence
         * from the shared parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ItemsLoyaltyPointsSystem> =
            object : Parcelable.Creator<ItemsLoyaltyPointsSystem> {
                override fun createFromParcel(parcel: Parcel): ItemsLoyaltyPointsSystem =
                    ItemsLoyaltyPointsSystem(parcel)

                override fun newArray(size: Int): Array<ItemsLoyaltyPointsSystem?> =
                    arrayOfNulls(size)
            }
    }
}
