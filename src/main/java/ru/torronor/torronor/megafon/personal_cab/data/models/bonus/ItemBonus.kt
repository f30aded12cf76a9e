/*
 * Holds one bonus item read from JSON through Gson keys and lets it cross Android component
 * boundaries as a Parcelable. The Parcel constructor and writeToParcel form one binary layout, so
 * they must read and write the same fields in the same order. The nested icons are written by
 * their own writeToParcel and read back through the Icons creator.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.bonus

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ItemBonus(

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("type_id")
    var typeId: Int? = null,

    @SerializedName("pack_id")
    var packId: Int? = null,

    @SerializedName("price")
    var price: Int? = null,

    @SerializedName("enabled")
    var enabled: Boolean = false,

    @SerializedName("unit")
    var unit: String? = null,

    @SerializedName("is_gift")
    var isGift: Boolean = false,

    @SerializedName("duration_text")
    var durationText: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("icons")
    var icons: Icons? = null
) : Parcelable {

    // Nullable values are preceded by a flag: 0 for null, 1 for a present value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<Icons>().createFromParcel(parcel)
    )

    /**
     * Writes fields in exactly the order the Parcel constructor reads them. For example, a null
     * price writes a single 0, and the reader then skips the value read. A price of 50 writes 1
     * then 50. Any reordering would shift every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(name)
        if (typeId != null) {
            writeInt(1)
            writeInt(typeId!!)
        } else {
            writeInt(0)
        }
        if (packId != null) {
            writeInt(1)
            writeInt(packId!!)
        } else {
            writeInt(0)
        }
        if (price != null) {
            writeInt(1)
            writeInt(price!!)
        } else {
            writeInt(0)
        }
        // Booleans travel as ints: true becomes 1 and false becomes 0. On reading, any nonzero int
        // becomes true.
        writeInt(if (enabled) 1 else 0)
        writeString(unit)
        writeInt(if (isGift) 1 else 0)
        writeString(durationText)
        writeString(description)
        // The flag must be written before the nested object, because the constructor reads the
        // flag first to decide whether to call the Icons creator.
        if (icons != null) {
            writeInt(1)
            icons!!.writeToParcel(this, flags)
        } else {
            writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ItemBonus> = object : Parcelable.Creator<ItemBonus> {
            override fun createFromParcel(parcel: Parcel): ItemBonus = ItemBonus(parcel)
            override fun newArray(size: Int): Array<ItemBonus?> = arrayOfNulls(size)
        }
    }
}
