/*
 * Gson reply with status, message and an optional location id read from the JSON key location_id.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.santa

import com.google.gson.annotations.SerializedName

data class SantaResponse (
    val status: Int,
    val message: String,
    @SerializedName("location_id")
    val locationId: String? = null
)
