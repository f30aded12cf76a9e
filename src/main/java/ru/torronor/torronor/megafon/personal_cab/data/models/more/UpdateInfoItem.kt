/*
 * Holds one update-info entry that Gson reads from the keys title, description and icon, where
 * icon may be null.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.more

import com.google.gson.annotations.SerializedName

data class UpdateInfoItem(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("icon")
    val icon: String? = null
)
