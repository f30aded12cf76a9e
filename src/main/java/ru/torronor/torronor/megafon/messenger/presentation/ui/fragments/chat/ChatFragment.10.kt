package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.common.viewmodels.ContactsViewModel
import ru.torronor.torronor.megafon.messenger.data.models.event.Event
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageDB
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.data.models.messages.reactions.Reactions
import ru.torronor.torronor.megafon.messenger.data.models.submessage.Submessage
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chats_adapter.ChatAdapter
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.messenger.utils.MessengerUtils
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.lifecycleScopeOnResume
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/**
 * Chat screen that binds MessageViewModel LiveData to the message list, toolbar, search controls
 * and send/error flows. All observers use viewLifecycleOwner, so they detach with the view.
 */
class ChatFragment : Fragment() {
    private lateinit var messageViewModel: MessageViewModel
    private lateinit var contactsViewModel: ContactsViewModel
    lateinit var chatAdapter: ChatAdapter

    /**
     * Ids of unread messages from other users, sent to updateFlag2 in the messages observer.
     */
    private val messageId = mutableListOf<Int>()
    var senderId: Int = 0
    /**
     * Ids of the current user's own messages that are not yet flagged "read".
     */
    private val messageNotReadId = mutableListOf<Int>()

    private val gson = Gson()

    private lateinit var encryptedPrefs: EncryptedPrefs

