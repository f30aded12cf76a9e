/*
 * Booking request body that links session and rec ids to payer contacts and passengers.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

/**
 * passengers starts as an empty list, not null, so callers can add to it directly.
 */
data class BookAirTicketBody(
        @SerializedName("session_id")
        var sessionId:  String? = null,
        @SerializedName("rec_id")
        var recId:      String? = null,
        @SerializedName("payer_phone")
        var payerPhone: String? = null,
        @SerializedName("payer_email")
        var payerEmail: String? = null,
        @SerializedName("passengers")
        var passengers: ArrayList<BookPassengers> = java.util.ArrayList()
)
