/*
 * Holds search parameters: the flight type, one RoutesBody per leg in routes, passenger data and
 * the cabin.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

/**
 * passengers defaults to a new Passengers instance rather than null, so a newly built body carries
 * one unless it is set to null.
 */
data class SearchTicketBody(
    @SerializedName("flight_type")
    var flightType: String? = null,
    @SerializedName("routes")
    var routes: ArrayList<RoutesBody> = arrayListOf(),
    @SerializedName("passengers")
    var passengers: Passengers? = Passengers(),
    @SerializedName("cabin")
    var cabin: String? = null
)
