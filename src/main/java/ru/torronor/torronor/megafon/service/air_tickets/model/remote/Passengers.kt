/*
 * Holds four passenger counts keyed adt, ins, inf and chd; Gson leaves each null when its key is
 * absent.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

data class Passengers(
    @SerializedName("adt")
    var adt: Int? = null,
    @SerializedName("ins")
    var ins: Int? = null,
    @SerializedName("inf")
    var inf: Int? = null,
    @SerializedName("chd")
    var chd: Int? = null
)
