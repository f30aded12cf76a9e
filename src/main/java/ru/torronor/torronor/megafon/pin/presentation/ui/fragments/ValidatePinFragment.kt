/*
 * Runs a four-digit PIN entry screen. Keypad taps edit the view model's enteredPinCode LiveData,
 * and its observer lights one indicator dot per digit and starts validation once the fourth digit
 * arrives. Other observers handle the outcome. On success the PIN is saved, the wallet is marked
 * logged in with a timestamp, and the screen either pops or moves to the wallet. On an error the
 * input is cleared and a dialog is shown. A "forgot PIN" path confirms through a dialog and
 * launches RecoverPinActivity for a result; a recovered status resets the shared home data and
 * returns to pinExampleFragment.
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.AlertDialogWithActionFragment
import ru.torronor.torronor.megafon.common.dialogs_new.createSimpleAlertDialog
import ru.torronor.torronor.megafon.databinding.FragmentValidatePinBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.enums.PointEnter
import ru.torronor.torronor.megafon.pin.presentation.ui.activities.RecoverPinActivity
import ru.torronor.torronor.megafon.pin.presentation.viewmodels.ValidatePinViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class ValidatePinFragment : Fragment() {

    /**
     * Scoped to this fragment, so the typed PIN and the request state belong to this screen alone.
     */
    private lateinit var validatePinViewModel: ValidatePinViewModel
    /**
     * Scoped to the activity, so a change to mainData here is seen by every other fragment that
     * uses the same activity scope.
     */
    private lateinit var homeViewModel: HomeViewModel

    private var _binding: FragmentValidatePinBinding? = null

    /**
     * Built in onViewCreated and dismissed in onDestroyView, so it lives only as long as the
     * fragment's view.
     */
    private var confirmRecoverPinDialog : AlertDialog? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        validatePinViewModel = ViewModelProvider(this)[ValidatePinViewModel::class.java]
        // Общая с активити ViewModel с данными пользователя
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentValidatePinBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    /**
     * The same listener is passed for both dialog buttons, so it checks which one was pressed;
     * only the positive button starts recovery.
     */
    private val recoverPinDialogListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, which ->
        if (which == DialogInterface.BUTTON_POSITIVE) {
            launchRecoverPinActivity()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

//        Создание диалогового окна для восстановления пин-кода
        confirmRecoverPinDialog = createSimpleAlertDialog(
            requireContext(),
            getString(R.string.confirm_keyword),
            getString(R.string.confirm_recover_pin),
            getString(R.string.recover_keyword),
            getString(R.string.cancel_keyword),
            recoverPinDialogListener,
            recoverPinDialogListener,
        )

        // The UI and listeners are set up before the observers are attached, because observing can
        // deliver a value at once and the observers write to the binding.
        setupUi()
        setupListeners()

//        Логика работы ViewModel
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A dialog left showing is dismissed before the reference is dropped, so its window does
        // not outlive the view.
        confirmRecoverPinDialog?.dismiss()
        confirmRecoverPinDialog = null
        _binding = null
    }

    private fun setupUi() {
        binding.title.text = getString(R.string.enter_pin)
    }

    private fun setupListeners() {
//        Обработаем клики на цифры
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
//        Обработаем клики на backspace
        binding.backspace.setOnClickListener { removeSingleDigitFromPinCode() }
//        Обработаем клики на кнопку забыл пин-код
        binding.forgetPin.setOnClickListener{
            confirmRecoverPinDialog?.show()
        }
    }

    /**
     * Appends one digit only while fewer than four are held. For example, "123" plus "4" becomes
     * "1234", whose observer then starts validation; a fifth tap is ignored. A null value also
     * ignores the tap.
     */
    private fun enterPinCodeFromKeyboard(value: String) {
        val enteredPin = validatePinViewModel.enteredPinCode.value

        if (enteredPin != null) {
            if (enteredPin.length < 4) {
                validatePinViewModel.enteredPinCode.value = enteredPin + value
            }
        }
    }

    /**
     * Drops the last character; for example, "12" becomes "1". An empty value is left unchanged.
     */
    private fun removeSingleDigitFromPinCode() {
        val enteredPin = validatePinViewModel.enteredPinCode.value

        if (enteredPin != null) {
            if (enteredPin.isNotEmpty() && enteredPin.length <= 4) {
                validatePinViewModel.enteredPinCode.value = enteredPin.subSequence(0, enteredPin.length - 1).toString()
            }
        }
    }

    /**
     * Called when the request finishes, so that keypad input is accepted again.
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

    /**
     * Called while a request is in progress, so the PIN being checked cannot change under it.
     */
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

    internal fun popPinFragment() {
        findNavController().popBackStack()
    }

    /**
     * The action is resolved from the NavController's current destination. It is used only when
     * the arguments did not ask for a pop.
     */
    internal fun launchWalletFragment() {
        findNavController()
            .navigate(
                MainPinFragmentDirections.actionMainPinFragmentToWalletFragment2()
            )
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    private val recoverPinResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult())
    { result ->

        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val recoverPinStatus : String? = data?.getStringExtra("recover_pin_result")

            // Only a RESULT_OK carrying the "RECOVERED" extra acts. A cancelled result or any
            // other status leaves this screen as it is.
            if (recoverPinStatus == "RECOVERED") {
//                Делаем вид, что пользователь еще не создавал пин-код.
                homeViewModel.mainData.value?.pinCreated = false
                // After the local flag is cleared, main data is requested again so that the shared
                // state is refreshed.
                homeViewModel.requestMainData("ValidatePinFragment")

//                Возвращаемся на pinExampleFragment
                findNavController().popBackStack(R.id.pinExampleFragment, false)
            }
        }

    }

    private fun launchRecoverPinActivity() {
        recoverPinResult.launch(RecoverPinActivity.getIntent(requireContext()))
    }

    /**
     * Shows a dialog fragment that offers recovery, and listens on "dialog_target" for its answer,
     * tied to the view lifecycle. "OK" launches recovery; both "OK" and "CANCEL" clear the stored
     * result so it is not delivered again.
     */
    private fun showActionDialog(message: String) {
        AlertDialogWithActionFragment.newInstance(
            null,
            message,
            getString(R.string.recover_keyword),
            getString(R.string.cancel_keyword)
        )
            .apply {
                show(this@ValidatePinFragment.childFragmentManager, "dialog")
            }
        childFragmentManager.setFragmentResultListener("dialog_target", viewLifecycleOwner) { requestKey, bundle ->
            when (requestKey) {
                "dialog_target" -> {
                    when (bundle.getString("answer_key")) {
                        "OK" -> {
                            launchRecoverPinActivity()
                            childFragmentManager.clearFragmentResult("dialog_target")
                        }
                        "CANCEL" -> {
                            childFragmentManager.clearFragmentResult("dialog_target")
                        }
                    }
                }
            }
        }
    }

    private fun observeLiveData() {
//        Наблюдатели проверки пин-кода.
        validatePinViewModel.validatePinResponse.observe(viewLifecycleOwner) {
            // A non-null response means the PIN was accepted.
            if (it != null) {
                // Resetting to null consumes the event so that a later observer does not replay
                // it. The null it dispatches falls into the else branch, which clears the typed
                // PIN.
                validatePinViewModel.validatePinResponse.value = null
                validatePinViewModel.enteredPinCode.value?.let { pinCode ->
                    validatePinViewModel.saveLocalPinCode(pinCode)
                    // Needs the arguments that newInstance sets; a missing key reads as false,
                    // which leads to the wallet.
                    val isPopFragment = requireArguments().getBoolean(IS_POP_FRAGMENT)
                    validatePinViewModel.setWalletLoggedIn(true)
                    validatePinViewModel.setLastUsedTimeWallet(DateTimeUtils.getCurrentDate())
                    if (isPopFragment) {
                        popPinFragment()
                    } else {
                        launchWalletFragment()
                    }
                }
            } else {
                // Reached by a null response, including the reset above, and it clears the typed
                // digits.
                validatePinViewModel.enteredPinCode.value = ""
            }
        }

        // While a request is running, the dots give way to a progress bar and the keypad is
        // locked; FINISHED restores both. Any other status leaves the screen unchanged.
        validatePinViewModel.pinReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    binding.pinCode.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE

                    disableAllButtons()
                }
                ReqStatus.FINISHED -> {
                    binding.pinCode.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE

                    enableAllButtons()
                }
                else -> {}
            }
        }

        // A general error clears the input, shows the message and resets to null, so the message
        // is shown only once.
        validatePinViewModel.validatePinError.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                validatePinViewModel.enteredPinCode.value = ""
                showMessageDialog(message, childFragmentManager)
                validatePinViewModel.validatePinError.value = null
            }
        }

        // This error offers recovery through an action dialog instead of a plain message, and is
        // reset to null so it is shown only once.
        validatePinViewModel.validatePinError406.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                showActionDialog(message)
                validatePinViewModel.validatePinError406.value = null
            }
        }

        // Maps the PIN length to the number of lit dots; for example, "12" lights point1 and
        // point2. Lengths above four match no branch.
        validatePinViewModel.enteredPinCode.observe(viewLifecycleOwner) {
            when(it.length) {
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

                    // Validation is started from this observer, so it runs whenever a four-digit
                    // value is delivered here.
                    validatePinViewModel.initValidationPin(it)
                }
            }
        }
    }

    companion object {
        private const val POINT_ENTER = "point_enter"

        private const val IS_POP_FRAGMENT = "is_pop_fragment"

        /**
         * Stores the entry point and the pop flag in the arguments. The pop flag decides whether a
         * successful check pops this screen or moves to the wallet.
         */
        fun newInstance(pointEnter: PointEnter, isPopFragment: Boolean) = ValidatePinFragment().apply {
            arguments = Bundle().apply {
                putSerializable(POINT_ENTER, pointEnter)
                putBoolean(IS_POP_FRAGMENT, isPopFragment)
            }
        }
    }
}
