/*
 * Holds a status code, a message and a location id, which Gson reads from the JSON key
 * location_id.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.forwarding

import com.google.gson.annotations.SerializedName

data class ForwardingRootResponse(
    val status: Int,
    val message: String,
    @SerializedName("location_id")
    val locationId: String
)
