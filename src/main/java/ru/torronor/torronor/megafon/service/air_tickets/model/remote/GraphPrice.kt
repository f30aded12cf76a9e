/*
 * Holds one dated price-graph entry, which Gson maps from the JSON keys named in the annotations.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so keys missing from the JSON stay null.
 */
data class GraphPrice(
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("date_timestamp")
    var dateTimestamp: Long? = null,
    @SerializedName("date_str")
    var dateStr: String? = null,
    @SerializedName("prices")
    var prices: Prices? = null,
    @SerializedName("has_direct")
    var hasDirect: Boolean? = null,
    @SerializedName("day")
    var day: Int? = null,
    @SerializedName("weekday")
    var weekday: String? = null
)
