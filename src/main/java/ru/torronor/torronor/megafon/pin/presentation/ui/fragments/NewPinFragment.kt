/*
 * Runs the two-step entry of a new four-digit PIN and sends it as a change request. Digit and
 * backspace buttons edit the view model's enteredPinCode. The observer on that value lights four
 * dots and acts once the length reaches 4. The first full entry moves into pinToConfirm and the
 * entry is cleared. A matching second entry calls changePin with the current PIN from the
 * navigation arguments. Further observers on request status, response and error drive the keypad,
 * the progress bar, dialogs and navigation.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentNewPinBinding
import ru.torronor.torronor.megafon.pin.presentation.viewmodels.NewPinViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class NewPinFragment : Fragment() {

    /**
     * Null outside the onCreateView–onDestroyView window; reading binding then throws a
     * NullPointerException.
     */
    private var _binding: FragmentNewPinBinding? = null
    private val binding
        get() = _binding!!

    private lateinit var newPinViewModel: NewPinViewModel

    companion object {
        fun newInstance() = NewPinFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the typed digits and pinToConfirm survive view recreation
        // but not the fragment itself.
        newPinViewModel = ViewModelProvider(this).get(NewPinViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNewPinBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        // Observers are tied to viewLifecycleOwner, so they stop with the view before
        // onDestroyView nulls the binding.
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUi() = with(binding) {
        subtitle.text = getString(R.string.come_up_with_new_pin)
    }

    private fun setupListeners() = with(binding) {
        one.setOnClickListener { enterPinCodeFromKeyboard("1") }
        two.setOnClickListener { enterPinCodeFromKeyboard("2") }
        three.setOnClickListener { enterPinCodeFromKeyboard("3") }
        four.setOnClickListener { enterPinCodeFromKeyboard("4") }
        five.setOnClickListener { enterPinCodeFromKeyboard("5") }
        six.setOnClickListener { enterPinCodeFromKeyboard("6") }
        seven.setOnClickListener { enterPinCodeFromKeyboard("7") }
        eight.setOnClickListener { enterPinCodeFromKeyboard("8") }
        nine.setOnClickListener { enterPinCodeFromKeyboard("9") }
        zero.setOnClickListener { enterPinCodeFromKeyboard("0") }

        backspace.setOnClickListener { removeSingleDigitFromPinCode() }
        includedToolbar.backButton.setOnClickListener { findNavController().popBackStack() }
    }

    /**
     * Ignores input when the value is null or already four characters. For example, "123" plus "4"
     * gives "1234", which triggers the length-4 branch of the observer; that branch clears the
     * entry so the keypad accepts digits again.
     */
    private fun enterPinCodeFromKeyboard(number: String) {
        val currentPinCode = newPinViewModel.enteredPinCode.value
        if (currentPinCode != null && currentPinCode.length < 4) {
            newPinViewModel.enteredPinCode.value = currentPinCode + number
        }
    }

    private fun removeSingleDigitFromPinCode() {
        val currentPinCode = newPinViewModel.enteredPinCode.value
        // A null or empty code is left unchanged, so backspace on an empty entry does nothing.
        if (currentPinCode != null && currentPinCode.isNotEmpty() && currentPinCode.length <= 4) {
            newPinViewModel.enteredPinCode.value = currentPinCode.dropLast(1)
        }
    }

    private fun clearEnteredPinCode() {
        newPinViewModel.enteredPinCode.value = ""
    }

    //объект для сверки двух введенных пин для нового пин
    //заполняется только когда пользователь вводит пин в первый раз
    private fun clearPinToConfirm() {
        // Setting null makes the pinToConfirm observer restore the first prompt.
        newPinViewModel.pinToConfirm.value = null
    }

    /**
     * Only the digits and backspace are touched; the toolbar back button stays usable while a
     * request runs.
     */
    private fun enableAllButtons() = with(binding) {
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

    private fun disableAllButtons() = with(binding) {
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


    private fun changePin() = with(newPinViewModel) {
        // The current PIN comes from the navigation arguments; requireArguments throws
        // IllegalStateException if no bundle was set.
        val currentPin = NewPinFragmentArgs.fromBundle(requireArguments()).currentPin

        // Runs before anything clears the entry, so enteredPinCode still holds the confirmed four
        // digits; a null value sends no request.
        enteredPinCode.value?.let {
            changePin(currentPin, it)
        }
    }

    private fun observeLiveData() {
        newPinViewModel.apply {
            // A non-null response means success. The dialog goes on the activity's fragment
            // manager so it outlives this fragment. popBackStack with inclusive false leaves
            // moreFragment on top.
            changePinResponse.observe(viewLifecycleOwner) {
                if (it != null) {
                    val message = getString(R.string.pin_successfuly_changed)
                    showMessageDialog(message, requireActivity().supportFragmentManager)
                    findNavController().popBackStack(R.id.moreFragment, false)
                }
            }

            // IN_PROCESS hides the dots, shows the progress bar and blocks input, and FINISHED
            // reverses this; any other status leaves the views as they are.
            changePinReqStatus.observe(viewLifecycleOwner) {
                when (it) {
                    ReqStatus.IN_PROCESS -> {
                        disableAllButtons()

                        binding.pinCode.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                    }
                    ReqStatus.FINISHED -> {
                        enableAllButtons()

                        binding.pinCode.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                    }
                    else -> {

                    }
                }
            }

            changePinError.observe(viewLifecycleOwner) {
                if (it != null) {
                    showMessageDialog(it, childFragmentManager)
                    // Resetting to null keeps the same error from showing again when LiveData
                    // redelivers its latest value to a recreated view.
                    changePinError.value = null
                }
            }

            // The dot count follows the code length; for example, "12" marks point1 and point2
            // with the enabled shape and the other two with the disabled one.
            enteredPinCode.observe(viewLifecycleOwner) { pinCode ->
                when (pinCode.length) {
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

                        // Trace for a first entry of "1234": pinToConfirm is null, so "1234" is
                        // stored and the entry resets to "". A second "1234" matches and sends the
                        // request. A second "5678" shows the mismatch dialog and clears only the
                        // entry, so pinToConfirm keeps "1234" and just the confirmation is
                        // retried.
                        val pinToConfirm = newPinViewModel.pinToConfirm.value

                        if (pinToConfirm != null) {
                            if (pinCode == pinToConfirm) {
                                changePin()
                                // The entry is not cleared after a match, so the dots stay full
                                // while the request runs.
                                clearPinToConfirm()
                            } else {
                                val errorMessage = getString(R.string.error_pin_equality)
                                showMessageDialog(errorMessage, childFragmentManager)
                                clearEnteredPinCode()
                            }
                        } else {
                            // The value is copied before the clear. The clear sets "", which
                            // re-enters this observer with length 0 and resets all four dots.
                            newPinViewModel.pinToConfirm.value = newPinViewModel.enteredPinCode.value
                            clearEnteredPinCode()
                        }
                    }
                    else -> {

                    }
                }
            }

            // The subtitle reflects the step: it shows the repeat prompt while a first PIN is held
            // and the new-PIN prompt otherwise.
            pinToConfirm.observe(viewLifecycleOwner) {
                if (it != null) {
                    binding.subtitle.text = getString(R.string.enter_pin_code_again)
                } else {
                    binding.subtitle.text = getString(R.string.come_up_with_new_pin)
                }
            }
        }
    }
}