    private fun observeLiveData() {

        // Search results: scroll to the current match and wire the arrows
        messageViewModel.newSelectedList.observe(viewLifecycleOwner) {
            chatAdapter.submitList(MessengerUtils.messagesHeader(it))

            // Local to each emission and captured by both arrow listeners. A new list resets it to
            // 0, and the listeners are set again.
            var searchItemCounter = 0
            // searchMessages must already hold a value when newSelectedList emits, or the !!
            // throws.
            val searchList = messageViewModel.searchMessages.value!!
            if (searchList.isNotEmpty()) {

                val itemListIndex = chatAdapter.currentList.indexOfFirst {
                    it.id == searchList[searchItemCounter].id
                }
                // indexOfFirst returns -1 when the match is not in the adapter's list, so the
                // scroll is skipped then.
                if (itemListIndex >= 0) {
                    binding.recyclerView.smoothScrollToPosition(itemListIndex)
                }
                binding.arrowUp.setOnClickListener {
                    // Up moves to a later result and stops at lastIndex; down stops at 0. Neither
                    // wraps around.
                    if (searchItemCounter < searchList.lastIndex) {
                        searchItemCounter++
                        val itemListIndex = chatAdapter.currentList.indexOfFirst {
                            it.id == searchList[searchItemCounter].id
                        }

                        // The counter shown is 1-based: at internal index 2 the label reads 3.
                        messageViewModel.searchCounter.value = searchItemCounter +1
                        binding.recyclerView.smoothScrollToPosition(itemListIndex)
                    }
                }
                binding.arrowDown.setOnClickListener {
                    if (searchItemCounter > 0) {
                        searchItemCounter--
                        val itemListIndex = chatAdapter.currentList.indexOfFirst {
                            it.id == searchList[searchItemCounter].id
                        }

                        messageViewModel.searchCounter.value = searchItemCounter +1
                        binding.recyclerView.smoothScrollToPosition(itemListIndex)
                    }
                }
            }
        }

        numberBefore(messageViewModel)

        messageViewModel.searchCounter.observe(viewLifecycleOwner) {
            binding.searchCounter.text = it.toString()
        }

        messageViewModel.searchCounterSize.observe(viewLifecycleOwner) {
            // With zero results, the position and "of" labels are hidden and the size field shows
            // the not-found text.
            if (it == 0) {
                binding.searchCounter.visibility = View.GONE
                binding.searchCounterOf.visibility = View.GONE
                binding.searchCounterSize.text = getString(R.string.search_results_not_found)
                binding.searchCounterSize.visibility = View.VISIBLE
            } else {
                binding.searchCounter.visibility = View.VISIBLE
                binding.searchCounterOf.visibility = View.VISIBLE
                binding.searchCounterSize.text = it.toString()
                binding.searchCounterSize.visibility = View.VISIBLE
            }
        }

        messageViewModel.searchMessages.observe(viewLifecycleOwner) { searchResults ->
            if (searchResults.isNotEmpty()) {
                try {
                    lifecycleScopeOnResume(
                        block = searchResultsAction(this@ChatFragment, searchResults)
                    )
                }
                catch(e: Exception){
                    Log.d("ERROR", e.message.toString())
                }
            }
        }

        messageViewModel.isSendSMS.observe(viewLifecycleOwner, sendSmsObserver(messageViewModel, this))

        // messenger events
        messageViewModel.events.observe(viewLifecycleOwner) {
            // Holds the same MessageItem objects as messages.value. Removals and additions only
            // reach the adapter when the list is reassigned at 347, but in-place edits reach the
            // shown items at once.
            val messagesList = mutableListOf<MessageItem>()
            val newMessagesList = mutableListOf<MessageItem>()

            messageViewModel.messages.value?.let { messages ->
                messages.forEach { message ->
                    messagesList.add(message)
                }
            }
            it?.events?.forEach { event ->
                var eventDB: Event
                // Each event is parsed twice. The base EventResult gives type and id, then the
                // type picks the subclass. Unknown types stay EventResult and match no branch
                // below.
                val eventResult = gson.fromJson(
                    event,
                    Event.EventResult::class.java
                )
                // Set for every event, so after the loop it holds the last event's id, which the
                // next events() call at 354 resumes from.
                messageViewModel.setLastEventId(eventResult.id.toString())
                when (eventResult.type) {
                    "message" -> {
                        eventDB = gson.fromJson(
                            event,
                            Event.MessageEvent::class.java
                        )
                    }
                    "update_message_flags" -> {
                        eventDB = gson.fromJson(
                            event,
                            Event.UpdateMessageFlagEvent::class.java
                        )
                    }
                    "delete_message" -> {
                        eventDB = gson.fromJson(
                            event,
                            Event.DeleteMessageEvent::class.java
                        )
                    }
                    "update_message" -> {
                        eventDB = gson.fromJson(
                            event,
                            Event.UpdateMessageEvent::class.java
                        )
                    }
                    "typing" -> {
                        eventDB = gson.fromJson(
                            event,
                            Event.TypingEvent::class.java
                        )
                    }
                    "reaction" -> {
                        eventDB = gson.fromJson(
                            event,
                            Event.ReactionEvent::class.java
                        )
                    }
                    "submessage" -> {
                        eventDB = gson.fromJson(
                            event,
                            Event.SubmessageEvent::class.java
                        )
                    }
                    else -> {
                        eventDB = gson.fromJson(
                            event,
                            Event.EventResult::class.java
                        )
                    }
                }

                //New Message
                Log.d("MESSENGER_EVENT", eventDB.toString())
                when (eventDB.type) {
                    "message" -> {
                        // groupName holds the string "null" for a one-to-one chat. Presence of the
                        // peer is refreshed only there.
                        if(messageViewModel.groupName.value=="null"){
                            messageViewModel.getUserPresence(messageViewModel.userId.value!!)
                        }
                        messageViewModel.putPresence()
                        eventDB = eventDB as Event.MessageEvent
                        val event = eventDB

                        // Accepted only if it is a stream message whose recipientId is this chat's
                        // userId, a private message from the peer, or any message the current user
                        // sent.
                        if ((event.message!!.type == "stream" &&
                                    event.message!!.recipientId == messageViewModel.userId.value) ||
                            (event.message!!.type == "private" &&
                                    event.message!!.senderId == messageViewModel.userId.value) ||
                            event.message!!.senderId == encryptedPrefs.messengerId
                        ) {
                            // Others' messages are appended. The user's own echo instead replaces
                            // the local "progress" placeholder, and is not added when no
                            // placeholder matches.
                            if (event.message!!.senderId != encryptedPrefs.messengerId) {
                                newMessagesList.add(
                                    event.message!!.toMessageItem()
                                )
                            } else {
                                val iterator = messagesList.iterator()
                                while (iterator.hasNext()) {
                                    val message = iterator.next()
                                    // Content is compared after trim, so a placeholder "hi "
                                    // matches a server copy "hi". flags must equal exactly
                                    // ["progress"].
                                    if (message.flags == listOf("progress") && message.content.trim() == event.message!!.content.trim()) {

                                        newMessagesList.add(event.message!!.toMessageItem())
                                        try {
                                            iterator.remove()
                                        } catch (e: Exception) {

                                        }

                                    }
                                }
                            }
                        }
                    }

                    //Communication Flag
                    "update_message_flags" -> {
                        eventDB = eventDB as Event.UpdateMessageFlagEvent
                        val event = eventDB

                        when (event.flag) {
                            "read" -> {
                                val iterator = messagesList.iterator()
                                while (iterator.hasNext()) {
                                    val message = iterator.next()
                                    for (i in 0 until event.messages.size)
                                        // Ids arrive untyped, so they are converted through Number
                                        // before comparing with the Int id. Items already flagged
                                        // exactly ["read"] are skipped.
                                        if (message.id == (event.messages[i] as Number).toInt() && message.flags != listOf(
                                                "read"
                                            )
                                        ) {
                                            // The read message is removed here and a copy flagged
                                            // ["read"] is appended at 346, so it moves after the
                                            // remaining items. Fields passed as null/0 do not keep
                                            // the original's values.
                                            newMessagesList.add(
                                                MessageItem(
                                                    message.id,
                                                    message.content,
                                                    message.senderId,
                                                    listOf("read"),
                                                    message.timestamp,
                                                    null,
                                                    0,
                                                    null,
                                                    message.type,
                                                    message.avatarUrl,
                                                    message.senderFullName,
                                                    reactions = message.reactions,
                                                    subMessage = message.subMessage
                                                )
                                            )
                                            try {
                                                iterator.remove()
                                            } catch (e: Exception) {

                                            }
                                        }
                                }
                            }
                        }
                    }

                    "update_message", "delete_message" -> {
                        Log.d("TAG", "observeLiveData: delete events")
                        // Edits and deletions are not patched locally. onStart() reloads the chat
                        // instead.
                        onStart()
                    }

                    // Write event
                    "typing" -> {
                        val event = eventDB as Event.TypingEvent

                        // Typing is shown only for the open chat's peer. Any op other than "start"
                        // restores the online status text.
                        if (event.sender.userId == messageViewModel.userId.value) {
                            if (event.op == "start") {
                                binding.includedBaseMessengerToolbar.status.setText(getString(R.string.status_user_typing))
                            } else {
                                binding.includedBaseMessengerToolbar.status.setText(
                                    getString(
                                        R.string.status_user_login_messenger_online
                                    )
                                )
                            }
                        }
                    }

                    //Event Reaction
                    "reaction" -> {
                        val event = eventDB as Event.ReactionEvent
                        if (event.op == "add") {
                            messagesList.forEachIndexed { i, message ->
                                if (message.id == event.messageId) {
                                    // The item is changed in place and the list is not
                                    // resubmitted, so the adapter must be told with
                                    // notifyDataSetChanged.
                                    messagesList[i].reactions.add(
                                        Reactions(
                                            event.emojiName,
                                            event.emojiCode,
                                            event.reactionType,
                                            event.userId,
                                            event.messageId,
                                            event.user
                                        )
                                    )
                                    chatAdapter.notifyDataSetChanged()
                                }
                            }
                        } else if (event.op == "remove") {
                            messagesList.forEachIndexed { i, message ->
                                if (message.id == event.messageId) {
                                    val iterator = message.reactions.iterator()
                                    while (iterator.hasNext()) {
                                        val it = iterator.next()
                                        // Removes every reaction by that user on the message, not
                                        // only the one with the event's emoji.
                                        if (it.userId == event.userId) {
                                            iterator.remove()
                                            chatAdapter.notifyDataSetChanged()
                                        }
                                    }
                                }
                            }
                        }
                    }

                    //Submessage
                    "submessage" -> {
                        val event = eventDB as Event.SubmessageEvent
                        messagesList.forEachIndexed { i, message ->
                            if (message.id == event.messageId) {
                                // Replaces the whole submessage list with this single entry.
                                messagesList[i].subMessage = listOf(
                                    Submessage(
                                        event.id,
                                        event.messageId,
                                        event.senderId,
                                        event.msgType,
                                        event.content,
                                        event.txnId
                                    )
                                )
                                chatAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
            // messages is reassigned only when something was added. Reaction and submessage edits
            // rely on their own notifyDataSetChanged calls.
            if (newMessagesList.isNotEmpty()) {
                newMessagesList.forEach { messagesList.add(it) }
                messageViewModel.messages.value = messagesList
                binding.recyclerView.smoothScrollToPosition(chatAdapter.currentList.size + 1)

            }
        //повторная загрузка
        if(it!=null){
            Log.e("TAG", "observeLiveData: event")
            messageViewModel.events(queueId = messageViewModel.queueId, lastEventId = messageViewModel.lastEventId)
        }else{
            Log.e("TAG", "observeLiveData: event null")
        }

        }

        // Sending transaction status
        messageViewModel.sendMessageReqStatus.observe(viewLifecycleOwner) { status ->
            if (status != null) when (status) {
                ReqStatus.FINISHED -> {
                    binding.recyclerView.smoothScrollToPosition(chatAdapter.currentList.size + 1)
                }
                else -> {}
            }
        }

        messageViewModel.sendMessageError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                // Clearing the error keeps LiveData from redelivering it and showing the dialog
                // again after the view is recreated.
                messageViewModel.sendMessageError.postValue(null)

                // On a send failure, every "progress" item is saved as an unsent MessageDB row
                // stamped in epoch seconds (1_700_000_000_123 ms becomes 1_700_000_000) and shown
                // flagged "error".
                val updatedList = mutableListOf<MessageItem>()
                messageViewModel.messages.value?.let { list ->
                    list.forEach { message ->
                        if (message.flags == listOf("progress")) {
                            messageViewModel.insertNotSentMessage(
                                MessageDB(
                                    0,
                                    message.content,
                                    message.senderId,
                                    (System.currentTimeMillis() / 1000).toInt(),
                                    messageViewModel.userId.value!!
                                )
                            )
                            // Only id, content, sender, timestamp and type carry over. Other
                            // fields, such as reactions, take the constructor defaults.
                            val messageNotSent = MessageItem(
                                message.id,
                                message.content,
                                message.senderId,
                                listOf("error"),
                                message.timestamp,
                                contentType = message.type
                            )
                            updatedList.add(messageNotSent)
                        } else {
                            updatedList.add(message)
                        }
                    }
                    messageViewModel.messages.value = updatedList
                }
                binding.recyclerView.smoothScrollToPosition(chatAdapter.currentList.size + 1)
            }
        }

        //если abonent - phone
        messageViewModel.sendMessageSmsReqStatus.observe(viewLifecycleOwner) { status ->
            if (status != null) when (status) {
                ReqStatus.FINISHED -> {
                    binding.recyclerView.smoothScrollToPosition(chatAdapter.currentList.size + 1)
                }
                else -> {}
            }
        }

        messageViewModel.sendMessageSmsError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                messageViewModel.sendMessageSmsError.postValue(null)
            }
        }

        messageViewModel.sendMessageSmsResult.observe(viewLifecycleOwner) {
            if (it != null) {
                if(it.messangerId!=null) {
                    // When the number has a messenger id, the SMS text is also sent as a private
                    // message prefixed "#SMS#". The contact is then linked to that id.
                    messageViewModel.sendMessages(
                        "private",
                        "[${it.messangerId}]",
                        "#SMS#${it.text}",
                        ""
                    )
                    contactsViewModel.updateMessengerIdByNumber(
                        it.messangerId!!,
                        messageViewModel.numberUser.value.toString()
                    )
                    // A chat opened with userId 0 (phone only) adopts the new messenger id and
                    // reloads.
                    if(messageViewModel.userId.value == 0){
                        messageViewModel.userId.value = it.messangerId!!
                        onStart()
                    }
                }
            }
        }

        //Communication from a separate user
        messageViewModel.userMessageReqStatus.observe(viewLifecycleOwner) {
            // The refresh indicator shows only while the request is IN_PROCESS. Every other
            // status, including null, hides it.
            if (it == ReqStatus.IN_PROCESS) binding.refresh.visibility = VISIBLE
            else binding.refresh.visibility = GONE
        }

        messageViewModel.userMessages.observe(
            viewLifecycleOwner,
            userMessagesObserver(messageViewModel)
        )
        messageViewModel.userMessageError.observe(
            viewLifecycleOwner,
            userMessageErrorObserver(messageViewModel)
        )

        messageViewModel.deleteMessageError.observe(viewLifecycleOwner) {
            if(it!=null){
                showMessageDialog(it, childFragmentManager)
                messageViewModel.deleteMessageError.postValue(null)
            }
        }

        messageViewModel.editMessageError.observe(viewLifecycleOwner) {
            if(it!=null){
                showMessageDialog(it, childFragmentManager)
                messageViewModel.editMessageError.postValue(null)

            }
        }

        //delete from stream
        messageViewModel.unsubscribeReqStatus.observe(viewLifecycleOwner) {
            if (it == ReqStatus.IN_PROCESS) binding.refresh.visibility = VISIBLE
            else binding.refresh.visibility = GONE
        }

        messageViewModel.unsubscribeError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                messageViewModel.unsubscribeError.postValue(null)
            }
        }

