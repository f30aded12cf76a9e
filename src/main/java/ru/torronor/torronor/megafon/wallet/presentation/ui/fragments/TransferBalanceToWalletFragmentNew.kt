/*
 * Screen where the user enters an amount and moves it from the account balance into the wallet
 * after confirming it. The wallet, home and history view models are shared at activity level,
 * while the transfer view model belongs to this fragment alone. Each edit of the amount field goes
 * to the transfer view model, and the button opens a confirmation dialog whose positive button
 * starts the transfer. Observers then turn the request status, response, error and PIN flag into
 * UI changes, refreshes or navigation. Each start checks how long the wallet was unused and sends
 * the user to the PIN screen once the session has lapsed; each stop records the time.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.createSimpleAlertDialog
import ru.torronor.torronor.megafon.databinding.FragmentTransferBalanceToWalletBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.vibrateDevice
import ru.torronor.torronor.megafon.utills.alerts.showFailedBottomSheet
import ru.torronor.torronor.megafon.utills.alerts.showSuccessBottomSheet
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.PaymentAmountInputFilter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferBalanceToWalletViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class TransferBalanceToWalletFragmentNew: Fragment() {

    private var _binding: FragmentTransferBalanceToWalletBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private lateinit var vibrator: Vibrator
    private lateinit var transferViewModel: TransferBalanceToWalletViewModel
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var historyViewModel: HistoryViewModel

    private var confirmTransferDialog: AlertDialog? = null
    /**
     * Both dialog buttons get this same listener; only the positive button reaches makeTransfer,
     * and the cancel button falls through the when with no branch.
     */
    private val confirmTransferDialogClickListener = DialogInterface.OnClickListener { dialog, which ->
        when (which) {
            AlertDialog.BUTTON_POSITIVE -> {
                transferViewModel.makeTransfer()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Using the activity as owner lets these three view models outlive this fragment and share
        // state with other screens; the transfer view model is tied to this fragment, so its
        // amount and results go away when the fragment is destroyed.
        val vmOwner = requireActivity()
        homeViewModel = ViewModelProvider(vmOwner)[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(vmOwner)[WalletViewModel::class.java]
        historyViewModel = ViewModelProvider(vmOwner)[HistoryViewModel::class.java]
        transferViewModel = ViewModelProvider(this)[TransferBalanceToWalletViewModel::class.java]

        // VibratorManager exists only from API 31, so older devices use the deprecated vibrator
        // service.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTransferBalanceToWalletBinding.inflate(inflater, container, false)
        val root = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.included.title.text = getString(R.string.transfer_balance_to_wallet)
        binding.button.text = getString(R.string.make_transfer)

        // Filters run in order: the payment filter first, then a hard cap of 7 characters on the
        // result.
        binding.paymentAmount.filters = arrayOf(
            PaymentAmountInputFilter(),
            InputFilter.LengthFilter(7)
        )
        binding.paymentAmount.requestFocus()
        // The soft keyboard is shown after a 100 ms delay, once the focused field is in place;
        // showKeyboard reads the binding as nullable because this coroutine follows the fragment
        // lifecycle, not the view's.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            showKeyboard()
        }

        setupListeners()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // -1L means no time was recorded yet, so the first start only stores the time. Later
        // starts compare the time saved in onStop with now and mark the wallet logged out if
        // isTimeInInterval rejects the gap.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            val isNeedToLogout = !DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet,
                DateTimeUtils.getCurrentDate()
            )
            if (isNeedToLogout) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }

        // Any logged-out state, from the check above or set elsewhere, leads to PIN checking
        // before the screen can be used.
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment(PinType.CHECK_PIN)
        }
    }

    override fun onStop() {
        super.onStop()
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    /**
     * The dialog is dismissed here because its window would otherwise outlive the view it was
     * created for.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        confirmTransferDialog?.dismiss()
        confirmTransferDialog = null
        hideKeyboard()
    }

    ///////////////////////////
    // Other Internal Methods
    ///////////////////////////

    private fun setupListeners() {
        with(binding) {
            included.backButton.setOnClickListener {
                closeFragment()
            }

            paymentAmount.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // The whole current text goes to the view model on every change, including an
                    // empty string after the field is cleared.
                    transferViewModel.setAmountValue(p0.toString())
                }

                override fun afterTextChanged(p0: Editable?) {}

            })

            button.setOnClickListener {
                createAndShowConfirmTransferDialog()
            }
        }
    }

    private fun showKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(_binding?.paymentAmount, 0)
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun createAndShowConfirmTransferDialog() {
        // The view model supplies the formatted amount that is inserted into the confirmation
        // message.
        val paymentAmountForUI = transferViewModel.getPaymentAmountForUI()

        val dialog = createSimpleAlertDialog(
            requireContext(),
            getString(R.string.confirm_keyword),
            getString(R.string.confirm_transfer_balance_to_wallet, paymentAmountForUI),
            getString(R.string.yes_keyword),
            getString(R.string.cancel_keyword),
            confirmTransferDialogClickListener,
            confirmTransferDialogClickListener,
        )

        dialog.show()
        // Kept only so onDestroyView can dismiss it; a later click replaces the reference with a
        // new dialog.
        confirmTransferDialog = dialog
    }

    /**
     * Navigation actions are defined from this destination, so navigating or popping while another
     * screen, such as the PIN screen, is on top would misfire; callers return early instead.
     */
    private fun isCurrentFragment(): Boolean {
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.transferBalanceToWalletFragmentNew) {
            return true
        }
        return false
    }

    private fun showSuccess(msg: String) {
        showSuccessBottomSheet(requireActivity().supportFragmentManager, msg)
        return
    }

    fun showFailed(msg: String) {
        showFailedBottomSheet(requireActivity().supportFragmentManager, msg)

        // Failures also vibrate the device through the context extension.
        requireContext().vibrateDevice()
        return
    }

    private fun closeFragment() {
        if (!isCurrentFragment()) {
            return
        }

        findNavController().popBackStack()
    }

    fun launchMainPinFragment(pinType: PinType) {
        if (!isCurrentFragment()) {
            return
        }

        // Navigate to main pin fragment.
        findNavController().navigate(
            TransferBalanceToWalletFragmentNewDirections.actionTransferBalanceToWalletFragmentNewToMainPinFragment(
                pinType, true
            )
        )
    }

    ///////////////////////////
    // Observers
    ///////////////////////////

    private fun observeLiveData() {
        val vm = transferViewModel
        // Null wallet data is skipped; the balance goes through the ruble conversion, while the
        // wallet balance is shown as received, and both unit labels are fixed text.
        walletViewModel.walletMainData.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            binding.balanceValue.text = it.balance?.convertCurrencyNumberToCurrencyAsRubles()
            binding.balanceUnit.text = "TJS"
            binding.walletValue.text = it.walletBalance
            binding.walletUnit.text = "TJS"
        }

        vm.paymentAmount.observe(viewLifecycleOwner) {
            // The button is enabled whenever the amount is non-null; this observer checks no
            // range.
            binding.button.isEnabled = it != null && true
        }

        vm.transferResponse.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }

            // Only a response with a reason counts as success: wallet, home data and history are
            // refreshed, each request tagged with this screen's name, and then the screen closes.
            // A response with a null reason changes nothing.
            it.reason?.let { reason ->
                showSuccess(reason)
                walletViewModel.requireWalletMainWithDelay()
                homeViewModel.requestMainData("TransferBalanceToWalletFragmentNew")
                historyViewModel.requireHistoryDays("TransferBalanceToWalletFragmentNew")

                closeFragment()
            }
        }

        // Hiding the button while the request is in process keeps a second transfer from starting;
        // other statuses leave visibility unchanged.
        vm.transferReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.button.visibility = View.GONE
                }

                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                    binding.button.visibility = View.VISIBLE
                }

                else -> {}
            }
        }

        vm.transferError.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }

            // LiveData hands its latest value to each new observer, so clearing the error first
            // keeps a recreated view from showing the same failure again.
            vm.transferError.value = null
            showFailed(it)
        }

        vm.isRequiredToValidatePin.observe(viewLifecycleOwner) {
            if (it == true) {
                // The flag is reset before navigating so the PIN screen opens once per request,
                // not again when the view is recreated.
                vm.isRequiredToValidatePin.value = false
                launchMainPinFragment(PinType.VALIDATE_PIN)
            }
        }
    }
}
