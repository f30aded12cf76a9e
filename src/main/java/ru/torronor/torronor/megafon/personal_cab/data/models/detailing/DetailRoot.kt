/*
 * Top-level wrapper holding nullable price bounds and the DetailQuery list stored under the
 * "detailing" JSON key.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.detailing

import com.google.gson.annotations.SerializedName

data class DetailRoot(
    @SerializedName("max_price") val maxPrice : Int? = null,
    @SerializedName("min_price") val minPrice : Int? = null,
    @SerializedName("detailing") val detailings : List<DetailQuery>? = null
)
