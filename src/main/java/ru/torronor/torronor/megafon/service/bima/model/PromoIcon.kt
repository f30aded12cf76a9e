/*
 * Two optional strings read from the JSON keys "dark" and "light"; both default to null.
 */
package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

data class PromoIcon(
    @SerializedName("dark") var dark: String? = null,
    @SerializedName("light") var light: String? = null
)
