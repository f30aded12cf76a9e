/*
 * Gates access to the wallet behind a four-digit PIN or a biometric prompt. Keypad taps edit
 * CheckPinViewModel.enteredPinCode, and its observer repaints four dots. At four digits the
 * observer tries the local checkPin first and otherwise calls initValidationPin, whose response,
 * status and error LiveData are observed here. Every success path sets walletLoggedIn and
 * lastUsedTimeWallet, then pops back or navigates to the wallet according to the is_pop_fragment
 * argument. The "forgot PIN" flow launches RecoverPinActivity; a RECOVERED result marks the PIN as
 * not created, reloads main data and pops back to pinExampleFragment.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import java.util.concurrent.Executor
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.AlertDialogWithActionFragment
import ru.torronor.torronor.megafon.common.dialogs_new.createSimpleAlertDialog
import ru.torronor.torronor.megafon.databinding.FragmentCheckPinBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.ui.activities.RecoverPinActivity
import ru.torronor.torronor.megafon.pin.presentation.viewmodels.CheckPinViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class CheckPinFragment : Fragment() {

    companion object {
        /**
         * Read later through requireArguments(), so the fragment must be given an arguments
         * Bundle, as newInstance does; without one, every success path throws
         * IllegalStateException.
         */
        private const val IS_POP_FRAGMENT = "is_pop_fragment"

        /**
         * Stores the flag that makes success pop this fragment (true) instead of navigating to the
         * wallet (false).
         */
        fun newInstance(isPopFragment: Boolean): CheckPinFragment {
            val fragment = CheckPinFragment()
            val bundle = Bundle()
            bundle.putBoolean(IS_POP_FRAGMENT, isPopFragment)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var _binding: FragmentCheckPinBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws a
     * NullPointerException.
     */
    private val binding
        get() = _binding!!
    private lateinit var checkPinViewModel: CheckPinViewModel
    private lateinit var homeViewModel: HomeViewModel
    /**
     * Built anew in each onViewCreated and set to null in onDestroyView; the forgetPin click uses
     * a safe call on it.
     */
    private var confirmRecoverPinDialog: AlertDialog? = null

    // Only the positive button of the confirmation dialog starts PIN recovery
    private val recoverPinDialogListener: DialogInterface.OnClickListener =
        DialogInterface.OnClickListener { dialog, which ->
            if (which == AlertDialog.BUTTON_POSITIVE) {
                launchRecoverPinActivity()
            }
        }

    private fun popPinFragment() {
        findNavController().popBackStack()
    }

    private fun launchWalletFragment() {
        // The action comes from MainPinFragmentDirections, so the current destination must own
        // that action, or Navigation throws IllegalArgumentException.
        findNavController().apply {
            navigate(
                MainPinFragmentDirections.actionMainPinFragmentToWalletFragment2()
            )
        }
    }

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment reaches CREATED. Only RESULT_OK with the extra "RECOVERED" acts; a
     * cancel or any other value is ignored.
     */
    private val recoverPinResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK &&
                it.data?.getStringExtra("recover_pin_result") == "RECOVERED"
            ) {
                // Mutates the shared main-data object in place (a no-op if it is null), then
                // requests fresh main data tagged with this caller's name.
                homeViewModel.mainData.value?.pinCreated = false
                homeViewModel.requestMainData("CheckPinFragment")
                // With inclusive = false, every entry above pinExampleFragment is popped and
                // pinExampleFragment stays on top.
                findNavController().popBackStack(R.id.pinExampleFragment, false)
            }
        }

    private fun launchRecoverPinActivity() {
        recoverPinResult.launch(
            RecoverPinActivity.getIntent(requireContext())
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The PIN view model is scoped to this fragment, while HomeViewModel is scoped to the
        // activity and shared with other screens.
        checkPinViewModel = ViewModelProvider(this)[CheckPinViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        // Biometric callbacks are delivered on the main thread, so the navigation calls inside
        // them run on the UI thread.
        executor = ContextCompat.getMainExecutor(requireContext())
        // biometricCallback is declared further down, but property initializers run at
        // construction, so it is already non-null here. Building the prompt in onCreate meets the
        // library's rule that a BiometricPrompt be created before the fragment is resumed.
        biometricPrompt = androidx.biometric.BiometricPrompt(
            this@CheckPinFragment,
            executor,
            biometricCallback
        )
        // A negative button is mandatory when device credentials are not allowed. Pressing it ends
        // in onAuthenticationError, which the callback does not override, so the user simply stays
        // on the keypad.
        promptInfo = androidx.biometric.BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.enter_py_bio))
            .setSubtitle(getString(R.string.touch_bio_to_enter))
            .setNegativeButtonText(getString(R.string.pin_code_input))
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCheckPinBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The same listener serves both buttons; it acts only on BUTTON_POSITIVE, so "cancel" just
        // dismisses the dialog.
        confirmRecoverPinDialog = createSimpleAlertDialog(
            requireContext(),
            getString(R.string.confirm_keyword),
            getString(R.string.confirm_recover_pin),
            getString(R.string.recover_keyword),
            getString(R.string.cancel_keyword),
            recoverPinDialogListener,
            recoverPinDialogListener
        )
        setupUi()
        setupListeners()
        observeLiveData()
        // Runs on every view creation, so returning to this screen from the back stack shows the
        // biometric prompt again whenever it is enabled.
        if (checkPinViewModel.bioTurnedOn()) {
            biometricPrompt.authenticate(promptInfo)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        confirmRecoverPinDialog = null
        _binding = null
    }

    private fun setupUi() {
        binding.title.text = getString(R.string.enter_pin)
    }

    private fun setupListeners() {
        binding.one.setOnClickListener {
            enterPinCodeFromKeyboard("1")
        }
        binding.two.setOnClickListener {
            enterPinCodeFromKeyboard("2")
        }
        binding.three.setOnClickListener {
            enterPinCodeFromKeyboard("3")
        }
        binding.four.setOnClickListener {
            enterPinCodeFromKeyboard("4")
        }
        binding.five.setOnClickListener {
            enterPinCodeFromKeyboard("5")
        }
        binding.six.setOnClickListener {
            enterPinCodeFromKeyboard("6")
        }
        binding.seven.setOnClickListener {
            enterPinCodeFromKeyboard("7")
        }
        binding.eight.setOnClickListener {
            enterPinCodeFromKeyboard("8")
        }
        binding.nine.setOnClickListener {
            enterPinCodeFromKeyboard("9")
        }
        binding.zero.setOnClickListener {
            enterPinCodeFromKeyboard("0")
        }
        binding.backspace.setOnClickListener {
            removeSingleDigitFromPinCode()
        }
        binding.fingerPrint.setOnClickListener {
            biometricPrompt.authenticate(promptInfo)
        }
        binding.forgetPin.setOnClickListener {
            confirmRecoverPinDialog?.show()
        }
    }

    /**
     * Appends only while the current value is non-null and shorter than four characters: "123"
     * plus "4" gives "1234", and later taps are ignored. Assigning the value triggers the
     * enteredPinCode observer, which may start validation.
     */
    private fun enterPinCodeFromKeyboard(digit: String) {
        checkPinViewModel.enteredPinCode.value?.let {
            if (it.length < 4) {
                checkPinViewModel.enteredPinCode.value = it + digit
            }
        }
    }

    /**
     * Drops the last character: "1234" becomes "123". An empty value is left as is, and a null
     * value does nothing.
     */
    private fun removeSingleDigitFromPinCode() {
        checkPinViewModel.enteredPinCode.value?.let {
            if (it.isNotEmpty() && it.length <= 4) {
                checkPinViewModel.enteredPinCode.value = it.substring(0, it.length - 1)
            }
        }
    }

    /**
     * The fingerPrint button is not part of the keypad toggling and stays clickable.
     */
    private fun enableAllButtons() {
        binding.one.isEnabled = true
        binding.two.isEnabled = true
        binding.three.isEnabled = true
        binding.four.isEnabled = true
        binding.five.isEnabled = true
        binding.six.isEnabled = true
        binding.seven.isEnabled = true
        binding.eight.isEnabled = true
        binding.nine.isEnabled = true
        binding.zero.isEnabled = true
        binding.backspace.isEnabled = true
    }

    private fun disableAllButtons() {
        binding.one.isEnabled = false
        binding.two.isEnabled = false
        binding.three.isEnabled = false
        binding.four.isEnabled = false
        binding.five.isEnabled = false
        binding.six.isEnabled = false
        binding.seven.isEnabled = false
        binding.eight.isEnabled = false
        binding.nine.isEnabled = false
        binding.zero.isEnabled = false
        binding.backspace.isEnabled = false
    }

    /**
     * Used for the 406 validation error. The result listener is tied to the view lifecycle;
     * registering again for "dialog_target" replaces the previous listener. "OK" starts PIN
     * recovery, and both answers clear the stored result so it is not delivered again.
     */
    private fun showActionDialog(message: String) {
        val dialog = AlertDialogWithActionFragment.newInstance(
            null,
            message,
            getString(R.string.recover_keyword),
            getString(R.string.cancel_keyword),
        )
        childFragmentManager.setFragmentResultListener(
            "dialog_target", viewLifecycleOwner
        ) { key, bundle ->
            when (key) {
                "dialog_target" -> {
                    when (bundle.getString("answer_key")) {
                        "OK" -> {
                            launchRecoverPinActivity()
                            childFragmentManager.clearFragmentResult("dialog_target")
                        }
                        "CANCEL" -> {
                            childFragmentManager.clearFragmentResult("dialog_target")
                        }
                        else -> {}
                    }
                }
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }

    private fun observeLiveData() {
        // Setting the value back to null consumes the response, so a new observer after the view
        // is recreated does not repeat the navigation. That reset re-fires this observer, which
        // the null check absorbs. The entered code is saved with saveLocalPinCode before leaving.
        checkPinViewModel.validatePinResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                checkPinViewModel.validatePinResponse.value = null
                checkPinViewModel.enteredPinCode.value?.let { enteredPinCode ->
                    checkPinViewModel.saveLocalPinCode(enteredPinCode)
                    requireArguments().getBoolean(IS_POP_FRAGMENT).also { isPop ->
                        checkPinViewModel.walletLoggedIn = true
                        checkPinViewModel.lastUsedTimeWallet =
                            DateTimeUtils.getCurrentDate()
                        if (isPop) {
                            popPinFragment()
                        } else {
                            launchWalletFragment()
                        }
                    }
                }
            }
        }
        // IN_PROCESS swaps the dots for a progress bar and locks the keypad; FINISHED restores
        // both. Any other status leaves the UI unchanged.
        checkPinViewModel.validatePinReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.apply {
                        pinCode.visibility = View.GONE
                        progressBar.visibility = View.VISIBLE
                        disableAllButtons()
                    }
                }
                ReqStatus.FINISHED -> {
                    binding.apply {
                        pinCode.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        enableAllButtons()
                    }
                }
                else -> {}
            }
        }
        // Generic validation errors only show a message. Clearing the value afterwards keeps the
        // dialog from reappearing when the observer re-attaches.
        checkPinViewModel.validatePinError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                checkPinViewModel.validatePinError.value = null
            }
        }
        // A 406 error gets a dialog that offers PIN recovery rather than a plain message.
        checkPinViewModel.validatePinError406.observe(viewLifecycleOwner) {
            if (it != null) {
                showActionDialog(it)
                checkPinViewModel.validatePinError406.value = null
            }
        }
        // Fills the PIN dots and checks the code once four digits are entered
        checkPinViewModel.enteredPinCode.observe(viewLifecycleOwner) {
            // Example: length 2 fills point1 and point2 and empties the rest. Length 0 shows the
            // fingerprint button in place of backspace only when biometrics are on. Lengths above
            // four cannot come from the keypad, which stops at four.
            when (it.length) {
                0 -> {
                    binding.apply {
                        point1.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                        point2.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                        point3.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                        point4.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                        if (checkPinViewModel.bioTurnedOn()) {
                            backspace.visibility = View.GONE
                            fingerPrint.visibility = View.VISIBLE
                        } else {
                            fingerPrint.visibility = View.GONE
                            backspace.visibility = View.VISIBLE
                        }
                    }
                }
                1 -> {
                    binding.apply {
                        point1.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                        point2.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                        point3.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                        point4.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                        fingerPrint.visibility = View.GONE
                        backspace.visibility = View.VISIBLE
                    }
                }
                2 -> {
                    binding.apply {
                        point1.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                        point2.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                        point3.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                        point4.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                        fingerPrint.visibility = View.GONE
                        backspace.visibility = View.VISIBLE
                    }
                }
                3 -> {
                    binding.apply {
                        point1.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                        point2.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                        point3.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                        point4.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                        fingerPrint.visibility = View.GONE
                        backspace.visibility = View.VISIBLE
                    }
                }
                4 -> {
                    binding.apply {
                        point1.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                        point2.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                        point3.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                        point4.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                        fingerPrint.visibility = View.GONE
                        backspace.visibility = View.VISIBLE
                    }
                    // A local match succeeds without any request. The keypad is disabled around
                    // the navigation call and re-enabled right after.
                    if (checkPinViewModel.checkPin(it)) {
                        disableAllButtons()
                        checkPinViewModel.walletLoggedIn = true
                        checkPinViewModel.lastUsedTimeWallet =
                            DateTimeUtils.getCurrentDate()
                        if (requireArguments().getBoolean(IS_POP_FRAGMENT)) {
                            popPinFragment()
                        } else {
                            launchWalletFragment()
                        }
                        enableAllButtons()
                    } else {
                        // There is no local match, so the result arrives through the
                        // validatePinResponse, validatePinReqStatus and error observers above. The
                        // four digits stay in enteredPinCode, so backspace can still edit them.
                        checkPinViewModel.initValidationPin(it)
                    }
                }
                else -> {}
            }
        }
    }

    private lateinit var executor: Executor
    private lateinit var biometricPrompt: androidx.biometric.BiometricPrompt
    private lateinit var promptInfo: androidx.biometric.BiometricPrompt.PromptInfo
    /**
     * Only success is overridden; errors, failures and the negative button fall through to the
     * base class's empty handlers and leave the keypad usable.
     */
    private val biometricCallback = object : androidx.biometric.BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationSucceeded(
            result: BiometricPrompt.AuthenticationResult
        ) {
            super.onAuthenticationSucceeded(result)
            checkPinViewModel.walletLoggedIn = true
            checkPinViewModel.lastUsedTimeWallet =
                DateTimeUtils.getCurrentDate()
            // Follows the same success steps as the PIN path, but no PIN is saved locally, because
            // none was entered.
            if (requireArguments().getBoolean(IS_POP_FRAGMENT)) {
                popPinFragment()
            } else {
                launchWalletFragment()
            }
        }
    }
}
