/*
 * Copies the state with sessionInfo replaced, so passing null clears the stored session info.
 */
package ru.mivitra.feature.chat.chat

import ru.mivitra.components.coredata.entity.SessionInfo

internal object AddSessionInfoAsStateSource : (ChatState, SessionInfo?) -> ChatState {
    override fun invoke(currentState: ChatState, info: SessionInfo?): ChatState {
        return currentState.copy(sessionInfo = info)
    }
}
