/*
 * Runs the SMS one-time-code step of the identification flow. Each time the view is created it
 * asks the shared view model to send a code, then starts a countdown and watches the input until
 * four characters arrive, which it submits for checking. Timer progress and visibility flags live
 * in a nav-graph-scoped view model, and the fragment copies that LiveData into views. A broadcast
 * receiver, active while the view exists, puts incoming SMS text into the field, which passes
 * through the same text watcher. A successful check navigates to activation. A failed check shows
 * a dialog and the resend button.
 */
package ru.torronor.torronor.megafon.service.orzu_identify.fragment

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentOtpOrzuBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.orzu_identify.viewmodel.OrzuIdentifyViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.sms.SmsCheckReceiver
import ru.torronor.torronor.megafon.utills.ui.BaseWalletFragment

/**
 * The lambda passed to the base class builds a navigation action to the pin screen with CHECK_PIN
 * and true; BaseWalletFragment decides when it is used.
 */
class OtpOrzuFragment : BaseWalletFragment<FragmentOtpOrzuBinding>({OtpOrzuFragmentDirections.actionOtpOrzuFragmentToMainPinFragment(PinType.CHECK_PIN, true)}) {

    // Scoped to orzu_identify_nav_graph, so every fragment in that graph gets this same instance
    // and its countdown state.
    private val orzuIdentifyViewModel: OrzuIdentifyViewModel by navGraphViewModels(R.id.orzu_identify_nav_graph)
    // Activity-scoped and assigned in onCreate, before any observer reads mainData for the phone
    // number.
    private lateinit var homeViewModel: HomeViewModel
    // Holds the running countdown; initTimer replaces it, the check-error observer cancels it and
    // onDestroyView cancels and clears it.
    private var timer: CountDownTimer? = null
    // The receiver's callback LiveData carries received code text into the input field.
    private val otpReceiver: SmsCheckReceiver = SmsCheckReceiver()


    companion object{
        // The watcher submits only when the text length is exactly this value.
        private const val SMS_CODE_LENGTH = 4
        // Both the tick period and the divisor that turns milliseconds into whole seconds, e.g.
        // 42500 / 1000 = 42.
        private const val INTERVAL_IN_MILLIS = 1000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOtpOrzuBinding.inflate(inflater, container, false)
        // Registered here and unregistered in onDestroyView, so the receiver lives exactly as long
        // as the view; each view recreation registers it again.
        requireContext().registerReceiver(otpReceiver, IntentFilter("android.provider.Telephony.SMS_RECEIVED"))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, including a return through the back stack, so each
        // visit sends a fresh code and resets the timer value before initTimer reads it.
        orzuIdentifyViewModel.sendOtpOrzu()
        orzuIdentifyViewModel.restartTimerValue()
        initTimer()
        setupListeners()
        observeLiveData()
        setupUi()
        // The 100 ms delay gives the view time to take focus before the keyboard is requested;
        // showKeyBoard returns early if the binding is already gone.
        lifecycleScope.launch(Dispatchers.Main){
            delay(100)
            showKeyBoard()
        }
    }

    override fun onStart() {
        super.onStart()
        binding.otpEditText.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before _binding is nulled, because hideKeyBoard returns early without a
        // binding.
        hideKeyBoard()
        if (timer != null) timer?.cancel()
        timer = null
        _binding = null
        requireContext().unregisterReceiver(otpReceiver)
    }

    private fun setupUi(){
        binding.includedToolbar.title.text = getString(R.string.orzu_credit_keyword)
    }

    private fun initTimer() {
        // Starts from the milliseconds stored in the view model, and onTick writes the remaining
        // time back into it.
        val timeStart = orzuIdentifyViewModel.timerStartValue
        timer = null
        timer = object : CountDownTimer(timeStart, INTERVAL_IN_MILLIS) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds for display, e.g. 42500 ms becomes 42, which the timerValue
                // observer formats.
                orzuIdentifyViewModel.timerValue.value = millisUntilFinished / INTERVAL_IN_MILLIS
                orzuIdentifyViewModel.timerStartValue = millisUntilFinished
            }

