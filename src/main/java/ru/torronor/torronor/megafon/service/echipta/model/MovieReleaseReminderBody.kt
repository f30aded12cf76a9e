package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName

/** Asks to be reminded when an event's sales open. */
data class MovieReleaseReminderBody(
    @SerializedName("event_id") val eventId: Int? = null,
    @SerializedName("event_name") val eventName: String? = null
)
