package ru.torronor.torronor.megafon.personal_cab.data.models.roaming

import com.google.gson.annotations.SerializedName

/**
 * @param typeOfCall Call type
 * @param price Price
 * @param unit Price unit
 */
data class CurrentCountryRoaming(
    @SerializedName("lcal_id")
    val lcalId: Int,
    @SerializedName("type_of_call")
    val typeOfCall: String,
    val price: String,
    val unit: String
)
