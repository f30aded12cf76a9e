/*
 * Holds the arrival side of a flight as read from JSON, and derives a number from its timestamp.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.formatDate

/**
 * Every field is nullable and defaults to null.
 */
data class Arrival(
	@SerializedName("timestamp")
	var timestamp:    Long? = null,
	@SerializedName("time_str")
	var timeStr:      String? = null,
	@SerializedName("date_str")
	var dateStr:      String? = null,
	@SerializedName("airport")
	var airport:      String? = null,
	@SerializedName("airport_name")
	var airportName:  String? = null,
	@SerializedName("city")
	var city:         String? = null,
	@SerializedName("city_name")
	var cityName:     String? = null,
	@SerializedName("terminal")
	var terminal:     String? = null,
	@SerializedName("country_code")
	var countryCode:  String? = null,
	@SerializedName("country_name")
	var countryName:  String? = null
){
	/**
	 * Multiplies timestamp by 1000, passes the result to formatDate with the pattern "HH" and
	 * parses the returned text as Int; a null timestamp is passed as 0.
	 */
	fun toTimestamp(): Int{
		return (formatDate(timestamp?.times(1000L) ?: 0L, "HH")).toInt()
	}
}
