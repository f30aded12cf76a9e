/*
 * Gson request body with start and end timestamps kept as strings, plus optional lists of order
 * status and booking status strings.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every property is nullable and defaults to null, and with Gson's default settings null fields
 * are left out of the JSON.
 */
data class AirTickerOrderListBody(
    @SerializedName("timestamp_start")
    var timestampStart: String? = null,
    @SerializedName("timestamp_end")
    var timestampEnd: String? = null,
    @SerializedName("order_status")
    var orderStatus: ArrayList<String>? = null,
    @SerializedName("booking_status")
    var bookingStatus: ArrayList<String>? = null
)
