/*
 * Copies the state with userStatusText replaced, so null clears the text.
 */
package ru.mivitra.feature.chat.chat

internal object AddUserStatusTextAsStateSource : (ChatState, String?) -> ChatState {
    override fun invoke(currentState: ChatState, text: String?): ChatState {
        return currentState.copy(userStatusText = text)
    }
}
