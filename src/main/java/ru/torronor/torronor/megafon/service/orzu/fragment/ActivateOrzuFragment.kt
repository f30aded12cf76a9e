/*
 * Collects a passport number, an innId value and a birth date, keeps each accepted value both in a
 * fragment field and in the activity-scoped ActivateOrzuViewModel, and enables the submit button
 * only when all three fields hold a value. Pressing the button asks the view model for an OTP.
 * Three observers then react: the response navigates to the OTP screen, the request status swaps
 * the button for a progress bar, and an error message shows a dialog once. onStart and onStop
 * record when the wallet was last used in the shared WalletViewModel and send the user to PIN
 * entry when that session has lapsed.
 */
package ru.torronor.torronor.megafon.service.orzu.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentActivateOrzuBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.orzu.viewmodel.ActivateOrzuViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class ActivateOrzuFragment : Fragment() {

    private var _binding: FragmentActivateOrzuBinding? = null

    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; it throws
     * outside that window because onDestroyView sets _binding to null.
     */
    private val binding get() = _binding!!

    private var datePicker: DatePickerDialog? = null

    private lateinit var activateOrzuViewModel: ActivateOrzuViewModel

    private lateinit var walletViewModel: WalletViewModel

    /**
     * Last accepted innId text, or null. isEnableButton reads these three fields, not the text
     * views.
     */
    var innID: String? = null

    var birthDATE: String? = null

    /**
     * Stored with an "A" prefix: leaving the field with 123456 typed stores "A123456". It stays
     * null until focus leaves with at least six characters.
     */
    var passportNumber: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to the activity, so values posted here are shared with any
        // fragment of the same activity and outlive this view.
        activateOrzuViewModel =
            ViewModelProvider(requireActivity())[ActivateOrzuViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentActivateOrzuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // -1 means no use time is recorded yet, so the first start only stamps the current time.
        // Otherwise, a gap that isTimeInInterval rejects marks the wallet as logged out.
        if (walletViewModel.lastUsedTimeWallet == -1L) walletViewModel.lastUsedTimeWallet =
            DateTimeUtils.getCurrentDate()
        else if (!DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate()
            )
        ) walletViewModel.isCurrentWalletLoggedIn = false

        // This also runs after the first-start branch, so a flag that was already false still
        // forces the PIN check.
        if (!walletViewModel.isCurrentWalletLoggedIn) launchMainPinFragment()
    }


    override fun onStop() {
        super.onStop()
        // Stamps the moment the screen was left so the next onStart can measure the absence.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so the dialog does not stay open after the view it writes into is gone.
        datePicker?.dismiss()
        datePicker = null
        _binding = null
    }

    private fun setupUi() {
        binding.includedToolbar.title.text = getString(R.string.activate_orzu_keyword)
        // Shadow colours can only be set from API 28 onwards; older devices get no elevation at
        // all.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            binding.cardView.cardElevation = 20F
            binding.cardView.outlineAmbientShadowColor = Color.parseColor("#4D000000")
            binding.cardView.outlineSpotShadowColor = Color.parseColor("#4D000000")
        } else binding.cardView.cardElevation = 0F
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.button.setOnClickListener {
            // Only a flag is passed. The form values reach the view model through the postValue
            // calls made while the fields are edited.
            activateOrzuViewModel.getOtpOrzu(false)
        }

        binding.passportId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit that makes the text differ from the stored prefixed value drops it. For
                // example, with "A123456" stored, typing a 7 gives "A1234567", so the value is
                // cleared and the button is disabled until focus leaves and the length check runs
                // again.
                if (passportNumber != "A${s.toString().trim()}") {
                    activateOrzuViewModel.passportNumber.postValue(null)
                    passportNumber = null
                }
                isEnableButton()
            }


            override fun afterTextChanged(s: Editable?) {}
        })

        binding.innId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateInn()
                isEnableButton()
            }


            override fun afterTextChanged(s: Editable?) {}
        })

        binding.dateOfBirth.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateOfBirth()
                isEnableButton()
            }


            override fun afterTextChanged(s: Editable?) {}
        })

        binding.passportId.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val passportId = binding.passportId.text.toString().trim()
                // Only a minimum length is checked; longer text and any characters are accepted.
                if (passportId.length < 6) {
                    binding.passportIdLayout.isErrorEnabled = true
                    binding.passportIdLayout.error = getString(R.string.length_passport_id)
                    activateOrzuViewModel.passportNumber.postValue(null)
                    passportNumber = null
                } else {
                    binding.passportIdLayout.isErrorEnabled = false
                    // postValue reaches observers later on the main thread, while the field is set
                    // at once. That is why isEnableButton, which reads the field, sees the new
                    // value straight away.
                    activateOrzuViewModel.passportNumber.postValue("A$passportId")
                    passportNumber = "A$passportId"
                }
                isEnableButton()
            }
        }

        binding.dateOfBirth.setOnClickListener {
            // The picked date is written into the binding that was active when the picker opened
            val currentBinding = binding
            hideKeyBoard()
            // The picker opens on today's date, and its callback writes into this same calendar
            // instance.
            val calendar: Calendar = Calendar.getInstance()
            val year: Int = calendar.get(Calendar.YEAR)
            val month: Int = calendar.get(Calendar.MONTH)
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)

            val datePickerDialog: DatePickerDialog = DatePickerDialog(
                requireContext(),
                { _, year, monthOfYear, dayOfMonth ->
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.MONTH, monthOfYear)
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                    // monthOfYear is zero-based, so picking year 1990, month 2, day 5 yields
                    // "05.03.1990". Setting the text fires the dateOfBirth watcher, which
                    // validates and posts the value.
                    val sem: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
                    currentBinding.dateOfBirth.setText(sem.format(calendar.time))
                }, year, month, day
            )
            datePickerDialog.show()
            // Kept only so that onDestroyView can dismiss the dialog.
            datePicker = datePickerDialog
        }
    }

    private fun isEnableButton() {
        // Checks presence only; the values themselves were already judged by the validators and
        // the focus listener.
        binding.button.isEnabled =
            innID != null && passportNumber != null && birthDATE != null
    }

    /**
     * Runs on every keystroke. Any non-blank trimmed text is accepted, and text made only of
     * spaces counts as empty and shows the error.
     */
    private fun validateInn() {
        val ti = binding.innId.text.toString().trim()
        if (ti.isNotEmpty()) {
            binding.innIdLayout.isErrorEnabled = false
            activateOrzuViewModel.inn.postValue(ti)
            innID = ti
        } else {
            binding.innIdLayout.isErrorEnabled = true
            binding.innIdLayout.error = getString(R.string.fill_the_value_keyword)
            activateOrzuViewModel.inn.postValue(null)
            innID = null
        }

    }

    /**
     * Follows the same rule as validateInn: non-blank trimmed text is accepted and posted, and
     * empty text shows an error and clears the value.
     */
    private fun validateOfBirth() {
        val birthDate = binding.dateOfBirth.text.toString().trim()
        if (birthDate.isNotEmpty()) {
            binding.dateOfBirthLayout.isErrorEnabled = false
            activateOrzuViewModel.birthDate.postValue(birthDate)
            birthDATE = birthDate
        } else {
            binding.dateOfBirthLayout.isErrorEnabled = true
            binding.dateOfBirthLayout.error = getString(R.string.fill_the_value_keyword)
            activateOrzuViewModel.birthDate.postValue(null)
            birthDATE = null
        }
    }

    private fun launchOtpFragment() {
        // Navigates only while this fragment is still the current destination. The Navigation
        // component throws when an action is not defined on the current destination, which could
        // happen if the response arrives again after leaving.
        val fragmentId = findNavController().currentDestination?.id
        if (fragmentId == R.id.activateOrzuFragment) findNavController().navigate(
            ActivateOrzuFragmentDirections.actionActivateOrzuFragmentToOtpOrzuFragment()
        )
    }

    private fun launchMainPinFragment() {
        findNavController().navigate(
            ActivateOrzuFragmentDirections.actionActivateOrzuFragmentToMainPinFragment(
                PinType.CHECK_PIN, true
            )
        )
    }

    private fun observeLiveData() {
        activateOrzuViewModel.getOtpOrzuResponse.observe(
            viewLifecycleOwner
        ) {
            // A null response is ignored, so clearing or resetting it never triggers navigation.
            if (it != null) {
                launchOtpFragment()
            }
        }

        activateOrzuViewModel.getOtpOrzuReqStatus.observe(
            viewLifecycleOwner
        ) {
            // Any other status leaves the visibility of the button and progress bar unchanged.
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.button.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                    binding.button.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
        activateOrzuViewModel.getOtpOrzuErrorMessage.observe(
            viewLifecycleOwner
        ) {
            it?.let {
                // The message is cleared before the dialog is shown, so re-observing the LiveData,
                // for example when the view is recreated, does not show the same dialog again.
                // Assigning value is synchronous on the main thread.
                activateOrzuViewModel.getOtpOrzuErrorMessage.value = null
                showMessageDialog(
                    it, childFragmentManager
                )
            }
        }

    }

    /**
     * Hides the soft keyboard before the date picker opens, using the window token of the
     * dateOfBirth view.
     */
    private fun hideKeyBoard() {
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
            binding.dateOfBirth.windowToken, 0
        )
    }

}
