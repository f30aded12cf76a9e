/*
 * Gson response holding the exchange rate and update time as strings; currency uses its property
 * name as key.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.transfers

import com.google.gson.annotations.SerializedName

data class ExchangeRateResponse(
    @SerializedName("exchange_rate") val exchangeRate: String,
    val currency: String,
    @SerializedName("updated_time") val updatedTime: String,
)
