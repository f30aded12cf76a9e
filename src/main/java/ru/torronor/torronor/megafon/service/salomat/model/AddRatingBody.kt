/*
 * Request body for submitting a product review: the product id, rating, reviewer name and comment.
 * With default Gson settings, null fields are left out of the JSON.
 */
package ru.torronor.torronor.megafon.service.salomat.model

import com.google.gson.annotations.SerializedName

data class AddRatingBody(
    @SerializedName("prod_id")
    var prodId: Int? = null,
    @SerializedName("review_rating")
    var reviewRating: Int? = null,
    @SerializedName("review_name")
    var reviewName: String? = null,
    @SerializedName("review_comment")
    var reviewComment: String? = null,
)
