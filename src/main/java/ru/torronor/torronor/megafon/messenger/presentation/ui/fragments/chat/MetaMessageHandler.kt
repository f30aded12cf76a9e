/*
 * Rebuilds the view model's message list from a received MetaMessage. Server messages are
 * converted with toMessageItem(false), followed by each locally stored message from
 * messageDBResult, which is recreated with an "error" flag. A null MetaMessage leaves the list
 * untouched.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MetaMessage
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel

    class MetaMessageHandler(
        private val viewModel: MessageViewModel
    ) : Function1<MetaMessage?, Unit> {
        override fun invoke(metaMessage: MetaMessage?) {
            metaMessage?.let {
                val messageItemList: MutableList<MessageItem> = mutableListOf()
                it.messages.forEach { messageItem ->
                    messageItemList.add(messageItem.toMessageItem(false))
                }
                try {
                    // When messageDBResult has no value, the safe call skips this loop and only
                    // server messages are published.
                    viewModel.messageDBResult.value?.forEach { messageItem ->
                        messageItemList.add(
                            MessageItem(
                                messageItem.id,
                                content = messageItem.content,
                                senderId = messageItem.senderId,
                                flags = listOf("error"),
                                timestamp = messageItem.timestamp
                            ),
                        )
                    }
                } catch (e: NullPointerException) {
                    // A NullPointerException while copying is printed, and the list built so far
                    // is still published.
                    e.printStackTrace()
                }
                viewModel.messages.value = messageItemList
            }
        }
    }
