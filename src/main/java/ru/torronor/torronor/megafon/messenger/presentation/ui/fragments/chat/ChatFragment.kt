/*
 * Runs the screen for one conversation, private or group. It shows the message list and handles
 * sending text, replies, edits, SMS, voice notes and payments, and it merges server events into
 * the list. Nearly all state lives in the activity-scoped MessageViewModel: the fragment writes
 * messages.value, and the messages observer passes each new list, with date headers added by
 * MessengerUtils.messagesHeader, to ChatAdapter. Outgoing items are first appended with the flag
 * "progress". They are replaced when the server echoes them through the events stream, or turned
 * into "error" items when sending fails. Throughout, a groupName equal to the string "null" marks
 * a private chat, and isLife false switches the input row to SMS mode.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.provider.ContactsContract
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.badge.ExperimentalBadgeUtils
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.common.fragments.utils.searchViewStyle
import ru.torronor.torronor.megafon.calls.common.viewmodels.ContactsViewModel
import ru.torronor.torronor.megafon.databinding.FragmentChatBinding
import ru.torronor.torronor.megafon.messenger.FileUtils
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.messenger.StickyHeaderItemDecoration
import ru.torronor.torronor.megafon.messenger.data.models.MessageItemClick
import ru.torronor.torronor.megafon.messenger.data.models.event.Event
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageDB
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.data.models.messages.reactions.Reactions
import ru.torronor.torronor.megafon.messenger.data.models.submessage.Submessage
import ru.torronor.torronor.megafon.messenger.presentation.ContactHelper
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chats_adapter.ChatAdapter
import ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.BottomSheetFragment
import ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.BottomSheetStickers
import ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.PaymentDialogFragment
import ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.reactions.AllReactionsBottomSheet
import ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.reactions.ReactionUsersBottomSheet
import ru.torronor.torronor.megafon.messenger.presentation.utils.MessengerAudioMessageUtils
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.messenger.utils.MessengerUtils
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.lifecycleScopeOnResume
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.vibrateDevice
import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom

/**
 * onCreate builds the adapter and registers the download receiver that onDestroy removes. The view
 * exists only between onCreateView and onDestroyView. onViewCreated wires the listeners and
 * observers in a fixed order; setupView must run before setOnScrollListener, because the latter
 * casts the layout manager that setupView installs.
 */
@ExperimentalBadgeUtils
@AndroidEntryPoint
class ChatFragment : Fragment() {

    /**
     * Null outside the view lifecycle. Delayed callbacks check it before touching views, because
     * binding throws once onDestroyView has cleared it.
     */
    internal var _binding: FragmentChatBinding? = null

    internal val binding get() = _binding!!

    /**
     * Obtained through ViewModelProvider(requireActivity()), so it is shared with the hosting
     * activity and keeps userId, groupName, isLife and the message list across recreation of this
     * fragment's view.
     */
    lateinit var messageViewModel: MessageViewModel
    private lateinit var contactsViewModel: ContactsViewModel

    /**
     * Built in onCreate from the current user's id, a login@domain address and the password in
     * EncryptedPrefs. The lazy audioMessageUtils reads it, so that value must not be touched
     * before onCreate.
     */
    lateinit var chatAdapter: ChatAdapter

    /**
     * Refreshed in setOnScrollListener and onPause. The scroll listener reads the first completely
     * visible position from it.
     */
    private var linearLayoutManager: LinearLayoutManager? = null
    private lateinit var encryptedPrefs: EncryptedPrefs
    private lateinit var mgr: DownloadManager
    /**
     * Name of the last file handed to FileUtils.startDownload, taken as the text after the final
     * slash of the URL.
     */
    private var fileName: String? = null
    /**
     * Ticks once a second while a voice note records. It is cancelled on release, on cancel and in
     * onDestroyView.
     */
    private var recordingTimer: CountDownTimer? = null

