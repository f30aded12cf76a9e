/*
 * Gson payload giving a date range, an optional amount and a detailing type that defaults to 1.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.detailing

import com.google.gson.annotations.SerializedName

data class CreateQueryBody(
    @SerializedName("start_date") var startDate : String,
    @SerializedName("end_date") var endDate : String,
    var amount : Int? = null,
    @SerializedName("detailing_type")
    var detailingType : Int = 1
)
