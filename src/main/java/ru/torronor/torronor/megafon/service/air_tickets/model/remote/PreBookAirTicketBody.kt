/*
 * Gson request payload pairing a session_id with a rec_id; both are nullable.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

data class PreBookAirTicketBody(
    @SerializedName("session_id")
    var sessionId: String? = null,
    @SerializedName("rec_id")
    var recId: String? = null
)
