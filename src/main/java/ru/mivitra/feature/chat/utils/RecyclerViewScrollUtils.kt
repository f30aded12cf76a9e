/*
 * Scrolls a RecyclerView to a chat message found by messageIndex in a paged list. The matching
 * position is placed 20 pixels from the layout's start edge. scrollToMessage catches any exception
 * from the lookup or the scroll, logs it with Timber and reports false, so callers receive a
 * Boolean either way.
 */
package ru.mivitra.feature.chat.utils

import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.mivitra.components.coredata.entity.Message
import timber.log.Timber

private const val OFFSET_OF_BOTTOM = 20
const val SCROLL_DELAY = 250L

fun RecyclerView.scrollToMessage(
    message: Message,
    messages: PagedList<Message>?
): Boolean {
    return try {
        tryScrollToMessage(message, messages)
    } catch (e: Exception) {
        Timber.e(e)
        false
    }

}

/**
 * A null list yields false. navigateToMessage runs before the check, so a -1 position is still
 * handed to the layout manager.
 */
private fun RecyclerView.tryScrollToMessage(
    message: Message,
    messages: PagedList<Message>?
): Boolean {
    // Reports true only for a position of zero or more.
    return messages?.indexOfFirst { it.messageIndex == message.messageIndex }
        ?.also { position ->
            navigateToMessage(position)
        }
        .let { position ->
            position != null && position >= 0
        }
}

/**
 * The cast throws when the layout manager is missing or is not a LinearLayoutManager, and
 * scrollToMessage catches that.
 */
private fun RecyclerView.navigateToMessage(position: Int) {
    (layoutManager as LinearLayoutManager)
        .scrollToPositionWithOffset(position, OFFSET_OF_BOTTOM)
}
