/*
 * Copies the state with the single-use action event replaced, so a null event clears
 * userChatAction instead of keeping the previous event.
 */
package ru.mivitra.feature.chat.chat

import ru.mivitra.feature.chat.common.SingleEvent
import ru.mivitra.feature.chat.domain.chat.UserChatAction

internal object AddUserChatActionAsStateSource : (ChatState, SingleEvent<UserChatAction>?) -> ChatState {
    override fun invoke(currentState: ChatState, event: SingleEvent<UserChatAction>?): ChatState {
        return currentState.copy(userChatAction = event)
    }
}
