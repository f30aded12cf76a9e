/*
 * Waits 100 ms in the calling coroutine, then on the main thread scrolls the chat list to the end
 * of the given messages and posts false to the view model's scrollToBottom flag.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel

    class DelayedScrollToBottom(
        private val fragment: ChatFragment,
        private val messages: List<MessageItem>,
        private val viewModel: MessageViewModel,
    ) {
        suspend fun scrollAfterDelay() {
            delay(100)
            withContext(Dispatchers.Main) {
                // The target position is messages.size + 1; for example, 10 messages request
                // position 11.
                fragment.binding.recyclerView.scrollToPosition(messages.size + 1)
                viewModel.scrollToBottom.postValue(false)
            }
        }
    }
