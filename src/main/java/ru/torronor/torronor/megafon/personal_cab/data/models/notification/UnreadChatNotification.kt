/*
 * Holds the Gson-mapped unread message and push values as strings, plus two optional target
 * windows, and every field defaults to null.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.notification

import com.google.gson.annotations.SerializedName

data class UnreadChatNotification (
    @SerializedName("unread_message") var unreadMessage: String? = null,
    @SerializedName("unread_push") var unreadPush: String? = null,
    @SerializedName("main_target") val mainTarget: TargetWindowResponse? = null,
    @SerializedName("wallet_target") val walletTarget: TargetWindowResponse? = null
)
