/*
 * Groups row entries under an optional title, and items is declared non-null with no default.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.more

import com.google.gson.annotations.SerializedName

data class MoreSection(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("items")
    val items: List<MoreItems>
)
