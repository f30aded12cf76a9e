/*
 * Drives voice-message recording in the chat input. Touches on the record button and incoming chat
 * actions both lead into the same start, stop and cancel routines, which run on RxJava new-thread
 * workers while view changes are posted back to the UI. Starting checks the microphone permission,
 * starts the recorder, blinks a red circle and runs a chronometer. Stopping turns the recorded
 * file into an audio message, quoted if a quote is pending, or discards it when it is shorter than
 * a second. Each outcome is reported upstream as an On... action, and destroying the fragment's
 * view cancels any recording.
 */
package ru.mivitra.feature.chat.chat.recordaudio

import android.Manifest
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.github.florent37.runtimepermission.kotlin.askPermission
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.chat.ChatActionProcessor
import ru.mivitra.feature.chat.chat.ChatFragment
import ru.mivitra.feature.chat.chat.attachment.AttachmentsUtils
import ru.mivitra.feature.chat.common.VibrationUtils
import ru.mivitra.feature.chat.common.checkPermissions
import ru.mivitra.feature.chat.common.executeTaskOnViewLifecycleEvent
import ru.mivitra.feature.chat.common.runOnUi
import ru.mivitra.feature.chat.common.showLongToast
import ru.mivitra.torronor.lib.android.utils.storage.media.FileUtils
import ru.mivitra.torronor.lib.android.utils.storage.media.MessageContentType
import ru.mivitra.shared.lib.time.utils.TimeUtils

