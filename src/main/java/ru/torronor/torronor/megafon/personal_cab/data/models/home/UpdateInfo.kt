/*
 * Gson-mapped update data with an integer version, a URL and an items list that may be null.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.home

import com.google.gson.annotations.SerializedName

data class UpdateInfo(
    val app_version: Int,
    @SerializedName("items")
    val items: List<UpdateInfoItem>?,
    val url: String
)
