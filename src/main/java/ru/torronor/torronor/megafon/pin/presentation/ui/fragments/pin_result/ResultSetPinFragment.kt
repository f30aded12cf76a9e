/*
 * A four-digit PIN keypad screen that has the user type a new PIN twice and, when both entries
 * match, submits it through SetPinViewModel. Key presses edit enteredPinCode in the view model.
 * Its observer redraws four dots and, at four digits, either stores the first entry in
 * pinToConfirm and clears the field, or compares the second entry with it. A matching pair goes to
 * setPin. The status, response and error LiveData for that request are observed: they disable the
 * digit and backspace keys while it runs, save the PIN locally and mark the wallet logged in, or
 * show a message and restart entry. On success the parent PinFragment is asked to launch its next
 * fragment.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSetPinBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.viewmodels.SetPinViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class ResultSetPinFragment : Fragment() {
    private var _binding: FragmentSetPinBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException through the !!.
     */
    private val binding get() = _binding!!

    private lateinit var setPinViewModel: SetPinViewModel
    lateinit var homeViewModel: HomeViewModel

    companion object {
        fun newInstance() = ResultSetPinFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope makes homeViewModel shared with other fragments of the same activity,
        // while setPinViewModel lives only as long as this fragment.
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        setPinViewModel = ViewModelProvider(this).get(SetPinViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSetPinBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views that have already been
        // destroyed.
        _binding = null
    }

    private fun setupUi() {
        binding.title.text = getString(R.string.come_up_with_new_pin)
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
        // Reset clears both the field and the first entry, so entry starts over; the pinToConfirm
        // observer then hides this button and restores the first title.
        binding.reset.setOnClickListener {
            clearEnteredPinCode()
            clearPinToConfirm()
        }
    }

    /**
     * Appends only while fewer than four digits are held, e.g. "123" plus "4" gives "1234", and
     * later presses are dropped. If enteredPinCode holds null, presses are ignored.
     */
    private fun enterPinCodeFromKeyboard(number: String) {
        setPinViewModel.enteredPinCode.value?.let { code ->
            if (code.length < 4) {
                setPinViewModel.enteredPinCode.value = code + number
            }
        }
    }

    private fun removeSingleDigitFromPinCode() {
        setPinViewModel.enteredPinCode.value?.let { code ->
            if (code.isNotEmpty() && code.length <= 4) {
                // Drops the last character, e.g. "123" becomes "12"; an empty field is left
                // unchanged.
                setPinViewModel.enteredPinCode.value = code.subSequence(0, code.length - 1).toString()
            }
        }
    }

    private fun clearEnteredPinCode() {
        setPinViewModel.enteredPinCode.value = ""
    }

    private fun clearPinToConfirm() {
        setPinViewModel.pinToConfirm.value = null
    }

    /**
     * The reset button is not touched here or in disableAllButtons, so it stays clickable while a
     * request runs.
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
     * requireParentFragment throws if there is no parent fragment; for any parent other than
     * PinFragment nothing happens.
     */
    internal fun launchCheckForDataFragment() {
        val parent = requireParentFragment()
        if (parent is PinFragment) {
            parent.launchCheckForDataFragment()
        }
    }

    private fun observeLiveData() {
        setPinViewModel.setPinResponse.observe(viewLifecycleOwner) { res ->
            res?.let {
                // Clearing the value makes the response handled once, since LiveData re-delivers
                // its last value to an observer attached after the view is recreated.
                setPinViewModel.setPinResponse.value = null

                // Changes the held object in place without setting a new value, so observers of
                // mainData are not notified.
                homeViewModel.mainData.value?.pinCreated = true

                // The field still holds the confirmed PIN here because the match branch does not
                // clear it; if it holds null, nothing is saved and no navigation happens.
                setPinViewModel.enteredPinCode.value?.let { pinCode ->
                    setPinViewModel.saveLocalPinCode(pinCode)
                    setPinViewModel.walletLoggedIn = true
                    setPinViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()

                    launchCheckForDataFragment()
                }
            }
        }

        setPinViewModel.setPinReqStatus.observe(viewLifecycleOwner) { status ->
            status?.let { requestStatus ->
                when (requestStatus) {
                    // While the request runs, the dots and title are hidden behind the progress
                    // bar and the keys cannot change the field.
                    ReqStatus.IN_PROCESS -> {
                        binding.pinCode.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                        binding.title.visibility = View.GONE
                        disableAllButtons()
                    }
                    ReqStatus.FINISHED -> {
                        binding.pinCode.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        binding.title.visibility = View.VISIBLE
                        enableAllButtons()
                    }
                    else -> {}
                }
            }
        }

        // Any error discards both entries so the user starts again from the first entry, and the
        // value is cleared so the dialog shows once.
        setPinViewModel.setPinError.observe(viewLifecycleOwner) { message ->
            message?.let {
                showMessageDialog(it, childFragmentManager)
                clearEnteredPinCode()
                clearPinToConfirm()

                setPinViewModel.setPinError.value = null
            }
        }

        // There is no branch for lengths above four because enterPinCodeFromKeyboard caps the
        // field at four digits.
        setPinViewModel.enteredPinCode.observe(viewLifecycleOwner) { code ->
            when (code.length) {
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

                    // A non-null pinToConfirm means this is the second entry, which is compared
                    // with the first.
                    setPinViewModel.pinToConfirm.value?.let { pin ->
                        if (code == pin) {
                            // The field keeps its four digits so the response observer can save
                            // them; clearing pinToConfirm switches the title back.
                            setPinViewModel.setPin(code)
                            clearPinToConfirm()
                        } else {
                            // On mismatch the field is cleared for the confirmation to be
                            // typed again.
                            setPinViewModel.saveLocalPinCode(null)
                            // pinToConfirm stays set, so the next four digits are again compared
                            // with the first entry.
                            val message = getString(R.string.codes_are_not_the_same)
                            showMessageDialog(message, childFragmentManager)
                            clearEnteredPinCode()
                        }
                    } ?: run {
                        // First entry, e.g. typing 1234 moves "1234" into pinToConfirm and empties
                        // the field for the repeat. This step is skipped while a setPin request is
                        // in progress, because the field then still holds the submitted PIN and
                        // pinToConfirm has just been cleared.
                        if (setPinViewModel.setPinReqStatus.value != ReqStatus.IN_PROCESS) {
                            val previousCode = setPinViewModel.enteredPinCode.value
                            setPinViewModel.pinToConfirm.value = previousCode
                            clearEnteredPinCode()
                        }
                    }
                }
                0 -> {
                    binding.point1.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                    binding.point2.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                    binding.point3.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                    binding.point4.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                }
            }
        }

        // Whether a first entry is held decides the title and whether reset is offered.
        setPinViewModel.pinToConfirm.observe(viewLifecycleOwner) { code ->
            code?.let {
                binding.reset.visibility = View.VISIBLE
                binding.title.text = getString(R.string.enter_pin_code_again)
            } ?: run {
                binding.reset.visibility = View.GONE
                binding.title.text = getString(R.string.come_up_with_new_pin)
            }
        }
    }
}
