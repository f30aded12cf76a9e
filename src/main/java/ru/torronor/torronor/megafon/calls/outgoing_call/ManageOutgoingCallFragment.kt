/*
 * Shows the in-call controls for an outgoing call and keeps them in step with call state held in
 * two activity-scoped ViewModels. Button taps go to CallingViewModel toggles, to the host
 * CallingActivity for hang-up, or to the parent CallingFragment to open the DTMF keyboard.
 * LiveData observers bound to the view lifecycle redraw the status, timer, speaker, microphone and
 * Bluetooth views. CallModeViewModel owns the call timer and a one-time vibration flag, so these
 * outlive this fragment's view.
 */
package ru.torronor.torronor.megafon.calls.outgoing_call

import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.enums.MicrophoneMode
import ru.torronor.torronor.megafon.databinding.FragmentManageOutgoingCallBinding
import ru.torronor.torronor.megafon.utills.vibrateDevice

class ManageOutgoingCallFragment : Fragment() {

    companion object {
        fun newInstance() = ManageOutgoingCallFragment()
    }

    private var _binding: FragmentManageOutgoingCallBinding? = null
    /**
     * Non-null access is valid only between onCreateView and onDestroyView, and throws outside
     * that window.
     */
    private val binding get() = _binding!!
    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity and keeps its timer and vibration flag when this fragment is recreated.
     */
    private lateinit var callModeViewModel: CallModeViewModel
    private lateinit var vibrator: Vibrator

    private val callingViewModel: CallingViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callModeViewModel =
            ViewModelProvider(requireActivity())[CallModeViewModel::class.java]

        // API 31 (S) and later reach the default vibrator through VibratorManager, while older
        // versions read VIBRATOR_SERVICE directly; the trailing !! throws if the service lookup
        // returns null.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                requireContext().getSystemService(AppCompatActivity.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            requireContext().getSystemService(AppCompatActivity.VIBRATOR_SERVICE)
                    as Vibrator
        }!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentManageOutgoingCallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the binding exists, because both the listeners and the observers touch views
        // through binding.
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, because the fragment instance can
        // outlive its view.
        _binding = null
        Log.e("TAG", "onDestroyView: ")
    }

    private fun setupListeners() {
        binding.run {
            // Ends the call first, then closes the whole activity, whether or not the host turned
            // out to be a CallingActivity.
            endCallIcon.setOnClickListener {
                hangupCall()
                requireActivity().finish()
            }

            speakerButton.setOnClickListener {
                callingViewModel.toggleAudioSpeakerMode()
            }

            micButton.setOnClickListener {
                callingViewModel.toggleMicrophoneMode()
            }

            keyboardButton.setOnClickListener {
                launchManageDTMFFragment()
            }

            bluetoothButton.setOnClickListener {
                callingViewModel.toggleBluetoothHeadset()
            }
        }
    }

    private fun hangupCall() {
        // Does nothing when the host activity is of another type.
        if (requireActivity() is CallingActivity) {
            (requireActivity() as CallingActivity).hangupCall()
        }
    }

    private fun launchManageDTMFFragment() {
        // requireParentFragment throws if this fragment is not nested in another fragment; a
        // parent of another type is silently ignored.
        if (requireParentFragment() is CallingFragment) {
            (requireParentFragment() as CallingFragment).launchManageDTMFKeyboardFragment()
        }
    }

    private fun observeLiveData() {
        callingViewModel.run {
            // Numeric call status codes published by CallingViewModel
            callStatus.observe(viewLifecycleOwner) {
                when (it) {
                    // Each arrival of 5 hides the status text, shows the timer container and calls
                    // startTimer, and it vibrates at most once.
                    5 -> {
                        _binding?.status?.visibility = View.GONE
                        _binding?.timerContainer?.visibility = View.VISIBLE
                        callModeViewModel.startTimer()
                        // The flag lives in the activity-scoped ViewModel. LiveData redelivers its
                        // latest value to a newly created view's observer, so a repeated 5 does
                        // not vibrate again.
                        if (callModeViewModel.vibratorHasNotBeenUsed) {
                            callModeViewModel.vibratorHasNotBeenUsed = false
                            vibrateDevice(requireContext())
                        }
                    }
                    4 -> {
                        _binding?.status?.let { status ->
                            status.text = getString(R.string.status_calling)
                        }
                    }
                    // Reverses the layout set for 5: the end text is shown and the timer container
                    // is hidden.
                    6 -> {
                        _binding?.status?.let { status ->
                            status.text = getString(R.string.call_status_end)
                        }
                        _binding?.timerContainer?.visibility = View.GONE
                        _binding?.status?.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }

            // Only 0 shows the speaker-on icon and button background. 3 and every other value,
            // null included, fall back to the off look.
            currentAudioMode.observe(viewLifecycleOwner) {
                when (it) {
                    3 -> {
                        binding.iconSpeaker.setImageResource(R.drawable.icon_call_speaker_off)
                        binding.speakerButton.background = requireContext().getDrawable(R.drawable.calling_button_off)
                    }
                    0 -> {
                        binding.iconSpeaker.setImageResource(R.drawable.icon_call_speaker_on)
                        binding.speakerButton.background = requireContext().getDrawable(R.drawable.calling_button_on)
                    }
                    else -> {
                        binding.iconSpeaker.setImageResource(R.drawable.icon_call_speaker_off)
                        binding.speakerButton.background = requireContext().getDrawable(R.drawable.calling_button_off)
                    }
                }
            }

            currentMicrophoneMode.observe(viewLifecycleOwner) {
                when (it) {
                    // The icon and label show the action a tap performs: while the microphone is
                    // ON, the button offers to turn it off.
                    MicrophoneMode.ON -> {
                        binding.iconMic.setImageResource(R.drawable.icon_call_mic_off)
                        binding.micButton.background = requireContext().getDrawable(R.drawable.calling_button_off)
                        binding.micTitle.setText(getString(R.string.turn_off_mic))
                    }
                    MicrophoneMode.OFF -> {
                        binding.iconMic.setImageResource(R.drawable.icon_call_mic_on)
                        binding.micButton.background = requireContext().getDrawable(R.drawable.calling_button_on)
                        binding.micTitle.setText(getString(R.string.turn_on_mic))
                    }
                    else -> {
                        binding.iconMic.setImageResource(R.drawable.icon_call_mic_off)
                        binding.micButton.background = requireContext().getDrawable(R.drawable.calling_button_off)
                        binding.micTitle.setText(getString(R.string.turn_off_mic))
                    }
                }
            }

            bluetoothEnabled.observe(viewLifecycleOwner) {
                if (it!!) {
                    binding.iconBluetooth.setImageResource(R.drawable.icon_bluetooth_sco_on)
                    binding.bluetoothButton.background = requireContext().getDrawable(R.drawable.calling_button_on)
                } else {
                    binding.iconBluetooth.setImageResource(R.drawable.icon_bluetooth_sco_off)
                    binding.bluetoothButton.background = requireContext().getDrawable(R.drawable.calling_button_off)
                }
            }
        }

        // Null timer values are skipped. Each other value is formatted by getReadableTimerValue
        // before it is shown.
        callModeViewModel.timerValue.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.timer.text = callModeViewModel.getReadableTimerValue(it)
            }
        }
    }
}
