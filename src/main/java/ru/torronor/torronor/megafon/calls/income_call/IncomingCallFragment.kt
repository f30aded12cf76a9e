/*
 * Runs the incoming-call screen. On view creation it reads the navigation arguments and either
 * auto-answers, shows call controls for an ongoing call, or shows the answer prompt, each by
 * swapping a child fragment into one container. It observes the activity-scoped
 * IncomingCallViewModel for status, timer, caller label and image, and updates the layout from
 * them. A proximity wake lock is created in onCreate, acquired in onResume once answering has set
 * the view model's isWakeLockTurnedOn flag, and released in onPause. Answering and the call type
 * go through the host IncomingCallActivity and its CallService.
 */
package ru.torronor.torronor.megafon.calls.income_call

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.checkBluetoothPermission
import ru.torronor.torronor.megafon.calls.utils.checkCameraPermission
import ru.torronor.torronor.megafon.calls.utils.checkRecordAudioPermission
import ru.torronor.torronor.megafon.databinding.FragmentIncomingCallBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.utills.vibrateDevice

class IncomingCallFragment : Fragment() {

    /**
     * Set to null in onDestroyView, after which the binding getter throws, so callbacks that may
     * run late use _binding?. instead.
     */
    private var _binding: FragmentIncomingCallBinding? = null
    /**
     * Scoped to the activity, so the wake-lock flag and LiveData outlive a recreated view of this
     * fragment and are shared with other fragments of the same activity.
     */
    private val incomingCallViewModel: IncomingCallViewModel by activityViewModels()
    private val binding get() = _binding!!
    private val permissionHelper = PermissionHelper(this)

    private lateinit var lock: PowerManager.WakeLock
    private lateinit var powerManager: PowerManager

