/*
 * Gson-mapped ticket kind with its id, type, name, price and count.
 */
package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName

/**
 * Price is nullable but starts at 0. Count is non-null and also starts at 0.
 */
data class Tickets (
    @SerializedName("ticket_id")
    var ticketId: Int? = null,
    @SerializedName("ticket_type")
    var ticketType: String?= null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("price")
    var price: Int? = 0,
    @SerializedName("count")
    var count: Int = 0
)
