/*
 * Gson maps a route object with its index, duration, flight type and a list of Segments onto this
 * holder.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

/**
 * segments starts as an empty list, but its type still allows null.
 */
data class Routes(
    @SerializedName("index")
    var index: Int? = null,
    @SerializedName("duration")
    var duration: String? = null,
    @SerializedName("flight_type")
    var flightType: String? = null,
    @SerializedName("segments")
    var segments: ArrayList<Segments>? = arrayListOf()
)
