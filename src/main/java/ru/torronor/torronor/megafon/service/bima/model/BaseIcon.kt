/*
 * Gson-mapped holder for two optional strings under the keys "dark" and "light", both null by
 * default.
 */
package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

data class BaseIcon(
    @SerializedName("dark") var dark: String? = null,
    @SerializedName("light") var light: String? = null
)
