package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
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
 * Covers deprecated calls such as toggleSoftInput.
 */
@Suppress("DEPRECATION")
class ChatFragment : Fragment() {

    internal lateinit var messageViewModel: MessageViewModel

    private lateinit var chatAdapter: ChatAdapter
    private lateinit var encryptedPrefs: EncryptedPrefs

    private fun sendMessage() {
        val newList = mutableListOf<MessageItem>()

        // The text is captured before the field is cleared at the end, so the clear must stay
        // last.
        val sendText = binding.messageEdit.text.toString()

        // A group name equal to the literal string "null" selects a private message; any other
        // value sends to the stream with that name.
        if (messageViewModel.groupName.value == "null") {
            // The recipient goes as a bracketed single id, e.g. userId 42 gives "[42]".
            messageViewModel.sendMessages("private", "[${messageViewModel.userId.value}]", sendText, "")
        } else {
            val name = messageViewModel.groupName.value.toString()
            // The group name is passed in both the target and last positions.
            messageViewModel.sendMessages("stream", name, sendText, messageViewModel.groupName.value.toString())
        }

        // Placeholder shown in "progress" state until the server confirms the message
        val item = MessageItem(
            messageViewModel.userId.value!!.toInt(),
            sendText,
            encryptedPrefs.messengerId!!,
            listOf("progress"),
            System.currentTimeMillis().div(1000).toInt()
        )

        // If the list is still null, no placeholder is added and the sent message does not appear
        // locally until it is reloaded.
        val messages = messageViewModel.messages.value
        if (messages != null) {
            for (message in messages) {
                newList.add(message)
            }
            // The placeholder goes at the end of a new list, which is then assigned to the
            // LiveData; the existing list is not mutated.
            newList.add(item)
            messageViewModel.messages.value = newList
        }

        binding.recyclerView.smoothScrollToPosition(chatAdapter.currentList.size + 1)
        binding.messageEdit.text.clear()
    }
    /**
     * This suppression applies to sendSMS.
     */
    @SuppressLint("NewApi")

    private fun sendSMS() {
        val newList = mutableListOf<MessageItem>()

        val sendText = binding.messageEdit.text.toString()

        // numberUser is converted with toString(), so a null number is sent as the text "null".
        messageViewModel.sendMessageSms(messageViewModel.numberUser.value.toString(), sendText)

        // Only this local placeholder carries the "#SMS#" prefix; the text sent over SMS has none.
        val item = MessageItem(
            messageViewModel.userId.value!!.toInt(),
            "#SMS#$sendText",
            encryptedPrefs.messengerId!!,
            listOf("progress"),
            System.currentTimeMillis().div(1000).toInt()
        )

        if (messageViewModel.userId.value != 0) {
            val messages = messageViewModel.messages.value
            if (messages != null) {
                for (message in messages) {
                    newList.add(message)
                }
            }
            newList.add(item)
            messageViewModel.messages.value = newList
        } else {
            for (itemAdapter in chatAdapter.currentList) {
                newList.add(itemAdapter)
            }
            newList.add(item)
        }

        binding.recyclerView.smoothScrollToPosition(chatAdapter.currentList.size + 1)
        binding.messageEdit.text.clear()
    }



