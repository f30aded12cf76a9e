package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import androidx.fragment.app.Fragment
import ru.torronor.torronor.megafon.calls.common.viewmodels.ContactsViewModel
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageDB
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MetaMessage
import ru.torronor.torronor.megafon.messenger.data.models.stream.UnsubscribeResult
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chats_adapter.ChatAdapter
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.personal_cab.data.models.send_message_sms.SendMessageResponse
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class ChatFragment : Fragment() {

    lateinit var messageViewModel: MessageViewModel
    private lateinit var contactsViewModel: ContactsViewModel

    var senderId: Int = 0

    private lateinit var chatAdapter: ChatAdapter

    // Handlers that react to the view model's live data by showing errors,
    // updating the message list and the refresh state.
    private fun handleSendMessageError(fragment: ChatFragment, viewModel: MessageViewModel, s: String?) {
        if (s != null) {
            showMessageDialog(s, fragment.childFragmentManager)
            // Posting null clears the error, so an observer that receives the stored value again
            // does not show the dialog twice. The null that comes back is ignored by the check
            // above.
            viewModel.sendMessageError.postValue(null)
            val list: MutableList<MessageItem> = mutableListOf()
            val messages = fragment.messageViewModel.messages.value
            if (messages != null) {
                messages.forEach { message ->
                    if (message.flags == listOf("progress")) {
                        fragment.messageViewModel.insertNotSentMessage(
                            MessageDB(
                                0,
                                message.content,
                                message.senderId,
                                (System.currentTimeMillis() / 1000).toInt(),
                                fragment.messageViewModel.userId.value!!.toInt()
                            )
                        )
                        // The "error" copy keeps the original id and timestamp, so it stays in the
                        // same place in the list.
                        list.add(
                            MessageItem(
                                id = message.id,
                                content = message.content,
                                senderId = message.senderId,
                                flags = listOf("error"),
                                timestamp = message.timestamp,
                                type = message.type
                            )
                        )
                    } else {
                        list.add(message)
                    }
                }
                // The whole list is replaced in one assignment. This is a direct value set, so it
                // must run on the main thread.
                fragment.messageViewModel.messages.value = list
            }
            fragment.binding.recyclerView.smoothScrollToPosition(fragment.chatAdapter.currentList.size + 1)
        }
    }

    private fun scrollOnSent(fragment: ChatFragment, status: ReqStatus?) {
        if (status == ReqStatus.FINISHED) {
            fragment.binding.recyclerView.smoothScrollToPosition(fragment.chatAdapter.currentList.size + 1)
        }
    }

    private fun handleSendMessageErrorSimple(fragment: ChatFragment, viewModel: MessageViewModel, s: String?) {
        if (s != null) {
            showMessageDialog(s, fragment.childFragmentManager)
            viewModel.sendMessageError.postValue(null)
        }
    }

    private fun handleSmsSent(fragment: ChatFragment, response: SendMessageResponse?) {
        if (response != null) {
            if (response.messangerId != null) {
                fragment.messageViewModel.sendMessages(
                    "private",
                    "[${response.messangerId!!}]",
                    "#SMS#${response.text}",
                    ""
                )
                fragment.contactsViewModel.updateMessengerIdByNumber(
                    response.messangerId!!,
                    "${fragment.messageViewModel.numberUser.value}"
                )
                // A userId of 0 is treated as not yet known. Only then is it set to the id
                // returned for the SMS, and onStart runs again with it.
                if (fragment.messageViewModel.userId.value == 0) {
                    fragment.messageViewModel.userId.value = response.messangerId
                    fragment.onStart()
                }
            }
        }
    }

    private fun updateRefreshIndicator(fragment: ChatFragment, status: ReqStatus?) {
        // The spinner shows only while the status is IN_PROCESS. Any other status, including null,
        // hides it.
        fragment.binding.refresh.isRefreshing = status == ReqStatus.IN_PROCESS
    }

    private fun handleMetaMessage(fragment: ChatFragment, viewModel: MessageViewModel, message: MetaMessage?) {
        if (message != null) {
            val list: MutableList<MessageItem> = mutableListOf()

            // groupName is compared with the text "null", not with a null value. Names are looked
            // up in contacts only for chats whose groupName is not that text and only when contact
            // access is granted. Otherwise the sender name from the server is kept.
            if (fragment.messageViewModel.groupName.value != "null" &&
                fragment.messageViewModel.isReadContactGranted) {

                message.messages.forEach { message ->
                    list.add(
                        MessageItem(
                            id = message.id,
                            content = message.content,
                            senderId = message.senderId,
                            flags = message.flags,
                            timestamp = message.timestamp,
                            prevRenderedContentVersion = message.editHistory?.first()?.prevRenderedContentVersion,
                            type = message.type,
                            avatarUrl = message.avatarUrl,
                            senderFullName = fragment.messageViewModel.getUserNameFromContacts(message.senderFullName)
                        )
                    )
                }
            } else {
                message.messages.forEach { message ->
                    list.add(
                        MessageItem(
                            id = message.id,
                            content = message.content,
                            senderId = message.senderId,
                            flags = message.flags,
                            timestamp = message.timestamp,
                            prevRenderedContentVersion = message.editHistory?.first()?.prevRenderedContentVersion,
                            type = message.type,
                            avatarUrl = message.avatarUrl,
                            senderFullName = message.senderFullName
                        )
                    )
                }
            }

            // Locally stored unsent messages are always added after the server messages and always
            // flagged "error". messageDBResult must already hold a value, or the !! throws.
            viewModel.messageDBResult.value!!.forEach { message ->
                list.add(
                    MessageItem(
                        id = message.id,
                        content = message.content,
                        senderId = message.senderId,
                        flags = listOf("error"),
                        timestamp = message.timestamp
                    )
                )
            }

            viewModel.messages.value = list
        }
    }

    private fun handleUserMessageError(fragment: ChatFragment, viewModel: MessageViewModel, s: String?) {
        if (s != null) {
            showMessageDialog(s, fragment.childFragmentManager)
            viewModel.userMessageError.postValue(null)
        }
    }

    private fun refreshAfterSend(viewModel: MessageViewModel, fragment: ChatFragment, status: ReqStatus?) {
        if (status == ReqStatus.FINISHED) {
            // The text "null" in groupName marks a private chat, which reloads through
            // getMessages. Any other value reloads the group.
            if (viewModel.groupName.value == "null") {
                fragment.getMessages()
            } else {
                fragment.getMessagesGroup()
            }
            // The input is cleared only after the request has FINISHED, so the text is still there
            // if the request does not finish.
            fragment.binding.messageEdit.text.clear()
        }
    }

    private fun handleDeleteError(fragment: ChatFragment, viewModel: MessageViewModel, s: String?) {
        if (s != null) {
            showMessageDialog(s, fragment.childFragmentManager)
            viewModel.deleteMessageError.postValue(null)
        }
    }

    private fun refreshAfterDelete(viewModel: MessageViewModel, fragment: ChatFragment, status: ReqStatus?) {
        if (status == ReqStatus.FINISHED) {
            if (viewModel.groupName.value == "null") {
                fragment.getMessages()
            } else {
                fragment.getMessagesGroup()
            }
            fragment.binding.messageEdit.text.clear()
        }
    }

    private fun handleEditError(fragment: ChatFragment, viewModel: MessageViewModel, s: String?) {
        if (s != null) {
            showMessageDialog(s, fragment.childFragmentManager)
            viewModel.editMessageError.postValue(null)
        }
    }

    private fun updateRefreshIndicatorAfterEdit(fragment: ChatFragment, status: ReqStatus?) {
        fragment.binding.refresh.isRefreshing = status == ReqStatus.IN_PROCESS
    }

    private fun handleUnsubscribeError(fragment: ChatFragment, viewModel: MessageViewModel, s: String?) {
        if (s != null) {
            showMessageDialog(s, fragment.childFragmentManager)
            viewModel.unsubscribeError.postValue(null)
        }
    }

    private fun finishOnUnsubscribe(fragment: ChatFragment, result: UnsubscribeResult?) {
        // The activity closes only when the result is exactly "success".
        if (result != null && result.result == "success") {
            fragment.requireActivity().finish()
        }
    }

    private fun updateRefreshIndicatorAfterUnsubscribe(fragment: ChatFragment, status: ReqStatus?) {
        fragment.binding.refresh.isRefreshing = status == ReqStatus.IN_PROCESS
    }

    private fun handleDeleteUserFromStreamError(fragment: ChatFragment, viewModel: MessageViewModel, s: String?) {
        if (s != null) {
            showMessageDialog(s, fragment.childFragmentManager)
            viewModel.deleteUserFromStreamError.postValue(null)
        }
    }

    private fun checkUnsubscribeResult(result: UnsubscribeResult?) {
        if (result != null) {
            result.result == "success"
        }
    }
}
