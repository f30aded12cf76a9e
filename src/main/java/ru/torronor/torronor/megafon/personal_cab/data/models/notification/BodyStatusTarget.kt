package ru.torronor.torronor.megafon.personal_cab.data.models.notification

import com.google.gson.annotations.SerializedName

/**
 * Marks a targeted notification: statusType 3 is read, 5 is acted on.
 */
data class BodyStatusTarget(
    @SerializedName("push_id")
    val pushId: Int,
    @SerializedName("status_type")
    val statusType: Int,
    @SerializedName("action_type")
    val actionType: String
)
