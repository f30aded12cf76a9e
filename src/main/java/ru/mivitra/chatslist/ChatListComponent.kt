/*
 * Holds configuration for the chat list, with search off by default.
 */
package ru.mivitra.chatslist

class ChatListComponent {

    data class Config(
        val enableSearch: Boolean = false
    )
}
