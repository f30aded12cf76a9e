/*
 * Shows the controls for an incoming call: hang-up, speaker, microphone and Bluetooth buttons.
 * Hang-up, speaker and mic taps go to the host activity, and only when it is an
 * IncomingCallActivity. Bluetooth taps go straight to the IncomingCallViewModel that this fragment
 * shares with its activity. The buttons' looks change only when that view model's LiveData emits,
 * not on the tap itself. The binding exists only from onCreateView to onDestroyView, and
 * onViewCreated attaches listeners and observers after it is set.
 */
package ru.torronor.torronor.megafon.calls.income_call

import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.enums.MicrophoneMode
import ru.torronor.torronor.megafon.databinding.FragmentManageIncomingCallBinding

class ManageIncomingCallFragment : Fragment() {

    private var _binding: FragmentManageIncomingCallBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so this is the same view model instance the host activity and its
     * other fragments see.
     */
    private val incomingCallViewModel: IncomingCallViewModel by activityViewModels()

    companion object {
        fun newInstance(): ManageIncomingCallFragment {
            return ManageIncomingCallFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentManageIncomingCallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        // Observers are bound to viewLifecycleOwner, so they stop before onDestroyView clears the
        // binding they write to.
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view is not kept alive by the fragment.
        _binding = null
    }

    private fun setupListeners() {
        binding.endCallIcon.setOnClickListener {
            hangupCall()
            // The activity finishes even when the host is not an IncomingCallActivity and nothing
            // was hung up.
            requireActivity().finish()
        }
        binding.speakerButton.setOnClickListener {
            // With any other host activity the tap does nothing.
            when (requireActivity()) {
                is IncomingCallActivity -> {
                    (requireActivity() as IncomingCallActivity).toggleAudioSpeakerMode()
                }
            }
        }
        binding.micButton.setOnClickListener {
            when (requireActivity()) {
                is IncomingCallActivity -> {
                    (requireActivity() as IncomingCallActivity).toggleMicrophoneMode()
                }
            }
        }

        binding.bluetoothButton.setOnClickListener {
            // This tap has no activity check; the view model handles it directly.
            incomingCallViewModel.toggleBluetoothHeadset()
        }
    }

    private fun hangupCall() {
        when (requireActivity()) {
            is IncomingCallActivity -> {
                (requireActivity() as IncomingCallActivity).hangupCall()
            }
        }
    }



    private fun observeLiveData() {
        incomingCallViewModel.apply {

            currentAudioMode.observe(viewLifecycleOwner) {
                // MODE_NORMAL gets the "on" drawables; MODE_IN_COMMUNICATION and every other mode
                // get the "off" drawables.
                when (it) {
                    AudioManager.MODE_IN_COMMUNICATION -> {
                        binding.iconSpeaker.setImageResource(R.drawable.icon_call_speaker_off)
                        binding.speakerButton.background =
                            requireContext().getDrawable(R.drawable.calling_button_off)
                    }
                    AudioManager.MODE_NORMAL -> {
                        binding.iconSpeaker.setImageResource(R.drawable.icon_call_speaker_on)
                        binding.speakerButton.background =
                            requireContext().getDrawable(R.drawable.calling_button_on)
                    }
                    else -> {
                        binding.iconSpeaker.setImageResource(R.drawable.icon_call_speaker_off)
                        binding.speakerButton.background =
                            requireContext().getDrawable(R.drawable.calling_button_off)
                    }
                }
            }

            currentMicrophoneMode.observe(viewLifecycleOwner) {
                when (it) {
                    // When the mic is ON the button shows the "off" icon and the turn_off_mic
                    // label, and the reverse for OFF.
                    MicrophoneMode.ON -> {
                        binding.iconMic.setImageResource(R.drawable.icon_call_mic_off)
                        binding.micButton.background =
                            requireContext().getDrawable(R.drawable.calling_button_off)
                        binding.micTitle.text = getString(R.string.turn_off_mic)
                    }
                    MicrophoneMode.OFF -> {
                        binding.iconMic.setImageResource(R.drawable.icon_call_mic_on)
                        binding.micButton.background =
                            requireContext().getDrawable(R.drawable.calling_button_on)
                        binding.micTitle.text = getString(R.string.turn_on_mic)
                    }
                    else -> {
                        // Any other value, including null, falls back to the same look as ON.
                        binding.iconMic.setImageResource(R.drawable.icon_call_mic_off)
                        binding.micButton.background =
                            requireContext().getDrawable(R.drawable.calling_button_off)
                        binding.micTitle.text = getString(R.string.turn_off_mic)
                    }
                }
            }

            bluetoothEnabled.observe(viewLifecycleOwner) {
                // True shows the SCO "on" icon and background, and false shows the "off" pair.
                if (it) {
                    binding.iconBluetooth.setImageResource(R.drawable.icon_bluetooth_sco_on)
                    binding.bluetoothButton.background = requireContext().getDrawable(R.drawable.calling_button_on)
                } else {
                    binding.iconBluetooth.setImageResource(R.drawable.icon_bluetooth_sco_off)
                    binding.bluetoothButton.background = requireContext().getDrawable(R.drawable.calling_button_off)
                }
            }

        }
    }
}
