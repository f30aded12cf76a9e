/*
 * Describes one entry of a message's edit history. SerializedName maps the snake_case JSON keys
 * onto camelCase fields, and every field defaults to null, so a missing key leaves that field
 * null.
 */
package ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages

import com.google.gson.annotations.SerializedName

data class EditHistory(
    @SerializedName("prev_content") val prevContent: String? = null,
    @SerializedName("prev_rendered_content") val prevRenderedContent: String? = null,
    @SerializedName("prev_rendered_content_version") val prevRenderedContentVersion: Int? = null,
    @SerializedName("prev_stream") val prevStream: Int? = null,
    @SerializedName("prev_topic") val prevTopic: String? = null,
    val stream: Int? = null,
    val timestamp: Int? = null,
    val topic: String? = null,
    @SerializedName("user_id") val userId: Int? = null
)
