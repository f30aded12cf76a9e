/*
 * Describes one product as it arrives in a JSON response, with each Kotlin property bound to a
 * snake_case key through Gson's SerializedName annotation. Every property is nullable and defaults
 * to null, so a key missing from the JSON leaves its property null and readers must check before
 * use.
 */
package ru.torronor.torronor.megafon.service.salomat.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Prices come in two types: productSoldPrice is a String, while productPrice and productOldPrice
 * are Int, and productPicUrl and aboutInfo are lists that may be null rather than empty.
 */
data class GetProductSalomatResponse(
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
    var productPicUrl: ArrayList<String>? = null,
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
    var categoryId: Int? = null,
    @SerializedName("has_rating")
    var hasRating: Boolean? = null,
    @SerializedName("is_favorite")
    var isFavorite: Boolean? = null,
    @SerializedName("rating_average")
    var ratingAverage: Int? = null,
    @SerializedName("rating")
    var rating: Rating? = null,
    @SerializedName("about_info")
    var aboutInfo: ArrayList<AboutInfo>? = null,
)
