/*
 * Shows the outgoing video call screen. It reads call state from a CallingViewModel and a
 * CallModeViewModel, both scoped to the activity, and writes them into the base fragment's
 * binding. onViewCreated sets the speaker mode, wires the microphone button, then registers
 * observers bound to the view lifecycle. A microphone toggle updates the shared videoCallParams,
 * the view model, the button color and the remote party.
 */
package ru.torronor.torronor.megafon.calls.outgoing_call.video_call

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import org.pjsip.pjsua2.SendInstantMessageParam
import ru.torronor.torronor.megafon.calls.outgoing_call.CallModeViewModel
import ru.torronor.torronor.megafon.calls.outgoing_call.CallingViewModel
import ru.torronor.torronor.megafon.calls.utils.sizeIncomingVideo
import ru.torronor.torronor.megafon.calls.utils.transitionColor
import ru.torronor.torronor.megafon.calls.utils.fragment.BaseVideoCallFragment

class VideoCallingFragment: BaseVideoCallFragment() {

    private lateinit var callModeViewModel: CallModeViewModel
    private val viewModel: CallingViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the timer state is shared with anything else in the activity
        // using the same model.
        callModeViewModel = ViewModelProvider(requireActivity()).get(CallModeViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only on first creation, so rebuilding the view after recreation does not flip the
        // speaker mode back.
        if (savedInstanceState == null) viewModel.toggleAudioSpeakerMode()
        setupViews()
        setupObserver()
    }

    private fun setupViews(){
        binding.buttonMicrophone.setOnClickListener { _ ->
            if (videoCallParams.isCallConnected){
                // Clicks do nothing until the call is connected. The flag is flipped before the
                // message is built, so the message carries the new state.
                videoCallParams.isMicrophoneWork = !videoCallParams.isMicrophoneWork
                viewModel.toggleMicrophoneMode()
                binding.buttonMicrophone.transitionColor(!videoCallParams.isMicrophoneWork)
                getCurrentCall()?.let {
                    val prm = SendInstantMessageParam()
                    // For example, muting sets isMicrophoneWork to false, which gives the button
                    // its "off" color and sends "MICROPHONE_OFF".
                    prm.content = if (videoCallParams.isMicrophoneWork) "MICROPHONE_ON" else "MICROPHONE_OFF"
                    it.sendInstantMessage(prm)
                }
            }
        }
    }

    private fun setupObserver(){
        binding.incomingVideo.visibility = View.GONE
        binding.incomingVideo.sizeIncomingVideo()

        viewModel.callStatus.observe(viewLifecycleOwner) { status ->
            callStatus(status, callModeViewModel::startTimer)
        }

        viewModel.callMessage.observe(viewLifecycleOwner) { message ->
            incomeMessage(message)
        }

        viewModel.callerImageUri.observe(viewLifecycleOwner) { imageUri ->
            imageUri?.let {
                Glide.with(requireContext())
                    .load(it)
                    .into(binding.userImageView)
            }
        }

        viewModel.callerPhoneOrName.observe(viewLifecycleOwner) { callerPhoneOrName ->
            var phoneOrName = callerPhoneOrName ?: ""
            // Prepends the caller, cut to 13 characters plus "...", to the label's current text.
            // Each emission prepends onto whatever text is already there.
            binding.incomingMicrophoneOffText.text = StringBuilder()
                .append(if (phoneOrName.length > 13) phoneOrName.substring(0, 13) + "..." else phoneOrName)
                .append(" " + binding.incomingMicrophoneOffText.text).toString()
            binding.caller.text = phoneOrName
        }

        viewModel.currentMicrophoneMode.observe(viewLifecycleOwner) { microphoneMode ->
            setMicrophoneMode(microphoneMode)
        }

        callModeViewModel.timerValue.observe(viewLifecycleOwner) {
            it?.let {
                // Timer ticks reach the screen only while the call status is 5. Ticks in any other
                // status are dropped.
                if(viewModel.callStatus.value != null &&
                    viewModel.callStatus.value == 5)
                    binding.timer.text = callModeViewModel.getReadableTimerValue(it)
            }
        }
    }
}
