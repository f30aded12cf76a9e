/*
 * Holds messenger access settings parsed by Gson from snake_case JSON keys.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.home

import com.google.gson.annotations.SerializedName

data class MessengerKeys(
    val login: String? = null,

    @SerializedName(value = "api_key")
    val apiKey: String? = null,

    @SerializedName(value = "messenger_id")
    val messengerId: Int? = 0,

    @SerializedName(value = "messenger_domain")
    val messengerDomain: String? = null
)
