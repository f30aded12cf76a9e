/*
 * Models a message-history response that carries the page of messages plus status strings and
 * flags about where that page sits in the history.
 */
package ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages

import com.google.gson.annotations.SerializedName

/**
 * anchor is typed Any, so it accepts whatever JSON value the response supplies.
 */
data class MetaMessage(
    val anchor: Any,
    @SerializedName("found_newest")
    val foundNewest: Boolean,
    @SerializedName("found_oldest")
    val foundOldest: Boolean,
    @SerializedName("found_anchor")
    val foundAnchor: Boolean,
    @SerializedName("history_limited")
    val historyLimited: Boolean,
    val messages: List<Message>,
    val msg: String,
    val result: String
)
