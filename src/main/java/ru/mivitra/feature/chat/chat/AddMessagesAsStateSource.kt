/*
 * Copies the state with the paged message list swapped in, so a null list clears messages instead
 * of keeping them.
 */
package ru.mivitra.feature.chat.chat

import androidx.paging.PagedList
import ru.mivitra.components.coredata.entity.Message

internal object AddMessagesAsStateSource : (ChatState, PagedList<Message>?) -> ChatState {
    override fun invoke(currentState: ChatState, messages: PagedList<Message>?): ChatState {
        return currentState.copy(messages = messages)
    }
}
