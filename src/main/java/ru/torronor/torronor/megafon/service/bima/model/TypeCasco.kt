/*
 * Gson-mapped title, subtitle and code, each nullable and left null when the JSON omits it.
 */
package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

data class TypeCasco(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("subtitle")
    var subtitle: String? = null,
    @SerializedName("code")
    var code: String? = null
)
