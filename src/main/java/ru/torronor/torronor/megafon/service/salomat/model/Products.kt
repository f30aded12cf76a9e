/*
 * Represents a product record whose fields Gson fills from the JSON keys named in each
 * SerializedName, and which can be passed between Android components as a Parcelable.
 * writeToParcel writes every property in one fixed sequence, and Creator.createFromParcel reads
 * them back in exactly that sequence before rebuilding the object through the primary constructor.
 * The two sequences form a shared contract, so reordering, adding or removing a field on one side
 * without the other misaligns every later read. Nested Rating and AboutInfo values are written and
 * read by their own writeToParcel and CREATOR.
 */
package ru.torronor.torronor.megafon.service.salomat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is a var with a default, so all 21 constructor arguments are optional;
 * productPicUrl is the only non-nullable one and starts as an empty list.
 */
data class Products(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("product_name")
    var productName: String? = null,

    @SerializedName("total_count")
    var totalCount: Int? = null,

    @SerializedName("product_about")
    var productAbout: String? = null,

    @SerializedName("product_sold_price")
    var productSoldPrice: String? = null,

    @SerializedName("product_type")
    var productType: String? = null,

    @SerializedName("product_old_price")
    var productOldPrice: Int? = null,

    @SerializedName("product_price")
    var productPrice: Int? = null,

    @SerializedName("product_pic_url")
    var productPicUrl: ArrayList<String> = arrayListOf(),

    @SerializedName("total_count_in_store")
    var totalCountInStore: Int? = null,

    @SerializedName("availability")
    var availability: Boolean? = null,

    @SerializedName("availability_text")
    var availabilityText: String? = null,

    @SerializedName("product_in_category")
    var productInCategory: Boolean? = null,

    @SerializedName("product_updated_at")
    var productUpdatedAt: String? = null,

    @SerializedName("product_status")
    var productStatus: Boolean? = null,

    @SerializedName("category_id")
    var categoryId: String? = null,

    @SerializedName("has_rating")
    var hasRating: String? = null,

    @SerializedName("is_favorite")
    var isFavorite: Boolean? = null,

    @SerializedName("rating_average")
    var ratingAverage: Int? = null,

    @SerializedName("rating")
    var rating: Rating? = null,

    @SerializedName("about_info")
    var aboutInfo: ArrayList<AboutInfo>? = null
) : Parcelable {

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // Nullable strings need no flag because Parcel.writeString accepts null and readString
        // returns it.
        parcel.writeString(productName)
        val totalCount = this.totalCount
        if (totalCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalCount)
        }
        parcel.writeString(productAbout)
        parcel.writeString(productSoldPrice)
        parcel.writeString(productType)
        val productOldPrice = this.productOldPrice
        if (productOldPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productOldPrice)
        }
        val productPrice = this.productPrice
        if (productPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productPrice)
        }
        // Written as a list without a presence flag because the property type is non-null;
        // createStringArrayList on the reading side depends on this.
        parcel.writeStringList(productPicUrl)
        val totalCountInStore = this.totalCountInStore
        if (totalCountInStore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalCountInStore)
        }
        val availability = this.availability
        if (availability == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean takes two ints, a presence flag and then 1 or 0; for example false becomes
            // 1,0 and null becomes a single 0.
            parcel.writeInt(if (availability) 1 else 0)
        }
        parcel.writeString(availabilityText)
        val productInCategory = this.productInCategory
        if (productInCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (productInCategory) 1 else 0)
        }
        parcel.writeString(productUpdatedAt)
        val productStatus = this.productStatus
        if (productStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (productStatus) 1 else 0)
        }
        parcel.writeString(categoryId)
        parcel.writeString(hasRating)
        val isFavorite = this.isFavorite
        if (isFavorite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFavorite) 1 else 0)
        }
        val ratingAverage = this.ratingAverage
        if (ratingAverage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ratingAverage)
        }
        val rating = this.rating
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Rating's own fields follow the flag in the same stream, so the reader must use
            // Rating.CREATOR at exactly this point to consume them.
            rating.writeToParcel(parcel, flags)
        }
        val aboutInfo = this.aboutInfo
        if (aboutInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The element count is written first so the reader knows how many AboutInfo entries
            // follow; an empty list writes 1,0, which keeps it distinct from a null list, which
            // writes a single 0.
            parcel.writeInt(aboutInfo.size)
            for (info in aboutInfo) {
                info.writeToParcel(parcel, flags)
            }
        }
    }

    // Returns 0 because none of the written values is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Rebuilds a Products from a parcel produced by writeToParcel, consuming values in the same
    // order they were written.
    class Creator : Parcelable.Creator<Products> {
        override fun createFromParcel(parcel: Parcel): Products {
            // The flag readInt runs first; the second readInt runs only when the flag is nonzero,
            // matching the one or two ints the writer emitted.
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val productName = parcel.readString()
            val totalCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val productAbout = parcel.readString()
            val productSoldPrice = parcel.readString()
            val productType = parcel.readString()
            val productOldPrice = if (parcel.readInt() == 0) null else parcel.readInt()
            val productPrice = if (parcel.readInt() == 0) null else parcel.readInt()
            // The non-null assertion holds for parcels written by this class, since writeToParcel
            // always writes a list for this property.
            val productPicUrl = parcel.createStringArrayList()!!
            val totalCountInStore = if (parcel.readInt() == 0) null else parcel.readInt()
            // Reading 1 then 0 yields false and reading 1 then 1 yields true; any nonzero second
            // value counts as true.
            val availability = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val availabilityText = parcel.readString()
            val productInCategory = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val productUpdatedAt = parcel.readString()
            val productStatus = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val categoryId = parcel.readString()
            val hasRating = parcel.readString()
            val isFavorite = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val ratingAverage = if (parcel.readInt() == 0) null else parcel.readInt()
            val rating = if (parcel.readInt() == 0) null else Rating.CREATOR.createFromParcel(parcel)
            val aboutInfo: ArrayList<AboutInfo>?
            if (parcel.readInt() == 0) {
                aboutInfo = null
            } else {
                val size = parcel.readInt()
                // Capacity is taken from the written count, and the loop below reads exactly that
                // many entries.
                aboutInfo = ArrayList(size)
                for (i in 0 until size) {
                    aboutInfo.add(AboutInfo.CREATOR.createFromParcel(parcel))
                }
            }
            // Arguments are positional, so they must stay in the primary constructor's parameter
            // order.
            return Products(
                id, productName, totalCount, productAbout, productSoldPrice, productType, productOldPrice,
                productPrice, productPicUrl, totalCountInStore, availability, availabilityText, productInCategory,
                productUpdatedAt, productStatus, categoryId, hasRating, isFavorite, ratingAverage, rating, aboutInfo
            )
        }

        /**
         * Creates an empty array with size slots, all null, for the framework to fill when it
         * unparcels arrays of Products.
         */
        override fun newArray(size: Int): Array<Products?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on Products, which is where the Android
         * framework looks for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Products> = Creator()
    }
}
