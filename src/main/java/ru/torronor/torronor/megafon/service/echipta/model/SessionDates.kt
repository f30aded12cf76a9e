/*
 * Gson-mapped record of one session day: its date parts plus the list of locations for that day.
 */
package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName

/**
 * The locations list starts empty instead of null.
 */
data class SessionDates (
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("month")
    var month: String? = null,
    @SerializedName("day")
    var day: Int? = null,
    @SerializedName("year")
    var year: Int? = null,
    @SerializedName("weekday")
    var weekday: Int? = null,
    @SerializedName("locations")
    var locations: ArrayList<Locations> = arrayListOf()
)
