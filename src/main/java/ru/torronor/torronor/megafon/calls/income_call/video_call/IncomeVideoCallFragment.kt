/*
 * Drives the incoming video call screen by binding LiveData from the activity-scoped
 * IncomingCallViewModel to the views. When the view is created, button wiring runs first and
 * observers are attached second. The microphone button flips the local flag, asks the host
 * activity to switch its mode, recolours itself and sends the new state to the remote side as an
 * instant message.
 */
package ru.torronor.torronor.megafon.calls.income_call.video_call

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels

import com.bumptech.glide.Glide

import org.pjsip.pjsua2.SendInstantMessageParam

import ru.torronor.torronor.megafon.calls.income_call.IncomingCallActivity
import ru.torronor.torronor.megafon.calls.income_call.IncomingCallViewModel
import ru.torronor.torronor.megafon.calls.utils.CallVideoCallback
import ru.torronor.torronor.megafon.calls.utils.sizeIncomingVideo
import ru.torronor.torronor.megafon.calls.utils.transitionColor
import ru.torronor.torronor.megafon.calls.utils.fragment.BaseVideoCallFragment

class IncomeVideoCallFragment : BaseVideoCallFragment(), CallVideoCallback {

    /**
     * Scoped to the activity, so this fragment and IncomingCallActivity share one instance that
     * outlives recreation of the fragment.
     */
    private val viewModel: IncomingCallViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This toggles rather than sets, so it runs only on the first creation of the fragment.
        if (savedInstanceState == null) {
            viewModel.toggleSpeaker()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObserver()
    }

    private fun setupViews() {
        binding.buttonMicrophone.setOnClickListener {
            // Flipped first, so the colour change and the message below both read the new value.
            videoCallParams.isMicrophoneWork = !videoCallParams.isMicrophoneWork
            (requireActivity() as? IncomingCallActivity)?.toggleMicrophoneMode()
            // Receives true when the microphone is now off.
            binding.buttonMicrophone.transitionColor(
                !videoCallParams.isMicrophoneWork
            )
            // Tell the remote side about the new microphone state
            getCurrentCall()?.sendInstantMessage(SendInstantMessageParam().apply {
                content = if (videoCallParams.isMicrophoneWork) {
                    "MICROPHONE_ON"
                } else {
                    "MICROPHONE_OFF"
                }
            })
        }
    }

    private fun setupObserver() {
        // The incoming video stays hidden until the call status handling shows it.
        binding.incomingVideo.visibility = View.GONE
        binding.incomingVideo.sizeIncomingVideo()
        viewModel.callStatus.observe(viewLifecycleOwner) {
            // Null statuses are skipped, and no completion action is given.
            it?.let { callStatus(it) {} }
        }

        viewModel.callMessage.observe(viewLifecycleOwner) {
            incomeMessage(it)
        }
        viewModel.callerImageUri.observe(viewLifecycleOwner) { uri ->
            uri?.let {
                Glide.with(requireContext())
                    .load(it)
                    .into(binding.userImageView)
            }
        }
        viewModel.callerPhoneOrName.observe(viewLifecycleOwner) { it ->
            val phoneOrName = it ?: ""
            // Names longer than 13 characters are cut, so a 16-character name becomes its first 13
            // plus "...". Null becomes empty, leaving only a space before the label's existing
            // text.
            binding.incomingMicrophoneOffText.text = StringBuilder()
                .append(
                    if (phoneOrName.length > 13) {
                        phoneOrName.substring(0, 13) + "..."
                    } else {
                        phoneOrName
                    }
                )
                .append(' ')
                .append(binding.incomingMicrophoneOffText.text)
                .toString()
            binding.caller.text = phoneOrName
        }
        viewModel.currentMicrophoneMode.observe(viewLifecycleOwner) {
            setMicrophoneMode(it)
        }

        viewModel.currentTimerValue.observe(viewLifecycleOwner) {
            it?.let {
                // Null timer values leave the last shown time in place.
                binding.timer.text = viewModel.getReadableTimerValue(it)
            }
        }
    }

}
