/*
 * Describes one user action in a chat. Every field has a default, and NONE means no action.
 */
package ru.mivitra.feature.chat.domain.chat

class UserChatAction(
        val chatId: Long = 0L,
        val userId: String = "",
        val userDisplayName: String = "",
        val action: Action = Action.NONE
) {

    enum class Action {
        NONE,
        TYPING_START,
        TYPING_STOP
    }

}
