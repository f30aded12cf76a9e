/*
 * Gson maps the iata, name and country JSON keys onto these nullable fields.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

data class City(
    @SerializedName("iata") var iata: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("country") var country: String? = null
)
