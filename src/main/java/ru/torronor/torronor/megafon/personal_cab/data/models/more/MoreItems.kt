/*
 * One row entry inside a section, read from JSON icon, title, action and type, where type defaults
 * to 0.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.more

import com.google.gson.annotations.SerializedName

data class MoreItems(
    @SerializedName("icon")
    val icon: IconItem,
    @SerializedName("title")
    val title: String,
    @SerializedName("action")
    val action: String,
    @SerializedName("type")
    val type: Int = 0
)
