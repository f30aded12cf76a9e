/*
 * Holds one seat of a seat map as parsed by Gson. Each property is bound to a snake_case JSON key
 * through @SerializedName. Instances are collected in the seats list of SeatsMapEchiptaResponse.
 */
package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, so a key missing from the JSON leaves it
 * null. Callers must null-check each value, including seatId.
 */
data class Seats(
    @SerializedName("seat_id")
    var seatId: Int? = null,
    @SerializedName("sector")
    var sector: String? = null,
    @SerializedName("row_num")
    var rowNum: String? = null,
    @SerializedName("place")
    var place: String? = null,
    @SerializedName("top")
    var top: Int? = null,
    @SerializedName("left")
    var left: Int? = null,
    @SerializedName("booked_seats")
    var bookedSeats: Int? = null,
    @SerializedName("seat_view")
    var seatView: String? = null,
    @SerializedName("place_name")
    var placeName: String? = null,
    @SerializedName("seat_type")
    var seatType: String? = null,
    @SerializedName("object_type")
    var objectType: String? = null,
    @SerializedName("object_description")
    var objectDescription: String? = null,
    @SerializedName("object_title")
    var objectTitle: String? = null
)
