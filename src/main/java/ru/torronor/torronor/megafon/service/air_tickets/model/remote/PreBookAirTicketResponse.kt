/*
 * Gson response with a ticketing time limit and fare rules text; the limit is 0 when its key is
 * absent, but an explicit JSON null gives null.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

data class PreBookAirTicketResponse(
    @SerializedName("ticketing_time_limit")
    var ticketingTimeLimit: Long? = 0,
    @SerializedName("fare_rules")
    var fareRules: String? = null
)
