/*
 * Gson-mapped record for one car make entry, with every field nullable and left null when its JSON
 * key is absent.
 */
package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

data class MarkaCar(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("sync_id")
    var syncId: Int? = null,

    @SerializedName("url")
    var url: String? = null ,

    @SerializedName("is_popular")
    var isPopular: Boolean? = null
)