    fun showKeyboard(mEtSearch: EditText,context: Context) {

        // Focus is requested first so the soft keyboard opens for this field.
        mEtSearch.requestFocus()

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    private fun showMenuForSendSMS() {
        val popupMenu = PopupMenu(requireContext(), binding.sendKeyboard)

        popupMenu.menuInflater.inflate(R.menu.menu_send_sms, popupMenu.menu)

        popupMenu.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.sms) sendSMS()
            // Returning false leaves the click unreported as consumed.
            false
        }
        // setForceShowIcon exists only from API 29 (Q), so older devices show the menu without
        // icons.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            popupMenu.setForceShowIcon(true)
        }
        popupMenu.show()
    }

    private fun showMenuForCopyMessage(
        content: String,
        pActivity: Activity
    ) {
        val rootView: View =
            pActivity.window.decorView.findViewById(android.R.id.content)
        // A 1x1 transparent view is added to the content root as the popup anchor, so the menu
        // opens near a fixed point (300, 900 px) instead of beside the pressed message.
        val fakeAnchorView = View(context)
        fakeAnchorView.layoutParams = ViewGroup.LayoutParams(1, 1)
        fakeAnchorView.setBackgroundColor(Color.TRANSPARENT)
        (rootView as ViewGroup).addView(fakeAnchorView)
        val x = 300
        val y = 900
        fakeAnchorView.x = x.toFloat()
        fakeAnchorView.y = y.toFloat()
        val popupMenu = PopupMenu(requireContext(), fakeAnchorView)

        popupMenu.menuInflater.inflate(R.menu.menu_copy_message, popupMenu.menu)

        popupMenu.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.copy_message) {
                val clipboardManager = ContextCompat.getSystemService(
                    requireContext(),
                    ClipboardManager::class.java
                )

                // Copies the content as plain text labelled "Copied Text" and then confirms with a
                // short toast.
                clipboardManager!!.setPrimaryClip(ClipData.newPlainText("Copied Text", content))

                Toast.makeText(requireContext(), getString(R.string.copy_message), Toast.LENGTH_SHORT).show()
            }
            false
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            popupMenu.setForceShowIcon(true)
        }
        popupMenu.show()
    }

    private fun showMenuForDeleteMessage(
        id: Int,
        pActivity: Activity
    ) {
        val rootView: View =
            pActivity.window.decorView.findViewById(android.R.id.content)
        val fakeAnchorView = View(context)
        fakeAnchorView.layoutParams = ViewGroup.LayoutParams(1, 1)
        fakeAnchorView.setBackgroundColor(Color.TRANSPARENT)
        (rootView as ViewGroup).addView(fakeAnchorView)
        val x = 300
        val y = 900
        fakeAnchorView.x = x.toFloat()
        fakeAnchorView.y = y.toFloat()
        val popupMenu = PopupMenu(requireContext(), fakeAnchorView)

        popupMenu.menuInflater.inflate(R.menu.menu_delete_message, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.delete_message -> {
                    messageViewModel.deleteMessage(id,"")
                }
            }
            false
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            popupMenu.setForceShowIcon(true)
        }
        popupMenu.show()
    }

    private fun showMenuForMessage(
        id: Int,
        content: String,
        pActivity: Activity,
        isChange: Boolean
    ) {
        val rootView: View =
            pActivity.window.decorView.findViewById(android.R.id.content)
        val fakeAnchorView = View(context)
        fakeAnchorView.layoutParams = ViewGroup.LayoutParams(1, 1)
        fakeAnchorView.setBackgroundColor(Color.TRANSPARENT)
        (rootView as ViewGroup).addView(fakeAnchorView)
        val x = 300
        val y = 900
        fakeAnchorView.x = x.toFloat()
        fakeAnchorView.y = y.toFloat()
        val popupMenu = PopupMenu(requireContext(), fakeAnchorView)

        popupMenu.menuInflater.inflate(R.menu.menu_message, popupMenu.menu)
        // Edit and delete are offered only when isChange is true; copy is always shown.
        popupMenu.menu.findItem(R.id.delete_message).isVisible = isChange
        popupMenu.menu.findItem(R.id.edit_message).isVisible = isChange

        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.copy_message -> {
                    val clipboardManager = ContextCompat.getSystemService(
                        requireContext(),
                        ClipboardManager::class.java
                    )

                    clipboardManager!!.setPrimaryClip(ClipData.newPlainText("Copied Text", content))

                    Toast.makeText(requireContext(), getString(R.string.copy_message), Toast.LENGTH_SHORT).show()

                }
                R.id.edit_message -> {
                    // Editing also reveals the edit container and fills it with the current
                    // content.
                    editText(id, content)
                    binding.containerEditMessage.visibility = View.VISIBLE
                    binding.textMessage.setText(content)
                }
                R.id.delete_message -> {
                    messageViewModel.deleteMessage(id,"")
                }
            }
            false
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            popupMenu.setForceShowIcon(true)
        }
        popupMenu.show()
    }

    private fun showMenuForContactMessage(
        number: String,
        pActivity: Activity
    ) {
        val rootView: View =
            pActivity.window.decorView.findViewById(android.R.id.content)
        val fakeAnchorView = View(context)
        fakeAnchorView.layoutParams = ViewGroup.LayoutParams(1, 1)
        fakeAnchorView.setBackgroundColor(Color.TRANSPARENT)
        (rootView as ViewGroup).addView(fakeAnchorView)
        val x = 300
        val y = 900
        fakeAnchorView.x = x.toFloat()
        fakeAnchorView.y = y.toFloat()
        val popupMenu = PopupMenu(requireContext(), fakeAnchorView)

        popupMenu.menuInflater.inflate(R.menu.menu_contact_message, popupMenu.menu)
        // Unlike the other menus, the listener's return value comes from onContactMenuItemClicked.
        popupMenu.setOnMenuItemClickListener { item ->
            onContactMenuItemClicked(
                number,
                item
            )
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            popupMenu.setForceShowIcon(true)
        }
        popupMenu.show()
    }
}
