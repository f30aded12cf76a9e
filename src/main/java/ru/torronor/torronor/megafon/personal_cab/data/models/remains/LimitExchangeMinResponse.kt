/*
 * Gson model that pairs a status and message with minimum and maximum exchange bounds and a
 * megabytes-per-minute rate, each null when absent.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.remains

import com.google.gson.annotations.SerializedName

data class LimitExchangeMinResponse(
    @SerializedName("status") var status: Int? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("min_exchange") var minExchange: Int? = null,
    @SerializedName("max_exchange") var maxExchange: Int? = null,
    @SerializedName("megabytes_per_minute") var megabytesPerMinute: Int? = null
)
