/*
 * Gson-serialized body carrying order_id and session_id; both properties are mutable and default
 * to null.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

data class AirTickerCancelOrderBody(
    @SerializedName("order_id")
    var orderId: String? = null,
    @SerializedName("session_id")
    var sessionId: String? = null
)
