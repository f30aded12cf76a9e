/*
 * Gson model of one date entry and the events listed under it, mapped by the @SerializedName keys.
 */
package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every field is nullable, so a key absent from the JSON leaves null.
 */
data class EchiptaLocationEvent (

	@SerializedName("id") var id : Int? = null,
	@SerializedName("date") var date : String? = null,
	@SerializedName("month") var month : String? = null,
	@SerializedName("day") var day : Int? = null,
	@SerializedName("year") var year : Int? = null,
	@SerializedName("weekday") var weekday : String? = null,
	@SerializedName("events") var events : ArrayList<LocationEvents>? = null
)
