/*
 * After a 500 ms delay, scrolls the chat list to the adapter position of the first given message,
 * then detaches the fragment's scroll listener.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import kotlinx.coroutines.delay
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem

    class DelayedScrollToMessage(
        private val fragment: ChatFragment,
        private val messageItem: List<MessageItem>,
    ) {
        suspend fun scrollAfterDelay() {
            delay(500)
            // An empty list throws at messageItem[0], and a message missing from currentList gives
            // indexOf -1.
            fragment.binding.recyclerView.scrollToPosition(
                fragment.chatAdapter.currentList.indexOf(
                    messageItem[0]
                )
            )
            // A null onScrollListener throws from the !! assertion.
            fragment.binding.recyclerView.removeOnScrollListener(fragment.onScrollListener!!)
        }
    }
