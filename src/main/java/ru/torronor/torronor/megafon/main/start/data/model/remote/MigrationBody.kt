/*
 * Request body for MigrationApi.startMigration; Gson writes each field under its SerializedName
 * key, so Kotlin names differ from the JSON keys.
 */
package ru.torronor.torronor.megafon.main.start.data.model.remote

import com.google.gson.annotations.SerializedName

data class MigrationBody(
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("phone")
    val ewPhone: String,
    @SerializedName("dev_type")
    val deviceType: Int,
    @SerializedName("ew_dev_id")
    val ewDeviceId: String,
    @SerializedName("ew_session_id")
    val ewSessionId: String
)
