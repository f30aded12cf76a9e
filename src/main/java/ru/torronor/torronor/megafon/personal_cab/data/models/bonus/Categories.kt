/*
 * Carries a category's type id, name and unit, mapped from JSON keys and passed between Android
 * components as a Parcelable. createFromParcel must read fields in the order writeToParcel writes
 * them: presence flag, optional id, name, unit.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.bonus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Categories(
    @SerializedName("type_id")
    var typeId: Int? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("unit")
    var unit: String? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence flag precedes the optional type id
        if (typeId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(typeId!!)
        }
        dest.writeString(name)
        dest.writeString(unit)
    }

    companion object CREATOR : Parcelable.Creator<Categories> {
        /**
         * The first readInt is the presence flag, and the id is read only when the flag is
         * non-zero; for example, a Parcel starting 1, 7 gives typeId 7, while one starting 0 gives
         * null.
         */
        override fun createFromParcel(parcel: Parcel): Categories {
            return Categories(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Categories?> {
            return arrayOfNulls(size)
        }
    }
}
