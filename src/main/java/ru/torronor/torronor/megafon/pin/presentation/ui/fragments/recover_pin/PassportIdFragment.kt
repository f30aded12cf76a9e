/*
 * Collects a passport identifier during PIN recovery and opens the SMS code screen once the view
 * model returns a validation response. Each edit is trimmed and written to the view model's
 * passportId, whose observer enables the continue button only while isPassportIdCorrect holds. The
 * button starts validatePassportId, and the request status swaps the button for a progress bar.
 * The one-shot response and error values are reset to null before they are acted on. The binding
 * exists only between onCreateView and onDestroyView.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments.recover_pin

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentPassportIdBinding
import ru.torronor.torronor.megafon.pin.presentation.viewmodels.recover_pin.PassportIdViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class PassportIdFragment : Fragment() {

    private var _binding: FragmentPassportIdBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding, so only
     * view-lifetime code may use it.
     */
    private val binding: FragmentPassportIdBinding
        get() = _binding!!

    private lateinit var viewModel: PassportIdViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelFactory = PassportIdViewModel.PassportIdViewModelFactory(requireActivity().application)
        // Scoped to this fragment rather than its view, so typed input and request state outlive
        // view recreation.
        viewModel = ViewModelProvider(this, viewModelFactory)[PassportIdViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPassportIdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.passportId?.requestFocus()
        // Short delay so the input field is attached before the keyboard is shown
        lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            showKeyboard()
        }
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before _binding is cleared, while the view and its window token still exist.
        hideKeyboard()
        _binding = null
    }

    // region Setup
    private fun setupListeners() {
        binding.continueButton.setOnClickListener {
            viewModel.validatePassportId()
        }

        binding.passportId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun afterTextChanged(editable: Editable?) { }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                text?.let {
                    // Trimmed so surrounding spaces affect neither the correctness check nor the
                    // value the view model validates.
                    viewModel.passportId.value = it.toString().trim()
                }
            }
        })
    }

    private fun showKeyboard() {
        val keyboard = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        keyboard?.showSoftInput(_binding?.passportId, 0)
    }

    private fun hideKeyboard() {
        val keyboard = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        keyboard?.hideSoftInputFromWindow(this.view?.windowToken, 0)
    }
    // endregion

    // region Navigation
    private fun isCurrentFragment(): Boolean {
        // Guards navigation: if the controller has already left this destination, for example
        // after a repeated emission, navigating with this action would throw because it is only
        // defined from passportIdFragment.
        val currentDestination = findNavController().currentDestination
        return currentDestination != null
                && currentDestination.id == R.id.passportIdFragment
    }

    private fun launchEnterSmsCodeFragment(requestId: String) {
        if (isCurrentFragment()) {
            val action = PassportIdFragmentDirections
                .actionPassportIdFragmentToEnterSmsCodeFragment(requestId)
            findNavController().navigate(action)
        }
    }
    // endregion

    // region Observers
    private fun observeLiveData() {
        viewModel.passportId.observe(viewLifecycleOwner) {
            // Re-evaluated on every change to passportId, so the button state always follows the
            // current text.
            binding.continueButton.isEnabled = viewModel.isPassportIdCorrect()
        }

        // Validation passport ID response
        viewModel.validatePassportIdResponse.observe(viewLifecycleOwner) {
            // The value is cleared before navigating, so a recreated view re-observing this
            // LiveData gets null and does not open the SMS screen a second time.
            it?.let { response ->
                viewModel.validatePassportIdResponse.value = null
                launchEnterSmsCodeFragment(response.requestId)
            }
        }
        viewModel.validatePassportIdReqStatus.observe(viewLifecycleOwner) {
            // For a status other than FINISHED or IN_PROCESS, both the button and the progress bar
            // are hidden.
            binding.continueButton.isVisible = it == ReqStatus.FINISHED
            binding.progressBar.isVisible = it == ReqStatus.IN_PROCESS
        }
        viewModel.validatePassportIdError.observe(viewLifecycleOwner) { error ->
            error?.let {
                // Cleared first, so the dialog is not shown again when the observer re-attaches
                // after view recreation.
                viewModel.validatePassportIdError.value = null
                showMessageDialog(error, childFragmentManager)
            }
        }
    }
    // endregion
}
