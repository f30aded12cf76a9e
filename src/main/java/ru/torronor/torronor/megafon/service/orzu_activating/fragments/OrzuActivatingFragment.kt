/*
 * Collects three identity values on one screen (an ID number, a passport number and a date of
 * birth) and requests an OTP for activation once all three are filled. Each field's text watcher
 * validates its input, then stores the accepted value both in a fragment field and in the
 * nav-graph-scoped ViewModel. Only the fragment fields decide whether the button is enabled. The
 * ViewModel's LiveData then drive the screen: the progress state, a one-shot error dialog and, on
 * a non-null response, navigation to the OTP screen.
 */
package ru.torronor.torronor.megafon.service.orzu_activating.fragments

import android.app.Activity
import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentActivatingOrzuBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.orzu_activating.viewModels.OrzuActivatingViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.ui.BaseWalletFragment

/**
 * The lambda builds a direction to the main PIN fragment with PinType.CHECK_PIN and true, and
 * hands it to the base class, which decides when it is used.
 */
class OrzuActivatingFragment : BaseWalletFragment<FragmentActivatingOrzuBinding>({
    OrzuActivatingFragmentDirections.actionGlobalMainPinFragment(PinType.CHECK_PIN, true)
}) {
    // These three fields are null until their input passes validation, and isEnableButton reads
    // only them, not the ViewModel.
    var innID: String? = null
    var passportNumber: String? = null
    var birthDATE: String? = null
    private var datePicker: DatePickerDialog? = null
    // Scoped to orzu_activating_nav_graph, so the ViewModel and its last LiveData values last as
    // long as that graph stays on the back stack, not just as long as this view.
    private val activateOrzuViewModel: OrzuActivatingViewModel by navGraphViewModels(R.id.orzu_activating_nav_graph)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentActivatingOrzuBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps a dialog opened from this view from outliving it; the reference is
        // cleared so the next click builds a new one.
        datePicker?.dismiss()
        datePicker = null
    }



    private fun setupUi() {
        with(binding) {
            includedToolbar.title.text =
                (getString(R.string.activate_orzu_keyword))

            // The shadow colour setters exist only from API 28; on older devices elevation is set
            // to zero, so no default shadow is drawn. The colour is a partly transparent black in
            // ARGB form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                cardView.cardElevation = 20f
                cardView.setOutlineSpotShadowColor(Color.parseColor("#4D000000"))
                cardView.setOutlineAmbientShadowColor(Color.parseColor("#4D000000"))
            } else {
                cardView.cardElevation = 0f
            }
        }
    }

    private fun setupListeners() {
        with(binding) {
            includedToolbar.backButton.setOnClickListener {
                findNavController().popBackStack()
            }
            button.setOnClickListener {
                // Nothing is sent directly from here; the ViewModel already holds the values
                // posted by the watchers.
                activateOrzuViewModel.getOtpOrzu(false)
            }

            passportId.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // passportNumber follows the text being typed; the length error is shown only
                // when this field loses focus.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val passportIdString = passportId.text.toString().trim()
                    // For example, "12345" gives null and keeps the button disabled, while "
                    // 123456 " is trimmed and becomes "A123456".
                    passportNumber = if (passportIdString.length < 6) null else "A$passportIdString"
                    activateOrzuViewModel.passportNumber.postValue(passportNumber)
                    isEnableButton()

                }
                override fun afterTextChanged(s: Editable?) {
                }
            })

            innId.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any non-empty trimmed text is accepted, with no length or digit check, so
                    // the button can turn on after a single character.
                    validateInn()
                    isEnableButton()
                }
                override fun afterTextChanged(s: Editable?) {
                }
            })

            dateOfBirth.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Setting the text from the date picker also fires this watcher, so a picked
                    // date is validated and posted without an extra call.
                    validateOfBirth()
                    isEnableButton()
                }
                override fun afterTextChanged(s: Editable?) {
                }
            })

            passportId.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val passportIdString = passportId.text.toString().trim()
                    if (passportIdString.length < 6){
                        passportIdLayout.apply {
                            isErrorEnabled = true
                            error = getString(R.string.length_passport_id)
                        }
                        // Both the fragment field and the ViewModel are cleared, so a short number
                        // entered earlier cannot stay in either one.
                        activateOrzuViewModel.passportNumber.postValue(null)
                        passportNumber = null
                    } else {
                        passportIdLayout.isErrorEnabled = false
                        // the passport number is kept with an "A" prefix
                        activateOrzuViewModel.passportNumber.postValue("A$passportIdString")
                        passportNumber = "A$passportIdString"
                    }
                    isEnableButton()

                }
            }
            dateOfBirth.setOnClickListener {
                hideKeyBoard()
                // The picker opens on today's date. Calendar.MONTH is zero-based and
                // DatePickerDialog uses the same numbering, so the month passes through unchanged.
                val myCalendar = Calendar.getInstance()
                val year = myCalendar.get(Calendar.YEAR)
                val month = myCalendar.get(Calendar.MONTH)
                val day = myCalendar.get(Calendar.DAY_OF_MONTH)

                datePicker = DatePickerDialog(
                    requireContext(),
                    { _, year, monthOfYear, dayOfMonth ->
                        myCalendar.set(Calendar.YEAR, year)
                        myCalendar.set(Calendar.MONTH, monthOfYear)
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                        // With this pattern, a pick of the 5th of March 2001 becomes "05.03.2001".
                        // Locale.US keeps the digits Western regardless of the device locale.
                        val myFormat = "dd.MM.yyyy"
                        val sdf = SimpleDateFormat(myFormat, Locale.US)
                        dateOfBirth.setText(sdf.format(myCalendar.time))
                    },
                    year,
                    month,
                    day
                )
                datePicker?.show()
            }
        }
    }

    private fun isEnableButton() {
        with(binding) {
            // The button is enabled only when all three fields are non-null and non-empty; any one
            // missing disables it.
            button.isEnabled =
                !(innID.isNullOrEmpty() || passportNumber.isNullOrEmpty() || birthDATE.isNullOrEmpty())
        }

    }


    private fun validateInn() {
        // The trimmed text is what gets posted, so leading or trailing spaces never reach the
        // ViewModel.
        val innIdString = binding.innId.text.toString().trim()
        if (innIdString.isNotEmpty()) {
            binding.innIdLayout.isErrorEnabled = false
            activateOrzuViewModel.inn.postValue(innIdString)
            innID = innIdString
        } else {
            binding.innIdLayout.apply {
                isErrorEnabled = true
                error = getString(R.string.fill_the_value_keyword)
            }
            activateOrzuViewModel.inn.postValue(null)
            innID = null
        }
    }

    private fun hideKeyBoard() {
        // Any view in the window works for the token; dateOfBirth is the field that was just
        // clicked.
        val view = binding.dateOfBirth
        val imm = requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }


    private fun validateOfBirth() {
        val birthOfDateString = binding.dateOfBirth.text.toString().trim()
        if (birthOfDateString.isNotEmpty()) {
            binding.dateOfBirthLayout.isErrorEnabled = false
            // postValue applies the value on the main thread later, while birthDATE changes at
            // once, so the button state can update before the ViewModel sees the value.
            activateOrzuViewModel.birthDate.postValue(birthOfDateString)
            birthDATE = birthOfDateString
        } else {
            binding.dateOfBirthLayout.apply {
                isErrorEnabled = true
                error = getString(R.string.fill_the_value_keyword)
            }
            activateOrzuViewModel.birthDate.postValue(null)
            birthDATE = null
        }
    }



    private fun launchOtpFragment() {
        findNavController().currentDestination?.let { currentDestination ->
            if (currentDestination.id == R.id.orzuActivatingFragment) {
                val action =
                    OrzuActivatingFragmentDirections.actionOrzuActivatingFragmentToOrzuActivatingOtpFragment()
                val navOptions = NavOptions
                    .Builder()
                    .setPopUpTo(R.id.noOrzuFragment, false)
                    .build()
                findNavController().navigate(action, navOptions)
            }
        }
    }

    private fun observeLiveData() {
        with(activateOrzuViewModel) {
            getOtpOrzuResponse.observe(viewLifecycleOwner) { response ->
                if (response != null) {
                    launchOtpFragment()
                }
            }

            getOtpOrzuReqStatus.observe(viewLifecycleOwner) { status ->
                when (status) {
                    // While the request runs, the button is hidden, so it cannot be pressed twice.
                    // Statuses other than IN_PROCESS and FINISHED leave the views as they are.
                    ReqStatus.IN_PROCESS -> {
                        with(binding) {
                            progressBar.visibility = View.VISIBLE
                            button.visibility = View.GONE
                        }

                    }
                    ReqStatus.FINISHED -> {
                        with(binding) {
                            progressBar.visibility = View.GONE
                            button.visibility = View.VISIBLE
                        }

                    }
                    else -> {}
                }


            }

            getOtpOrzuErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
                errorMessage?.let { message ->
                    getOtpOrzuErrorMessage.value = null
                    showMessageDialog(message, childFragmentManager)
                }
            }

        }
    }

}
