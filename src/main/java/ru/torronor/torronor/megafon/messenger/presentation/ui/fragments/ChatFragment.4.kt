package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.ContactsContract.Intents
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import okhttp3.Credentials
import ru.torronor.torronor.megafon.databinding.FragmentChatBinding
import ru.torronor.torronor.megafon.messenger.data.models.messages.ResultMessage
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chats_adapter.ChatAdapter
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ChatFragment : Fragment() {

    private var mgr: DownloadManager? = null
    private var lastDownload: Long = -1L
    lateinit var messageViewModel: MessageViewModel
    private lateinit var chatAdapter: ChatAdapter
    private lateinit var encryptedPrefs: EncryptedPrefs

    // Reloads either a private chat or a group chat, depending on the group name
    private fun reloadMessages(fragment: ChatFragment) {
        // A private chat is marked by groupName holding the text "null", not by a null value.
        if (fragment.messageViewModel.groupName.value == "null"){
            fragment.getMessages()
        }
        else {
            fragment.getMessagesGroup()
        }

    }

    // Scrolls to the end of the list when the layout shrinks, e.g. when the keyboard opens
    private fun onChatLayoutChange(
        binding: FragmentChatBinding,
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (bottom < oldBottom) {
            // Position itemCount lies one past the last item. The 100 ms delay lets the list
            // re-measure after the resize before scrolling.
            binding.recyclerView.postDelayed({ binding.recyclerView.smoothScrollToPosition(binding.recyclerView.adapter!!.itemCount) }, 100)
        }
    }

    private fun onCancelEditClick(
        binding: FragmentChatBinding,
        fragment: ChatFragment,
        it: View
    ) {
        binding.messageEdit.text.clear()
        binding.containerEditMessage.visibility = View.GONE
        binding.editKeyboard.visibility = View.GONE
        fragment.getBinding().messageEdit.addTextChangedListener(SetupClickWatcher(fragment))
    }

    private fun onAddContactClick(
        binding: FragmentChatBinding,
        fragment: ChatFragment,
        it: View
    ) {
        binding.addContactContainer.visibility = View.GONE
        val uri: Uri = Uri.parse("tel:${fragment.messageViewModel.numberUser.value}")
        val intent1: Intent = Intent(Intents.SHOW_OR_CREATE_CONTACT, uri)
        // Skips the confirmation prompt when no contact matches the number.
        intent1.putExtra(Intents.FORCE_CREATE, true)
        fragment.startActivity(intent1)
    }

    private fun editText(_id: Int, text: String) {
        val binding = getBinding()
        binding.messageEdit.setText(text)
        // Puts the cursor after the existing text.
        binding.messageEdit.setSelection(binding.messageEdit.length())
        binding.messageEdit.requestFocus()
        showKeyboard(binding.messageEdit, requireContext())
        binding.attachFile.visibility = View.GONE
        binding.stickers.visibility = View.GONE
        binding.editKeyboard.visibility = View.VISIBLE
        binding.voiceMessage.visibility = View.GONE
        binding.sendKeyboard.visibility = View.GONE
        binding.messageEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                val binding = getBinding()
                // While editing, sendKeyboard stays hidden in both branches, so editKeyboard is
                // the only way to submit.
                if(s?.length == 0) {
                    binding.attachFile.visibility = View.VISIBLE
                    binding.stickers.visibility = View.VISIBLE
                    binding.sendKeyboard.visibility = View.GONE
                    messageViewModel.isSendSMS.value = false
                }
                else {
                    binding.attachFile.visibility = View.GONE
                    binding.stickers.visibility = View.GONE
                    binding.sendKeyboard.visibility = View.GONE
                    messageViewModel.isSendSMS.value = false
                }
            }
        })
        binding.editKeyboard.setOnClickListener {
            val messageEdit = getBinding().messageEdit.text
            // Local copy of the edited message. It replaces the cached item on success without
            // refetching, so parts and reply are reset here.
            val data: MessageItem = MessageItem(
                id = _id,
                message = messageEdit.toString(),
                messenger = encryptedPrefs.messengerId!!,
                messageparts = listOf(),
                reply = 0,
                replytomessage = null,
                isIs_edited = 1
            )
            // A fresh list, so messages receives a new instance instead of the one it already
            // holds.
            val messageItems: MutableList<MessageItem> =
                arrayListOf()
            messageViewModel.editMessage(_id, messageEdit.toString())
            messageViewModel.editMessage.observe(viewLifecycleOwner) {
                val responseItem: ResultMessage? = it
                if (responseItem?.result == "success") {
                    val mes = messageViewModel.messages.value
                    if (mes != null) {
                        for (w in mes) {
                            messageItems.add(w)
                        }
                    }
                    // The edited id must be in messages. Otherwise indexOfFirst gives -1 and the
                    // next line throws IndexOutOfBoundsException.
                    val dataIndex: Int = messageItems.indexOfFirst { it.id == _id }
                    messageItems[dataIndex] = data
                    // Submitting emptyList first makes the adapter compare the rebuilt list
                    // against emptyList, not the old messages, so the edited row is redrawn.
                    chatAdapter.submitList(messageViewModel.emptyList)
                    messageViewModel.messages.value = messageItems
                    chatAdapter.submitList(messageViewModel.messages.value)
                }
            }
            binding.messageEdit.setText("")
            binding.containerEditMessage.visibility = View.GONE
            binding.editKeyboard.visibility = View.GONE
            binding.attachFile.visibility = View.VISIBLE
            binding.stickers.visibility = View.VISIBLE
            binding.voiceMessage.visibility = View.VISIBLE
            binding.messageEdit.addTextChangedListener(EditMessageWatcher(this))
        }
    }

    private fun startDownloadVideo(url: String, fileName: String) {
        // mgr must be set before a download starts, or this throws.
        val mgr = this.mgr!!
        // The later setAllowedOverRoaming(true) overrides the earlier false, so roaming is
        // allowed.
        val request = DownloadManager.Request(Uri.parse(url))
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setAllowedOverRoaming(false)
            .setTitle(fileName)
            .setDescription("File is downloading ... ")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)
        val login = "${encryptedPrefs.messengerLogin}@${encryptedPrefs.messengerDomain}"
        val pwd = encryptedPrefs.messengerPass
        // Sends HTTP Basic auth for "login@domain". A missing password falls back to "/".
        val credentials = Credentials.basic(login, pwd?:"/")
        request.addRequestHeader("Authorization", credentials)
        // Keeps the DownloadManager id of the latest request. It stays -1 until one is enqueued.
        lastDownload = mgr.enqueue(request)
    }

}
