/*
 * Holds one chat message as parsed by Gson, with each property bound to its snake_case JSON key
 * through @SerializedName.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin gives the class a no-argument constructor that Gson can
 * call. A key missing from the JSON then stays null, except donoResponse, which starts as an empty
 * DonoResponse; an explicit JSON null still overwrites it.
 */
data class Messages(
    @SerializedName("message_id") var messageId: Int? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("message_date") var messageDate: String? = null,
    @SerializedName("message_time") var messageTime: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("dono_response") var donoResponse: DonoResponse? = DonoResponse(),
    @SerializedName("is_operator") var isOperator: Boolean? = null,
    @SerializedName("message_type") var messageType: Int? = null,
    @SerializedName("appeal_id") var appealId: Int? = null,
    @SerializedName("status_id") var statusId: Int? = null
)
