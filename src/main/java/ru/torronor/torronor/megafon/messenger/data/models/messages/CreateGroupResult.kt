/*
 * Gson maps the JSON stream_id key onto streamId, which stays null when that key is absent.
 */
package ru.torronor.torronor.megafon.messenger.data.models.messages

import com.google.gson.annotations.SerializedName

data class CreateGroupResult(
    val msg: String,
    val result: String,
    @SerializedName("stream_id") val streamId: Int? = null
)
