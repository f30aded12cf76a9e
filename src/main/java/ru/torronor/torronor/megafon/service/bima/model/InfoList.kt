/*
 * Gson-mapped list item with a title, a subtitle and two icon strings, kept flat here rather than
 * nested in an Icon; it is not Parcelable.
 */
package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys are snake_case, and the SerializedName annotations map them to these camelCase
 * properties.
 */
data class InfoList(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("subtitle")
    var subtitle: String? = null,
    @SerializedName("dark_icon")
    var darkIcon: String? = null,
    @SerializedName("light_icon")
    var lightIcon: String? = null
)
