/*
 * Models a catalog category received as JSON through Gson, with nested subcategories held in
 * subCat, and lets it pass between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must mirror each other: the reader takes fields in exactly the order
 * the writer emits them, and both recurse into children depth first. Any field that is added or
 * reordered must change both sides.
 */
package ru.torronor.torronor.megafon.service.salomat.data.remote.response.categories

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubCat(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("category_name")
    var categoryName: String? = null,
    @SerializedName("parent_id")
    var parentId: Int? = null,
    @SerializedName("category_in_main")
    var categoryInMain: Boolean? = null,
    @SerializedName("order_id")
    var orderId: Int? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("sub_cat")
    var subCat: ArrayList<SubCat>? = null
) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // Strings carry no separate flag because Parcel.writeString records null itself and
        // readString gives it back as null.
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
            // The Boolean becomes 1 or 0 after its flag, so true is written as 1, 1 and false as
            // 1, 0; the reader turns it back with != 0.
            parcel.writeInt(if (categoryInMain) 1 else 0)
        }
        val orderId = this.orderId
        if (orderId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderId)
        }
        parcel.writeString(icon)
        val subCat = this.subCat
        if (subCat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes first so the reader knows how many child records follow; a category
            // with two leaf children writes 1, 2, then each child whole, each ending with its own
            // 0 flag for a null subCat.
            parcel.writeInt(subCat.size)
            for (cat in subCat) {
                cat.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubCat> {
            override fun createFromParcel(parcel: Parcel): SubCat {
                // The first int read is the presence flag, and the value itself is read only when
                // that flag is nonzero.
                val id = if (parcel.readInt() == 0) null else parcel.readInt()
                val categoryName = parcel.readString()
                val parentId = if (parcel.readInt() == 0) null else parcel.readInt()
                val categoryInMain = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val orderId = if (parcel.readInt() == 0) null else parcel.readInt()
                val icon = parcel.readString()
                var subCat: ArrayList<SubCat>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    subCat = ArrayList(size)
                    repeat(size) {
                        // The recursive call consumes a child's whole record, its own children
                        // included, before the next sibling starts.
                        subCat.add(createFromParcel(parcel))
                    }
                }
                return SubCat(id, categoryName, parentId, categoryInMain, orderId, icon, subCat)
            }

            override fun newArray(size: Int): Array<SubCat?> {
                return arrayOfNulls(size)
            }
        }
    }
}
