/*
 * Pairs a list of chats with one maximum history index.
 */
package ru.mivitra.cmp.plib.api.chats

data class ChatList(
    val maxHistoryIndex: Long,
    val list: List<Chat>
)
