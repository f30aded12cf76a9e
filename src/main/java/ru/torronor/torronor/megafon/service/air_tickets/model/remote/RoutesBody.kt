/*
 * One entry of SearchTicketBody.routes: from, to and date strings, each null until set.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

data class RoutesBody(
    @SerializedName("from")
    var from: String? = null,
    @SerializedName("to")
    var to: String? = null,
    @SerializedName("date")
    var date: String? = null
)
