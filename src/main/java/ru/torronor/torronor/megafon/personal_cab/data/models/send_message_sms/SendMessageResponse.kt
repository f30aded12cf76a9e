/*
 * Reply to a message send: a required status and message, plus optional fields that Gson fills
 * from snake_case JSON keys.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.send_message_sms

import com.google.gson.annotations.SerializedName

data class SendMessageResponse(
    val status: Int,
    val message: String,
    @SerializedName("location_id")
    val locationId: String? = null,
    val text: String? = null,
    @SerializedName("messanger_id")
    val messangerId: Int? = 0
)
