/*
 * PIN request body; change defaults to false and newCode, sent as "new_code", to null.
 */
package ru.torronor.torronor.megafon.pin.data.models

import com.google.gson.annotations.SerializedName

data class SetPinBody(
    val code: String,
    val change: Boolean = false,
    @SerializedName("new_code")
    val newCode: String? = null
)
