package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.Manifest
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Environment
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import java.io.File
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chats_adapter.ChatAdapter
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ChatFragment : Fragment() {
    internal lateinit var messageViewModel: MessageViewModel

    private var mHandler: Handler? = null
    private var mediaPlayer: MediaPlayer? = null
    private var lastAudioPlayId: Int? = null
    private var currentDuration = 0
    private var audioDuration = 0
    private lateinit var encryptedPrefs: EncryptedPrefs

    private val recordPermission = Manifest.permission.RECORD_AUDIO
    private val PERMISSION_CODE = 100

    private lateinit var chatAdapter: ChatAdapter

    /**
     * Each call adds another TextWatcher, so calling this twice doubles the typing events.
     */
    private fun onClick() {
        getBinding().messageEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val res = getBinding().messageEdit.text.toString()

                // Text equal to "Запись" is handled like empty input: typing stops and the attach,
                // sticker and voice buttons return.
                if (res.isEmpty() || res == "Запись") {
                    messageViewModel.getResultStartTyping.postValue(null)
                    // The payload has the form "[messengerId, userId]", the same as for typing
                    // start.
                    messageViewModel.setTypingStop("[${encryptedPrefs.messengerId}, ${messageViewModel.userId.value}]")
                    with(getBinding()) {
                        attachFile.visibility = View.VISIBLE
                        stickers.visibility = View.VISIBLE
                        voiceMessage.visibility = View.VISIBLE
                        sendKeyboard.visibility = View.GONE
                    }
                    messageViewModel.isSendSMS.value = false

                } else {
                    // Typing start is sent only once per burst; the empty branch posts null, so
                    // the next non-empty text sends it again.
                    if (messageViewModel.getResultStartTyping.value == null) {
                        messageViewModel.setTypingStart("[${encryptedPrefs.messengerId}, ${messageViewModel.userId.value}]")
                    }
                    with(getBinding()) {
                        attachFile.visibility = View.GONE
                        stickers.visibility = View.GONE
                        voiceMessage.visibility = View.GONE
                        sendKeyboard.visibility = View.VISIBLE
                    }
                    // This compares against the string "null", not a null value, so a missing
                    // number stored as text disables SMS.
                    messageViewModel.isSendSMS.value =
                        messageViewModel.numberUser.value != "null"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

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

        getBinding().includedToolbar.backButton.setOnClickListener {
            requireActivity().finish()
        }

        // The toolbar opens the stream screen only when groupName is not the string "null";
        // otherwise taps do nothing.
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

        getBinding().sendKeyboard.setOnClickListener {
            // With no user id yet, the tap sends nothing.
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

    private fun downloadVoiceLocally(): File {
        val path =
            ContextWrapper(requireActivity().applicationContext).getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!
        // The name is the current time in milliseconds, for example "1700000000000.m4a".
        return File(path, "/" + System.currentTimeMillis() + ".m4a")
    }

    private fun getMicrophonePermission() {
        // The request is made only when the permission is denied; the result comes back under
        // PERMISSION_CODE 100.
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
     * Does nothing when no player exists. After release, the adapter state is cleared so no item
     * stays marked as playing or paused.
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
        // Repeated calls keep the existing instances. Handler() binds to the calling thread's
        // Looper.
        if (mHandler == null) mHandler = Handler()
        if (mediaPlayer == null) mediaPlayer = MediaPlayer()
    }

    // Advances the shown playback position by one 500 ms tick
    fun trackAudio() {
        // The value is in milliseconds; after 4 ticks it reads 2000.
        currentDuration += 500
        chatAdapter.currentAudioDuration = currentDuration
        chatAdapter.notifyDataSetChanged()
    }

}
