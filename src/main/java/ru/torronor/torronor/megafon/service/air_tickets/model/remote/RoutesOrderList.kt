/*
 * Gson maps a route with departure and arrival times, airport codes, travel time and a
 * SegmentsOrderList list onto these properties.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

/**
 * The three Long fields are non-null and keep 0 when their key is absent, so a real 0 cannot be
 * told apart from a missing value.
 */
data class RoutesOrderList(
    @SerializedName("departure_at")
    var departureAt: Long = 0,
    @SerializedName("arrival_at")
    var arrivalAt: Long = 0,
    @SerializedName("departure_airport_code")
    var departureAirportCode: String? = null,
    @SerializedName("arrival_airport_code")
    var arrivalAirportCode: String? = null,
    @SerializedName("travel_time")
    var travelTime: Long = 0,
    @SerializedName("segments")
    var segments: ArrayList<SegmentsOrderList>? = arrayListOf()
)
