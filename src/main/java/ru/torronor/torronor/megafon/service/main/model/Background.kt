/*
 * Holds the dark-theme and light-theme image sources that the adapters pass to Glide. Gson fills
 * them from dark_mode and light_mode, and either one may be null.
 */
package ru.torronor.torronor.megafon.service.main.model

import com.google.gson.annotations.SerializedName

data class Background(
    @SerializedName("dark_mode")
    var darkMode: String? = null,
    @SerializedName("light_mode")
    var lightMode: String? = null,
)
