/*
 * Navigation contract for the chat list: open a chat, its details or search, and two ways to share
 * a list of chat DTOs.
 */
package ru.mivitra.chatslist.presentation.navigation

import ru.mivitra.components.coredata.dto.chatlist.ChatInfoDto

interface ChatsListNavigator {

    fun openChatScreen(chatId: Long)

    fun openChatDetailsScreen(chatId: Long)

    fun openSearchScreen()

    fun sendListShare(chatList: ArrayList<ChatInfoDto>)

    fun sendListShareMultiple(chatList: ArrayList<ChatInfoDto>)
}
