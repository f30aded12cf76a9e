/*
 * Collects the policy holder's personal and identity-document details on the fifth step of a
 * multi-step flow and writes each checked field into a BimaViewModel shared across the navigation
 * graph. Every text listener cleans or checks its input, sets or clears the matching view model
 * field, toggles the field error and then calls enableButton, which unlocks the submit button once
 * the required fields are filled. The submit button calls createPolicy, and LiveData observers
 * then show progress or errors, or open the payment screen with values captured earlier from
 * mainBimaResponse. Saved user information fills the form once, and a citizenship code picked
 * elsewhere in the graph replaces resident and the document type.
 */
package ru.torronor.torronor.megafon.service.bima.fragment

import android.animation.ValueAnimator
import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.ConfirmDialog
import ru.torronor.torronor.megafon.databinding.FragmentBimaStep5Binding
import ru.torronor.torronor.megafon.databinding.SheetGenderBinding
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Document
import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import kotlin.text.Regex

/**
 * Its view-related state lives between onCreateView and onDestroyView, while plain fields such as
 * resident and userInformationShown persist as long as the fragment instance does, including while
 * it sits on the back stack.
 */
class BimaStep5Fragment : Fragment() {

    /**
     * lateinit, assigned in setupListeners just before updateDocument reads it; reading it earlier
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var selectDocument: Document

    /**
     * Scoped to bima_nav_graph, so the same instance is shared by every destination in that graph
     * and keeps entered values when this fragment's view is destroyed and recreated.
     */
    private val bimaViewModel: BimaViewModel by navGraphViewModels(R.id.bima_nav_graph)
    /**
     * Keeps the last shown picker so onDestroyView can dismiss it.
     */
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter below throws a
     * NullPointerException outside that window.
     */
    private var _binding: FragmentBimaStep5Binding? = null
    private var sharedPrefs: SharedPrefs? = null
    private var genderDialog: BottomSheetDialog? = null
    private var sheetGenderBinding: SheetGenderBinding? = null
    /**
     * Defaults to "TJ", which selects the national passport; any other code selects the
     * international passport.
     */
    private var resident: String = "TJ"
    /**
     * Holds the gender code that updateGender matches against, "1" for male and "0" for female
     * after a sheet click.
     */
    private var gender1: String? = null
    /**
     * These four values are copied from mainBimaResponse and passed on to the payment screen; if
     * no response has arrived they keep these defaults.
     */
    private var textPayment: String = ""
    private var offerUrl: String = ""
    private var merchantId: Int = 0
    private var hasOrzu: Boolean = false
    /**
     * Makes the saved user information fill the form only once per fragment instance, so a later
     * redelivery of the same LiveData value does not overwrite what the user typed.
     */
    private var userInformationShown: Boolean = false

    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The preferences are read by getCountryNameByCode to choose the country name language.
        sharedPrefs = SharedPrefs.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBimaStep5Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Listeners are attached before observers, so text filled in by observeLiveData passes through
     * the same checks and view model updates as typed text.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        setupBottomSheets()
        observeLiveData()
        enableButton()
    }

    /**
     * Clearing the binding releases the old views; both dialogs are dismissed so they do not
     * outlive the view, and setupBottomSheets creates a new gender sheet on the next
     * onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        genderDialog?.dismiss()
        datePickerDialog?.dismiss()
    }


    private fun setupUi() {
        binding.title.text = getString(R.string.casco_keyword)
        startProgressAnimation()
    }


    private fun setupListeners() {
        with(binding) {
            backButton.setOnClickListener {
                findNavController().popBackStack()
                bimaViewModel.clearAnimation = 1
            }

            closeButton.setOnClickListener {
                showClearDataDialog()
            }
            dateOfBirthEdit.setOnClickListener {
                showDatePicker(dateOfBirthEdit)
            }
            issueDateEdit.setOnClickListener {
                showDatePicker(issueDateEdit)
            }

            genderEdit.setOnClickListener {
                genderDialog?.show()
            }

            residentEdit.setOnClickListener {
                launchSearchCountry()
            }

            // getCountryNameByCode returns null while the country list is not loaded, which leaves
            // the field empty.
            residentEdit.setText(getCountryNameByCode(resident))
            // Writing resident here lets the resident check in enableButton pass before any
            // country is picked.
            bimaViewModel.resident = resident

            val selectDocument = if (bimaViewModel.resident == "TJ") {
                Document(getString(R.string.passport_keyword), "passport")
            } else {
                Document(getString(R.string.international_passport_keyword), "foreign_passport")
            }

            this@BimaStep5Fragment.selectDocument = selectDocument

            updateDocument()

            // The listener also fires for its own setText call; for example "Ivan1" becomes
            // "Ivan", setText fires again with "Ivan", nothing is stripped on that second pass,
            // and the loop ends. \p{Punct} covers ASCII punctuation, so a hyphen is removed too
            // and "Smith-Jones" becomes "SmithJones".
            lastNameEdit.doOnTextChanged { text, _, _, _ ->
                if (text != null && text.isNotEmpty()) {
                    // Digits and punctuation are not allowed in names
                    val newStr = text.toString()
                        .replace("[0-9\\p{Punct}]".toRegex(), "")
                    if (newStr != text.toString()) {
                        lastNameEdit.setText(newStr)
                        // setText moves the cursor to the start, so it is put back at the end of
                        // the cleaned text.
                        lastNameEdit.setSelection(newStr.length)
                    }
                    bimaViewModel.lastName = newStr
                    lastNameLayout.isErrorEnabled = false
                    enableButton()
                } else {
                    // An empty field clears lastName in the view model, which makes enableButton
                    // disable the submit button.
                    lastNameLayout.isErrorEnabled = true
                    bimaViewModel.lastName = null
                    lastNameLayout.error = getString(R.string.obligatory_field_keyword)
                    enableButton()
                }
            }

            firstNameEdit.doOnTextChanged { text, _, _, _ ->
                if (text != null && text.isNotEmpty()) {
                    val newStr = text.toString()
                        .replace("[0-9\\p{Punct}]".toRegex(), "")
                    if (newStr != text.toString()) {
                        firstNameEdit.setText(newStr)
                        firstNameEdit.setSelection(newStr.length)
                    }
                    bimaViewModel.firstName = newStr
                    firstNameLayout.isErrorEnabled = false
                    enableButton()
                } else {
                    firstNameLayout.isErrorEnabled = true
                    bimaViewModel.firstName = null
                    firstNameLayout.error = getString(R.string.obligatory_field_keyword)
                    enableButton()
                }
            }

            // The patronymic is optional: it gets the same cleaning but shows no error, and
            // enableButton does not check it.
            patronymicEdit.doOnTextChanged { text, _, _, _ ->
                if (text != null && text.isNotEmpty()) {
                    val newStr = text.toString()
                        .replace("[0-9\\p{Punct}]".toRegex(), "")
                    if (newStr != text.toString()) {
                        patronymicEdit.setText(newStr)
                        patronymicEdit.setSelection(newStr.length)
                    }
                    bimaViewModel.patronymic = newStr
                } else {
                    bimaViewModel.patronymic = null
                }
            }

            // The text is stored as it stands; the date picker writes dd.MM.yyyy, but text set by
            // the prefill observer is stored unchanged.
            dateOfBirthEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    if (text != null && text.isNotEmpty()) {
                        bimaViewModel.birthDate = text.toString()
                        dateOfBirthLayout.isErrorEnabled = false
                        enableButton()

                    } else {
                        dateOfBirthLayout.isErrorEnabled = true
                        bimaViewModel.birthDate = null
                        dateOfBirthLayout.error = getString(R.string.obligatory_field_keyword)
                        enableButton()

                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })

            // Only the error state is handled here; the view model gender value is set by the
            // sheet clicks and by updateGender.
            genderEdit.doOnTextChanged { text, _, _, _ ->
                if (text != null && text.isNotEmpty()) {
                    genderLayout.isErrorEnabled = false
                    enableButton()

                } else {
                    genderLayout.isErrorEnabled = true
                    genderLayout.error = getString(R.string.obligatory_field_keyword)
                    enableButton()

                }
            }

            // The TIN is stored as entered, without any format check.
            tinEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    if (text != null && text.isNotEmpty()) {
                        bimaViewModel.tin = text.toString()
                        tinLayout.isErrorEnabled = false
                        enableButton()

                    } else {
                        tinLayout.isErrorEnabled = true
                        bimaViewModel.tin = null
                        tinLayout.error = getString(R.string.obligatory_field_keyword)
                        enableButton()

                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })

            // The place of issue only needs to be non-empty.
            placeIssueEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    if (text != null && text.isNotEmpty()) {
                        bimaViewModel.placeIssue = text.toString()
                        placeIssueLayout.isErrorEnabled = false
                        enableButton()

                    } else {
                        placeIssueLayout.isErrorEnabled = true
                        bimaViewModel.placeIssue = null
                        placeIssueLayout.error = getString(R.string.obligatory_field_keyword)
                        enableButton()

                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })

            // The issue date is written by the date picker, which also fires this listener.
            issueDateEdit.doOnTextChanged { text, _, _, _ ->
                if (text != null && text.isNotEmpty()) {
                    issueDateLayout.isErrorEnabled = false
                    bimaViewModel.issueDate = text.toString()
                    enableButton()

                } else {
                    issueDateLayout.isErrorEnabled = true
                    bimaViewModel.issueDate = null
                    issueDateLayout.error = getString(R.string.obligatory_field_keyword)
                    enableButton()

                }
            }

            // The text must be one uppercase Latin letter followed by 8 to 12 digits, with nothing
            // else.
            seriesEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // One series letter followed by the document number
                    val regex = Regex("^[A-Z]{1}\\d{8,12}")
                    // matches tests the whole text, so "A12345678" gives series "A" and number
                    // "12345678", while "a12345678" or "A1234567" clears both fields and shows the
                    // obligatory-field error.
                    if (text != null && text.isNotEmpty() && regex.matches(text)) {
                        val series = text.toString().substring(0, 1)
                        bimaViewModel.series = series

                        // Everything after the first letter becomes the number, so "B123456789012"
                        // gives number "123456789012".
                        val number = text.toString().substring(1, text.length)
                        bimaViewModel.number = number
                        seriesLayout.isErrorEnabled = false
                        enableButton()

                    } else {
                        seriesLayout.isErrorEnabled = true
                        bimaViewModel.series = null
                        bimaViewModel.number = null
                        seriesLayout.error = getString(R.string.obligatory_field_keyword)
                        enableButton()

                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })

            // The result comes back asynchronously through the createPolicy observers in
            // observeLiveData.
            button.setOnClickListener {
                bimaViewModel.createPolicy()
            }

        }
    }


    /**
     * Inside apply, the local binding is the sheet's own binding and shadows the fragment's
     * binding property. Each click sets both gender1 and the view model, then updateGender
     * refreshes the field text and the check marks.
     */
    private fun setupBottomSheets() {
        genderDialog = BottomSheetDialog(requireContext()).apply {
            val binding = SheetGenderBinding.inflate(LayoutInflater.from(requireContext()))
            this.setContentView(binding.root)
            binding.apply {
                linearM.setOnClickListener {
                    gender1 = "1"
                    bimaViewModel.gender = "1"
                    updateGender()
                    dismiss()
                }
                linearF.setOnClickListener {
                    gender1 = "0"
                    bimaViewModel.gender = "0"
                    updateGender()
                    dismiss()
                }
            }
            sheetGenderBinding = binding
        }
    }


    /**
     * The picker opens on today's date for both date fields.
     */
    private fun showDatePicker(view: EditText) {
        hideKeyboard()
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)


        // Calendar months start at zero, so year 1990, month 0 and day 5 are formatted as
        // "05.01.1990". The setText call fires the field's own text listener, which stores the
        // date in the view model.
        val datePicker = DatePickerDialog.OnDateSetListener { _: DatePicker?, year1: Int, month1: Int, dayOfMonth: Int ->
            calendar[Calendar.YEAR] = year1
            calendar[Calendar.MONTH] = month1
            calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            val myFormat = "dd.MM.yyyy"
            val sdf = SimpleDateFormat(myFormat, Locale.US)
            view.setText(sdf.format(calendar.time))
            enableButton()
        }

        datePickerDialog = DatePickerDialog(requireContext(), datePicker, year, month, day)
        // Dates after the current moment cannot be picked, for both the birth date and the issue
        // date.
        datePickerDialog?.datePicker?.maxDate = System.currentTimeMillis()
        datePickerDialog?.show()
    }

    /**
     * Called before the date picker opens so the keyboard does not stay on screen under the
     * dialog. requireView throws if there is no view, but it is only reached from click listeners
     * on that view.
     */
    private fun hideKeyboard() {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    /**
     * Fills the step progress bar from 0 to 100 over 300 ms. _binding is accessed with safe calls
     * because animator updates can still arrive after onDestroyView.
     */
    private fun startProgressAnimation() {
        _binding?.progressStep5?.progress = 0
        val animator = ValueAnimator.ofInt(0, 100)
        animator.duration = 300 // продолжительность анимации в миллисекундах
        animator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            _binding?.progressStep5?.progress = progress
        }
        animator.start()
    }


    /**
     * A FragmentManager keeps one listener per request key, so opening the dialog again replaces
     * the earlier listener instead of adding a second one.
     */
    private fun showClearDataDialog() {
        val confirmMessage = getString(R.string.fill_everything_out_again_keyword)

        val dialog = ConfirmDialog.newInstance(
            confirmMessage,
            getString(R.string.data_will_not_be_saved_keyword),
            getString(R.string.fine_keyword),
            getString(R.string.cancel_keyword)
        )

        val fragmentManager = childFragmentManager
        fragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            this
        ) { requestKey, bundle ->
            if (requestKey == "confirm_dialog_target") {
                // On "OK", the seven LiveData values listed below are posted as null in the shared
                // model, and the back stack is popped to bimaFragment, which stays on the stack.
                // The result is cleared in both branches so a stored answer is not delivered
                // again.
                val answer = bundle.getString("answer_key")
                when (answer) {
                    "OK" -> {
                        bimaViewModel.programCode.postValue(null)
                        bimaViewModel.promoCode.postValue(null)
                        bimaViewModel.gosNumber.postValue(null)
                        bimaViewModel.markCar.postValue(null)
                        bimaViewModel.modelCar.postValue(null)
                        bimaViewModel.syncId.postValue(null)
                        bimaViewModel.yearCar.postValue(null)
                        findNavController().popBackStack(R.id.bimaFragment, false)
                        fragmentManager.clearFragmentResult("confirm_dialog_target")
                    }
                    "CANCEL" -> {
                        fragmentManager.clearFragmentResult("confirm_dialog_target")
                    }
                }
            }
        }

        dialog.show(fragmentManager, "dialog")
    }


    /**
     * Accepts "0", "F" and the Cyrillic "Ж" as female, and "1", "M" and the Cyrillic "М" as male.
     * For example, "F" sets the view model to "0" but leaves gender1 as "F". Any other value,
     * including null, falls through to male and sets gender1 to "1".
     */
    private fun updateGender() {
        when (gender1) {
            "0", "F", "Ж" -> {
                bimaViewModel.gender = "0"
                binding.genderEdit.setText(getString(R.string.female_keyword))
                // sheetGenderBinding may still be null, so the check marks are only toggled when
                // the sheet exists.
                with(sheetGenderBinding) {
                    this?.mChecked?.visibility = View.GONE
                    this?.fChecked?.visibility = View.VISIBLE
                }
                enableButton()
            }

            "1", "M", "М" -> {
                binding.genderEdit.setText(getString(R.string.male_keyword))
                bimaViewModel.gender = "1"
                with(sheetGenderBinding) {
                    this?.mChecked?.visibility = View.VISIBLE
                    this?.fChecked?.visibility = View.GONE
                }
                enableButton()
            }

            else -> {
                gender1 = "1"
                bimaViewModel.gender = "1"
                with(sheetGenderBinding) {
                    this?.mChecked?.visibility = View.VISIBLE
                    this?.fChecked?.visibility = View.GONE
                }
                binding.genderEdit.setText(getString(R.string.male_keyword))
                enableButton()
            }
        }
    }

    /**
     * A document counts as a match only when both its localized name and its type agree. A
     * passport match returns early; any other combination clears the field text and leaves
     * bimaViewModel.type as it was.
     */
    private fun updateDocument() {
        if (selectDocument.name == getString(R.string.passport_keyword) && selectDocument.type == "passport") {
            binding.documentTypeEdit.setText(getString(R.string.passport_keyword))
            bimaViewModel.type = "passport"
            enableButton()
            return
        }
        if (selectDocument.name == getString(R.string.international_passport_keyword)) {
            if (selectDocument.type == "foreign_passport") {
                binding.documentTypeEdit.setText(getString(R.string.international_passport_keyword))
                bimaViewModel.type = "foreign_passport"

            } else {
                binding.documentTypeEdit.setText("")
            }

        } else {
            binding.documentTypeEdit.setText("")
        }
        enableButton()
    }

    /**
     * Returns null when the country list is not loaded or has no matching code. Codes are trimmed
     * on both sides, so "TJ " matches "TJ". An unknown or missing language falls back to the
     * Russian name and writes "ru" back to the preferences.
     */
    private fun getCountryNameByCode(code: String): String? {
        val countries = bimaViewModel.getCountries.value ?: return null

        val country = countries.find { it.code.trim() == code.trim() } ?: return null
        val language = sharedPrefs?.currentLanguage
        return when (language) {
            "en" -> country.nameEn
            "tg" -> country.nameTj
            "ru" -> country.nameRu
            else -> {
                sharedPrefs?.currentLanguage = "ru"
                country.nameRu
            }
        }
    }


    /**
     * The button is enabled only when all eleven checked fields are non-null and non-empty; the
     * patronymic is left out. binding is used without a null check, so this is only called while
     * the view exists.
     */
    private fun enableButton() {
        binding.button.isEnabled = !(bimaViewModel.type.isNullOrEmpty() ||
                bimaViewModel.series.isNullOrEmpty() ||
                bimaViewModel.number.isNullOrEmpty() ||
                bimaViewModel.issueDate.isNullOrEmpty() ||
                bimaViewModel.placeIssue.isNullOrEmpty() ||
                bimaViewModel.tin.isNullOrEmpty() ||
                bimaViewModel.lastName.isNullOrEmpty() ||
                bimaViewModel.firstName.isNullOrEmpty() ||
                bimaViewModel.birthDate.isNullOrEmpty() ||
                bimaViewModel.gender.isNullOrEmpty() ||
                bimaViewModel.resident.isNullOrEmpty())
    }

    private fun launchSearchCountry() {
        // The destination check stops a fast double tap from firing the action a second time from
        // the search screen, where that action does not exist and navigate would throw.
        if (findNavController().currentDestination?.id == R.id.bimaStep5Fragment) {
            findNavController().navigate(BimaStep5FragmentDirections.actionBimaStep5FragmentToSearchCountryFragment())
        }
    }


    /**
     * The amount is passed as 0 if the view model has no amount value.
     */
    private fun launchPaymentBimaFragment(sessionId: String, policyNumber: String?, receiptId: String?) {
        findNavController().navigate(
            BimaStep5FragmentDirections.actionBimaStep5FragmentToPaymentBimaFragment(
                bimaViewModel.amount.value ?: 0,
                sessionId,
                policyNumber,
                receiptId,
                merchantId,
                hasOrzu,
                textPayment,
                offerUrl
            )
        )
    }


    private fun observeLiveData() {
        // If programCode is "ICI_P1" the period payment text is used, otherwise the car image
        // upload text. toString on a null field yields the string "null".
        bimaViewModel.mainBimaResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                merchantId = it.merchantId ?: 0
                hasOrzu = it.hasOrzu ?: false
                textPayment = if (bimaViewModel.programCode.value == "ICI_P1") {
                    it.periodPaymentText.toString()
                } else {
                    it.uploadImageCarInformation.toString()
                }
                offerUrl = it.offerUrl.toString()
            }

        }

        // Each setText call fires the listeners from setupListeners, which check and store the
        // values. A male code sets "1", any other non-null gender sets "0", and a null gender
        // leaves the gender unset.
        bimaViewModel.getUserInformationResponse.observe(viewLifecycleOwner) {
            if (it != null && !userInformationShown) {
                userInformationShown = true
                binding.lastNameEdit.setText(it.person?.surname)
                binding.firstNameEdit.setText(it.person?.name)
                binding.patronymicEdit.setText(it.person?.patronymic)
                binding.dateOfBirthEdit.setText(it.person?.birthday)
                if (it.person?.gender != null) {
                    when (it.person?.gender) {
                        "1", "M", "М" -> {
                            gender1 = "1"
                            bimaViewModel.gender = "1"

                        }

                        else -> {
                            gender1 = "0"
                            bimaViewModel.gender = "0"
                        }
                    }
                    updateGender()
                }
                binding.tinEdit.setText(it.person?.tin)
                binding.placeIssueEdit.setText(it.passport?.place)
                binding.issueDateEdit.setText(it.passport?.date)
                // Series "A" and num 12345678 become "A12345678", which passes the series check
                // and is split back into series and number.
                binding.seriesEdit.setText((it.passport?.series?.toString() ?: "") + (it.passport?.num?.toString() ?: ""))
                enableButton()
            }

        }

        // The response is reset to null after navigating, so coming back to this screen does not
        // open the payment screen again. The later null delivery is skipped by the null check.
        bimaViewModel.createPolicyResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                launchPaymentBimaFragment(it.sessionD ?: "", null, null)
                bimaViewModel.createPolicyResponse.postValue(null)
            }
        }

        // Cleared the same way so the message is not shown again when the view is recreated.
        bimaViewModel.createPolicyErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                bimaViewModel.createPolicyErrorMessage.postValue(null)
            }
        }

        // The button and the progress bar swap places during the request; any other status changes
        // nothing.
        bimaViewModel.createPolicyReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.button.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }
                ReqStatus.FINISHED -> {
                    binding.button.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
                else -> {
                }
            }
        }

        // LiveData sends its current value to a new observer, so a previously chosen citizenship
        // replaces the "TJ" default set in setupListeners each time the view is recreated. The
        // document type is then chosen the same way as in setupListeners.
        bimaViewModel.selectCitizenship.observe(viewLifecycleOwner) {
            if (it != null) {
                resident = it
                binding.residentEdit.setText(getCountryNameByCode(it))
                bimaViewModel.resident = it

                val selectDocument = if (bimaViewModel.resident == "TJ") {
                    Document(getString(R.string.passport_keyword), "passport")
                } else {
                    Document(getString(R.string.international_passport_keyword), "foreign_passport")
                }

                this.selectDocument = selectDocument

                updateDocument()
                enableButton()

            }
        }

    }

    override fun onResume() {
        super.onResume()
        // The bar colors follow this screen only while it is resumed and are set back to
        // transparent in onPause.
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.toolbarBackgroundColor)
        activity?.window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.statusBarColor = Color.TRANSPARENT
        activity?.window?.navigationBarColor = Color.TRANSPARENT
    }

}
