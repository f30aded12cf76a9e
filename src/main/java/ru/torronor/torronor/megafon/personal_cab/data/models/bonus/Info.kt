package ru.torronor.torronor.megafon.personal_cab.data.models.bonus

import com.google.gson.annotations.SerializedName

/**
 * Заголовок и описание
 */
data class Info(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
)
