/*
 * Describes one service category and its ServiceV2 items as parsed from JSON, with SerializedName
 * mapping the category_* and items keys onto shorter names; isLarge is nullable, so readers must
 * handle null.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.service

import com.google.gson.annotations.SerializedName

data class AccessibleServices(
    @SerializedName("category_id")
    val id: String,
    @SerializedName("category_name")
    val name: String,
    @SerializedName("category_icon")
    val icon: String,
    @SerializedName("category_icon_large")
    val iconLarge: String,
    @SerializedName("category_icon_short")
    val iconShort: String,
    @SerializedName("is_large")
    val isLarge: Boolean? = false,
    @SerializedName("items")
    val services: List<ServiceV2>
)
