/*
 * Lets the user unlock the wallet with a four-digit PIN typed on an on-screen keypad or with a
 * biometric prompt. Keypad clicks edit CheckPinViewModel.enteredPinCode, and its observer redraws
 * the four dots. At four digits the observer either logs in at once when checkPin accepts the code
 * or starts remote validation, whose response, status and error LiveData are observed here. Each
 * success path sets walletLoggedIn and lastUsedTimeWallet and then asks the parent PinFragment to
 * move on. View models and the prompt are built in onCreate, before onViewCreated observes and may
 * open the prompt.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.util.concurrent.Executor
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentCheckPinBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.ui.activities.RecoverPinActivity
import ru.torronor.torronor.megafon.pin.presentation.viewmodels.CheckPinViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

/**
 * Must be hosted as a child of a fragment: requireParentFragment throws without one, and with a
 * parent other than PinFragment the navigation helpers do nothing.
 */
class ResultCheckPinFragment: Fragment() {

    companion object {

        fun newInstance() = ResultCheckPinFragment()
    }

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws if used outside that window, so observers use viewLifecycleOwner.
     */
    private var _binding: FragmentCheckPinBinding? = null
    private val binding: FragmentCheckPinBinding
        get() = _binding!!

    /**
     * checkPinViewModel is scoped to this fragment, while homeViewModel is scoped to the activity
     * and so is shared with other screens of that activity.
     */
    private lateinit var checkPinViewModel: CheckPinViewModel
    private lateinit var homeViewModel: HomeViewModel

    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkPinViewModel = ViewModelProvider(this)[CheckPinViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]

