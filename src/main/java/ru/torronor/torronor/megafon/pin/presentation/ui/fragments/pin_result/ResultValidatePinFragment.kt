/*
 * Shows a four-digit PIN keypad, checks the PIN through a fragment-scoped validation view model,
 * and reports the outcome to a parent PinFragment. Key presses only edit the view model's
 * enteredPinCode. The enteredPinCode observer redraws the four dots and starts validation once
 * four digits are present. The request-status, response and error observers then toggle the
 * progress state, store the PIN and move on, or clear the entry and show a message. A "forgot PIN"
 * flow opens RecoverPinActivity and, on recovery, refreshes the activity-wide HomeViewModel and
 * returns the parent to its initial check.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentValidatePinBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.ui.activities.RecoverPinActivity
import ru.torronor.torronor.megafon.pin.presentation.viewmodels.ValidatePinViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class ResultValidatePinFragment() : Fragment() {

    companion object {
        fun newInstance(): ResultValidatePinFragment {
            return ResultValidatePinFragment()
        }
    }

    /**
     * Scoped to this fragment, so the entered digits survive view recreation but not removal of
     * the fragment.
     */
    private lateinit var validatePinViewModel: ValidatePinViewModel
    /**
     * Scoped to the activity, so the mainData changed after recovery is the instance other screens
     * observe.
     */
    private lateinit var homeViewModel: HomeViewModel
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentValidatePinBinding? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val recoverPinResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val resultIntent = result.data
            if (resultIntent != null) {
                val recoverPinResult = resultIntent.getStringExtra("recover_pin_result")
                if (recoverPinResult == "RECOVERED") {
                    // Changes the flag in place on the current mainData, if any, before the
                    // refresh, so state read before new data arrives no longer reports a created
                    // PIN.
                    homeViewModel.mainData.value?.pinCreated = false
                    homeViewModel.requestMainData("ResultValidatePinFragment")
                    launchInitialCheckFragment()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        validatePinViewModel = ViewModelProvider(this)[ValidatePinViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentValidatePinBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not keep the destroyed view hierarchy
        // alive.
        _binding = null
    }

    private fun setupUi() {
        binding.title.text = getString(R.string.enter_pin)
    }

    private fun setupListeners() {
        binding.one.setOnClickListener { enterPinCodeFromKeyboard("1") }
        binding.two.setOnClickListener { enterPinCodeFromKeyboard("2") }
        binding.three.setOnClickListener { enterPinCodeFromKeyboard("3") }
        binding.four.setOnClickListener { enterPinCodeFromKeyboard("4") }
        binding.five.setOnClickListener { enterPinCodeFromKeyboard("5") }
        binding.six.setOnClickListener { enterPinCodeFromKeyboard("6") }
        binding.seven.setOnClickListener { enterPinCodeFromKeyboard("7") }
        binding.eight.setOnClickListener { enterPinCodeFromKeyboard("8") }
        binding.nine.setOnClickListener { enterPinCodeFromKeyboard("9") }
        binding.zero.setOnClickListener { enterPinCodeFromKeyboard("0") }
        binding.backspace.setOnClickListener { removeSingleDigitFromPinCode() }
        binding.forgetPin.setOnClickListener { launchRecoverPinActivity() }
    }

    /**
     * Appends one digit while fewer than four are entered, e.g. "123" + "4" gives "1234", and a
     * fifth press is ignored. A null value also blocks all input, so enteredPinCode must start as
     * a string.
     */
    private fun enterPinCodeFromKeyboard(value: String) {
        val enteredPinCode = validatePinViewModel.enteredPinCode.value
        if (enteredPinCode != null && enteredPinCode.length < 4) {
            validatePinViewModel.enteredPinCode.value = enteredPinCode + value
        }
    }

    private fun removeSingleDigitFromPinCode() {
        val enteredPinCode = validatePinViewModel.enteredPinCode.value
        // Removes the last digit, e.g. "123" becomes "12". An empty entry is left unchanged, so a
        // backspace on no digits does nothing.
        if (enteredPinCode != null && enteredPinCode.isNotEmpty() && enteredPinCode.length <= 4) {
            validatePinViewModel.enteredPinCode.value = enteredPinCode.substring(0, enteredPinCode.length - 1)
        }
    }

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

    private fun launchCheckForDataFragment() {
        // requireParentFragment throws if this fragment is not a child fragment. With any parent
        // other than PinFragment the call does nothing.
        val parentFragment = requireParentFragment()
        if (parentFragment is PinFragment) {
            parentFragment.launchCheckForDataFragment()
        }
    }

    private fun launchInitialCheckFragment() {
        val parentFragment = requireParentFragment()
        if (parentFragment is PinFragment) {
            parentFragment.launchInitialCheckFragment()
        }
    }

    private fun launchRecoverPinActivity() {
        recoverPinResult.launch(RecoverPinActivity.getIntent(requireContext()))
    }

    private fun observeLiveData() {
        // Observers are bound to viewLifecycleOwner so they are removed with the view and re-added
        // in onViewCreated.
        validatePinViewModel.validatePinResponse.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Reset before the work below. LiveData delivers this nested null after the
                // current callback returns, so the PIN read next is still the full code. The later
                // null pass then takes the else branch and empties the entry.
                validatePinViewModel.validatePinResponse.value = null
                validatePinViewModel.enteredPinCode.value?.let { pin ->
                    validatePinViewModel.saveLocalPinCode(pin)
                    validatePinViewModel.setWalletLoggedIn(true)
                    // Records when the wallet was last used, right after marking it logged in.
                    validatePinViewModel.setLastUsedTimeWallet(DateTimeUtils.getCurrentDate())
                    launchCheckForDataFragment()
                }
            } else {
                validatePinViewModel.enteredPinCode.value = ""
            }
        })

        // Only IN_PROCESS and FINISHED change the UI. In between, the digit keys and backspace are
        // disabled, so the PIN cannot change while a request is running.
        validatePinViewModel.pinReqStatus.observe(viewLifecycleOwner, Observer { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    binding.pinCode.isVisible = false
                    binding.progressBar.isVisible = true
                    disableAllButtons()
                }
                ReqStatus.FINISHED -> {
                    binding.pinCode.isVisible = true
                    binding.progressBar.isVisible = false
                    enableAllButtons()
                }
                else -> {}
            }
        })

        validatePinViewModel.validatePinError.observe(viewLifecycleOwner, Observer { errorMsg ->
            if (errorMsg != null) {
                // Clears the dots before the dialog so the user starts the next attempt from zero.
                validatePinViewModel.enteredPinCode.value = ""
                showMessageDialog(errorMsg, childFragmentManager)
                // Reset after showing, because LiveData replays its latest value to a new observer
                // and would show the dialog again after the view is recreated.
                validatePinViewModel.validatePinError.value = null
            }
        })

        validatePinViewModel.enteredPinCode.observe(viewLifecycleOwner, {
            // The dot count follows the digit count, e.g. length 2 fills point1 and point2 and
            // empties the rest. Lengths above four match no branch and leave the dots unchanged.
            when (it.length) {
                0 -> {
                    binding.point1.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                    binding.point2.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                    binding.point3.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                    binding.point4.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                }
                1 -> {
                    binding.point1.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                    binding.point2.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                    binding.point3.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                    binding.point4.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                }
                2 -> {
                    binding.point1.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                    binding.point2.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                    binding.point3.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                    binding.point4.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                }
                3 -> {
                    binding.point1.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                    binding.point2.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                    binding.point3.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                    binding.point4.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                }
                4 -> {
                    binding.point1.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                    binding.point2.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                    binding.point3.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                    binding.point4.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                    // Validation starts only here, when the fourth digit arrives, e.g. "1234".
                    // Clearing the entry afterwards, on success or error, resets all four dots
                    // through the 0 branch.
                    validatePinViewModel.initValidationPin(it)
                }
            }
        })
    }
}
