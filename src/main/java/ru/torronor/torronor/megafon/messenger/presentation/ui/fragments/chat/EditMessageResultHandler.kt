/*
 * Handles the result of a message edit. On a "success" result it copies the view model's current
 * messages into existingList and replaces the entry whose id matches id with editMessage. It then
 * publishes that list to the view model and to the adapter with headers from
 * MessengerUtils.messagesHeader. A null or any other result does nothing.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import ru.torronor.torronor.megafon.messenger.data.models.messages.ResultMessage
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.utils.MessengerUtils

    class EditMessageResultHandler(
        private val fragment: ChatFragment,
        private val existingList: MutableList<MessageItem>,
        private val editMessage: MessageItem,
        private val id: Int
    ) : Function1<ResultMessage?, Unit> {
        override fun invoke(resultMessage: ResultMessage?) {
            if (resultMessage?.result == "success") {
                // Current messages are appended, so anything already in existingList stays ahead
                // of them.
                fragment.messageViewModel.messages.value?.forEach { messageItem ->
                    existingList.add(messageItem)
                }
                val position = existingList.indexOfFirst { it.id == id }
                // If no message has this id, the list is published unchanged.
                if (position != -1) existingList[position] = editMessage
                fragment.chatAdapter.submitList(emptyList())
                fragment.messageViewModel.messages.value = existingList
                // Send messages to adapter
                if (fragment.messageViewModel.messages.value?.isNotEmpty() == true) {
                    fragment.chatAdapter.submitList(
                        MessengerUtils.messagesHeader(fragment.messageViewModel.messages.value!!)
                    )
                }
            }
        }
    }
