/*
 * Holds a rating submission for a product; Gson sends each property under the snake_case JSON key
 * in its annotation, and all fields default to null.
 */
package ru.torronor.torronor.megafon.service.salomat.data.remote.request.rating

import com.google.gson.annotations.SerializedName

data class AddRatingBody(
    @SerializedName("prod_id") var prodId: Int? = null,
    @SerializedName("review_rating") var reviewRating: Int? = null,
    @SerializedName("review_name") var reviewName: String? = null,
    @SerializedName("review_comment") var reviewComment: String? = null
)
