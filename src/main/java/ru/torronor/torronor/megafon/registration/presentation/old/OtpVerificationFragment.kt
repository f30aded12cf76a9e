/*
 * Drives the screen where the user enters the SMS code after registration. In onCreate it copies
 * the phone number, device id and request id from the activity-scoped registration model into its
 * own OTP model. onViewCreated then wires the buttons, the code field, the LiveData observers and
 * a countdown. Six typed characters trigger a login through the registration model on the IO
 * dispatcher, which on success stores the token and opens the main activity. The resend button
 * asks the OTP model to register again, and a successful response restarts the countdown, whose
 * remaining time is kept in the OTP model.
 */
package ru.torronor.torronor.megafon.registration.presentation.old

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.torronor.torronor.megafon.databinding.FragmentOtpCheckBinding
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class OtpVerificationFragment : Fragment() {
    /**
     * Scoped to this fragment, so it survives configuration changes along with the resend request
     * id and the remaining countdown.
     */
    private lateinit var otpVerificationViewModel: OtpVerificationViewModel
    /**
     * Scoped to the host activity, so it is shared with the earlier registration screen and
     * supplies the number, device id, request id and wallet flag.
     */
    private lateinit var registrationViewModel: RegistrationViewModel
    /**
     * Stays null until onCreate, and receives the session token after a successful login.
     */
    internal var encryptedPrefs: EncryptedPrefs? = null

    private var _binding: FragmentOtpCheckBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Kept so onDestroy can cancel it; each call to initTimer assigns a new instance.
     */
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registrationViewModel = ViewModelProvider(requireActivity())[RegistrationViewModel::class.java]
        otpVerificationViewModel = ViewModelProvider(this)[OtpVerificationViewModel::class.java]
        // The OTP model resends the code with the number and device id the registration used, and
        // logs in under its request id until a resend replaces it.
        otpVerificationViewModel.phoneNumber.value = registrationViewModel.phoneNumber.value
        otpVerificationViewModel.deviceId.value = registrationViewModel.deviceId
        // Copied only when the OTP model has none yet, so a request id from an earlier resend that
        // survived recreation is kept.
        if (otpVerificationViewModel.requestId == null) otpVerificationViewModel.requestId = registrationViewModel.requestId
        encryptedPrefs = EncryptedPrefs.getInstance(requireActivity().application)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOtpCheckBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        setUi()
        initDigitsFields()
        observeLiveData()
        // The timer starts from timerStartValue, so after recreation it counts only the time that
        // remained.
        initTimer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
    }

    /**
     * When the shared model has no number, the layout's own text is left in place.
     */
    private fun setUi() {
        registrationViewModel.phoneNumber.value?.let {
            binding.phoneNumber.text = it
        }

    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.sendAgain.setOnClickListener {
            sendSmsAgain()
        }

        binding.helpText.setOnClickListener {
            dialPhoneNumber("+992000000000")
        }
    }

    private fun initDigitsFields() {
        binding.otpEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Login fires as soon as the text is exactly six characters long, for example on the
            // sixth digit of 123456. Any edit that keeps the length at six fires it again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if (!it.isBlank() && it.length == 6) loginAbonent(it.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Focusing the field before showSoftInput opens the keyboard on it straight away.
        binding.otpEditText.requestFocus()
        showKeyBoard()
    }

    private fun initTimer() {
        // Ticks every 1000 ms; with integer division, 59,500 ms left shows 59 sec.
        timer = object : CountDownTimer(otpVerificationViewModel.timerStartValue, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.timerText.text =
                    "Запросить повторно можно через ${millisUntilFinished / 1000} сек."
                // Saving the remaining millis lets the next initTimer continue from here instead
                // of starting over.
                otpVerificationViewModel.timerStartValue = millisUntilFinished
            }

            override fun onFinish() {
                binding.sendAgain.visibility = View.VISIBLE
                binding.timerText.visibility = View.GONE
            }

        }
        timer?.start()
    }

    private fun loginAbonent(smsCode: String) {
        hideKeyBoard()
        // Does nothing when no request id is known. The call runs on IO and its result is handled
        // on Main.
        otpVerificationViewModel.requestId?.let {
            lifecycleScope.launch(Dispatchers.IO) {
                val response = registrationViewModel
                    .loginAbonent(smsCode, it, registrationViewModel.isCheckedWallet)
                withContext(Dispatchers.Main) {
                    // Non-null data means success; otherwise the response's error message is shown
                    // in a dialog.
                    if (response.data != null) {
                        // The token is stored before the main activity starts.
                        encryptedPrefs?.token = response.data!!.token
                        launchMainActivity()
                    } else {
                        showMessageDialog(response.errorMessage, childFragmentManager)
                    }
                }
            }
        }
    }

    private fun sendSmsAgain() {
        // The outcome comes back through registrationResponse, registrationReqStatus and
        // registrationError, which are observed below.
        otpVerificationViewModel.registerUser()
    }

    private fun launchMainActivity() {
        Intent(requireContext(), MainActivity::class.java).also {
            startActivity(it)
        }
    }

    private fun showKeyBoard() {
        val inputManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputManager?.showSoftInput(
            binding.otpEditText,
            0
        )
    }

    private fun hideKeyBoard() {
        val inputManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputManager?.hideSoftInputFromWindow(
            binding.otpEditText.windowToken,
            0
        )
    }

    private fun dialPhoneNumber(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phoneNumber")
        }
        // Skips the call when no app handles ACTION_DIAL, so startActivity is not reached without
        // a target.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun observeLiveData() {
        // While login is in process, a progress view replaces the code field; other statuses leave
        // the views unchanged.
        registrationViewModel.loginReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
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

        otpVerificationViewModel.apply {
            registrationResponse.observe(viewLifecycleOwner) {
                // A non-null value is a successful resend. Setting it back to null stops it from
                // being handled again when the observer re-subscribes on a new view.
                it?.let {
                    registrationResponse.value = null
                    // Runs before initTimer, which reads timerStartValue for the new countdown.
                    otpVerificationViewModel.restartValue()
                    initTimer()
                    binding.timerText.visibility = View.VISIBLE
                    binding.sendAgainProgress.visibility = View.GONE
                    binding.sendAgain.visibility = View.GONE
                }
            }

            registrationReqStatus.observe(viewLifecycleOwner) { status ->
                when (status) {
                    ReqStatus.IN_PROCESS -> {
                        binding.sendAgainProgress.visibility = View.VISIBLE
                        binding.sendAgain.visibility = View.GONE
                        binding.timerText.visibility = View.GONE
                    }
                    ReqStatus.FINISHED -> {
                        // INVISIBLE keeps the progress view's space; the response and error
                        // observers decide which of the other views to show.
                        binding.sendAgainProgress.visibility = View.INVISIBLE

                    }
                    else -> {}
                }
            }

            registrationError.observe(viewLifecycleOwner) {
                it?.let {
                    // The dialog is shown, the resend button is offered again at once, and the
                    // error is cleared so a new view does not show it twice.
                    showMessageDialog(it, childFragmentManager)
                    binding.timerText.visibility = View.GONE
                    binding.sendAgainProgress.visibility = View.GONE
                    binding.sendAgain.visibility = View.VISIBLE
                    registrationError.value = null
                }
            }
        }
    }
}
