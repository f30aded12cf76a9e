package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import okhttp3.Credentials
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chats_adapter.ChatAdapter
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ChatFragment : Fragment(){


    var lastAudioPlayId: Int? = null


    var isAudioPause = false

    private var mHandler: Handler? = Handler()

    // video
    private var url : String? = null
    private var fileName : String? = null
    var senderId: Int = 0


    private var mediaPlayer: MediaPlayer? = null


    private lateinit var encryptedPrefs: EncryptedPrefs

    private lateinit var chatAdapter: ChatAdapter

    /**
     * True only for https URLs whose host matches the shared file host or the saved messenger
     * domain, ignoring case. A URL with no host returns false. The audio player uses this to
     * decide whether to attach login credentials.
     */
    private fun isMessengerFileHost(uri: Uri): Boolean {
        val host = uri.host ?: return false
        if (!"https".equals(uri.scheme, ignoreCase = true)) return false
        return host.equals(Uri.parse("https://files.example/").host, ignoreCase = true)
                || host.equals("${encryptedPrefs.messengerDomain}", ignoreCase = true)
    }


    private fun setupClickListener()  {

        chatAdapter.setOnItemClick {message ->

            // own message
            if (message.senderId == encryptedPrefs.messengerId) {
                if (message.senderId == encryptedPrefs.messengerId){

                    if (message.content.startsWith("#CONTACTPer:")
                                && message.content.contains("#CONTACTPer:")
                                && message.content.contains("NUMBER:")){

                        val haveNumber = message.content.substringAfter("NUMBER:")
                        val nowMilSec = System.currentTimeMillis()
                        // Age of the message in whole minutes. The timestamp is in seconds, so it
                        // is scaled to milliseconds before subtracting. For example, a message
                        // sent 650 s ago gives 650000 / 1000 / 60 = 10, because integer division
                        // drops the remainder.
                        val editSec = ((nowMilSec-message.timestamp.times(1000L))/1000)/60

                        // Above 10 minutes the menu gets false, so up to and including minute 10
                        // it still gets true.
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
                        // Deleted messages get no menu.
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
                    url = "https://files.example/" + message.content.substringBefore(')').substringAfter('(').substring(1)
                    // The file name is the text after the last '/'. With no '/', lastIndexOf gives
                    // -1 and the whole string is used.
                    fileName = url!!.substring(url!!.lastIndexOf('/') + 1)

                    startDownloadVideo(url!!, fileName!!)
                }

                // Only these six exact suffixes start a download. Mixed case such as ".Mp4"
                // matches no branch, so nothing happens.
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

        chatAdapter.setOnClickAudio{message ->

            instance()
            when {
                // Tapping the row that is playing pauses it. Tapping the paused row resumes it and
                // restarts the 500 ms progress polling. Any other tap starts a new track.
                mediaPlayer!!.isPlaying && lastAudioPlayId == message.id && !isAudioPause -> {

                    mediaPlayer!!.pause()
                    isAudioPause = true
                }

                (lastAudioPlayId == message.id && isAudioPause) -> {

                    mediaPlayer!!.start()
                    isAudioPause = false
                    mHandler!!.postDelayed(mRunnable,500)
                }

                else -> {

                    // A MediaPlayer that already has a data source rejects another one, so the old
                    // player is released before a new one is set up.
                    releaseMediaPlayer()
                    instance()

                    val url = message.content
                    val key="${encryptedPrefs.messengerLogin}@${encryptedPrefs.messengerDomain}"
                    val pswd = encryptedPrefs.messengerPass.toString()
                    val uri = Uri.parse(url)
                    val headers = HashMap<String, String>()
                    // Basic credentials are sent only to messenger file hosts, so other URLs never
                    // receive the login.
                    if (isMessengerFileHost(uri)) {
                        headers["Authorization"] = Credentials.basic(key, pswd)
                    }

                    // Audio attributes must be set before prepare() to take effect.
                    mediaPlayer!!.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build()
                    )
                    try {
                        mediaPlayer!!.setDataSource(requireContext(), uri, headers)
                        // prepare() is synchronous, so the duration read below is already known.
                        mediaPlayer!!.prepare()
                        mediaPlayer!!.start()

                        isAudioPause = false
                        lastAudioPlayId = message.id
                        audioDuration = mediaPlayer!!.duration
                        chatAdapter.setAudioDuration(mediaPlayer!!.duration)

                        currentDuration = 0

                    }catch (e:Exception) {
                        // On failure the play id, pause flag and durations keep their previous
                        // values.
                        e.printStackTrace()
                    }
                    // Polling is posted even when preparation failed.
                    mHandler!!.postDelayed(mRunnable,500)

                    mediaPlayer!!.setOnCompletionListener {
                        releaseMediaPlayer()
                    }
                }
            }
            // Adapter state is pushed after every branch, and the full list is redrawn so every
            // audio row reflects the one playing id.
            chatAdapter.setCurrentAudioDuration(currentDuration)
            chatAdapter.setAudioPause(isAudioPause)
            chatAdapter.setAudioPlayingId(lastAudioPlayId)
            chatAdapter.notifyDataSetChanged()
        }

        chatAdapter.setOnClickDownloadFile{message ->


            url = message.content
            // Files reuse the video download path, with the name taken after the last '/'.
            fileName = url!!.substring(url!!.lastIndexOf('/') + 1)

            startDownloadVideo(url!!, fileName!!)
        }

        // refresh
        getBinding().refresh.setOnRefreshListener {
        }


        val binding=getBinding()

        // keep the last message visible when the layout changes
        binding.recyclerView.addOnLayoutChangeListener(
            View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                val itemCount = binding.recyclerView.adapter?.itemCount ?: 0
                if (itemCount > 0){
                    // Posted so the scroll runs after the current layout pass. An empty list is
                    // skipped because index itemCount - 1 would be -1.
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
}
