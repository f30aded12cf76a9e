/*
 * Gson model pairing a nullable hex string with a title, the same shape as FlightBadge.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

data class FlightTitles (

    @SerializedName("hex") var hex: String? = null,
    @SerializedName("title") var title: String? = null
)
