/*
 * Gson-mapped payload that sets one stream's mute state: property defaults to "is_muted",
 * stream_id names the stream and value is the new flag.
 */
package ru.torronor.torronor.megafon.messenger.data.models.mute_group

import com.google.gson.annotations.SerializedName

data class MuteGroup(
    val property: String = "is_muted",
    @SerializedName("stream_id")
    val streamId: Int,
    val value: Boolean
)
