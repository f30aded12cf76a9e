/*
 * Gson-mapped car model entry, shaped like MarkaCar except that model_id replaces sync_id, with
 * every field null when absent.
 */
package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

data class ModelCar(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("model_id")
    var modelId: Int? = null,

    @SerializedName("url")
    var url: String? = null ,

    @SerializedName("is_popular")
    var isPopular: Boolean? = null
)
