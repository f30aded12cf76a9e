/*
 * Gson model pairing a ticket id with a seat id; both stay null when unset.
 */
package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName

data class TicketsForPayment(
    @SerializedName("ticket_id")
    var ticketId: Int? = null,
    @SerializedName("seat_id")
    var seatId: Int? = null
)
