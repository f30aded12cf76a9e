package ru.torronor.torronor.megafon.personal_cab.data.models.response

import com.google.gson.annotations.SerializedName

/**
 * @param status Response status
 * @param message Response text
 */
data class ResponseItem(
    val status: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("location_id")
    val locationId: String? = null
)
