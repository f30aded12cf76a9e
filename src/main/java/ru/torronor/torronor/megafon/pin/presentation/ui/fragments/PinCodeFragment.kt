/*
 * A four-digit PIN screen with three modes, chosen by the PIN_TYPE argument: create a PIN and
 * confirm it with a second entry, validate it through the view model's request, or compare it with
 * the copy in encrypted preferences. Keypad presses change the view model's enteredPinCode. Its
 * observer redraws the four dots, and on the fourth digit it picks the next step from pinToConfirm
 * and PIN_TYPE. The view model also holds pinToConfirm and pinReqStatus, so these values outlive
 * the fragment's view. On success the PIN is saved and walletLoggedIn is set, then INIT_FROM
 * decides whether to start MainActivity or pop the parent's back stack.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentPincodeBinding
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.pin.presentation.viewmodels.PinCodeViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class PinCodeFragment : Fragment() {

    private lateinit var pinCodeViewModel: PinCodeViewModel
    private var _binding: FragmentPincodeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is nulled in
     * onDestroyView and the !! throws outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Set in onCreate. Every use goes through ?. or ?.let, so if this is null a successful request
     * saves nothing and navigates nowhere.
     */
    private var encryptedPrefs: EncryptedPrefs? = null

    companion object {
        /**
         * Both values go into the arguments Bundle, so they are restored with the fragment.
         * PIN_TYPE values other than SET_PIN, VALIDATE_PIN and ENTER_PIN match no branch in
         * setTitleText or initPinProcess.
         */
        fun newInstance(pinType: String, initFrom: String): PinCodeFragment {
            val fragment = PinCodeFragment()
            val args = Bundle().apply {
                putString(PIN_TYPE, pinType)
                putString(INIT_FROM, initFrom)
            }
            fragment.arguments = args
            return fragment
        }

        const val PIN_TYPE = "pinType"
        const val INIT_FROM = "initFrom"
        const val SET_PIN = "set_pin"
        const val VALIDATE_PIN = "validate_pin"
        const val ENTER_PIN = "enter_pin"
        const val FROM_REGISTRATION = "from_registration"
        const val FROM_WALLET = "from_wallet"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, not to its view, so the entered digits and pinToConfirm survive
        // onDestroyView and are redelivered to the new view's observers.
        pinCodeViewModel = ViewModelProvider(this)[PinCodeViewModel::class.java]
        encryptedPrefs = EncryptedPrefs.getInstance(requireActivity().application)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPincodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setTitleText runs before any observer delivers, because LiveData waits until the view
     * lifecycle is started. A pending pinToConfirm can therefore still overwrite the title with
     * the confirm prompt.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        observeLiveData()
        setTitleText()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.statusBarColor = Color.TRANSPARENT
        activity?.window?.navigationBarColor = Color.TRANSPARENT
    }

    /**
     * Sets the same transparent colours as onResume, so leaving the screen does not restore
     * earlier bar colours.
     */
    override fun onPause() {
        super.onPause()
        activity?.window?.statusBarColor = Color.TRANSPARENT
        activity?.window?.navigationBarColor = Color.TRANSPARENT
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
        // Reset is visible only in the confirm stage. Clearing pinToConfirm sends the screen back
        // to the first entry through the pinToConfirm observer.
        binding.reset.setOnClickListener {
            clearEnteredPinCode()
            clearPinToConfirm()
        }
    }

    private fun setTitleText() {
        // With no PIN_TYPE argument the method returns and the title keeps its layout text.
        when(arguments?.getString(PIN_TYPE) ?: return) {
            SET_PIN -> {
                binding.title.text = getString(R.string.create_pin_code)
            }
            ENTER_PIN, VALIDATE_PIN -> {
                binding.title.text = getString(R.string.enter_pin)
            }
        }
    }

    /**
     * A digit is appended only while fewer than four are held, so a fifth press is ignored. For
     * example, "123" plus "4" gives "1234", and a further "5" changes nothing. If the value is
     * null, the press does nothing.
     */
    private fun enterPinCodeFromKeyboard(enteredDigit: String) {
        pinCodeViewModel.enteredPinCode.value?.let { enteredPinCode ->
            if (enteredPinCode.length < 4) {
                val pinCodeAfterEnter = enteredPinCode + enteredDigit
                pinCodeViewModel.enteredPinCode.value = pinCodeAfterEnter
            }
        }
    }

    /**
     * dropLast removes the newest digit, for example "123" becomes "12". On an empty value the
     * press does nothing.
     */
    private fun removeSingleDigitFromPinCode() {
        pinCodeViewModel.enteredPinCode.value?.let { enteredPinCode ->
            if (enteredPinCode.isNotEmpty() && enteredPinCode.length <= 4) {
                val updatedPinCode = enteredPinCode.dropLast(1)
                pinCodeViewModel.enteredPinCode.value = updatedPinCode
            }
        }
    }
    
    /**
     * Called from initPinProcess for VALIDATE_PIN once four digits are entered. An empty value
     * sends no request.
     */
    private fun validatePinCode() {
        pinCodeViewModel.enteredPinCode.value?.let { pinCode ->
            if (pinCode.isNotEmpty()) {
                // The request runs on IO, and the result is handled on Main once the screen is
                // started, because it shows dialogs and starts navigation.
                lifecycleScope.launch(Dispatchers.IO) {
                    val response = pinCodeViewModel.validatePin(pinCode)

                    withStarted {
                        if (response.data != null) {
                            encryptedPrefs?.let { prefs ->
                                prefs.pinCode = pinCode
                                prefs.walletLoggedIn = true
                                // An INIT_FROM value other than the two constants still saves the
                                // PIN and the login flag, but the screen stays open.
                                when(requireArguments().getString(INIT_FROM)) {
                                    FROM_REGISTRATION -> {
                                        launchMainActivity()
                                        requireActivity().finish()
                                    }
                                    // Navigation goes through the parent fragment's NavController,
                                    // so this fragment must be hosted inside another fragment or
                                    // requireParentFragment throws.
                                    FROM_WALLET -> requireParentFragment().findNavController().popBackStack()
                                    else -> {}
                                }
                            }
                        } else {
                            showMessageDialog(response.errorMessage, childFragmentManager)
                            // After a failed validation the digits are cleared so the user can
                            // type the PIN again, while the dialog shows the server's message.
                            clearEnteredPinCode()
                        }
                    }
                }
            }
        }
    }

    /**
     * Reached only when the confirm entry equals pinToConfirm. Both values are cleared before the
     * response is checked, so after a failure the user starts again from the first entry.
     */
    private fun setNewPinCode() {
        pinCodeViewModel.enteredPinCode.value?.let { pinCode ->
            lifecycleScope.launch(Dispatchers.IO) {
                val response = pinCodeViewModel.setPin(pinCode)

                withStarted {
                    clearEnteredPinCode()
                    clearPinToConfirm()

                    if (response.data != null) {
                        encryptedPrefs?.let { prefs ->
                            prefs.pinCode = pinCode
                            prefs.walletLoggedIn = true
                            when(requireArguments().getString(INIT_FROM)) {
                                FROM_REGISTRATION -> {
                                    launchMainActivity()
                                    requireActivity().finish()
                                }
                                FROM_WALLET -> requireParentFragment().findNavController().popBackStack()
                                else -> {}
                            }
                        }
                    } else {
                        showMessageDialog(response.errorMessage, childFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * With no PIN stored in preferences nothing happens and the four dots stay filled. A match
     * sets the login flag and pops back without any request.
     */
    private fun checkLocalPinCode(enteredPinCode: String) {
        encryptedPrefs?.let { prefs ->
            prefs.pinCode?.let { localPinCode ->
                if (enteredPinCode == localPinCode) {
                    prefs.walletLoggedIn = true
                    requireParentFragment().findNavController().popBackStack()
                } else {
                    // The title keeps this colour after later entries, because setTitleText
                    // changes only its text.
                    binding.title.setTextColor(Color.parseColor("#F26133"))
                    binding.title.text = getString(R.string.wrong_pin_code)
                    clearEnteredPinCode()
                }
            }
        }
    }

    /**
     * For SET_PIN the first entry is copied into pinToConfirm. The pinToConfirm observer then
     * clears the digits and asks for the PIN again. The other two modes act on the entered value
     * directly.
     */
    private fun initPinProcess(enteredPinCode: String) {
        when(arguments?.getString(PIN_TYPE) ?: return) {
            SET_PIN -> pinCodeViewModel.enteredPinCode.value?.let { pinCodeViewModel.pinToConfirm.value = it }
            VALIDATE_PIN -> validatePinCode()
            ENTER_PIN -> checkLocalPinCode(enteredPinCode)
        }
    }

    private fun launchMainActivity() {
        val intent = Intent(requireContext(), MainActivity::class.java)
        // Both callers call finish() on the hosting activity right after this, so the PIN screen
        // is not left under MainActivity.
        startActivity(intent)
    }

    private fun clearEnteredPinCode() {
        // The empty string reaches the observer's length-0 branch, which greys all four dots.
        pinCodeViewModel.enteredPinCode.value = ""
    }

    private fun clearPinToConfirm() {
        // Null reaches the pinToConfirm observer's else branch, which hides reset and restores the
        // mode title.
        pinCodeViewModel.pinToConfirm.value = null
    }

    /**
     * Called when pinReqStatus reports FINISHED, after the keypad was locked for a request.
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

    private fun observeLiveData() {
        // A value already held when observing is redelivered after the view is recreated. It
        // redraws the dots but starts no new decision.
        var pinCodeRedelivered = pinCodeViewModel.enteredPinCode.value != null
        // Lengths above four do not occur, because enterPinCodeFromKeyboard stops at four digits.
        pinCodeViewModel.enteredPinCode.observe(viewLifecycleOwner) { pinCode ->
            val redelivered = pinCodeRedelivered
            pinCodeRedelivered = false
            when(pinCode.length) {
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

                    if (redelivered) return@observe

                    // For SET_PIN, typing "1234" finds no pinToConfirm, so initPinProcess stores
                    // it. Typing "1234" again matches and calls setNewPinCode. Typing "1243"
                    // instead shows the mismatch dialog and clears the digits, but keeps "1234" as
                    // the value to confirm.
                    val pinToConfirm = pinCodeViewModel.pinToConfirm.value
                    if (pinToConfirm != null) {
                        if (pinCode == pinToConfirm) {
                            setNewPinCode()
                        } else {
                            // A mismatch also clears any PIN stored in encrypted preferences.
                            encryptedPrefs?.pinCode = null
                            val text = getString(R.string.codes_are_not_the_same)
                            showMessageDialog(text, childFragmentManager)
                            clearEnteredPinCode()
                        }
                    } else {
                        initPinProcess(pinCode)
                    }
                }
            }
        }

        // A non-null value switches the screen to the confirm stage and shows reset. Null returns
        // to the first stage and restores the title for PIN_TYPE.
        // A value redelivered after the view is recreated keeps the digits already entered.
        var confirmRedelivered = pinCodeViewModel.pinToConfirm.value != null
        pinCodeViewModel.pinToConfirm.observe(viewLifecycleOwner) { pinToConfirm ->
            val redelivered = confirmRedelivered
            confirmRedelivered = false
            if (pinToConfirm != null) {
                // On a fresh switch the four digits of the first entry are cleared. On redelivery
                // the digits typed so far in the confirm stage are kept.
                if (!redelivered) clearEnteredPinCode()
                binding.reset.visibility = View.VISIBLE
                binding.title.text = getString(R.string.enter_pin_code_again)
            } else {
                binding.reset.visibility = View.GONE
                setTitleText()
            }
        }

        // IN_PROCESS shows the progress bar and locks the digit and backspace keys so nothing
        // changes during a request. Statuses other than IN_PROCESS and FINISHED change nothing.
        pinCodeViewModel.pinReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                    disableAllButtons()
                }
                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                    enableAllButtons()
                }
                else -> {}
            }
        }
    }
}
