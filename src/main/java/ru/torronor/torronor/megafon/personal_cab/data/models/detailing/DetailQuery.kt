/*
 * Holds one detailing entry read from JSON; every field has a default, so an absent key leaves
 * null or 0.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.detailing

import com.google.gson.annotations.SerializedName

data class DetailQuery(
    @SerializedName("start_date") var startDate : String? = null,
    @SerializedName("end_date") var endDate : String? = null,
    @SerializedName("detailing_type")
    var detailingType : Int = 0,
    var id : String? = null,
    var status : Int = 0,
    val amount : String? = null,
    val name : String? = null
)
