/*
 * Holds one chat-list response: its result and msg strings, plus the chat entries.
 */
package ru.torronor.torronor.megafon.messenger.data.models.chat_list

data class ChatList(val result: String, val msg: String, val chats: List<ChatListInfo>)
