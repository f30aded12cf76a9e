package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName

/** One event as the echipta lists show it. */
data class EchiptaEvents(
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("original_name") var originalName: String? = null,
    @SerializedName("genre") var genre: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("poster") var poster: String? = null,
    @SerializedName("rating_imdb") var ratingImdb: String? = null,
    @SerializedName("min_price") var minPrice: String? = null,
    @SerializedName("release_date") var releaseDate: String? = null,
    @SerializedName("category_name") var categoryName: String? = null,
    @SerializedName("trailer") var trailer: String? = null
)