    internal var onScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Created on first use, with the constructor that takes a Context on API 31 and above and the
     * no-argument one before. onDestroyView resets and releases it, so it is created there even if
     * nothing was recorded.
     */
    private val mediaRecorder: MediaRecorder by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(requireContext())
        } else {
            MediaRecorder()
        }
    }

    /**
     * Ids of incoming messages whose flags are not exactly ["read"]. They are gathered on each
     * messages emission and passed to updateFlag2. Entries are only appended, so ids from earlier
     * emissions stay in the list.
     */
    private val messageId = mutableListOf<Int>()
    /**
     * Ids of the current user's own messages not flagged read, collected in the same pass as
     * messageId.
     */
    private val messageNotReadId = mutableListOf<Int>()
    /**
     * Adapter list size at the last failed jump to a replied-to message. If the size is unchanged
     * at the next miss, the message is reported missing instead of loading more.
     */
    private var previousChatListSize = 0
    /**
     * Sender of the last incoming unread message found by the messages observer. It is passed to
     * updateFlag2 together with the ids.
     */
    var senderId = 0
    private val gson = Gson()
    /**
     * Messages currently selected in the adapter, kept up to date by the selection listener set in
     * setupView.
     */
    private var selectedList = emptyList<MessageItem>()
    private val permissionHelper = PermissionHelper(this)
    /**
     * Bound to the looper of the thread that creates the fragment. onDestroyView removes all of
     * its posts so pending highlight and notice resets do not run after the view is gone.
     */
    internal val handler = Handler()
    private var reactionUsersBottomSheet: ReactionUsersBottomSheet? = null
    /**
     * Kept so that onDestroy can unregister the receiver registered in onCreate.
     */
    private var downloadReceiver: BroadcastReceiver? = null


    /**
     * Built on first use from the adapter, so it must not be read before onCreate assigns
     * chatAdapter.
     */
    private val audioMessageUtils by lazy {
        MessengerAudioMessageUtils(
            requireContext(),
            chatAdapter,
        )
    }

    /**
     * Gets the DownloadManager, the two activity-scoped view models and the adapter; isLife counts
     * as true when unset. When a non-zero partner id is set, it announces presence and loads the
     * unsent messages stored for that user. It then fetches either the partner's presence for a
     * private chat or the stream id for a group.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mgr = requireActivity().baseContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        messageViewModel = ViewModelProvider(requireActivity())[MessageViewModel::class.java]
        contactsViewModel = ViewModelProvider(requireActivity())[ContactsViewModel::class.java]
        val encryptedPrefs = EncryptedPrefs.getInstance(App.application)

        chatAdapter = ChatAdapter(encryptedPrefs.messengerId,
            encryptedPrefs.messengerLogin + "@" + encryptedPrefs.messengerDomain,
            encryptedPrefs.messengerPass,
            requireContext(),
            messageViewModel.isLife.value ?: true
        )
        this.encryptedPrefs = encryptedPrefs

        if (messageViewModel.userId.value != null && messageViewModel.userId.value != 0) {

            messageViewModel.putPresence()
            messageViewModel.getErrorMessagesByUserId(messageViewModel.userId.value!!.toInt())
            // The group name is compared with the literal string "null", which marks a private
            // conversation; any other value is used as a stream name.
            if (messageViewModel.groupName.value == "null") {
                messageViewModel.getUserPresence(messageViewModel.userId.value!!.toInt())
            } else {
                messageViewModel.getStreamId("${messageViewModel.groupName.value}")
            }

        }
        // Refreshes the chat list once the last started download has finished
        val onComplete = object : BroadcastReceiver() {
            override fun onReceive(ctxt: Context?, intent: Intent?) {
                // -1 is the fallback when the intent carries no id extra. Downloads other than
                // FileUtils.lastDownload that finish leave the list untouched.
                val referenceId = intent?.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1
                )
                if (referenceId != null) {
                    if (referenceId == FileUtils.lastDownload) {
                        chatAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        // Registered on the activity, not the view, so it stays active from onCreate until
        // onDestroy unregisters it through downloadReceiver.
        requireActivity().registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        downloadReceiver = onComplete

    }

    companion object {
        /**
         * Equal to the literal 123 passed to startActivityForResult for the add-contact intent.
         * onActivityResult does not check the request code.
         */
        const val REQUEST_CODE = 123
        /**
         * These key strings equal the literals used by the fragment result listeners in
         * onViewCreated and the bundle keys read in sendPayment.
         */
        const val REGISTER_REACTION_ADD = "register_reaction_add"
        const val REACTION_NAME = "reaction_name"
        const val PAYMENT_DIALOG = "payment_dialog"
        const val PAYMENT_ID = "payment_id"
        const val AMOUNT = "amount"
        private const val TAG = "VoiceRecord"
        /**
         * Sends the text from the edit field, wrapped in the reply format when isAnswer is true,
         * then appends a "progress" placeholder and resets the input row. Example: id 7, user Ann,
         * quoted text hi and typed ok give #ID:7#USER:Ann#MESSAGE:hi#ANSWER:ok, where the quoted
         * part first passes through FileUtils.getTypeMessage.
         */
        private fun replyToMessageClick(
            fragment: ChatFragment,
            messageId: Int,
            userName: String,
            context: Context,
            message: String,
            binding: FragmentChatBinding,
            view: View,
        ) {
            val dataList = mutableListOf<MessageItem>()
            val data = fragment.messageViewModel
            var messageContent = if (data.isAnswer.value == true) {
                "#ID:$messageId#USER:$userName#MESSAGE:${FileUtils.getTypeMessage(context, message)}#ANSWER:${
                    fragment.binding.messageEdit.text.toString().trim()
                }"
            } else {
                fragment.binding.messageEdit.text.toString().trim()
            }

            // A private chat addresses the partner as a bracketed id list such as [42]. A stream
            // passes the group name for both of its name arguments.
            if (data.groupName.value == "null") {
                data.sendMessages("private", "[${data.userId.value}]", messageContent, "")
            } else {
                data.sendMessages("stream", data.groupName.value.toString(), messageContent, data.groupName.value.toString())
            }

            // The placeholder takes the partner id as its id and the current time in whole
            // seconds. The events observer later swaps it for the server copy by matching the
            // trimmed content.
            val messageItem = MessageItem(
                id = data.userId.value!!,
                content = messageContent,
                senderId = fragment.encryptedPrefs.messengerId!!,
                flags = listOf("progress"),
                timestamp = (System.currentTimeMillis() / 1000).toInt(),
                avatarUrl = null
            )

            // Nothing is appended while messages has no value. Otherwise a new list is assigned so
            // that the observer fires and resubmits the adapter.
            data.messages.value?.let { messages ->
                messages.forEach { item ->
                    dataList.add(item)
                }
                dataList.add(messageItem)
                data.messages.value = dataList
            }
            fragment.binding.recyclerView.smoothScrollToPosition(fragment.chatAdapter.currentList.size + 1)
            fragment.binding.messageEdit.text.clear()

            binding.containerAnswerMessage.visibility = View.GONE
            binding.messageEdit.setText("")
            binding.containerEditMessage.visibility = View.GONE
            binding.editKeyboard.visibility = View.GONE
            // Attach, stickers and voice buttons come back only in isLife mode; in SMS mode they
            // stay hidden.
            binding.attachFile.visibility = if (data.isLife.value == true) View.VISIBLE else View.GONE
            binding.stickers.visibility = if (data.isLife.value == true) View.VISIBLE else View.GONE
            binding.voiceMessage.visibility = if (data.isLife.value == true) View.VISIBLE else View.GONE

            // postValue applies the reset on the main thread after this call returns, not
            // immediately.
            data.isAnswer.postValue(false)
        }
    }

    /**
     * Attached only while an existing message is being edited. editText swaps it in for
     * defaultTextWatcher, and the confirm and cancel paths swap it back. Any change leaves only
     * the edit-confirm button visible and sets isSendSMS to false.
     */
    private val editTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

        }

        override fun afterTextChanged(charSequence: Editable?) {

            binding.apply {
                attachFile.visibility = View.GONE
                stickers.visibility = View.GONE
                sendKeyboard.visibility = View.GONE
                voiceMessage.visibility = View.GONE
                sendPaymentIcon.visibility = View.GONE
                messageViewModel.isSendSMS.value = false
                editKeyboard.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The normal watcher. It drives the typing notice and chooses between the attach, voice and
     * payment buttons for an empty field and the send button once text is present.
     */
    private val defaultTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun afterTextChanged(p0: Editable?) {
            // Whitespace-only text counts as empty. Typing only spaces therefore sends typing
            // false and keeps the send button hidden.
            if (p0?.isEmpty() == true || binding.messageEdit.text.trim().isEmpty()) {
                messageViewModel.typingStateRun(false)
                binding.apply {
                    editKeyboard.visibility = View.GONE
                    // While a reply is being composed, the attach and voice buttons stay hidden
                    // even after the field is emptied.
                    if (messageViewModel.isAnswer.value != true){
                        attachFile.visibility = if (messageViewModel.isLife.value == true) View.VISIBLE else View.GONE
                        voiceMessage.visibility = if (messageViewModel.isLife.value == true) View.VISIBLE else View.GONE
                        messageViewModel.isSendSMS.value = false
                    }
                    isAvailableForMessengerPayment()
                    sendKeyboard.visibility = View.GONE
                    // In SMS mode an empty field still shows the separate SMS send button.
                    if (messageViewModel.isLife.value == false) sendSmsKeyboard.visibility = View.VISIBLE
                }

            } else {
                Log.e("TAG", "afterTextChanged: else ")
                messageViewModel.typingStateRun(true)
                binding.apply {
                    editKeyboard.visibility = View.GONE
                    attachFile.visibility = View.GONE
                    voiceMessage.visibility = View.GONE
                    sendPaymentIcon.visibility = View.GONE
                    sendKeyboard.visibility = View.VISIBLE
                    sendSmsKeyboard.visibility = View.GONE
                    // isSendSMS becomes true whenever numberUser is not the string "null". Its
                    // observer is attached in observeLiveData.
                    messageViewModel.isSendSMS.value = messageViewModel.numberUser.value != "null"
                }
            }
        }
    }







    /**
     * Inflates the binding and wires the scroll-to-bottom button. SMS mode and the payment icon
     * are set here because they depend only on view model values that are already present.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentChatBinding.inflate(inflater, container, false)
        // Example: with 300 items and the first visible at 280, the gap is 20, which is at most
        // 25, so the list jumps to the end, then smooth-scrolls, and the button hides. With the
        // first visible at 100, the gap is 200: only the jump runs and the button stays visible.
        binding.btnScrollToBottom.setOnClickListener {
            val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager
            val firstVisibleProductPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
            val chatAdapterItemCount = chatAdapter.itemCount
            lifecycleScope.launch {
                binding.recyclerView.scrollToPosition(chatAdapterItemCount - 1)
                binding.recyclerView.stopScroll()
                if (chatAdapterItemCount - firstVisibleProductPosition <= 25) {
                    binding.recyclerView.smoothScrollToPosition(chatAdapterItemCount - 1)
                }
            }
            binding.btnScrollToBottom.visibility =
                if (chatAdapterItemCount - firstVisibleProductPosition <= 25) View.GONE else View.VISIBLE
        }
        if (messageViewModel.isLife.value == false) {
            changeTheChatToSMSMode()
        }
        if (savedInstanceState != null) {
            // Restores the list position saved under the key "recycler_state" when the fragment is
            // recreated with saved state.
            val savedRecyclerLayoutState = savedInstanceState.getParcelable<Parcelable>("recycler_state")
            binding.recyclerView.layoutManager?.onRestoreInstanceState(savedRecyclerLayoutState)
        }
        isAvailableForMessengerPayment()
        return binding.root
    }

    /**
     * Wires everything once the view exists. The three result listeners sit on the activity's
     * fragment manager and are tied to the view lifecycle, so they are removed with the view.
     * "register_reaction_add" applies a chosen reaction to the message stored by
     * openReactionBottomSheet, "payment_dialog" sends a payment message and "okey" opens the
     * payment dialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onClick()
        setupView()
        observeLiveData()
        setupClickListener()
        voiceRecord()
        setSearchView()
        setOnScrollListener()
        adapterInvokes()
        binding.includedBaseMessengerToolbar.search.searchViewStyle()

        requireActivity().supportFragmentManager.setFragmentResultListener("register_reaction_add", viewLifecycleOwner) { _, bundle ->
                val result = bundle.getBoolean("register_reaction_add")
                if (result) {
                    // Both the stored message id and the reaction name must be present. The
                    // reaction list may be null, which addReactionPrivateFunc treats as no
                    // reactions yet.
                    if (messageViewModel.messageIdForReaction.value != null && bundle.getString("reaction_name") != null)
                        addReactionPrivateFunc(
                            messageViewModel.messageIdForReaction.value!!.toInt(),
                            messageViewModel.listOfReactions.value,
                            bundle.getString("reaction_name")!!
                        )
                }
            }
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "payment_dialog",
            viewLifecycleOwner
        ) { _, bundle ->
            sendPayment(bundle)
        }
        requireActivity().supportFragmentManager.setFragmentResultListener("okey", viewLifecycleOwner) { _, _ ->
            navigateToPayment()
        }
    }

    /**
     * When the view model requests it, jumps to the end after state restore and clears the
     * request. With no message list the position passed is -1.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (messageViewModel.scrollToBottom.value == true) {
            binding.recyclerView.scrollToPosition(messageViewModel.messages.value?.let { it.size + 1 } ?: -1)
            messageViewModel.scrollToBottom.value = false
        }
    }

    /**
     * Marks the messenger active. For a non-zero partner id it repeats the presence and
     * unsent-message loading from onCreate and requests the newest messages, numberBefore of them
     * or 100 when unset. onResume, the events observer and the SMS result observer also call it to
     * reload.
     */
    override fun onStart() {
        super.onStart()
        messageViewModel.setMessengerActive(true)
        if (messageViewModel.userId.value != null && messageViewModel.userId.value != 0) {
            messageViewModel.putPresence()
            messageViewModel.getErrorMessagesByUserId(messageViewModel.userId.value!!.toInt())
            getMessages(messageViewModel.numberBefore.value ?: 100)
            if (messageViewModel.groupName.value == "null") {
                messageViewModel.getUserPresence(
                    messageViewModel.userId.value!!.toInt()
                )
                messageViewModel.getErrorMessagesByUserId(messageViewModel.userId.value!!.toInt())
            } else
                messageViewModel.getStreamId(messageViewModel.groupName.value.toString())
        }
    }

    /**
     * Sends typing false for the pair written as "[me, partner]", stops any audio playback and
     * marks the messenger inactive.
     */
    override fun onStop() {
        super.onStop()
        messageViewModel.setTypingState(false,"[${encryptedPrefs.messengerId}, ${messageViewModel.userId.value}]",)
        audioMessageUtils.releaseMediaPlayer(null)
        messageViewModel.setMessengerActive(false)
    }

    /**
     * Resets and releases the recorder, stops the timer and pending posts, ends the typing notice
     * and playback, and records wallet state. It clears _binding last; after that, delayed
     * callbacks that check _binding leave the views alone.
     */
    override fun onDestroyView() {
        try {
            mediaRecorder.reset() // Сбросьте состояние перед освобождением
            mediaRecorder.release()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        // Остановите таймер, если он активен
        recordingTimer?.cancel()
        recordingTimer = null

        // Удалите все колбеки из обработчика
        handler.removeCallbacksAndMessages(null)
        messageViewModel.setTypingState(
            false,
            "[${encryptedPrefs.messengerId}, ${messageViewModel.userId.value}]",
        )
        audioMessageUtils.releaseMediaPlayer(null)
        // Stores a last-used time 100 seconds before now and sets walletLoggedIn to false.
        // Calendar is lenient by default, so a negative second rolls back, for example 12:00:30
        // becomes 11:58:50. The payment icon later checks this value with
        // DateTimeUtils.isTimeInInterval.
        Calendar.getInstance().run {
            set(Calendar.SECOND, get(Calendar.SECOND) - 100)
            encryptedPrefs.walletLoggedIn = false
            encryptedPrefs.lastUsedTime = timeInMillis
        }
        _binding = null
        super.onDestroyView()
    }

    /**
     * Unregisters the receiver registered in onCreate. Setting the field to null means a second
     * pass finds nothing to unregister.
     */
    override fun onDestroy() {
        downloadReceiver?.let { requireActivity().unregisterReceiver(it) }
        downloadReceiver = null
        super.onDestroy()
    }

    /**
     * Keeps the layout manager for the scroll listener. binding is still valid here because
     * onPause runs before onDestroyView.
     */
    override fun onPause() {
        super.onPause()
        linearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
    }

    /**
     * Calls onStart again, so coming back to the fragment reloads presence and the newest
     * messages.
     */
    override fun onResume() {
        super.onResume()
        onStart()
    }

    /**
     * Reached after the add-contact screen started from addContactLayout. The toolbar title is
     * looked up again in the phone contacts and replaced when a contact name is found, whatever
     * the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val currentTitle = binding.includedBaseMessengerToolbar.title.text.toString()
        val contactName = ContactHelper().getContactName(currentTitle, requireContext())
        if (contactName != null) {
            binding.includedBaseMessengerToolbar.title.text = contactName
        }

    }



    /**
     * Switches the toolbar between the conversation header and a search field. Submitting runs a
     * message search. Shortening the query below three characters, or closing the field, puts the
     * full list from messages.value back into the adapter.
     */
    private fun setSearchView() {
        binding.includedBaseMessengerToolbar.search.setOnSearchClickListener {
            binding.apply {
                bottomAppBar.visibility = View.GONE
                searchResultContainer.visibility = View.VISIBLE
                // The search field may span the toolbar width minus the back button.
                includedBaseMessengerToolbar.search.maxWidth =
                    includedBaseMessengerToolbar.toolbar.width - includedBaseMessengerToolbar.backButton.width
                includedBaseMessengerToolbar.userInformationContainer.visibility = View.GONE
            }
        }
        binding.includedBaseMessengerToolbar.search.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting needs more than three characters: "abc" only shows the length hint,
                // while "abcd" starts searchChatMessages on the IO dispatcher.
                if (query != null && query.length > 3) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        searchChatMessages(this@ChatFragment, query)
                    }
                }else{
                    binding.searchCounterSize.text =
                        binding.includedBaseMessengerToolbar.search.context.getString(R.string.search_lengh_bigger_than_three)
                    binding.searchCounterSize.visibility = View.VISIBLE
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Below three characters the result counters hide and the adapter gets the full
                // list again, which undoes an earlier search.
                if (newText!!.length < 3) {
                    binding.searchCounter.visibility = View.GONE
                    binding.searchCounterOf.visibility = View.GONE
                    binding.searchCounterSize.visibility = View.GONE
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
            // Returning false lets SearchView run its own collapse after this listener.
            false
        }

        binding.includedBaseMessengerToolbar.toolbar.setOnClickListener {

        }
    }


    /**
     * Builds a vertical layout manager that stacks from the end, so a short chat sits at the
     * bottom, and attaches the swipe-to-reply helper, the adapter and the sticky date headers.
     * With the item animator removed, resubmitted lists redraw rows without change animations.
     */
    private fun setupView() {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        linearLayoutManager.stackFromEnd = true
        linearLayoutManager.isSmoothScrollbarEnabled = true
        binding.apply {
            chatAdapter.setOnSelectedItemsChangedListener(object :
                ChatAdapter.OnSelectedItemsChangedListener {
                // An empty selection restores the normal toolbar; any selection swaps in the
                // multi-select toolbar showing the count.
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
                    selectedList = selectedItems
                }
            })
            getItemTouchHelper().attachToRecyclerView(recyclerView)
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = chatAdapter
            recyclerView.itemAnimator = null
            recyclerView.setHasFixedSize(true)
            recyclerView.addItemDecoration(StickyHeaderItemDecoration(chatAdapter))
            // The add-contact banner shows only when statusNumberUser is true.
            addContactContainer.visibility =
                if (messageViewModel.statusNumberUser.value == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * Attaches click handlers for the input row and the toolbar. In a group chat the header opens
     * the member screen. In a private chat it opens the contact screen with the contact-book name,
     * the full name, the avatar, the wallet flag and the value of messageIdForReaction, or 0 when
     * unset.
     */
    private fun onClick() {
        binding.messageEdit.removeTextChangedListener(editTextWatcher)
        binding.messageEdit.addTextChangedListener(defaultTextWatcher)

        binding.attachFile.setOnClickListener {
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
        // Cancelling a reply brings the voice and attach buttons back only when the field is
        // empty. With text left in the field they stay hidden.
        binding.cancelAnswerMessage.setOnClickListener {
            binding.apply {
                messageViewModel.isAnswer.postValue(false)
                containerAnswerMessage.visibility = View.GONE
                stickers.visibility =
                    if (messageViewModel.isLife.value == true) View.VISIBLE else View.GONE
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
            // Back finishes the whole activity rather than popping the navigation stack.
            requireActivity().finish()
        }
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
        // With a partner id set, isLife true sends through the messenger. Otherwise a dialog warns
        // about SMS charges before sendSMS runs.
        binding.sendKeyboard.setOnClickListener {

            if (messageViewModel.userId.value != null) {
                if (messageViewModel.isLife.value == true) {
                    sendMessage()
                } else {
                    showSendSMSDialog()
                }
            }
        }

        // Payments need a non-zero partner id; with no id or id 0 the tap does nothing.
        binding.sendPaymentIcon.setOnClickListener {
            if (messageViewModel.userId.value != null && messageViewModel.userId.value != 0) {
                // Ask for the PIN again unless the last use is still within the allowed interval
                if (!DateTimeUtils.isTimeInInterval(
                        encryptedPrefs.lastUsedTime,
                        DateTimeUtils.getCurrentDate()
                    )
                ) {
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


    /**
     * Wires the search-result arrows, the scroll-to-bottom visibility, edit cancel and the
     * add-contact banner. Both arrows share searchItemCounter: up moves to the next index in
     * searchMessages, down to the previous one, and searchCounter shows the position counted from
     * 1. When newSelectedList emits, observeLiveData replaces both arrow listeners with its own.
     */
    @SuppressLint("DiscouragedApi", "RestrictedApi", "UseCompatLoadingForDrawables")
    private fun setupClickListener() {
        var searchItemCounter = 0

        binding.arrowUp.setOnClickListener {
            messageViewModel.searchMessages.value?.let { list ->
                if (list.isNotEmpty() && searchItemCounter < list.lastIndex) {
                    searchItemCounter++
                    val getItem = list[searchItemCounter]

                    val index =
                        chatAdapter.currentList.indexOfFirst { messageItem -> messageItem.id == getItem.id }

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
        // MessengerUtils.btnOnScrollListener decides whether the button should show; this callback
        // only applies the answer.
        binding.recyclerView.addOnScrollListener(
            MessengerUtils.btnOnScrollListener { _, isVisible ->
                binding.btnScrollToBottom.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        )
        // The field is cleared while editTextWatcher is still attached, so its visibility changes
        // run first and the lines below overwrite them.
        binding.cancelEditMessage.setOnClickListener {
            binding.messageEdit.text.clear()
            binding.messageEdit.removeTextChangedListener(editTextWatcher)
            binding.messageEdit.addTextChangedListener(defaultTextWatcher)
            binding.messageEdit.setText("")
            binding.containerAnswerMessage.visibility = View.GONE
            binding.containerEditMessage.visibility = View.GONE
            binding.editKeyboard.visibility = View.GONE
            binding.attachFile.visibility =
                if (messageViewModel.isLife.value == true) View.VISIBLE else View.GONE
            binding.stickers.visibility =
                if (messageViewModel.isLife.value == true) View.VISIBLE else View.GONE
            binding.voiceMessage.visibility =
                if (messageViewModel.isLife.value == true) View.VISIBLE else View.GONE
            isAvailableForMessengerPayment()
        }
        binding.messageEdit.removeTextChangedListener(editTextWatcher)
        binding.messageEdit.addTextChangedListener(defaultTextWatcher)
        // Opens the system show-or-create contact screen for the partner's number with
        // EXTRA_FORCE_CREATE set. The result arrives in onActivityResult.
        binding.addContactLayout.setOnClickListener {
            binding.addContactContainer.visibility = View.GONE
            val intent = Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT)
            val uri: Uri = Uri.parse("tel:${messageViewModel.numberUser.value}")
            intent.data = uri
            intent.putExtra(ContactsContract.Intents.EXTRA_FORCE_CREATE, true)
            startActivityForResult(intent, 123)
        }
    }



    /**
     * Acts only above API 23. When the system reports that a rationale should be shown for reading
     * storage, the permission is requested instead of opening the player. Otherwise the player
     * gets content and timestamp joined by a dollar sign, for example clip.mp4 and 123 give
     * clip.mp4$123.
     */
    private fun fullScreenFragment(messageItem: MessageItem) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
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

    /**
     * Sends the typed text as an SMS to numberUser and shows it at once as a "progress" item whose
     * content carries the #SMS# prefix. With a known partner id the item goes into messages.value.
     * With id 0 it is only added to a copy of the adapter list that is submitted directly.
     */
    private fun sendSMS() {
        with(binding) {
            val ll: MutableList<MessageItem> = mutableListOf()
            messageViewModel.sendMessageSms(
                messageViewModel.numberUser.value.toString(),
                messageEdit.text.toString()
            )
            val messageItem = MessageItem(
                id = messageViewModel.userId.value!!,
                content = "#SMS#" + messageEdit.text.toString(),
                senderId = encryptedPrefs.messengerId!!,
                flags = listOf("progress"),
                timestamp = (System.currentTimeMillis() / 1000).toInt()
            )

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
            chatAdapter.submitList(MessengerUtils.messagesHeader(ll))
            recyclerView.smoothScrollToPosition(chatAdapter.currentList.size + 1)

            messageEdit.text.clear()
        }
    }

    /**
     * Shows a menu anchored to the send button with one SMS entry; choosing it calls sendSMS
     * directly, without the charge dialog. Icons are forced visible on API 29 and above.
     */
    internal fun showMenuForSendSMS() {
        val menuBuilder = PopupMenu(requireContext(), binding.sendKeyboard)
        menuBuilder.menuInflater.inflate(R.menu.menu_send_sms, menuBuilder.menu)
        menuBuilder.apply {
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.sms -> sendSMS()
                }
                false
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                setForceShowIcon(true)
            show()
        }
    }

    /**
     * Deletes the stored unsent copy and sends the same content again. It then swaps the failed
     * item, matched by content and timestamp, for a new "progress" item stamped with the current
     * time. The list changes only when messages has a value.
     */
    private fun reSendMessage(messageItem: MessageItem) {
        messageViewModel.deleteNotSentMessage(messageItem.content, messageItem.timestamp)

        var messageItemToAdd: MessageItem? = null
        val messages: MutableList<MessageItem> = mutableListOf()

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
            id = messageViewModel.userId.value!!,
            content = messageItem.content,
            senderId = encryptedPrefs.messengerId!!,
            flags = listOf("progress"),
            timestamp = (System.currentTimeMillis() / 1000).toInt()
        )

        val currentMessages = messageViewModel.messages.value
        if (currentMessages != null) {
            currentMessages.forEach {
                // Items with the same content and timestamp are not copied, which drops the failed
                // entry from the new list.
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

    /**
     * Collapses and clears any open search, then enters edit mode through editText. The edit
     * banner, shown only in isLife mode, receives the original text without the reply prefix;
     * editText compares against that text.
     */
    @SuppressLint("RestrictedApi", "VisibleForTests")
    private fun editeMessage(messageItem: MessageItem) {
        binding.includedBaseMessengerToolbar.search.let { searchView ->
            searchView.clearFocus()
            searchView.setQuery("", false)
            searchView.isIconified = true
        }

        editText(messageItem.id, messageItem.content, messageItem.timestamp)
        binding.containerEditMessage.visibility =
            if (messageViewModel.isLife.value == true) View.VISIBLE else View.GONE

        if (messageItem.content.contains("ID:") && messageItem.content.contains("#ANSWER:"))
            binding.textMessage.setText(messageItem.content.substringAfter("#ANSWER:"))
        else
            binding.textMessage.setText(messageItem.content)
    }

    /**
     * Starts a reply. It strips an existing reply prefix so that quoting a reply quotes only its
     * answer part; for example "#ID:3#USER:Bo#MESSAGE:x#ANSWER:yes" becomes "yes". It then sets
     * isAnswer and fills the reply banner with the sender's contact-book name and a preview from
     * FileUtils.getTypeMessage.
     */
    private fun answerMessage(context: Context, messageItem: MessageItem) {
        val pureContent =
            if (messageItem.content.startsWith("#ID:")){
                messageItem.content.substringAfter("#ANSWER:")
            } else messageItem.content
        replyToMessage(
            context,
            messageItem.id,
            messageItem.senderFullName.toString(),
            FileUtils.getTypeMessage(
                context,
                pureContent
            )
        )
        messageViewModel.isAnswer.postValue(true)
        binding.containerAnswerMessage.visibility =
            if (messageViewModel.isLife.value == true) View.VISIBLE else View.GONE
        binding.userMessage.text = FileUtils.getTypeMessage(context, pureContent)
        binding.userName.text =
            messageViewModel.getUserNameFromContacts(messageItem.senderFullName.toString())
    }

    /**
     * The file name is everything after the last slash, so a/b/report.pdf gives report.pdf. A URL
     * without any slash is used whole, because lastIndexOf returns -1.
     */
    private fun downloadFile(fileUrl: String) {
        fileName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1)
        val type = FileUtils.getFileType(fileUrl)
        FileUtils.startDownload(mgr, encryptedPrefs, fileUrl, fileName!!, type)
    }

    /**
     * Only content that FileUtils.isImage recognises in lower case opens the full-screen viewer.
     * The viewer receives the original content, not the lowered one.
     */
    private fun openImage(messageItem: MessageItem) {
        val content = messageItem.content.lowercase()
        if (FileUtils.isImage(content)) {
            val action =
                ChatFragmentDirections.actionChatFragmentToFullScreenImageFragment(messageItem.content)
            findNavController().navigate(action)
        }
    }

    /**
     * Names the file the same way as downloadFile and adds the "SaveToGallery" argument for
     * FileUtils.startDownload.
     */
    private fun saveToGallery(imageUrl: String) {
        fileName = imageUrl.substring(imageUrl.lastIndexOf('/') + 1)
        val type = FileUtils.getFileType(imageUrl)
        FileUtils.startDownload(mgr, encryptedPrefs, imageUrl, fileName!!, type, "SaveToGallery")
    }

    /**
     * Opens the contact screen for a message sender. Unlike the toolbar header, it passes the
     * chat's partner id, or 0 when unset, as the last argument.
     */
    private fun userDetail(senderFullName: String, avatarUrl: String) {
        val userName = messageViewModel.getUserNameFromContacts(senderFullName)
        val hasWallet = messageViewModel.hasWallet.value ?: false
        val myUserId = messageViewModel.userId.value ?: 0
        val contact = ChatFragmentDirections.actionsChatFragmentToAboutContact(
            userName,
            senderFullName,
            avatarUrl,
            hasWallet,
            myUserId
        )
        findNavController().navigate(contact)
    }


    private fun showReactionUsersBottomSheet(reactions: List<Reactions>) {
        // Преобразуем данные в JSON
        val reactionsJson = gson.toJson(reactions)

        // Создаем BottomSheet с данными
        reactionUsersBottomSheet = ReactionUsersBottomSheet.newInstance(reactionsJson)
        reactionUsersBottomSheet?.show(parentFragmentManager, "reaction_users")
    }

    /**
     * Asks before deleting. An own private message gets a checkbox for deleting for everyone.
     * Another person's private message gets a button label saying it deletes only for the user. A
     * stream message gets neither. Deleting for everyone, or deleting any non-private message,
     * calls deleteMessage with 0. The remaining case calls it with 1 and also drops the item
     * locally, matched by content and timestamp.
     */
    private fun deleteMessageDialog(
        messageItem: MessageItem,
    ) {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        val checkBox = CheckBox(requireContext())
        var delete = getString(R.string.delete_keyword)
        val deleteMes = getString(R.string.delete_message_keyword)
        val deleteMesConfirmation = getString(R.string.confirmation_of_message_deletion_keyword)
        val cancel = getString(R.string.cancel_keyword)
        val deleteFromEveryone = getString(R.string.delete_from_everyone_keyword)
        val fromMe = getString(R.string.from_me_keyword)
        alertDialogBuilder.setTitle(deleteMes)
            .setMessage(deleteMesConfirmation)
        if (messageItem.senderId == encryptedPrefs.messengerId && messageItem.type == "private") {
            val container =
                LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.VERTICAL
                }
            // Создаем LayoutParams для выравнивания текста
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(32, 0, 0, 0) // Отступ для выравнивания
            }
            checkBox.text = deleteFromEveryone
            checkBox.layoutParams = params
            container.addView(checkBox)
            alertDialogBuilder.setView(container)
        } else {
            if (messageItem.type == "private") {
                delete = "$delete $fromMe"
            }
        }
        // Html.fromHtml colours the positive button label through an inline font tag.
        alertDialogBuilder.setPositiveButton(
            Html.fromHtml(
                "<font color='#EB5A40'>$delete</font>",
            ),
            { _, _ ->
                val isForEveryone = checkBox.isChecked

                if (isForEveryone || messageItem.type != "private") {
                    messageViewModel.deleteMessage(messageItem.id, "", 0)
                } else {
                    messageViewModel.deleteMessage(messageItem.id, "", 1)
                    val updatedList =
                        chatAdapter.currentList.filter { it.content != messageItem.content || it.timestamp != messageItem.timestamp }
                    messageViewModel.messages.value =
                        MessengerUtils.messagesHeader(updatedList.toMutableList())
                }
            },
        )
        alertDialogBuilder.setNegativeButton(cancel) { dialog, _ -> dialog.dismiss() }
        alertDialogBuilder.show()
    }

    /**
     * Handles three content shapes in order. A markdown-style link ending in .mp4) is cut down to
     * the path inside the parentheses without its first character and appended to the file host;
     * for example [clip](/up/x/clip.mp4) gives up/x/clip.mp4. Otherwise a direct video or audio
     * URL is downloaded as it is. Any other content does nothing.
     */
    private fun downloadVideo(messageContent: String) {
        when {
            messageContent.trim().endsWith(".mp4)")
                    && messageContent.startsWith('[')
                    && messageContent.contains('[')
                    && messageContent.contains(']')
                    && messageContent.contains('(')
                    && messageContent.contains(')') -> { // Проверка на корректность структуры строки
                val part =
                    messageContent.substringBefore(')').substringAfter('(').substring(1) // Извлекаем подстроку
                val fileUrl = "https://chat-files.example/" + part
                fileName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1)
                FileUtils.startDownload(mgr, encryptedPrefs, fileUrl, fileName!!, "video")
            }

            FileUtils.isVideo(messageContent.lowercase()) -> {
                fileName = messageContent.substring(messageContent.lastIndexOf('/') + 1)
                FileUtils.startDownload(mgr, encryptedPrefs, messageContent, fileName!!, "video")
            }

            FileUtils.isAudio(messageContent.lowercase()) -> {
                fileName = messageContent.substring(messageContent.lastIndexOf('/') + 1)
                FileUtils.startDownload(mgr, encryptedPrefs, messageContent, fileName!!, "audio")
            }
        }
    }

    /**
     * Deletes the stored unsent copy and rebuilds messages from the adapter list without the items
     * that match both content and timestamp. The remaining items keep their order.
     */
    private fun deleteErrorMessage(
        messageNotSent: String,
        timestamp: Int
    ) {
        messageViewModel.deleteNotSentMessage(messageNotSent, timestamp)
        val currentList = mutableListOf<MessageItem>()
        val messages = chatAdapter.currentList
        messages.forEach {
            if (it.content == messageNotSent && it.timestamp == timestamp) {
                // Удаляем сообщение из локального списка
                currentList.remove(it)
            } else {
                // Сохраняем остальные сообщения
                currentList.add(it)
            }
        }
        messageViewModel.messages.value = MessengerUtils.messagesHeader(currentList)
    }


    // View Binding
    // This property is only valid between onCreateView and
    // onDestroyView.




    // Permission helper


    private fun adapterInvokes() {

        // Fetches the DownloadManager again, as onCreate did, then installs the adapter callbacks.
        mgr = requireActivity().baseContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // Routes each click by its MessageItemClick subtype to one private handler. ClickAudio
        // also passes the message id and row position to MessengerAudioMessageUtils.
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
                val startIndex = textMessage.indexOf(query)
                if (startIndex >= 0) {
                    // Only the first occurrence is marked, and the match is case-sensitive: "hello
                    // world" with the query "wor" gets a yellow background on indices 6 to 9. An
                    // empty query matches at 0 with a zero-length span.
                    ss.setSpan(
                        BackgroundColorSpan(Color.YELLOW),
                        startIndex,
                        startIndex + query.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                textView.text = ss
            }

        chatAdapter.showReactions = ReactionsTextBinder

        // Reaction taps from the adapter go through the same toggle as the reaction sheet result.
        chatAdapter.addReaction = { messageId: Int, reactionsList: List<Reactions>?, emojiName: String ->
            addReactionPrivateFunc(messageId, reactionsList, emojiName)
        }

        // Follows the same storage rule as fullScreenFragment. On API 24 and above the video
        // starts only when no rationale is due; below that the tap does nothing.
        chatAdapter.playVideoInvoke = { videoView: VideoView, playVideoView: MaterialButton ->
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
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

        // Uses the contact-book name when contacts may be read, and the server name otherwise.
        chatAdapter.userFullNameText = { userFullName: String, textView: TextView ->
            if (messageViewModel.isReadContactGranted()) {
                textView.text = messageViewModel.getUserNameFromContacts(userFullName)
            } else {
                textView.text = userFullName
            }
        }

        // When the replied-to message is not loaded yet, getMessagePosition has already raised
        // numberBefore by 100. If the adapter list grew since the last miss, this adds another
        // 100, so 100 becomes 300. If the size is unchanged, only the first raise happens and a
        // missing-message toast is shown.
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

        // Stores the message and its reactions in the view model, because the answer from
        // AllReactionsBottomSheet comes back through the register_reaction_add result listener,
        // which reads them from there.
        chatAdapter.openReactionBottomSheet = { messageId: Int, reactionsList: List<Reactions>? ->
            val bottomSheetDialogFragment = AllReactionsBottomSheet()
            messageViewModel.messageIdForReaction.value = messageId
            messageViewModel.listOfReactions.value = reactionsList
            bottomSheetDialogFragment.show(requireActivity().supportFragmentManager, "tag")
        }
    }

    /**
     * Tapping the emoji the user already set removes it. Tapping another emoji removes the old one
     * and sets the new one. With no own reaction, or a null list, the emoji is simply set.
     * Example: own smile, tap heart gives deleteReaction(smile) and then setReaction(heart); own
     * smile, tap smile gives only deleteReaction(smile).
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
     * Returns the index, headers included, of the first adapter item with that id. On a miss it
     * asks for 100 more messages through numberBefore and returns null.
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
     * Scrolls to a message and tints its row with n_basic_green at alpha 90 for one second. A
     * header row at the target moves the highlight to the next row. For distant targets the list
     * first jumps 25 rows past them: with 200 items and target 10 it jumps to 35, then
     * smooth-scrolls the rest.
     */
    private fun smoothScrollToMessage(messagePosition: Int) {
        var scrollToPosition = messagePosition
        if (chatAdapter.getMessageItem(messagePosition)?.type == "IS_HEADER") {
            scrollToPosition++
        }

        var rvElement = binding.recyclerView.layoutManager?.findViewByPosition(scrollToPosition)

        if (messagePosition < chatAdapter.currentList.size - 25 && chatAdapter.currentList.size > messagePosition + 25) {
            binding.recyclerView.scrollToPosition(messagePosition + 25)
        }

        binding.recyclerView.smoothScrollToPosition(messagePosition)

        // Highlights the message once the list has stopped scrolling to it
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The listener removes itself first, so the highlight runs once per call.
                    recyclerView.removeOnScrollListener(this)
                    rvElement = recyclerView.layoutManager?.findViewByPosition(scrollToPosition)
                    rvElement?.apply {
                        val r = this@ChatFragment.resources.getColor(R.color.n_basic_green)
                        setBackgroundColor(Color.argb(90, Color.red(r), Color.green(r), Color.blue(r)))

                        this@ChatFragment.handler.postDelayed({
                            // The reset is skipped if the view was destroyed during that second.
                            if (_binding != null) {
                                setBackgroundResource(android.R.color.transparent)
                            }
                        }, 1000)
                    }
                }
            }
        }

        // When the row is already laid out, the tint is applied at once while the smooth scroll
        // may still be moving. Otherwise the scroll listener applies it when scrolling goes idle.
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



    /**
     * Sends the typed text, or a payment notice when paymentData is given, and appends a
     * "progress" placeholder. Payment fields reach sendMessages only in private chats; in a stream
     * the same call sends a plain message.
     */
    private fun sendMessage(
        isPayment: Boolean = false,
        transactionId : String? = null,
        status : String = "comment",
        paymentData: String? = null
        ) {
        val messageSend = arrayListOf<MessageItem>()
        // Takes the text after the first ANSWER: marker, or the whole field when there is none,
        // and removes leading newlines. For example "#ID:3#ANSWER:\nok" becomes "ok", while
        // "hello" stays "hello".
        var text = binding.messageEdit.text.toString().substringAfter("ANSWER:").trimStart('\n')
        if (paymentData != null) {
            // A payment replaces any typed text with the transfer label followed by the amount and
            // the currency code.
            text = "${getString(R.string.payment_transfer)} $paymentData TJS"
        }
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
            senderId = encryptedPrefs.messengerId!!,
            flags = listOf("progress"),
            timestamp = (System.currentTimeMillis() / 1000).toInt(),
            path = null
        )
        messageViewModel.messages.value?.let {
            for (element in it) {
                messageSend.add(element)
            }

            messageSend.add(item)
            messageViewModel.messages.value = messageSend
        }
        // Clears the reply state after each send; postValue applies it asynchronously.
        messageViewModel.isAnswer.postValue(false)
        binding.apply {
            recyclerView.smoothScrollToPosition(chatAdapter.currentList.size + 1)
            messageEdit.text.clear()
        }
    }



    /**
     * Puts the message text, without any reply prefix, into the field with the cursor at the end
     * and the keyboard open, and switches to editTextWatcher. The confirm handler calls
     * editMessage only when the prefix plus the field differs from textMessage. When editMessage
     * then emits, the item with the same id in the adapter list is replaced by a copy marked
     * edited.
     */
    private fun editText(id: Int, content: String, timestamp: Int) {
        // Prefix of a reply ("ID:...#ANSWER:") that is kept when the edited text is sent back
        var kay = ""
        if (content.contains("ID:") && content.contains("#ANSWER:")) {
            // Example: "#ID:5#USER:Ann#MESSAGE:hi#ANSWER:ok" keeps
            // "#ID:5#USER:Ann#MESSAGE:hi#ANSWER:" here and shows "ok" in the field.
            kay = content.split("#ANSWER:")[0] + "#ANSWER:"
        }
        binding.apply {
            messageEdit.setText(content.substringAfter("#ANSWER:"))
            messageEdit.setSelection(messageEdit.length())
            messageEdit.requestFocus()
            MessengerUtils.showKeyboard(requireContext(), messageEdit)

            attachFile.visibility = LinearLayout.GONE
            stickers.visibility = LinearLayout.GONE
            editKeyboard.visibility = if(messageViewModel.isLife.value == true) LinearLayout.VISIBLE else LinearLayout.GONE
            voiceMessage.visibility = LinearLayout.GONE
            sendKeyboard.visibility = LinearLayout.GONE

            messageEdit.removeTextChangedListener(defaultTextWatcher)
            messageEdit.addTextChangedListener(editTextWatcher)

            editKeyboard.setOnClickListener {
                val s = kay + binding.messageEdit.text
                val isEquals = binding.textMessage.text.toString() == s
                if (!isEquals) {
                    val item = MessageItem(
                        id = id,
                        content = s,
                        senderId = encryptedPrefs.messengerId!!,
                        flags = listOf(),
                        timestamp = timestamp,
                        path = null,
                        edited = 1
                    )
                    messageViewModel.editMessage(id, s)
                    // Earlier edit observers are removed first, so each confirm leaves a single
                    // observer bound to this id and item.
                    messageViewModel.editMessage.removeObservers(viewLifecycleOwner)
                    messageViewModel.editMessage.observe(viewLifecycleOwner) {
                        chatAdapter.submitList(chatAdapter.currentList.map { if (it.id == id) item else it })
                    }
                }
                messageEdit.setText("")
                containerEditMessage.visibility = LinearLayout.GONE
                editKeyboard.visibility = LinearLayout.GONE
                attachFile.visibility = if(messageViewModel.isLife.value == true) LinearLayout.VISIBLE else LinearLayout.GONE
                stickers.visibility = if(messageViewModel.isLife.value == true) LinearLayout.VISIBLE else LinearLayout.GONE
                voiceMessage.visibility = if(messageViewModel.isLife.value == true) LinearLayout.VISIBLE else LinearLayout.GONE
                isAvailableForMessengerPayment()
                // The watchers are swapped back last, so clearing the field above still went
                // through editTextWatcher.
                messageEdit.removeTextChangedListener(editTextWatcher)
                messageEdit.addTextChangedListener(defaultTextWatcher)
            }
        }
    }

    /** The messenger host; a reply quotes the original message as a link to it there. */
    private val path = "https://messenger.example"

    /** The reply is typed out: the typing notice to the other side ends. */
    private fun isTypeMessage() {
        messageViewModel.typingStateRun(false)
    }

    /**
     * Opens the keyboard for a reply and replaces the send button's click listener with one that
     * sends a quote. The quote is a link to the original, a quote block with its preview, then the
     * typed text. Example: user Ann, id 7, preview hi and typed ok give
     * [Ann](path/#narrow/pm-with/7-Ann/near/7), a quote fence around hi, then ok.
     */
    private fun replyToMessage(context: Context, id: Int, user: String, message: String) {
        binding.apply {
            messageEdit.requestFocus()
            MessengerUtils.showKeyboard(requireContext(), messageEdit)

            attachFile.visibility = LinearLayout.GONE
            editKeyboard.visibility = LinearLayout.GONE
            voiceMessage.visibility = LinearLayout.GONE
            sendKeyboard.visibility = LinearLayout.GONE

            sendKeyboard.setOnClickListener {
                // Any non-empty text is sent, whitespace included.
                if (!TextUtils.isEmpty(messageEdit.text) || messageEdit.text.isNotEmpty()) {
                    val url = "[$user]($path/#narrow/pm-with/$id-$user/near/$id)"
                    val text = "$url\n```quote\n$message\n```\n${messageEdit.text}"
                    isTypeMessage()
                    // The composed text is sent as a new private message whether or not isAnswer
                    // is set.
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




    /**
     * Passes the anchor "newest" with the requested count to the view model.
     */
    private fun getMessages(numBefore: Int) {
        messageViewModel.getMessages("newest", numBefore)
    }

    /**
     * Uses a fixed count of 1000 together with the caller's anchor and query.
     */
    internal fun searchMessages(anchor: Any, searchQuery: String?) {
        messageViewModel.getMessages(
            anchor = anchor,
            numBefore = 1000,
            searchQuery = searchQuery
        )
    }

    /**
     * Implements press-and-hold recording on the voice button. Pressing starts the recorder into
     * the file from MessengerUtils.pathVoice and a one-second counter. Dragging moves the button
     * and fades the cancel hint. Crossing into the left half of the screen cancels, and releasing
     * stops, resets and sends the file. vibratorActive marks a gesture that is still live and is
     * cleared once a cancel has fired.
     */
    private fun voiceRecord() {
        val file = MessengerUtils.pathVoice(requireActivity())
        var recordingTimeElapsed: Long = 0
        var vibratorActive = true
        var dX = 0f
        var initialX = 0f

        binding.voiceMessage.setOnTouchListener { view, event ->
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val animation = AnimationUtils.loadAnimation(binding.root.context, R.anim.pulse_animation)
                    binding.recordingIcon.startAnimation(animation)
                    vibrateDevice(binding.root.context)
                    // dX is the offset between the button's x and the finger, so during moves the
                    // finger keeps the same spot on the button.
                    dX = view.x - event.rawX
                    val animationLeft = TranslateAnimation(0f, -50f, 0f, 0f)
                    val animationRight = TranslateAnimation(0f, 50f, 0f, 0f)
                    animationLeft.duration = 1000
                    animationRight.duration = 1000
                    animationLeft.repeatMode = Animation.REVERSE
                    animationLeft.repeatCount = Animation.INFINITE
                    animationRight.repeatMode = Animation.REVERSE
                    animationRight.repeatCount = Animation.INFINITE
                    binding.canselSendVoiceMessage.startAnimation(animationLeft)
                    vibratorActive = true
                    initialX = view.x
                    // Below API 23 nothing records. Without the permission the press asks for
                    // RECORD_AUDIO instead; later stop and reset calls on the idle recorder then
                    // throw and are caught.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (MessengerUtils.isAudioRecordingPermissionGranted(requireContext())) {
                            audioMessageUtils.mediaPlayer?.pause()
                            binding.linearForTextMessage.visibility = View.GONE
                            binding.linearForVoiceMessage.visibility = View.VISIBLE
                            binding.sendPaymentIcon.visibility = View.INVISIBLE
                            try {
                                // The setters must run in this order, source, format, file and
                                // encoder, before prepare and start; MediaRecorder throws
                                // IllegalStateException otherwise.
                                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                                mediaRecorder.setOutputFile(file.path)
                                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                                mediaRecorder.prepare()
                                mediaRecorder.start()

                                // Счётчик длительности записи, обновляет отображение таймера
                                recordingTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
                                    // With Long.MAX_VALUE the countdown never finishes in
                                    // practice. The elapsed time is counted up here and not
                                    // derived from millisUntilFinished.
                                    override fun onTick(millisUntilFinished: Long) {
                                        recordingTimeElapsed += 1000
                                        updateTimer(recordingTimeElapsed)
                                    }

                                    override fun onFinish() {
                                    }
                                }.start()
                            } catch (e: Exception) {
                                Log.e(TAG, "Ошибка при начале записи аудио: ${e.message}")
                            }
                        } else {
                            permissionHelper.requestPermission(
                                Manifest.permission.RECORD_AUDIO,
                                getString(R.string.make_voice_message_description)
                            )
                        }
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    if (vibratorActive) {
                        val newX = event.rawX + dX
                        val eventX = event.rawX
                        // The cancel hint's alpha follows the finger's horizontal position, given
                        // as a percentage of screen width by MessengerUtils.calculatePercentageY
                        // and divided by 100 to fall into the 0 to 1 range.
                        val percentage = MessengerUtils.calculatePercentageY(eventX, screenWidth)
                        val parentWidth = (view.parent as View).width
                        binding.canselSendVoiceMessage.alpha = percentage / 100

                        // Проверка, что новое положение находится в пределах родительского контейнера
                        if (newX >= 0 && newX + view.width <= parentWidth) {
                            view.x = newX
                        }

                        // Example: on a screen 1080 pixels wide, the recording is cancelled once
                        // the finger moves left of x = 540.
                        if (eventX < screenWidth / 2) {
                            try {
                                mediaRecorder.stop()
                                mediaRecorder.reset()
                            } catch (e: Exception) {
                                Log.e(TAG, "Ошибка при отмене записи аудио: ${e.message}")
                            }
                            recordingTimer?.cancel()
                            recordingTimeElapsed = 0
                            updateTimer(recordingTimeElapsed)
                            binding.linearForTextMessage.visibility = View.VISIBLE
                            isAvailableForMessengerPayment()
                            binding.linearForVoiceMessage.visibility = View.GONE
                            if (vibratorActive) {
                                binding.canselSendVoiceMessage.clearAnimation()
                                view.animate()
                                    .x(initialX)
                                    .setDuration(100)
                                    .start()
                                val cancelEvent = MotionEvent.obtain(
                                    SystemClock.uptimeMillis(),
                                    SystemClock.uptimeMillis(),
                                    MotionEvent.ACTION_UP,
                                    0f,
                                    0f,
                                    0
                                )
                                // The synthetic ACTION_UP runs the ACTION_UP branch below. The
                                // recorder was already stopped and reset above, so stop() there
                                // throws and sendVoiceMessage is skipped, so a cancelled recording
                                // is not sent.
                                binding.voiceMessage.dispatchTouchEvent(cancelEvent)
                                // Cleared so that the rest of this drag neither moves the button
                                // nor cancels again.
                                vibratorActive = false
                                vibrateDevice(binding.root.context)
                            }
                        }
                    }
                }

                MotionEvent.ACTION_UP -> {
                    binding.canselSendVoiceMessage.clearAnimation()
                    binding.canselSendVoiceMessage.alpha = 1f
                    try {
                        mediaRecorder.stop()
                        mediaRecorder.reset()
                        // sendVoiceMessage runs only when stop succeeds. Its result returns
                        // through the sendVoiceMessage observer, which sends the uploaded file's
                        // URL.
                        messageViewModel.sendVoiceMessage(file)
                    } catch (e: Exception) {
                        Log.e(TAG, "Ошибка при завершении записи аудио: ${e.message}")
                        // Only a failure whose message is exactly "stop failed." shows the
                        // recording notice, for 1.5 seconds, and only when it is not already
                        // visible.
                        if (e.message == "stop failed.") {
                            if (binding.notificationAudioRecord.visibility != View.VISIBLE) {
                                binding.notificationAudioRecord.visibility = View.VISIBLE
                                binding.notificationAudioRecord.visibility = View.VISIBLE
                                handler.postDelayed({
                                    binding.notificationAudioRecord.visibility = View.GONE
                                }, 1500)
                            }
                        }
                    }
                    // Timer, counter, button position and input rows are reset whether or not
                    // sending worked.
                    recordingTimer?.cancel()
                    recordingTimeElapsed = 0
                    updateTimer(recordingTimeElapsed)
                    view.animate()
                        .x(initialX)
                        .setDuration(100)
                        .start()
                    binding.recordingIcon.clearAnimation()
                    binding.linearForTextMessage.visibility = View.VISIBLE
                    isAvailableForMessengerPayment()
                    binding.linearForVoiceMessage.visibility = View.GONE
                }
            }
            false
        }
    }


    /**
     * Example: 75000 ms gives 1 minute and 15 seconds, shown as 01:15. Minutes are not capped at
     * 59.
     */
    internal fun updateTimer(recordingTimeElapsed: Long) {
        // Преобразуем время из миллисекунд в минуты и секунды
        val minutes = recordingTimeElapsed / 1000 / 60  // Получаем минуты
        val seconds = (recordingTimeElapsed / 1000) % 60  // Получаем оставшиеся секунды
        // Форматируем в строку "00:00" с помощью String.format
        binding.timerVoice.text = String.format("%02d:%02d", minutes, seconds)
    }

    //region Variables

    private val scrollOffset = 56 // Высота одного элемента в RecyclerView


    private var codeMessage: String? = null

    private var success: Boolean? = null

    private lateinit var spinner: Spinner


    private val navController by lazy {
        NavHostFragment.findNavController(this)
    }

    private var paymentFrom: Boolean? = null

    private var paymentUlid: String? = null


    //endregion

    //region Оплата и проверка на Life
    private fun isAvailableForMessengerPayment() {
        // The payment icon shows only in a private chat, where groupName is exactly the string
        // "null", and only when isLife and hasWallet are not false. A null value for either of
        // those two counts as allowed.
        val resLife = messageViewModel.isLife.value != false
        val resGroupName = messageViewModel.groupName.value == "null"
        val resHasWallet = messageViewModel.hasWallet.value != false

        if (resLife && resGroupName && resHasWallet) {
            binding.sendPaymentIcon.visibility = View.VISIBLE
        } else {
            binding.sendPaymentIcon.visibility = View.GONE
        }
    }



    /**
     * Opens PaymentDialogFragment on the child fragment manager, with the partner's number as
     * receiver and fixed vendor and origin arguments. The payment_dialog result listener in
     * onViewCreated hands any result to sendPayment.
     */
    private fun navigateToPayment() {
        val recvNum = messageViewModel.numberUser.value
        // Создаем новый экземпляр DialogFragment
        val paymentDialogFragment = PaymentDialogFragment()

        val bundle = Bundle().apply {
            putInt("vendorId", 812)
            putString("receiver", recvNum)
            putSerializable("navigateFrom", NavigateFrom.HOME_MAIN)
            putBoolean("isOrzuPayment", false)
        }
        paymentDialogFragment.arguments = bundle

        // Отобразите диалоговое окно
        paymentDialogFragment.show(
            childFragmentManager,
            "payment_dialog"
        )
    }

    /**
     * Reads payment_id and amount from the result and sends a payment message with the status
     * payment_status. A null amount leaves the typed text as the message.
     */
    private fun sendPayment(bundle: Bundle) {
        val paymentId = bundle.getString("payment_id")
        val amount = bundle.getString("amount")
        sendMessage(true, paymentId, "payment_status", amount)
    }
    //endregion



    private fun setOnScrollListener() {
        // Needs the layout manager installed by setupView; the cast throws if it is missing. On
        // each scroll, the current first completely visible position, or -1 when unknown, goes to
        // a new ScrollTopLoader that observes end.
        linearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                binding.recyclerView.scrollState
                val firstVisibleItemsPosition =
                    linearLayoutManager?.findFirstCompletelyVisibleItemPosition()

                messageViewModel.end.observe(viewLifecycleOwner, Observer(ScrollTopLoader(firstVisibleItemsPosition ?: -1, this@ChatFragment)))

                super.onScrolled(recyclerView, dx, dy)
            }
        }
        binding.recyclerView.addOnScrollListener(onScrollListener!!)
    }


    /**
     * Swipe-to-reply. The callback allows both directions, but getSwipeDirs narrows each row to
     * one: own messages swipe left, others right, and only in isLife mode. A completed swipe
     * starts a reply, and the adapter is refreshed so the row snaps back. onChildDraw limits the
     * travel and draws the reply icon.
     */
    private fun getItemTouchHelper(): ItemTouchHelper {
        return ItemTouchHelper(object :
            ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT) {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.absoluteAdapterPosition
                val messageItem = chatAdapter.getMessageItem(position)!!

                // Header rows never start a reply, whatever the direction.
                val isHeader = messageItem.type == "IS_HEADER"

                if (!isHeader && direction == ItemTouchHelper.LEFT &&
                    messageItem.senderId == encryptedPrefs.messengerId) {
                    answerMessage(requireContext(), messageItem)
                    binding.root.context.vibrateDevice()
                    chatAdapter.notifyDataSetChanged()
                } else if (!isHeader && direction == ItemTouchHelper.RIGHT &&
                    messageItem.senderId != encryptedPrefs.messengerId
                ) {
                    answerMessage(requireContext(), messageItem)
                    binding.root.context.vibrateDevice()
                    chatAdapter.notifyDataSetChanged()
                } else {
                    chatAdapter.notifyDataSetChanged()
                }
            }

            override fun getSwipeDirs(recyclerView: RecyclerView,
                                      viewHolder: RecyclerView.ViewHolder): Int {
                // Returning 0 turns swiping off for the row, which happens for every row when
                // isLife is not true.
                val position = viewHolder.adapterPosition
                val messageItem = chatAdapter.getMessageItem(position)!!
                return when {
                    messageItem.senderId == encryptedPrefs.messengerId &&
                            (messageViewModel.isLife.value == true) -> {
                        ItemTouchHelper.LEFT
                    }
                    messageItem.senderId != encryptedPrefs.messengerId &&
                            (messageViewModel.isLife.value == true) -> {
                        ItemTouchHelper.RIGHT
                    }
                    else -> {
                        0
                    }
                }
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Returning false keeps rows from being dragged to new positions.
                return false
            }



            // Limits the swipe to one sixth of the row width and draws the green answer icon
            // beside the moving row. Example: on a 600-pixel row the limit is 100, so an own
            // message dragged to -150 is drawn at -100, and another person's message dragged to
            // 150 is drawn at 100. Header rows are not moved, and the icon is drawn only in the
            // swipe state.
            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float, dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                val position = viewHolder.adapterPosition
                val messageItem = chatAdapter.getMessageItem(position)!!

                val screenWidth: Int = viewHolder.itemView.width
                val swipeThreshold = screenWidth / 6.0f

                val isCurrentUser = messageItem.senderId == encryptedPrefs.messengerId

                val adjustedDX = when {
                    isCurrentUser && dX < -swipeThreshold -> -swipeThreshold
                    !isCurrentUser && dX > swipeThreshold -> swipeThreshold
                    else -> dX
                }

                val isHeader = messageItem.type == "IS_HEADER"

                if (!isHeader) {
                    super.onChildDraw(c, recyclerView, viewHolder, adjustedDX, dY, actionState, isCurrentlyActive)
                }

                val context = binding.root.context
                val iconRes = ContextCompat.getDrawable(context, R.drawable.icon_answer)!!

                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    val iconMargin = 50
                    val itemView = viewHolder.itemView
                    val iconTop = itemView.top + (itemView.height - iconRes.intrinsicHeight) / 2
                    val iconBottom = iconTop + iconRes.intrinsicHeight

                    if (!isHeader && adjustedDX < 0 && isCurrentUser) {
                        val iconLeft = itemView.right -
                                iconMargin - iconRes.intrinsicWidth
                        val iconRight = itemView.right - iconMargin

                        // For own messages adjustedDX is negative, so fadeFactor grows from 1 at
                        // rest to 2 at the limit. The icon's right edge is widened by only that
                        // whole number of pixels.
                        val fadeFactor = 1 - (adjustedDX / swipeThreshold)
                        val fadeRight = iconRight + (fadeFactor * 1).toInt()

                        iconRes.setBounds(iconLeft, iconTop, fadeRight, iconBottom)

                        val alpha = (255 * fadeFactor).toInt().coerceAtLeast(1)

                        iconRes.colorFilter = PorterDuffColorFilter(Color.argb(alpha, 0, 185, 86),
                            PorterDuff.Mode.SRC_IN)
                    } else if (!isHeader && !isCurrentUser) {
                        val iconLeft = itemView.left + iconMargin
                        val iconRight = itemView.left + iconMargin

                        // For others' messages swipeFraction runs from 0 to 1. At dX 50 of 100 the
                        // alpha is 127 and fadeFactor is 1.5, which adds 1 pixel plus the fixed 65
                        // to the icon's right edge.
                        val swipeFraction = adjustedDX / swipeThreshold
                        val fadeFactor = 1 + swipeFraction
                        val fadeRight = iconRight + fadeFactor.toInt()

                        iconRes.setBounds(iconLeft, iconTop, fadeRight + 65,
                            iconBottom)

                        val alpha = (255 * swipeFraction).toInt().coerceAtLeast(1)

                        iconRes.colorFilter = PorterDuffColorFilter(
                            Color.argb(alpha, 0, 185, 86),
                            PorterDuff.Mode.SRC_IN
                        )
                    } else {
                        // Zero bounds make the draw call paint nothing, for header rows and for an
                        // own message dragged rightwards.
                        iconRes.setBounds(0, 0, 0, 0)
                    }

                    iconRes.draw(c)
                }
            }

        })
    }





    /**
     * Registers the view-model observers with the view lifecycle. The main paths are messages,
     * which feeds the adapter and read receipts; events, which merges server events into a copy of
     * messages and requests the next batch; and the send, error and unsubscribe results, which
     * show dialogs or adjust the list.
     */
    private fun observeLiveData() {

        // Search results: scroll to the current match and wire the arrows
        messageViewModel.newSelectedList.observe(viewLifecycleOwner) {
            // Search results become the adapter list with headers. The arrows are rebound to walk
            // this result set from its first match, with a counter that starts at 0 for each new
            // result list.
            chatAdapter.submitList(MessengerUtils.messagesHeader(it))

            var searchItemCounter = 0
            // searchMessages must already hold a value when this list arrives.
            val searchList = messageViewModel.searchMessages.value!!
            if (searchList.isNotEmpty()) {

                val itemListIndex = chatAdapter.currentList.indexOfFirst {
                    it.id == searchList[searchItemCounter].id
                }
                if (itemListIndex >= 0) {
                    binding.recyclerView.smoothScrollToPosition(itemListIndex)
                }
                binding.arrowUp.setOnClickListener {
                    if (searchItemCounter < searchList.lastIndex) {
                        searchItemCounter++
                        val itemListIndex = chatAdapter.currentList.indexOfFirst {
                            it.id == searchList[searchItemCounter].id
                        }

                        messageViewModel.searchCounter.value = searchItemCounter +1
                        binding.recyclerView.smoothScrollToPosition(itemListIndex)
                    }
                }
                binding.arrowDown.setOnClickListener {
                    if (searchItemCounter > 0) {
                        searchItemCounter--
                        val itemListIndex = chatAdapter.currentList.indexOfFirst {
                            it.id == searchList[searchItemCounter].id
                        }

                        messageViewModel.searchCounter.value = searchItemCounter +1
                        binding.recyclerView.smoothScrollToPosition(itemListIndex)
                    }
                }
            }
        }

        messageViewModel.numberBefore.observe(viewLifecycleOwner, Observer(NewestMessagesLoader(messageViewModel)))

        messageViewModel.searchCounter.observe(viewLifecycleOwner) {
            binding.searchCounter.text = it.toString()
        }

        messageViewModel.searchCounterSize.observe(viewLifecycleOwner) {
            // A count of 0 shows the not-found text in the size field and hides the counter and
            // the "of" label.
            if (it == 0) {
                binding.searchCounter.visibility = View.GONE
                binding.searchCounterOf.visibility = View.GONE
                binding.searchCounterSize.text = getString(R.string.search_results_not_found)
                binding.searchCounterSize.visibility = View.VISIBLE
            } else {
                binding.searchCounter.visibility = View.VISIBLE
                binding.searchCounterOf.visibility = View.VISIBLE
                binding.searchCounterSize.text = it.toString()
                binding.searchCounterSize.visibility = View.VISIBLE
            }
        }

        // Non-empty results schedule DelayedScrollToMessage through lifecycleScopeOnResume.
        // Exceptions from scheduling are logged and dropped.
        messageViewModel.searchMessages.observe(viewLifecycleOwner) { searchResults ->
            if (searchResults.isNotEmpty()) {
                try {
                    lifecycleScopeOnResume(
                        block = { DelayedScrollToMessage(this@ChatFragment, searchResults).scrollAfterDelay() }
                    )
                }
                catch(e: Exception){
                    Log.d("ERROR", e.message.toString())
                }
            }
        }

        messageViewModel.isSendSMS.observe(viewLifecycleOwner, Observer(SendSmsLongClickBinder(messageViewModel, this)))

        // messenger events
        messageViewModel.events.observe(viewLifecycleOwner) {
            // Works on a copy of messages.value and collects new or changed items in
            // newMessagesList, which is appended and assigned back in one step. Each event's JSON
            // is read twice with Gson: first as EventResult for the type and id, then as the
            // subclass for that type. lastEventId ends up as the id of the last event in the
            // batch.
            val messagesList = mutableListOf<MessageItem>()
            val newMessagesList = mutableListOf<MessageItem>()

            messageViewModel.messages.value?.let { messages ->
                messages.forEach { message ->
                    messagesList.add(message)
                }
            }
            it?.events?.forEach { event ->
                var eventDB: Event
                val eventResult = gson.fromJson(
                    event,
                    Event.EventResult::class.java
                )
                messageViewModel.lastEventId = eventResult.id.toString()
                when (eventResult.type) {
                    "message" -> {
                        eventDB = gson.fromJson(
                            event,
                            Event.MessageEvent::class.java
                        )
                    }
                    "update_message_flags" -> {
                        eventDB = gson.fromJson(
                            event,
                            Event.UpdateMessageFlagEvent::class.java
                        )
                    }
                    "delete_message" -> {
                        eventDB = gson.fromJson(
                            event,
                            Event.DeleteMessageEvent::class.java
                        )
                    }
                    "update_message" -> {
                        eventDB = gson.fromJson(
                            event,
                            Event.UpdateMessageEvent::class.java
                        )
                    }
                    "typing" -> {
                        eventDB = gson.fromJson(
                            event,
                            Event.TypingEvent::class.java
                        )
                    }
                    "reaction" -> {
                        eventDB = gson.fromJson(
                            event,
                            Event.ReactionEvent::class.java
                        )
                    }
                    "submessage" -> {
                        eventDB = gson.fromJson(
                            event,
                            Event.SubmessageEvent::class.java
                        )
                    }
                    else -> {
                        eventDB = gson.fromJson(
                            event,
                            Event.EventResult::class.java
                        )
                    }
                }

                //New Message
                Log.d("MESSENGER_EVENT", eventDB.toString())
                when (eventDB.type) {
                    "message" -> {
                        // In a private chat, each message event also refreshes the partner's
                        // presence.
                        if(messageViewModel.groupName.value=="null"){
                            messageViewModel.getUserPresence(messageViewModel.userId.value!!)
                        }
                        messageViewModel.putPresence()
                        eventDB = eventDB as Event.MessageEvent
                        val event = eventDB

                        // A message belongs to this chat when it is a stream message whose
                        // recipientId equals userId, a private message sent by the partner, or a
                        // message sent by the current user.
                        if ((event.message!!.type == "stream" &&
                                    event.message!!.recipientId == messageViewModel.userId.value) ||
                            (event.message!!.type == "private" &&
                                    event.message!!.senderId == messageViewModel.userId.value) ||
                            event.message!!.senderId == encryptedPrefs.messengerId
                        ) {
                            // Incoming messages are appended. For an own message, each "progress"
                            // placeholder with equal trimmed content is removed and the server
                            // copy is added once per match; with no match, nothing is added.
                            if (event.message!!.senderId != encryptedPrefs.messengerId) {
                                newMessagesList.add(
                                    event.message!!.toMessageItem()
                                )
                            } else {
                                val iterator = messagesList.iterator()
                                while (iterator.hasNext()) {
                                    val message = iterator.next()
                                    if (message.flags == listOf("progress") && message.content.trim() == event.message!!.content.trim()) {

                                        newMessagesList.add(event.message!!.toMessageItem())
                                        // The empty catch keeps a failing remove from aborting the
                                        // rest of the batch.
                                        try {
                                            iterator.remove()
                                        } catch (e: Exception) {

                                        }

                                    }
                                }
                            }
                        }
                    }

                    //Communication Flag
                    "update_message_flags" -> {
                        eventDB = eventDB as Event.UpdateMessageFlagEvent
                        val event = eventDB

                        when (event.flag) {
                            "read" -> {
                                // For the read flag, each listed id whose item is not already
                                // flagged read is copied with flags ["read"], keeping its
                                // reactions and submessages. The old entry is removed, and the
                                // copy joins the other updates at the end of the list.
                                val iterator = messagesList.iterator()
                                while (iterator.hasNext()) {
                                    val message = iterator.next()
                                    for (i in 0 until event.messages.size)
                                        // Gson reads untyped JSON numbers as Double, hence the
                                        // conversion through Number before comparing with the Int
                                        // id.
                                        if (message.id == (event.messages[i] as Number).toInt() && message.flags != listOf(
                                                "read"
                                            )
                                        ) {
                                            newMessagesList.add(
                                                MessageItem(
                                                    message.id,
                                                    message.content,
                                                    message.senderId,
                                                    listOf("read"),
                                                    message.timestamp,
                                                    null,
                                                    0,
                                                    null,
                                                    message.type,
                                                    message.avatarUrl,
                                                    message.senderFullName,
                                                    reactions = message.reactions,
                                                    subMessage = message.subMessage
                                                )
                                            )
                                            try {
                                                iterator.remove()
                                            } catch (e: Exception) {

                                            }
                                        }
                                }
                            }
                        }
                    }

                    "update_message", "delete_message" -> {
                        // Edits and deletions are not merged into the list; onStart reloads the
                        // newest messages instead.
                        Log.d("TAG", "observeLiveData: delete events")
                        onStart()
                    }

                    // Write event
                    "typing" -> {
                        val event = eventDB as Event.TypingEvent

                        // Typing notices from the partner switch the toolbar status between the
                        // typing and online texts.
                        if (event.sender.userId == messageViewModel.userId.value) {
                            if (event.op == "start") {
                                binding.includedBaseMessengerToolbar.status.setText(getString(R.string.status_user_typing))
                            } else {
                                binding.includedBaseMessengerToolbar.status.setText(
                                    getString(
                                        R.string.status_user_login_messenger_online
                                    )
                                )
                            }
                        }
                    }

                    //Event Reaction
                    "reaction" -> {
                        val event = eventDB as Event.ReactionEvent
                        // Reactions are changed inside the existing items, whose reaction lists
                        // are cast to MutableList, and the adapter redraws everything. A removal
                        // drops every reaction by that user on the message, whatever the emoji.
                        if (event.op == "add") {
                            messagesList.forEachIndexed { i, message ->
                                if (message.id == event.messageId) {
                                    (messagesList[i].reactions as MutableList<Reactions>).add(
                                        Reactions(
                                            event.emojiName,
                                            event.emojiCode,
                                            event.reactionType,
                                            event.userId,
                                            event.messageId,
                                            event.user
                                        )
                                    )
                                    chatAdapter.notifyDataSetChanged()
                                }
                            }
                        } else if (event.op == "remove") {
                            messagesList.forEachIndexed { i, message ->
                                if (message.id == event.messageId) {
                                    val iterator = (message.reactions as MutableList<Reactions>).iterator()
                                    while (iterator.hasNext()) {
                                        val it = iterator.next()
                                        if (it.userId == event.userId) {
                                            iterator.remove()
                                            chatAdapter.notifyDataSetChanged()
                                        }
                                    }
                                }
                            }
                        }
                    }

                    //Submessage
                    "submessage" -> {
                        val event = eventDB as Event.SubmessageEvent
                        messagesList.forEachIndexed { i, message ->
                            if (message.id == event.messageId) {
                                // A submessage replaces the item's whole submessage list with this
                                // single entry.
                                messagesList[i].subMessage = listOf(
                                    Submessage(
                                        event.id,
                                        event.messageId,
                                        event.senderId,
                                        event.msgType,
                                        event.content,
                                        event.txnId
                                    )
                                )
                                chatAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
            // messages.value is reassigned only when something was added or updated. In-place
            // reaction and submessage changes rely on notifyDataSetChanged instead.
            if (newMessagesList.isNotEmpty()) {
                newMessagesList.forEach { messagesList.add(it) }
                messageViewModel.messages.value = messagesList
                binding.recyclerView.smoothScrollToPosition(chatAdapter.currentList.size + 1)

            }
        //повторная загрузка
        if(it!=null){
            Log.e("TAG", "observeLiveData: event")
            // Each non-null batch immediately requests the next one with the same queue id and the
            // last event id. A null value requests nothing.
            messageViewModel.events(queueId = messageViewModel.queueId, lastEventId = messageViewModel.lastEventId)
        }else{
            Log.e("TAG", "observeLiveData: event null")
        }

        }

        // Sending transaction status
        messageViewModel.sendMessageReqStatus.observe(viewLifecycleOwner) { status ->
            if (status != null) when (status) {
                ReqStatus.FINISHED -> {
                    binding.recyclerView.smoothScrollToPosition(chatAdapter.currentList.size + 1)
                }
                else -> {}
            }
        }

        // The error is reset to null after the dialog. LiveData replays its last value to new
        // observers, so without the reset a later observer would show the dialog again.
        messageViewModel.sendMessageError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                messageViewModel.sendMessageError.postValue(null)

                // On a send failure, every "progress" item is saved as an unsent MessageDB row
                // stamped with the item's own timestamp and shown flagged "error".
                val updatedList = mutableListOf<MessageItem>()
                messageViewModel.messages.value?.let { list ->
                    list.forEach { message ->
                        if (message.flags == listOf("progress")) {
                            messageViewModel.insertNotSentMessage(
                                MessageDB(
                                    0,
                                    message.content,
                                    message.senderId,
                                    message.timestamp,
                                    messageViewModel.userId.value!!
                                )
                            )
                            // The error copy keeps the id, content, sender, time and type; other
                            // fields take the constructor defaults.
                            val messageNotSent = MessageItem(
                                message.id,
                                message.content,
                                message.senderId,
                                listOf("error"),
                                message.timestamp,
                                type = message.type
                            )
                            updatedList.add(messageNotSent)
                        } else {
                            updatedList.add(message)
                        }
                    }
                    messageViewModel.messages.value = updatedList
                }
                binding.recyclerView.smoothScrollToPosition(chatAdapter.currentList.size + 1)
            }
        }

        //если abonent - phone
        messageViewModel.sendMessageSmsReqStatus.observe(viewLifecycleOwner) { status ->
            if (status != null) when (status) {
                ReqStatus.FINISHED -> {
                    binding.recyclerView.smoothScrollToPosition(chatAdapter.currentList.size + 1)
                }
                else -> {}
            }
        }

        messageViewModel.sendMessageSmsError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                messageViewModel.sendMessageSmsError.postValue(null)
            }
        }

        // When the SMS reply carries a messenger id, the same text goes out as a #SMS# private
        // message to that id, and the contact's number is linked to it. A chat with userId 0 then
        // adopts that id and reloads through onStart.
        messageViewModel.sendMessageSmsResult.observe(viewLifecycleOwner) {
            if (it != null) {
                if(it.messangerId!=null) {
                    messageViewModel.sendMessages(
                        "private",
                        "[${it.messangerId}]",
                        "#SMS#${it.text}",
                        ""
                    )
                    contactsViewModel.updateMessengerIdByNumber(
                        it.messangerId!!,
                        messageViewModel.numberUser.value.toString()
                    )
                    if(messageViewModel.userId.value == 0){
                        messageViewModel.userId.value = it.messangerId!!
                        onStart()
                    }
                }
            }
        }

        //Communication from a separate user
        messageViewModel.userMessageReqStatus.observe(viewLifecycleOwner) {
            // Three request statuses drive this same refresh indicator, so the latest emission
            // decides whether it shows.
            if (it == ReqStatus.IN_PROCESS) binding.refresh.visibility = VISIBLE
            else binding.refresh.visibility = GONE
        }

        messageViewModel.userMessages.observe(
            viewLifecycleOwner,
            Observer(MetaMessageHandler(messageViewModel))
        )
        messageViewModel.userMessageError.observe(
            viewLifecycleOwner,
            Observer(UserMessageErrorClearer(messageViewModel))
        )

        messageViewModel.deleteMessageError.observe(viewLifecycleOwner) {
            if(it!=null){
                showMessageDialog(it, childFragmentManager)
                messageViewModel.deleteMessageError.postValue(null)
            }
        }

        messageViewModel.editMessageError.observe(viewLifecycleOwner) {
            if(it!=null){
                showMessageDialog(it, childFragmentManager)
                messageViewModel.editMessageError.postValue(null)

            }
        }

        //delete from stream
        messageViewModel.unsubscribeReqStatus.observe(viewLifecycleOwner) {
            if (it == ReqStatus.IN_PROCESS) binding.refresh.visibility = VISIBLE
            else binding.refresh.visibility = GONE
        }

        messageViewModel.unsubscribeError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                messageViewModel.unsubscribeError.postValue(null)
            }
        }

        // Leaving the group with a "success" result closes the whole activity.
        messageViewModel.unsubscribeResult.observe(viewLifecycleOwner) {
            if(it!=null && it.result == "success"){
                requireActivity().finish()
            }
        }

        //delete from stream
        messageViewModel.deleteUserFromStreamReqStatus.observe(viewLifecycleOwner) {
            if (it == ReqStatus.IN_PROCESS) binding.refresh.visibility = VISIBLE
            else binding.refresh.visibility = GONE
        }

        messageViewModel.deleteUserFromStreamError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                messageViewModel.deleteUserFromStreamError.postValue(null)
            }
        }
        messageViewModel.deleteUserFromStreamResult.observe(
            viewLifecycleOwner,
            Observer(UnsubscribeLogger)
        )

        // Each new list goes to the adapter with headers. Then every item whose flags are not
        // exactly ["read"] is sorted: incoming ids go to messageId together with their sender, own
        // ids go to messageNotReadId. The incoming ids are sent to updateFlag2 as the list's
        // string form, for example [4, 9].
        messageViewModel.messages.observe(viewLifecycleOwner) {
            chatAdapter.submitList(MessengerUtils.messagesHeader(it))

            for (i in 0 until it.size) {
                if (it[i].flags != listOf("read")) {
                    if (encryptedPrefs.messengerId != it[i].senderId) {
                        senderId = it[i].senderId
                        messageId.add(it[i].id)
                    } else {
                        messageNotReadId.add(it[i].id)
                    }
                }
            }

            if (messageId.isNotEmpty()) messageViewModel.updateFlag2(
                messageId.toString(),
                senderId
            )
            //отметить все сообщения прочитанными

            if (messageViewModel.scrollToBottom.value == true) {
                lifecycleScopeOnResume(
                    block = { DelayedScrollToBottom(this@ChatFragment, it, messageViewModel).scrollAfterDelay() }
                )
            }

        }

        // The avatar value selects the source. The string "null" gives the placeholder, "group"
        // the group icon, and a STORAGE prefix loads the text after that prefix. A value starting
        // with https is loaded as it is, and anything else is appended to the chat host. Remote
        // loads skip both Glide caches.
        messageViewModel.avatarUrl.observe(viewLifecycleOwner) {
            if (it == "null") Glide.with(binding.root)
                .load(R.drawable.contact_placeholder)
                .centerCrop()
                .into(binding.includedBaseMessengerToolbar.image)
            else if (it == "group") {
                Glide.with(binding.root)
                    .load(R.drawable.ic_group)
                    .centerCrop()
                    .into(binding.includedBaseMessengerToolbar.image)
            } else {
                if (it != null && it.startsWith("STORAGE")) {
                    Glide.with(binding.root)
                        .load(messageViewModel.avatarUrl.value?.substringAfter("STORAGE"))
                        .centerCrop()
                        .placeholder(R.drawable.contact_placeholder)
                        .into(binding.includedBaseMessengerToolbar.image)
                } else if (messageViewModel.avatarUrl.value?.startsWith("https") == true) {
                    Glide.with(binding.root)
                        .load(messageViewModel.avatarUrl.value.toString())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .centerCrop()
                        .into(binding.includedBaseMessengerToolbar.image)
                } else Glide.with(binding.root)
                    .load("https://chat-host.example/${messageViewModel.avatarUrl.value}")
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(binding.includedBaseMessengerToolbar.image)
            }
        }

        messageViewModel.groupDescription.observe(viewLifecycleOwner) {
            // The toolbar title follows the group description whenever it changes.
            binding.includedBaseMessengerToolbar.title.text = messageViewModel.groupDescription.value
        }

        messageViewModel.getUserPresence.observe(viewLifecycleOwner, Observer(LastSeenStatusUpdater(messageViewModel, this)))

        // Shows the member count followed by the members label, for example 12 and the label, and
        // forwards the list to userStream.
        messageViewModel.allUserStream.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.includedBaseMessengerToolbar.status.text =
                    "${it.size} ${getString(R.string.number_of_users_group)}"
                messageViewModel.userStream.postValue(it)
            }
        }

        // When an upload result arrives, its uri is appended to the chat host and sent as a
        // message, and a "progress" placeholder with that URL is appended. The value is then reset
        // to null so that re-observing does not send it twice.
        messageViewModel.sendVoiceMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                val newMessagesList = mutableListOf<MessageItem>()
                if(messageViewModel.groupName.value=="null") {
                    messageViewModel.sendMessages(
                        "private",
                        "[${messageViewModel.userId.value}]",
                        "https://chat-host.example${it.uri}",
                        ""
                    )
                } else {
                    messageViewModel.sendMessages(
                        "stream",
                        messageViewModel.groupName.value.toString(),
                        "https://chat-host.example${it.uri}",
                        messageViewModel.groupName.value.toString()
                    )
                }
                val newItemSend = MessageItem(
                    id = messageViewModel.userId.value!!,
                    content = "https://chat-host.example${it.uri}",
                    senderId = encryptedPrefs.messengerId!!,
                    flags = listOf("progress"),
                    timestamp = (System.currentTimeMillis() / 1000).toInt(),
                )
                var messagesList = messageViewModel.messages.value
                if(messagesList!=null) {
                    messagesList.forEach { newMessagesList.add(it) }
                    newMessagesList.add(newItemSend)
                    messageViewModel.messages.value = newMessagesList
                }
                messageViewModel.sendVoiceMessage.postValue(null)
            }
        }
    }



    // Hides the rich input controls and leaves only the SMS send button
    private fun changeTheChatToSMSMode() = with(binding) {
        stickers.visibility = View.GONE
        attachFile.visibility = View.GONE
        sendPaymentIcon.visibility = View.GONE
        voiceMessage.visibility = View.GONE
        sendSmsKeyboard.visibility = View.VISIBLE
    }

    /**
     * Warns about SMS charges; only the positive button sends, through sendSMS.
     */
    private fun showSendSMSDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.attention))
            .setMessage(getString(R.string.sms_charge_info_ru))
            .setPositiveButton(getString(R.string.send_sms)){
                    di, _ ->
                sendSMS()
                di.dismiss()
            }
            .setNegativeButton(getString(R.string.cancel_keyword)){
                di, _ ->
                di.dismiss()
            }
            .create()
            .show()
    }

}

