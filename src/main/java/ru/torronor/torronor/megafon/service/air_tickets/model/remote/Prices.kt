/*
 * Groups two PriceInfo entries, read from the JSON keys "indirect" and "direct".
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

data class Prices(
    @SerializedName("indirect")
    var indirect: PriceInfo? = null,
    @SerializedName("direct")
    var direct: PriceInfo? = null
)
