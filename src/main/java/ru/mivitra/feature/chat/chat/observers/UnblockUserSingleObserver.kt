package ru.mivitra.feature.chat.chat.observers

import androidx.lifecycle.LiveData
import ru.mivitra.feature.chat.chat.ChatState

/**
 * Reports the result of unblocking the chat's user into the chat's state.
 */
internal class UnblockUserSingleObserver(
    state: LiveData<ChatState>,
    updateState: (ChatState) -> Unit
) : SingleEventChatResultSingleObserver(state, updateState, UnblockUserStateReducer)