        // The main executor makes the biometric callback run on the main thread, where it may set
        // LiveData values and navigate.
        executor = ContextCompat.getMainExecutor(requireContext())
        // biometricCallback is a property initializer, so it already exists here even though it is
        // declared below onCreate.
        biometricPrompt = BiometricPrompt(this, executor, biometricCallback)
        // A negative button text is required when device credentials are not allowed; pressing it
        // just dismisses the prompt and leaves the keypad in use.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.enter_py_bio))
            .setSubtitle(getString(R.string.touch_bio_to_enter))
            .setNegativeButtonText(getString(R.string.pin_code_input))
            .build()


    }

    /**
     * Only success is overridden, so biometric errors and failed attempts keep the default empty
     * handling and the user stays on the keypad.
     */
    private val biometricCallback: BiometricPrompt.AuthenticationCallback =
        object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                // Sets the same login state as the PIN paths before navigating, so every way in
                // leaves the view model alike.
                checkPinViewModel.walletLoggedIn = true
                checkPinViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
                launchCheckForDataFragment()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCheckPinBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()

        // Opens the prompt automatically each time the view is created while biometrics are on;
        // the fingerprint button can reopen it later.
        if (checkPinViewModel.bioTurnedOn()){
            biometricPrompt.authenticate(promptInfo)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive by the fragment.
        _binding = null
    }

    private fun setupUi() {
        binding.apply {
            title.text = getString(R.string.enter_pin)
        }
    }

    private fun setupListeners() {
        binding.apply {
            one.setOnClickListener {
                enterPinCodeFromKeyboard("1")
            }
            two.setOnClickListener {
                enterPinCodeFromKeyboard("2")
            }
            three.setOnClickListener {
                enterPinCodeFromKeyboard("3")
            }
            four.setOnClickListener {
                enterPinCodeFromKeyboard("4")
            }
            five.setOnClickListener {
                enterPinCodeFromKeyboard("5")
            }
            six.setOnClickListener {
                enterPinCodeFromKeyboard("6")
            }
            seven.setOnClickListener {
                enterPinCodeFromKeyboard("7")
            }
            eight.setOnClickListener {
                enterPinCodeFromKeyboard("8")
            }
            nine.setOnClickListener {
                enterPinCodeFromKeyboard("9")
            }
            zero.setOnClickListener {
                enterPinCodeFromKeyboard("0")
            }
            backspace.setOnClickListener {
                removeSingleDigitFromPinCode()
            }
            fingerPrint.setOnClickListener {
                biometricPrompt.authenticate(promptInfo)
            }
            forgetPin.setOnClickListener {
                launchRecoverPinActivity()
            }
        }
    }

    /**
     * Does nothing while enteredPinCode is null. Digits are appended only below four characters:
     * "123" plus "4" gives "1234", and a fifth press is ignored.
     */
    private fun enterPinCodeFromKeyboard(digit: String) {
        val currentCode: String = checkPinViewModel.enteredPinCode.value ?: return

        if (currentCode.length < 4) {
            val newPinCode = currentCode + digit
            checkPinViewModel.enteredPinCode.value = newPinCode
        }
    }

    /**
     * Removes the last character: "123" becomes "12". An empty code or one longer than four is
     * left unchanged.
     */
    private fun removeSingleDigitFromPinCode() {
        val currentCode: String = checkPinViewModel.enteredPinCode.value ?: return

        if (currentCode.isNotEmpty() && currentCode.length <= 4) {
            val newPinCode = currentCode.subSequence(0, currentCode.length - 1).toString()
            checkPinViewModel.enteredPinCode.value = newPinCode
        }
    }

    /**
     * Covers the digits and backspace only; fingerPrint and forgetPin stay clickable.
     */
    private fun enableAllButtons() {
        binding.apply {
            one.isEnabled = true
            two.isEnabled = true
            three.isEnabled = true
            four.isEnabled = true
            five.isEnabled = true
            six.isEnabled = true
            seven.isEnabled = true
            eight.isEnabled = true
            nine.isEnabled = true
            zero.isEnabled = true
            backspace.isEnabled = true
        }
    }

    private fun disableAllButtons() {
        binding.apply {
            one.isEnabled = false
            two.isEnabled = false
            three.isEnabled = false
            four.isEnabled = false
            five.isEnabled = false
            six.isEnabled = false
            seven.isEnabled = false
            eight.isEnabled = false
            nine.isEnabled = false
            zero.isEnabled = false
            backspace.isEnabled = false
        }
    }

    /**
     * Called from the biometric callback and from both PIN success paths; it forwards to the
     * parent's navigation.
     */
    internal fun launchCheckForDataFragment(){
        if (requireParentFragment() is PinFragment){
            (requireParentFragment() as PinFragment).launchCheckForDataFragment()
        }
    }

    /**
     * Used after a successful PIN recovery to send the parent back to its initial check.
     */
    private fun launchInitialCheckFragment(){
        if (requireParentFragment() is PinFragment){
            (requireParentFragment() as PinFragment).launchInitialCheckFragment()
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment is started,
     * as the Activity Result API requires.
     */
    private val recoverPinResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            // Only a RESULT_OK result whose extra equals exactly "RECOVERED" acts; cancellation, a
            // missing extra or any other value changes nothing.
            val checkResult = data?.getStringExtra("recover_pin_result")

            if (checkResult == "RECOVERED"){
                (homeViewModel.mainData.value)?.pinCreated = false
                homeViewModel.requestMainData("ResultCheckPinFragment")

                launchInitialCheckFragment()
            }
        }
    }

    private fun launchRecoverPinActivity(){
        recoverPinResult.launch(RecoverPinActivity.getIntent(context = requireContext()))
    }

    private fun observeLiveData() {
        checkPinViewModel.apply {
            // The response is consumed by resetting it to null. That reset fires this observer
            // again, and the null check skips it.
            validatePinResponse.observe(viewLifecycleOwner){ response ->
                if (response != null){
                    validatePinResponse.value = null

                    // Uses the code still held in enteredPinCode; if it is null, no login happens.
                    enteredPinCode.value?.let { pinCode ->
                        saveLocalPinCode(pinCode)

                        checkPinViewModel.walletLoggedIn = true
                        checkPinViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()

                        launchCheckForDataFragment()
                    }
                }
            }

            // IN_PROCESS swaps the dots for a progress bar and locks the keypad while the server
            // checks. FINISHED restores both. Any other status leaves the view as it is.
            validatePinReqStatus.observe(viewLifecycleOwner){ status ->
                when (status) {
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
                    else -> {

                    }
                }
            }

            // Each error is shown once in a dialog and then cleared, so rotation or re-observation
            // does not show it again.
            validatePinError.observe(viewLifecycleOwner){ error ->
                if (error != null){
                    showMessageDialog(error, childFragmentManager)
                    validatePinError.value = null
                }
            }

            // The code's length selects how many dots are filled: "12" fills point1 and point2.
            // Lengths above four match no branch and leave the dots as they were.
            enteredPinCode.observe(viewLifecycleOwner){ pinCode ->
                when (pinCode.length) {
                    0 -> {
                        binding.apply {
                            point1.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                            point2.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                            point3.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                            point4.setBackgroundResource(R.drawable.shape_pin_circle_disable)

                            // With an empty code the fingerprint button takes the backspace's
                            // place when biometrics are on, since there is nothing to delete.
                            if (checkPinViewModel.bioTurnedOn()){
                                backspace.visibility = View.GONE
                                fingerPrint.visibility = View.VISIBLE
                            }else{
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
                    // Reaching four digits submits the code automatically; there is no confirm
                    // button.
                    4 -> {
                        binding.apply {
                            point1.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                            point2.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                            point3.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                            point4.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                            fingerPrint.visibility = View.GONE
                            backspace.visibility = View.VISIBLE

                            // A locally matching PIN logs in directly, otherwise it is validated remotely
                            if (checkPinViewModel.checkPin(pinCode)){
                                // The keypad is disabled while login state is set and navigation
                                // is requested, then enabled again.
                                disableAllButtons()
                                checkPinViewModel.walletLoggedIn = true
                                checkPinViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
                                launchCheckForDataFragment()
                                enableAllButtons()
                            }else{
                                // Remote validation reports back through validatePinReqStatus,
                                // validatePinResponse and validatePinError, all observed above.
                                checkPinViewModel.initValidationPin(pinCode)
                            }
                        }
                    }
                }
            }
        }
    }
}
