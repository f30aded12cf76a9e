/*
 * Gson maps a search response onto this holder: a session string, a Flights list, and optional
 * price graph, filter and included blocks.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

/**
 * flights starts as an empty list, so a response without that key still yields an empty list.
 */
data class SearchAirTicketResponse(
    @SerializedName("session")
    var session: String? = null,
    @SerializedName("flights")
    var flights: ArrayList<Flights> = arrayListOf(),
    @SerializedName("graph_price")
    var graphPrice: GraphPriceAirTicket? = null,
    @SerializedName("filter")
    var filter: Filter? = null,
    @SerializedName("included")
    var included: Included? = null
)
