/*
 * Shows a form for entering or viewing one passenger of an air ticket booking. It prefills the
 * form from the navigation arguments. Each field is checked as it changes, and the field values
 * are stored only when they are valid. Every check ends in enableSaveButton, which decides whether
 * saving is allowed and sets what Save does. Gender and document type come from two bottom sheets.
 * The document choices are posted to the shared AirTicketViewModel and shown through a LiveData
 * observer. Save writes the passenger into the view model's passenger list, sends the store
 * request and goes back. onViewCreated must run setupUi before the listeners are added, and
 * disableEditing must run last so its empty click listeners win.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.PermissionOpenDialog
import ru.torronor.torronor.megafon.common.dialogs_new.createListDialog
import ru.torronor.torronor.megafon.databinding.FragmentAddPassengerBinding
import ru.torronor.torronor.megafon.databinding.SheetDocumentBinding
import ru.torronor.torronor.megafon.databinding.SheetGenderBinding
import ru.torronor.torronor.megafon.messenger.data.models.Permission
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.BookPassengersAd
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Document
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

/**
 * Holds the form state for the passenger at passenger.index. The String fields below hold only
 * values that passed their field's check and are null otherwise, so enableSaveButton can test them
 * directly.
 */
class AddPassengerFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. Reading binding outside that window
     * throws.
     */
    private var _binding: FragmentAddPassengerBinding? = null
    private val binding get() = _binding!!
    private lateinit var sharedPrefs : SharedPrefs
    /**
     * Set by setupUi when the arguments carry a document type, by a document sheet row, or by a
     * citizenship click. Reading it before any of these throws
     * UninitializedPropertyAccessException, and Save reads its type and name.
     */
    private lateinit var selectDocument : Document
    private lateinit var homeViewModel: HomeViewModel
    private var sheetGenderBinding: SheetGenderBinding? = null
    private var sheetDocumentBinding: SheetDocumentBinding? = null
    private var genderDialog: BottomSheetDialog? = null
    private var documentDialog: BottomSheetDialog? = null
    /**
     * Scoped to the air ticket navigation graph, so the passenger list, contact numbers, chosen
     * citizenship, email and document list are shared with the other screens of that graph.
     */
    private val airTicketViewModel: AirTicketViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)
    private var gender: String? = null
    var name: String? = null
    var surname: String? = null
    var middleName: String? = null
    var email: String? = null
    var phone: String? = null
    var seriesAndNumber: String? = null
    var pasType: String? = null
    /**
     * The country code sent on save. It starts as "TJ" and is replaced by the arguments or by the
     * selectCitizenship observer.
     */
    private var citizenship: String = "TJ"
    /**
     * Read from the arguments in onCreate. Only true makes disableEditing lock the form.
     */
    var noEdit: Boolean? = null


    /**
     * Launchers are registered as fields because registerForActivityResult must be called before
     * the fragment reaches CREATED. A denied permission does nothing here.
     */
    private val requestPermissionAndSelectContact =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                pickContactCallback.launch(null)
            }
        }

    /**
     * The contact's numbers are copied into the view model's selectedNumber. showSelectPhoneDialog
     * then maps the picked row position back into that same list, so the dialog array and the list
     * keep the same order.
     */
    private val pickContactCallback =
        registerForActivityResult(ActivityResultContracts.PickContact()) { uri ->
            uri?.let {
                val numbers = airTicketViewModel.getSelectedContactNumber(it)
                if (numbers.isNotEmpty()) {
                    airTicketViewModel.selectedNumber.clear()
                    airTicketViewModel.selectedNumber.addAll(numbers)
                    // With several numbers the user chooses one. With exactly one number it goes
                    // straight into the field, and the cursor moves to the end.
                    if (numbers.size > 1) {
                        showSelectPhoneDialog(airTicketViewModel.selectedNumber.toTypedArray())
                    } else {
                        binding.phoneEdit.setText(numbers[0])
                        binding.phoneEdit.setSelection(binding.phoneEdit.length())
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // HomeViewModel is scoped to the activity, so it is shared with the other screens of the
        // activity, unlike the graph-scoped airTicketViewModel.
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        sharedPrefs = SharedPrefs.getInstance(requireContext())
        val args = AddPassengerFragmentArgs.fromBundle(requireArguments())
        val passenger = args.passenger
        // pasType is copied here because the date of birth picker reads this field. The other
        // methods read the arguments again.
        noEdit = passenger.noEdit
        pasType = passenger.pasType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddPassengerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters. setupUi fills the fields before any TextWatcher exists, so the prefill fires
     * no checks. observeLiveData runs after the watchers, so its phone and email setText calls do
     * run the checks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupBottomSheets()
        setupListeners()
        observeLiveData()
        disableEditing()
    }

    /**
     * Dialogs are dismissed so they do not outlive their window. Posting null to listDocument
     * makes the observer of the next form start with every document row hidden.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        genderDialog?.dismiss()
        documentDialog?.dismiss()
        genderDialog = null
        documentDialog = null
        sheetGenderBinding = null
        sheetDocumentBinding = null
        airTicketViewModel.listDocument.postValue(null)
        _binding = null
    }

    /**
     * Copies the argument passenger into the views. It also copies the text values into their
     * fields, because the watchers that would normally do that are not attached yet. Date fields
     * stay only in the views and are read from them on save.
     */
    private fun setupUi() {
        binding.title.text = getString(R.string.add_passenger_keyword)
        val args = AddPassengerFragmentArgs.fromBundle(requireArguments())
        val passenger = args.passenger
        binding.nameEdit.setText(passenger.name ?: "")
        name = passenger.name
        binding.surnameEdit.setText(passenger.surname ?: "")
        surname = passenger.surname
        binding.middleNameEdit.setText(passenger.middleName ?: "")
        middleName = passenger.middleName
        binding.dateOfBirthEdit.setText(passenger.dateOfBirth ?: "")
        binding.validityEdit.setText(passenger.expirationDate ?: "")
        // updateGender and updateDocument run here before setupBottomSheets, so sheetGenderBinding
        // and sheetDocumentBinding are still null. Only the text field is filled, and the check
        // marks in the sheets are not set.
        passenger.gender?.let {
            gender = it
            updateGender()
        } ?: run {
            binding.genderEdit.setText("")
        }
        // getCountryNameByCode returns null if the country list has not loaded yet. setText(null)
        // then shows an empty field.
        passenger.citizenship?.let {
            citizenship = it
            binding.citizenshipEdit.setText(getCountryNameByCode(it))
        } ?: run {
            binding.citizenshipEdit.setText("")
        }
        // Maps the stored code back to a display name. "NP" always maps to the international
        // passport name, so a passenger saved with the plain passport or birth certificate option
        // (also "NP") shows the international passport. For any unknown code, the name does not
        // match that code in updateDocument, so the field ends up empty.
        passenger.documentType?.let {
            selectDocument = when (it) {
                "NP" -> Document(
                    getString(R.string.international_passport_keyword),
                    "NP"
                )
                "PS" -> Document(
                    getString(R.string.passport_rf_keyword),
                    "PS"
                )
                "SR" -> Document(
                    getString(R.string.birth_certificate_rf_keyword),
                    "SR"
                )
                "PSP" -> Document(
                    getString(R.string.international_passport_rf_keyword),
                    "PSP"
                )
                else -> Document(
                    getString(R.string.international_passport_keyword),
                    it
                )
            }
            updateDocument()
        } ?: run {
            binding.documentTypeEdit.setText("")
        }
        binding.seriesAndNumberEdit.setText(passenger.documentNumber ?: "")
        seriesAndNumber = passenger.documentNumber
        binding.emailEdit.setText(passenger.email ?: "")
        email = passenger.email
        // Picks the age category text: "adt", "chd", "ins" and "inf" have their own strings. Null
        // or any other value uses the "adt" text.
        passenger.pasType?.let {
            when (it) {
                "adt" ->  binding.description.text =
                    getString(R.string.pas_type_adt)
                "chd" ->  binding.description.text =
                    getString(R.string.pas_type_chd)
                "ins" -> binding.description.text =
                    getString(R.string.pas_type_ins)
                "inf" -> binding.description.text =
                    getString(R.string.pas_type_inf)
                else ->  binding.description.text =
                    getString(R.string.pas_type_adt)
            }
        } ?: run {
            binding.description.text = getString(R.string.pas_type_adt)
        }
        // The contact block (email and phone) appears only for the first adult. enableSaveButton
        // requires email and phone for that same passenger.
        binding.contactsContainer.visibility =
            if (passenger.pasType == "adt"
                && passenger.index == 0) View.VISIBLE
            else View.GONE
        // Runs once with the prefilled values so the button state is right before the user types
        // anything.
        enableSaveButton()
    }

    private fun hideKeyboard() {
        // Any view attached to the window would do for the token. dateOfBirthEdit is used for both
        // date pickers.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.dateOfBirthEdit.windowToken, 0)
    }

    /**
     * Looks up a code in the loaded country list, ignoring surrounding spaces on both sides, so "
     * RU" matches "RU". It returns the name in the saved app language: "ru" gives nameRu, "en"
     * gives nameEn and "tg" gives nameTj. Any other stored language is reset to "ru" in
     * SharedPrefs as a side effect, and the Russian name is returned. It returns null when the
     * list is not loaded or has no such code.
     */
    private fun getCountryNameByCode(code: String): String? {
        var result : String?
        val listCountries = airTicketViewModel.getCountries.value
        listCountries?.forEach {
            if (it.code.trim() == code.trim()) {
                result = when (sharedPrefs.currentLanguage) {
                    "ru" -> it.nameRu
                    "en" -> it.nameEn
                    "tg" -> it.nameTj
                    else -> {
                        sharedPrefs.currentLanguage = "ru"
                        it.nameRu
                    }
                }
                return result
            }
        }
        return null
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Opens a picker on today's date. The chosen date is written as dd-MM-yyyy with US digits.
        // Calendar months are zero-based, so selectedMonth 2 with day 5 of 2010 gives
        // "05-03-2010".
        binding.dateOfBirthEdit.setOnClickListener {
            hideKeyboard()
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]

            val datePickerDialog = DatePickerDialog(
                requireContext(),
                { _, selectedYear, selectedMonth, selectedDayOfMonth ->
                    calendar[Calendar.YEAR] = selectedYear
                    calendar[Calendar.MONTH] = selectedMonth
                    calendar[Calendar.DAY_OF_MONTH] = selectedDayOfMonth
                    val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
                    binding.dateOfBirthEdit.setText(dateFormat.format(calendar.time))
                },
                year, month, day
            )
            // Limits the pickable range by age category, using 365.25-day years counted back from
            // now. "adt" allows dates at least 12 years ago. "chd" allows dates from 12 to 2 years
            // ago. "ins" and "inf" allow the last 2 years up to today. Any other pasType gets no
            // limits.
            when(pasType){
                "adt" -> {
                    // Не менее 12 лет
                    val maxDate = System.currentTimeMillis() - yearsInMillis(12)
                    datePickerDialog.datePicker.maxDate = maxDate
                }
                "chd" -> {
                    // От 2 до 12 лет
                    val maxDate = System.currentTimeMillis() - yearsInMillis(2)
                    datePickerDialog.datePicker.maxDate = maxDate

                    val minDate = System.currentTimeMillis() - yearsInMillis(12)
                    datePickerDialog.datePicker.minDate = minDate
                }
                "ins", "inf" -> {
                    // Младше 2 лет
                    val maxDate = System.currentTimeMillis()
                    datePickerDialog.datePicker.maxDate = maxDate

                    val minDate = System.currentTimeMillis() - yearsInMillis(2)
                    datePickerDialog.datePicker.minDate = minDate
                }
                else -> {}
            }
            datePickerDialog.show()
        }

        // The expiry date can be any day from now on. It is written in the same dd-MM-yyyy form as
        // the birth date.
        binding.validityEdit.setOnClickListener {
            hideKeyboard()
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]

            val datePickerDialog = DatePickerDialog(
                requireContext(),
                { _, selectedYear, selectedMonth, selectedDayOfMonth ->
                    calendar[Calendar.YEAR] = selectedYear
                    calendar[Calendar.MONTH] = selectedMonth
                    calendar[Calendar.DAY_OF_MONTH] = selectedDayOfMonth
                    val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
                    binding.validityEdit.setText(dateFormat.format(calendar.time))
                },
                year, month, day
            )
            datePickerDialog.datePicker.minDate = System.currentTimeMillis()
            datePickerDialog.show()
        }

        // Date, gender, citizenship and document type are checked only for being non-empty. Their
        // values are read from the views in enableSaveButton, not from fields.
        binding.dateOfBirthEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding.dateOfBirthLayout.isErrorEnabled = true
                    binding.dateOfBirthLayout.error = getString(R.string.obligatory_field_keyword)
                    enableSaveButton()
                }else{
                    enableSaveButton()
                    binding.dateOfBirthLayout.isErrorEnabled = false
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.validityEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    enableSaveButton()
                    binding.validityLayout.isErrorEnabled = true
                    binding.validityLayout.error = getString(R.string.obligatory_field_keyword)
                } else {
                    enableSaveButton()
                    binding.validityLayout.isErrorEnabled = false
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Name and surname must be non-empty and match ^[A-Z]*$, meaning upper-case Latin letters
        // only. "IVAN" passes. "Ivan" and "IVAN-PETR" fail and set name to null. This keeps Save
        // disabled until the text is fixed.
        binding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    name = null
                    binding.nameLayout.isErrorEnabled = true
                    binding.nameLayout.error = getString(R.string.obligatory_field_keyword)
                } else {
                    if (s.toString().matches("^[A-Z]*$".toRegex()) == true){
                        binding.nameLayout.isErrorEnabled = false
                        name = s.toString()
                    } else{
                        name = null
                        binding.nameLayout.isErrorEnabled = true
                        binding.nameLayout.error = getString(R.string.use_latin_keyword)
                    }
                }
                enableSaveButton()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.surnameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    surname = null
                    binding.surnameLayout.isErrorEnabled = true
                    binding.surnameLayout.error = getString(R.string.obligatory_field_keyword)
                }else {
                    if (s.toString().matches("^[A-Z]*$".toRegex()) == true){
                        binding.surnameLayout.isErrorEnabled = false
                        surname = s.toString()
                    } else{
                        surname = null
                        binding.surnameLayout.isErrorEnabled = true
                        binding.surnameLayout.error = getString(R.string.use_latin_keyword)
                    }
                }
                enableSaveButton()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Middle name is optional: empty text clears the error. Non-empty text must pass the same
        // upper-case Latin check. When it fails, enableSaveButton sees the text with a null value
        // and blocks saving.
        binding.middleNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    middleName = null
                    binding.middleNameLayout.isErrorEnabled = false
                }else {
                    if (s.toString().matches("^[A-Z]*$".toRegex()) == true){
                        binding.middleNameLayout.isErrorEnabled = false
                        middleName = s.toString()
                    } else{
                        middleName = null
                        binding.middleNameLayout.isErrorEnabled = true
                        binding.middleNameLayout.error = getString(R.string.use_latin_keyword)
                    }
                }
                enableSaveButton()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.genderEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding.genderLayout.isErrorEnabled = true
                    binding.genderLayout.error = getString(R.string.obligatory_field_keyword)
                    enableSaveButton()
                } else {
                    binding.genderLayout.isErrorEnabled = false
                    enableSaveButton()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.citizenshipEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding.citizenshipLayout.isErrorEnabled = true
                    binding.citizenshipLayout.error = getString(R.string.obligatory_field_keyword)
                    enableSaveButton()
                } else {
                    binding.citizenshipLayout.isErrorEnabled = false
                    enableSaveButton()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.documentTypeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding.documentTypeLayout.isErrorEnabled = true
                    binding.documentTypeLayout.error = getString(R.string.obligatory_field_keyword)
                    enableSaveButton()
                } else {
                    binding.documentTypeLayout.isErrorEnabled = false
                    enableSaveButton()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Uses the Android EMAIL_ADDRESS pattern. The email is stored only on a match. Empty or
        // bad input stores null and shows the matching error text.
        binding.emailEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding.emailLayout.isErrorEnabled = true
                    binding.emailLayout.error = getString(R.string.obligatory_field_keyword)
                    email = null
                }else{
                    if (Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()) {
                        binding.emailLayout.isErrorEnabled = false
                        email = s.toString()
                    } else {
                        email = null
                        binding.emailLayout.isErrorEnabled = true
                        binding.emailLayout.error = getString(R.string.wrong_email_keyword)
                    }
                }
                enableSaveButton()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Accepts an optional leading + followed by 11 to 15 digits only. "+992901234567" has 12
        // digits and passes. "901234567" has 9 and fails, and so does any text with spaces or
        // dashes.
        binding.phoneEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding.phoneLayout.isErrorEnabled = true
                    // Removes the error icon so it does not take the end icon's place, which opens
                    // the contact picker.
                    binding.phoneLayout.errorIconDrawable = null
                    binding.phoneLayout.error = getString(R.string.obligatory_field_keyword)
                    phone = null
                } else {
                    if (s.toString().matches("^[+]?[0-9]{11,15}$".toRegex())) {
                        binding.phoneLayout.isErrorEnabled = false
                        phone = s.toString()
                    } else {
                        phone = null
                        binding.phoneLayout.isErrorEnabled = true
                        binding.phoneLayout.error = getString(R.string.wrong_phone_number_keyword)
                    }
                }
                enableSaveButton()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Once the user has denied contacts access and the system suggests a rationale, the user
        // is sent to app settings through the dialog. Otherwise the permission is requested, and a
        // grant opens the contact picker.
        binding.phoneLayout.setEndIconOnClickListener {
            if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_CONTACTS)) {
                showSettingsDialog()
            } else {
                requestPermissionAndSelectContact.launch(android.Manifest.permission.READ_CONTACTS)
            }
        }

        // Series and number needs at least 5 characters of any kind. "1234" is rejected and
        // "12345" is accepted. No format beyond the length is checked.
        binding.seriesAndNumberEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    seriesAndNumber = null
                    binding.seriesAndNumberLayout.isErrorEnabled = true
                    binding.seriesAndNumberLayout.error = getString(R.string.obligatory_field_keyword)
                } else {
                    if (s.length > 4) {
                        binding.seriesAndNumberLayout.isErrorEnabled = false
                        seriesAndNumber = s.toString()
                    } else {
                        seriesAndNumber = null
                        binding.seriesAndNumberLayout.isErrorEnabled = true
                        binding.seriesAndNumberLayout.error = getString(R.string.minimum_length_5_keyword)
                    }
                }
                enableSaveButton()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.genderEdit.setOnClickListener {
            genderDialog?.show()
        }

        // Picking a new citizenship drops the chosen document. selectDocument holds null name and
        // type until a document row is tapped, while the field text stays as it was.
        binding.citizenshipEdit.setOnClickListener {
            selectDocument = Document(null, null)
            launchSearchCountry()
        }

        // Builds the document choices from citizenship, isLocalFlight and passenger type. Russian
        // citizens on a local flight get the passport, birth certificate and international
        // passport for adults, and the last two for others; on other flights they get only the
        // international passport. Other citizens on a local flight get passport and international
        // passport for adults, and passport and birth certificate for others; on other flights
        // only the international passport. All non-Russian choices share type "NP".
        binding.documentTypeEdit.setOnClickListener {
            val args = AddPassengerFragmentArgs.fromBundle(requireArguments())
            val passenger = args.passenger
            if (citizenship == "RU"){
                if (airTicketViewModel.isLocalFlight("RU")) {
                    if (passenger.pasType == "adt") {
                        // Setting null synchronously makes the observer hide every row first. That
                        // matters because the observer only ever makes rows visible. The new list
                        // is posted and applied on a later main-thread pass, after show() is
                        // called.
                        airTicketViewModel.listDocument.value = null
                        val listDocument = ArrayList<Document>()
                        listDocument.add(
                            Document(
                                getString(R.string.passport_rf_keyword),
                                "PS"
                            )
                        )  // Паспорт РФ
                        listDocument.add(
                            Document(
                                getString(R.string.birth_certificate_rf_keyword),
                                "SR"
                            )
                        ) // Свидетельство о рождении
                        listDocument.add(
                            Document(
                                getString(R.string.international_passport_rf_keyword),
                                "PSP"
                            )
                        ) // Загранпаспорт РФ
                        airTicketViewModel.listDocument.postValue(listDocument)
                    } else {
                        airTicketViewModel.listDocument.value = null
                        val listDocument = ArrayList<Document>()
                        listDocument.add(
                            Document(
                                getString(R.string.birth_certificate_rf_keyword),
                                "SR"
                            )
                        )  // Свидетельство о рождении
                        listDocument.add(
                            Document(
                                getString(R.string.international_passport_rf_keyword),
                                "PSP"
                            )
                        )  // Загранпаспорт РФ
                        airTicketViewModel.listDocument.postValue(listDocument)
                    }
                } else {
                    airTicketViewModel.listDocument.value = null
                    val listDocument = ArrayList<Document>()
                    listDocument.add(Document(getString(R.string.international_passport_rf_keyword), "PSP")) // Загранпаспорт РФ
                    airTicketViewModel.listDocument.postValue(listDocument)
                }
            } else {
                if (airTicketViewModel.isLocalFlight(citizenship)) {
                    if (passenger.pasType == "adt") {
                        airTicketViewModel.listDocument.value = null
                        val listDocument = ArrayList<Document>()
                        listDocument.add(Document(getString(R.string.passport_keyword), "NP")) //passport
                        listDocument.add(
                            Document(
                                getString(R.string.international_passport_keyword),
                                "NP"
                            )
                        ) // international passport
                        airTicketViewModel.listDocument.postValue(listDocument)
                    } else {
                        airTicketViewModel.listDocument.value = null
                        val listDocument = ArrayList<Document>()
                        listDocument.add(Document(getString(R.string.passport_keyword), "NP"))
                        listDocument.add(
                            Document(
                                getString(R.string.birth_certificate_keyword),
                                "NP"
                            )
                        )
                        airTicketViewModel.listDocument.postValue(listDocument)
                    }
                } else {
                    airTicketViewModel.listDocument.value = null
                    val listDocument = ArrayList<Document>()
                    listDocument.add(Document(getString(R.string.international_passport_keyword), "NP"))
                    airTicketViewModel.listDocument.postValue(listDocument)
                }
            }
            documentDialog?.show()
        }
    }

    /**
     * Builds both sheets once per view. Each row sets the chosen value, refreshes the field and
     * check marks, and closes the sheet. The three "NP" rows differ only by display name, and
     * updateDocument and the document observer tell them apart by that name.
     */
    private fun setupBottomSheets() {
        genderDialog = BottomSheetDialog(requireContext())
        val genderSheet = SheetGenderBinding.inflate(LayoutInflater.from(requireContext()))
        genderDialog?.setContentView(genderSheet.root)
        genderSheet.linearM.setOnClickListener {
            gender = "M"
            updateGender()
            genderDialog?.dismiss()
        }
        genderSheet.linearF.setOnClickListener {
            gender = "F"
            updateGender()
            genderDialog?.dismiss()
        }
        sheetGenderBinding = genderSheet

        documentDialog = BottomSheetDialog(requireContext())
        val documentSheet = SheetDocumentBinding.inflate(LayoutInflater.from(requireContext()))
        documentDialog?.setContentView(documentSheet.root)
        documentSheet.linearPs.setOnClickListener {
            selectDocument = Document(getString(R.string.passport_rf_keyword), "PS")
            updateDocument()
            documentDialog?.dismiss()
        }
        documentSheet.linearSr.setOnClickListener {
            selectDocument = Document(getString(R.string.birth_certificate_rf_keyword), "SR")
            updateDocument()
            documentDialog?.dismiss()
        }
        documentSheet.linearPsp.setOnClickListener {
            selectDocument = Document(getString(R.string.international_passport_rf_keyword), "PSP")
            updateDocument()
            documentDialog?.dismiss()
        }
        documentSheet.linearPsNp.setOnClickListener {
            selectDocument = Document(getString(R.string.passport_keyword), "NP")
            updateDocument()
            documentDialog?.dismiss()
        }
        documentSheet.linearSrNp.setOnClickListener {
            selectDocument = Document(getString(R.string.birth_certificate_keyword), "NP")
            updateDocument()
            documentDialog?.dismiss()
        }
        documentSheet.linearPspNp.setOnClickListener {
            selectDocument = Document(getString(R.string.international_passport_keyword), "NP")
            updateDocument()
            documentDialog?.dismiss()
        }
        sheetDocumentBinding = documentSheet
    }

    /**
     * Called by every field check. It turns Save on only when all required values are present. The
     * first adult also needs a valid email and phone. Other passengers need neither, and a
     * rejected middle name blocks everyone. It replaces the Save click listener on each call, so
     * the listener captures the current passenger arguments and the local email and phone.
     */
    private fun enableSaveButton(){
        val b = binding
        val args = AddPassengerFragmentArgs.fromBundle(requireArguments())
        val passenger = args.passenger
        val genderText = b.genderEdit.text
        val citizenshipText = b.citizenshipEdit.text
        val documentTypeText = b.documentTypeEdit.text
        val validityText = b.validityEdit.text
        val dateText = b.dateOfBirthEdit.text
        val middleNameRejected = !b.middleNameEdit.text.isNullOrEmpty() && middleName.isNullOrEmpty()
        // Only adults take email and phone into the saved record. For "chd", "ins" and "inf" both
        // are sent as null even when the fields hold text.
        val email = if (passenger.pasType == "adt") {
            this.email
        } else null
        val phone = if (passenger.pasType == "adt") {
            this.phone
        } else null
        binding.buttonSave.isEnabled = !middleNameRejected &&
            if (passenger.pasType == "adt" && passenger.index == 0){
                !(name.isNullOrEmpty() || surname.isNullOrEmpty() || dateText.isNullOrEmpty()
                        || genderText.isNullOrEmpty() || citizenshipText.isNullOrEmpty()
                        || documentTypeText.isNullOrEmpty() || seriesAndNumber.isNullOrEmpty()
                        || validityText.isNullOrEmpty() || email.isNullOrEmpty()
                        || phone.isNullOrEmpty())
            }else {
                !(name.isNullOrEmpty() || surname.isNullOrEmpty() || dateText.isNullOrEmpty()
                        || genderText.isNullOrEmpty() || citizenshipText.isNullOrEmpty()
                        || documentTypeText.isNullOrEmpty() || seriesAndNumber.isNullOrEmpty()
                        || validityText.isNullOrEmpty())
            }

        binding.buttonSave.setOnClickListener {
            // Copies the view model list so a new list object is posted, then replaces the entry
            // at passenger.index. The list must already have that index, or the assignment throws.
            // name and seriesAndNumber are non-null here because Save is enabled only when they
            // are set.
            val list = ArrayList<BookPassengersAd>()
            airTicketViewModel.listPasseger.value?.forEach {
                list.add(it)
            }
            list[passenger.index] = BookPassengersAd(
                passenger.pasType,
                passenger.pasType,
                passenger.index,
                passenger.isValid,
                name.toString(),
                surname.toString(),
                citizenship,
                middleName,
                gender,
                passenger.pasType,
                selectDocument.type,
                selectDocument.name,
                seriesAndNumber.toString(),
                email, // email
                phone, // phone
                validityText.toString(),
                dateText.toString()
            )
            airTicketViewModel.listPasseger.postValue(list)
            // Uses the fragment field, not the adult-only local, so any passenger's valid email
            // becomes the shared email. The passengerEmail observer then fills it into later
            // passenger forms.
            if (this.email != null) airTicketViewModel.passengerEmail.value = this.email
            airTicketViewModel.postStorePassengerAirTicket(
                name.toString(),
                surname,
                middleName,
                citizenship,
                gender,
                dateText.toString(),
                selectDocument.type,
                seriesAndNumber.toString(),
                validityText.toString(),
                email,
                phone,
                passenger.pasType
            )
            findNavController().popBackStack()
        }
    }

    /**
     * Shows the chosen gender and marks its row in the sheet. A null or unknown value is turned
     * into "M", so a form opened from arguments with an odd gender code shows male.
     */
    private fun updateGender(){
        when(gender){
            "M" -> {
                binding.genderEdit.setText(getString(R.string.male_keyword))
                sheetGenderBinding?.mChecked?.visibility = View.VISIBLE
                sheetGenderBinding?.fChecked?.visibility = View.GONE
            }
            "F" -> {
                binding.genderEdit.setText(getString(R.string.female_keyword))
                sheetGenderBinding?.mChecked?.visibility = View.GONE
                sheetGenderBinding?.fChecked?.visibility = View.VISIBLE
            }
            else -> {
                gender = "M"
                sheetGenderBinding?.mChecked?.visibility = View.VISIBLE
                sheetGenderBinding?.fChecked?.visibility = View.GONE
                binding.genderEdit.setText(getString(R.string.male_keyword))
            }
        }
    }

    /**
     * Matches the selection by both localized name and type, because the three "NP" options share
     * one type. Example: name birth_certificate_keyword with type "NP" shows that name and ticks
     * srNpChecked. A selection matching no branch, such as the null one set by a citizenship
     * click, clears the field. Check marks are not touched in that case.
     */
    private fun updateDocument() {
        when {
            selectDocument.name == getString(R.string.passport_rf_keyword) && selectDocument.type == "PS" -> {
                binding.documentTypeEdit.setText(getString(R.string.passport_rf_keyword))
                sheetDocumentBinding?.psChecked?.visibility = View.VISIBLE
                sheetDocumentBinding?.srChecked?.visibility = View.GONE
                sheetDocumentBinding?.pspChecked?.visibility = View.GONE
                sheetDocumentBinding?.psNpChecked?.visibility = View.GONE
                sheetDocumentBinding?.srNpChecked?.visibility = View.GONE
                sheetDocumentBinding?.pspNpChecked?.visibility = View.GONE
            }
            selectDocument.name == getString(R.string.birth_certificate_rf_keyword) && selectDocument.type == "SR" -> {
                binding.documentTypeEdit.setText(getString(R.string.birth_certificate_rf_keyword))
                sheetDocumentBinding?.psChecked?.visibility = View.GONE
                sheetDocumentBinding?.srChecked?.visibility = View.VISIBLE
                sheetDocumentBinding?.pspChecked?.visibility = View.GONE
                sheetDocumentBinding?.psNpChecked?.visibility = View.GONE
                sheetDocumentBinding?.srNpChecked?.visibility = View.GONE
                sheetDocumentBinding?.pspNpChecked?.visibility = View.GONE
            }
            selectDocument.name == getString(R.string.international_passport_rf_keyword) && selectDocument.type == "PSP" -> {
                binding.documentTypeEdit.setText(getString(R.string.international_passport_rf_keyword))
                sheetDocumentBinding?.psChecked?.visibility = View.GONE
                sheetDocumentBinding?.srChecked?.visibility = View.GONE
                sheetDocumentBinding?.pspChecked?.visibility = View.VISIBLE
                sheetDocumentBinding?.psNpChecked?.visibility = View.GONE
                sheetDocumentBinding?.srNpChecked?.visibility = View.GONE
                sheetDocumentBinding?.pspNpChecked?.visibility = View.GONE
            }
            selectDocument.name == getString(R.string.passport_keyword) && selectDocument.type == "NP" -> {
                binding.documentTypeEdit.setText(getString(R.string.passport_keyword))
                sheetDocumentBinding?.psChecked?.visibility = View.GONE
                sheetDocumentBinding?.srChecked?.visibility = View.GONE
                sheetDocumentBinding?.pspChecked?.visibility = View.GONE
                sheetDocumentBinding?.psNpChecked?.visibility = View.VISIBLE
                sheetDocumentBinding?.srNpChecked?.visibility = View.GONE
                sheetDocumentBinding?.pspNpChecked?.visibility = View.GONE
            }
            selectDocument.name == getString(R.string.birth_certificate_keyword) && selectDocument.type == "NP" -> {
                binding.documentTypeEdit.setText(getString(R.string.birth_certificate_keyword))
                sheetDocumentBinding?.psChecked?.visibility = View.GONE
                sheetDocumentBinding?.srChecked?.visibility = View.GONE
                sheetDocumentBinding?.pspChecked?.visibility = View.GONE
                sheetDocumentBinding?.psNpChecked?.visibility = View.GONE
                sheetDocumentBinding?.srNpChecked?.visibility = View.VISIBLE
                sheetDocumentBinding?.pspNpChecked?.visibility = View.GONE
            }
            selectDocument.name == getString(R.string.international_passport_keyword) && selectDocument.type == "NP" -> {
                binding.documentTypeEdit.setText(getString(R.string.international_passport_keyword))
                sheetDocumentBinding?.psChecked?.visibility = View.GONE
                sheetDocumentBinding?.srChecked?.visibility = View.GONE
                sheetDocumentBinding?.pspChecked?.visibility = View.GONE
                sheetDocumentBinding?.psNpChecked?.visibility = View.GONE
                sheetDocumentBinding?.srNpChecked?.visibility = View.GONE
                sheetDocumentBinding?.pspNpChecked?.visibility = View.VISIBLE
            }
            else -> {
                binding.documentTypeEdit.setText("")
            }
        }
    }

    /**
     * Opens a dialog that explains the contacts permission. The answer comes back as a fragment
     * result under "confirm_dialog_target", tied to the view lifecycle. "OK" opens this app's
     * system details settings page. Both answers clear the stored result so it is not delivered
     * again.
     */
    private fun showSettingsDialog() {
        val contactsDescription = getString(R.string.contacts_settings_description)
        val permissions = listOf(
            Permission(
                "Контакты",
                contactsDescription,
                R.drawable.icon_permission_contacts
            )
        )
        val confirmDialog = PermissionOpenDialog(permissions)
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey, result ->
            when (requestKey) {
                "confirm_dialog_target" -> {
                    when (result.getString("answer_key")) {
                        "OK" -> {
                            val intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    data = Uri.fromParts("package", requireActivity().packageName, null)
                                }
                            startActivity(intent)
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                        "CANCEL" -> {
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                    }
                }
            }
        }
        confirmDialog.show(childFragmentManager, "dialog")
    }

    /**
     * Navigates only while this form is the current destination. A second quick tap after
     * navigation has started would otherwise look up the action from the country screen, where
     * Navigation has no such action and throws.
     */
    private fun launchSearchCountry(){
        with(findNavController()) {
            if (currentDestination?.id == R.id.addPassengerFragment) {
                val action = AddPassengerFragmentDirections.actionAddPassengerFragmentToSearchCountryFragment()
                navigate(action)
            }
        }
    }

    /**
     * The callback gets the picked row position. That position indexes selectedNumber, the same
     * list the array was made from.
     */
    private fun showSelectPhoneDialog(numbers: Array<String>) {
        val title = getString(R.string.select_phone_number)
        createListDialog(title, numbers, requireContext()) {
            if (airTicketViewModel.selectedNumber.isNotEmpty()){
                binding.phoneEdit.setText(airTicketViewModel.selectedNumber[it])
                binding.phoneEdit.setSelection(binding.phoneEdit.length())
            }
        }.show()
    }

    /**
     * Prefills the phone from the account marked current in HomeViewModel. A 9-character number
     * gets "+992" in front, so "901234567" becomes "+992901234567", which passes the phone check.
     * A phone in the arguments takes precedence. The field is assigned after setText, so it keeps
     * that number whatever the phone watcher stored.
     */
    private fun observeLiveData() {
        val mainData = homeViewModel.mainData.value
        mainData?.let {
            if (!it.accounts.isNullOrEmpty()){
                var number = it.accounts.find { x -> x.current }
                number?.let {
                    var phoneNumber = if (it.phone.length == 9)  "+992${it.phone}" else it.phone
                    val args = AddPassengerFragmentArgs.fromBundle(requireArguments())
                    val passenger = args.passenger
                    if (passenger.phone != null){
                        phoneNumber = passenger.phone!!
                        binding.phoneEdit.setText(passenger.phone)
                    } else {
                        binding.phoneEdit.setText(phoneNumber)
                    }
                    this@AddPassengerFragment.phone = phoneNumber
                }
            }
        }

        // LiveData hands its latest value to a new observer, so an email saved on an earlier
        // passenger replaces the one from the arguments when this form opens.
        airTicketViewModel.passengerEmail.observe(viewLifecycleOwner){
            if (it != null){
                binding.emailEdit.setText(it)
                email = it
            }
        }

        // Receives the code chosen on the country screen and shows its localized name. Like the
        // email, a code left over from an earlier pick is delivered on open and replaces the
        // citizenship from the arguments.
        airTicketViewModel.selectCitizenship.observe(viewLifecycleOwner){
            if (it != null){
                citizenship = it
                binding.citizenshipEdit.setText(getCountryNameByCode(citizenship))
            }
        }

        // Null or empty hides all six rows. Otherwise, each document in the list shows the row
        // whose name and type it matches. No row is hidden in that branch, so clearing first is
        // left to the caller.
        airTicketViewModel.listDocument.observe(viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty()){
                sheetDocumentBinding?.linearPs?.visibility = View.GONE
                sheetDocumentBinding?.linearSr?.visibility = View.GONE
                sheetDocumentBinding?.linearPsp?.visibility = View.GONE
                sheetDocumentBinding?.linearPsNp?.visibility = View.GONE
                sheetDocumentBinding?.linearSrNp?.visibility = View.GONE
                sheetDocumentBinding?.linearPspNp?.visibility = View.GONE
            }else{
                list.forEach { document ->
                    if (document.name == getString(R.string.passport_rf_keyword) && document.type == "PS") {
                        sheetDocumentBinding?.linearPs?.visibility = View.VISIBLE
                    }
                    if (document.name == getString(R.string.birth_certificate_rf_keyword) && document.type == "SR") {
                        sheetDocumentBinding?.linearSr?.visibility = View.VISIBLE
                    }
                    if (document.name == getString(R.string.international_passport_rf_keyword) && document.type == "PSP") {
                        sheetDocumentBinding?.linearPsp?.visibility = View.VISIBLE
                    }
                    if (document.name == getString(R.string.passport_keyword) && document.type == "NP") {
                        sheetDocumentBinding?.linearPsNp?.visibility = View.VISIBLE
                    }
                    if (document.name == getString(R.string.birth_certificate_keyword) && document.type == "NP") {
                        sheetDocumentBinding?.linearSrNp?.visibility = View.VISIBLE
                    }
                    if (document.name == getString(R.string.international_passport_keyword) && document.type == "NP") {
                        sheetDocumentBinding?.linearPspNp?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * View-only mode. It retitles the screen with the first letter upper-cased, stops the fields
     * from taking focus, hides the document type and Save, and swaps the picker click listeners
     * for empty ones. It must run after setupListeners to override them.
     */
    private fun disableEditing() {
        if (noEdit == true) {
            binding.title.text = resources.getString(R.string.passenger_keyword).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
            binding.nameEdit.isFocusable = false
            binding.surnameEdit.isFocusable = false
            binding.middleNameEdit.isFocusable = false
            binding.dateOfBirthEdit.isFocusable = false
            binding.genderEdit.isFocusable = false
            binding.citizenshipEdit.isFocusable = false
            binding.seriesAndNumberEdit.isFocusable = false
            binding.validityEdit.isFocusable = false
            binding.phoneEdit.isFocusable = false
            binding.emailEdit.isFocusable = false
            binding.documentTypeLayout.visibility = View.GONE
            binding.genderEdit.setOnClickListener {}
            binding.citizenshipEdit.setOnClickListener {}
            binding.validityEdit.setOnClickListener {}
            binding.dateOfBirthEdit.setOnClickListener {}
            binding.buttonSave.visibility = View.GONE
        }
    }

    /**
     * Multiplies by 31,557,600,000 ms, which is 365.25 days. The Long literal makes the product a
     * Long, so 12 years gives 378,691,200,000 without Int overflow.
     */
    private fun yearsInMillis(years: Int): Long {
        return (years * 31557600000).toLong()
    }
}
