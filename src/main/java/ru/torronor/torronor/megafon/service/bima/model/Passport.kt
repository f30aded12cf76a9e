/*
 * Gson-mapped passport details; every field is a nullable String, so date stays raw text and is
 * never parsed here.
 */
package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

data class Passport(
    @SerializedName("series")
    var series: String? = null,

    @SerializedName("num")
    var num: String? = null,

    @SerializedName ("date")
    var date: String? = null,

    @SerializedName("place")
    var place: String? = null
)
