package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.messenger.utils.MessengerUtils
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ChatFragment : Fragment() {

    private lateinit var encryptedPrefs: EncryptedPrefs

    private lateinit var messageViewModel: MessageViewModel

    private fun sendMessage(
        isPayment: Boolean = false,
        transactionId : String,
        status : String,
        paymentData: String? = null
        ) {
        val messageSend = arrayListOf<MessageItem>()
        // Keeps only the text after the "ANSWER:" marker, with leading newlines removed. Without
        // the marker, substringAfter returns the whole input.
        var text = binding.messageEdit.text.toString().substringAfter("ANSWER:").trimStart('\n')
        if (paymentData != null) {
            // A payment message replaces the typed text with the transfer label, the amount and
            // "TJS".
            text = "${getString(R.string.payment_transfer)} $paymentData TJS"
        }
        // A group name equal to the string "null" sends a private message to userId. Any other
        // value posts to that stream.
        if (messageViewModel.groupName.value == "null") {
            if (isPayment) {
                messageViewModel.sendMessages(
                    "private",
                    "[${messageViewModel.userId.value}]",
                    text,
                    "",
                    true,
                    transactionId,
                    status)
            } else {
                messageViewModel.sendMessages("private", "[${messageViewModel.userId.value}]", text, "")
            }
        } else {
            val nameGroup = messageViewModel.groupName.value.toString()
            messageViewModel.sendMessages("stream", nameGroup, text, messageViewModel.groupName.value.toString())
        }
        // Placeholder shown with a "progress" reaction until the server confirms the message
        val item = MessageItem(
            id = messageViewModel.userId.value!!,
            content = text,
            senderId = encryptedPrefs.getMessengerId()!!,
            reactions = listOf("progress"),
            timestamp = (System.currentTimeMillis() / 1000).toInt(),
            null
        )
        // The placeholder goes into a new list copied from the current one. When messages is null,
        // no placeholder is added.
        messageViewModel.messages.value?.let {
            for (element in it) {
                messageSend.add(element)
            }

            messageSend.add(item)
            messageViewModel.messages.value = messageSend
        }
        messageViewModel.isAnswer().postValue(false)
        binding.apply {
            recyclerView.smoothScrollToPosition(chatAdapter.currentList.size + 1)
            messageEdit.text.clear()
        }
    }

    private val editTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun afterTextChanged(p0: Editable?) {
            if (p0.toString().isNotEmpty()) {
                binding.apply {
                    // While the emoji pager is visible, the button visibility is left unchanged.
                    if (!viewPagerEmoji.isVisible) {
                        editKeyboard.visibility = LinearLayout.VISIBLE
                        voiceMessage.visibility = LinearLayout.INVISIBLE
                    }
                }
            }else{
                // An empty field hides the edit button.
                isTypeMessage()
                binding.editKeyboard.visibility = LinearLayout.GONE

            }
        }
    }

    private val defaultTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun afterTextChanged(p0: Editable?) {
            binding.apply {
                // A non-empty field shows the send button in place of the voice button. Clearing
                // it swaps them back.
                if (p0.toString().isNotEmpty()) {
                    sendKeyboard.visibility = LinearLayout.VISIBLE
                    voiceMessage.visibility = LinearLayout.GONE
                } else {
                    sendKeyboard.visibility = LinearLayout.GONE
                    voiceMessage.visibility = LinearLayout.VISIBLE
                }
            }
        }
    }

    private fun editText(id: Int, content: String, timestamp: Int) {
        // Prefix of a reply ("ID:...#ANSWER:") that is kept when the edited text is sent back
        var kay = ""
        // Example: "ID:5#ANSWER:hi" gives kay "ID:5#ANSWER:" and puts "hi" in the field. Without
        // both markers, kay stays empty.
        if (content.contains("ID:") && content.contains("#ANSWER:")) {
            kay = content.split("#ANSWER:")[0] + "#ANSWER:"
        }
        binding.apply {
            messageEdit.setText(content.substringAfter("#ANSWER:"))
            messageEdit.setSelection(messageEdit.length())
            messageEdit.requestFocus()
            MessengerUtils.showKeyboard(requireContext(), messageEdit)

            attachFile.visibility = LinearLayout.GONE
            stickers.visibility = LinearLayout.GONE
            editKeyboard.visibility = if(messageViewModel.isLife().value == true) LinearLayout.VISIBLE else LinearLayout.GONE
            voiceMessage.visibility = LinearLayout.GONE
            sendKeyboard.visibility = LinearLayout.GONE

            // Edit mode uses editTextWatcher so typing controls editKeyboard. The click handler
            // below restores defaultTextWatcher.
            messageEdit.removeTextChangedListener(defaultTextWatcher)
            messageEdit.addTextChangedListener(editTextWatcher)

            editKeyboard.setOnClickListener {
                val s = kay + binding.messageEdit.text
                // If the rebuilt text equals the shown message, no edit request is sent, but the
                // UI is still reset below.
                val isEquals = binding.textMessage.text.toString() == s
                if (!isEquals) {
                    val item = MessageItem(
                        id = id,
                        content = s,
                        senderId = encryptedPrefs.getMessengerId()!!,
                        reactions = listOf(),
                        timestamp = timestamp,
                        null,
                        isEdit = 1
                    )
                    val itemsSend = arrayListOf<MessageItem>()
                    messageViewModel.editMessage(id, s)
                    // When the edit result arrives, the list is rebuilt with the item of the same
                    // id replaced by the edited copy, then submitted as a new list.
                    messageViewModel.editMessage.observe(viewLifecycleOwner) {
                        chatAdapter.currentList.let { mutableList ->
                            for (i in mutableList.indices) {
                                val element = mutableList[i]
                                if (element.id == id) {
                                    itemsSend.add(item)
                                } else {
                                    itemsSend.add(element)
                                }
                            }
                            chatAdapter.submitList(itemsSend)
                        }
                    }
                }
                // These resets run on every click, whether or not an edit was sent.
                messageEdit.setText("")
                containerEditMessage.visibility = LinearLayout.GONE
                editKeyboard.visibility = LinearLayout.GONE
                attachFile.visibility = if(messageViewModel.isLife().value == true) LinearLayout.VISIBLE else LinearLayout.GONE
                stickers.visibility = if(messageViewModel.isLife().value == true) LinearLayout.VISIBLE else LinearLayout.GONE
                voiceMessage.visibility = if(messageViewModel.isLife().value == true) LinearLayout.VISIBLE else LinearLayout.GONE
                isAvailableForMessengerPayment()
                messageEdit.removeTextChangedListener(editTextWatcher)
                messageEdit.addTextChangedListener(defaultTextWatcher)
            }
        }
    }

    private fun replyToMessage(context: Context, id: Int, user: String, message: String) {
        binding.apply {
            messageEdit.requestFocus()
            MessengerUtils.showKeyboard(requireContext(), messageEdit)

            attachFile.visibility = LinearLayout.GONE
            editKeyboard.visibility = LinearLayout.GONE
            voiceMessage.visibility = LinearLayout.GONE
            sendKeyboard.visibility = LinearLayout.GONE

            sendKeyboard.setOnClickListener {
                if (!isEmpty(messageEdit) || messageEdit.text.isNotEmpty()) {
                    // Example: user "Ann" and id 7 give
                    // "[Ann]($path/#narrow/pm-with/7-Ann/near/7)". The text is this link, then the
                    // quoted message, then the typed reply.
                    val url = "[$user]($path/#narrow/pm-with/$id-$user/near/$id)"
                    val text = "$url\n```quote\n$message\n```\n${messageEdit.text}"
                    isTypeMessage()
                    // While isAnswer is true, the composed text is sent as an edit of message id
                    // instead of as a new private message.
                    if (messageViewModel.isAnswer().value == true) {
                        messageViewModel.editMessage(id, text)
                    } else {
                        messageViewModel.sendMessages(
                            "private",
                            "[${messageViewModel.userId.value}]",
                            text,
                            ""
                        )
                    }
                }
            }

        }
    }


}
