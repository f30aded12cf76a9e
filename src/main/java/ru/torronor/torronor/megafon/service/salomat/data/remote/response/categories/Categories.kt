/*
 * Describes a category read from JSON by Gson and lets it pass through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, with a 0/1 flag before each nullable Int or
 * Boolean and before the sub-category list. CREATOR reads them back in that same order to rebuild
 * the object. Sub-categories are written and read by SubCat's own parcel methods, so both sides
 * must also stay in step with SubCat.
 */
package ru.torronor.torronor.megafon.service.salomat.data.remote.response.categories

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Categories(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("category_name") var categoryName: String? = null,
    @SerializedName("parent_id") var parentId: Int? = null,
    @SerializedName("category_in_main") var categoryInMain: Boolean? = null,
    @SerializedName("order_id") var orderId: Int? = null,
    @SerializedName("icon_url") var iconUrl: String? = null,
    @SerializedName("base_url") var baseUrl: String? = null,
    @SerializedName("total_cat_in_main") var totalCatInMain: Int? = null,
    @SerializedName("sub_cat") var subCat: ArrayList<SubCat>? = null
) : Parcelable {

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var property into a local val lets Kotlin smart-cast it to non-null in the
        // else branch.
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // Strings need no flag, because Parcel.writeString accepts null and readString returns it.
        parcel.writeString(categoryName)
        val parentId = this.parentId
        if (parentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parentId)
        }
        val categoryInMain = this.categoryInMain
        if (categoryInMain == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int: true writes 1 then 1, false writes 1 then 0, and
            // null writes a single 0.
            parcel.writeInt(if (categoryInMain) 1 else 0)
        }
        val orderId = this.orderId
        if (orderId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderId)
        }
        parcel.writeString(iconUrl)
        parcel.writeString(baseUrl)
        val totalCatInMain = this.totalCatInMain
        if (totalCatInMain == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalCatInMain)
        }
        val subCat = this.subCat
        if (subCat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the elements so the reader knows how many to read; an empty
            // list writes 1, 0 and reads back as an empty list, not null.
            parcel.writeInt(subCat.size)
            for (cat in subCat) {
                cat.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Categories> {
        override fun createFromParcel(parcel: Parcel): Categories {
            // Each readInt consumes the next int, so the flag is read first and the value only
            // when the flag is nonzero; any change in order shifts every later field.
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val categoryName = parcel.readString()
            val parentId = if (parcel.readInt() == 0) null else parcel.readInt()
            val categoryInMain = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val orderId = if (parcel.readInt() == 0) null else parcel.readInt()
            val iconUrl = parcel.readString()
            val baseUrl = parcel.readString()
            val totalCatInMain = if (parcel.readInt() == 0) null else parcel.readInt()
            var subCat: ArrayList<SubCat>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                subCat = ArrayList(size)
                for (i in 0 until size) {
                    // Reads exactly what cat.writeToParcel wrote for one element.
                    subCat.add(SubCat.CREATOR.createFromParcel(parcel))
                }
            }
            return Categories(id, categoryName, parentId, categoryInMain, orderId, iconUrl, baseUrl, totalCatInMain, subCat)
        }

        override fun newArray(size: Int): Array<Categories?> {
            return arrayOfNulls(size)
        }
    }
}
