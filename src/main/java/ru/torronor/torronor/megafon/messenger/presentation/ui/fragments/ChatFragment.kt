/*
 * Runs a chat screen for either a one-to-one conversation or a group stream. History is requested
 * through the activity-scoped MessageViewModel, shown through ChatAdapter, and long-poll style
 * events are merged into the same messages LiveData, after which the next events request is
 * issued. Sending first appends a local item flagged "progress"; a matching own-message event
 * later replaces it, and a send error turns it into an "error" item that is also stored locally
 * for resend or delete. Long-press menus, single-player audio playback with a 500 ms tick, and
 * DownloadManager downloads share the adapter and several mutable fields. Throughout the file,
 * groupName equal to the string "null" selects private-chat mode, and a userId of 0 selects SMS
 * mode.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.ContactsContract
import android.provider.ContactsContract.Intents
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.io.File
import okhttp3.Credentials
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.common.viewmodels.ContactsViewModel
import ru.torronor.torronor.megafon.databinding.FragmentChatBinding
import ru.torronor.torronor.megafon.messenger.data.models.event.Events
import ru.torronor.torronor.megafon.messenger.data.models.messages.ResultMessage
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageDB
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MetaMessage
import ru.torronor.torronor.megafon.messenger.data.models.messages.upload_file.UploadFile
import ru.torronor.torronor.megafon.messenger.data.models.stream.UnsubscribeResult
import ru.torronor.torronor.megafon.messenger.data.models.user_presence.UserPresence
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chats_adapter.ChatAdapter
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.personal_cab.data.models.send_message_sms.SendMessageResponse
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/**
 * Chat screen with long-press popup menus for contact and unsent messages. Every popup action
 * returns false, so clicks are never reported as consumed. Covers deprecated calls such as
 * toggleSoftInput.
 */
@Suppress("DEPRECATION")
class ChatFragment : Fragment() {

