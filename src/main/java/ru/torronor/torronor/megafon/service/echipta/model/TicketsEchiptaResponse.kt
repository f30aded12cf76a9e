/*
 * Gson model of a tickets reply; the list starts empty, and merchantId and hasOrzu stay null when
 * absent.
 */
package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName

data class TicketsEchiptaResponse(
    @SerializedName("tickets")
    var tickets: ArrayList<Tickets> = arrayListOf(),
    @SerializedName("merchant_id")
    var merchantId: Int? = null,
    @SerializedName("has_orzu")
    var hasOrzu: Boolean? = null
)
