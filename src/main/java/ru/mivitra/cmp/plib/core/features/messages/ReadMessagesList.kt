/*
 * Holds a page of read messages and its highest read hindex.
 */
package ru.mivitra.cmp.plib.core.features.messages

import ru.mivitra.cmp.plib.api.messages.ChatMessage

data class ReadMessagesList(
    val maxReadHindex: Long,
    val list: List<ChatMessage.Content>
)
