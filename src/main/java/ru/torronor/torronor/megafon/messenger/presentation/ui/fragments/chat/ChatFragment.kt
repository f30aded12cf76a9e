package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.common.viewmodels.ContactsViewModel
import ru.torronor.torronor.megafon.databinding.FragmentChatBinding
import ru.torronor.torronor.megafon.messenger.FileUtils
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chats_adapter.ChatAdapter
import ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.reactions.ReactionUsersBottomSheet
import ru.torronor.torronor.megafon.messenger.presentation.utils.MessengerAudioMessageUtils
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ChatFragment : Fragment() {

    private var _binding: FragmentChatBinding? = null

    /**
     * Throws whenever _binding is null, before the view exists or after it is cleared. Both text
     * watchers read it, so they may only fire while the view is alive.
     */
    private val binding get() = _binding!!

    lateinit var messageViewModel: MessageViewModel
    private lateinit var contactsViewModel: ContactsViewModel

    lateinit var chatAdapter: ChatAdapter

    private var linearLayoutManager: LinearLayoutManager? = null
    private var encryptedPrefs: EncryptedPrefs? = null
    private var mgr: DownloadManager? = null
    private var fileName: String? = null
    private var recordingTimer: CountDownTimer? = null

    internal var onScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * The Context-taking constructor exists from API 31 (S) only; older devices use the
     * no-argument one. Being lazy, requireContext runs at first use, so that use must happen while
     * attached.
     */
    private val mediaRecorder: MediaRecorder by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(requireContext())
        } else {
            MediaRecorder()
        }
    }

    private val messageId = mutableListOf<Int>()
    private val messageNotReadId = mutableListOf<Int>()
    private var previousChatListSize = 0
    private var senderId = 0
    private val gson = Gson()
    private var selectedList = emptyList<MessageItem>()
    private val permissionHelper = PermissionHelper(this)
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    internal val handler = Handler()
    private var reactionUsersBottomSheet: ReactionUsersBottomSheet? = null


    /**
     * Lazy because chatAdapter is only assigned in onCreate; building this earlier would hit an
     * uninitialized lateinit.
     */
    private val audioMessageUtils by lazy {
        MessengerAudioMessageUtils(
            requireContext(),
            chatAdapter,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mgr = requireActivity().baseContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        messageViewModel = ViewModelProvider(requireActivity())[MessageViewModel::class.java]
        contactsViewModel = ViewModelProvider(requireActivity())[ContactsViewModel::class.java]
        val encryptedPrefs = EncryptedPrefs.getInstance(App.application)

        // A null isLife is treated as true here.
        chatAdapter = ChatAdapter(encryptedPrefs.messengerId,
            encryptedPrefs.messengerLogin + "@" + encryptedPrefs.messengerDomain,
            encryptedPrefs.messengerPass,
            requireContext(),
            messageViewModel.isLife.value ?: true
        )
        this.encryptedPrefs = encryptedPrefs

        // Null or 0 means there is no peer, so no presence or error lookups run; this check also
        // keeps the later !! calls from throwing.
        if (messageViewModel.userId.value != null && messageViewModel.userId.value != 0) {

            messageViewModel.putPresence()
            messageViewModel.getErrorMessagesByUserId(messageViewModel.userId.value!!.toInt())
            // The group name is compared with the literal string "null", not a null value. In that
            // case the peer is a single user and their presence is fetched; otherwise a stream id
            // is looked up by group name.
            if (messageViewModel.groupName.value == "null") {
                messageViewModel.getUserPresence(messageViewModel.userId.value!!.toInt())
            } else {
                messageViewModel.getStreamId("${messageViewModel.groupName.value}")
            }

        }
        // Refreshes the chat list once the last started download has finished
        val onComplete = object : BroadcastReceiver() {
            override fun onReceive(ctxt: Context?, intent: Intent?) {
                val referenceId = intent?.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1
                )
                if (referenceId != null) {
                    // Only the most recently started download refreshes the list; an earlier
                    // download finishing afterwards is ignored. A missing extra yields -1.
                    if (referenceId == FileUtils.getLastDownload()) {
                        chatAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        requireActivity().registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

    }

    companion object {
        const val REQUEST_CODE = 123
        const val REGISTER_REACTION_ADD = "register_reaction_add"
        const val REACTION_NAME = "reaction_name"
        const val PAYMENT_DIALOG = "payment_dialog"
        const val PAYMENT_ID = "payment_id"
        const val AMOUNT = "amount"
    }

    private val editTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

        }

        // Any edit while in edit mode hides the other input controls, clears the SMS flag and
        // shows only the edit confirm button.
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

    private val defaultTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun afterTextChanged(p0: Editable?) {
            // Whitespace-only text counts as empty, so typing state is switched off and the send
            // button hidden.
            if (p0?.isEmpty() == true || binding.messageEdit.text.trim().isEmpty()) {
                messageViewModel.typingStateRun(false)
                binding.apply {
                    editKeyboard.visibility = View.GONE
                    // While answering, the attach and voice buttons and the SMS flag are left
                    // unchanged.
                    if (messageViewModel.isAnswer.value != true){
                        attachFile.visibility = if (messageViewModel.isLife.value == true) View.VISIBLE else View.GONE
                        voiceMessage.visibility = if (messageViewModel.isLife.value == true) View.VISIBLE else View.GONE
                        messageViewModel.isSendSMS.value = false
                    }
                    isAvailableForMessengerPayment()
                    sendKeyboard.visibility = View.GONE
                    // Shown only when isLife is false; a null isLife leaves it as it was.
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
                    // The SMS flag is set only when numberUser is not the literal string "null".
                    messageViewModel.isSendSMS.value = messageViewModel.numberUser.value != "null"
                }
            }
        }
    }



}
