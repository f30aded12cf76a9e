/*
 * Gson response with a single code field, which stays 0 when the JSON omits it.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

data class AirTickerCancelOrderResponse(
    @SerializedName("code")
    var code: Int? = 0
)