            // Only flips the flags; the visibility observers then hide the timer text and show the
            // resend button.
            override fun onFinish() {
                orzuIdentifyViewModel.isShowSendAgainButton.value = true
                orzuIdentifyViewModel.isShowTimerText.value = false
            }
        }.start()
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.otpEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires on every edit, whether typed or set from an SMS, and submits once the
                // length reaches exactly four.
                if (!s.isNullOrBlank() && s.length == SMS_CODE_LENGTH) {
                    hideKeyBoard()
                    orzuIdentifyViewModel.checkOtpOrzu(s.toString().trim())
                    orzuIdentifyViewModel.otpCode.value = s.toString().trim()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // Repeats the same send, reset and start sequence as onViewCreated.
        binding.sendAgain.setOnClickListener{
            orzuIdentifyViewModel.sendOtpOrzu()
            orzuIdentifyViewModel.restartTimerValue()
            initTimer()
        }
    }

    private fun showKeyBoard() {
        if (_binding == null) return
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

        imm?.showSoftInput(binding.otpEditText, 0)
    }

    private fun hideKeyBoard() {
        if (_binding == null) return
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

        imm?.hideSoftInputFromWindow(binding.otpEditText.windowToken, 0)
    }

    // Takes seconds, drops whole days, then keeps minutes within the hour and the leftover
    // seconds: 125 gives "02:05", and 3725 also gives "02:05" because hours are discarded.
    private fun getTimeStringFromInt(time: Int): String {

        val remainder = time % (3600 * 24)

        val minutes = remainder % 3600 / 60
        val secs = remainder % 3600 % 60

        return String.format("%02d:%02d", minutes, secs)
    }

    // Navigates only while this fragment is the current destination, so a late or repeated success
    // response cannot fire the action from another screen.
    private fun launchActivateOrzu() {
        val currentFragment = findNavController().currentDestination?.id
        if (currentFragment == R.id.otpOrzuFragment)
            findNavController().navigate(OtpOrzuFragmentDirections.actionOtpOrzuFragmentToActivateOrzuFragment())
    }

    private fun observeLiveData(){
        homeViewModel.mainData.observe(viewLifecycleOwner){
            if (it != null) {
                binding.descriptionForOtpOrzu.text = getString(R.string.description_for_otp_orzu, it.phone)

            }
        }

        // On success it navigates, then nulls the response so re-observing after a return does not
        // navigate again, and resets the flags and the field.
        orzuIdentifyViewModel.checkOtpOrzuResponse.observe(viewLifecycleOwner){
            if (it != null) {
                launchActivateOrzu()
                orzuIdentifyViewModel.checkOtpOrzuResponse.value = null
                orzuIdentifyViewModel.isShowTimerText.value = true
                orzuIdentifyViewModel.isShowSendAgainButton.value = false
                binding.otpEditText.text?.clear()
                binding.otpEditText.setIsCorrect(false)
            }
        }

        orzuIdentifyViewModel.sendOtpOrzuResponse.observe(viewLifecycleOwner){
            if (it != null) {
                orzuIdentifyViewModel.sendOtpOrzuResponse.value = null
                orzuIdentifyViewModel.isShowTimerText.value = true
                orzuIdentifyViewModel.isShowSendAgainButton.value = false
            }
        }

        // This observer and the check-status one share the progress view, so whichever status was
        // emitted last sets its visibility.
        orzuIdentifyViewModel.sendOtpOrzuReqStatus.observe(viewLifecycleOwner){
            binding.sendAgainProgress.visibility = if (it == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
            if (it == ReqStatus.IN_PROCESS) {
                binding.sendAgain.visibility = View.GONE
                binding.timerText.visibility = View.GONE
            }
        }

        orzuIdentifyViewModel.checkOtpOrzuReqStatus.observe(viewLifecycleOwner) {
            binding.sendAgainProgress.visibility = if (it == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
            if (it == ReqStatus.IN_PROCESS) {
                binding.sendAgain.visibility = View.GONE
                binding.timerText.visibility = View.GONE
            }
        }


        // Clears the error so it is shown only once, stops the countdown and offers resend at
        // once.
        orzuIdentifyViewModel.checkOtpOrzuErrorMessage.observe(viewLifecycleOwner){
            if (it != null) {
                orzuIdentifyViewModel.checkOtpOrzuErrorMessage.value = null
                orzuIdentifyViewModel.isShowTimerText.value = false
                orzuIdentifyViewModel.isShowSendAgainButton.value = true
                timer?.cancel()
                binding.otpEditText.setIsCorrect(false)
                showMessageDialog(it, childFragmentManager)
            }
        }

        // Unlike a check error, a send error keeps the timer text visible and the resend button
        // hidden.
        orzuIdentifyViewModel.sendOtpOrzuErrorMessage.observe(viewLifecycleOwner){
            if (it != null) {
                orzuIdentifyViewModel.sendOtpOrzuErrorMessage.value = null
                orzuIdentifyViewModel.sendOtpOrzuResponse.value = null
                orzuIdentifyViewModel.isShowTimerText.value = true
                orzuIdentifyViewModel.isShowSendAgainButton.value = false
                showMessageDialog(it, childFragmentManager)
            }
        }

        orzuIdentifyViewModel.isShowSendAgainButton.observe(viewLifecycleOwner){
            binding.sendAgain.visibility = if (it!!) View.VISIBLE else View.GONE
        }

        orzuIdentifyViewModel.isShowTimerText.observe(viewLifecycleOwner){
            binding.timerText.visibility = if (it!!) View.VISIBLE else View.GONE
        }

        orzuIdentifyViewModel.timerValue.observe(viewLifecycleOwner){
            if (it != null){
                binding.timerText.text = getString(R.string.request_sms_code_after_time_orzu, getTimeStringFromInt(it.toInt()))
            }
        }

        // setText triggers the text watcher, which submits the code. Resetting to null stops the
        // same code from being applied again when the observer reattaches.
        otpReceiver.callback.observe(viewLifecycleOwner){
            if (it != null) {
                binding.otpEditText.setText(it)
                otpReceiver.callback.value = null
            }
        }

    }
}
