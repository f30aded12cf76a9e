package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.app.Application
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.common.viewmodels.ContactsViewModel
import ru.torronor.torronor.megafon.databinding.FragmentChatBinding
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chats_adapter.ChatAdapter
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ChatFragment : Fragment() {

    companion object {
        const val MICROPHONE_PERMISSON_CODE = 100
    }

    private var _binding: FragmentChatBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    internal val binding get() = _binding!!

    internal lateinit var messageViewModel: MessageViewModel
    private lateinit var contactsViewModel: ContactsViewModel
    private lateinit var chatAdapter: ChatAdapter
    private lateinit var encryptedPrefs: EncryptedPrefs
    private lateinit var mgr: DownloadManager
    var lastAudioPlayId: Int? = null
    var isAudioPause: Boolean = false
    var audioDuration: Int = 0
    var currentDuration: Int = 0

    private var mediaPlayer: MediaPlayer? = null
    private var mediaRecorder: MediaRecorder? = null
    private var mHandler: Handler? = null
    private var fileName: String? = null
    private var url: String? = null

    private var lastDownload: Long = -1
    private val messageId: MutableList<Int> = mutableListOf()
    private val messageNotReadId: MutableList<Int> = mutableListOf()

    var senderId = 0

    // Re-posts itself every 500 ms while audio is playing to update the playback progress
    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                if (mediaPlayer!!.isPlaying) {
                    // Schedules the next tick before trackAudio, so a failure inside trackAudio,
                    // caught below, does not stop the loop. The loop ends once playback stops.
                    mHandler!!.postDelayed(this, 500)
                    trackAudio()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mgr = requireActivity().baseContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        mediaPlayer = MediaPlayer()

        encryptedPrefs = EncryptedPrefs.getInstance(App.getApplication() as Application)

        chatAdapter = ChatAdapter(
            senderId = encryptedPrefs.messengerId,
            email =
            encryptedPrefs.messengerLogin + "@" + encryptedPrefs.messengerDomain,
            apiKey = encryptedPrefs.messengerPass, context = context
        )

        // Both ViewModels are scoped to the activity, so their state is shared with other
        // fragments of the same activity and outlives this fragment.
        messageViewModel = ViewModelProvider(requireActivity()).get(MessageViewModel::class.java)
        contactsViewModel = ViewModelProvider(requireActivity()).get(ContactsViewModel::class.java)

        // Loading runs only when a user id is set and non-zero.
        if (messageViewModel.userId.value != null && messageViewModel.userId.value != 0) {
            messageViewModel.getPresence()
            messageViewModel.getErrorMessagesByUserId(messageViewModel.userId.value!!)
            //Если поля группы пустые значит у нам нужно получить сообщения одного юзера
            if (messageViewModel.groupName.value == "null") {
                messageViewModel.getUserPresence(messageViewModel.userId.value!!)
                getMessages()
            } else {
                getMessagesGroup()
                messageViewModel.getStreamId(messageViewModel.groupName.value.toString())
            }
        }

        // Hears every completed download in the system; only a matching id refreshes the list.
        requireActivity().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                //check if the broadcast message is for our enqueued download
                val referenceId =
                    intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                // referenceId is null when the intent is null, and null never equals a Long, so
                // nothing refreshes.
                if (referenceId == lastDownload) {
                    chatAdapter.notifyDataSetChanged()
                }
            }
        }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onClick()
        setupView()
        observeLiveData()
        setupClickListener()

        if (isMicrophoneAvailable()) {
            getMicrophonePermission()
        }
    }

    private fun setupView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        // Lays items out from the bottom, so the newest messages show first and the list opens
        // scrolled to the end.
        layoutManager.stackFromEnd = true
        layoutManager.isSmoothScrollbarEnabled = true
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = chatAdapter
        binding.recyclerView.setHasFixedSize(true)
        binding.addContactContainer.visibility =
            if (messageViewModel.statusNumberUser.value == true) View.VISIBLE else View.GONE
    }

    private fun getMessagesGroup() {
        // Builds the narrow by string concatenation. The second clause drops messages whose sender
        // is 6.
        messageViewModel.getMessages(
            100,
            100,
            2000,
            false,
            "[{\"operand\": \"" + messageViewModel.groupName.value + "\", \"operator\": \"stream\"}, " +
                    "{\"operator\": \"sender\", \"operand\": 6, \"negated\": true}]"
        )
    }

    private fun getMessages() {
        // For userId 42 the narrow is [{"operand": [42], "operator": "pm-with"}].
        messageViewModel.getMessages(
            100,
            100,
            2000,
            false,
            "[{\"operand\": [" + "${messageViewModel.userId.value}" + "], \"operator\": \"pm-with\"}]"
        )
    }

    override fun onStart() {
        super.onStart()
        // Repeats the onCreate loading, so on first display presence and messages are requested
        // twice.
        if (messageViewModel.userId.value != null && messageViewModel.userId.value != 0) {
            messageViewModel.getPresence()
            messageViewModel.getErrorMessagesByUserId(messageViewModel.userId.value!!)

            //Если поля группы пустые значит у нам нужно получить сообщения одного юзера
            if (messageViewModel.groupName.value == "null") {
                messageViewModel.getUserPresence(messageViewModel.userId.value!!)
                messageViewModel.getErrorMessagesByUserId(messageViewModel.userId.value!!)
                getMessages()
            } else {
                getMessagesGroup()
                messageViewModel.getStreamId(messageViewModel.groupName.value.toString())
            }
        }
    }

    override fun onStop() {
        super.onStop()
        releaseMediaPlayer()
        // Clears the sender id once the fragment is no longer visible.
        messageViewModel.setMessengerSenderId(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseMediaPlayer()
        // Убираем все слушатели, чтобы не текли
        chatAdapter.setOnItemClick(null)
        chatAdapter.setOnClickDownloadVideo(null)
        chatAdapter.setOnClickImage(null)
        chatAdapter.setOnClickVideo(null)
        chatAdapter.setOnClickAudio(null)
        chatAdapter.setOnClickDownloadFile(null)
        // Set to null last, after the listeners are cleared.
        _binding = null
    }

}