    /**
     * Lazy, so the system service is looked up only on the first bluetoothPermission call, when a
     * context is attached.
     */
    private val bluetoothManager: BluetoothManager by lazy {
        requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        powerManager = requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager
        // The proximity wake lock turns the screen off while the proximity sensor is covered; it
        // is only created here, not acquired.
        lock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "megafon.life.tj:wakelock")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIncomingCallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        observeLiveData()
    }

    override fun onResume() {
        super.onResume()
        // The flag lives in the view model, so nothing is held before answering, and after an
        // answer each return to the foreground re-acquires the lock.
        if(incomingCallViewModel.isWakeLockTurnedOn) {
            if (!lock.isHeld) {
                // Timeout 10*60*1000 = 600000 ms, ten minutes, after which the lock lapses even if
                // onPause never runs.
                lock.acquire(10*60*1000L)
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Releasing a wake lock that is not held throws, hence the isHeld check.
        if(lock.isHeld) {
            lock.release()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    fun proceedWithAnswerCall() {
        // Set before acquiring so that later onResume calls keep re-acquiring the lock.
        incomingCallViewModel.isWakeLockTurnedOn = true
        if(!lock.isHeld) {
            lock.acquire(10*60*1000L)
        }

        launchCallManageFragment()
    }

    fun proceedWithAnswerVideoCall() {
        // Navigate and remove back stack for video call
        incomingCallViewModel.isWakeLockTurnedOn = true
        // The same arguments are forwarded unchanged to the video destination.
        val args = IncomingCallFragmentArgs.fromBundle(requireArguments())
        findNavController().navigate(R.id.incomeVideoCallFragment, args.toBundle())
        // Read after navigate, so this is the id of the video destination just opened.
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null) {
            val destinationId = currentDestination.id //current destination Id
            findNavController().clearBackStack(destinationId)
        }
    }

    private fun setupUi() {

        val args = IncomingCallFragmentArgs.fromBundle(requireArguments())

        if (args.autoAnswer) {
            autoAcceptCall()
        } else {
            // Any callStatus other than exactly "ON_GOING" shows the answer prompt.
            if (args.callStatus == "ON_GOING") {
                launchCallManageFragment()
            } else {
                launchAnswerCallFragment()
            }
        }
    }

    private fun launchAnswerCallFragment() {
        // replace keeps a single child in the container; commit is asynchronous.
        childFragmentManager.beginTransaction()
            .replace(R.id.manage_income_call_fragment_container, CallAnswerFragment.newInstance())
            .commit()
    }

    private fun launchCallManageFragment() {
        childFragmentManager.beginTransaction()
            .replace(
                R.id.manage_income_call_fragment_container,
                ManageIncomingCallFragment.newInstance()
            )
            .commit()
    }

    /**
     * apply returns the view model; every observer uses viewLifecycleOwner so it stops at
     * onDestroyView.
     */
    private fun observeLiveData() = incomingCallViewModel.apply {

        callStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                // call connected: show the timer
                5 -> {
                    _binding?.status?.visibility = View.GONE
                    _binding?.timerContainer?.visibility = View.VISIBLE
                    vibrateDevice(requireContext())
                }
                // call ended
                6 -> {
                    _binding?.timerContainer?.visibility = View.GONE
                    _binding?.status?.text = getString(R.string.call_status_end)
                    _binding?.status?.visibility = View.VISIBLE
                    // The activity is finished right after the end text is set, so the text may
                    // show only briefly.
                    requireActivity().finish()
                }
                // incoming call ringing
                4 -> {
                    // A call type other than "video", "audio" or null leaves the status text
                    // unchanged.
                    val callType = serviceCall()?.getCurrentCallType()

                    if (callType == "video") {
                        _binding?.status?.text = getString(R.string.incomming_video_call_status)
                    } else if (callType == "audio" || callType == null) {
                        _binding?.status?.text = getString(R.string.incomming_call_status)
                    }
                }
            }
        }

        currentTimerValue.observe(viewLifecycleOwner) { timerValue ->
            if (timerValue != null) {
                // Null timer values are skipped, keeping the last shown text.
                binding.timer.text = incomingCallViewModel.getReadableTimerValue(timerValue)
            }
        }

        callerPhoneOrName.observe(viewLifecycleOwner) { phoneOrLabel ->
            binding.phone.text = phoneOrLabel
        }

        callerImageUri.observe(viewLifecycleOwner) { imageUri ->
            if(imageUri != null) {
                // A darker top bar is set only while a caller image is shown.
                binding.topBar.setBackgroundColor(Color.parseColor("#99000000"))
                binding.image.visibility = View.VISIBLE

                Glide.with(requireContext())
                    .load(imageUri)
                    .into(binding.image)
            } else {
                binding.image.visibility = View.GONE
                binding.topBar.setBackgroundColor(Color.parseColor("#000000"))

            }
        }
    }


    private fun autoAcceptCall() {
        // Example: a video call with audio and camera granted but the Bluetooth check false takes
        // the else branch, requests nothing and shows the answer prompt for a manual answer.
        val callType = serviceCall()?.getCurrentCallType()


        if (callType == "video") {
            if (requireContext().checkCameraPermission() && 
                    requireContext()
                .checkRecordAudioPermission() && bluetoothPermission()
            ) {
                // Navigation to the video screen happens before the activity answers the call.
                proceedWithAnswerVideoCall()
                answerCall()
            } else {
                // At most one permission is requested per call, audio first, then camera.
                if (!requireContext().checkRecordAudioPermission()) {
                    permissionHelper.requestPermission(
                        Manifest.permission.RECORD_AUDIO,
                        getString(R.string.make_call_description)
                    )
                } else if (!requireContext().checkCameraPermission()) {
                    permissionHelper.requestPermission(
                        Manifest.permission.CAMERA,
                        getString(R.string.make_video_call_description)
                    )
                }
                launchAnswerCallFragment()
            }
        } else if ((callType == "audio") || (callType == null)) {
            if (requireContext().checkRecordAudioPermission() && bluetoothPermission()) {
                proceedWithAnswerCall()
                answerCall()
            } else {
                permissionHelper.requestPermission(
                    Manifest.permission.RECORD_AUDIO,
                    getString(R.string.make_call_description)
                )
                launchAnswerCallFragment()
            }
        }

    }

    private fun bluetoothPermission(): Boolean{
        // This is true when no adapter exists, the adapter is disabled, or the permission is
        // granted. A device with Bluetooth off or absent does not block auto-answer.
        val bluetoothAdapter = bluetoothManager.adapter
        // Suppresses the deprecation warning from the isEnabled read.
        @Suppress("DEPRECATION")
        val isBluetoothConnectPermission = ((bluetoothAdapter == null || !bluetoothAdapter.isEnabled) || (requireContext().checkBluetoothPermission()))
        return isBluetoothConnectPermission
    }

    /**
     * Safe cast: does nothing if the host is not an IncomingCallActivity.
     */
    private fun answerCall() {
        (requireActivity() as? IncomingCallActivity)?.answerCall()
    }

    /**
     * Returns null for any other host, which callers treat like an audio call.
     */
    private fun serviceCall(): CallService? {
        return (requireActivity() as? IncomingCallActivity)?.getService()
    }

}
