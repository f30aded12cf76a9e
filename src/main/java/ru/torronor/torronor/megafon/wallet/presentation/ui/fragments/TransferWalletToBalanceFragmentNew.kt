/*
 * Shows the screen that moves money from the wallet to the balance and drives a transfer through
 * shared view models. The home, wallet and history view models are scoped to the activity and
 * shared with other screens, while the transfer view model belongs to this fragment. Typed text
 * goes to the transfer view model, which enables the button. The button opens a confirmation
 * dialog, and its positive choice starts the transfer with the current phone number. Observers
 * then show progress, success, failure or a redirect to PIN validation, and onStart/onStop use the
 * wallet view model's timestamp to decide whether the PIN screen must be shown first.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.text.Editable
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
import ru.torronor.torronor.megafon.databinding.FragmentTransferWalletToBalanceBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.alerts.showFailedBottomSheet
import ru.torronor.torronor.megafon.utills.alerts.showSuccessBottomSheet
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.vibrateDevice
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferWalletToBalanceViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class TransferWalletToBalanceFragmentNew : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentTransferWalletToBalanceBinding? = null
    private val binding get() = _binding!!
    private lateinit var vibrator: Vibrator

    /**
     * Kept so onDestroyView can dismiss a dialog still on screen.
     */
    private var confirmTransferDialog: AlertDialog? = null //по сути это диалог

    private lateinit var homeViewModel: HomeViewModel
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var transferViewModel: TransferWalletToBalanceViewModel
    private lateinit var historyViewModel: HistoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These requireActivity() scopes share state with other screens; the transfer view model
        // uses this fragment's scope, so each new instance of the screen gets its own.
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        transferViewModel = ViewModelProvider(this)[TransferWalletToBalanceViewModel::class.java]

        // From API 31 the vibrator comes from VibratorManager; older versions use the deprecated
        // VIBRATOR_SERVICE lookup.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator!!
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
        _binding = FragmentTransferWalletToBalanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.included.title.text = getString(R.string.transfer_wallet_to_balance)
        binding.button.text = getString(R.string.make_transfer)
        // The field gets focus first, and the 100 ms delay lets the view settle before the soft
        // keyboard is requested for it.
        binding.paymentAmount.requestFocus()
        lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            showKeyboard()
        }
        setupListeners()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()

        // -1L means no timestamp yet, so a first visit just records the current time; otherwise a
        // gap that fails DateTimeUtils.isTimeInInterval logs the wallet out.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            if (!DateTimeUtils.isTimeInInterval(
                    walletViewModel.lastUsedTimeWallet,
                    DateTimeUtils.getCurrentDate()
                )
            ) walletViewModel.isCurrentWalletLoggedIn = false
        }
        // A logged-in wallet loads its data only when none is cached; a logged-out one goes to the
        // PIN screen in CHECK_PIN mode.
        if (walletViewModel.isCurrentWalletLoggedIn) {
            if (walletViewModel.walletMainData.value == null) walletViewModel.requireWalletMain()
        } else launchMainPinFragment(PinType.CHECK_PIN)

    }

    override fun onStop() {
        super.onStop()

        // Stamping on stop lets the next onStart measure how long the screen was away.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Runs while the view still exists, because hideKeyboard needs its window token.
        hideKeyboard()
        // Dismissing here keeps the dialog from outliving the view it was opened from.
        confirmTransferDialog?.dismiss()
        confirmTransferDialog = null
        _binding = null
    }

    private fun setupListeners() {
        binding.included.backButton.setOnClickListener {
            closeFragment()
        }

        binding.paymentAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every edit sends the whole text to the view model; its paymentAmount LiveData then
            // drives the button state.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                transferViewModel.setAmountValue(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        binding.button.setOnClickListener {
            createAndShowConfirmTransferDialog()
        }

    }

    private fun showKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager?
        imm?.showSoftInput(_binding?.paymentAmount, 0)
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    //Создание и отображение диалога подтверждения
    private fun createAndShowConfirmTransferDialog() {
        // The view model formats the amount, which is put into the confirmation message.
        val amount = transferViewModel.getPaymentAmountForUI()
        val dialog =
            createSimpleAlertDialog(
                requireContext(),
                getString(R.string.confirm_keyword),
                getString(R.string.confirm_transfer_wallet_to_balance, amount),
                getString(R.string.yes_keyword),
                getString(R.string.cancel_keyword),
                confirmTransferDialogClickListener,
                confirmTransferDialogClickListener
            )
        dialog.show()
        confirmTransferDialog = dialog
    }

    //Обработчик выбора в диалоге подтверждения
    private val confirmTransferDialogClickListener =
        DialogInterface.OnClickListener { _, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    // The phone value is passed as it is, even when the LiveData holds null.
                    val phoneNumber = homeViewModel.currentPhone.value
                    transferViewModel.makeTransfer(phoneNumber)
                }
            }
        }

    /**
     * Navigation actions are only valid from their own destination, so callers check this to skip
     * a pop or navigate after the screen has already left.
     */
    private fun isCurrentFragment(): Boolean {
        val navController = findNavController()
        val currentDestination = navController.currentDestination
        return currentDestination?.id == R.id.transferWalletToBalanceFragmentNew
    }

    private fun showSuccess(message: String) {
        showSuccessBottomSheet(requireActivity().supportFragmentManager, message)
    }

    private fun showFailed(message: String) {
        showFailedBottomSheet(requireActivity().supportFragmentManager, message)
        // Failure also gives haptic feedback through the shared vibrateDevice helper, not the
        // vibrator field.
        vibrateDevice(requireContext())
    }

    private fun closeFragment() {
        if (isCurrentFragment()) {
            val navController = findNavController()
            navController.popBackStack()
        }
    }

    /**
     * Passes the PIN type along with the fixed flag true to the PIN screen.
     */
    fun launchMainPinFragment(pinType: PinType) {
        if (isCurrentFragment()) {
            val navController = findNavController()
            val action = TransferWalletToBalanceFragmentNewDirections
                .actionTransferWalletToBalanceFragmentNewToMainPinFragment(pinType, true)
            navController.navigate(action)
        }
    }

    private fun observeLiveData() {

        walletViewModel.walletMainData.observe(viewLifecycleOwner) { mainData ->
            if (mainData != null) {
                // Only the balance is formatted; the wallet balance is shown as received, and both
                // use a fixed "TJS" unit.
                binding.balanceValue.text = mainData.balance?.convertCurrencyNumberToCurrencyAsRubles()
                binding.balanceUnit.text = "TJS"
                binding.walletValue.text = mainData.walletBalance
                binding.walletUnit.text = "TJS"
            }
        }

        transferViewModel.paymentAmount.observe(viewLifecycleOwner) {
            // The button is enabled only while the view model holds a non-null amount.
            binding.button.isEnabled = it != null
        }

        transferViewModel.transferResponse.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                // A response counts as success only when it has a reason. The wallet, home and
                // history data are then refreshed before the screen closes.
                response.reason?.let {
                    showSuccess(it)
                    walletViewModel.requireWalletMainWithDelay()
                    homeViewModel.requestMainData("TransferWalletToBalanceFragmentNew")
                    historyViewModel.requireHistoryDays("TransferWalletToBalanceFragmentNew")
                    closeFragment()
                }
            }
        }

        transferViewModel.transferReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                // IN_PROCESS swaps the button for the spinner so the transfer cannot be started
                // again. FINISHED restores it, and any other status leaves the views as they are.
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.button.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                    binding.button.visibility = View.VISIBLE
                }
                else -> {

                }
            }
        }

        transferViewModel.transferError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                showFailed(error)
                // Clearing the value stops LiveData from showing the same error again when an
                // observer re-attaches after the view is recreated.
                transferViewModel.transferError.value = null
            }
        }

        transferViewModel.isRequiredToValidatePin.observe(viewLifecycleOwner) {
            if (it!!) {
                // Reset before navigating, so returning from the PIN screen does not open it a
                // second time.
                transferViewModel.isRequiredToValidatePin.value = false
                launchMainPinFragment(PinType.VALIDATE_PIN)
            }
        }

    }

}