    companion object {
        const val MICROPHONE_PERMISSON_CODE = 100
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so binding and getBinding throw a
     * NullPointerException outside that window.
     */
    private var _binding: FragmentChatBinding? = null
    internal val binding get() = _binding!!

    private fun getBinding(): FragmentChatBinding = binding

    /**
     * Taken from the activity's ViewModelProvider, so the bottom sheets and other fragments of the
     * same activity share this instance and its LiveData.
     */
    internal lateinit var messageViewModel: MessageViewModel
    private lateinit var contactsViewModel: ContactsViewModel
    private lateinit var chatAdapter: ChatAdapter
    private lateinit var encryptedPrefs: EncryptedPrefs
    /**
     * Obtained in onCreate; startDownloadVideo enqueues every download through it.
     */
    private lateinit var mgr: DownloadManager
    /**
     * Id of the message whose audio is loaded into mediaPlayer, or null after releaseMediaPlayer;
     * with isAudioPause it picks the pause, resume or new-track branch in the audio click handler.
     */
    var lastAudioPlayId: Int? = null
    var isAudioPause: Boolean = false
    /**
     * Track length in milliseconds taken from MediaPlayer.duration after prepare; currentDuration
     * is the shown position, grown by 500 on each tick.
     */
    var audioDuration: Int = 0
    var currentDuration: Int = 0

    private var mediaPlayer: MediaPlayer? = null
    private var mediaRecorder: MediaRecorder? = null
    private var mHandler: Handler? = null
    /**
     * Set by the download click handlers right before startDownloadVideo; they hold the last
     * requested URL and the part after its last '/'.
     */
    private var fileName: String? = null
    private var url: String? = null

    /**
     * Id returned by the last DownloadManager.enqueue, -1 before any download; the completion
     * receiver refreshes the list only for this id, so a newer download replaces the one that is
     * watched.
     */
    private var lastDownload: Long = -1
    private var downloadReceiver: BroadcastReceiver? = null
    /**
     * Ids of incoming messages not flagged "read", collected in handleMessageList; their toString
     * form, for example "[12, 15]", is passed to updateFlag2.
     */
    private val messageId: MutableList<Int> = mutableListOf()
    /**
     * Ids of the user's own messages that are not flagged "read", also collected in
     * handleMessageList.
     */
    private val messageNotReadId: MutableList<Int> = mutableListOf()

    /**
     * Sender of the last unread incoming message seen by handleMessageList; passed to updateFlag2
     * with messageId.
     */
    var senderId = 0

    // Re-posts itself every 500 ms while audio is playing to update the playback progress
    private val mRunnable: Runnable = object : Runnable {
        // Re-posting happens before trackAudio, so the loop keeps going only while the player
        // reports isPlaying; once playback pauses or ends, the next run posts nothing. If
        // releaseMediaPlayer has set mediaPlayer to null, the !! throws here, the exception is
        // caught, and the loop stops.
        override fun run() {
            try {
                if (mediaPlayer!!.isPlaying) {
                    mHandler!!.postDelayed(this, 500)
                    trackAudio()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The adapter, player and download receiver are created here and not in onCreateView, so they
     * outlive recreations of the view; this is why onDestroyView must detach the adapter's
     * callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mgr = requireActivity().baseContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        mediaPlayer = MediaPlayer()

        encryptedPrefs = EncryptedPrefs.getInstance(App.getApplication() as Application)

        // The adapter receives the messenger id plus "login@domain" and the password as
        // credentials, for example login "user" and domain "host" give email "user@host".
        chatAdapter = ChatAdapter(
            senderId = encryptedPrefs.messengerId,
            email =
            encryptedPrefs.messengerLogin + "@" + encryptedPrefs.messengerDomain,
            apiKey = encryptedPrefs.messengerPass, context = context
        )

        messageViewModel = ViewModelProvider(requireActivity()).get(MessageViewModel::class.java)
        contactsViewModel = ViewModelProvider(requireActivity()).get(ContactsViewModel::class.java)

        // A null or zero userId skips all loading; 0 marks a contact that is reached by SMS only,
        // which has no messenger history.
        if (messageViewModel.userId.value != null && messageViewModel.userId.value != 0) {
            messageViewModel.getPresence()
            messageViewModel.getErrorMessagesByUserId(messageViewModel.userId.value!!)
            //Если поля группы пустые значит у нам нужно получить сообщения одного юзера
            if (messageViewModel.groupName.value == "null") {
                messageViewModel.getUserPresence(messageViewModel.userId.value!!)
                getMessages()
            } else {
                getMessagesGroup()
                // In group mode the stream id is looked up by name after the group history request
                // is started.
                messageViewModel.getStreamId(messageViewModel.groupName.value.toString())
            }
        }

        // Registered on the activity, not the fragment, so it must be unregistered in onDestroy
        // with the same reference kept in downloadReceiver.
        requireActivity().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                //check if the broadcast message is for our enqueued download
                val referenceId =
                    intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                // A null intent gives a null referenceId, which never equals lastDownload, so
                // stray broadcasts are ignored; a match only re-binds the list so the downloaded
                // file state can be shown.
                if (referenceId == lastDownload) {
                    chatAdapter.notifyDataSetChanged()
                }
            }
        }.also { downloadReceiver = it }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Text input and buttons are wired first, then the adapter is attached, then the LiveData
     * observers, then the adapter callbacks; the microphone permission is only requested when the
     * device reports a microphone.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onClick()
        setupView()
        observeLiveData()
        setupClickListener()

        if (isMicrophoneAvailable()) {
            getMicrophonePermission()
        }
    }

    /**
     * stackFromEnd makes a short chat sit at the bottom of the list, the way new messages arrive.
     */
    private fun setupView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        layoutManager.stackFromEnd = true
        layoutManager.isSmoothScrollbarEnabled = true
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = chatAdapter
        binding.recyclerView.setHasFixedSize(true)
        // The add-contact banner appears only when statusNumberUser is true; closeButton and
        // onAddContactClick hide it again.
        binding.addContactContainer.visibility =
            if (messageViewModel.statusNumberUser.value == true) View.VISIBLE else View.GONE
    }

    /**
     * Builds a JSON narrow that selects the stream by groupName and adds a negated sender
     * condition; groupName is put into the JSON text as is.
     */
    private fun getMessagesGroup() {
        messageViewModel.getMessages(
            100,
            100,
            2000,
            false,
            "[{\"operand\": \"" + messageViewModel.groupName.value + "\", \"operator\": \"stream\"}, " +
                    "{\"operator\": \"sender\", \"operand\": 6, \"negated\": true}]"
        )
    }

    /**
     * Builds a "pm-with" narrow for the open peer, for example userId 42 gives [{"operand": [42],
     * "operator": "pm-with"}].
     */
    private fun getMessages() {
        messageViewModel.getMessages(
            100,
            100,
            2000,
            false,
            "[{\"operand\": [" + "${messageViewModel.userId.value}" + "], \"operator\": \"pm-with\"}]"
        )
    }

    /**
     * Repeats the loading done in onCreate each time the fragment becomes visible. handleEvents
     * also calls it for edit and delete events, and handleSmsSent calls it after switching from
     * SMS mode to a messenger id, so it serves as the full reload.
     */
    override fun onStart() {
        super.onStart()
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

    /**
     * Playback stops whenever the screen is left, and the messenger sender id in the view model is
     * reset to 0.
     */
    override fun onStop() {
        super.onStop()
        releaseMediaPlayer()
        messageViewModel.setMessengerSenderId(0)
    }

    /**
     * The adapter was created in onCreate and lives longer than the view, so its callbacks, which
     * capture this fragment and its binding, are cleared here.
     */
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
        // From here until the next onCreateView, binding throws.
        _binding = null
    }

    /**
     * Pairs with registerReceiver in onCreate; activity may already be null, hence the safe call,
     * and clearing the field prevents a second unregister.
     */
    override fun onDestroy() {
        downloadReceiver?.let { activity?.unregisterReceiver(it) }
        downloadReceiver = null
        super.onDestroy()
    }



    /**
     * Permission and request code used by getMicrophonePermission; the result is delivered to the
     * activity, because the request is made through ActivityCompat with the activity.
     */
    private val recordPermission = Manifest.permission.RECORD_AUDIO
    private val PERMISSION_CODE = 100


    /**
     * Installs the input watcher and the click handlers of the input bar and toolbar; the
     * watcher's afterTextChanged drives typing notifications and swaps between the attachment
     * buttons and the send button.
     */
    private fun onClick() {
        getBinding().messageEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val res = getBinding().messageEdit.text.toString()

                // Empty input or the exact literal "Запись" counts as idle: the stored
                // start-typing result is cleared so the next keystroke sends a new start, and a
                // stop is sent with the id pair, for example "[7, 42]".
                if (res.isEmpty() || res == "Запись") {
                    messageViewModel.getResultStartTyping.postValue(null)
                    messageViewModel.setTypingStop("[${encryptedPrefs.messengerId}, ${messageViewModel.userId.value}]")
                    with(getBinding()) {
                        attachFile.visibility = View.VISIBLE
                        stickers.visibility = View.VISIBLE
                        voiceMessage.visibility = View.VISIBLE
                        sendKeyboard.visibility = View.GONE
                    }
                    messageViewModel.isSendSMS.value = false

                } else {
                    // A typing start is sent only while getResultStartTyping is null, so a burst
                    // of keystrokes produces one start and not one per character.
                    if (messageViewModel.getResultStartTyping.value == null) {
                        messageViewModel.setTypingStart("[${encryptedPrefs.messengerId}, ${messageViewModel.userId.value}]")
                    }
                    with(getBinding()) {
                        attachFile.visibility = View.GONE
                        stickers.visibility = View.GONE
                        voiceMessage.visibility = View.GONE
                        sendKeyboard.visibility = View.VISIBLE
                    }
                    // The SMS option is armed only when the peer has a phone number, meaning
                    // numberUser is not the string "null"; observeLiveData reacts to this value.
                    messageViewModel.isSendSMS.value =
                        messageViewModel.numberUser.value != "null"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // mediaUserId tells the attachment sheet which chat the picked file belongs to; the
        // stickers button sets it the same way.
        getBinding().attachFile.setOnClickListener {
            messageViewModel.mediaUserId.value = messageViewModel.userId.value
            val bottomSheetDialog = BottomSheetFragment()
            bottomSheetDialog.show(childFragmentManager, bottomSheetDialog.tag)

        }

        getBinding().stickers.setOnClickListener {
            messageViewModel.mediaUserId.value = messageViewModel.userId.value
            val bottomSheetDialog = BottomSheetStickers()
            bottomSheetDialog.show(childFragmentManager, bottomSheetDialog.tag)

        }

        getBinding().closeButton.setOnClickListener {
            getBinding().addContactContainer.visibility = View.GONE
        }

        // Back closes the whole activity instead of popping the navigation stack.
        getBinding().includedToolbar.backButton.setOnClickListener {
            requireActivity().finish()
        }

        // Only group chats make the toolbar title and image open the stream member screen; in
        // private mode no listener is set.
        if (messageViewModel.groupName.value != "null") {
            getBinding().includedToolbar.container.setOnClickListener {
                val action = ChatFragmentDirections.actionChatFragmentToUserStreamFragment()
                findNavController().navigate(action)
            }

            getBinding().includedToolbar.image.setOnClickListener {
                val action = ChatFragmentDirections.actionChatFragmentToUserStreamFragment()
                findNavController().navigate(action)
            }
        }

        // A null userId makes the send button do nothing.
        getBinding().sendKeyboard.setOnClickListener {
            if (messageViewModel.userId.value != null) {
                // A user id of 0 means the contact is not a messenger user, so an SMS is sent
                if (messageViewModel.userId.value != 0) {
                    sendMessage()
                } else {
                    sendSMS()
                }
            }
        }

    }

    /**
     * Returns a file in the app-specific Music folder named after the current time in milliseconds
     * plus ".m4a"; getExternalFilesDir returns null when external storage is not available, which
     * makes the !! throw.
     */
    private fun downloadVoiceLocally(): File {
        val path =
            ContextWrapper(requireActivity().applicationContext).getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!
        return File(path, "/" + System.currentTimeMillis() + ".m4a")
    }

    /**
     * The request is made only when the permission is currently denied, so granted devices see no
     * dialog.
     */
    private fun getMicrophonePermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                recordPermission
            ) == PackageManager.PERMISSION_DENIED
        )
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(recordPermission),
                PERMISSION_CODE
            )
    }

    private fun isMicrophoneAvailable(): Boolean {
        return requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)
    }

    /**
     * Does nothing when no player exists; otherwise it frees the player and resets every audio
     * field in the fragment and in the adapter, then re-binds the list so no row keeps showing
     * progress. instance() must run before the next use, because mediaPlayer is null afterwards.
     */
    fun releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            currentDuration = 0
            audioDuration = 0
            lastAudioPlayId = null
            chatAdapter.audioPlayingId = null
            chatAdapter.audioPause = false
            chatAdapter.notifyDataSetChanged()
        }
    }

    //________________helpers audio___________________

    fun instance() {
        if (mHandler == null) mHandler = Handler()
        if (mediaPlayer == null) mediaPlayer = MediaPlayer()
    }

    // Advances the shown playback position by one 500 ms tick
    fun trackAudio() {
        // Assumes each tick is exactly 500 ms, for example four ticks show 2000 ms, regardless of
        // the player's actual position.
        currentDuration += 500
        chatAdapter.currentAudioDuration = currentDuration
        chatAdapter.notifyDataSetChanged()
    }







    // video






    private fun isMessengerFileHost(uri: Uri): Boolean {
        val host = uri.host ?: return false
        if (!"https".equals(uri.scheme, ignoreCase = true)) return false
        return host.equals(Uri.parse("https://files.example/").host, ignoreCase = true)
                || host.equals("${encryptedPrefs.messengerDomain}", ignoreCase = true)
    }


    /**
     * Connects the adapter's row callbacks (tap, image, video, audio, file) and the layout and
     * button listeners of the edit and add-contact bars; it must run after setupView, since it
     * uses the binding.
     */
    private fun setupClickListener()  {

        // Own messages get edit, delete or contact menus depending on their content and age; other
        // people's messages get a contact menu, a copy menu or nothing.
        chatAdapter.setOnItemClick {message ->

            // own message
            if (message.senderId == encryptedPrefs.messengerId) {
                if (message.senderId == encryptedPrefs.messengerId){

                    // A contact card starts with "#CONTACTPer:" and carries the phone after the
                    // first "NUMBER:", for example "#CONTACTPer:Ann NUMBER:5551234" yields
                    // "5551234".
                    if (message.content.startsWith("#CONTACTPer:")
                                && message.content.contains("#CONTACTPer:")
                                && message.content.contains("NUMBER:")){

                        val haveNumber = message.content.substringAfter("NUMBER:")
                        val nowMilSec = System.currentTimeMillis()
                        // Despite its name, editSec holds whole minutes: message.timestamp is in
                        // seconds and is scaled to milliseconds before subtracting. For a message
                        // sent 11 minutes ago it is 11, which is over 10, so delete is hidden.
                        val editSec = ((nowMilSec-message.timestamp.times(1000L))/1000)/60

                        if (editSec > 10){
                            showMenuForMyContactMessage(message.id, haveNumber, requireActivity(), false)
                        } else {
                            showMenuForMyContactMessage(message.id, haveNumber, requireActivity(), true)
                        }
                    } else if (message.flags == listOf("error")) {
                        showMenuForErrorMessage(message.content, message.timestamp, requireActivity())

                    } else if (message.content.startsWith("https:")
                        || message.content.startsWith("#STICKER#")
                        || message.content.startsWith("#MAPLat:")) {

                        val nowMilSec = System.currentTimeMillis()
                        val editSec = ((nowMilSec-message.timestamp.times(1000L))/1000)/60
                        // delete media message
                        if (editSec < 10) {
                            showMenuForDeleteMessage(message.id, requireActivity())
                        }

                    } else if (message.content == "(deleted)") {
                        return@setOnItemClick
                    } else {
                        val nowMilSec = System.currentTimeMillis()
                        val editSec = ((nowMilSec-message.timestamp.times(1000L))/1000)/60

                        if (editSec > 10){
                            showMenuForMessage(message.id, message.content, requireActivity(), false)

                        } else {
                            showMenuForMessage(message.id, message.content, requireActivity(), true)
                        }
                    }
                }
            } else {
                // Other people's contact cards offer add, call and copy of the number; links,
                // stickers, maps, deleted placeholders and SMS-tagged text get no menu; anything
                // else can be copied.
                if (message.content.startsWith("#CONTACTPer:")
                    && message.content.contains("#CONTACTPer:")
                    && message.content.contains("NUMBER:")){
                    // add contact
                    val getNumber = message.content.substringAfter("NUMBER:")
                    showMenuForContactMessage(getNumber, requireActivity())
                } else if (message.content.startsWith("https:")
                    || message.content.startsWith("#STICKER#")
                    || message.content.startsWith("#MAPLat:")
                    || message.content.startsWith("(deleted)")
                    || message.content.startsWith("#SMS#")){
                    return@setOnItemClick
                } else { // copy message
                    showMenuForCopyMessage(message.content,  requireActivity())
                }
            }
        }


        // Two content forms are handled: a markdown-style link such as
        // "[clip.mp4](/user_uploads/a/clip.mp4)" and a bare https URL with one of the listed video
        // extensions; anything else is ignored.
        chatAdapter.setOnClickDownloadVideo{message ->

            val startValue = '['
            val endValueBracket = ']'
            val endValueRoundBracket = ')'

            when{
                message.content.trim().endsWith(".mp4)")
                        && message.content.startsWith('[')
                        && message.content.contains(startValue)
                        && message.content.contains(endValueBracket)
                        && message.content.contains("(")
                        && message.content.contains(endValueRoundBracket) -> {
                    // The text between the first '(' and the first ')' loses its first character
                    // (the leading '/') and is appended to the fixed file host; in the example the
                    // path becomes "user_uploads/a/clip.mp4" and fileName becomes "clip.mp4".
                    url = "https://files.example/" + message.content.substringBefore(')').substringAfter('(').substring(1)
                    fileName = url!!.substring(url!!.lastIndexOf('/') + 1)

                    startDownloadVideo(url!!, fileName!!)
                }

                // The extension checks are case-sensitive, so only the listed spellings match; for
                // instance ".Mp4" falls through to no action.
                message.content.startsWith("https:") && message.content.endsWith(".mp4") -> {

                    url = message.content
                    fileName = url!!.substring(url!!.lastIndexOf('/') + 1)
                    startDownloadVideo(url!!, fileName!!)
                }
                message.content.startsWith("https:") && message.content.endsWith(".MP4") -> {

                    url = message.content
                    fileName = url!!.substring(url!!.lastIndexOf('/') + 1)
                    startDownloadVideo(url!!, fileName!!)
                }
                message.content.startsWith("https:") && message.content.endsWith(".mov") -> {

                    url = message.content
                    fileName = url!!.substring(url!!.lastIndexOf('/') + 1)
                    startDownloadVideo(url!!, fileName!!)
                }
                message.content.startsWith("https:") && message.content.endsWith(".MOV") -> {

                    url = message.content
                    fileName = url!!.substring(url!!.lastIndexOf('/') + 1)
                    startDownloadVideo(url!!, fileName!!)
                }
                message.content.startsWith("https:") && message.content.endsWith(".3gp") -> {

                    url = message.content
                    fileName = url!!.substring(url!!.lastIndexOf('/') + 1)
                    startDownloadVideo(url!!, fileName!!)
                }
                message.content.startsWith("https:") && message.content.endsWith(".3GP") -> {

                    url = message.content
                    fileName = url!!.substring(url!!.lastIndexOf('/') + 1)
                    startDownloadVideo(url!!, fileName!!)
                }
            }
        }

        // Own stickers open the delete menu, with no age limit unlike the row tap; other people's
        // stickers are ignored; any other image opens full screen with the content as the image
        // address.
        chatAdapter.setOnClickImage{message ->
            if (message.senderId == encryptedPrefs.messengerId && message.content.startsWith("#STICKER#")){
                showMenuForDeleteMessage(message.id, requireActivity())
            } else if (!message.content.startsWith("#STICKER#")){
                // open image
                findNavController().navigate(ChatFragmentDirections.actionChatFragmentToFullScreenImageFragment(message.content))
            }
        }

        chatAdapter.setOnClickVideo{message ->
            findNavController().navigate(ChatFragmentDirections.actionChatFragmentToFullScreenVideoFragment(message.content))
        }

        // Three cases: tapping the track that is playing pauses it, tapping the paused track
        // resumes it, and any other tap loads a new track. For example, tapping A plays it,
        // tapping A again pauses it, tapping A once more resumes it, and tapping B releases A and
        // loads B.
        chatAdapter.setOnClickAudio{message ->

            instance()
            when {
                // The player must be playing, hold this same message, and not be marked as paused;
                // only then is it paused.
                mediaPlayer!!.isPlaying && lastAudioPlayId == message.id && !isAudioPause -> {

                    mediaPlayer!!.pause()
                    isAudioPause = true
                }

                (lastAudioPlayId == message.id && isAudioPause) -> {

                    // Resuming restarts the 500 ms tick, because the runnable stopped re-posting
                    // itself while the player was paused.
                    mediaPlayer!!.start()
                    isAudioPause = false
                    mHandler!!.postDelayed(mRunnable,500)
                }

                else -> {

                    // A new track always gets a new player: releaseMediaPlayer clears the old
                    // state and the adapter, and instance() recreates the player it nulled.
                    releaseMediaPlayer()
                    instance()

                    val url = message.content
                    val key="${encryptedPrefs.messengerLogin}@${encryptedPrefs.messengerDomain}"
                    val pswd = encryptedPrefs.messengerPass.toString()
                    val uri = Uri.parse(url)
                    val headers = HashMap<String, String>()
                    // The Authorization header is attached only for messenger file hosts, so other
                    // URLs are requested without the login.
                    if (isMessengerFileHost(uri)) {
                        headers["Authorization"] = Credentials.basic(key, pswd)
                    }

                    mediaPlayer!!.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build()
                    )
                    // prepare() runs synchronously. If the source fails, the exception is only
                    // printed, the state fields keep the values left by releaseMediaPlayer, and
                    // the tick is still posted; the tick then stops at once, since nothing is
                    // playing.
                    try {
                        mediaPlayer!!.setDataSource(requireContext(), uri, headers)
                        mediaPlayer!!.prepare()
                        mediaPlayer!!.start()

                        isAudioPause = false
                        lastAudioPlayId = message.id
                        audioDuration = mediaPlayer!!.duration
                        chatAdapter.setAudioDuration(mediaPlayer!!.duration)

                        currentDuration = 0

                    }catch (e:Exception) {
                        e.printStackTrace()
                    }
                    // Any pending tick is removed before posting, so two loops never run together
                    // and double the progress speed.
                    mHandler!!.removeCallbacks(mRunnable)
                    mHandler!!.postDelayed(mRunnable,500)

                    // When the track ends, the player is released, which clears the playing row in
                    // the adapter.
                    mediaPlayer!!.setOnCompletionListener {
                        releaseMediaPlayer()
                    }
                }
            }
            // Every branch ends by copying the fragment's audio state into the adapter and
            // re-binding it, so the row icons match the player.
            chatAdapter.setCurrentAudioDuration(currentDuration)
            chatAdapter.setAudioPause(isAudioPause)
            chatAdapter.setAudioPlayingId(lastAudioPlayId)
            chatAdapter.notifyDataSetChanged()
        }

        // Any file message is downloaded using its content as the URL and the text after the last
        // '/' as the file name, through the same DownloadManager path as videos.
        chatAdapter.setOnClickDownloadFile{message ->


            url = message.content
            fileName = url!!.substring(url!!.lastIndexOf('/') + 1)

            startDownloadVideo(url!!, fileName!!)
        }

        // refresh
        getBinding().refresh.setOnRefreshListener {
        }


        // Rows are scrolled to the last item after every layout change, for example when the
        // keyboard resizes the window. The scroll is posted so it runs after the current layout
        // pass.
        val binding=getBinding()

        // keep the last message visible when the layout changes
        binding.recyclerView.addOnLayoutChangeListener(
            View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                val itemCount = binding.recyclerView.adapter?.itemCount ?: 0
                if (itemCount > 0){
                    binding.recyclerView.post {
                        binding.recyclerView.scrollToPosition(itemCount - 1)
                    }
                }
            })

        // cancel edit message
        binding.cancelEditMessage.setOnClickListener {
            binding.sendLayout.visibility = View.VISIBLE
            binding.editMessageLayout.visibility = View.GONE

            binding.textMessage.text?.clear()
        }

        // add contact
        binding.addContactLayout.setOnClickListener {
            binding.sendLayout.visibility = View.VISIBLE
            binding.addContactLayout.visibility = View.GONE

            binding.textMessage.text?.clear()
        }

    }


    // Reloads either a private chat or a group chat, depending on the group name
    private fun reloadMessages(fragment: ChatFragment) {
        if (fragment.messageViewModel.groupName.value == "null"){
            fragment.getMessages()
        }
        else {
            fragment.getMessagesGroup()
        }

    }

    // Scrolls to the end of the list when the layout shrinks, e.g. when the keyboard opens
    private fun onChatLayoutChange(
        binding: FragmentChatBinding,
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // A smaller bottom than before means the view got shorter, for example when the keyboard
        // opened. The 100 ms delay lets the new size settle before scrolling to the end.
        if (bottom < oldBottom) {
            binding.recyclerView.postDelayed({ binding.recyclerView.smoothScrollToPosition(binding.recyclerView.adapter!!.itemCount) }, 100)
        }
    }

    /**
     * Leaves the input-based edit mode by clearing the text, hiding the edit container and confirm
     * button, and adding a ChatSetupTextWatcher to the input.
     */
    private fun onCancelEditClick(
        binding: FragmentChatBinding,
        fragment: ChatFragment,
        it: View
    ) {
        binding.messageEdit.text.clear()
        binding.containerEditMessage.visibility = View.GONE
        binding.editKeyboard.visibility = View.GONE
        fragment.getBinding().messageEdit.addTextChangedListener(ChatSetupTextWatcher(fragment))
    }

    /**
     * Hides the banner and opens the contacts app for the peer's number. FORCE_CREATE makes the
     * contacts app create the contact without first asking for confirmation when no match exists.
     */
    private fun onAddContactClick(
        binding: FragmentChatBinding,
        fragment: ChatFragment,
        it: View
    ) {
        binding.addContactContainer.visibility = View.GONE
        val uri: Uri = Uri.parse("tel:${fragment.messageViewModel.numberUser.value}")
        val intent: Intent = Intent(Intents.SHOW_OR_CREATE_CONTACT, uri)
        intent.putExtra(Intents.FORCE_CREATE, true)
        fragment.startActivity(intent)
    }

    /**
     * Enters edit mode for message _id: the old text is placed in the input with the cursor at its
     * end, the keyboard is shown, and only the confirm-edit button stays visible among the input
     * buttons.
     */
    private fun editText(_id: Int, text: String) {
        val binding = getBinding()
        binding.messageEdit.setText(text)
        binding.messageEdit.setSelection(binding.messageEdit.length())
        binding.messageEdit.requestFocus()
        showKeyboard(binding.messageEdit, requireContext())
        binding.attachFile.visibility = View.GONE
        binding.stickers.visibility = View.GONE
        binding.editKeyboard.visibility = View.VISIBLE
        binding.voiceMessage.visibility = View.GONE
        binding.sendKeyboard.visibility = View.GONE
        // In both branches the send button stays hidden and isSendSMS is set to false, so only the
        // confirm-edit button can act while editing; only the attachment and sticker buttons
        // depend on whether the text is empty.
        val editWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                val binding = getBinding()
                if(s?.length == 0) {
                    binding.attachFile.visibility = View.VISIBLE
                    binding.stickers.visibility = View.VISIBLE
                    binding.sendKeyboard.visibility = View.GONE
                    messageViewModel.isSendSMS.value = false
                }
                else {
                    binding.attachFile.visibility = View.GONE
                    binding.stickers.visibility = View.GONE
                    binding.sendKeyboard.visibility = View.GONE
                    messageViewModel.isSendSMS.value = false
                }
            }
        }
        binding.messageEdit.addTextChangedListener(editWatcher)
        // Each confirm sends the edit and re-subscribes to editMessage. Observers are removed
        // first, so repeated edits do not stack handlers that would each rewrite the list.
        binding.editKeyboard.setOnClickListener {
            val messageEdit = getBinding().messageEdit.text
            val data: MessageItem = MessageItem(
                id = _id,
                message = messageEdit.toString(),
                messenger = encryptedPrefs.messengerId!!,
                messageparts = listOf(),
                reply = 0,
                replytomessage = null,
                isIs_edited = 1
            )
            messageViewModel.editMessage(_id, messageEdit.toString())
            messageViewModel.editMessage.removeObservers(viewLifecycleOwner)
            messageViewModel.editMessage.observe(viewLifecycleOwner) {
                val responseItem: ResultMessage? = it
                if (responseItem?.result == "success") {
                    val messageItems: MutableList<MessageItem> = arrayListOf()
                    val mes = messageViewModel.messages.value
                    if (mes != null) {
                        for (w in mes) {
                            messageItems.add(w)
                        }
                    }
                    // The edited item replaces the old one at its current position, keeping its id
                    // and now marked as edited with isIs_edited = 1.
                    val dataIndex: Int = messageItems.indexOfFirst { it.id == _id }
                    messageItems[dataIndex] = data
                    // Submitting the empty list first makes the adapter drop every row, so the
                    // edited row is rebound even if the list compares it as unchanged.
                    chatAdapter.submitList(messageViewModel.emptyList)
                    messageViewModel.messages.value = messageItems
                    chatAdapter.submitList(messageViewModel.messages.value)
                }
            }
            // The edit watcher is removed before the input is cleared, so clearing does not run
            // its afterTextChanged; then the normal buttons are restored and a
            // ChatInputTextWatcher is added.
            binding.messageEdit.removeTextChangedListener(editWatcher)
            binding.messageEdit.setText("")
            binding.containerEditMessage.visibility = View.GONE
            binding.editKeyboard.visibility = View.GONE
            binding.attachFile.visibility = View.VISIBLE
            binding.stickers.visibility = View.VISIBLE
            binding.voiceMessage.visibility = View.VISIBLE
            binding.messageEdit.addTextChangedListener(ChatInputTextWatcher(this))
        }
    }

    /**
     * Enqueues a download to the public Downloads folder under fileName, with a completion
     * notification. The returned id goes to lastDownload for the completion receiver registered in
     * onCreate.
     */
    private fun startDownloadVideo(url: String, fileName: String) {
        val mgr = this.mgr!!
        val request = DownloadManager.Request(Uri.parse(url))
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setAllowedOverRoaming(false)
            .setTitle(fileName)
            .setDescription("File is downloading ... ")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)
        val login = "${encryptedPrefs.messengerLogin}@${encryptedPrefs.messengerDomain}"
        val pwd = encryptedPrefs.messengerPass
        // Sends HTTP Basic auth for "login@domain" only to messenger file hosts. A missing
        // password falls back to "/".
        val credentials = Credentials.basic(login, pwd?:"/")
        if (isMessengerFileHost(Uri.parse(url))) {
            request.addRequestHeader("Authorization", credentials)
        }
        lastDownload = mgr.enqueue(request)
    }




    /**
     * Sends the input text to the private peer as "[userId]" or to the stream, using the group
     * name as both target and topic. It then appends a local "progress" copy, which handleEvents
     * later swaps for the delivered message by comparing trimmed text.
     */
    private fun sendMessage() {
        val newList = mutableListOf<MessageItem>()

        val sendText = binding.messageEdit.text.toString()

        if (messageViewModel.groupName.value == "null") {
            messageViewModel.sendMessages("private", "[${messageViewModel.userId.value}]", sendText, "")
        } else {
            val name = messageViewModel.groupName.value.toString()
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

        val messages = messageViewModel.messages.value
        // The placeholder is added only when a list already exists; with a null list the message
        // is still sent but nothing appears until events or a reload arrive.
        if (messages != null) {
            for (message in messages) {
                newList.add(message)
            }
            newList.add(item)
            messageViewModel.messages.value = newList
        }

        // A position one past the end makes the scroll go to the bottom.
        binding.recyclerView.smoothScrollToPosition(chatAdapter.currentList.size + 1)
        // Clearing the input fires the watcher with empty text, which sends typing stop and brings
        // back the attachment buttons.
        binding.messageEdit.text.clear()
    }
    @SuppressLint("NewApi")

    private fun sendSMS() {
        val newList = mutableListOf<MessageItem>()

        val sendText = binding.messageEdit.text.toString()

        messageViewModel.sendMessageSms(messageViewModel.numberUser.value.toString(), sendText)

        val item = MessageItem(
            messageViewModel.userId.value!!.toInt(),
            "#SMS#$sendText",
            encryptedPrefs.messengerId!!,
            listOf("progress"),
            System.currentTimeMillis().div(1000).toInt()
        )

        // When the contact has no messenger id (userId 0), onCreate and onStart loaded no history,
        // so the new list is built from the rows the adapter shows instead of the LiveData.
        if (messageViewModel.userId.value != 0) {
            val messages = messageViewModel.messages.value
            if (messages != null) {
                for (message in messages) {
                    newList.add(message)
                }
            }
        } else {
            for (itemAdapter in chatAdapter.currentList) {
                newList.add(itemAdapter)
            }
        }
        newList.add(item)
        messageViewModel.messages.value = newList

        binding.recyclerView.smoothScrollToPosition(chatAdapter.currentList.size + 1)
        binding.messageEdit.text.clear()
    }



    /**
     * Focuses the field and toggles the soft keyboard with the deprecated toggleSoftInput call;
     * SHOW_IMPLICIT asks for the keyboard without forcing it.
     */
    fun showKeyboard(mEtSearch: EditText,context: Context) {

        mEtSearch.requestFocus()

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    /**
     * Offered through a long press on the send button, which handleSendSmsFlag installs; choosing
     * the SMS item calls sendSMS with the current input.
     */
    private fun showMenuForSendSMS() {
        val popupMenu = PopupMenu(requireContext(), binding.sendKeyboard)

        popupMenu.menuInflater.inflate(R.menu.menu_send_sms, popupMenu.menu)

        popupMenu.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.sms) sendSMS()
            false
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            popupMenu.setForceShowIcon(true)
        }
        popupMenu.show()
    }

    /**
     * Menus here are not anchored to the tapped row. A transparent 1x1 view is added to the
     * activity's content root at (300, 900) px and used as the anchor, so the popup always appears
     * at that spot. The dismiss listener removes the anchor, so repeated long presses do not leave
     * views behind.
     */
    private fun showMenuForCopyMessage(
        content: String,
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

        popupMenu.menuInflater.inflate(R.menu.menu_copy_message, popupMenu.menu)
        popupMenu.setOnDismissListener { (rootView as ViewGroup).removeView(fakeAnchorView) }

        popupMenu.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.copy_message) {
                val clipboardManager = ContextCompat.getSystemService(
                    requireContext(),
                    ClipboardManager::class.java
                )

                // The !! assumes the clipboard service exists; the copied text is the raw message
                // content, markup prefixes included.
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

    /**
     * Same fixed-position anchor as the copy menu; the only action asks the view model to delete
     * the message with an empty second argument. The list updates later through
     * deleteMessageReqStatus.
     */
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
        popupMenu.setOnDismissListener { (rootView as ViewGroup).removeView(fakeAnchorView) }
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

    /**
     * Offers copy for every own text message; edit and delete are visible only when isChange is
     * true, which the caller sets when the message is at most 10 minutes old.
     */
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
        popupMenu.setOnDismissListener { (rootView as ViewGroup).removeView(fakeAnchorView) }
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
                // editText puts the text in the input and arms the confirm button, and the edit
                // container shows a copy of the original text in textMessage.
                R.id.edit_message -> {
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

    /**
     * Menu for someone else's contact card. The value returned by onContactMenuItemClicked is used
     * as the listener's result, which decides whether the click counts as consumed.
     */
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
        popupMenu.setOnDismissListener { (rootView as ViewGroup).removeView(fakeAnchorView) }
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

    /**
     * Handles the contact actions: create a contact for the number, open the dialer with the
     * number filled in (ACTION_DIAL needs no call permission), or copy the number; it always
     * returns false.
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
                // This string key is the same as Intents.FORCE_CREATE used in onAddContactClick.
                intent.putExtra("com.android.contacts.action.FORCE_CREATE", true)
                fragment.startActivity(intent)
            }

            R.id.call -> {
                val phone = number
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

    /**
     * Menu for the user's own contact card: add, call and copy are always present, and delete
     * depends on isChangeMessage, which the caller sets when the message is at most 10 minutes
     * old.
     */
    @SuppressLint("RestrictedApi")
    private fun showMenuForMyContactMessage(
        messageID: Int,
        number: String,
        activity: Activity,
        isChangeMessage: Boolean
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
        popup.menuInflater.inflate(
            R.menu.menu_my_contact_message,
            popup.menu
        )
        popup.setOnDismissListener { rootView.removeView(view) }

        val deleteMessage = popup.menu.findItem(R.id.delete_message)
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

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popup.setForceShowIcon(true)
        }
        popup.show()
    }

    /**
     * Menu for a local item flagged "error". Both actions first remove the stored unsent copy
     * identified by its content and timestamp; resend then sends the text again and shows a new
     * "progress" item.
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
        popup.setOnDismissListener { rootView.removeView(view) }
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                // The new list is built from the adapter's current rows, and every row whose
                // content and timestamp both match is left out; other rows keep their order.
                R.id.delete_message -> {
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

                // The send goes to the same target as sendMessage, private or stream, depending on
                // groupName.
                R.id.resend_message -> {
                    messageViewModel.deleteNotSentMessage(content, timestamp)

                    val messagesList = mutableListOf<MessageItem>()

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

                    // The new placeholder gets the current time in seconds, so it sorts as a fresh
                    // message, while the failed copy is dropped from the list.
                    val tempMessage = MessageItem(
                        messageViewModel.userId.value!!, content, encryptedPrefs.messengerId!!,
                        listOf("progress"),
                        (System.currentTimeMillis() / 1000).toInt()
                    )

                    val list = messageViewModel.messages.value
                    // With a null list, the text is resent but no placeholder is shown.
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

                    binding.recyclerView.smoothScrollToPosition(
                        chatAdapter.currentList.size + 1
                    )
                }
            }
            false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popup.setForceShowIcon(true)
        }
        popup.show()
    }

    /**
     * Every subscription uses viewLifecycleOwner, so it ends with the view and is created again on
     * the next onViewCreated; each LiveData is routed to one handler that receives this fragment
     * and the view model.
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

        // The method reference passes each emitted value straight to the handler.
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

        // One list is created per view and shared by every upload emission handed to
        // handleUploadFile.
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





    /**
     * Treats isSendSMS as a one-shot signal: the value is reset to null right after it is read,
     * and the null that follows is ignored by the let. A true value installs the long-press SMS
     * menu on the send button.
     */
    private fun handleSendSmsFlag(viewModel: MessageViewModel, fragment: ChatFragment, isSendSMS: Boolean?) {
        isSendSMS?.let {
            viewModel.isSendSMS.value = null
            if (it) {
                fragment.binding.sendKeyboard.setOnLongClickListener { view ->
                    handleSendKeyboardLongClick(fragment, view)
                }
            }
        }
    }

    /**
     * Returning true marks the long press as consumed, so it is not also handled as a normal
     * click.
     */
    private fun handleSendKeyboardLongClick(fragment: ChatFragment, view: View): Boolean {
        fragment.showMenuForSendSMS()
        return true
    }

    /**
     * Works on a copy of the current messages. Each event updates the last event id; then message
     * events add or replace items, read-flag events mark items read, edit and delete events
     * trigger a full reload, and typing events change the toolbar status. Collected items are
     * appended after the remaining ones, and the next events request is always sent at the end.
     */
    private fun handleEvents(fragment: ChatFragment, viewModel: MessageViewModel, eventList: Events?) {
        val newList: MutableList<MessageItem> = arrayListOf()

        fragment.messageViewModel.messages.value?.let { myList ->
            for (message in myList) {
                newList.add(message)
            }
        }
        val messageItems = mutableListOf<MessageItem>()
        eventList?.apply {
            this.events?.forEach { event ->
                Log.d("MESSENGER_EVENT", event.toString())
                // Called for every event, so after the loop lastEventId holds the id of the last
                // event in the batch, which the closing events() call uses.
                viewModel.setLastEventId(event?.id.toString())

                // The !! means a batch containing a null event throws here.
                if (event!!.type.toString() == "message") {
                    if (fragment.messageViewModel.groupName.value == "null") {
                        fragment.messageViewModel.getUserPresence(fragment.messageViewModel.userId.value!!)
                    }

                    // Any message event refreshes presence data, and in private mode also the
                    // peer's presence, before the chat filter is applied.
                    fragment.messageViewModel.getPresence()
                    // Only messages of the open chat or sent by the current user are handled
                    if ((event.message!!.type == "stream" && event.message!!.recipientId == viewModel.userId.value) ||
                        (event.message!!.type == "private" && event.message!!.senderId == viewModel.userId.value) ||
                        (event.message!!.senderId == fragment.encryptedPrefs.messengerId)
                    ) {
                        // Each "progress" placeholder whose trimmed text equals the delivered text
                        // is removed and a delivered copy is collected. For example, [A, B("hi "
                        // in progress)] with an own "hi" event becomes [A] plus delivered "hi".
                        if (event.message!!.senderId == fragment.encryptedPrefs.messengerId) {
                            // Own message: replace the pending local copy with the delivered one
                            val iterator = newList.iterator()
                            while (iterator.hasNext()) {
                                val message = iterator.next()
                                if (message.flags == listOf("progress")) {
                                    if (message.content.trim() == event.message!!.content.trim()) {
                                        messageItems.add(
                                            MessageItem(
                                                event.message!!.id,
                                                event.message!!.content,
                                                event.message!!.senderId,
                                                event.flags,
                                                event.message!!.timestamp,
                                                recipientId = 0,
                                                type = event.message!!.type,
                                                avatarUrl = event.message!!.avatarUrl,
                                                senderFullName = event.message!!.senderFullName
                                            )
                                        )

                                        try {
                                            iterator.remove()
                                        } catch (e: Exception) {

                                        }
                                    }
                                }
                            }

                        } else {
                            // With contacts permission, the sender name shown is looked up in the
                            // phone's contacts; otherwise the server name is kept.
                            if (fragment.messageViewModel.isReadContactGranted) {
                                messageItems.add(
                                    MessageItem(
                                        event.message!!.id,
                                        event.message!!.content,
                                        event.message!!.senderId,
                                        event.flags,
                                        event.message!!.timestamp,
                                        recipientId = 0,
                                        type = event.message!!.type,
                                        avatarUrl = event.message!!.avatarUrl,
                                        senderFullName = fragment.messageViewModel.getUserNameFromContacts(event.message!!.senderFullName)
                                    )
                                )
                            } else {
                                messageItems.add(
                                    MessageItem(
                                        event.message!!.id,
                                        event.message!!.content,
                                        event.message!!.senderId,
                                        event.flags,
                                        event.message!!.timestamp,
                                        recipientId = 0,
                                        type = event.message!!.type,
                                        avatarUrl = event.message!!.avatarUrl,
                                        senderFullName = event.message!!.senderFullName
                                    )
                                )
                            }
                        }
                    }
                } else if (event.type.toString() == "update_message_flags") {
                    // Only "read" flag events with an id list are handled; other flag changes are
                    // ignored.
                    if (event.eventMessageFlag == "read" && event.idMessageFlag != null) {
                        val iterator = newList.iterator()
                        while (iterator.hasNext()) {
                            val message = iterator.next()
                            for (id in event.idMessageFlag!!) {
                                if (message.id == id) {
                                    // Items already flagged exactly ["read"] are skipped, so a
                                    // repeated read event does not add duplicates.
                                    if (message.flags != listOf("read")) {
                                        if (fragment.messageViewModel.isReadContactGranted) {
                                            messageItems.add(
                                                MessageItem(
                                                    message.id, message.content,
                                                    message.senderId,
                                                    listOf("read"),
                                                    message.timestamp, recipientId = 0, type = message.type, avatarUrl = message.avatarUrl, senderFullName = fragment.messageViewModel.getUserNameFromContacts(message.senderFullName.toString())
                                                )
                                            )
                                        } else {
                                            messageItems.add(
                                                MessageItem(
                                                    message.id, message.content,
                                                    message.senderId,
                                                    listOf("read"),
                                                    message.timestamp, recipientId = 0, type = message.type, avatarUrl = message.avatarUrl, senderFullName = message.senderFullName
                                                )
                                            )
                                        }

                                        try {
                                            iterator.remove()
                                        } catch (e: Exception) {

                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (event.type.toString() == "update_message" ||
                    event.type.toString() == "delete_message"
                ) {
                    (fragment::onStart)()
                } else if (event.type.toString() == "typing") {
                    // Only typing from the open peer changes the status; "start" shows the typing
                    // text and any other op brings back the online text.
                    if (event.sender?.userId == viewModel.userId.value) {
                        if (event.op == "start") {
                            fragment.binding.includedToolbar.status.setText(fragment.getString(R.string.status_user_typing))
                        } else {
                            fragment.binding.includedToolbar.status.setText(
                                fragment.getString(
                                    R.string.status_user_login_messenger_online
                                )
                            )
                        }
                    }
                }
            }
        }

        // The LiveData is assigned, and the list scrolled, only when something was collected, so
        // typing and reload events do not resubmit an unchanged list.
        if (messageItems.isNotEmpty()) {
            messageItems.forEach {
                newList.add(it)
            }

            viewModel.messages.value = newList

            fragment.binding.recyclerView.smoothScrollToPosition(fragment.chatAdapter.currentList.size + 1)
        }

        // The next events request is issued after every batch, even an empty one; since each
        // response comes back to this observer, this keeps the event stream going.
        fragment.messageViewModel.events(
            fragment.messageViewModel.queueId,
            fragment.messageViewModel.lastEventId
        )
    }

    /**
     * Only FINISHED scrolls to the bottom; other states leave the list as it is.
     */
    private fun handleReqStatus(fragment: ChatFragment, it: ReqStatus?) {
        when (it) {
            ReqStatus.FINISHED -> {
                fragment.binding.recyclerView.smoothScrollToPosition(fragment.chatAdapter.currentList.size + 1)
            }
            else -> {

            }
        }
    }






    // Handlers that react to the view model's live data by showing errors,
    // updating the message list and the refresh state.
    private fun handleSendMessageError(fragment: ChatFragment, viewModel: MessageViewModel, s: String?) {
        // Shows the error, clears it so the dialog does not show again, and turns every "progress"
        // item into an "error" item. Each of these is stored in the local unsent table with id 0,
        // the current time and the peer id, so it survives a reload.
        if (s != null) {
            showMessageDialog(s, fragment.childFragmentManager)
            viewModel.sendMessageError.postValue(null)
            val list: MutableList<MessageItem> = mutableListOf()
            val messages = fragment.messageViewModel.messages.value
            if (messages != null) {
                messages.forEach { message ->
                    if (message.flags == listOf("progress")) {
                        fragment.messageViewModel.insertNotSentMessage(
                            MessageDB(
                                0,
                                message.content,
                                message.senderId,
                                (System.currentTimeMillis() / 1000).toInt(),
                                fragment.messageViewModel.userId.value!!.toInt()
                            )
                        )
                        list.add(
                            MessageItem(
                                id = message.id,
                                content = message.content,
                                senderId = message.senderId,
                                flags = listOf("error"),
                                timestamp = message.timestamp,
                                type = message.type
                            )
                        )
                    } else {
                        list.add(message)
                    }
                }
                fragment.messageViewModel.messages.value = list
            }
            // Scrolls even when the message list was null, to show the bottom after the dialog.
            fragment.binding.recyclerView.smoothScrollToPosition(fragment.chatAdapter.currentList.size + 1)
        }
    }

    /**
     * On FINISHED only, scrolls to one past the last adapter row.
     */
    private fun scrollOnSent(fragment: ChatFragment, status: ReqStatus?) {
        if (status == ReqStatus.FINISHED) {
            fragment.binding.recyclerView.smoothScrollToPosition(fragment.chatAdapter.currentList.size + 1)
        }
    }

    /**
     * Shows the error without touching the list and clears it so it is shown once.
     */
    private fun handleSendMessageErrorSimple(fragment: ChatFragment, viewModel: MessageViewModel, s: String?) {
        if (s != null) {
            showMessageDialog(s, fragment.childFragmentManager)
            viewModel.sendMessageError.postValue(null)
        }
    }

    /**
     * Acts only when the SMS response carries a messenger id. It then also posts the text with the
     * "#SMS#" prefix to that id, stores the id on the contact with this number, and, if the chat
     * was in SMS mode, switches to that id and reloads. For example, userId 0 with a reply id of
     * 42 becomes userId 42, and onStart loads its history.
     */
    private fun handleSmsSent(fragment: ChatFragment, response: SendMessageResponse?) {
        if (response != null) {
            if (response.messangerId != null) {
                fragment.messageViewModel.sendMessages(
                    "private",
                    "[${response.messangerId!!}]",
                    "#SMS#${response.text}",
                    ""
                )
                fragment.contactsViewModel.updateMessengerIdByNumber(
                    response.messangerId!!,
                    "${fragment.messageViewModel.numberUser.value}"
                )
                if (fragment.messageViewModel.userId.value == 0) {
                    fragment.messageViewModel.userId.value = response.messangerId
                    fragment.onStart()
                }
            }
        }
    }

    /**
     * The pull-to-refresh spinner is shown only while the request is IN_PROCESS; every other
     * status, null included, hides it.
     */
    private fun updateRefreshIndicator(fragment: ChatFragment, status: ReqStatus?) {
        fragment.binding.refresh.isRefreshing = status == ReqStatus.IN_PROCESS
    }

    /**
     * Replaces the whole list: server messages come first, and the locally stored unsent ones are
     * appended as "error" items. Contact-based sender names are used only in group chats with
     * contacts permission; the previous rendered version comes from the first edit-history entry,
     * if any. messageDBResult must already hold a value, or the !! throws.
     */
    private fun handleMetaMessage(fragment: ChatFragment, viewModel: MessageViewModel, message: MetaMessage?) {
        if (message != null) {
            val list: MutableList<MessageItem> = mutableListOf()

            if (fragment.messageViewModel.groupName.value != "null" &&
                fragment.messageViewModel.isReadContactGranted) {

                message.messages.forEach { message ->
                    list.add(
                        MessageItem(
                            id = message.id,
                            content = message.content,
                            senderId = message.senderId,
                            flags = message.flags,
                            timestamp = message.timestamp,
                            prevRenderedContentVersion = message.editHistory?.first()?.prevRenderedContentVersion,
                            type = message.type,
                            avatarUrl = message.avatarUrl,
                            senderFullName = fragment.messageViewModel.getUserNameFromContacts(message.senderFullName)
                        )
                    )
                }
            } else {
                message.messages.forEach { message ->
                    list.add(
                        MessageItem(
                            id = message.id,
                            content = message.content,
                            senderId = message.senderId,
                            flags = message.flags,
                            timestamp = message.timestamp,
                            prevRenderedContentVersion = message.editHistory?.first()?.prevRenderedContentVersion,
                            type = message.type,
                            avatarUrl = message.avatarUrl,
                            senderFullName = message.senderFullName
                        )
                    )
                }
            }

            viewModel.messageDBResult.value!!.forEach { message ->
                list.add(
                    MessageItem(
                        id = message.id,
                        content = message.content,
                        senderId = message.senderId,
                        flags = listOf("error"),
                        timestamp = message.timestamp
                    )
                )
            }

            viewModel.messages.value = list
        }
    }

    /**
     * Shows the load error once and clears it.
     */
    private fun handleUserMessageError(fragment: ChatFragment, viewModel: MessageViewModel, s: String?) {
        if (s != null) {
            showMessageDialog(s, fragment.childFragmentManager)
            viewModel.userMessageError.postValue(null)
        }
    }

    /**
     * After a successful send, reloads the history for the current mode and clears the input,
     * which also resets the typing state through the watcher.
     */
    private fun refreshAfterSend(viewModel: MessageViewModel, fragment: ChatFragment, status: ReqStatus?) {
        if (status == ReqStatus.FINISHED) {
            if (viewModel.groupName.value == "null") {
                fragment.getMessages()
            } else {
                fragment.getMessagesGroup()
            }
            fragment.binding.messageEdit.text.clear()
        }
    }

    /**
     * Shows the delete error once and clears it.
     */
    private fun handleDeleteError(fragment: ChatFragment, viewModel: MessageViewModel, s: String?) {
        if (s != null) {
            showMessageDialog(s, fragment.childFragmentManager)
            viewModel.deleteMessageError.postValue(null)
        }
    }

    /**
     * After a successful delete, reloads the history for the current mode so the removed message
     * disappears, and clears the input.
     */
    private fun refreshAfterDelete(viewModel: MessageViewModel, fragment: ChatFragment, status: ReqStatus?) {
        if (status == ReqStatus.FINISHED) {
            if (viewModel.groupName.value == "null") {
                fragment.getMessages()
            } else {
                fragment.getMessagesGroup()
            }
            fragment.binding.messageEdit.text.clear()
        }
    }

    /**
     * Shows the edit error once and clears it.
     */
    private fun handleEditError(fragment: ChatFragment, viewModel: MessageViewModel, s: String?) {
        if (s != null) {
            showMessageDialog(s, fragment.childFragmentManager)
            viewModel.editMessageError.postValue(null)
        }
    }

    /**
     * The spinner is shown only while the edit request is IN_PROCESS.
     */
    private fun updateRefreshIndicatorAfterEdit(fragment: ChatFragment, status: ReqStatus?) {
        fragment.binding.refresh.isRefreshing = status == ReqStatus.IN_PROCESS
    }

    /**
     * Shows the unsubscribe error once and clears it.
     */
    private fun handleUnsubscribeError(fragment: ChatFragment, viewModel: MessageViewModel, s: String?) {
        if (s != null) {
            showMessageDialog(s, fragment.childFragmentManager)
            viewModel.unsubscribeError.postValue(null)
        }
    }

    /**
     * Leaving a group successfully closes the activity, since the chat can no longer be used.
     */
    private fun finishOnUnsubscribe(fragment: ChatFragment, result: UnsubscribeResult?) {
        if (result != null && result.result == "success") {
            fragment.requireActivity().finish()
        }
    }

    /**
     * The spinner is shown only while the unsubscribe request is IN_PROCESS.
     */
    private fun updateRefreshIndicatorAfterUnsubscribe(fragment: ChatFragment, status: ReqStatus?) {
        fragment.binding.refresh.isRefreshing = status == ReqStatus.IN_PROCESS
    }

    /**
     * Shows the remove-member error once and clears it.
     */
    private fun handleDeleteUserFromStreamError(fragment: ChatFragment, viewModel: MessageViewModel, s: String?) {
        if (s != null) {
            showMessageDialog(s, fragment.childFragmentManager)
            viewModel.deleteUserFromStreamError.postValue(null)
        }
    }

    private fun checkUnsubscribeResult(result: UnsubscribeResult?) {
        if (result != null) {
            result.result == "success"
        }
    }




    /**
     * Shows the list, then sorts items not flagged ["read"] into incoming ones (their ids go to
     * messageId, and their sender to senderId) and the user's own. When there are incoming ones,
     * updateFlag2 receives the id list as text, for example "[12, 15]", together with the last
     * such sender.
     */
    private fun handleMessageList(fragment: ChatFragment, list: List<MessageItem>) {
        fragment.chatAdapter.submitList(list)
        list.forEach { messageItem ->
            if (messageItem.flags != listOf("read")) {
                if (fragment.encryptedPrefs.messengerId != messageItem.senderId) {
                    fragment.messageId.add(messageItem.id)
                    fragment.senderId = messageItem.senderId
                } else {
                    fragment.messageNotReadId.add(messageItem.id)
                }
            }
        }
        if (fragment.messageId.isNotEmpty()) {
            fragment.messageViewModel.updateFlag2(
                fragment.messageId.toString(),
                fragment.senderId
            )
        }
    }
    /**
     * The string "null" shows the contact placeholder and "group" shows the group icon. Otherwise
     * the stored avatarUrl is loaded as is when it starts with "https", or else as a path on the
     * fixed chat host. A Kotlin null is not equal to "null", so it takes the path branch.
     */
    private fun updateToolbarAvatar(fragment: ChatFragment, viewModel: MessageViewModel, s: String?) {
        if (s != "null") {
            if (s == "group") {
                Glide.with(fragment.binding.root)
                    .load(R.drawable.ic_group)
                    .centerCrop()
                    .into(fragment.binding.includedToolbar.image)
            } else {
                if (viewModel.avatarUrl.value?.startsWith("https") == true) {
                    Glide.with(fragment.binding.root)
                        .load(viewModel.avatarUrl.value.toString())
                        .centerCrop()
                        .into(fragment.binding.includedToolbar.image)
                } else {
                    Glide.with(fragment.binding.root)
                        .load("https://chat-host.example/${viewModel.avatarUrl.value}")
                        .centerCrop()
                        .into(fragment.binding.includedToolbar.image)
                }
            }
        } else {
            Glide.with(fragment.binding.root)
                .load(R.drawable.contact_placeholder)
                .centerCrop()
                .into(fragment.binding.includedToolbar.image)
        }
    }

    /**
     * The title is read from groupDescription's current value, which equals the emitted value when
     * called from that observer.
     */
    private fun updateToolbarDescription(fragment: ChatFragment, viewModel: MessageViewModel, s: String?) {
        fragment.binding.includedToolbar.title.text = viewModel.groupDescription.value
    }

    /**
     * Shows how long ago the peer was active, using the largest whole unit. For example, 90
     * minutes gives minutes 90, hours 1 and days 0, so the hour text is shown with 1; under a
     * minute shows online. One day uses the singular resource and more days the plural one. A null
     * presence shows offline, while a null aggregated timestamp makes the !! throw.
     */
    private fun updatePresence(fragment: ChatFragment, presence: UserPresence?) {
        if (presence != null) {
            val currentTimeStamp = System.currentTimeMillis()
            val timestamp = presence.presence.aggregated.timestamp?.toLong()?.times(1000)
            val diff: Long = currentTimeStamp - timestamp!!
            val seconds = diff / 1000
            val minutes = seconds / 60
            val hours = minutes / 60
            val days = hours / 24

            if (days > 0) {
                if (days.toString() == "1") {
                    fragment.binding.includedToolbar.status.text =
                        fragment.getString(R.string.status_user_login_messenger_day, days)
                } else {
                    fragment.binding.includedToolbar.status.text =
                        fragment.getString(R.string.status_user_login_messenger_days, days)
                }
            } else {
                if (hours > 0) {
                    fragment.binding.includedToolbar.status.text =
                        fragment.getString(R.string.status_user_login_messenger_hour, hours)
                } else {
                    if (minutes > 0) {
                        fragment.binding.includedToolbar.status.text =
                            fragment.getString(R.string.status_user_login_messenger_min, minutes)
                    } else {
                        fragment.binding.includedToolbar.status.text =
                            fragment.getString(R.string.status_user_login_messenger_online)
                    }
                }
            }
        } else {
            fragment.binding.includedToolbar.status.text =
                fragment.getString(R.string.status_user_login_messenger_offline)
        }
    }

    /**
     * Shows the member count followed by the label, for example "5 " plus the text, and posts the
     * list to userStream for the member screen.
     */
    private fun updateGroupMembers(fragment: ChatFragment, viewModel: MessageViewModel, list: List<GroupMember>?) {
        if (list != null) {
            fragment.binding.includedToolbar.status.text =
                "${list.size} ${fragment.getString(R.string.number_of_users_group)}"
            viewModel.userStream.postValue(list)
        }
    }

    /**
     * Sends the uploaded file as a message whose content is the fixed chat host followed by the
     * file's uri, either private or to the stream. It then appends a "progress" item with
     * timestamp 0 to existingList, which becomes the new list, and resets uploadFile to null so
     * the same upload is not sent twice.
     */
    private fun sendUploadedFile(fragment: ChatFragment, viewModel: MessageViewModel, existingList: MutableList<MessageItem>, file: UploadFile?) {
        if (file != null) {
            if (fragment.messageViewModel.groupName.value == "null") {
                fragment.messageViewModel.sendMessages(
                    "private",
                    "[${fragment.messageViewModel.userId.value}]",
                    "https://chat-host.example${file.uri}",
                    ""
                )
            } else {

                fragment.messageViewModel.sendMessages(
                    "stream", fragment.messageViewModel.groupName.value.toString(),
                    "https://chat-host.example${file.uri}",
                    fragment.messageViewModel.groupName.value.toString()
                )
            }
            val item: MessageItem = MessageItem(
                fragment.messageViewModel.userId.value!!,
                "https://chat-host.example${file.uri}",
                fragment.encryptedPrefs.messengerId!!,
                listOf("progress"),
                0
            )
            fragment.messageViewModel.messages.value?.let { messages ->
                messages.forEach { messageItem ->
                    existingList.add(messageItem)
                }
                existingList.add(item)
                fragment.messageViewModel.messages.value = existingList
            }
            viewModel.uploadFile.postValue(null)
        }
    }

    private fun handleStatus(status: ReqStatus?) {
        when (status) {
            ReqStatus.FINISHED -> {

            }
            ReqStatus.IN_PROCESS -> {

            }
            else -> {

            }
        }
    }

}

