/*
 * Gson-mapped strings for light and dark modes, keyed light_mode and dark_mode.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.csi

import com.google.gson.annotations.SerializedName

data class Illustration(
    @SerializedName("light_mode")
    val light: String,
    @SerializedName("dark_mode")
    val dark: String
)
