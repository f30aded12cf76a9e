/*
 * Describes one package parsed by Gson: its initial and remaining volume as strings in a given
 * unit, a percentage, a priority, an end date and a type id.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.home

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake_case JSON keys onto these fields; the last five fields are
 * optional, and status defaults to false.
 */
data class Pack(
    val name: String,

    @SerializedName(value = "pack_name")
    val packName: String,

    @SerializedName(value = "pack_id")
    val packId: Int,

    @SerializedName(value = "initial_volume")
    val initialVolume: String,

    @SerializedName(value = "rest_volume")
    val restVolume: String,

    val unit: String,

    val priority: Int,

    val percentage: Double,

    @SerializedName(value = "end_date")
    val endDate: String,

    @SerializedName(value = "type_id")
    val typeId: Int,

    val purpose: String? = null,

    val title: String? = null,

    val description: String? = null,

    val price: String? = null,

    val status: Boolean = false
)
