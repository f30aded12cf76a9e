package ru.torronor.torronor.megafon.main.start.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * The answer to a carried-over session: the new app's access token (null or empty when the server
 * issued none).
 */
data class MigrationResponse(
    @SerializedName("token")
    val token: String?
)
