/*
 * Models one row of JSON: text, callback_data, command and type strings, plus a message id and an
 * appeal id.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message

import com.google.gson.annotations.SerializedName

/**
 * All six properties default to null, so any key absent from the JSON reads as null rather than
 * failing the parse; callers must null-check each one.
 */
data class Rows(
        @SerializedName("callback_data") var callbackData: String? = null,
        @SerializedName("text") var text: String? = null,
        @SerializedName("command") var command: String? = null,
        @SerializedName("type") var type: String? = null,
        @SerializedName("message_id") var messageId: Int? = null,
        @SerializedName("appeal_id") var appealId: Int? = null

)
