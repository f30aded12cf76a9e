/*
 * Carries payment-limit and search-limit texts read by Gson; either stays null when absent.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

data class MainAirTicket(
    @SerializedName("payment_limit")
    var paymentLimit: String? = null,
    @SerializedName("text_limit_search")
    var textLimitSearch: String? = null
)
