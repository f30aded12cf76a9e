/*
 * Holds tariff allowance values that Gson reads from JSON by the snake_case keys. Each string may
 * be null, and the add-on services list starts empty.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.tariff

import com.google.gson.annotations.SerializedName

data class Info(
    @SerializedName("sms")
    var sms: String? = null,

    @SerializedName("mb")
    var mb: String? = null,

    @SerializedName("minute_in_rt")
    var minuteInRt: String? = null,

    @SerializedName("minute_in_mf")
    var minuteInMf: String? = null,

    @SerializedName("add_services")
    var addServices: ArrayList<AddServices> = ArrayList<AddServices>()
)
