/*
 * Gson reads iata, name and lowcost, while isSelected has no @SerializedName, so it keeps its
 * field name and starts as false.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

data class Supplier(
    @SerializedName("iata")
    var iata: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("lowcost")
    var lowcost: Boolean? = null,
    var isSelected:Boolean? = false
)
