/*
 * Holds deleted message contents together with a maxDeletedHindex value.
 */
package ru.mivitra.cmp.plib.core.features.messages

import ru.mivitra.cmp.plib.api.messages.ChatMessage

data class DeletedMessagesList(val maxDeletedHindex: Long, val list: List<ChatMessage.Content>)
