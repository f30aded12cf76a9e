/*
 * Gson model of a departure point, with a timestamp, preformatted time and date strings, and
 * airport, city, terminal and country fields, all nullable. toTimestamp turns the timestamp into
 * an hour-of-day integer through formatDate.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.formatDate

data class Departure (

	@SerializedName("timestamp")
	var timestamp: Long? = null,

	@SerializedName("time_str")
	var timeStr: String? = null,

	@SerializedName("date_str")
	var dateStr: String? = null,

	@SerializedName("airport")
	var airport: String? = null,

	@SerializedName("airport_name")
	var airportName: String? = null,

	@SerializedName("city")
	var city: String? = null,

	@SerializedName("city_name")
	var cityName: String? = null,

	@SerializedName("terminal")
	var terminal: String? = null,

	@SerializedName("country_code")
	var countryCode: String? = null,

	@SerializedName("country_name")
	var countryName: String? = null

) {
	// Hour of day of the departure; timestamp is in seconds
	fun toTimestamp(): Int {
		// Seconds are multiplied by 1000 to get the milliseconds formatDate takes, and a null
		// timestamp falls back to 0. An "HH" result such as "07" parses to 7.
		return formatDate((timestamp ?: 0L) * 1000L, "HH")
			.toInt()
	}
}
