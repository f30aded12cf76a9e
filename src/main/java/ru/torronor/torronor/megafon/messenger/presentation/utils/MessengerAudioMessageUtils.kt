/*
 * Plays one chat voice message at a time through MediaPlayer and copies its state into ChatAdapter
 * so rows redraw. playAudio either pauses or resumes the loaded message, or releases the player
 * and streams the new URL with a Basic Authorization header built from the stored login, domain
 * and password. Once the stream is prepared, a main-thread coroutine polls the position and pushes
 * it to the adapter. releaseMediaPlayer nulls the player and resets the state, so instance() must
 * run before the player is used again.
 */
package ru.torronor.torronor.megafon.messenger.presentation.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log

import java.util.HashMap

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.Credentials

import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chats_adapter.ChatAdapter
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class MessengerAudioMessageUtils(
    private val context: Context,
    private val chatAdapter: ChatAdapter
) {

    /**
     * Id of the loaded message; null after release, which sends the next playAudio call down the
     * loading branch.
     */
    private var lastAudioPlayId: Int? = null
    private var isAudioPause = false

    private var audioDuration = 0
    private var currentDuration = 0

    /**
     * Set to null by releaseMediaPlayer and recreated by instance(), so callers must check it
     * before use.
     */
    var mediaPlayer: MediaPlayer? = MediaPlayer()

    private var trackAudioJob: Job? = null

    private val encryptedPrefs: EncryptedPrefs

    /**
     * Row refreshed by the previous playAudio call, so that row redraws when another one is
     * tapped; -1 until the first call.
     */
    private var previousPosition = -1

    init {
        val app = App.application
        this.encryptedPrefs = EncryptedPrefs.getInstance(app)
    }


    fun playAudio(audioUrl: String, messageId: Int, position: Int) {
        instance()

        // The same message is already loaded: toggle between pause and resume
        if ((mediaPlayer!!.isPlaying || lastAudioPlayId == null || lastAudioPlayId != messageId || isAudioPause)
            && lastAudioPlayId != null && lastAudioPlayId == messageId
        ) {
            // Reached only for the loaded message while it is playing or paused: a paused one
            // resumes and restarts tracking, a playing one pauses, which also ends the tracking
            // loop.
            if (lastAudioPlayId != null && messageId == lastAudioPlayId as Int && isAudioPause) {
                mediaPlayer!!.start()
                isAudioPause = false

                startJob(position)
            } else {
                mediaPlayer!!.pause()
                isAudioPause = true
            }
        } else {
            releaseMediaPlayer(position)
            instance()

            // User name is login@domain, e.g. login "a" and domain "b" give "a@b".
            val creds = "${encryptedPrefs.messengerLogin}@${encryptedPrefs.messengerDomain}"
            val pass = "${encryptedPrefs.messengerPass}"
            val parsedUri = Uri.parse(audioUrl)

            val headers = HashMap<String, String>()
            headers["Authorization"] = Credentials.basic(creds, pass)
            mediaPlayer!!.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )

            try {
                mediaPlayer!!.setDataSource(context, parsedUri, headers)
                // The duration is known only once the stream is prepared, so it is read and
                // tracking starts here.
                mediaPlayer!!.setOnPreparedListener { player ->
                    player.start()
                    audioDuration = player.duration
                    chatAdapter.setAudioDuration(player.duration)
                    startJob(position)
                }
                // prepareAsync() returns at once; playback starts once the stream is ready.
                mediaPlayer!!.prepareAsync()
                // Until the prepared callback starts playback, tapping the same message again
                // finds it neither playing nor paused, so it is loaded again.
                isAudioPause = false
                lastAudioPlayId = messageId
                currentDuration = 0
            } catch (e: Exception) {
                // After a failed setDataSource, lastAudioPlayId stays null from the release, so
                // the next tap tries loading again.
                e.printStackTrace()
            }
            mediaPlayer?.setOnCompletionListener {
                releaseMediaPlayer(position)
            }
        }
        // Runs after both branches; after a pause currentDuration keeps the last polled position.
        chatAdapter.currentAudioDuration = currentDuration
        chatAdapter.isAudioPause = isAudioPause
        chatAdapter.audioPlayingId = lastAudioPlayId
        if (previousPosition == -1) {
            previousPosition = position
        }
        // Redraws the row saved from the last call, or this row on the first call.
        chatAdapter.notifyItemChanged(previousPosition)
        previousPosition = position
    }


    private fun startJob(position: Int) {
        // The old job is cancelled first so that only one polling loop updates the adapter.
        trackAudioJob?.cancel()
        trackAudioJob = getTrackAudioJob(position)
        trackAudioJob?.start()

    }

    fun instance() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
    }

    // Tracks the playback position while the player is playing and refreshes the item
    private fun getTrackAudioJob(position: Int) = CoroutineScope(Dispatchers.Main).launch {
        // Counts loop passes; used as the position only if the player has become null.
        var play = 0
        while (true) {
            // The loop stops once the player pauses, completes or is released, so resuming must
            // call startJob again.
            if (mediaPlayer?.isPlaying == true) {
                delay(1)
                play++
                val player = mediaPlayer
                currentDuration = if (player != null) {
                    val duration = player.currentPosition.toDouble() / 1000
                    Log.e("TAG", "getTrackAudioJob: $duration");
                    // Rounds to whole seconds kept in ms: 2600 ms gives 2.6, then 3, then 3000.
                    duration.roundToInt() * 1000
                } else {
                    play
                }
                chatAdapter.currentAudioDuration = currentDuration
                chatAdapter.notifyItemChanged(position)
            } else {
                break
            }
        }
        coroutineContext.cancel()
        this.cancel()
    }

    /**
     * A null position redraws the whole list; a second call does nothing because the player is
     * already null.
     */
    fun releaseMediaPlayer(position: Int?) {
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.reset()
            mediaPlayer?.release()
            mediaPlayer = null
            currentDuration = 0
            audioDuration = 0
            lastAudioPlayId = null
            chatAdapter.audioPlayingId = lastAudioPlayId
            chatAdapter.isAudioPause = false
            if (position != null) {
                chatAdapter.notifyItemChanged(position)
            } else {
                chatAdapter.notifyDataSetChanged()
            }
        }
    }
}
