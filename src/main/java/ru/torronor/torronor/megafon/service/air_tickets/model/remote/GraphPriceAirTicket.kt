/*
 * Splits price-graph entries into outbound and inbound lists, each null when its JSON key is
 * absent.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

data class GraphPriceAirTicket(
    @SerializedName("outbound")
    var outbound: ArrayList<GraphPrice>? = null,
    @SerializedName("inbound")
    var inbound: ArrayList<GraphPrice>? = null
)
