/*
 * Gson model of one submessage; annotated fields take snake_case JSON keys, and every field is
 * nullable.
 */
package ru.torronor.torronor.megafon.messenger.data.models.submessage

import com.google.gson.annotations.SerializedName

/**
 * content is held as a plain string and is the only mutable property.
 */
data class Submessage(
    val id: Int?,
    @SerializedName("message_id")
    val messageId: Int?,
    @SerializedName("sender_id")
    val senderId: Int?,
    @SerializedName("msg_type")
    val msgType: String?,
    var content: String?,
    @SerializedName("txn_id")
    val txnId: String?
)
