package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.messenger.utils.MessengerUtils
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ChatFragment : Fragment() {

    lateinit var messageViewModel: MessageViewModel
    private lateinit var encryptedPrefs: EncryptedPrefs
    private val permissionHelper = PermissionHelper(this)

    @SuppressLint("DiscouragedApi", "RestrictedApi", "UseCompatLoadingForDrawables")
    private fun setupClickListener() {
        // Shared by both arrow listeners, so it holds the 0-based position in searchMessages
        // across clicks. It stays within 0..lastIndex and is never reset here when the search list
        // changes.
        var searchItemCounter = 0

        binding.arrowUp.setOnClickListener {
            messageViewModel.searchMessages.value?.let { list ->
                if (list.isNotEmpty() && searchItemCounter < list.lastIndex) {
                    searchItemCounter++
                    val getItem = list[searchItemCounter]

                    val index =
                        chatAdapter.currentList.indexOfFirst { messageItem -> messageItem.id == getItem.id }

                    // Shown 1-based, so counter 2 displays as 3.
                    messageViewModel.searchCounter.value = searchItemCounter + 1

                    binding.recyclerView.smoothScrollToPosition(index)
                }
            }
        }
        binding.arrowDown.setOnClickListener {
            messageViewModel.searchMessages.value?.let { list ->
                if (list.isNotEmpty() && searchItemCounter > 0) {
                    searchItemCounter -= 1
                    val getItem = list[searchItemCounter]

                    val index =
                        chatAdapter.currentList.indexOfFirst { messageItem -> messageItem.id == getItem.id }

                    messageViewModel.searchCounter.value = searchItemCounter + 1

                    binding.recyclerView.smoothScrollToPosition(index)
                }
            }
        }
        binding.recyclerView.addOnScrollListener(
            MessengerUtils.btnOnScrollListener { _, isVisible ->
                binding.btnScrollToBottom.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        )
        // The clear runs while editTextWatcher is still attached, and setText("") runs after
        // defaultTextWatcher is attached. The visibility lines below run afterwards and override
        // what either watcher set.
        binding.cancelEditMessage.setOnClickListener {
            binding.messageEdit.text.clear()
            binding.messageEdit.removeTextChangedListener(editTextWatcher)
            binding.messageEdit.addTextChangedListener(defaultTextWatcher)
            binding.messageEdit.setText("")
            binding.containerAnswerMessage.visibility = View.GONE
            binding.containerEditMessage.visibility = View.GONE
            binding.editKeyboard.visibility = View.GONE
            binding.attachFile.visibility =
                if (messageViewModel.isLife().value == true) View.VISIBLE else View.GONE
            binding.stickers.visibility =
                if (messageViewModel.isLife().value == true) View.VISIBLE else View.GONE
            binding.voiceMessage.visibility =
                if (messageViewModel.isLife().value == true) View.VISIBLE else View.GONE
            isAvailableForMessengerPayment()
        }
        // Removing editTextWatcher first means only defaultTextWatcher drives the attach and
        // sticker buttons after setup.
        binding.messageEdit.removeTextChangedListener(editTextWatcher)
        binding.messageEdit.addTextChangedListener(defaultTextWatcher)
        binding.addContactLayout.setOnClickListener {
            binding.addContactContainer.visibility = View.GONE
            val intent = Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT)
            // Builds a "tel:" URI from numberUser. FORCE_CREATE opens the create form even when a
            // contact matches.
            val uri: Uri = Uri.parse("tel:${messageViewModel.numberUser.value}")
            intent.data = uri
            intent.putExtra(ContactsContract.Intents.FORCE_CREATE, true)
            startActivityForResult(intent, 123)
        }
    }

    private val editTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            binding.attachFile.isVisible = charSequence.isEmpty()
            binding.stickers.isVisible = charSequence.isEmpty()
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    private val defaultTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        // Every edit in normal mode shows both buttons and strips formatting from the input.
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            binding.attachFile.isVisible = true
            binding.stickers.isVisible = true

            binding.messageEdit.resetFormatting()
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    private fun fullScreenFragment(messageItem: MessageItem) {
        // On M and below this does nothing, so no viewer opens.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // Requests storage permission only when a rationale should be shown; otherwise it
            // navigates straight away.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE))
            //request for the permission
                permissionHelper.requestPermission(    //Request for permission
                    Manifest.permission.READ_EXTERNAL_STORAGE,    //permission to request
                    getString(R.string.make_storage_request_description)    //Text to be shown to the user in description
                )
            else
                findNavController().navigate(
                    ChatFragmentDirections.actionChatFragmentToFullScreenVideoFragment(
                        "${messageItem.content}\$${messageItem.timestamp}"
                    )
                )
        }
    }

    private fun sendSMS() {
        with(binding) {
            val ll: MutableList<MessageItem> = mutableListOf()
            messageViewModel.sendMessageSms(
                messageViewModel.numberUser.value.toString(),
                messageEdit.text.toString()
            )
            // The local copy is marked with a "#SMS#" prefix and "progress" status. The timestamp
            // is in seconds, so 5000 ms becomes 5.
            val messageItem = MessageItem(
                senderId = messageViewModel.userId.value!!,
                content = "#SMS#" + messageEdit.text.toString(),
                userId = encryptedPrefs.messengerId!!,
                status = listOf("progress"),
                timestamp = (System.currentTimeMillis() / 1000).toInt()
            )

            // When userId is 0, the view model's messages are left unchanged.
            if (messageViewModel.userId.value != 0) {
                messageViewModel.messages.value?.forEach {
                    ll.add(it)
                }
                ll.add(messageItem)

                messageViewModel.messages.value = ll
            } else {
                chatAdapter.currentList.forEach {
                    ll.add(it)
                }
                ll.add(messageItem)
            }
            chatAdapter.submitList(MessengerUtils.messagesHeader(listOf(messageItem) as MutableList<MessageItem>))
            // Scrolling past the end lands on the last item.
            recyclerView.smoothScrollToPosition(chatAdapter.currentList.size + 1)

            messageEdit.text.clear()
        }
    }

    internal fun showMenuForSendSMS() {
        val menuBuilder = PopupMenu(requireContext(), binding.sendKeyboard)
        menuBuilder.menuInflater.inflate(R.menu.menu_send_sms, menuBuilder.menu)
        menuBuilder.apply {
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.sms -> sendSMS()
                }
                // Returning false reports the click as not consumed.
                false
            }
            // setForceShowIcon exists only from API 29 (Q).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                setForceShowIcon(true)
            show()
        }
    }

    private fun reSendMessage(messageItem: MessageItem) {
        // The stored unsent copy is found by content plus timestamp and deleted before resending.
        messageViewModel.deleteNotSentMessage(messageItem.content, messageItem.timestamp)

        var messageItemToAdd: MessageItem? = null
        val messages: MutableList<MessageItem> = mutableListOf()

        // groupName is compared with the text "null", so a private chat is detected by that
        // string. A private chat targets "[userId]", while a stream uses the group name as both
        // target and topic.
        if (messageViewModel.groupName.value == "null") {
            messageViewModel.sendMessages(
                "private",
                "[${messageViewModel.userId.value}]",
                messageItem.content,
                ""
            )
        } else {
            messageViewModel.sendMessages(
                "stream",
                messageViewModel.groupName.value.toString(),
                messageItem.content,
                messageViewModel.groupName.value.toString()
            )
        }

        messageItemToAdd = MessageItem(
            senderId = messageViewModel.userId.value!!,
            content = messageItem.content,
            userId = encryptedPrefs.messengerId!!,
            status = listOf("progress"),
            timestamp = (System.currentTimeMillis() / 1000).toInt()
        )

        val currentMessages = messageViewModel.messages.value
        // With no messages loaded, nothing is added locally; the resend above still happens.
        if (currentMessages != null) {
            currentMessages.forEach {
                // Entries with the old content and timestamp are dropped. The new copy with a
                // fresh timestamp is then appended at the end.
                if (it.content == messageItem.content && it.timestamp == messageItem.timestamp)
                    messages.remove(it)
                else
                    messages.add(it)
            }
            messages.add(messageItemToAdd)
            messageViewModel.messages.value = messages
        }

        binding.recyclerView.smoothScrollToPosition(chatAdapter.currentList.size + 1)
    }

    @SuppressLint("RestrictedApi", "VisibleForTests")
    private fun editeMessage(messageItem: MessageItem) {
        // Collapses and clears the search before editing, so the search bar and the edit bar don't
        // overlap.
        binding.includedBaseMessengerToolbar.search.let { searchView ->
            searchView.clearFocus()
            searchView.setQuery("", false)
            searchView.isIconified = true
        }

        editText(messageItem.id, messageItem.content, messageItem.timestamp)
        binding.containerEditMessage.visibility =
            if (messageViewModel.isLife().value == true) View.VISIBLE else View.GONE

        // For a reply, only the text after "#ANSWER:" is edited. For example, "ID:5#ANSWER:hi"
        // shows "hi".
        if (messageItem.content.contains("ID:") && messageItem.content.contains("#ANSWER:"))
            binding.textMessage.setText(messageItem.content.substringAfter("#ANSWER:"))
        else
            binding.textMessage.setText(messageItem.content)
    }
}
