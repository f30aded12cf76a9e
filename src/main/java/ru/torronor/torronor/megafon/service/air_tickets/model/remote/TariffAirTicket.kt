/*
 * Gson fills the session id, rec_id, title and total price from JSON, and collects the routs array
 * into the rout list.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

/**
 * rout is the only field with a non-null type, and it keeps its empty list when routs is missing.
 */
data class TariffAirTicket(
    @SerializedName("session_id")
    var sessionId: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("rec_id")
    var recId: String? = null,
    @SerializedName("total_price")
    var totalPrice: Int? = null,
    @SerializedName("routs")
    var rout: ArrayList<Rout> = arrayListOf()
)
