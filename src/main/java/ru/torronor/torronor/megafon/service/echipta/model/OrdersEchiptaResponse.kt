/*
 * Maps one order record from JSON with Gson; each property binds to the snake_case key named in
 * its SerializedName annotation. Every parameter has a default, so Kotlin provides a no-arg
 * constructor, and keys missing from the payload keep those defaults: null for scalars, an empty
 * ticket list.
 */
package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Money, date and time values (total_amount, session_date, session_time, created) stay as raw
 * strings, so any arithmetic or date comparison needs parsing by the caller.
 */
data class OrdersEchiptaResponse(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("session_id")
    var sessionId: String? = null,
    @SerializedName("session_date")
    var sessionDate: String? = null,
    @SerializedName("session_time")
    var sessionTime: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("order_id")
    var orderId: String? = null,
    @SerializedName("location_name")
    var locationName: String? = null,
    @SerializedName("hall_id")
    var hallId: String? = null,
    @SerializedName("hall_name")
    var hallName: String? = null,
    @SerializedName("location_id")
    var locationId: String? = null,
    @SerializedName("location_address")
    var locationAddress: String? = null,
    @SerializedName("poster")
    var poster: String? = null,
    @SerializedName("created")
    var created: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("total_amount")
    var totalAmount: String? = null,
    @SerializedName("category_id")
    var categoryId: String? = null,
    @SerializedName("category_name")
    var categoryName: String? = null,
    @SerializedName("media_type")
    var mediaType: String? = null,
    @SerializedName("tickets")
    var tickets: ArrayList<TicketsEchipta> = ArrayList(),
)
