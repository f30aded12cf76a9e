/*
 * Gson-mapped appeal record: the id, status and three closed flags are nullable and mutable, and
 * the record carries a mutable list of Messages.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Appeals(
    @SerializedName("appeal_id")
    var appealId: Int? = null,

    @SerializedName("status_id")
    var statusId: Int? = null,

    @SerializedName("is_closed")
    var isClosed: Boolean? = null,

    @SerializedName("is_operator_closed")
    var isOperatorClosed: Boolean? = null,

    @SerializedName("is_client_closed")
    var isClientClosed: Boolean? = null,

    @SerializedName("messages")
    var messages: ArrayList<Messages> = arrayListOf()
)
