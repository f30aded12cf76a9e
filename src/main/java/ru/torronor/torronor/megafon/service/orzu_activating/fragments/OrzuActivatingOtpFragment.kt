/*
 * Runs the screen where the user types the SMS code that activates Orzu: once four characters are
 * entered, the code is checked through the nav-graph-scoped OrzuActivatingViewModel, and a
 * countdown controls when a new code can be requested. The view model holds the screen state
 * (countdown progress, visibility flags, request results), and the fragment turns that state into
 * views by observing its LiveData. Request results are one-shot events, cleared right after they
 * are handled. A successful check refreshes the wallet through the activity-scoped WalletViewModel
 * and opens a bottom sheet; dismissing that sheet returns to mainServiceFragment.
 */
package ru.torronor.torronor.megafon.service.orzu_activating.fragments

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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentOrzuActivatingOtpBinding
import ru.torronor.torronor.megafon.databinding.SheetPaymentResultBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.orzu_activating.viewModels.OrzuActivatingViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.ui.BaseWalletFragment
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class OrzuActivatingOtpFragment :
    BaseWalletFragment<FragmentOrzuActivatingOtpBinding>(
        {
            /**
             * Passed to the base class constructor; each call builds a direction to the main PIN
             * screen with PinType.CHECK_PIN and true.
             */
            OrzuActivatingOtpFragmentDirections.actionGlobalMainPinFragment(PinType.CHECK_PIN, true)
        }
    ) {
    private lateinit var homeViewModel: HomeViewModel
    // Scoped to the orzu_activating nav graph, so the same instance is shared by that graph's
    // destinations and outlives this fragment's view. This lets the countdown position and flags
    // survive view recreation.
    private val activateOrzuViewModel: OrzuActivatingViewModel by navGraphViewModels(
        R.id.orzu_activating_nav_graph
    )

    // The sheet and its binding are created in setupBottomSheets and released in onDestroyView;
    // the observers reach them only through safe calls.
    private var resultPaymentBinding: SheetPaymentResultBinding? = null
    private var resultPaymentDialog: BottomSheetDialog? = null

    // Only one countdown runs at a time, because initTimer cancels any previous one before
    // replacing it.
    private var timer: CountDownTimer? = null

    companion object {
        private const val INTERVAL_IN_MILLIS = 1000L

        /**
         * Reaching exactly this many characters in otpEditText fires the code check.
         */
        private const val SMS_CODE_LENGTH = 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope shares these instances with other screens of the same activity.
        // walletViewModel is a field inherited from the base class and is assigned here.
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOrzuActivatingOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        // Must run before observeLiveData, since the success observer shows resultPaymentDialog
        // and would silently do nothing while it is still null.
        setupBottomSheets()
        observeLiveData()
        initTimer()
        setupUi()

        // Launched on the view lifecycle scope, so the delayed keyboard request is cancelled if
        // the view is destroyed within the 100 ms.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            showKeyBoard()
        }
    }

    override fun onDestroyView() {
        // Must run before _binding is cleared (the base class clears it) because it reads
        // otpEditText from the binding.
        hideKeyBoard()
        super.onDestroyView()
        // Cancelling stops further writes into the view model. timerStartValue keeps the last
        // remaining time, so the next initTimer resumes from there.
        timer?.cancel()
        timer = null
        _binding = null
        // The dismiss listener is removed first so that this dismissal does not pop the back stack
        // as a user dismissal would.
        resultPaymentDialog?.setOnDismissListener(null)
        resultPaymentDialog?.dismiss()
        resultPaymentDialog = null
        resultPaymentBinding = null
    }

    private fun setupUi() {
        binding.includedToolbar.title.text = getString(ru.torronor.torronor.megafon.R.string.activate_orzu_keyword)
        // если версия андроида >=9, то меняем цвет и размер тени
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.cardView.cardElevation = 20f
            binding.cardView.outlineAmbientShadowColor = Color.parseColor("#4D000000")
            binding.cardView.outlineSpotShadowColor = Color.parseColor("#4D000000")
        } else {
            // если версия <9, то убираем тень, ставим 0
            binding.cardView.cardElevation = 0f
        }
    }

    private fun initTimer() {
        timer?.cancel()
        // Starts from the view model's stored remaining time rather than a constant, so a
        // recreated view continues the same countdown.
        timer = getObjectTimerCountDownTimer(activateOrzuViewModel.timerStartValue)
        timer?.start()
    }

    private fun getObjectTimerCountDownTimer(
        startValue: Long
    ) = object : CountDownTimer(
        startValue,
        INTERVAL_IN_MILLIS
    ) {
        override fun onTick(millisUntilFinished: Long) {
            // Stores whole seconds for display, for example 59 400 ms becomes 59, and saves the
            // raw remaining milliseconds as the resume point.
            activateOrzuViewModel.timerValue.value = millisUntilFinished / 1000
            activateOrzuViewModel.timerStartValue = millisUntilFinished
        }

        override fun onFinish() {
            // When the countdown ends, the timer text is replaced by the send-again button.
            activateOrzuViewModel.isShowSendAgainButton.value = true
            activateOrzuViewModel.isShowTimerText.value = false
        }
    }

    private fun setupBottomSheets() {
        resultPaymentDialog = BottomSheetDialog(requireContext())

        resultPaymentDialog?.setOnDismissListener {
            // Passing false keeps mainServiceFragment on the back stack and removes everything
            // above it.
            findNavController().popBackStack(R.id.mainServiceFragment, false)
        }

        resultPaymentBinding = SheetPaymentResultBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        resultPaymentDialog?.setContentView(resultPaymentBinding!!.root)

        resultPaymentBinding?.button?.text = getString(R.string.ready_keyword)
        resultPaymentBinding?.button?.setOnClickListener {
            // Refreshes wallet data once more before closing. The dismissal then triggers the
            // navigation set above.
            walletViewModel.requireWalletMain()
            resultPaymentDialog?.dismiss()
        }

    }


    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        // ввод смс кода
        binding.otpEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Checks on every change that leaves exactly four characters, not only on the
                // fourth keystroke, and hides the keyboard before the request.
                if (s.isNullOrBlank().not() && s?.length == SMS_CODE_LENGTH) {
                    hideKeyBoard()
                    activateOrzuViewModel.checkOtpOrzu(s.toString().trim())
                }
            }
        })
        // Отправить код еще раз
        binding.sendAgain.setOnClickListener {
            // Asks for a new code, then restarts the countdown. initTimer must run after
            // restartTimerValue because it reads timerStartValue.
            activateOrzuViewModel.getOtpOrzu(true)
            activateOrzuViewModel.restartTimerValue()
            initTimer()
        }

    }

    private fun showKeyBoard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(binding.otpEditText, 0)
    }

    private fun hideKeyBoard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(binding.otpEditText.windowToken, 0)
    }

    // Hours are dropped. For example, 75 gives "01:15" and 3700 gives 3700 % 3600 = 100 seconds,
    // shown as "01:40".
    private fun getTimeStringFromInt(time: Int): String {
        val minute = time % 3600 / 60
        val second = time % 60
        return String.format("%02d:%02d", minute, second)
    }


    private fun observeLiveData() {
        homeViewModel.mainData.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.descriptionForOtpOrzu.text = getString(R.string.description_for_otp_orzu, it.phone)
            }
        }

        activateOrzuViewModel.checkOtpOrzuResponse.observe(viewLifecycleOwner) {
            // Writing null just below re-enters this observer with null, and this return skips
            // that call. The reset also keeps a resubscribed observer from reacting to an old
            // result again.
            if (it == null) return@observe
            activateOrzuViewModel.checkOtpOrzuResponse.value = null
            activateOrzuViewModel.isShowTimerText.value = true
            activateOrzuViewModel.isShowSendAgainButton.value = false

            // Wallet data is refreshed as soon as the check succeeds; the sheet shows the server
            // message as its title.
            walletViewModel.requireWalletMain()
            resultPaymentBinding?.title?.text = it.message
            resultPaymentDialog?.show()
        }
        activateOrzuViewModel.checkOtpOrzuErrorMessage.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            activateOrzuViewModel.checkOtpOrzuErrorMessage.value = null
            activateOrzuViewModel.isShowTimerText.value = false
            activateOrzuViewModel.isShowSendAgainButton.value = true
            // After a failed check, the countdown stops and the user can request a new code right
            // away.
            timer?.cancel()

            showMessageDialog(it, childFragmentManager)
        }

        activateOrzuViewModel.getOtpOrzuErrorMessage.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            activateOrzuViewModel.getOtpOrzuErrorMessage.value = null
            // Both the error and any pending response are cleared, so neither event is handled
            // twice.
            activateOrzuViewModel.getOtpOrzuResponse.value = null
            activateOrzuViewModel.isShowTimerText.value = true
            activateOrzuViewModel.isShowSendAgainButton.value = false

            showMessageDialog(it, childFragmentManager)
        }

        activateOrzuViewModel.getOtpOrzuResponse.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            activateOrzuViewModel.getOtpOrzuResponse.value = null
            activateOrzuViewModel.isShowTimerText.value = true
            activateOrzuViewModel.isShowSendAgainButton.value = false
        }

        activateOrzuViewModel.getOtpOrzuReqStatus.observe(viewLifecycleOwner) {
            // While a request runs, the progress indicator replaces both the button and the timer
            // text. In other states this only hides the progress; the button and text come back
            // through isShowSendAgainButton and isShowTimerText.
            binding.sendAgainProgress.visibility = if (it == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
            if (it == ReqStatus.IN_PROCESS) {
                binding.sendAgain.visibility = View.GONE
                binding.timerText.visibility = View.GONE
            }
        }

        activateOrzuViewModel.checkOtpOrzuReqStatus.observe(viewLifecycleOwner) {
            // Uses the same progress view as the send request, so whichever status arrives last
            // decides its visibility.
            binding.sendAgainProgress.visibility = if (it == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
            if (it == ReqStatus.IN_PROCESS) {
                binding.sendAgain.visibility = View.GONE
                binding.timerText.visibility = View.GONE
            }
        }

        activateOrzuViewModel.isShowSendAgainButton.observe(viewLifecycleOwner) {
            binding.sendAgain.visibility = if (it) View.VISIBLE else View.GONE
        }
        activateOrzuViewModel.isShowTimerText.observe(viewLifecycleOwner) {
            binding.timerText.visibility = if (it) View.VISIBLE else View.GONE
        }
        activateOrzuViewModel.timerValue.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // timerValue is in whole seconds, so 90 is shown as "01:30" inside the
            // request_sms_code_after_time_orzu string.
            binding.timerText.text = getString(R.string.request_sms_code_after_time_orzu, getTimeStringFromInt(it.toInt()))
        }
    }
}
