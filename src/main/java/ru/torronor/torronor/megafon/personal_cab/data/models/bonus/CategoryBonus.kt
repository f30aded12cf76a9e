/*
 * Groups bonus items under a category id and name, with an isExpanded flag that defaults to true.
 * The class is mapped from JSON and is parcelable. writeToParcel writes a presence flag and the
 * id, then the name, then a presence flag, the count and each ItemBonus, and finally isExpanded as
 * 1 or 0. createFromParcel reads these back in exactly that order and hands each item to
 * ItemBonus.CREATOR.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.bonus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoryBonus(

    @SerializedName("category_id")
    var categoryId: Int? = null,

    @SerializedName("category_name")
    var categoryName: String? = null,

    @SerializedName("items")
    var items: ArrayList<ItemBonus>? = null,

    @SerializedName("is_expanded")
    var isExpanded: Boolean = true

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (categoryId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(categoryId!!)
        }
        parcel.writeString(categoryName)
        // A null list writes only a 0 flag, while an empty list writes 1 followed by size 0, so
        // the two stay distinct after reading.
        if(items == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(items!!.size)
            items!!.forEach { it.writeToParcel(parcel, flags)}
        }
        parcel.writeInt(if (isExpanded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryBonus> {
        override fun createFromParcel(parcel: Parcel): CategoryBonus {
            return CategoryBonus(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<ItemBonus>().apply {
                    // The count is read once when the range is built; for example, a flag of 1 and
                    // a count of 2 are followed by two items, which gives a two-element list.
                    for (i in 0 until parcel.readInt()) {
                        add(ItemBonus.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CategoryBonus?> {
            return arrayOfNulls(size)
        }
    }
}
