package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

/** Asks for the fares (brands) of a found flight. */
data class TariffAirTicketBody(
    @SerializedName("session_id") var sessionId: String? = null,
    @SerializedName("rec_id") var recId: String? = null,
    @SerializedName("flight_type") var flightType: String? = null
)
