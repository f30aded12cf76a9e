/*
 * Copies the state with chatInfo replaced, so a null info clears the stored chat info.
 */
package ru.mivitra.feature.chat.chat

import ru.mivitra.components.coredata.entity.ChatInfo

internal object AddChatInfoAsStateSource : (ChatState, ChatInfo?) -> ChatState {
    override fun invoke(currentState: ChatState, info: ChatInfo?): ChatState {
        return currentState.copy(chatInfo = info)
    }
}
