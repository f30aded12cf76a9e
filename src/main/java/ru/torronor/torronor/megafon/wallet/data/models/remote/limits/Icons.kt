/*
 * Pair of icon strings, one per display theme, read from the dark_mode and light_mode JSON keys.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.limits

import com.google.gson.annotations.SerializedName

data class Icons(
    @SerializedName("dark_mode")
    var darkMode: String,
    @SerializedName("light_mode")
    var lightMode: String
)
