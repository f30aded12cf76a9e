/*
 * Holds a response's status fields, queue id and events, leaving each event as a raw JsonElement
 * so no Event subclass is chosen while parsing.
 */
package ru.torronor.torronor.megafon.messenger.data.models.event

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class Events(
    val msg: String?,
    val result: String?,
    @SerializedName("queue_id")
    val queueId: String?,
    val code: String?,
    val events: List<JsonElement?>?
)
