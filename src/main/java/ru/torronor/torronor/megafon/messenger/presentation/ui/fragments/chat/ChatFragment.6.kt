package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentChatBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.messenger.data.models.MessageItemClick
import ru.torronor.torronor.megafon.messenger.data.models.messages.reactions.Reactions
import ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.reactions.AllReactionsBottomSheet
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ChatFragment : Fragment() {

    private lateinit var messageViewModel: MessageViewModel

    // View Binding
    // This property is only valid between onCreateView and
    // onDestroyView.
    private var _binding: FragmentChatBinding? = null

    private lateinit var mgr: DownloadManager

    /**
     * List size seen at the last unresolved jump to an answered message.
     */
    private var previousChatListSize = 0

    private lateinit var encryptedPrefs: EncryptedPrefs

    // Permission helper
    private val permissionHelper = PermissionHelper(this)

    private val handler = Handler()

    private fun adapterInvokes() {

        mgr = requireActivity().baseContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        chatAdapter.onClick = { messageItem ->

            if (messageItem is MessageItemClick.ClickDownloadVideo) {
                downloadVideo(messageItem.messageItem.content)
            }

            if (messageItem is MessageItemClick.ClickImage) {
                openImage(messageItem.messageItem)
            }

            if (messageItem is MessageItemClick.ClickResendMessage) {
                reSendMessage(messageItem.messageItem)
            }

            if (messageItem is MessageItemClick.ClickEditeMessage) {
                editeMessage(messageItem.messageItem)
            }

            if (messageItem is MessageItemClick.ClickAnswerMessage) {
                answerMessage(requireContext(), messageItem.messageItem)
            }

            if (messageItem is MessageItemClick.ClickDeleteMessage) {
                deleteMessageDialog(messageItem.messageItem)
            }

            if (messageItem is MessageItemClick.ClickDeleteErrorMessage) {
                deleteErrorMessage(
                    messageItem.messageItem.content, messageItem.messageItem.timestamp
                )
            }

            if (messageItem is MessageItemClick.ClickVideo) {
                fullScreenFragment(messageItem.messageItem)
            }

            if (messageItem is MessageItemClick.ClickAudio) {
                audioMessageUtils.playAudio(
                    messageItem.messageItem.content, messageItem.messageItem.id, messageItem.position
                )
            }

            if (messageItem is MessageItemClick.ClickDownloadFile) {
                downloadFile(messageItem.messageItem.content)
            }

            if (messageItem is MessageItemClick.ClickSaveToGallery) {
                saveToGallery(messageItem.messageItem.content)
            }

            if (messageItem is MessageItemClick.ClickForUserDetail) {
                userDetail(messageItem.messageItem.senderFullName!!, messageItem.messageItem.avatarUrl!!)
            }

            if (messageItem is MessageItemClick.ClickReactionUsers) {
                showReactionUsersBottomSheet(messageItem.messageItem.reactions)
            }
        }
        // Ищем важное слово в поиске
        chatAdapter.spannableString =
            { textView: TextView, textMessage: String ->
                val query = binding.includedBaseMessengerToolbar.search.query.toString()
                val ss = SpannableString(textMessage)
                val startIndex = textMessage.indexOf(query).let {
                    if (it < 0) 0
                    else it
                }
                if (startIndex + query.length <= textMessage.length) {
                    ss.setSpan(
                        BackgroundColorSpan(Color.YELLOW),
                        startIndex,
                        startIndex + query.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                textView.text = ss
            }

        chatAdapter.showReactions = ::showReactionsFunction

        chatAdapter.addReaction = { messageId: Int, reactionsList: List<Reactions>?, emojiName: String ->
            addReactionPrivateFunc(messageId, reactionsList, emojiName)
        }

        chatAdapter.playVideoInvoke = { videoView: VideoView, playVideoView: MaterialButton ->
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // While a storage rationale is due, the permission request is shown instead of
                // playing.
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    permissionHelper.requestPermission(
                        Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.make_storage_request_description)
                    )
                } else {
                    videoView.start()
                    playVideoView.visibility = View.GONE
                }
            }
        }

        // Names from the device contacts are used only when contacts access is granted; otherwise
        // the given name is shown as is.
        chatAdapter.userFullNameText = { userFullName: String, textView: TextView ->
            if (messageViewModel.isReadContactGranted) {
                textView.text = messageViewModel.getUserNameFromContacts(userFullName)
            } else {
                textView.text = userFullName
            }
        }

        // If the answered message isn't loaded, more history is requested and the user has to tap
        // again. An unchanged list size since the last miss means the previous request added
        // nothing, so the message is reported as missing.
        chatAdapter.scrollToAnsweredMessage = { messageId: Int ->
            val messagePosition = getMessagePosition(messageId)

            if (messagePosition != null) {
                smoothScrollToMessage(messagePosition)
            } else {
                // this block is for waiting when list uploading.
                if (previousChatListSize != chatAdapter.currentList.size) {
                    previousChatListSize = chatAdapter.currentList.size
                    messageViewModel.numberBefore.value = messageViewModel.numberBefore.value?.plus(100)
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.message_is_missing_in_the_chat),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // The bottom sheet reads the message id and reactions from the shared view model, so they
        // are set before it is shown.
        chatAdapter.openReactionBottomSheet = { messageId: Int, reactionsList: List<Reactions>? ->
            val bottomSheetDialogFragment = AllReactionsBottomSheet()
            messageViewModel.messageIdForReaction.value = messageId
            messageViewModel.listOfReactions.value = reactionsList
            bottomSheetDialogFragment.show(requireActivity().supportFragmentManager, "tag")
        }
    }

    /**
     * Toggles the current user's reaction. An existing reaction by this user is always removed; a
     * different emoji then replaces it, while tapping the same emoji only removes it. With no list
     * or no earlier reaction from this user, the emoji is simply added.
     */
    private fun addReactionPrivateFunc(
        messageId: Int,
        reactionsList: List<Reactions>?,
        emojiName: String
    ) {
        if (reactionsList != null) {
            var haveMatch = false
            for (reactions in reactionsList) {
                if (reactions.userId == encryptedPrefs.messengerId) {
                    messageViewModel.deleteReaction(messageId, reactions.emojiName!!)
                    haveMatch = true
                    if (reactions.emojiName!! != emojiName) {
                        messageViewModel.setReaction(
                            messageId,
                            emojiName
                        )
                    }
                }
            }
            if (!haveMatch) {
                messageViewModel.setReaction(
                    messageId,
                    emojiName
                )
            }
        } else {
            messageViewModel.setReaction(
                messageId,
                emojiName
            )
        }
    }

    /**
     * Returns the adapter index of the message, or null when it isn't loaded yet. On a miss it
     * also raises numberBefore by 100 so that older messages get requested; a null numberBefore
     * stays null.
     */
    private fun getMessagePosition(messageId: Int): Int? {
        val messagePosition = chatAdapter.currentList.indexOfFirst {
            it.id == messageId
        }
        return if (messagePosition > -1) {
            messagePosition
        } else {
            // Waiting uploading the messages
            messageViewModel.numberBefore.value = messageViewModel.numberBefore.value?.plus(100)
            null
        }
    }

    /**
     * Scrolls to the message and briefly tints its row green at alpha 90 of 255 for 1000 ms.
     */
    private fun smoothScrollToMessage(messagePosition: Int) {
        var scrollToPosition = messagePosition
        // A header row at this index puts the message row one position further on, so the tint
        // targets that row.
        if (chatAdapter.getMessageItem(messagePosition)?.type == "IS_HEADER") {
            scrollToPosition++
        }

        // Captured before scrolling; non-null only if the row is already on screen.
        var rvElement = binding.recyclerView.layoutManager?.findViewByPosition(scrollToPosition)

        // Jumps to 25 rows past the target first, so the smooth scroll covers at most about 25
        // rows. For example, target 10 in a list of 100 jumps to 35, then glides to 10.
        if (messagePosition < chatAdapter.currentList.size - 25 && chatAdapter.currentList.size > messagePosition + 25) {
            binding.recyclerView.scrollToPosition(messagePosition + 25)
        }

        binding.recyclerView.smoothScrollToPosition(messagePosition)

        // Highlights the message once the list has stopped scrolling to it
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.removeOnScrollListener(this)
                    rvElement = recyclerView.layoutManager?.findViewByPosition(scrollToPosition)
                    rvElement?.apply {
                        val r = this@ChatFragment.resources.getColor(R.color.n_basic_green)
                        setBackgroundColor(Color.argb(90, Color.red(r), Color.green(r), Color.blue(r)))

                        // The binding may already be gone after the delay, so the reset runs only
                        // while the view is alive.
                        this@ChatFragment.handler.postDelayed({
                            if (_binding != null) {
                                setBackgroundResource(android.R.color.transparent)
                            }
                        }, 1000)
                    }
                }
            }
        }

        // Without a binding the listener is not attached.
        if (rvElement == null && _binding != null) {
            binding.recyclerView.addOnScrollListener(scrollListener)
        } else {
            rvElement?.apply {

                val r = this@ChatFragment.resources.getColor(R.color.n_basic_green)
                val red = Color.red(r)
                val green = Color.green(r)
                val blue = Color.blue(r)
                setBackgroundColor(Color.argb(90, red, green, blue))

                this@ChatFragment.handler.postDelayed({
                    if (_binding != null) {
                        setBackgroundResource(android.R.color.transparent)
                    }
                }, 1000)
            }
        }
    }
}
