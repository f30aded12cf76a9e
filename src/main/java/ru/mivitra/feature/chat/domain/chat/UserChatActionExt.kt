/*
 * True only for TYPING_START or TYPING_STOP, never for NONE.
 */
package ru.mivitra.feature.chat.domain.chat

fun UserChatAction.Action.isTypingAction(): Boolean {
    return UserChatAction.Action.TYPING_START == this
            || UserChatAction.Action.TYPING_STOP == this
}
