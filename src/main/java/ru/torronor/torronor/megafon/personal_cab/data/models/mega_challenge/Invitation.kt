/*
 * Carries a status code, a message and a location id, each mapped by Gson from its snake_case JSON
 * key.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge

import com.google.gson.annotations.SerializedName

data class Invitation (
    @SerializedName("status")
    var status: Int,
    @SerializedName("message")
    var message: String,
    @SerializedName("location_id")
    var locationId: String
)
