package ru.mivitra.feature.chat.chat.observers

import androidx.lifecycle.LiveData
import ru.mivitra.feature.chat.chat.ChatState

/**
 * Reports the result of blocking the chat's user into the chat's state.
 */
internal class BlockUserSingleObserver(
    state: LiveData<ChatState>,
    updateState: (ChatState) -> Unit
) : SingleEventChatResultSingleObserver(state, updateState, BlockUserStateReducer)
