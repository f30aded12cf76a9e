/*
 * Top-level seat-map payload read by Gson. It carries the map size, hall data and status flags,
 * plus the Seats list and the SeatsType price list.
 */
package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName

/**
 * Because hasStarted defaults to false and both lists default to empty, missing keys read as not
 * started and empty. An explicit JSON null for a list can still leave it null despite the non-null
 * type.
 */
data class SeatsMapEchiptaResponse(
    @SerializedName("map_width")
    var mapWidth: Int? = null,
    @SerializedName("map_height")
    var mapHeight: Int? = null,
    @SerializedName("hall_name")
    var hallName: String? = null,
    @SerializedName("merchant_id")
    var merchantId: Int? = null,
    @SerializedName("has_orzu")
    var hasOrzu: Boolean? = null,
    @SerializedName("has_started")
    var hasStarted: Boolean = false,
    @SerializedName("has_started_text")
    var hasStartedText: String? = null,
    @SerializedName("seats")
    var seats: ArrayList<Seats> = arrayListOf(),
    @SerializedName("seats_type")
    var seatsType: ArrayList<SeatsType> = arrayListOf()
)
