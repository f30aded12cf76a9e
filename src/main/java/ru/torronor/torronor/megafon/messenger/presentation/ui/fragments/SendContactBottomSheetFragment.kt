/*
 * Shows the contact held in the activity-scoped MessageViewModel in a bottom sheet and, when its
 * button is tapped, sends that contact as a text message and appends a pending local copy to the
 * shared message list. onCreate fetches the view model and encrypted prefs. onViewCreated then
 * starts two observers tied to the view lifecycle. The contactInfo observer fills the views and
 * installs the send handler. That handler picks a private or stream send, appends the placeholder
 * and closes the sheet.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.databinding.FragmentSendContactBottomSheetBinding
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class SendContactBottomSheetFragment :
    BottomSheetDialogFragment() {
    private var _binding: FragmentSendContactBottomSheetBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * outside that window throws NullPointerException.
     */
    private val binding get(): FragmentSendContactBottomSheetBinding = _binding!!
    private lateinit var messageViewModel: MessageViewModel
    private lateinit var encryptedPrefs: EncryptedPrefs
    /**
     * Set by the getOwnUser observer, and becomes null when the observed user or its id is null.
     */
    private var senderId: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope shares the contact, chat target and message list with the screen that
        // opened this sheet.
        messageViewModel = ViewModelProvider(requireActivity()).get(MessageViewModel::class.java)
        encryptedPrefs = EncryptedPrefs.getInstance(App.application as Application)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSendContactBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListener()
        getOwnUser()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; the observers stop with viewLifecycleOwner, so none touch
        // the cleared binding.
        _binding = null
    }

    private fun getOwnUser(){
        messageViewModel.getOwnUser.observe(viewLifecycleOwner){ user->
            Log.d("TEG_GET_OWN_USER", "${user?.userId}")
            this.senderId = user?.userId
        }
    }

    private fun setupListener() {
        // Each new contact value rebinds the views and replaces the click listener, so a tap
        // always sends the latest contact held in it.
        messageViewModel.contactInfo.observe(viewLifecycleOwner) {
            binding.userName.text = it?.name
            binding.userNumber.text = it?.phone
            // Always shows the placeholder drawable, scaled to 100x100, never a real contact
            // photo.
            Glide.with(binding.root).asBitmap().override(100, 100)
                .load(R.drawable.contact_placeholder)
                .placeholder(R.drawable.contact_placeholder)
                .into(binding.userImage)
            binding.buttonSendContact.setOnClickListener {view->
                val realList = mutableListOf<MessageItem>()
                // For name Ann and phone 123 this gives "#CONTACTPer:AnnNUMBER:123"; a null
                // contact puts "null" in both slots.
                val text = "#CONTACTPer:" + it?.name + "NUMBER:" + it?.phone
                // A group name of "null" marks a private chat
                if (messageViewModel.groupName.value == "null") {
                    // The private target is the userId wrapped in brackets, e.g. 42 becomes
                    // "[42]", with an empty topic.
                    messageViewModel.sendMessages(
                        "private",
                        "[${messageViewModel.userId.value}]",
                        text,
                        ""
                    )
                }
                else {
                    // Stream sends use the group name both as the stream and as the topic.
                    messageViewModel.sendMessages("stream",
                        messageViewModel.groupName.value.toString(),
                        text,
                        messageViewModel.groupName.value.toString())
                }

                // Local placeholder message shown until the server confirms it
                val argument = MessageItem(
                    id = messageViewModel.userId.value!!.toInt(),
                    content = text,
                    senderId = encryptedPrefs.messengerId!!,
                    flags = listOf("progress"),
                    timestamp = 0
                )
                // Copies into a new list and assigns it, so observers see a new instance; nothing
                // is appended when the list is null.
                messageViewModel.messages.value?.let { messages ->
                    for (message in messages) {
                        realList.add(message)
                    }
                    realList.add(argument)
                    messageViewModel.messages.value = realList
                }
                // Closes the sheet right after queuing the send, without waiting for the server.
                dismiss()
            }

        }

    }
}
