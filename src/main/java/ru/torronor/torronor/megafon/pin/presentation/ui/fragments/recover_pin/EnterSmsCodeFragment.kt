/*
 * Runs the recover-PIN step where the user enters a six-digit SMS code, either by typing it or
 * from an incoming SMS caught by a receiver. The view model is built once in onCreate from the
 * fragment's requestId argument. The receiver is registered in onCreateView and unregistered in
 * onDestroyView. Any six-character input, typed or filled from the SMS, calls deleteWalletCode.
 * The view model's LiveData then switches between the input field and the progress bar, shows
 * errors in a dialog, and on success hands RECOVERED back to the host activity.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments.recover_pin

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Telephony
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.databinding.FragmentEnterSmsCodeRecoverPinBinding
import ru.torronor.torronor.megafon.pin.data.models.RecoverPinResult
import ru.torronor.torronor.megafon.pin.presentation.ui.activities.RecoverPinActivity
import ru.torronor.torronor.megafon.pin.presentation.viewmodels.recover_pin.EnterSmsCodeViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.requestSMSPermission
import ru.torronor.torronor.megafon.utills.sms.SmsCheckReceiver

/**
 * Фрагмент для ввода одноразового кода из смс
 */
class EnterSmsCodeFragment : Fragment() {

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws on
     * the null backing field.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentEnterSmsCodeRecoverPinBinding? = null

    private lateinit var viewModel: EnterSmsCodeViewModel

    private val otpReceiver = SmsCheckReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = EnterSmsCodeFragmentArgs.fromBundle(requireArguments())
        // The factory passes the application and requestId, so the view model is created with this
        // request's id; the provider is scoped to this fragment.
        viewModel = ViewModelProvider(
            this,
            EnterSmsCodeViewModel.EnterSmsCodeViewModelProvider(
                this.requireActivity().application,
                args.requestId
            )
        )[EnterSmsCodeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentEnterSmsCodeRecoverPinBinding.inflate(inflater, container, false)

        // Registration happens once per created view and pairs with the unregister in
        // onDestroyView.
        requestSMSPermission(requireActivity())
        val intentFilter = IntentFilter()
        intentFilter.addAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
        requireContext().registerReceiver(otpReceiver, intentFilter)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.otpEditText.requestFocus()
        lifecycleScope.launch(context = Dispatchers.Main) {
            // The keyboard is shown on the main thread 100 ms after the focus request above.
            delay(100)
            showKeyboard()
        }
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
        // Matches the registration in onCreateView; it runs before the binding is cleared.
        requireContext().unregisterReceiver(otpReceiver)
        _binding = null
    }

    private fun setupListeners() {
        binding.otpEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(code: CharSequence?, p1: Int, p2: Int, p3: Int) {
                code?.let { value ->
                    if (value.isNotEmpty() && value.length == 6) viewModel.deleteWalletCode(
                        value.toString()
                    )
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
        // Writing the received code into the field fires the watcher above, so an SMS code takes
        // the same path as a typed one. The LiveData is then reset to null, so the code is not
        // applied again when the observer re-attaches.
        otpReceiver.callback.observe(viewLifecycleOwner) { code ->
            code?.let {
                binding.otpEditText.setText(code)
                otpReceiver.callback.value = null
            }
        }
    }

    private fun showKeyboard() {
        val imm: InputMethodManager? =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Uses the nullable binding because this runs from a coroutine on the fragment's
        // lifecycle, not the view's.
        imm?.showSoftInput(_binding?.otpEditText, 0)
    }

    private fun hideKeyboard() {
        val imm: InputMethodManager? =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Возвращаем результат об успешном восстановлении pin-кода
     */
    private fun returnSuccessResult() {
        // Only a RecoverPinActivity host receives the result; with any other host nothing happens.
        if (requireActivity() is RecoverPinActivity)
            (requireActivity() as RecoverPinActivity).returnResultAndFinish(RecoverPinResult.RECOVERED)
    }

    private fun observeLiveData() {
        viewModel.deleteWalletCodeResponse.observe(viewLifecycleOwner) { deleteWalletCode ->
            deleteWalletCode?.let {
                // Cleared before finishing, so a later observer does not deliver the same success
                // again.
                viewModel.deleteWalletCodeResponse.value = null
                returnSuccessResult()
            }
        }
        viewModel.deleteWalletCodeReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            binding.otpEditText.visibility =
                if (reqStatus == ReqStatus.FINISHED) View.VISIBLE else View.GONE
            binding.otpEditText.isEnabled = reqStatus == ReqStatus.FINISHED
            binding.progressBar.visibility =
                if (reqStatus == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
        }
        viewModel.deleteWalletCodeError.observe(viewLifecycleOwner) { error ->
            error?.let { errorText ->
                viewModel.deleteWalletCodeError.value = null
                showMessageDialog(errorText, childFragmentManager)
            }
        }
    }
}
