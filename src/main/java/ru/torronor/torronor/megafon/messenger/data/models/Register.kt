package ru.torronor.torronor.megafon.messenger.data.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of api/v1/register: the event queue that api/v1/events is then polled with.
 */
data class Register(
    @SerializedName("queue_id") val queueId: String?
)
