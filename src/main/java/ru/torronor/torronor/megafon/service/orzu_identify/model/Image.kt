/*
 * Same two theme keys and nullable defaults as Icon, kept as a separate type for image values.
 */
package ru.torronor.torronor.megafon.service.orzu_identify.model

import com.google.gson.annotations.SerializedName

data class Image (
    @SerializedName("dark_mode")
    var darkMode:String?=null,
    @SerializedName("light_mode")
    var lightMode:String?=null
)
