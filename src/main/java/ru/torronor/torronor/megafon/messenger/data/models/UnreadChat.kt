package ru.torronor.torronor.megafon.messenger.data.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of api/v1/unread/chat: how many chats hold unread messages.
 */
data class UnreadChat(
    @SerializedName("unread_chat") val unreadChat: Int
)
