/*
 * Runs the SMS-code step of registration. It shows the number the code was sent to, takes a
 * six-digit code that is typed or filled in from an incoming SMS, submits it, and on success opens
 * the PIN screen or the main screen. The ViewModel is built in onCreate from the navigation
 * arguments and holds all request state. The fragment observes its LiveData to switch progress
 * bars, the resend button and the countdown text. A CountDownTimer writes the remaining time back
 * into the ViewModel, so the next initTimer call starts from that value rather than from the full
 * duration.
 */
package ru.torronor.torronor.megafon.registration.presentation.ui.fragments.registration

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentOtpCheckBinding
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.pin.presentation.ui.activities.PinActivity
import ru.torronor.torronor.megafon.registration.presentation.viewmodels.OtpCheckViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.requestSMSPermission
import ru.torronor.torronor.megafon.utills.sms.SmsCheckReceiver

class OtpCheckFragment: Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentOtpCheckBinding? = null
    val binding get() = _binding!!
    /**
     * Parsed lazily on first access, while onCreate parses its own local copy.
     */
    private val args by lazy { OtpCheckFragmentArgs.fromBundle(requireArguments()) }
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so each view creation pairs
     * one register with one unregister on the same context.
     */
    private val otpReceiver = SmsCheckReceiver()
    lateinit var otpCheckViewModel: OtpCheckViewModel
    /**
     * At most one countdown runs, because initTimer cancels the previous timer before replacing
     * it.
     */
    var timer: CountDownTimer? = null
    /**
     * Non-empty only between a code arriving by SMS and its submission; the text watcher uses it
     * to add a one-second pause before submitting.
     */
    var otpAutoSmsCode: String = ""

    companion object{
        /**
         * The code is submitted the moment the input holds exactly this many characters.
         */
        private const val SMS_CODE_LENGTH = 6
        /**
         * Tick period of the countdown, and also the divisor that turns remaining milliseconds
         * into whole seconds.
         */
        private const val INTERVAL_IN_MILLIS = 1000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = OtpCheckFragmentArgs.fromBundle(requireArguments())
        // The provider is scoped to this fragment, so after recreation it returns the existing
        // ViewModel, and the factory arguments apply only to the first creation.
        otpCheckViewModel = ViewModelProvider(this, OtpCheckViewModel.Factory(
            requireActivity().application, args.phone, args.isCreateWallet, args.deviceId)
        )[OtpCheckViewModel::class.java]

        // Runs on every onCreate, passing the request id and the wallet and PIN flags from the
        // arguments into the ViewModel.
        otpCheckViewModel.updateRegistrationInfo(args.requestId, args.hasWallet, args.pinCreated)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOtpCheckBinding.inflate(inflater, container, false)
        requestSMSPermission(requireActivity())
        // Listens for incoming SMS broadcasts; the permission request above comes first so the
        // receiver can get them.
        requireContext().registerReceiver(otpReceiver, IntentFilter("android.provider.Telephony.SMS_RECEIVED"))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tajik numbers are shown in bold as "+992 XX XXX XX XX"
        val phone = otpCheckViewModel.phone.replace(" ", "")
        val phoneNumberBuilder = StringBuilder()
        var phoneString = phone
        // Drops the country code and keeps only the local digits.
        phoneString = if(phoneString.startsWith("+992")) {
            phoneString.substring(4)
        } else {
            phoneString
        }

        // Needs at least 7 local digits because substring(5, 7) reads up to index 7. Example:
        // "+992 93 123 45 67" becomes phone "+992931234567" and phoneString "931234567", and is
        // shown as "<b>+992 93 123 45 67</b>".
        if(phoneString.length > 6 && phone.startsWith("+992")) {
            phoneNumberBuilder.apply {
                append("<b>")

                if (phone.startsWith("+992"))
                    append("+992 ")

                append(phoneString.substring(0, 2))
                append(" ")
                append(phoneString.substring(2, 5))
                append(" ")
                append(phoneString.substring(5, 7))
                append(" ")
                append(phoneString.substring(7))
                append("</b>")
            }
        } else {
            // Shorter numbers, and numbers without the +992 prefix, are shown bold as they are.
            phoneNumberBuilder.append("<b>${phoneString}</b>")
        }

        val phoneNumber = phoneNumberBuilder.toString()

        val hasSmsForwarding = args.hasSmsForwarding
        val smsForwardingMessage = args.smsForwardingMessage
        // The forwarding card is only set when the flag is true; otherwise its visibility is
        // whatever the layout gives it.
        if (hasSmsForwarding) {
            val spannableMessage = SpannableString(smsForwardingMessage)
            val boldStyle = StyleSpan(Typeface.BOLD)
            // Bolds the seven characters starting where the searched text begins in the message.
            val startIndex = smsForwardingMessage.indexOf("*119*2#", 0 , false)
            spannableMessage.setSpan(
                boldStyle,
                startIndex,
                startIndex + 7,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.apply {
                this.smsForwardingMessage.text = spannableMessage
                cardHasSmsForwardingInfo.visibility = if (hasSmsForwarding) View.VISIBLE else View.GONE
            }
        }

        binding.apply {
            // Html.fromHtml renders the <b> tags built above inside the formatted string resource.
            subTitle.text = Html.fromHtml(getString(R.string.enter_code_message, phoneNumber))
        }

        binding.apply {
            subTitle.text = Html.fromHtml(getString(R.string.enter_code_message, phoneNumber))
        }

        // Listeners and observers are attached before initTimer, which reads timerStartValue from
        // the ViewModel.
        setupListeners()
        observeLiveData()
        initTimer()
        // The code is stored in otpAutoSmsCode before setText, so the text watcher sees it when
        // the six characters arrive. The callback is then reset to null so that re-observing from
        // a new view does not apply the same code again.
        otpReceiver.callback.observe(viewLifecycleOwner) {
            if(it != null) {
                otpAutoSmsCode = it
                binding.otpEditText.apply {
                    setText(otpAutoSmsCode)
                }
                otpReceiver.callback.value = null
            }
        }
        // The keyboard is shown 100 ms after the view is created; the view's lifecycle scope
        // cancels this if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            showKeyBoard()
        }
    }

    override fun onStart() {
        super.onStart()
        binding.otpEditText.requestFocus()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before _binding is cleared, because hideKeyBoard reads binding.otpEditText.
        hideKeyBoard()
        _binding = null
        requireContext().unregisterReceiver(otpReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer outlives the view until onDestroy; its callbacks write only to the ViewModel,
        // never to the binding.
        timer?.cancel()
        timer = null
    }

    override fun onResume() {
        super.onResume()

        // The bars take the screen background colour while the fragment is resumed, and onPause
        // sets them back to transparent.
        activity?.window?.statusBarColor = (
                ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
                )
        activity?.window?.navigationBarColor = (
                ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
                )
    }

    override fun onPause() {
        super.onPause()

        activity?.window?.statusBarColor = (
                Color.TRANSPARENT
                )

        activity?.window?.navigationBarColor = (
                Color.TRANSPARENT
                )
    }

    private fun setupListeners() {
        binding.apply {
            backButton.setOnClickListener {
                closeFragment()
            }

            sendAgain.setOnClickListener {
                // Requests a new code and then restarts the countdown; restartTimerValue must run
                // before initTimer because initTimer reads timerStartValue.
                otpCheckViewModel.registerUser()
                otpCheckViewModel.restartTimerValue()
                initTimer()
            }

            helpText.setOnClickListener {
                callToSupport()
            }

            otpEditText.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Called on every edit, but submits only when the length is exactly six.
                    if(text != null && !text.isBlank() && text.length == SMS_CODE_LENGTH) {
                        hideKeyBoard()
                        // Launched on the fragment's lifecycle scope rather than the view's; after
                        // loginUser the coroutine cancels its own job.
                        lifecycleScope.launch() {
                            // Let an auto-filled SMS code stay visible for a moment before submitting
                            if(!(otpAutoSmsCode.isEmpty())) {
                                delay(1000)
                                otpAutoSmsCode = ""
                            }
                            otpCheckViewModel.loginUser(text.trim().toString())
                            coroutineContext.cancel()
                        }
                    }
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
    }

    private fun showKeyBoard() {
        val inputMethodManager = requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.showSoftInput(binding.otpEditText, 0)
    }

    private fun hideKeyBoard() {
        val inputMethodManager = requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(
            binding.otpEditText.windowToken,
            0
        )
    }

    private fun callToSupport() {
        val intent = Intent(Intent.ACTION_DIAL)
        // Opens the dialer with the support number filled in; the call itself is not placed.
        intent.data = Uri.parse("tel:+15555550100")
        startActivity(intent)
    }

    private fun initTimer() {
        val startTime = otpCheckViewModel.timerStartValue
        timer?.cancel()
        timer = null
        // Example: with timerStartValue 60000, ticks publish 60, 59, and so on as whole seconds,
        // and each tick saves the remaining milliseconds back into the ViewModel.
        timer = object : CountDownTimer(startTime, INTERVAL_IN_MILLIS) {
            override fun onTick(millisUntilFinished: Long) {
                otpCheckViewModel.timerValue.value = (millisUntilFinished / INTERVAL_IN_MILLIS)
                otpCheckViewModel.timerStartValue = millisUntilFinished
            }

            // When the countdown ends, the timer text is hidden and the resend button is shown.
            override fun onFinish() {
                otpCheckViewModel.isShowSendAgainButton().value = (true)
                otpCheckViewModel.isShowTimerText().value = (false)
            }
        }
        timer?.start()
    }

    fun launchAppOrPinActivity() {
        // Returns without navigating if either flag has not been set in the ViewModel yet.
        val hasWallet = otpCheckViewModel.getHasWallet().value ?: return
        val pinCreated = otpCheckViewModel.isPinCreated().value ?: return
        // An account with a wallet asks for the wallet's PIN first: a new one if none was made yet.
        if (hasWallet) return launchPinActivity(if (pinCreated) "validate_pin" else "set_pin")

        // Without a wallet, the flow goes straight to the main screen. CLEAR_TASK together with
        // NEW_TASK clears the current task, so Back cannot return to registration.
        val intent = Intent(requireContext(), MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun launchPinActivity(pinScreenType: String) {
        // Both branches build the same intent and differ only in the pinType extra; any other
        // value starts nothing.
        if(pinScreenType == "validate_pin") {
            val intent = Intent(requireContext(), PinActivity::class.java)
            intent.putExtra("pinType", "validate_pin")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else if (pinScreenType == "set_pin") {
            val intent = Intent(requireContext(), PinActivity::class.java)
            intent.putExtra("pinType", "set_pin")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    private fun closeFragment() {
        // Pops only while this fragment is the current destination, so a late or repeated tap
        // cannot pop a screen that navigation has already moved to.
        if(findNavController().currentDestination?.id == R.id.otpCheckFragment) {
            findNavController().popBackStack()
        }
    }

    private fun observeLiveData() {
        otpCheckViewModel.apply {
            // Each response is handled once and then reset to null, so that observing again after
            // the view is recreated does not navigate a second time.
            loginResponse.observe(viewLifecycleOwner) {
                if(it != null) {
                    otpCheckViewModel.loginResponse.value = null
                    binding.otpEditText.setIsCorrect(true)
                    launchAppOrPinActivity()
                }
            }

            // While login is in flight, the progress indicator takes the place of the input; any
            // other status leaves visibility as it is.
            loginReqStatus.observe(viewLifecycleOwner) {
                when(it) {
                    ReqStatus.IN_PROCESS -> {
                        binding.smsCodeProgress.visibility = View.VISIBLE
                        binding.otpEditText.visibility = View.GONE
                    }
                    ReqStatus.FINISHED -> {
                        binding.smsCodeProgress.visibility = View.GONE
                        binding.otpEditText.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }

            // Shows the error, marks the input as wrong and clears the error so it is not shown
            // again for a new view.
            loginError.observe(viewLifecycleOwner) {
                if(it != null) {
                    showMessageDialog(it, childFragmentManager)
                    binding.otpEditText.setIsCorrect(false)
                    otpCheckViewModel.loginError.value = null
                    Log.e("TAG", "observeLiveData: $it")
                }
            }

            // A successful resend switches back from the resend button to the countdown text.
            registrationResponse.observe(viewLifecycleOwner) {
                if(it != null) {
                    otpCheckViewModel.registrationResponse.value = null
                    otpCheckViewModel.isShowTimerText().value = (true)
                    otpCheckViewModel.isShowSendAgainButton().value = (false)
                }
            }

            // A failed resend stops the countdown and shows the resend button again so the user
            // can retry.
            registrationError.observe(viewLifecycleOwner) {
                if(it != null) {
                    otpCheckViewModel.registrationError.value = null
                    otpCheckViewModel.isShowSendAgainButton().value = (true)
                    timer?.cancel()
                    timer = null
                    showMessageDialog(it, childFragmentManager)
                }
            }

            registrationReqStatus.observe(viewLifecycleOwner) {
                // While a resend is in flight, both the button and the timer text are hidden;
                // after that, the show flags decide again.
                binding.sendAgainProgress.visibility = if (it == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
                if(it == ReqStatus.IN_PROCESS) {
                    binding.sendAgain.visibility = View.GONE
                    binding.timerText.visibility = View.GONE
                }
            }

            isShowSendAgainButton().observe(viewLifecycleOwner) {
                binding.sendAgain.visibility = if(it) View.VISIBLE else View.GONE
            }

            isShowTimerText().observe(viewLifecycleOwner) {
                binding.timerText.visibility = if(it) View.VISIBLE else View.GONE
            }

            timerValue.observe(viewLifecycleOwner) {
                // timerValue holds whole seconds, produced by the division in onTick.
                binding.timerText.text = getString(R.string.request_sms_code_after_time, it.toString())
            }
        }
    }
}
