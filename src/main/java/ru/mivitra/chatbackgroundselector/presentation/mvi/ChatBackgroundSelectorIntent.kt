/*
 * Intents the selector accepts: load the backgrounds, pick one by its string, save the pick.
 */
package ru.mivitra.chatbackgroundselector.presentation.mvi

sealed class ChatBackgroundSelectorIntent {
    object LoadChatBackgrounds : ChatBackgroundSelectorIntent()
    class SelectBackground(val selectedBackground: String) : ChatBackgroundSelectorIntent()
    object SaveBackgroundSelection : ChatBackgroundSelectorIntent()
}
