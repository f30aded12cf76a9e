/*
 * Shows the user's chats in a list and narrows it to those whose name or description contains the
 * text typed in the search field. onCreate takes MessageViewModel and HomeViewModel from the
 * activity, asks for the chat list only if none has been loaded, and builds the adapter with the
 * current user's "login@domain" id. onCreateView inflates the binding, then wires the text
 * watcher, back button and adapter callbacks, and observes selectChatList. Each emission becomes
 * the newest-first currentChatList that the filter reads. Adapter callbacks open ChatActivity,
 * toggle muting, or delete or leave a chat after a confirm dialog answers through the
 * "confirm_dialog_target" fragment result.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.databinding.FragmentSearchChatsBinding
import ru.torronor.torronor.megafon.messenger.data.NotificationPreferences
import ru.torronor.torronor.megafon.messenger.data.models.chat_list.ChatListInfo
import ru.torronor.torronor.megafon.messenger.presentation.ui.activities.ChatActivity
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chat_list.ChatsListAdapter
import ru.torronor.torronor.megafon.messenger.presentation.ui.dialogs.DialogWithAction
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class SearchChatsFragment : Fragment() {
    private var _binding: FragmentSearchChatsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is null outside that
     * span and the !! would throw.
     */
    private val binding get() = _binding!!
    private lateinit var gson: Gson
    private lateinit var chatsListAdapter: ChatsListAdapter
    private lateinit var messageViewModel: MessageViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var encryptedPrefs: EncryptedPrefs
    // Empty until the stored chats are read: a query typed before that matches nothing.
    private var currentChatList: List<ChatListInfo> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gson = Gson()
        val activity = requireActivity()
        // Activity scope makes these the same view model instances that other fragments of this
        // activity use, so an already loaded chatListResult is seen here.
        messageViewModel = ViewModelProvider(activity).get(MessageViewModel::class.java)
        homeViewModel = ViewModelProvider(activity).get(HomeViewModel::class.java)
        // Fetches only when no result exists yet, passing the wallet flag held by HomeViewModel.
        if(messageViewModel.chatListResult.value == null) {
            messageViewModel.getChatListReal(hasWallet = homeViewModel.hasWallet)
        }
        // These two calls run on every onCreate, whether or not the list was already loaded.
        messageViewModel.putPresence()
        messageViewModel.register()
        encryptedPrefs = EncryptedPrefs.getInstance(App.application as Application)
        // The same "login@domain" form is sent as the principal when leaving a group.
        val currentUserId = encryptedPrefs.messengerLogin + "@" + encryptedPrefs.messengerDomain
        val context = requireContext()
        // Built in onCreate because setupUi, adapterInvoke and observeLiveData in onCreateView use
        // this lateinit field.
        chatsListAdapter = ChatsListAdapter(currentUserId, context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentSearchChatsBinding.inflate(inflater, container, false)
        setupUi()
        setupListeners()
        adapterInvoke()
        setupRecyclerView()
        observeLiveData()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the click lambda, which captures this fragment, once the view is gone.
        chatsListAdapter.onItemClick = null
        _binding = null
    }

    private fun setupUi() = with(binding) {
        searchEditText.requestFocus()
        // Posting delays the keyboard request until the field is attached and laid out.
        searchEditText.post {
            showKeyBoard()
        }
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Этот метод вызывается перед текстовыми изменениями
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Этот метод вызывается, когда текст изменяется
            }

            override fun afterTextChanged(s: Editable?) {

                // A chat matches when its fullName or its description contains the query, or the
                // query is empty. An empty query shows the whole stored list again.
                val filteredList = currentChatList.filter { chat ->
                    chat.fullName.contains(s.toString(), ignoreCase = true) || chat.description.contains(s.toString(), ignoreCase = true) || s.toString() == ""
                }

                // Only the adapter gets the filtered list. currentChatList stays whole, so every
                // later query filters the full list.
                chatsListAdapter.submitList(filteredList)
            }
        })
        chatList.adapter = chatsListAdapter
        chatList.hasFixedSize()
    }


    private fun adapterInvoke() {
        chatsListAdapter.onItemClick = { message ->
            launchChatActivity(message)
        }
        chatsListAdapter.onItemDeleteNew = { message ->
            dialogDeleteChat(message)
        }
        // Sends the opposite of isMuted. A chat counts as a group when recipientId equals userId
        // and userId is above 7, and then it is muted by fullName. Any other chat is muted by
        // userId.
        chatsListAdapter.onItemMute = { chat ->
            if (chat.recipientId == chat.userId && chat.userId > 7) {
                if (chat.isMuted) messageViewModel.muteGroup(chat.fullName, false)
                else messageViewModel.muteGroup(chat.fullName, true)
            } else {
                if (chat.isMuted) messageViewModel.muteUser(chat.userId, false)
                else messageViewModel.muteUser(chat.userId, true)
            }
        }
        // The value the adapter passes in becomes the navigation argument for the full-screen
        // avatar destination.
        chatsListAdapter.userImageFullScreen = {
            val action =
                SearchChatsFragmentDirections.actionSearchChatsFragmentToUserAvatarFullScreenFragment2(
                    it
                )
            findNavController().navigate(action)
        }
    }

    private fun dialogDeleteChat(message: ChatListInfo?) {
        message?.let {
            // Here the group test is recipientId equal to userId and recipientId not 7. Such chats
            // get the leave dialog, and all other chats get the delete dialog.
            if (it.recipientId == message.userId && message.recipientId != 7) {
                showLeaveGroupDialog(message.description, message.fullName)
            } else {
                showDeleteChatDialog(message.messageId, message.fullName)
            }
        }
    }

    private fun showLeaveGroupDialog(description: String, name: String) {
        val descriptionResText = getString(R.string.leave_group_description, description)
        val dialog = DialogWithAction.newInstance(
            message = descriptionResText,
            title = getString(R.string.leave_group)
        )
        // Registering again under the same key replaces the earlier listener, so only the latest
        // dialog's lambda handles the answer. Tying it to viewLifecycleOwner removes it when the
        // view is destroyed.
        childFragmentManager.setFragmentResultListener("confirm_dialog_target", viewLifecycleOwner) { key, bundle ->
            if ("confirm_dialog_target" == key) {
                when (bundle.getString("answer_key")) {
                    "CANCEL" -> {
                        // Clears any stored result so it is not delivered again.
                        childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    }

                    "OK" -> {
                        // Builds a one-element JSON array of the trimmed name. Example: " Team "
                        // gives ["Team"].
                        val streams = "[\"${name.trim()}\"]"
                        val principals =
                            "[\"${encryptedPrefs.messengerLogin}@${encryptedPrefs.messengerDomain}\"]"
                        messageViewModel.unsubscribeStream(streams, principals)
                        childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        // Removes the chat locally after the unsubscribe request is made.
                        messageViewModel.deleteChatByFullName(name)
                    }
                }
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }

    private fun showDeleteChatDialog(messageId: Int, fullName: String){
        val descriptionResText = getString(R.string.delete_chat_description, fullName)
        val dialog = DialogWithAction.newInstance(
            message = descriptionResText,
            title = getString(R.string.delete_keyword)
        )
        childFragmentManager.setFragmentResultListener("confirm_dialog_target", viewLifecycleOwner) { key, bundle ->
            if ("confirm_dialog_target" == key) {
                when (bundle.getString("answer_key")) {
                    "OK" -> {
                        // Deletes by messageId first, then removes any chat stored under fullName.
                        messageViewModel.deleteChat(messageId)
                        messageViewModel.deleteChatByFullName(fullName)
                        childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    }

                    "CANCEL" -> childFragmentManager.clearFragmentResult("confirm_dialog_target")
                }
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }

    private fun launchChatActivity(message: ChatListInfo) {
        // Falls back to fullName when no number is stored.
        val numberUser = message.numberUser ?: message.fullName
        val normalizedPhoneNumber = messageViewModel.getNormalizedPhone(numberUser)

        val context = requireContext()
        // Clears stored notification ids for this sender, keyed by userId as text.
        NotificationPreferences(context).deleteAllMessageIdsForSenderId(message.userId.toString())

        val intent = Intent(getContext(), ChatActivity::class.java).apply {
            putExtra("chat_activity", message.userId)
            putExtra("full_name", message.fullName)
            putExtra("group_description", message.description)
            putExtra("avatar_url", message.avatarUrl)
            putExtra("has_wallet", message.hasWallet)
            // Uses the same group test as muting. Unused extras are set to the literal text "null"
            // rather than left out.
            if (message.recipientId == message.userId && message.userId > 7) {
                putExtra("group_name", message.fullName)
                putExtra("number_user", "null")
                putExtra("status_number_user", false)
            } else {
                putExtra("status_number_user", message.statusNumberFromContact)
                putExtra("group_name", "null")
                // The normalized number gets a leading "+". Example: "123" becomes "+123".
                putExtra("number_user", "+$normalizedPhoneNumber")
            }
        }
        startActivity(intent)
    }

    private fun setupRecyclerView() = with(binding) {
        chatList.apply {
            adapter = chatsListAdapter
            // Tells the RecyclerView that adapter changes do not change its own size, so it can
            // skip some relayouts.
            setHasFixedSize(true)
        }
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            // Returns to the previous navigation destination.
            findNavController().popBackStack()
        }
    }

    private fun showKeyBoard() {
        val context = requireContext()
        // The safe cast yields null instead of throwing, and a null manager simply shows no
        // keyboard.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.let {
            // The keyboard is requested only if the field actually took focus.
            if (binding.searchEditText.requestFocus()) {
                binding.searchEditText.post {
                    imm.showSoftInput(binding.searchEditText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }

    private fun observeLiveData() = with(messageViewModel) {
        val data = selectChatList()
        data.observe(viewLifecycleOwner) {
            // Newest first by dateSent. Submitting the full list also replaces any filtered view,
            // and a typed query is not applied again until the text next changes.
            val sortedList = it.sortedByDescending { chat -> chat.dateSent }
            currentChatList = sortedList
            chatsListAdapter.submitList(currentChatList)
        }
    }
}
