package ru.torronor.torronor.megafon.personal_cab.data.models.notification

import com.google.gson.annotations.SerializedName

/**
 * One notification or news item of the subscriber. status is the read mark (false: unread).
 */
data class Notification(
    @SerializedName("push_id")
    val pushId: Int? = null,
    @SerializedName("target_type")
    val targetType: String? = null,
    @SerializedName("action_id")
    val actionId: String? = null,
    val action: String? = null,
    val message: String? = null,
    val description: String? = null,
    val image: String? = null,
    @SerializedName("button_name")
    val buttonName: String? = null,
    val status: Boolean? = null,
    @SerializedName("start_date")
    val startDate: String? = null,
    @SerializedName("end_date")
    val endDate: String? = null
)
