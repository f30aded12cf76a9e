/*
 * Collects a four-digit SMS code to activate a service, counts down until a new code may be
 * requested, and shows the result in a bottom sheet. The view models are taken from the activity,
 * so the countdown position and the wallet login state outlive this fragment's view. Typed codes
 * go to checkOtpOrzu and the resend button calls getOtpOrzu. The view model's LiveData results
 * come back through observeLiveData, which sets each handled value back to null and toggles the
 * timer-text and resend-button flags. onStart checks the wallet idle interval and sends the user
 * to a PIN check when it has lapsed, and onStop records the last-use time.
 */
package ru.torronor.torronor.megafon.service.orzu.fragment

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentOtpOrzuBinding
import ru.torronor.torronor.megafon.databinding.SheetPaymentResultBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.orzu.viewmodel.ActivateOrzuViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class OtpOrzuFragment: Fragment() {

    /**
     * Rebuilt by initTimer on every start or resend and cancelled in onDestroyView, so at most one
     * countdown runs for this fragment.
     */
    private var timer: CountDownTimer? = null
    private var _binding: FragmentOtpOrzuBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var walletViewModel: WalletViewModel
    internal lateinit var activateOrzuViewModel: ActivateOrzuViewModel
    private lateinit var homeViewModel: HomeViewModel
    /**
     * The result sheet and its binding are created once per view in setupBottomSheets and released
     * in onDestroyView.
     */
    private var resultPaymentBinding: SheetPaymentResultBinding? = null
    private var resultPaymentDialog: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireActivity() gives the same instances to every fragment of this activity
        // that asks for these types.
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        walletViewModel = ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)
        activateOrzuViewModel =
            ViewModelProvider(requireActivity()).get(ActivateOrzuViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOtpOrzuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        setupBottomSheets()
        observeLiveData()
        initTimer()
        setupUi()

        // The short delay runs before the keyboard is requested, and launching in
        // viewLifecycleOwner's scope cancels the call if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            showKeyBoard()
        }

    }

    override fun onStart() {
        super.onStart()
        binding.otpEditText.requestFocus()
        // -1L means no time has been recorded yet, so the first visit starts the idle clock
        // instead of expiring the session.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            // When the gap from the last use to now falls outside the interval that
            // DateTimeUtils.isTimeInInterval checks, the wallet session is marked logged out.
            if (!DateTimeUtils.isTimeInInterval(
                    walletViewModel.lastUsedTimeWallet,
                    DateTimeUtils.getCurrentDate()
                )
            ) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Recording the time here means idle time is measured from when the screen stopped being
        // visible.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard is hidden before _binding is cleared because hideKeyBoard reads
        // binding.otpEditText.
        hideKeyBoard()
        timer?.cancel()
        timer = null
        _binding = null
        // The dismiss listener is removed first so that dismissing during teardown does not
        // trigger the popBackStack navigation.
        resultPaymentDialog?.setOnDismissListener(null)
        resultPaymentDialog?.dismiss()
        resultPaymentDialog = null
        resultPaymentBinding = null
    }

    private fun setupUi() {
        binding.includedToolbar.title.text = getString(R.string.activate_orzu_keyword)
        // The outline shadow colours need API 28 or later; on older versions the card is kept flat
        // with zero elevation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.cardView.cardElevation = 20f
            binding.cardView.outlineAmbientShadowColor = Color.parseColor("#4D000000")
            binding.cardView.outlineSpotShadowColor = Color.parseColor("#4D000000")
        } else {
            binding.cardView.cardElevation = 0f
        }
    }

    /**
     * The countdown resumes from timerStartValue, which onTick keeps overwriting with the
     * remaining time. For example, a 60000 ms timer left at 35000 ms restarts from 35000 ms when
     * the view is recreated.
     */
    private fun initTimer() {
        val timerStartValue = activateOrzuViewModel.timerStartValue
        timer?.cancel()
        timer = null
        timer = object : CountDownTimer(timerStartValue, INTERVAL_IN_MILLIS) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 34999 ms shows as 34 seconds.
                activateOrzuViewModel.timerValue.value = millisUntilFinished / 1000
                activateOrzuViewModel.timerStartValue = millisUntilFinished
            }

            // When the countdown ends, the resend button replaces the timer text.
            override fun onFinish() {
                activateOrzuViewModel.isShowSendAgainButton.value = true
                activateOrzuViewModel.isShowTimerText.value = false
            }
        }.also { it.start() }
    }

    private fun setupBottomSheets() {
        resultPaymentDialog = BottomSheetDialog(requireContext())
        resultPaymentDialog?.setOnDismissListener {
            // popBackStack with inclusive false pops every screen above walletFragment and leaves
            // walletFragment shown.
            findNavController().popBackStack(R.id.walletFragment, false)
        }
        resultPaymentBinding =
            SheetPaymentResultBinding.inflate(LayoutInflater.from(requireContext()))
        resultPaymentDialog?.setContentView(resultPaymentBinding?.root!!)
        resultPaymentBinding?.button?.text = getString(R.string.ready_keyword)
        // The button refreshes the wallet and then dismisses the sheet, and the dismiss listener
        // performs the navigation.
        resultPaymentBinding?.button?.setOnClickListener {
            walletViewModel.requireWalletMain()
            resultPaymentDialog?.dismiss()
        }
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.otpEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A check is sent only when the length reaches exactly SMS_CODE_LENGTH. Typing a
                // fifth character sends nothing, and deleting one character and retyping it sends
                // the check again. Spaces count toward the length even though the code is trimmed
                // before sending.
                if (!s.isNullOrBlank()) {
                    if (s.length == SMS_CODE_LENGTH) {
                        hideKeyBoard()
                        activateOrzuViewModel.checkOtpOrzu(s.toString().trim())
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        binding.sendAgain.setOnClickListener {
            activateOrzuViewModel.getOtpOrzu(true)
            // restartTimerValue is called before initTimer because initTimer reads timerStartValue
            // when it builds the new countdown.
            activateOrzuViewModel.restartTimerValue()
            initTimer()
        }
    }

    private fun showKeyBoard() {
        // The safe cast yields null instead of throwing, and the null-safe call then skips the
        // keyboard request.
        val imm: InputMethodManager? =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(binding.otpEditText, 0)
    }

    private fun hideKeyBoard() {
        val imm: InputMethodManager? =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.otpEditText.windowToken, 0)
    }

    /**
     * Days and whole hours are dropped before formatting as mm:ss. For example, 125 gives "02:05",
     * and 3725 also gives "02:05" because its hour is removed.
     */
    private fun getTimeStringFromInt(time: Int): String {
        val dayLong = 24 * 60 * 60
        val hourLong = 60 * 60
        val noDaysTime = time % dayLong
        val noHourTime = noDaysTime % hourLong
        val minutes = String.format("%02d", noHourTime / 60)
        val seconds = String.format("%02d", noHourTime % 60)
        return "$minutes:$seconds"
    }

    private fun launchMainPinFragment() {
        // The PIN screen is opened in CHECK_PIN mode whenever onStart finds the wallet session
        // logged out.
        findNavController().navigate(
            OtpOrzuFragmentDirections.actionOtpOrzuFragmentToMainPinFragment(
                PinType.CHECK_PIN, true
            )
        )
    }

    private fun observeLiveData() {
        homeViewModel.mainData.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.descriptionForOtpOrzu.text =
                    getString(R.string.description_for_otp_orzu, it.phone)
            }
        }
        // The value is set back to null at once because LiveData sends its last value again when
        // the view is recreated, which would otherwise show the result sheet a second time.
        activateOrzuViewModel.checkOtpOrzuResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                activateOrzuViewModel.checkOtpOrzuResponse.value = null
                activateOrzuViewModel.isShowTimerText.value = true
                activateOrzuViewModel.isShowSendAgainButton.value = false
                walletViewModel.requireWalletMain()
                resultPaymentBinding?.title?.text = it.message
                resultPaymentDialog?.show()
            }
        }
        // A failed check stops the countdown and shows the resend button immediately, so the user
        // can request a new code without waiting.
        activateOrzuViewModel.checkOtpOrzuErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                activateOrzuViewModel.checkOtpOrzuErrorMessage.value = null
                activateOrzuViewModel.isShowTimerText.value = false
                activateOrzuViewModel.isShowSendAgainButton.value = true
                timer?.cancel()
                showMessageDialog(it, childFragmentManager)
            }
        }
        // A failed request also clears any pending response and puts the timer text back in place
        // of the resend button.
        activateOrzuViewModel.getOtpOrzuErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                activateOrzuViewModel.getOtpOrzuErrorMessage.value = null
                activateOrzuViewModel.getOtpOrzuResponse.value = null
                activateOrzuViewModel.isShowTimerText.value = true
                activateOrzuViewModel.isShowSendAgainButton.value = false
                showMessageDialog(it, childFragmentManager)
            }
        }
        activateOrzuViewModel.getOtpOrzuResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                activateOrzuViewModel.getOtpOrzuResponse.value = null
                activateOrzuViewModel.isShowTimerText.value = true
                activateOrzuViewModel.isShowSendAgainButton.value = false
            }
        }
        // Both request statuses drive the same progress view, so the last status to arrive decides
        // whether it is shown. While a request is IN_PROCESS the resend button and timer text are
        // hidden directly. These observers do not show them again afterwards; only later flag
        // values do.
        activateOrzuViewModel.getOtpOrzuReqStatus.observe(viewLifecycleOwner) {
            binding.sendAgainProgress.isVisible = it == ReqStatus.IN_PROCESS
            if (it == ReqStatus.IN_PROCESS) {
                binding.sendAgain.isVisible = false
                binding.timerText.isVisible = false
            }
        }
        activateOrzuViewModel.checkOtpOrzuReqStatus.observe(viewLifecycleOwner) {
            binding.sendAgainProgress.isVisible = it == ReqStatus.IN_PROCESS
            if (it == ReqStatus.IN_PROCESS) {
                binding.sendAgain.isVisible = false
                binding.timerText.isVisible = false
            }
        }
        activateOrzuViewModel.isShowSendAgainButton.observe(viewLifecycleOwner) {
            binding.sendAgain.isVisible = it
        }
        activateOrzuViewModel.isShowTimerText.observe(viewLifecycleOwner) {
            binding.timerText.isVisible = it
        }
        // timerValue holds whole seconds, which are formatted as mm:ss inside the localized hint
        // text.
        activateOrzuViewModel.timerValue.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.timerText.text = getString(
                    R.string.request_sms_code_after_time_orzu,
                    getTimeStringFromInt(it.toInt())
                )
            }
        }
    }

    companion object {
        /**
         * The countdown ticks once per second, matching the per-second display.
         */
        private const val INTERVAL_IN_MILLIS = 1000L
        /**
         * The code length at which a check is sent automatically.
         */
        private const val SMS_CODE_LENGTH = 4
    }
}
