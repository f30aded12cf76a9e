/*
 * One venue with its address, its coordinates kept as strings, and its sessions, filled by Gson
 * through the snake_case keys named in @SerializedName.
 */
package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other properties, sessions defaults to an empty list rather than null.
 */
data class Locations(
    @SerializedName("location_id") var locationId: String? = null,
    @SerializedName("location_name") var locationName: String? = null,
    @SerializedName("location_address") var locationAddress: String? = null,
    @SerializedName("latitude") var latitude: String? = null,
    @SerializedName("longitude") var longitude: String? = null,
    @SerializedName("sessions") var sessions: ArrayList<Sessions> = arrayListOf()
)
