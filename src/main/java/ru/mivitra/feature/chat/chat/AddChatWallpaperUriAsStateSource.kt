/*
 * Copies the state with chatWallpaperUri set to the given non-null string.
 */
package ru.mivitra.feature.chat.chat

internal object AddChatWallpaperUriAsStateSource : (ChatState, String) -> ChatState {
    override fun invoke(currentState: ChatState, newValue: String): ChatState {
        return currentState.copy(chatWallpaperUri = newValue)
    }
}
