package ru.torronor.torronor.megafon.service.orzu_identify.model

import com.google.gson.annotations.SerializedName

/**
 * One advantage row of MainOrzuIdentify: title, description and an icon per theme.
 */
data class Advantages(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("icon")
    var icon: Icon? = null
)
