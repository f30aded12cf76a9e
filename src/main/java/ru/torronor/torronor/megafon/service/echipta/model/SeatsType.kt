/*
 * Holds one ticket type with its price. Its seat_type key matches the one on Seats.
 */
package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other fields, price is non-null and defaults to 0 when the key is absent.
 */
data class SeatsType(
    @SerializedName("ticket_id")
    var ticketId: Int? = null,
    @SerializedName("ticket_type")
    var ticketType: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("price")
    var price: Int = 0,
    @SerializedName("seat_type")
    var seatType: String? = null
)
