/*
 * Gson model of a flight badge with a nullable hex string and title.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

data class FlightBadge (

	@SerializedName("hex") var hex: String? = null,
	@SerializedName("title") var title: String? = null

)
