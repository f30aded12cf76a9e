/*
 * Gson-mapped tariff response with an optional "sum_assured" integer and an "info" list of Info
 * entries, which is empty by default.
 */
package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

data class BimaProductTariffResponse(
    @SerializedName("sum_assured") var sumAssured: Int? = null,
    @SerializedName("info") var info: ArrayList<Info> = arrayListOf()
)
