/*
 * Holds the booking reply: order id, total price, merchant id, time limit and a payment flag.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

/**
 * orderId alone defaults to null; the numbers default to 0 and the flag to false.
 */
data class BookAirTicketResponse(
        @SerializedName("order_id")
        var orderId: String? = null,
        @SerializedName("total_price")
        var totalPrice: Int? = 0,
        @SerializedName("merchant_id")
        var merchantId: Int? = 0,
        @SerializedName("timelimit")
        var timelimit:  Long = 0,
        @SerializedName("has_orzu_payment")
        val hasOrzuPayment: Boolean = false
)
