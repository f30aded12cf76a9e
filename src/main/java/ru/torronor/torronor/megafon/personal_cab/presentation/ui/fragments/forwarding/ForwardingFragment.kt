/*
 * Drives the screen that turns on incoming SMS forwarding. The user flips a switch, waits out a
 * five-second countdown on the confirm button, passes a PIN screen, then enters an SMS one-time
 * code. The PIN screen's "okey" result starts an OTP request on OtpViewModel. When the request id
 * arrives, the OtpHandler bottom sheet collects the code, and a validated code sends that id
 * through MoreViewModel. A forwarding response records the training status in SharedPrefs and
 * closes the screen, while the error observers show a dialog and clear their LiveData.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.forwarding

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Telephony
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentForwardingBinding
import ru.torronor.torronor.megafon.otp.OtpHandler
import ru.torronor.torronor.megafon.otp.OtpViewModel
import ru.torronor.torronor.megafon.personal_cab.data.models.forwarding.forwarding_life.ForwardingOTP
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.more.MoreViewModel
import ru.torronor.torronor.megafon.utills.CustomToast
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.utills.sms.SmsCheckReceiver

class ForwardingFragment : Fragment() {

    private var _binding: FragmentForwardingBinding? = null
    /**
     * Non-null view of _binding, which throws if read while _binding is null, so it is only usable
     * from onCreateView onward.
     */
    private val binding get() = _binding!!
    private lateinit var sharedPref: SharedPrefs
    private lateinit var moreViewModel: MoreViewModel
    private lateinit var otpViewModel: OtpViewModel
    private var countDownTimer: CountDownTimer? = null
    /**
     * Last whole-second count of the running countdown, as text; showToast reads it only while the
     * button shows "(n)", which the first tick sets.
     */
    private var seconds: String? = null
    lateinit var otpHandler: OtpHandler
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it receives incoming SMS
     * broadcasts only while the view exists.
     */
    private val otpReceiver = SmsCheckReceiver()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentForwardingBinding.inflate(inflater, container, false)
        moreViewModel = ViewModelProvider(requireActivity()).get(MoreViewModel::class.java)
        // Scoped to this fragment, while MoreViewModel is scoped to the activity.
        otpViewModel = ViewModelProvider(this).get(OtpViewModel::class.java)
        sharedPref = SharedPrefs.getInstance(requireActivity().application)

        requireContext().registerReceiver(otpReceiver, IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION))

        // Must be created before onDestroyView runs, since that callback hides its bottom sheet.
        otpHandler = OtpHandler(this@ForwardingFragment, otpViewModel)
        otpHandler.setupBottomSheet()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupUI()
        observeFragmentResultListener()
        observe()
    }

    override fun onResume() {
        super.onResume()
        // Tints the navigation bar to match this screen while it is resumed; onPause puts back the
        // regular nav-bar colour.
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen, including for the PIN screen, unchecks the switch, and stopCountdown
        // disables confirm, so the user has to toggle again to restart the countdown.
        binding.forwardingSwitchButtonSms.isChecked = false
        stopCountdown()
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.navBarBackgroundColor)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        otpHandler.hideOtpBottomSheet()
        requireContext().unregisterReceiver(otpReceiver)
    }

    private fun setupUI() {
        binding.apply {
            includedToolbar.title.text =
                getString(R.string.incoming_SMS_on_life)
        }
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Checking starts a fresh countdown and enables confirm; unchecking cancels it and
        // disables confirm.
        binding.forwardingSwitchButtonSms.setOnClickListener {
            if (binding.forwardingSwitchButtonSms.isChecked)
                startCountdown()
            else {
                stopCountdown()
            }
        }

        // While the countdown runs the button text contains "(n)"
        binding.confirmButton.setOnClickListener {
            val buttonText = binding.confirmButton.text
            if (!buttonText.contains("("))
                launchValidatePinCode()
            else
                showToast()
        }
    }

    private fun showToast() {
        vibrateDevice(requireContext())

        CustomToast(requireContext()).apply {
            // The wait message gets a suffix chosen by count and language. In "en", seconds "3"
            // appends "s" and "1" appends nothing. In "ru", 1 and 2–4 get their own one-letter
            // endings and other counts none. Any other language gets the bare formatted string.
            if (sharedPref.currentLanguage == "ru")
                showTimerStateToast(getString(R.string.wait_for_n_seconds, seconds) +
                        when (seconds) {
                            "1" -> "у"
                            "2" -> "ы"
                            "3" -> "ы"
                            "4" -> "ы"
                            else -> ""
                        } )
            else if (sharedPref.currentLanguage == "en")
                showTimerStateToast(getString(R.string.wait_for_n_seconds, seconds) +
                        if (seconds != "1") "s" else "" )
            else
                showTimerStateToast(getString(R.string.wait_for_n_seconds, seconds))
        }
    }

    private fun launchValidatePinCode() {
        // Opens the PIN screen; its answer comes back through the "okey" fragment result handled
        // in observeFragmentResultListener.
        val destination = ForwardingFragmentDirections
            .actionForwardingFragmentToCurrentPinFragment2(true)
        findNavController().navigate(destination)
    }

    private fun stopCountdown() {
        countDownTimer?.cancel()
        // Disabled so confirm only works while the switch is on; the "(n)" suffix is removed so a
        // later tap is not taken as still waiting.
        binding.confirmButton.isEnabled = false
        binding.confirmButton.text = getString(R.string.confirm)
    }

    private fun startCountdown() {
        binding.confirmButton.isEnabled = true

        // Five seconds with one-second ticks, and each tick rounds the remaining time up: 4,300 ms
        // left gives 4 + 1 = 5, and 800 ms gives 0 + 1 = 1. onFinish drops the "(n)", so the next
        // confirm tap navigates instead of showing the toast.
        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = (millisUntilFinished / 1000) + 1
                this@ForwardingFragment.seconds = seconds.toString()
                binding.confirmButton.text = getString(R.string.confirm) + " ($seconds)"
            }
            override fun onFinish() {
                binding.confirmButton.text = getString(R.string.confirm)
            }
        }.start()
    }

    private fun vibrateDevice(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) {
            // API 26 and later take a VibrationEffect, and older versions use the millisecond
            // overload; both vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
            else
                vibrator.vibrate(100)
        }
    }

    private fun observeFragmentResultListener() {
        // Listens on the activity's fragment manager, so the result must be set there under
        // "okey". Tying it to viewLifecycleOwner delays delivery until this view is at least
        // started.
        requireActivity().supportFragmentManager
            .setFragmentResultListener("okey", viewLifecycleOwner) { _, bundle ->
                val okey = bundle.getBoolean("okey", false)

                if (okey) {
                    // The progress bar replaces confirm until requestIdArrived or requestOtpError
                    // restores it.
                    otpViewModel.requestOtpCode()
                    binding.confirmButton.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }
            }
    }

    private fun observe() {
        moreViewModel.forwardingSmsResult
            .observe(viewLifecycleOwner) {
                // Closes once forwarding is on (the view model's idle and loading states hold no
                // response).
                if (it?.forwardingLifeResponse != null) {
                    // Marks the forwarding training status as done before leaving.
                    sharedPref.setForwardTrainingStatus(true)
                    findNavController().popBackStack()
                }
            }

        moreViewModel.forwardingSmsResult
            .observe(viewLifecycleOwner) {
                if (it != null && it.error != null) {
                    showMessageDialog(it.error, childFragmentManager)
                    // Clearing the value keeps the dialog from reappearing when the observer is
                    // attached again; the first observer above also receives this null and ignores
                    // it.
                    moreViewModel.forwardingSmsResult.postValue(null)
                    binding.confirmButton.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
            }

        otpViewModel.requestIdArrived
            .observe(viewLifecycleOwner) {
                if (it) {
                    // Reset to false so re-observing after the view is rebuilt does not reopen the
                    // sheet.
                    otpViewModel.requestIdArrived.value = false
                    otpHandler.showOtpBottomSheet()
                    binding.confirmButton.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
            }

        otpViewModel.validate
            .observe(viewLifecycleOwner) { validated ->
                if (validated == true) {
                    otpHandler.hideOtpBottomSheet()
                    turnOnSmsForwarding()
                }
            }

        otpViewModel.validateReqStatus
            .observe(viewLifecycleOwner) { status ->
                otpHandler.validateReqStatus(status)
            }

        otpViewModel.validateError
            .observe(viewLifecycleOwner) { errorMsg ->
                if (errorMsg != null) {
                    // Both the handler and the user are told about the failure, and the value is
                    // cleared so the dialog shows only once per error.
                    otpHandler.validateError(errorMsg)
                    showMessageDialog(errorMsg, childFragmentManager)
                    otpViewModel.validateError.postValue(null)
                }
            }

        otpViewModel.requestOtpError
            .observe(viewLifecycleOwner) { isError ->
                if (isError != null) {
                    showMessageDialog(isError, childFragmentManager)
                    otpViewModel.requestOtpError.postValue(null)
                    // Confirm is restored here because the request id never arrived to restore it.
                    binding.confirmButton.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
            }
    }

    private fun turnOnSmsForwarding() {
        // The request id of the OTP request is sent along with the forwarding call. Without an id
        // nothing is sent and the screen stays open.
        val reqId = otpViewModel.requestId.value
        if (reqId != null) {
            val forwardingOTP = ForwardingOTP(reqId)
            moreViewModel.turnOnForwardingSms("ForwardingFragment", forwardingOTP)
        }
    }
}
