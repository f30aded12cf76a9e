/*
 * Returns a copy of the state with accountAvatarUri set to the given non-null string.
 */
package ru.mivitra.feature.chat.chat

internal object AddAccountAvatarUriAsStateSource : (ChatState, String) -> ChatState {
    override fun invoke(currentState: ChatState, newAccountAvatarUri: String): ChatState {
        return currentState.copy(accountAvatarUri = newAccountAvatarUri)
    }
}
