/*
 * Gson model of one ticket as the service returns it; every field is nullable and defaults to
 * null, so keys missing from the JSON stay null.
 */
package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName

data class TicketsEchipta(
    @SerializedName("ticket_code")
    var ticketCode: String? = null,
    @SerializedName("place")
    var place: String? = null,
    @SerializedName("row")
    var row: String? = null,
    @SerializedName("sector")
    var sector: String? = null,
    @SerializedName("ticket_name")
    var ticketName: String? = null,
    @SerializedName("is_used")
    var isUsed: Boolean? = null
)
