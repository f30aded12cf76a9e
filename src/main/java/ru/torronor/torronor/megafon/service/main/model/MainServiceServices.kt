/*
 * One service entry from the response. AllServiceAdapter reads only its background to pick the
 * light or dark image, while Gson fills name, type and isLarge as they come.
 */
package ru.torronor.torronor.megafon.service.main.model

import com.google.gson.annotations.SerializedName

data class MainServiceServices(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("is_large")
    var isLarge :Boolean? = null,
    @SerializedName("background")
    var background: Background? = null,
)
