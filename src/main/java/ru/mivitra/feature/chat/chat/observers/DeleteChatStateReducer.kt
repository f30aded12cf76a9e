/*
 * A stateless reducer that stores a chat-deletion result in chat state, matching the getNewState
 * function type that SingleEventChatResultSingleObserver takes, so it can be passed directly.
 */
package ru.mivitra.feature.chat.chat.observers

import ru.mivitra.feature.chat.chat.ChatState
import ru.mivitra.feature.chat.common.SingleEvent
import ru.mivitra.feature.chat.domain.chatresult.ChatResult

internal object DeleteChatStateReducer : (ChatState, SingleEvent<out ChatResult>) -> ChatState {
    override fun invoke(
        currentState: ChatState,
        singleEvent: SingleEvent<out ChatResult>
    ): ChatState {
        // Only chatDeletionResult changes; copy keeps every other field of currentState.
        return currentState.copy(chatDeletionResult = singleEvent)
    }
}
