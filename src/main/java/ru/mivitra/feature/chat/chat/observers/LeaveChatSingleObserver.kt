package ru.mivitra.feature.chat.chat.observers

import androidx.lifecycle.LiveData
import ru.mivitra.feature.chat.chat.ChatState

/**
 * Reports the result of leaving the chat into the chat's state.
 */
internal class LeaveChatSingleObserver(
    state: LiveData<ChatState>,
    updateState: (ChatState) -> Unit
) : SingleEventChatResultSingleObserver(state, updateState, LeaveChatStateReducer)