class RecordAudioManager(
    private val fragment: ChatFragment
): ChatActionProcessor {

    /**
     * Captured once at construction and may be null; vibrate passes it on unchanged.
     */
    private val context: Context? = fragment.context

    /**
     * requireView throws if the fragment has no view yet, so this object must be created after the
     * view exists.
     */
    private val input: View = fragment.requireView()
        .findViewById<View>(R.id.input_include)
        .findViewById(R.id.input_record_audio)

    private val inputRecordAudioCircleRedIv: AppCompatImageView =
            input.findViewById(R.id.chat_input_record_audio_circle_red)

    private val inputRecordAudioDurationTv: AppCompatTextView =
            input.findViewById(R.id.chat_input_record_audio_duration)

    private val audioRecorder = AudioRecorder()

    /**
     * One fade from opaque to transparent; with reverse repeat, a full blink cycle takes 1000 ms.
     */
    private val animDurationInMs = 500L

    private val periodicallyUpdateChronometerTask = PeriodicallyUpdateChronometerTask()

    private val recordAudioButton: AppCompatImageView =
        fragment.requireView().findViewById(R.id.record_audio_iv)

    /**
     * The listener gets references to the three routines, so touch gestures and chat actions go
     * through the same code.
     */
    private val recordAudioButtonOnTouchListener: RecordAudioButtonOnTouchListener =
        RecordAudioButtonOnTouchListener(
            fragment,
            ::startRecordingAudioForAttachToMessage,
            ::stopRecordingAudioForAttachToMessage,
            ::cancelRecordingAudioForAttachToMessage
        )

    /**
     * Schedulers.newThread gives each scheduleDirect call its own thread, so start, stop and
     * cancel can overlap; only stop guards against re-entry.
     */
    private val scheduler: Scheduler = Schedulers.newThread()

    /**
     * Set and cleared by quote actions, and read when the recorded message is sent.
     */
    private var quotedMessage: Message? = null
    /**
     * Checked and set under the object's lock, but reset outside it, so the volatile write at the
     * end of a stop is visible to the next stop thread.
     */
    @Volatile
    private var isStoppingAudioRecorder = false


    init {
        initFragment()

        recordAudioButton.setOnTouchListener(recordAudioButtonOnTouchListener)
    }

    override fun processAction(action: ChatAction) {
        when(action) {
            is ChatAction.QuotedMessage ->
                quotedMessage = action.quotedMessage
            is ChatAction.ClearQuotedMessage ->
                quotedMessage = null
            is ChatAction.StartRecordingAudioForAttachToMessage ->
                startRecordingAudioForAttachToMessage()
            is ChatAction.CancelRecordingAudioForAttachToMessage ->
                cancelRecordingAudioForAttachToMessage()
            is ChatAction.StopRecordingAudioForAttachToMessage -> {
                stopRecordingAudioForAttachToMessage()
                quotedMessage = null
            }
            else -> {
                // Any action type not listed above is rejected with NotImplementedError.
                throw NotImplementedError("An action is not implemented: $action")
            }
        }
    }



    // ----------------------------------------------
    // Private API

    private fun initFragment() {
        // Ties cleanup to onDestroyView so a running recording is cancelled when the view goes
        // away.
        fragment
            .executeTaskOnViewLifecycleEvent(onDestroyViewTask = { releaseResources() })
    }

    private fun processActionUpstream(action: ChatAction) {
        // Callers run on scheduler threads, so upstream actions are always handed to the fragment
        // on the UI thread.
        runOnUi { fragment.processAction(action) }
    }

    private fun runOnUi(task: () -> Unit) = fragment.runOnUi(task)


    private fun startRecordingAudioForAttachToMessage() {
        scheduler.scheduleDirect { startRecordingAudioForAttachToMessageInternal() }
    }

    private fun startRecordingAudioForAttachToMessageInternal() {
        // Without permission, a cancel is reported so the UI resets, and then permission is
        // requested; the grant callback is empty, so the user must press record again.
        if (fragment.checkPermissions(Manifest.permission.RECORD_AUDIO)) {
            // A false result means the recorder could not start, which gives an error toast and a
            // cancel notification instead.
            if (audioRecorder.startRecording()) {
                notifyAllAboutStartRecording()
                runOnUi {
                    startBlinkingRedCircle()
                    startChronometer()
                    vibrate()
                }
            } else {
                fragment.showLongToast(R.string.chat_audio_record_error)
                notifyAllAboutCancelRecording()
            }
        } else {
            notifyAllAboutCancelRecording()
            fragment.askPermission(Manifest.permission.RECORD_AUDIO) { }
                .onDeclined { permissions ->
                    fragment.showLongToast(R.string.chat_audio_record_permission_required)
                    if (permissions.hasForeverDenied())
                        permissions.goToSettings()
                }
        }
    }

    private fun stopRecordingAudioForAttachToMessage() {
        scheduler.scheduleDirect { stopRecordingAudioForAttachToMessageInternal() }
    }

    private fun stopRecordingAudioForAttachToMessageInternal() {
        // Only the first of overlapping stop calls proceeds, for example a finger release racing
        // the max-time stop; the others return until the flag is reset.
        synchronized(this) {
            if (isStoppingAudioRecorder)
                return

            isStoppingAudioRecorder = true
        }

        // The chronometer is stopped first, so lastElapsedTimeInMs keeps the last measured
        // duration for the length check below.
        runOnUi {
            stopBlinkingRedCircle()
            stopChronometer()
            vibrate()
            recordAudioButtonOnTouchListener.stopRecordingThroughCancelTouching()
        }

        audioRecorder.stopRecording()

        // A missing file after stopping is treated as a recording error.
        val outputFile = FileUtils.getFileIfExistsOrNull(audioRecorder.outputFilePath)

        if (outputFile == null) {
            audioRecorder.outputFilePath = null
            fragment.showLongToast(R.string.chat_audio_record_error)
            notifyAllAboutStopRecording()
            isStoppingAudioRecorder = false
            return
        }

        // Ticks come every 300 ms, so the measured value can trail the real length; a last tick at
        // 900 ms discards the file even if recording went on slightly longer.
        if (periodicallyUpdateChronometerTask.lastElapsedTimeInMs < 1000L) {
            fragment.showLongToast(R.string.chat_audio_recording_time_too_short_cant_save_msg)
            audioRecorder.deleteOutputFile()
        } else {
            // Cleared before sending; the short-recording branch instead deletes the file through
            // deleteOutputFile.
            audioRecorder.outputFilePath = null
            sendMessage(AttachmentsUtils.newFileMessage(MessageContentType.AUDIO, outputFile, null))
        }
        notifyAllAboutStopRecording()
        isStoppingAudioRecorder = false
    }

    private fun sendMessage(message: Message) {
        val quotedMessage = quotedMessage
        if (quotedMessage == null) {
            processActionUpstream(ChatAction.SendMessage(message))
        } else {
            processActionUpstream(ChatAction.SendQuotedMessage(message, quotedMessage))
        }
    }

    private fun cancelRecordingAudioForAttachToMessage() {
        scheduler.scheduleDirect { cancelRecordingAudioForAttachToMessageInternal() }
    }

    /**
     * When true, the vibration is skipped because the view is being torn down.
     */
    private fun cancelRecordingAudioForAttachToMessageInternal(
        calledByReleasingResources: Boolean = false) {
        runOnUi {
            stopBlinkingRedCircle()
            stopChronometer()
            recordAudioButtonOnTouchListener.cancelRecordingThroughCancelTouching()
        }
        audioRecorder.cancelRecording()
        notifyAllAboutCancelRecording()
        if (!calledByReleasingResources)
            vibrate()
    }

    private fun releaseResources() {
        scheduler.scheduleDirect { cancelRecordingAudioForAttachToMessageInternal(true) }
    }

    private fun startBlinkingRedCircle() {
        // Fades the circle from opaque to transparent and back, repeating until
        // stopBlinkingRedCircle clears it.
        val anim = AlphaAnimation(1f, 0f).apply {
            duration = animDurationInMs
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }

        inputRecordAudioCircleRedIv.startAnimation(anim)
    }

    private fun stopBlinkingRedCircle() {
        inputRecordAudioCircleRedIv.apply {
            // Removing the animation alone could leave a partial alpha, so full opacity is
            // restored explicitly.
            animation = null
            alpha = 1f
        }
    }

    private fun startChronometer() {
        periodicallyUpdateChronometerTask.start()
    }

    private fun stopChronometer() {
        periodicallyUpdateChronometerTask.stop()
    }

    private fun vibrate() {
        VibrationUtils.doOneShotVibration(context)
    }

    private fun notifyAllAboutStartRecording() {
        processActionUpstream(ChatAction.OnStartRecordingAudioForAttachToMessage)
    }

    private fun notifyAllAboutStopRecording() {
        processActionUpstream(ChatAction.OnStopRecordingAudioForAttachToMessage)
    }

    private fun notifyAllAboutCancelRecording() {
        processActionUpstream(ChatAction.OnCancelRecordingAudioForAttachToMessage)
    }

    /**
     * A runnable on the main looper that, every 300 ms, measures the time since start, shows it,
     * and ends the recording once the limit is passed.
     */
    private inner class PeriodicallyUpdateChronometerTask(
        private var mainHandler: Handler = Handler(Looper.getMainLooper())
    ): Runnable {

        /**
         * One minute. The check is strictly greater and ticks come every 300 ms, so the stop fires
         * on the first tick after 60000 ms.
         */
        private val maxDurationInMs: Long = 60000L

        private var startSystemClockElapsedRealtimeInMs: Long = 0L

        var lastElapsedTimeInMs: Long = 0L

        override fun run() {
            // elapsedRealtime is monotonic, so wall-clock changes do not affect the measured
            // duration.
            lastElapsedTimeInMs = SystemClock.elapsedRealtime() - startSystemClockElapsedRealtimeInMs
            updateChronometer(lastElapsedTimeInMs)
            if (lastElapsedTimeInMs > maxDurationInMs) {
                stop()
                fragment.showLongToast(R.string.chat_audio_record_max_time_reached)
                // Goes through the normal stop path; the measured time is well over 1000 ms, so
                // the file is sent rather than discarded.
                stopRecordingAudioForAttachToMessage()
            } else {
                postDelayedTask()
            }
        }

        fun start() {
            startSystemClockElapsedRealtimeInMs = SystemClock.elapsedRealtime()
            updateChronometer(0L)
            // A zero delay posts the first tick straight away; later ticks use the 300 ms default.
            postDelayedTask(0L)
        }

        fun stop() {
            // Removes any pending post of this runnable, which ends the tick loop.
            mainHandler.removeCallbacks(this)
        }

        private fun postDelayedTask(delayMs: Long = 300L) {
            mainHandler.postDelayed(this, delayMs)
        }

        private fun updateChronometer(timeInMs: Long) {
            // Formats the elapsed milliseconds with the minutes, seconds and fraction pattern
            // shown.
            val text = TimeUtils.format(timeInMs, "mm:ss.SS", TimeUnit.MILLISECONDS)
            inputRecordAudioDurationTv.text = text
        }
    }

}
