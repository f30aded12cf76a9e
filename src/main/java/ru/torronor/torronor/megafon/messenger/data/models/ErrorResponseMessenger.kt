/*
 * Gson model of an error reply. Every field is nullable, so a key missing from the JSON is read as
 * null.
 */
package ru.torronor.torronor.megafon.messenger.data.models

import com.google.gson.annotations.SerializedName

data class ErrorResponseMessenger(
    @SerializedName("code")
    val code: String?,
    @SerializedName("msg")
    val msg: String?,
    @SerializedName("result")
    val result: String?
)
