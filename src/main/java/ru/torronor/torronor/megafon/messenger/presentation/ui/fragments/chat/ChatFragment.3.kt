package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.messenger.StickyHeaderItemDecoration
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chats_adapter.ChatAdapter
import ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.BottomSheetFragment
import ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.BottomSheetStickers
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.messenger.utils.MessengerUtils
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ChatFragment : Fragment() {

    private lateinit var encryptedPrefs: EncryptedPrefs
    lateinit var messageViewModel: MessageViewModel
    lateinit var chatAdapter: ChatAdapter
    private var selectedList: List<MessageItem>? = null
    private lateinit var editTextWatcher: TextWatcher
    private lateinit var defaultTextWatcher: TextWatcher

    companion object

    private fun setSearchView() {
        binding.includedBaseMessengerToolbar.search.setOnSearchClickListener {
            binding.apply {
                bottomAppBar.visibility = View.GONE
                searchResultContainer.visibility = View.VISIBLE
                // Lets the expanded search field take the toolbar width left over beside the back
                // button.
                includedBaseMessengerToolbar.search.maxWidth =
                    includedBaseMessengerToolbar.toolbar.width - includedBaseMessengerToolbar.backButton.width
                includedBaseMessengerToolbar.userInformationContainer.visibility = View.GONE
            }
        }
        binding.includedBaseMessengerToolbar.search.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Only queries of four or more characters are searched; shorter ones leave the
                // list unchanged and show a length hint instead.
                if (query != null && query.length > 3) {
                    // The search runs off the main thread and is cancelled with the fragment's
                    // lifecycle.
                    lifecycleScope.launch(Dispatchers.IO) {
                        queryTextSubmitSearch(this@ChatFragment, query)
                    }
                }else{
                    binding.searchCounterSize.text =
                        binding.includedBaseMessengerToolbar.search.context.getString(R.string.search_lengh_bigger_than_three)
                    binding.searchCounterSize.visibility = View.VISIBLE
                }
                // Returning true tells SearchView the submit was handled here, so it does not run
                // its default search action.
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Throws if SearchView passes null. Below three characters, the counters are
                // hidden and the full list with date headers is restored. A query of exactly three
                // characters neither searches on submit nor restores the list here.
                if (newText!!.length < 3) {
                    binding.searchCounter.visibility = View.GONE
                    binding.searchCounterOf.visibility = View.GONE
                    binding.searchCounterSize.visibility = View.GONE
                    // With no loaded messages, the adapter keeps whatever list it already shows.
                    if (!messageViewModel.messages.value.isNullOrEmpty()) {
                        chatAdapter.submitList(
                            MessengerUtils.messagesHeader(
                                messageViewModel.messages.value!!
                            )
                        )
                    }
                }

                return true
            }

        })
        binding.includedBaseMessengerToolbar.search.setOnCloseListener {
            binding.apply {
                binding.includedBaseMessengerToolbar.userInformationContainer.visibility =
                    View.VISIBLE
                searchResultContainer.visibility = View.GONE
                bottomAppBar.visibility = View.VISIBLE
                if (!messageViewModel.messages.value.isNullOrEmpty()) {
                    chatAdapter.submitList(
                        MessengerUtils.messagesHeader(
                            messageViewModel.messages.value!!
                        )
                    )
                }
            }
            // Returning false keeps SearchView's default close behaviour of clearing the text and
            // collapsing.
            false
        }

        binding.includedBaseMessengerToolbar.toolbar.setOnClickListener {

        }
    }


    private fun setupView() {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        // Items fill from the bottom, so a short chat sits next to the input area rather than at
        // the top.
        linearLayoutManager.stackFromEnd = true
        linearLayoutManager.isSmoothScrollbarEnabled = true
        binding.apply {
            chatAdapter.setOnSelectedItemsChangedListener(object :
                ChatAdapter.OnSelectedItemsChangedListener {
                override fun onSelectedItemsChanged(selectedItems: List<MessageItem>) {
                    if (selectedItems.isNotEmpty()) {
                        // Show the multiple selection toolbar
                        binding.includedBaseMessengerToolbar.root.visibility = View.GONE
                        binding.includedMultipleSelectionToolbar.root.visibility = View.VISIBLE
                        // Update the selected count
                        binding.includedMultipleSelectionToolbar.selectedCount.text =
                            selectedItems.size.toString()
                    } else {
                        // Show the base messenger toolbar
                        binding.includedBaseMessengerToolbar.root.visibility = View.VISIBLE
                        binding.includedMultipleSelectionToolbar.root.visibility = View.GONE
                    }
                    // Keeps the latest selection; an empty list means selection mode has ended.
                    selectedList = selectedItems
                }
            })
            itemTouchHelper.attachToRecyclerView(recyclerView)
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = chatAdapter
            recyclerView.itemAnimator = null
            // Only valid while adapter changes never alter the RecyclerView's own size.
            recyclerView.setHasFixedSize(true)
            recyclerView.addItemDecoration(StickyHeaderItemDecoration(chatAdapter))
            addContactContainer.visibility =
                if (messageViewModel.statusNumberUser.value == true) View.VISIBLE else View.GONE
        }
    }

    private fun onClick() {
        // The edit watcher is removed before the default one is added, so the two never listen at
        // the same time.
        binding.messageEdit.removeTextChangedListener(editTextWatcher)
        binding.messageEdit.addTextChangedListener(defaultTextWatcher)

        binding.attachFile.setOnClickListener {
            // The sheet reads the target user from mediaUserId, so it is set before the sheet
            // opens.
            messageViewModel.mediaUserId.value = messageViewModel.userId.value
            BottomSheetFragment().show(childFragmentManager, BottomSheetFragment().tag)
        }
        binding.stickers.setOnClickListener {
            messageViewModel.mediaUserId.value = messageViewModel.userId.value
            BottomSheetStickers().show(childFragmentManager, BottomSheetStickers().tag)
        }
        binding.closeButton.setOnClickListener {
            binding.addContactContainer.visibility = View.GONE
        }
        binding.cancelAnswerMessage.setOnClickListener {
            binding.apply {
                // postValue applies later on the main thread, so isAnswer may still read true
                // during the rest of this click.
                messageViewModel.isAnswer.postValue(false)
                containerAnswerMessage.visibility = View.GONE
                stickers.visibility =
                    if (messageViewModel.isLife.value == true) View.VISIBLE else View.GONE
                // Throws if the text is null. When the input is blank, voice and attach follow
                // isLife; once text is typed, both stay hidden.
                if (messageEdit.text!!.toString().trim().isEmpty()) {
                    voiceMessage.visibility =
                        if (messageViewModel.isLife.value == true) View.VISIBLE else View.GONE
                    attachFile.visibility =
                        if (messageViewModel.isLife.value == true) View.VISIBLE else View.GONE
                } else {
                    voiceMessage.visibility = View.GONE
                    attachFile.visibility = View.GONE
                }
            }

        }
        binding.includedBaseMessengerToolbar.backButton.setOnClickListener {
            requireActivity().finish()
        }
        // The literal text "null" selects the contact-info branch; any other value, including a
        // real null, opens the stream screen.
        if (messageViewModel.groupName.value != "null") {
            binding.includedBaseMessengerToolbar.run {
                container.setOnClickListener {
                    findNavController().navigate(
                        ChatFragmentDirections.actionChatFragmentToUserStreamFragment()
                    )
                }
                image.setOnClickListener {
                    findNavController().navigate(
                        ChatFragmentDirections.actionChatFragmentToUserStreamFragment()
                    )
                }
            }
        } else {
            binding.includedBaseMessengerToolbar.run {
                container.setOnClickListener {
                    findNavController().navigate(
                        ChatFragmentDirections.actionsChatFragmentToAboutContact(
                            messageViewModel.getUserNameFromContacts(
                                messageViewModel.fullName.value!!
                            ),
                            messageViewModel.fullName.value.toString(),
                            messageViewModel.avatarUrl.value,
                            messageViewModel.hasWallet.value ?: false,
                            messageViewModel.messageIdForReaction.value ?: 0
                        )
                    )

                }
                image.setOnClickListener {
                    findNavController().navigate(
                        ChatFragmentDirections.actionsChatFragmentToAboutContact(
                            messageViewModel.getUserNameFromContacts(
                                messageViewModel.fullName.value!!
                            ),
                            messageViewModel.fullName.value.toString(),
                            messageViewModel.avatarUrl.value,
                            messageViewModel.hasWallet.value ?: false,
                            messageViewModel.messageIdForReaction.value ?: 0
                        )
                    )
                }
            }
        }
        binding.sendKeyboard.setOnClickListener {

            // Nothing is sent without a userId. Chats where isLife is not true go to the SMS
            // dialog instead.
            if (messageViewModel.userId.value != null) {
                if (messageViewModel.isLife.value == true) {
                    sendMessage()
                } else {
                    showSendSMSDialog()
                }
            }
        }

        binding.sendPaymentIcon.setOnClickListener {
            // Payment needs a known, non-zero userId; otherwise the tap does nothing.
            if (messageViewModel.userId.value != null && messageViewModel.userId.value != 0) {
                // Ask for the PIN again unless the last use is still within the allowed interval
                if (!DateTimeUtils.isTimeInInterval(
                        encryptedPrefs.lastUsedTime,
                        DateTimeUtils.getCurrentDate()
                    )
                ) {
                    // The PIN screen is shown first when the last use falls outside the interval;
                    // otherwise payment opens directly.
                    findNavController().navigate(
                        ChatFragmentDirections.actionChatFragmentToCurrentPinFragmentForMessenger(
                            true
                        )
                    )
                } else {
                    navigateToPayment()
                }

            }
        }
    }
}
