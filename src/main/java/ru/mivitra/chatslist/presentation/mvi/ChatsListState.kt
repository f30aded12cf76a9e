package ru.mivitra.chatslist.presentation.mvi

import ru.mivitra.components.coredata.entity.ChatInfo

/**
 * Состояние экрана списка чатов
 */
data class ChatsListState(
    val isChatsLoading: Boolean = false,
    val isChatCreating: Boolean = false,
    val payload: List<ChatInfo> = emptyList(),
    val error: Throwable? = null
)
