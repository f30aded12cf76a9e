/*
 * Holds a list of chat message contents together with a maximum final hindex value.
 */
package ru.mivitra.cmp.plib.core.features.messages

import ru.mivitra.cmp.plib.api.messages.ChatMessage

data class FinalMessagesList(
    val maxFinalHindex: Long,
    val list: List<ChatMessage.Content>
)
