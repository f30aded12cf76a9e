/*
 * Gson-mapped pair of strings keyed dark_mode and light_mode, one per display theme, each null
 * when absent.
 */
package ru.torronor.torronor.megafon.service.orzu_identify.model

import com.google.gson.annotations.SerializedName

data class Icon (
    @SerializedName("dark_mode")
    var darkMode:String?=null,
    @SerializedName("light_mode")
    var lightMode:String?=null
)
