package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName

/** An event listed under a category. */
data class ItemCategoryEchipta(
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("genre") var genre: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("poster") var poster: String? = null,
    @SerializedName("rating_imdb") var ratingImdb: String? = null,
    @SerializedName("min_price") var minPrice: String? = null,
    @SerializedName("category_name") var categoryName: String? = null
)
