package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.messenger.data.models.event.Events
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chats_adapter.ChatAdapter
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ChatFragment : Fragment() {

    private lateinit var encryptedPrefs: EncryptedPrefs

    private lateinit var chatAdapter: ChatAdapter

    lateinit var messageViewModel: MessageViewModel

    private var senderId: Int = 0

    private fun handleSendSmsFlag(viewModel: MessageViewModel, fragment: ChatFragment, isSendSMS: Boolean?) {
        isSendSMS?.let {
            // The flag is cleared once it has been handled, so one value is applied only once.
            viewModel.isSendSMS.value = null
            if (it) {
                // Only a true flag installs the long-click menu. False leaves any existing
                // listener in place.
                fragment.binding.sendKeyboard.setOnLongClickListener { view ->
                    handleSendKeyboardLongClick(fragment, view)
                }
            }
        }
    }

    private fun handleSendKeyboardLongClick(fragment: ChatFragment, view: View): Boolean {
        // Returning true consumes the long click.
        fragment.showMenuForSendSMS()
        return true
    }

    /**
     * Applies one polled batch to the message list and starts the next poll. Only events for the
     * open chat, or events sent by the current user, change the list.
     */
    private fun handleEvents(fragment: ChatFragment, viewModel: MessageViewModel, eventList: Events?) {
        // Works on a new list so that assigning it to messages replaces the value instead of
        // mutating the observed one.
        val newList: MutableList<MessageItem> = arrayListOf()

        fragment.messageViewModel.messages.value?.let { myList ->
            for (message in myList) {
                newList.add(message)
            }
        }
        val messageItems = mutableListOf<MessageItem>()
        eventList?.apply {
            this.events?.forEach { event ->
                Log.d("MESSENGER_EVENT", event.toString())
                // The id is recorded per event, before any handling. A batch that throws midway
                // still moves the resume point past the events already seen.
                viewModel.setLastEventId(event?.id.toString())

                // A null event in the batch throws here.
                if (event!!.type.toString() == "message") {
                    if (fragment.messageViewModel.groupName.value == "null") {
                        fragment.messageViewModel.getUserPresence(fragment.messageViewModel.userId.value!!)
                    }

                    fragment.messageViewModel.getPresence()
                    // Only messages of the open chat or sent by the current user are handled
                    if ((event.message!!.type == "stream" && event.message!!.recipientId == viewModel.userId.value) ||
                        (event.message!!.type == "private" && event.message!!.senderId == viewModel.userId.value) ||
                        (event.message!!.senderId == fragment.encryptedPrefs.messengerId)
                    ) {
                        // An own message is added only when a pending item matches it. With no
                        // matching item, nothing is appended for this event.
                        if (event.message!!.senderId == fragment.encryptedPrefs.messengerId) {
                            // Own message: replace the pending local copy with the delivered one
                            val iterator = newList.iterator()
                            while (iterator.hasNext()) {
                                val message = iterator.next()
                                // List equality: an item whose flags are ["progress", "read"] does
                                // not count as pending.
                                if (message.flags == listOf("progress")) {
                                    // Matching is by trimmed content. Every pending item with the
                                    // same text is replaced, not just the first.
                                    if (message.content.trim() == event.message!!.content.trim()) {
                                        messageItems.add(
                                            MessageItem(
                                                event.message!!.id,
                                                event.message!!.content,
                                                event.message!!.senderId,
                                                event.flags,
                                                event.message!!.timestamp,
                                                recipientId = 0,
                                                type = event.message!!.type,
                                                avatarUrl = event.message!!.avatarUrl,
                                                senderFullName = event.message!!.senderFullName
                                            )
                                        )

                                        try {
                                            // Removing through the iterator avoids
                                            // ConcurrentModificationException while newList is
                                            // being walked.
                                            iterator.remove()
                                        } catch (e: Exception) {

                                        }
                                    }
                                }
                            }

                        } else {
                            // Sender names are looked up in contacts only when contact access is
                            // granted. Otherwise the server name is kept.
                            if (fragment.messageViewModel.isReadContactGranted) {
                                messageItems.add(
                                    MessageItem(
                                        event.message!!.id,
                                        event.message!!.content,
                                        event.message!!.senderId,
                                        event.flags,
                                        event.message!!.timestamp,
                                        recipientId = 0,
                                        type = event.message!!.type,
                                        avatarUrl = event.message!!.avatarUrl,
                                        senderFullName = fragment.messageViewModel.getUserNameFromContacts(event.message!!.senderFullName)
                                    )
                                )
                            } else {
                                messageItems.add(
                                    MessageItem(
                                        event.message!!.id,
                                        event.message!!.content,
                                        event.message!!.senderId,
                                        event.flags,
                                        event.message!!.timestamp,
                                        recipientId = 0,
                                        type = event.message!!.type,
                                        avatarUrl = event.message!!.avatarUrl,
                                        senderFullName = event.message!!.senderFullName
                                    )
                                )
                            }
                        }
                    }
                } else if (event.type.toString() == "update_message_flags") {
                    // Read messages are removed and re-added at the end of the list with flags
                    // ["read"]. Their position in the list changes.
                    if (event.eventMessageFlag == "read" && event.idMessageFlag != null) {
                        val iterator = newList.iterator()
                        while (iterator.hasNext()) {
                            val message = iterator.next()
                            // A duplicated id calls remove() twice for the same element. The
                            // second call throws IllegalStateException, which the catch below
                            // swallows.
                            for (id in event.idMessageFlag!!) {
                                if (message.id == id) {
                                    if (message.flags != listOf("read")) {
                                        if (fragment.messageViewModel.isReadContactGranted) {
                                            messageItems.add(
                                                MessageItem(
                                                    message.id, message.content,
                                                    message.senderId,
                                                    listOf("read"),
                                                    message.timestamp, recipientId = 0, type = message.type, avatarUrl = message.avatarUrl, senderFullName = fragment.messageViewModel.getUserNameFromContacts(message.senderFullName.toString())
                                                )
                                            )
                                        } else {
                                            messageItems.add(
                                                MessageItem(
                                                    message.id, message.content,
                                                    message.senderId,
                                                    listOf("read"),
                                                    message.timestamp, recipientId = 0, type = message.type, avatarUrl = message.avatarUrl, senderFullName = message.senderFullName
                                                )
                                            )
                                        }

                                        try {
                                            iterator.remove()
                                        } catch (e: Exception) {

                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (event.type.toString() == "update_message" ||
                    event.type.toString() == "delete_message"
                ) {
                    (fragment::onStart)()
                } else if (event.type.toString() == "typing") {
                    // The typing status is shown only for the chat partner's typing events. Any op
                    // other than "start" restores the online status.
                    if (event.sender?.userId == viewModel.userId.value) {
                        if (event.op == "start") {
                            fragment.binding.includedToolbar.status.setText(fragment.getString(R.string.status_user_typing))
                        } else {
                            fragment.binding.includedToolbar.status.setText(
                                fragment.getString(
                                    R.string.status_user_login_messenger_online
                                )
                            )
                        }
                    }
                }
            }
        }

        // Messages are reassigned only when something changed, so empty batches cause no list
        // update.
        if (messageItems.isNotEmpty()) {
            messageItems.forEach {
                newList.add(it)
            }

            viewModel.messages.value = newList

            // The size comes from the adapter's current list, which may not yet include the items
            // just assigned.
            fragment.binding.recyclerView.smoothScrollToPosition(fragment.chatAdapter.currentList.size + 1)
        }

        fragment.messageViewModel.events(
            fragment.messageViewModel.queueId,
            fragment.messageViewModel.lastEventId
        )
    }

    private fun handleReqStatus(fragment: ChatFragment, it: ReqStatus?) {
        when (it) {
            ReqStatus.FINISHED -> {
                // Only FINISHED scrolls to the end. Every other status, including null, does
                // nothing.
                fragment.binding.recyclerView.smoothScrollToPosition(fragment.chatAdapter.currentList.size + 1)
            }
            else -> {

            }
        }
    }


}
