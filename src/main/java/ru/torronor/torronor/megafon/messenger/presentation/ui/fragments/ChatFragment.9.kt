package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.data.models.messages.upload_file.UploadFile
import ru.torronor.torronor.megafon.messenger.data.models.user_presence.UserPresence
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chats_adapter.ChatAdapter
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

// This file is an excerpt of the ChatFragment class. It holds the private helper
// functions that apply live data updates to the chat toolbar, the message list,
// the avatar and the sender state. The rest of the class is declared elsewhere.
//
// Members used here but declared in other parts:
//   val binding: FragmentChatBinding
class ChatFragment() : Fragment() {

    private val messageId = mutableListOf<Int>()
    private val messageNotReadId = mutableListOf<Int>()
    var senderId: Int = 0

    private lateinit var chatAdapter: ChatAdapter
    private lateinit var messageViewModel: MessageViewModel

    private lateinit var encryptedPrefs: EncryptedPrefs

    private fun handleMessageList(fragment: ChatFragment, list: List<MessageItem>) {
        fragment.chatAdapter.submitList(list)
        list.forEach { messageItem ->
            if (messageItem.flags != listOf("read")) {
                if (fragment.encryptedPrefs.messengerId != messageItem.senderId) {
                    fragment.messageId.add(messageItem.id)
                    // When several senders have unread messages, the last one in the list wins.
                    fragment.senderId = messageItem.senderId
                } else {
                    fragment.messageNotReadId.add(messageItem.id)
                }
            }
        }
        if (fragment.messageId.isNotEmpty()) {
            fragment.messageViewModel.updateFlag2(
                fragment.messageId.toString(),
                fragment.senderId
            )
        }
    }
    private fun updateToolbarAvatar(fragment: ChatFragment, viewModel: MessageViewModel, s: String?) {
        // Only the literal text "null" selects the placeholder. A real null s goes through the
        // avatar branch.
        if (s != "null") {
            if (s == "group") {
                Glide.with(fragment.binding.root)
                    .load(R.drawable.ic_group)
                    .centerCrop()
                    .into(fragment.binding.includedToolbar.image)
            } else {
                // A value that already starts with "https" is loaded as is. Any other value is
                // treated as a path on the chat host.
                if (viewModel.avatarUrl.value?.startsWith("https") == true) {
                    Glide.with(fragment.binding.root)
                        .load(viewModel.avatarUrl.value.toString())
                        .centerCrop()
                        .into(fragment.binding.includedToolbar.image)
                } else {
                    Glide.with(fragment.binding.root)
                        .load("https://chat-host.example/${viewModel.avatarUrl.value}")
                        .centerCrop()
                        .into(fragment.binding.includedToolbar.image)
                }
            }
        } else {
            Glide.with(fragment.binding.root)
                .load(R.drawable.contact_placeholder)
                .centerCrop()
                .into(fragment.binding.includedToolbar.image)
        }
    }

    private fun updateToolbarDescription(fragment: ChatFragment, viewModel: MessageViewModel, s: String?) {
        fragment.binding.includedToolbar.title.text = viewModel.groupDescription.value
    }

    private fun updatePresence(fragment: ChatFragment, presence: UserPresence?) {
        if (presence != null) {
            val currentTimeStamp = System.currentTimeMillis()
            // The timestamp is in seconds and is scaled to milliseconds. A null timestamp throws
            // at the !! on the next line.
            val timestamp = presence.presence.aggregated.timestamp?.toLong()?.times(1000)
            val diff: Long = currentTimeStamp - timestamp!!
            // Each unit is truncated by integer division. For example, 90 minutes ago gives
            // 5,400,000 ms, then 5400 s, 90 min, 1 h and 0 days, so the hour text shows 1.
            val seconds = diff / 1000
            val minutes = seconds / 60
            val hours = minutes / 60
            val days = hours / 24

            if (days > 0) {
                if (days.toString() == "1") {
                    fragment.binding.includedToolbar.status.text =
                        fragment.getString(R.string.status_user_login_messenger_day, days)
                } else {
                    fragment.binding.includedToolbar.status.text =
                        fragment.getString(R.string.status_user_login_messenger_days, days)
                }
            } else {
                if (hours > 0) {
                    fragment.binding.includedToolbar.status.text =
                        fragment.getString(R.string.status_user_login_messenger_hour, hours)
                } else {
                    if (minutes > 0) {
                        fragment.binding.includedToolbar.status.text =
                            fragment.getString(R.string.status_user_login_messenger_min, minutes)
                    } else {
                        // Anything under one full minute counts as online.
                        fragment.binding.includedToolbar.status.text =
                            fragment.getString(R.string.status_user_login_messenger_online)
                    }
                }
            }
        } else {
            fragment.binding.includedToolbar.status.text =
                fragment.getString(R.string.status_user_login_messenger_offline)
        }
    }

    private fun updateGroupMembers(fragment: ChatFragment, viewModel: MessageViewModel, list: List<GroupMember>?) {
        // A null list leaves the status text unchanged.
        if (list != null) {
            fragment.binding.includedToolbar.status.text =
                "${list.size} ${fragment.getString(R.string.number_of_users_group)}"
            viewModel.userStream.postValue(list)
        }
    }

    private fun sendUploadedFile(fragment: ChatFragment, viewModel: MessageViewModel, existingList: MutableList<MessageItem>, file: UploadFile?) {
        if (file != null) {
            // A group name of "null" text marks a private chat, and the recipient is sent as a
            // one-element array such as "[42]".
            if (fragment.messageViewModel.groupName.value == "null") {
                fragment.messageViewModel.sendMessages(
                    "private",
                    "[${fragment.messageViewModel.userId.value}]",
                    "https://chat-host.example${file.uri}",
                    ""
                )
            } else {

                fragment.messageViewModel.sendMessages(
                    "stream", fragment.messageViewModel.groupName.value.toString(),
                    "https://chat-host.example${file.uri}",
                    fragment.messageViewModel.groupName.value.toString()
                )
            }
            // This local item is flagged "progress" so the file appears in the list before the
            // server echoes it back.
            val item: MessageItem = MessageItem(
                fragment.messageViewModel.userId.value!!,
                "https://chat-host.example${file.uri}",
                fragment.encryptedPrefs.messengerId!!,
                listOf("progress"),
                0
            )
            // If messages is still null, existingList and messages are left untouched.
            fragment.messageViewModel.messages.value?.let { messages ->
                messages.forEach { messageItem ->
                    existingList.add(messageItem)
                }
                existingList.add(item)
                fragment.messageViewModel.messages.value = existingList
            }
            // Posting null means a later delivery of this value skips the send, because a null
            // file is ignored above.
            viewModel.uploadFile.postValue(null)
        }
    }

    private fun handleStatus(status: ReqStatus?) {
        when (status) {
            ReqStatus.FINISHED -> {

            }
            ReqStatus.IN_PROCESS -> {

            }
            else -> {

            }
        }
    }

    companion object

}
