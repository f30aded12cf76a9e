/*
 * Lets the user pick and send a sticker, sharing the activity-scoped MessageViewModel with the
 * chat screen. onCreate requests the own user and the sticker groups, and the observers then load
 * the items of the first group. Tapping a group reloads the items for that category. Tapping a
 * sticker sends it as a private or stream message depending on groupName. It then appends a local
 * message flagged "progress" to the shared messages list and dismisses the sheet.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.databinding.BottomSheetStickersBinding
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.sticker.GroupStickersAdapter
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.sticker.ItemStickerAdapter
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class BottomSheetStickers : BottomSheetDialogFragment() {

    private var _binding: BottomSheetStickersBinding? = null
    private val binding get() = _binding!!
    private val groupStickersAdapter = GroupStickersAdapter()
    private val itemStickerAdapter = ItemStickerAdapter()
    private lateinit var messageViewModel: MessageViewModel
    private lateinit var encryptedPrefs: EncryptedPrefs
    private var nameGroup: String? = null
    private var senderId: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope means this sheet reads and writes the same messages, groupName and userId
        // as the hosting screen.
        messageViewModel = ViewModelProvider(requireActivity())[MessageViewModel::class.java]
        // Both requests start before the view exists; their results arrive through LiveData
        // observed in observeLiveData.
        messageViewModel.getOwnUser()
        messageViewModel.getStickers()
        encryptedPrefs = EncryptedPrefs.getInstance(App.application)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetStickersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Adapters are attached before the observers can submit lists into them.
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a field and outlives the view, so the selection is reset to the first
        // group, matching the group loaded by default when the view is shown again.
        groupStickersAdapter.mSelectedItem = 0
        // After this, the binding getter throws if anything touches the view.
        _binding = null
    }

    private fun setupListeners() {
        binding.rvStickersCategory.apply {
            adapter = groupStickersAdapter
            hasFixedSize()
        }
        binding.rvStickersItem.apply {
            adapter = itemStickerAdapter
            hasFixedSize()
        }
        // Results for the chosen category arrive through itemStickersList2.
        groupStickersAdapter.onItemClick = {
            messageViewModel.getItemStickersByCategory(it)
        }
        // Content is "#STICKER#" plus the fixed base path plus the sticker's path. The local
        // message's timestamp is in whole seconds since the epoch.
        itemStickerAdapter.onItemClick = {
            val arrayListStickers = arrayListOf<MessageItem>()
            val urlStickers = "#STICKER#https://chat-server.example/local-static/stikers" + it.urlStickers
            if (messageViewModel.groupName.value == "null") {
                // A groupName equal to the text "null" selects a private message; the recipient is
                // userId wrapped in brackets, for example 42 gives "[42]".
                messageViewModel.sendMessages(
                    "private", "[${messageViewModel.userId.value}]", urlStickers, ""
                )
            } else {
                // For a stream, the group name is passed as both the second and the fourth
                // argument.
                messageViewModel.sendMessages(
                    "stream", messageViewModel.groupName.value.toString(), urlStickers, messageViewModel.groupName.value.toString()
                )
            }

            // Local placeholder shown until the sent sticker arrives from the server
            val message = MessageItem(
                id = messageViewModel.userId.value!!.toInt(),
                content = urlStickers,
                senderId = encryptedPrefs.messengerId!!,
                flags = listOf("progress"),
                timestamp = (System.currentTimeMillis() / 1000).toInt()
            )
            messageViewModel.messages.value?.let { messages ->
                messages.forEach { item ->
                    arrayListStickers.add(item)
                }
                // Copying into a new list and assigning it notifies observers, which changing the
                // old list in place would not do. If messages is null, nothing is appended.
                arrayListStickers.add(message)
                messageViewModel.messages.value = arrayListStickers
            }
            dismiss()
        }
    }

    private fun observeLiveData() {
        messageViewModel.getOwnUser.observe(viewLifecycleOwner) {
            // Updates senderId whenever the own user loads; a null user sets it to null.
            senderId = it?.userId
        }
        messageViewModel.groupStickersList.observe(viewLifecycleOwner) {
            if (it != null) {
                groupStickersAdapter.submitList(it)
                // Only for a non-empty list, because it[0] throws on an empty one. The first
                // group's items load by default.
                if (it.isNotEmpty()) {
                    // The first group's toString value serves as its category name.
                    nameGroup = it[0].toString()
                    messageViewModel.getItemStickersByCategory(nameGroup.toString())
                }
            }
        }
        messageViewModel.getStickersReqStatus.observe(viewLifecycleOwner) {
            // The progress bar stays visible for every status except FINISHED.
            binding.progressBar.visibility = if (it == ReqStatus.FINISHED) View.GONE  else View.VISIBLE
        }
        messageViewModel.itemStickersList2.observe(viewLifecycleOwner) {
            // A null list is ignored, so the previous items remain on screen.
            if (it != null) {
                itemStickerAdapter.submitList(it)
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; all data comes from the shared view model.
         */
        fun newInstance(): BottomSheetStickers {
            return BottomSheetStickers()
        }
    }

}
