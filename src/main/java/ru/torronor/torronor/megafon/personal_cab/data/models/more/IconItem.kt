/*
 * Holds the dark and light icon variants as strings read from JSON.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.more

import com.google.gson.annotations.SerializedName

data class IconItem (
    @SerializedName("dark")
    val dark: String,
    @SerializedName("light")
    val light:String
    )
