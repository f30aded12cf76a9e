/*
 * One price entry read by Gson: a numeric state, a price, a cheapest flag and a height, each null
 * when its key is missing.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

data class PriceInfo(
    @SerializedName("state")
    var state: Int? = null,
    @SerializedName("price")
    var price: Double? = null,
    @SerializedName("is_cheapest")
    var isCheapest: Boolean? = null,
    @SerializedName("height")
    var height: Int? = null
)