        messageViewModel.unsubscribeResult.observe(viewLifecycleOwner) {
            // Leaving the stream successfully closes the whole activity.
            if(it!=null && it.result == "success"){
                requireActivity().finish()
            }
        }

        //delete from stream
        messageViewModel.deleteUserFromStreamReqStatus.observe(viewLifecycleOwner) {
            if (it == ReqStatus.IN_PROCESS) binding.refresh.visibility = VISIBLE
            else binding.refresh.visibility = GONE
        }

        messageViewModel.deleteUserFromStreamError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                messageViewModel.deleteUserFromStreamError.postValue(null)
            }
        }
        messageViewModel.deleteUserFromStreamResult.observe(
            viewLifecycleOwner,
            deleteUserFromStreamResultObserver()
        )

        messageViewModel.messages.observe(viewLifecycleOwner) {
            chatAdapter.submitList(MessengerUtils.messagesHeader(it))

            // Unread items are split by sender. senderId ends up as the sender of the last unread
            // incoming message.
            for (i in 0 until it.size) {
                if (it[i].flags != listOf("read")) {
                    if (encryptedPrefs.messengerId != it[i].senderId) {
                        senderId = it[i].senderId
                        messageId.add(it[i].id)
                    } else {
                        messageNotReadId.add(it[i].id)
                    }
                }
            }

            // messageId.toString() yields the list in bracket form, e.g. ids 5 and 7 give "[5,
            // 7]".
            if (messageId.isNotEmpty()) messageViewModel.updateFlag2(
                messageId.toString(),
                senderId
            )
            //отметить все сообщения прочитанными

            if (messageViewModel.scrollToBottom.value == true) {
                lifecycleScopeOnResume(
                    block = scrollToBottomAction(this@ChatFragment, it, messageViewModel)
                )
            }

        }

        messageViewModel.avatarUrl.observe(viewLifecycleOwner) {
            // avatarUrl carries markers. "null" shows the placeholder and "group" the group icon.
            // A "STORAGE" prefix is stripped to a local path ("STORAGE/a.jpg" loads "/a.jpg"),
            // "https" URLs load as is, and anything else is treated as a path on the chat host.
            if (it == "null") Glide.with(binding.root)
                .load(R.drawable.contact_placeholder)
                .centerCrop()
                .into(binding.includedBaseMessengerToolbar.image)
            else if (it == "group") {
                Glide.with(binding.root)
                    .load(R.drawable.ic_group)
                    .centerCrop()
                    .into(binding.includedBaseMessengerToolbar.image)
            } else {
                if (it != null && it.startsWith("STORAGE")) {
                    Glide.with(binding.root)
                        .load(messageViewModel.avatarUrl.value?.substringAfter("STORAGE"))
                        .centerCrop()
                        .placeholder(R.drawable.contact_placeholder)
                        .into(binding.includedBaseMessengerToolbar.image)
                } else if (messageViewModel.avatarUrl.value?.startsWith("https") == true) {
                    // Both Glide caches are skipped, so an avatar replaced under the same URL is
                    // fetched again.
                    Glide.with(binding.root)
                        .load(messageViewModel.avatarUrl.value.toString())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .centerCrop()
                        .into(binding.includedBaseMessengerToolbar.image)
                } else Glide.with(binding.root)
                    .load("https://chat-host.example/${messageViewModel.avatarUrl.value}")
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(binding.includedBaseMessengerToolbar.image)
            }
        }

        messageViewModel.groupDescription.observe(viewLifecycleOwner) {
            binding.includedBaseMessengerToolbar.title.text = messageViewModel.groupDescription.value
        }

        messageViewModel.getUserPresence.observe(viewLifecycleOwner, userPresenceObserver(messageViewModel, this))

        messageViewModel.allUserStream.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.includedBaseMessengerToolbar.status.text =
                    "${it.size} ${getString(R.string.number_of_users_group)}"
                // Forwards the member list to userStream after showing its size in the toolbar.
                messageViewModel.userStream.postValue(it)
            }
        }

        messageViewModel.sendVoiceMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                val newMessagesList = mutableListOf<MessageItem>()
                // The recorded file's uri is joined to the chat host and sent as the message text,
                // privately to userId or to the stream named by groupName.
                if(messageViewModel.groupName.value=="null") {
                    messageViewModel.sendMessages(
                        "private",
                        "[${messageViewModel.userId.value}]",
                        "https://chat-host.example${it.uri}",
                        ""
                    )
                } else {
                    messageViewModel.sendMessages(
                        "stream",
                        messageViewModel.groupName.value.toString(),
                        "https://chat-host.example${it.uri}",
                        messageViewModel.groupName.value.toString()
                    )
                }
                // Local "progress" placeholder. The server's "message" echo replaces it at 209
                // when its content equals this URL.
                val newItemSend = MessageItem(
                    id = messageViewModel.userId.value!!,
                    content = "https://chat-host.example${it.uri}",
                    senderId = encryptedPrefs.messengerId!!,
                    flags = listOf("progress"),
                    timestamp = (System.currentTimeMillis() / 1000).toInt(),
                )
                var messagesList = messageViewModel.messages.value
                // The placeholder is added only when messages already holds a list.
                if(messagesList!=null) {
                    messagesList.forEach { newMessagesList.add(it) }
                    newMessagesList.add(newItemSend)
                    messageViewModel.messages.value = newMessagesList
                }
                // Clearing the value stops the same recording from being sent again when the
                // observer is re-attached.
                messageViewModel.sendVoiceMessage.postValue(null)
            }
        }
    }

}
