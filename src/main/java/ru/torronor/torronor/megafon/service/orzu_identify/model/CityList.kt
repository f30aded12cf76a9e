package ru.torronor.torronor.megafon.service.orzu_identify.model

import com.google.gson.annotations.SerializedName

/**
 * One city of InfoForIdentifyOrzu.city_list: the name shown in the picker and the code sent back.
 */
data class CityList(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("code")
    var code: Int? = null
)
