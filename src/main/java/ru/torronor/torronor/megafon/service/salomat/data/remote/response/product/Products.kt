/*
 * Holds one product parsed from a JSON response, with each property bound to its JSON key by
 * Gson's SerializedName. It is Parcelable so it can be passed through Android Bundles or Intents.
 * Its one method turns the product into a basket entity for local storage, which needs an id, a
 * price and a count.
 */
package ru.torronor.torronor.megafon.service.salomat.data.remote.response.product

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.torronor.torronor.megafon.service.salomat.data.local.entity.ProductSalomatBasketEntity
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.rating.RatingResponse

/**
 * Parcelize generates the parcel code from the constructor properties, so a property added there
 * is written and read automatically.
 */
@Parcelize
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
    var rating: RatingResponse? = null,
    @SerializedName("about_info")
    var aboutInfo: ArrayList<AboutInfo>? = null,
    @SerializedName("amount")
    var amount: Int? = null
) : Parcelable {

    fun toBasketEntity(
        productCount: Int? = null
    ): ProductSalomatBasketEntity? {
        // An explicit productCount wins over totalCount: with productCount null and totalCount 3,
        // the basket count is 3.
        val countProduct = productCount ?: totalCount

        // Returns null unless the id, the count and the price are all present; the !! reads below
        // rely on this check.
        return if(this.id != null && countProduct != null && this.productPrice != null)
            ProductSalomatBasketEntity(
                id = this.id!!,
                count = countProduct,
                price = this.productPrice!!
            )
        else
            null
    }
}
