/*
 * Holds one flight offer that Gson reads from a remote response, with each property bound to its
 * snake_case JSON key and nested titles, badge and routes parsed into their own model classes.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and a missing key keeps its
 * default; routes then starts as an empty list, but an explicit JSON null still gives null.
 */
data class Flights(
    @SerializedName("total_price")
    var totalPrice: Int? = null,
    @SerializedName("supplier")
    var supplier: String? = null,
    @SerializedName("supplier_name")
    var supplierName: String? = null,
    @SerializedName("supplier_url")
    var supplierUrl: String? = null,
    @SerializedName("rec_id")
    var recId: String? = null,
    @SerializedName("ticketing_time_limit")
    var ticketingTimeLimit: Long? = null,
    @SerializedName("timelimit")
    var timelimit: Long? = null,
    @SerializedName("until_time")
    var untilTime: Int? = null,
    @SerializedName("has_branded_tariffs")
    var hasBrandedTariffs: Boolean? = null,
    @SerializedName("flight_titles")
    var flightTitles: ArrayList<FlightTitles>? = null,
    @SerializedName("flight_badge")
    var flightBadge: FlightBadge? = null,
    @SerializedName("routes")
    var routes: List<Routes>? = ArrayList()
)
