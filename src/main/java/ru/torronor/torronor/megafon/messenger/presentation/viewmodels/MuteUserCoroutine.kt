/*
 * Works like the group variant, but matches chats by userId, so every chat with that user is muted
 * or unmuted.
 */
package ru.torronor.torronor.megafon.messenger.presentation.viewmodels

import ru.torronor.torronor.megafon.messenger.data.models.chat_list.ChatListInfo

class MuteUserCoroutine(
    private val viewModel: MessageViewModel,
    private val mutedUserId: Int,
    private val mute: Boolean,
) {
    operator fun invoke() {

        val updatedList = mutableListOf<ChatListInfo>()
        //меняю флаг muted у нужного чата в списке
        viewModel.chatListResult.value?.forEach { chat ->
            if (chat.userId == mutedUserId) {
                if (mute) updatedList.add(chat.copy(isMuted = true))
                else updatedList.add(chat.copy(isMuted = false))
            } else updatedList.add(chat)
        }

        // This is assigned with value, so call it on the main thread. A null current list is
        // replaced by an empty list.
        viewModel.chatListResult.value = updatedList
    }
}
