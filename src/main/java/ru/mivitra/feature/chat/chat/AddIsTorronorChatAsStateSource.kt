package ru.mivitra.feature.chat.chat

/**
 * Replaces only isTorronorChat. Every other ChatState field carries over unchanged.
 */
internal object AddIsTorronorChatAsStateSource : (ChatState, Boolean) -> ChatState {
    override fun invoke(currentState: ChatState, newIsTorronorChat: Boolean): ChatState {
        return currentState.copy(isTorronorChat = newIsTorronorChat)
    }
}
