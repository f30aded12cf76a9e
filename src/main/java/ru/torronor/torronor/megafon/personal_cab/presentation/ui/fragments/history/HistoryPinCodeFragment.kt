/*
 * Gates the history section behind a 4-digit PIN, with a fingerprint prompt as an alternative.
 * Keypad taps build the PIN in the view model's enteredPinCode LiveData. That LiveData's observer
 * draws the dots and, once four digits are in, either checks an existing PIN or runs a
 * create-then-confirm flow. Every success path sets the wallet as logged in, records the last-used
 * time and sets historyViewModel.isPinChecked() to true. The forgot-PIN path confirms with a
 * dialog, launches RecoverPinActivity, and on a RECOVERED result refreshes the home data and
 * leaves this screen.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.history

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import java.util.concurrent.Executor
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.AlertDialogWithActionFragment
import ru.torronor.torronor.megafon.common.dialogs_new.createSimpleAlertDialog
import ru.torronor.torronor.megafon.databinding.FragmentHistoryPinCodeBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryPinCodeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.ui.activities.RecoverPinActivity
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class HistoryPinCodeFragment : Fragment() {
    private var _binding: FragmentHistoryPinCodeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; calling it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, while the two view models below are shared through the activity
     * with other screens.
     */
    private val historyPinCodeViewModel: HistoryPinCodeViewModel by viewModels()

    private val homeViewModel: HomeViewModel by activityViewModels()
    private val historyViewModel: HistoryViewModel by activityViewModels()

    /**
     * Built in onViewCreated and dismissed and nulled in onDestroyView, so it never outlives the
     * view it was created for.
     */
    private var confirmRecoverPinDialog: AlertDialog? = null

    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    /**
     * Used for both dialog buttons; only the positive button starts recovery, and a negative tap
     * does nothing here.
     */
    private val recoverPinDialogListener =
        DialogInterface.OnClickListener { _, whichButton ->
            if (whichButton == AlertDialog.BUTTON_POSITIVE) {
                launchRecoverPinActivity()
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The main executor makes biometricCallback run on the main thread, where setting
        // LiveData.value is allowed.
        executor = ContextCompat.getMainExecutor(requireContext())
        // biometricCallback is declared lower in the class, but as a property initializer it is
        // already set when onCreate runs.
        biometricPrompt = BiometricPrompt(requireActivity(), executor, biometricCallback)
        promptInfo = BiometricPrompt.PromptInfo
            .Builder()
            .setTitle(getString(R.string.enter_py_bio))
            .setSubtitle(getString(R.string.touch_bio_to_enter))
            .setNegativeButtonText(getString(R.string.pin_code_input))
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentHistoryPinCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        confirmRecoverPinDialog = createSimpleAlertDialog(
            requireContext(),
            getString(R.string.confirm_keyword),
            getString(R.string.confirm_recover_pin),
            getString(R.string.recover_keyword),
            getString(R.string.cancel_keyword),
            recoverPinDialogListener,
            recoverPinDialogListener
        )

        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        confirmRecoverPinDialog?.dismiss()
        confirmRecoverPinDialog = null
        _binding = null
    }

    private fun setupListeners() {
        val buttons = binding.run {
            arrayOf(
                one, two, three, four, five,
                six, seven, eight, nine, zero
            )
        }
        // Buttons one..nine enter 1..9, the last one (zero) enters 0
        buttons.forEachIndexed { i, button ->
            button.setOnClickListener{
                enterPinCodeFromKeyboard("${(i + 1) % 10}")
            }
        }
        binding.backspace.setOnClickListener { removeSingleDigitFromPinCode() }
        // The fingerprint button is visible only while the entry is empty (see the enteredPinCode
        // observer).
        binding.fingerPrint.setOnClickListener { biometricPrompt.authenticate(promptInfo) }
        binding.forgetPin.setOnClickListener { confirmRecoverPinDialog?.show() }

    }

    private fun enterPinCodeFromKeyboard(number: String) {

        // If the LiveData still holds null, the tap is dropped.
        val currentPinLength = historyPinCodeViewModel.enteredPinCode.value?.length ?: return

        // Digits past four are ignored; for example, "123" plus "4" becomes "1234", and the
        // observer then acts on the full PIN.
        if (currentPinLength < PIN_CODE_LENGTH) {
            val enteredSymbols = historyPinCodeViewModel.enteredPinCode.value + number
            historyPinCodeViewModel.enteredPinCode.value = (enteredSymbols)
        }
    }

    private fun removeSingleDigitFromPinCode() {

        val currentPinLength = historyPinCodeViewModel.enteredPinCode.value?.length ?: return

        // No-op on an empty entry; for example, "123" becomes subSequence(0, 2), which is "12".
        if (currentPinLength > 0 && currentPinLength <= PIN_CODE_LENGTH) {
            val enteredSymbols =
                historyPinCodeViewModel.enteredPinCode.value?.subSequence(
                    0,
                    currentPinLength - 1
                ).toString()
            historyPinCodeViewModel.enteredPinCode.value = (enteredSymbols)
        }
    }

    /**
     * fingerPrint and forgetPin are not in this list, so they stay enabled while a request runs.
     */
    private fun toggleButtons(enable: Boolean) {
        val buttons = binding.run {
            arrayOf(
                one, two, three, four, five,
                six, seven, eight, nine, zero, backspace
            )
        }
        buttons.forEach {
            it.isEnabled = enable
        }
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    private val recoverPinResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {

            val intent = result.data

            // A canceled result, or any extra other than "RECOVERED", leaves the screen unchanged.
            when (intent?.getStringExtra(RECOVER_PIN_RESULT)) {
                "RECOVERED" -> {
                    // Changes the current mainData object in place, without posting a new value,
                    // and then asks for fresh data.
                    homeViewModel.mainData.value?.pinCreated = false
                    homeViewModel.requestMainData("HistoryPinCodeFragment")
                    findNavController().popBackStack()
                }
            }
        }
    }

    private fun launchRecoverPinActivity() {
        recoverPinResult.launch(RecoverPinActivity.getIntent(requireContext()))
    }

    private fun showActionDialog(message: String) {
        val dialog = AlertDialogWithActionFragment
            .newInstance(
                title = null,
                message = message,
                positiveButton = getString(R.string.recover_keyword),
                negativeButton = getString(R.string.cancel_keyword)
            )

        // Bound to viewLifecycleOwner. After an OK or CANCEL answer the result is cleared so a
        // stored answer is not delivered again; a null answer is ignored.
        childFragmentManager.setFragmentResultListener(
            DIALOG_TARGET_KEY,
            viewLifecycleOwner
        ) { key, bundle ->
            when (key) {
                DIALOG_TARGET_KEY -> {
                    when (bundle.getString(ANSWER_KEY)) {
                        null -> {}
                        OK -> {
                            launchRecoverPinActivity()
                            childFragmentManager.clearFragmentResult(DIALOG_TARGET_KEY)
                        }
                        CANCEL -> {
                            childFragmentManager.clearFragmentResult(DIALOG_TARGET_KEY)
                        }
                    }
                }
            }
        }

        dialog.show(childFragmentManager, "dialog")
    }

    private fun clearEnteredPinCode() {
        historyPinCodeViewModel.enteredPinCode.value = ("")
    }

    private fun clearPinToConfirm() {
        historyPinCodeViewModel.pinToConfirm.value = (null)
    }

    private fun observeLiveData() {
        // Read once rather than observed; if historyResponse is still null, neither title branch
        // runs.
        historyViewModel.historyResponse.value?.run {

            if (pinCreated == true) {
                binding.title.text = getString(R.string.enter_pin)
            } else {
                // No PIN exists yet, so the local PIN is cleared. The title then follows
                // pinToConfirm: non-null means the user is on the second, confirming entry.
                historyPinCodeViewModel.saveLocalPinCode(null)
                historyPinCodeViewModel.pinToConfirm.observe(viewLifecycleOwner) { pin ->
                    if (pin != null) {
                        binding.title.text = getString(R.string.enter_pin_code_again)
                    } else {
                        binding.title.text = getString(R.string.come_up_with_new_pin)
                    }
                }
            }
        }

        // The response is reset to null first. That null reaches this same observer after the
        // block finishes, and the else branch then clears the entered digits.
        historyPinCodeViewModel.validatePinResponse.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                historyPinCodeViewModel.validatePinResponse.value = (null)
                historyPinCodeViewModel.enteredPinCode.value?.let { pin ->
                    historyPinCodeViewModel.saveLocalPinCode(pin)
                    historyPinCodeViewModel.setWalletLoggedIn(true)
                    historyPinCodeViewModel.setLastUsedTimeWallet(DateTimeUtils.getCurrentDate())

                    // Same success signal as the local check and the biometric path, but this one
                    // also stores the entered PIN locally.
                    historyViewModel.isPinChecked().value = (true)
                }
            } else {
                historyPinCodeViewModel.enteredPinCode.value = ("")
            }
        }

        // Hides the dots, shows the spinner and locks the keypad while validation runs; any other
        // status leaves the UI as it is.
        historyPinCodeViewModel.pinReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    binding.pinCode.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    toggleButtons(false)
                }

                ReqStatus.FINISHED -> {
                    binding.pinCode.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    toggleButtons(true)
                }

                else -> {}
            }
        }

        // Clears the entry and shows the message, then resets the error so it is not shown again
        // when observation restarts.
        historyPinCodeViewModel.validatePinError.observe(viewLifecycleOwner) { error ->
            error?.let { err ->

                historyPinCodeViewModel.enteredPinCode.value = ("")
                showMessageDialog(err, childFragmentManager)
                historyPinCodeViewModel.validatePinError.value = (null)
            }
        }

        // Offers recovery through showActionDialog; unlike the generic error, this branch keeps
        // the entered digits.
        historyPinCodeViewModel.validatePinError406.observe(viewLifecycleOwner) { error406 ->
            error406?.let { error ->

                showActionDialog(error)
                historyPinCodeViewModel.validatePinError406.value = (null)
            }
        }

        // Same success handling as validatePinResponse, for the creation request started by
        // setPin.
        historyPinCodeViewModel.setPinResponse.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                historyPinCodeViewModel.setPinResponse.value = (null)
                historyPinCodeViewModel.enteredPinCode.value?.let { pin ->
                    historyPinCodeViewModel.saveLocalPinCode(pin)
                    historyPinCodeViewModel.setWalletLoggedIn(true)
                    historyPinCodeViewModel.setLastUsedTimeWallet(DateTimeUtils.getCurrentDate())

                    historyViewModel.isPinChecked().value = (true)
                }
            } else {
                historyPinCodeViewModel.enteredPinCode.value = ("")
            }
        }

        // Drives the same spinner and keypad lock as pinReqStatus, for the set-PIN request.
        historyPinCodeViewModel.setPinReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    binding.pinCode.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    toggleButtons(false)
                }

                ReqStatus.FINISHED -> {
                    binding.pinCode.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    toggleButtons(true)
                }

                else -> {}
            }
        }

        // Clears both the entry and pinToConfirm, so PIN creation restarts from the first entry.
        historyPinCodeViewModel.setPinError.observe(viewLifecycleOwner) { error ->
            error?.let { err ->

                showMessageDialog(err, childFragmentManager)
                clearEnteredPinCode()
                clearPinToConfirm()
                historyPinCodeViewModel.setPinError.value = (null)
            }
        }

        // Runs on every change to the entry, including clears. It redraws the dots and picks the
        // action once the length reaches PIN_CODE_LENGTH.
        historyPinCodeViewModel.enteredPinCode.observe(viewLifecycleOwner) { pinCode ->
            val pinLength = pinCode.length
            // One dot per digit; for example, a length of 2 fills point1 and point2 and leaves the
            // other two empty.
            val circles = arrayOf(
                binding.point1,
                binding.point2,
                binding.point3,
                binding.point4
            )
            circles.forEachIndexed { i, circle ->
                circle.setBackgroundResource(
                    if (i < pinLength) R.drawable.shape_pin_circle_enable
                    else R.drawable.shape_pin_circle_disable
                )
            }

            binding.run {
                if (pinLength == 0) {
                    // Fingerprint replaces backspace only when the entry is empty, biometrics are
                    // on and a PIN is stored locally.
                    if (historyPinCodeViewModel.bioTurnedOn() && historyPinCodeViewModel.getPin() != null) {
                        fingerPrint.visibility = View.VISIBLE
                        backspace.visibility = View.GONE
                    } else {
                        fingerPrint.visibility = View.GONE
                        backspace.visibility = View.VISIBLE
                    }
                } else {
                    fingerPrint.visibility = View.GONE
                    backspace.visibility = View.VISIBLE
                }
            }

            if (pinLength == PIN_CODE_LENGTH &&
                historyViewModel.historyResponse.value?.pinCreated == true
            ) {

                // If checkPin succeeds, the user is let in at once. Otherwise the local PIN is
                // cleared and initValidationPin sends the PIN off; the outcome returns through
                // validatePinResponse, validatePinError or validatePinError406.
                if (historyPinCodeViewModel.checkPin(pinCode)) {
                    historyPinCodeViewModel.setWalletLoggedIn(true)
                    historyPinCodeViewModel.setLastUsedTimeWallet(DateTimeUtils.getCurrentDate())

                    historyViewModel.isPinChecked().value = (true)
                } else {
                    historyPinCodeViewModel.saveLocalPinCode(null)
                    historyPinCodeViewModel.initValidationPin(pinCode)
                }

            } else if (pinLength == PIN_CODE_LENGTH && historyViewModel.historyResponse.value != null) {

                // Creation flow. Example: the first "1234" finds pinToConfirm null, so it is saved
                // and the entry cleared. A second "1234" matches and calls setPin. A second "1235"
                // shows a mismatch message and clears only the entry, so pinToConfirm stays and
                // the user retries the confirmation.
                historyPinCodeViewModel.pinToConfirm.value?.let { confirmedPin ->

                    if (pinCode == confirmedPin) {
                        historyPinCodeViewModel.setPin(pinCode)
                        clearPinToConfirm()
                    } else {
                        historyPinCodeViewModel.saveLocalPinCode(null)
                        val message = getString(R.string.codes_are_not_the_same)
                        showMessageDialog(message, childFragmentManager)
                        clearEnteredPinCode()
                    }
                } ?: run {
                    // Storing the first entry also switches the title through the pinToConfirm
                    // observer registered in observeLiveData.
                    historyPinCodeViewModel.pinToConfirm.value =
                        (historyPinCodeViewModel.enteredPinCode.value)
                    clearEnteredPinCode()
                }
            }
        }
    }

    /**
     * Only success is overridden. Errors and cancellations leave the keypad usable, and success
     * does not save a PIN locally.
     */
    private val biometricCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)

            historyPinCodeViewModel.setWalletLoggedIn(true)
            historyPinCodeViewModel.setLastUsedTimeWallet(DateTimeUtils.getCurrentDate())

            historyViewModel.isPinChecked().value = (true)
        }
    }

    companion object {
        /**
         * Must match the four dots in the enteredPinCode observer and the digit cap in
         * enterPinCodeFromKeyboard.
         */
        private const val PIN_CODE_LENGTH = 4
        /**
         * Extra key read from RecoverPinActivity's result intent.
         */
        private const val RECOVER_PIN_RESULT = "recover_pin_result"
        private const val DIALOG_TARGET_KEY = "dialog_target"
        private const val ANSWER_KEY = "answer_key"
        private const val OK = "OK"
        private const val CANCEL = "CANCEL"
    }
}
