/*
 * Gson request body for a payment, holding amounts and payer as Int, order and session ids and a
 * card hash as strings, and condition_id as Long.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Every field except timelimit is nullable and defaults to null; timelimit is a non-null Long
 * defaulting to 0, so it is written to the JSON even when never set.
 */
data class AirTickerPaymentBody(
    @SerializedName("amount")
    var amount: Int? = null,
    @SerializedName("total_amount")
    var totalAmount: Int? = null,
    @SerializedName("card_hash")
    var cardHash: String? = null,
    @SerializedName("payer")
    var payer: Int? = null,
    @SerializedName("order_id")
    var orderId: String? = null,
    @SerializedName("session_id")
    var sessionId: String? = null,
    @SerializedName("orzu_id")
    var orzuId: Int? = null,
    @SerializedName("condition_id")
    var conditionId: Long? = null,
    @SerializedName("timelimit")
    var timelimit: Long = 0
)
