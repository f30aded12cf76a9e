/*
 * A FrameLayout of in-call buttons that mirrors the call state onto them in renderState and
 * reports taps through listenter as CallControl values. Only one of the speaker and Bluetooth
 * buttons is visible at a time, chosen by isBluetooth. Hang-up disarms itself after one tap, pause
 * is ignored and keypad only shows a toast.
 */
package ru.mivitra.life.incall.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.view.isGone
import ru.mivitra.incall.presentation.CallScreenViewState
import ru.mivitra.incall.ui.life.R
import ru.mivitra.incall.ui.life.databinding.LifeLayoutCallControlsBinding
import ru.mivitra.shared.android.utils.setOnClick

class InCallControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var listenter: ((CallControl) -> Unit)? = null

    private val binding: LifeLayoutCallControlsBinding by lazy {
        LifeLayoutCallControlsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * For example, isBluetooth true hides the speaker button and shows the Bluetooth button as
     * selected; isBluetooth false hides the Bluetooth button and shows the speaker button selected
     * when isSpeaker is true.
     */
    fun renderState(state: CallScreenViewState) {
        with(binding) {
            controlSpeaker.isSelected = state.callInfo.isSpeaker
            controlSpeaker.isGone = state.callInfo.isBluetooth
            controlBt.isSelected = state.callInfo.isBluetooth
            controlBt.isGone = !state.callInfo.isBluetooth
            controlMic.isSelected = state.callInfo.isMuted
            // This re-enables the button but does not restore the tap handler that was emptied
            // after hang-up.
            controlHangup.isEnabled = true
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        with(binding) {
            controlMic.setOnClick {
                handleButtonClicks(controlMic)
            }
            controlKeypad.setOnClick {
                Toast.makeText(context, "Not implemented yet", Toast.LENGTH_SHORT).show()
            }
            controlHangup.setOnClick {
                // Replacing the handler makes repeat taps send no second HANGUP.
                controlHangup.setOnClick { }
                handleButtonClicks(controlHangup)
            }
            controlPause.setOnClick {
                handleButtonClicks(controlPause)
            }
            controlSpeaker.setOnClick {
                handleButtonClicks(controlSpeaker)
            }
            controlBt.setOnClick {
                handleButtonClicks(controlBt)
            }
        }
    }

    /**
     * Speaker and Bluetooth taps both map to CHOOSE_SPEAKER.
     */
    private fun handleButtonClicks(v: View?) {
        listenter?.invoke(
            when (v?.id) {
                R.id.control_mic -> CallControl.MICROPHONE
                R.id.control_speaker -> CallControl.CHOOSE_SPEAKER
                R.id.control_hangup -> CallControl.HANGUP
                // This return leaves handleButtonClicks, so the listener is not invoked for pause.
                R.id.control_pause -> return
                R.id.control_bt -> CallControl.CHOOSE_SPEAKER
                else -> throw IllegalArgumentException("Unknown control type clicked")
            }
        )
    }

    enum class CallControl {
        MICROPHONE, HANGUP, SPEAKER, PHONE, BT, CHOOSE_SPEAKER
    }

}
