/*
 * Models the JSON reply for fetching messages: chat and user ids, a user name, a total, the
 * current page and a list of Appeals.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message

import com.google.gson.annotations.SerializedName

/**
 * appeals defaults to an empty list, so it can be iterated without a null check when the key is
 * absent from the JSON.
 */
data class ResponseGetMessage(
    @SerializedName("chat_id") var chatId: Int? = null,
    @SerializedName("user_id") var userId: Int? = null,
    @SerializedName("user_name") var userName: String? = null,
    @SerializedName("total") var total: Int? = null,
    @SerializedName("current_page") var currentPage: Int? = null,
    @SerializedName("appeals") var appeals: ArrayList<Appeals> = arrayListOf()
)
