package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chats_adapter.ChatAdapter
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/**
 * Chat screen with long-press popup menus for contact and unsent messages. Every popup action
 * returns false, so clicks are never reported as consumed.
 */
class ChatFragment : Fragment() {
    private lateinit var chatAdapter: ChatAdapter
    lateinit var messageViewModel: MessageViewModel
    private lateinit var encryptedPrefs: EncryptedPrefs

    /**
     * Contact actions from a menu item; the fragment is passed in rather than taken from this. Ids
     * other than the three handled do nothing.
     */
    private fun handleContactMenuItem(
        fragment: ChatFragment,
        number: String,
        menuItem: MenuItem
    ): Boolean {
        when (menuItem.itemId) {
            R.id.add_contact -> {
                val intent = Intent(
                    ContactsContract.Intents.SHOW_OR_CREATE_CONTACT,
                    Uri.parse("tel:$number")
                )
                // With SHOW_OR_CREATE_CONTACT, this extra goes straight to creating a contact when
                // no match exists, instead of first asking the user.
                intent.putExtra("com.android.contacts.action.FORCE_CREATE", true)
                fragment.startActivity(intent)
            }

            R.id.call -> {
                val phone = number
                // ACTION_DIAL only fills in the dialer, so no call is placed without the user and
                // no call permission is needed.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.setData(Uri.parse("tel:$phone"))
                fragment.startActivity(intent)
            }

            R.id.copy_number -> {
                val clipboard =
                    ContextCompat.getSystemService(
                        fragment.requireContext(),
                        ClipboardManager::class.java
                    ) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", number)
                clipboard.setPrimaryClip(clip)
                val copyNumber = fragment.getString(R.string.copy_number)
                Toast.makeText(
                    fragment.requireContext(),
                    copyNumber,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
        return false
    }

    @SuppressLint("RestrictedApi")
    private fun showMenuForMyContactMessage(
        messageID: Int,
        number: String,
        activity: Activity,
        isChangeMessage: Boolean
    ) {
        // Anchor for the popup, added to the activity's content root at fixed coordinates (300,
        // 900). The menu appears there whichever message was tapped.
        val rootView =
            activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // Invisible 1x1 view used as the popup menu's anchor
        val view = View(context)
        val layoutParams = ViewGroup.LayoutParams(1, 1)
        view.layoutParams = layoutParams
        view.setBackgroundColor(Color.TRANSPARENT)
        rootView.addView(view)
        view.x = 300f
        view.y = 900f

        val popup = PopupMenu(requireContext(), view)
        popup.menuInflater.inflate(
            R.menu.menu_my_contact_message,
            popup.menu
        )

        val deleteMessage = popup.menu.findItem(R.id.delete_message)
        // Delete is offered only when isChangeMessage is true; the contact actions are always
        // present.
        deleteMessage.isVisible = isChangeMessage

        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.delete_message -> {
                    messageViewModel.deleteMessage(messageID, "")
                }

                R.id.add_contact -> {
                    val intent = Intent(
                        ContactsContract.Intents.SHOW_OR_CREATE_CONTACT,
                        Uri.parse("tel:$number")
                    )
                    intent.putExtra("com.android.contacts.action.FORCE_CREATE", true)
                    startActivity(intent)
                }

                R.id.call -> {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.setData(Uri.parse("tel:$number"))
                    startActivity(intent)
                }

                R.id.copy_number -> {
                    val clipboard =
                        ContextCompat.getSystemService(
                            requireContext(),
                            ClipboardManager::class.java
                        ) as ClipboardManager
                    val clip = ClipData.newPlainText("Copied Text", number)
                    clipboard.setPrimaryClip(clip)
                    val copyNumber = getString(R.string.copy_number)
                    Toast.makeText(
                        requireContext(),
                        copyNumber,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            false
        }

        // Icons are forced visible only on API 29 and above; older versions keep the default menu
        // look.
        if (Build.VERSION.SDK_INT >= 29) {
            popup.setForceShowIcon(true)
        }
        popup.show()
    }

    /**
     * Menu for a message that failed to send, identified only by its content and timestamp.
     */
    @SuppressLint("RestrictedApi")
    private fun showMenuForErrorMessage(
        content: String,
        timestamp: Int,
        activity: Activity
    ) {
        val rootView =
            activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // Invisible 1x1 view used as the popup menu's anchor
        val view = View(context)
        val layoutParams = ViewGroup.LayoutParams(1, 1)
        view.layoutParams = layoutParams
        view.setBackgroundColor(Color.TRANSPARENT)
        rootView.addView(view)
        view.x = 300f
        view.y = 900f

        val popup = PopupMenu(requireContext(), view)
        popup.menuInflater.inflate(R.menu.menu_error_message, popup.menu)
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.delete_message -> {
                    // Removes the stored unsent copy, then rebuilds the shown list from the
                    // adapter's current items. Every item with equal content and timestamp is left
                    // out, not only the tapped one.
                    messageViewModel.deleteNotSentMessage(content, timestamp)

                    val messages = mutableListOf<MessageItem>()
                    val list = chatAdapter.currentList
                    for (i in list) {
                        if (i.content == content && i.timestamp == timestamp) {
                            messages.remove(i)
                        } else {
                            messages.add(i)
                        }
                    }

                    messageViewModel.messages.value = messages
                }

                R.id.resend_message -> {
                    // The unsent copy is removed before resending, so a failed resend does not
                    // leave two copies behind.
                    messageViewModel.deleteNotSentMessage(content, timestamp)

                    val messagesList = mutableListOf<MessageItem>()

                    // A groupName of the text "null" marks a private chat, addressed to userId as
                    // "[id]". Any other value sends to the stream of that name, passed as both
                    // target and fourth argument.
                    if (messageViewModel.groupName.value == "null") {
                        messageViewModel.sendMessages(
                            "private",
                            "[${messageViewModel.userId.value}]",
                            content,
                            ""
                        )
                    } else {
                        messageViewModel.sendMessages(
                            "stream",
                            messageViewModel.groupName.value.toString(),
                            content,
                            messageViewModel.groupName.value.toString()
                        )
                    }

                    // Placeholder shown until the resend completes, tagged "progress". The
                    // timestamp is in whole seconds, e.g. 12_345_678 ms gives 12_345. Both !!
                    // throw if userId or the messenger id is null.
                    val tempMessage = MessageItem(
                        messageViewModel.userId.value!!, content, encryptedPrefs.getMessengerId()!!,
                        listOf("progress"),
                        (System.currentTimeMillis() / 1000).toInt()
                    )

                    // When messages has no value, no placeholder is added and the list is left
                    // unchanged, though the send above has already started.
                    val list = messageViewModel.messages.value
                    if (list != null) {
                        for (i in list) {
                            if (i.content == content && i.timestamp == timestamp) {
                                messagesList.remove(i)
                            } else {
                                messagesList.add(i)
                            }
                        }
                        messagesList.add(tempMessage)
                        messageViewModel.messages.value = messagesList
                    }

                    // Aims at the end of the list, where the placeholder was appended.
                    binding.recyclerView.smoothScrollToPosition(
                        chatAdapter.currentList.size + 1
                    )
                }
            }
            false
        }

        if (Build.VERSION.SDK_INT >= 29) {
            popup.setForceShowIcon(true)
        }
        popup.show()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so this must run only while the view exists.
     * Observers stop with the view and are added again if the view is recreated.
     */
    private fun observeLiveData() {
        val mViewModel = messageViewModel

        mViewModel.isSendSMS.observe(viewLifecycleOwner) { isSendSms ->
            handleIsSendSms(
                mViewModel,
                this,
                isSendSms
            )
        }

        mViewModel.events.observe(viewLifecycleOwner) { events -> handleEvents(this, mViewModel, events) }

        mViewModel.sendMessageReqStatus.observe(viewLifecycleOwner) { status ->
            handleSendMessageStatus(
                this,
                status
            )
        }

        mViewModel.sendMessageError.observe(viewLifecycleOwner) { error ->
            handleSendMessageError(
                this,
                mViewModel,
                error
            )
        }

        mViewModel.sendMessageSmsReqStatus.observe(
            viewLifecycleOwner
        ) { status -> handleSendMessageSmsStatus(this, status) }

        mViewModel.sendMessageSmsError.observe(viewLifecycleOwner) { error ->
            handleSendMessageSmsError(this, mViewModel, error)
        }

        mViewModel.sendMessageSmsResult.observe(viewLifecycleOwner) { result ->
            handleSendMessageSmsResult(
                this,
                result
            )
        }

        mViewModel.userMessageReqStatus.observe(viewLifecycleOwner) { status ->
            handleUserMessageStatus(
                this, status
            )
        }

        mViewModel.userMessages.observe(viewLifecycleOwner) { messages ->
            handleUserMessages(
                this,
                mViewModel,
                messages
            )
        }

        mViewModel.userMessageError.observe(viewLifecycleOwner) { error ->
            handleUserMessageError(
                this,
                mViewModel,
                error
            )
        }

        mViewModel.deleteMessageReqStatus.observe(
            viewLifecycleOwner
        ) { status -> handleDeleteMessageStatus(mViewModel, this, status) }

        mViewModel.deleteMessageError.observe(viewLifecycleOwner) { error ->
            handleDeleteMessageError(
                this,
                mViewModel,
                error
            )
        }

        mViewModel.editMessageReqStatus.observe(viewLifecycleOwner) { status ->
            handleEditMessageStatus(
                mViewModel,
                this,
                status
            )
        }

        mViewModel.editMessageError.observe(viewLifecycleOwner) { error ->
            handleEditMessageError(
                this,
                mViewModel,
                error
            )
        }

        mViewModel.unsubscribeReqStatus.observe(viewLifecycleOwner) { status ->
            handleUnsubscribeStatus(
                this,
                status
            )
        }

        mViewModel.unsubscribeError.observe(viewLifecycleOwner) { error ->
            handleUnsubscribeError(
                this,
                mViewModel,
                error
            )
        }

        mViewModel.unsubscribeResult.observe(viewLifecycleOwner) { result ->
            handleUnsubscribeResult(
                this,
                result
            )
        }

        mViewModel.deleteUserFromStreamReqStatus.observe(
            viewLifecycleOwner
        ) { status -> handleDeleteUserFromStreamStatus(this, status) }

        mViewModel.deleteUserFromStreamError.observe(viewLifecycleOwner) { error ->
            handleDeleteUserFromStreamError(this, mViewModel, error)
        }

        mViewModel.deleteUserFromStreamResult.observe(
            viewLifecycleOwner,
            ::handleDeleteUserFromStreamResult
        )

        mViewModel.messages.observe(viewLifecycleOwner) { messages -> handleMessages(this, messages) }

        mViewModel.avatarUrl.observe(viewLifecycleOwner) { url ->
            handleAvatarUrl(
                this,
                mViewModel,
                url
            )
        }

        mViewModel.groupDescription.observe(viewLifecycleOwner) { description ->
            handleGroupDescription(
                this,
                mViewModel,
                description
            )
        }

        mViewModel.getUserPresence.observe(viewLifecycleOwner) { presence ->
            handleUserPresence(
                this,
                presence
            )
        }

        mViewModel.allUserStream.observe(viewLifecycleOwner) { streams ->
            handleAllUserStream(
                this,
                mViewModel,
                streams
            )
        }

        // One list per call, shared by all uploadFile emissions for this view, so URIs carry over
        // between emissions.
        val uriList = mutableListOf<Uri>()
        mViewModel.uploadFile.observe(viewLifecycleOwner) { uploadFile ->
            handleUploadFile(
                this,
                mViewModel,
                uriList,
                uploadFile
            )
        }
        mViewModel.uploadFileReqStatus.observe(
            viewLifecycleOwner,
            ::handleUploadFileStatus
        )
    }
}
