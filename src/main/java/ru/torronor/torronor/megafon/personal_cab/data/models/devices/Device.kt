/*
 * Gson model of one device entry, with snake_case JSON keys mapped onto camelCase properties.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.devices

import com.google.gson.annotations.SerializedName

/**
 * Dates and versions stay raw strings, and nothing here parses or checks them.
 */
data class Device(
    @SerializedName("device_type")
    val deviceType: String,

    val ip: String,

    val token: String,

    @SerializedName("last_used_date")
    val lastUsedDate: String,

    @SerializedName("app_version")
    val appVersion: String,

    @SerializedName("os_version")
    val osVersion: String,

    @SerializedName("device_name")
    val deviceName: String,

    val current: Boolean
)
