/*
 * Gson model of an event sender; userId is read from "user_id".
 */
package ru.torronor.torronor.megafon.messenger.data.models.event

import com.google.gson.annotations.SerializedName

data class Sender(
    @SerializedName("user_id")
    var userId: Int?,
    var email: String?
)
