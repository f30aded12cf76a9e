/*
 * Gson model for an add-on service entry; every field is mutable and nullable, defaulting to null
 * when the key is absent.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.tariff

import com.google.gson.annotations.SerializedName

data class AddServices2(
    @field:SerializedName("name")
    var name: String? = null,

    @field:SerializedName("id")
    var id: Int? = null,

    @field:SerializedName("icon")
    var icon: String? = null
)
