/*
 * A four-digit PIN keypad screen. Each digit button appends to the view model's enteredPin
 * LiveData and backspace removes the last digit. An observer lights one dot per digit. At four
 * digits, after a short pause, it checks the entry against the PIN stored in EncryptedPrefs, and
 * asks the view model to validate it when no PIN is stored. On success it marks the wallet as
 * logged in, records the last-used time, and then either opens the new-PIN screen or returns the
 * PIN to the caller, as the forwardingSms navigation argument decides.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.delay
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentCurrentPinBinding
import ru.torronor.torronor.megafon.pin.presentation.viewmodels.CurrentPinViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/**
 * The view model and prefs are set in onCreate, which the fragment lifecycle runs before
 * onCreateView and onViewCreated, so the listeners and the observer can use them directly.
 */
class CurrentPinFragment : Fragment() {
    private var _binding: FragmentCurrentPinBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    lateinit var currentPinViewModel: CurrentPinViewModel
    var encryptedPrefs: EncryptedPrefs? = null
    /**
     * Holds the forwardingSms flag, which picks where a verified PIN goes in
     * sendResultToParentFragment.
     */
    private val args: CurrentPinFragmentArgs by navArgs()
    companion object {
        // This string serves both as the fragment-result request key and as the Boolean key inside
        // the result bundle.
        const val OKEY = "okey"
        const val PIN_CODE = "pin_code"
        fun newInstance() = CurrentPinFragment()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentCurrentPinBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        observeLiveData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so the entered digits survive a configuration
        // change but are not shared with other screens.
        currentPinViewModel = ViewModelProvider(this)[CurrentPinViewModel::class.java]
        // Every later use goes through safe calls. If this is null, the comparison with the stored
        // PIN fails and the stored-PIN check also sees null, so a full entry goes to view-model
        // validation.
        encryptedPrefs = EncryptedPrefs.getInstance(requireActivity().application)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    /**
     * The ten digit keys send their own digit as a one-character string, and backspace and the
     * toolbar back button have their own actions.
     */
    private fun setupListeners(){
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
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }
    //  функция которая плюсует эти значения в строку pinCode
    private fun enterPinCodeFromKeyboard(digit: String) {
        val value = currentPinViewModel.enteredPin.value
        if (value != null && value.length < 4 ) {
            currentPinViewModel.enteredPin.value = value + digit  // Добавляем новый символ к PIN-коду
        }
    }
    //// функция которая убирает одно значение pinCode
    private fun removeSingleDigitFromPinCode() {
        val value = currentPinViewModel.enteredPin.value
        if (value != null && value.isNotEmpty() && value.length <= 4) {
            currentPinViewModel.enteredPin.value =
                value.dropLast(1)  // Удаляем последний символ из PIN-кода
        }
    }
    fun sendResultToParentFragment(currentPin: String) {
        // The entry is cleared before leaving, so the next value the observer sees has length 0
        // and all dots draw as empty.
        currentPinViewModel.enteredPin.value = ""
        // When forwardingSms is false, the verified PIN is passed on to the new-PIN screen.
        // Otherwise it goes back as a result under key OKEY, so a listener must be registered with
        // the activity's fragment manager, and this screen closes.
        if (!args.forwardingSms){
            Log.d("TAG", "sendResultToParentFragment: ${args.forwardingSms}")
            findNavController().navigate(CurrentPinFragmentDirections.actionCurrentPinFragment2ToNewPinFragment(currentPin))
        } else {
            // The bundle carries the success flag and the PIN itself under PIN_CODE.
            val result = Bundle().apply {
                putBoolean(OKEY, true)
                putString(PIN_CODE, currentPin)
            }
            requireActivity().supportFragmentManager.setFragmentResult(OKEY, result)
            findNavController().popBackStack()
        }
    }
    private fun observeLiveData() {
        // The observer is bound to the view lifecycle, so it stops at onDestroyView, when the
        // binding becomes null.
        currentPinViewModel.enteredPin.observe(viewLifecycleOwner) { currentPin ->
            with(binding) {
                // The number of lit dots equals the entry length. For example, length 2 lights
                // point1 and point2 and dims the other two. Lengths outside 0 to 4 match no
                // branch.
                when (currentPin.length) {
                    0 -> {
                        point1.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                        point2.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                        point3.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                        point4.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                    }
                    1 -> {
                        point1.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                        point2.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                        point3.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                        point4.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                    }
                    2 -> {
                        point1.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                        point2.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                        point3.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                        point4.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                    }
                    3 -> {
                        point1.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                        point2.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                        point3.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                        point4.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                    }
                    4 -> {
                        point1.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                        point2.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                        point3.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                        point4.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                        // The keypad is hidden behind the progress bar while the entry is checked,
                        // so no more digits can be pressed.
                        pinCode.visibility = View.GONE
                        progressBar.visibility = View.VISIBLE
                        // The coroutine runs only while the view is at least started, and it is
                        // cancelled with the view lifecycle.
                        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                            // The 500 ms pause lets the fourth dot show before the result changes
                            // the screen.
                            delay(500)
                            // If the stored PIN is "1234" and the entry is "1234", the user is
                            // logged in straight away without calling the view model.
                            if (encryptedPrefs?.pinCode == currentPin) {
                                encryptedPrefs?.walletLoggedIn = true
                                encryptedPrefs?.lastUsedTime = DateTimeUtils.getCurrentDate()
                                sendResultToParentFragment(currentPin)
                                binding.pinCode.visibility = View.VISIBLE
                                binding.progressBar.visibility = View.GONE
                            } else {
                                // A stored PIN that does not match is removed, the entry is reset,
                                // and an error dialog is shown. The next full entry then finds no
                                // stored PIN and goes to the view-model validation branch.
                                if (encryptedPrefs?.pinCode != null) {
                                    encryptedPrefs?.pinCode = null
                                    currentPinViewModel.enteredPin.value = ""
                                    val message = getString(R.string.incorrect_access_code)
                                    showMessageDialog(message, childFragmentManager)
                                    binding.pinCode.visibility = View.VISIBLE
                                    binding.progressBar.visibility = View.GONE
                                } else {
                                    // This runs inside the coroutine, and a non-null data field in
                                    // the response counts as success.
                                    val response = currentPinViewModel.initValidationPin(currentPin)
                                    if (response.data != null) {
                                        encryptedPrefs?.walletLoggedIn = true
                                        encryptedPrefs?.lastUsedTime =
                                            DateTimeUtils.getCurrentDate()
                                        sendResultToParentFragment(currentPin)
                                    } else {
                                        // On failure the stored PIN is cleared and the entry is
                                        // reset. The dialog shows the response's own errorMessage.
                                        encryptedPrefs?.pinCode = null
                                        currentPinViewModel.enteredPin.value = ""
                                        val message = response.errorMessage
                                        showMessageDialog(message, childFragmentManager)
                                    }
                                    // The keypad is restored and the progress bar hidden on both
                                    // outcomes of the view-model validation.
                                    binding.pinCode.visibility = View.VISIBLE
                                    binding.progressBar.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
