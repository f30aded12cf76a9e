/*
 * Turns a long press on the record button into a hold-to-record gesture with slide-left-to-cancel.
 * Every touch first passes through a GestureDetector. Its long-press callback checks the
 * microphone permission, sets the recording state, enlarges the button and calls onStartRecord.
 * While the finger is held, moves shift the button and narrow the input panel, and a swipe past a
 * threshold cancels. Release collapses the button, restores the panel width and calls onStopRecord
 * or onCancelRecord. The two public methods end a recording from outside by sending a synthetic
 * ACTION_UP to the button.
 */
package ru.mivitra.feature.chat.chat.recordaudio

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.SystemClock
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.GestureDetectorCompat
import com.github.florent37.runtimepermission.kotlin.askPermission
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatFragment
import ru.mivitra.feature.chat.common.HeightProperty
import ru.mivitra.feature.chat.common.ResUtils
import ru.mivitra.feature.chat.common.WidthProperty
import ru.mivitra.feature.chat.common.checkPermissions
import ru.mivitra.feature.chat.common.showLongToast

/**
 * Обрабатывает нажатие аудиозаписи
 */
class RecordAudioButtonOnTouchListener(
        private val fragment: ChatFragment,
        private val onStartRecord: () -> Unit,
        private val onStopRecord: () -> Unit,
        private val onCancelRecord: () -> Unit
) : View.OnTouchListener {

    /**
     * Construction needs an attached fragment whose view already exists; otherwise these
     * initializers throw.
     */
    private val context = fragment.context ?: throw NullPointerException("context=null")
    private val inputBase = fragment.view!!.findViewById<View>(R.id.input_include)
    private val inputRecordAudio = inputBase.findViewById<View>(R.id.input_record_audio)
    private val recordAudioButton = fragment.view!!.findViewById<AppCompatImageView>(R.id.record_audio_iv)
    /**
     * onLongPress sets this and onDown resets it, so only a gesture that started with a long press
     * reaches the move and up handling.
     */
    private var longClicked = false
    /**
     * Panel width captured at the long press. The swipe shrinks the panel from this width, and the
     * restore returns to it.
     */
    private var inputBaseWidth = 0
    private val gestureDetector = GestureDetectorCompat(context, getGestureDetectorSimpleOnGestureListener())
    private val animDurationInMs = context.resources.getInteger(R.integer.chat_anim_duration_in_ms).toLong()
    private val startRecordInterpolator = OvershootInterpolator(4f)
    private val endRecordShortInterpolator = OvershootInterpolator(2f)
    private val endRecordLongInterpolator = OvershootInterpolator(1f)
    private val buttonNormalSize = context.resources.getDimensionPixelSize(R.dimen.chat_5x)
    private val buttonMaxSize = context.resources.getDimensionPixelSize(R.dimen.chat_audio_record_button_max_size)
    /**
     * Half the size growth. For example, with sizes of 40 and 80 px, the enlarged button is
     * shifted by 20 px on each axis.
     */
    private val buttonTranslationOnStartRecord = (buttonMaxSize - buttonNormalSize) / 2f
    /**
     * Swipe distance is measured from this raw X, so leftward movement gives a positive value.
     */
    private var onLongClickBaseRawX = 0f
    private val maxSwipeToCancel = ResUtils.getDp(context, R.dimen.chat_audio_record_max_swipe_to_cancel)
    var isRecording = false
    /**
     * Chooses between the cancel and stop callbacks when the gesture ends; each new long press
     * resets it.
     */
    private var isRecordingCanceled = false

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v == null || event == null) {
            return false
        }
        // The detector sees every event first, so onDown and onLongPress update state even when
        // this method then returns false.
        gestureDetector.onTouchEvent(event)
        if (!isRecording || !longClicked) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Example: pressed at rawX 500 and now at 420 gives 80. The button moves 80 px
                // left of its enlarged offset, and the panel becomes inputBaseWidth minus 80.
                // Moving right gives a negative value, which widens the panel.
                val swipeToCancel = onLongClickBaseRawX - event.rawX
                if (swipeToCancel > maxSwipeToCancel) {
                    // Sets isRecordingCanceled and sends ACTION_UP to the record button, so an up
                    // handled by this listener reports a cancel.
                    cancelRecordingThroughCancelTouching()
                    return true
                }
                v.translationX = buttonTranslationOnStartRecord - swipeToCancel
                inputRecordAudio.layoutParams.width = ((inputBaseWidth - swipeToCancel).toInt())
                inputRecordAudio.requestLayout()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Cleared first, so later moves and the public stop and cancel methods return
                // early.
                isRecording = false
                collapseRecordAudioButton()
                restoreInputRecordAudioWidth()
                if (isRecordingCanceled) onCancelRecord() else onStopRecord()
                return true
            }
            else -> return false
        }
    }

    fun cancelRecordingThroughCancelTouching() {
        if (!isRecording) {
            return
        }
        isRecordingCanceled = true
        dispatchActionUpTouchEvent()
    }

    fun stopRecordingThroughCancelTouching() {
        if (!isRecording) {
            return
        }
        dispatchActionUpTouchEvent()
    }

    private fun dispatchActionUpTouchEvent() {
        // The up branch ignores coordinates, so 0,0 is used. The pooled event is recycled after
        // dispatch.
        val event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_UP, 0f, 0f, 0)
        recordAudioButton.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun getGestureDetectorSimpleOnGestureListener(): GestureDetector.SimpleOnGestureListener {
        return object : GestureDetector.SimpleOnGestureListener() {
            /**
             * Returning true keeps the detector tracking the gesture, which onLongPress needs in
             * order to fire.
             */
            override fun onDown(event: MotionEvent?): Boolean {
                longClicked = false
                return true
            }

            override fun onLongPress(event: MotionEvent?) {
                val event = event ?: return
                // Without the permission nothing starts. The grant callback is empty, so the user
                // must long-press again after granting.
                if (fragment.checkPermissions(Manifest.permission.RECORD_AUDIO)) {
                    longClicked = true
                    onLongClickBaseRawX = event.rawX
                    inputBaseWidth = inputBase.width
                    isRecording = true
                    isRecordingCanceled = false
                    expandRecordAudioButton()
                    onStartRecord()
                } else {
                    fragment.askPermission(Manifest.permission.RECORD_AUDIO) { }
                            .onDeclined { permissionResult ->
                                fragment.showLongToast(R.string.chat_audio_record_permission_required)
                                // When the user has denied the request permanently, the settings
                                // screen opens instead of a prompt.
                                if (permissionResult.hasForeverDenied()) {
                                    permissionResult.goToSettings()
                                }
                            }
                }
            }
        }
    }

    private fun expandRecordAudioButton() {
        val animWidth = ObjectAnimator.ofInt(recordAudioButton, WidthProperty(), buttonMaxSize)
        val animHeight = ObjectAnimator.ofInt(recordAudioButton, HeightProperty(), buttonMaxSize)
        val animTranslationX = ObjectAnimator.ofFloat(recordAudioButton, "translationX", buttonTranslationOnStartRecord)
        val animTranslationY = ObjectAnimator.ofFloat(recordAudioButton, "translationY", buttonTranslationOnStartRecord)
        // All four animators share one duration and interpolator and play together.
        val anim = AnimatorSet()
        anim.duration = animDurationInMs
        // An overshoot tension of 4 bounces harder than the 2 and 1 used when collapsing.
        anim.interpolator = startRecordInterpolator
        anim.playTogether(animWidth, animHeight, animTranslationX, animTranslationY)
        anim.start()
    }

    private fun collapseRecordAudioButton() {
        val interpolator = getCollapseRecordAudioButtonInterpolator()
        val animWidth = ObjectAnimator.ofInt(recordAudioButton, WidthProperty(), buttonNormalSize)
        val animHeight = ObjectAnimator.ofInt(recordAudioButton, HeightProperty(), buttonNormalSize)
        val animTranslationX = ObjectAnimator.ofFloat(recordAudioButton, "translationX", 0f)
        val animTranslationY = ObjectAnimator.ofFloat(recordAudioButton, "translationY", 0f)
        val anim = AnimatorSet()
        anim.duration = animDurationInMs
        anim.interpolator = interpolator
        anim.playTogether(animWidth, animHeight, animTranslationX, animTranslationY)
        anim.start()
    }

    private fun getCollapseRecordAudioButtonInterpolator(): OvershootInterpolator {
        // translationX drops below 0 once the swipe exceeds buttonTranslationOnStartRecord. For
        // example, with a 20 px offset and a 30 px swipe it is -10, which selects the gentler
        // tension of 1.
        return if (recordAudioButton.translationX < 0) endRecordLongInterpolator else endRecordShortInterpolator
    }

    private fun restoreInputRecordAudioWidth() {
        inputRecordAudio.layoutParams.width = inputBaseWidth
    }
}
