/*
 * Shows a form for adding an account by phone number or by a 6-character account number, with a
 * bottom sheet for choosing a country prefix and a button that sends a registration request.
 * onCreate obtains a fragment-scoped AddAccountViewModel and an activity-scoped MoreViewModel.
 * onViewCreated reads the arguments, sets registrationType, and then wires listeners, builds the
 * country sheet, attaches observers and prepares the UI. From then on the view model's LiveData
 * drive the screen: the input mode, the country prefix and length limits, the progress state,
 * error dialogs and navigation to SMS confirmation. The view binding, the sheet binding and the
 * dialog exist only between onCreateView and onDestroyView.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.accounts

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentAddAccountBinding
import ru.torronor.torronor.megafon.databinding.SheetCountriesListBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.new_abonent.NewAbonentActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.region_and_offices.RegionAndOfficesActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.accounts.AddAccountViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.more.MoreViewModel
import ru.torronor.torronor.megafon.registration.data.models.RegistrationResponse
import ru.torronor.torronor.megafon.registration.presentation.enums.CountryEnum
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class AddAccountFragment : Fragment() {

    private var _binding: FragmentAddAccountBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView clears _binding, so every listener
     * and observer that uses it must be tied to the view lifecycle.
     */
    private val binding get() = _binding!!

    lateinit var addAccountViewModel: AddAccountViewModel
    private lateinit var moreViewModel: MoreViewModel
    private var sharedPrefs: SharedPrefs? = null
    /**
     * Text to prefill into the number field; an empty string means nothing is prefilled.
     */
    private var receiver = ""
    /**
     * 0 selects mobile mode and any other value selects internet mode (see onViewCreated).
     */
    private var MOBILE_INTERNET_ARG = 0
    private var sheetCountryListBinding: SheetCountriesListBinding? = null
    private var bottomSheetCountryList: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addAccountViewModel =
            ViewModelProvider(this)[AddAccountViewModel::class.java]
        // Scoped to the activity, so the resetStates call on submit changes state shared with
        // other fragments of the same activity.
        moreViewModel = ViewModelProvider(requireActivity())[MoreViewModel::class.java]
        sharedPrefs = SharedPrefs.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAddAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws when no bundle was set, which newInstance always provides; a
        // missing or null receiver becomes an empty string.
        receiver = requireArguments().getString(RECEIVER) ?: ""
        // getInt yields 0 for an absent key, so a missing argument falls back to mobile mode.
        MOBILE_INTERNET_ARG = arguments?.getInt(MOBILE_INTERNET) ?: 0

        if (MOBILE_INTERNET_ARG == 0)
            addAccountViewModel.registrationType.value = "mobile"
        else
            addAccountViewModel.registrationType.value = "internet"

        // Observers deliver only once the view lifecycle is started, so by then the sheet binding
        // created by setupSheetCountryList exists for the check-mark observer.
        setupListeners()
        setupSheetCountryList()
        observeLiveData()
        setupUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
        // The dialog is dismissed before its references are dropped so it does not outlive the
        // view; nulling _binding makes any later binding access fail loudly instead of touching
        // stale views.
        bottomSheetCountryList?.dismiss()
        bottomSheetCountryList = null
        sheetCountryListBinding = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Bar colors are set on resume and reset to transparent in onPause, so they apply only
        // while this fragment is resumed.
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.toolbarBackgroundColor)
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.statusBarColor = Color.TRANSPARENT
        activity?.window?.navigationBarColor = Color.TRANSPARENT
    }

    private fun setupUi() {
        // Runs on the view's lifecycle scope, so the coroutine, including its 100 ms wait, is
        // cancelled if the view is destroyed before it touches binding.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (receiver.isNotEmpty()) {
                binding.textPhone.apply {
                    setText(receiver)
                    // Places the cursor after the prefilled text, for example at index 9 for a
                    // 9-character receiver.
                    setSelection(text.length)
                }
            }

            delay(100)
            binding.textPhone.requestFocus()
            showKeyboard()

        }
        // If sharedPrefs or the stored language is null, the offer text is set to null and shows
        // nothing.
        binding.textOffer.text = sharedPrefs?.getCurrentLanguage()?.let {
            generateSpanUserAgreementText(it)
        }
        // Without LinkMovementMethod the ClickableSpan in the offer text would not receive taps.
        binding.textOffer.movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * Builds the dialog once per view; the flag container's click listener shows this same
     * instance again.
     */
    private fun setupSheetCountryList() {
        bottomSheetCountryList = BottomSheetDialog(
            requireContext()
        )
        sheetCountryListBinding = SheetCountriesListBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        bottomSheetCountryList?.setContentView(sheetCountryListBinding!!.root)

        val model = addAccountViewModel

        sheetCountryListBinding?.apply {
            // Rows are filled from countries indices 0 to 3 in a fixed order, so the list must
            // hold at least four entries or this throws IndexOutOfBoundsException; the same
            // indices are used by the click handlers and by the check-mark observer.
            tjText.text =
                "${getString(model.countries[0].name)} (${model.countries[0].prefixCode})"
            ruText.text =
                "${getString(model.countries[1].name)} (${model.countries[1].prefixCode})"
            kzText.text =
                "${getString(model.countries[2].name)} (${model.countries[2].prefixCode})"
            uzText.text =
                "${getString(model.countries[3].name)} (${model.countries[3].prefixCode})"

            tajikistanCountry.setOnClickListener {
                // Setting selectedCountry fires both selectedCountry observers in observeLiveData,
                // which update the prefix, flag, length filter and check marks before the sheet
                // closes.
                model.selectedCountry.value = model.countries[0]
                bottomSheetCountryList?.dismiss()
            }

            russiaCountry.setOnClickListener {
                model.selectedCountry.value = model.countries[1]
                bottomSheetCountryList?.dismiss()
            }
            kazakhCountry.setOnClickListener {
                model.selectedCountry.value = model.countries[2]
                bottomSheetCountryList?.dismiss()
            }
            uzbekistanCountry.setOnClickListener {
                model.selectedCountry.value = model.countries[3]
                bottomSheetCountryList?.dismiss()
            }
        }
    }

    private fun enableHomeInternet(isEnabled: Boolean) {
        // In internet mode the flag container is hidden, which also removes the only way to open
        // the country sheet.
        binding.flagContainer.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    private fun setupListeners() {
        binding.apply {
            button.setOnClickListener {
                // The result is not returned here; it arrives through the registrationReqStatus,
                // registrationResponse and registrationError observers.
                moreViewModel.resetStates()
                addAccountViewModel.registerUser()
            }
            textPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The button is enabled only for non-empty text. phoneNumber is updated only
                    // while text is non-empty, so clearing the field leaves the last number in the
                    // view model while the button is disabled.
                    val enable = s != null && s.isNotEmpty()
                    button.isEnabled = enable
                    if (enable)
                        addAccountViewModel.phoneNumber = (s.toString().trim())
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            offices.setOnClickListener { launchOfficesActivity() }
            newAbonent.setOnClickListener { launchNewAbonentActivity() }
            flagContainer.setOnClickListener { bottomSheetCountryList?.show() }
        }
    }

    private fun showKeyboard() {
        // The nullable cast means a missing input service silently skips the call.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(binding.textPhone, 0)
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Builds the offer text with one character range made both clickable and colored; the range
     * depends only on the language code and the length of the localized string.
     */
    private fun generateSpanUserAgreementText(language: String): Spannable {
        val stringText = getString(R.string.text_offer_app_registration)
        // Colors the clickable range with a fixed foreground color.
        val spanColorColumn = ForegroundColorSpan(Color.parseColor("#34AAF2"))

        val clickableText = object : ClickableSpan() {
            override fun onClick(p0: View) {
                launchAgreementWebViewFragment()
            }
        }

        var firstIndex = 0
        var lastIndex = 0

        // The clickable agreement part sits at a language-specific position in the text
        when (language) {
            "en" -> {
                // For "en" the span runs from 52 to length - 1. Because the end is exclusive, the
                // last character stays plain: with a 100-character string, indices 52 through 98
                // are styled.
                firstIndex = 52
                lastIndex = stringText.length - 1
            }
            "tg" -> {
                firstIndex = 39
                // For "tg" the span stops 14 characters before the end. setSpan throws if the
                // localized string is too short for these offsets.
                lastIndex = stringText.length - 14
            }
            else -> {
                // Any other language, including one not listed, uses start 47 and leaves only the
                // last character plain.
                firstIndex = 47
                lastIndex = stringText.length - 1
            }
        }

        return Spannable.Factory.getInstance().newSpannable(stringText).apply {
            setSpan(clickableText, firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(spanColorColumn, firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun launchConfirmSmsFragment(response: RegistrationResponse) {
        val country = addAccountViewModel.selectedCountry.value
        // A home account sends the formatted number alone; otherwise the country prefix is
        // prepended, for example prefix "+7" and formatted "9001234567" give "+79001234567".
        val phoneLong = if (addAccountViewModel.isHomeAccount.value == true) {
            val phoneFormatted = addAccountViewModel.getFormattedPhone(
                addAccountViewModel.phoneNumber
            )
            phoneFormatted
        } else {
            "${country?.prefixCode}${
                addAccountViewModel.getFormattedPhone(
                    addAccountViewModel.phoneNumber
                )
            }"
        }
        // Navigates only while the parent fragment, which hosts this one, is the current
        // destination, so a response that arrives after the user has already left does not
        // navigate twice. The null check matters only for the home-account branch, where
        // getFormattedPhone may return null.
        if (findNavController().currentDestination?.id == R.id.addAccountParentFragment && phoneLong != null) {
            findNavController().navigate(
                AddAccountParentFragmentDirections
                    .actionAddAccountParentFragmentToConfirmSmsFragment3(
                        response.requestId,
                        phoneLong,
                        response.hasSmsForwarding,
                        response.smsForwardingMessage
                    )
            )
        }
    }

    private fun launchNewAbonentActivity() {
        val intent = Intent(requireContext(), NewAbonentActivity::class.java)
        startActivity(intent)
    }

    private fun launchOfficesActivity() {
        val intent = Intent(requireContext(), RegionAndOfficesActivity::class.java)
        startActivity(intent)
    }

    private fun launchAgreementWebViewFragment() {
        // Opened from the ClickableSpan in the offer text; "agreement" is passed as the navigation
        // argument to the web view destination.
        findNavController().navigate(
            AddAccountParentFragmentDirections
                .actionAddAccountParentFragmentToWebViewOfferAndUserAgFragment("agreement")
        )
    }


    companion object {
        const val FRAGMENT_RESULT_REQUEST_KEY = "request_key"
        private const val RECEIVER = "receiver"
        private const val MOBILE_INTERNET = "mobile_internet"

        /**
         * item is stored as the mode flag, with 0 meaning mobile, and a null receiver is read back
         * as an empty string.
         */
        fun newInstance(item: Int, receiver: String?) =
            AddAccountFragment().apply {
                arguments = Bundle().apply {
                    putInt(MOBILE_INTERNET, item)
                    putString(RECEIVER, receiver)
                }
            }
    }

    private fun observeLiveData() {
        // The response is cleared before navigating because LiveData redelivers its last value to
        // a recreated view, which would otherwise navigate again. Clearing it re-triggers this
        // observer with null, and the let block skips that null.
        addAccountViewModel.registrationResponse.observe(viewLifecycleOwner) { response ->
            response?.let {
                addAccountViewModel.registrationResponse.value = null
                launchConfirmSmsFragment(it)
            }
        }

        // IN_PROCESS swaps the button for the progress bar and locks the input; FINISHED restores
        // both. Any other status leaves the views as they are.
        addAccountViewModel.registrationReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.button.visibility = View.GONE
                    binding.textPhone.isEnabled = false
                }

                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                    binding.button.visibility = View.VISIBLE
                    binding.textPhone.isEnabled = true

                }

                else -> {}
            }
        }

        // Cleared after showing for the same redelivery reason as the response, so one error
        // produces one dialog.
        addAccountViewModel.registrationError.observe(viewLifecycleOwner) { error ->
            error?.let {
                showMessageDialog(
                    it, childFragmentManager
                )
                addAccountViewModel.registrationError.value = null
            }
        }

        // "internet" switches to account-number entry with a 6-character limit and clears the
        // field. "mobile" switches to phone entry with country handling. Any other value changes
        // nothing.
        addAccountViewModel.registrationType.observe(viewLifecycleOwner) { type ->
            val isInternet = type == "internet"
            if (isInternet) {
                binding.labelNumber.text =
                    getString(R.string.personal_account_keyword)
                addAccountViewModel.isHomeAccount.value = true
                enableHomeInternet(false)
                binding.textPhone.apply {
                    // Assigning filters replaces the whole array, dropping any country filter set
                    // in mobile mode.
                    filters = arrayOf(InputFilter.LengthFilter(6))
                    setText("")
                }
            } else if (type == "mobile") {
                binding.labelNumber.text =
                    getString(R.string.phone_number)
                addAccountViewModel.isHomeAccount.value = false
                enableHomeInternet(true)
                // This observer is attached only after mobile mode is chosen, so country changes
                // reconfigure the field only in that mode.
                addAccountViewModel.selectedCountry.observe(viewLifecycleOwner) { country ->
                    binding.countryCode.text = country.prefixCode
                    binding.textPhone.requestFocus()
                    when (country.countryEnum) {
                        CountryEnum.TAJIKISTAN_COUNTRY -> {
                            binding.iconCountry.setImageResource(R.drawable.icon_tajik)
                            binding.apply {
                                // Tajikistan numbers are grouped by MyFilter. The limit of 12
                                // counts the inserted spaces, for example 9 digits plus 3 spaces.
                                textPhone.filters = arrayOf(
                                    InputFilter.LengthFilter(12),
                                    MyFilter()
                                )
                                // Each country selection clears the field, so a number typed for
                                // one prefix is discarded when the prefix changes.
                                textPhone.setText("")
                            }
                        }

                        CountryEnum.RUSSIA_COUNTRY -> {
                            binding.iconCountry.setImageResource(R.drawable.icon_russian)
                            binding.apply {
                                // Russia, Uzbekistan and Kazakhstan share a 14-character limit
                                // with no grouping filter.
                                textPhone.filters = arrayOf(
                                    InputFilter.LengthFilter(14)
                                )
                                textPhone.setText("")
                            }
                        }
                        CountryEnum.UZBEKISTAN_COUNTRY -> {
                            binding.iconCountry.setImageResource(R.drawable.icon_uz)
                            binding.apply {
                                textPhone.filters = arrayOf(
                                    InputFilter.LengthFilter(14)
                                )
                                textPhone.setText("")
                            }
                        }
                        CountryEnum.KAZAKHSTAN_COUNTRY -> {
                            binding.iconCountry.setImageResource(R.drawable.icon_kz)
                            binding.apply {
                                textPhone.filters = arrayOf(
                                    InputFilter.LengthFilter(14)
                                )
                                textPhone.setText("")
                            }
                        }
                        else -> {}
                    }
                }

            }
        }

        // Keeps exactly one of the four check marks in the sheet visible, matching countries
        // indices 0 to 3. INVISIBLE rather than GONE keeps the rows aligned.
        addAccountViewModel.selectedCountry.observe(viewLifecycleOwner) { country ->
            when (country.countryEnum) {
                CountryEnum.TAJIKISTAN_COUNTRY -> {
                    sheetCountryListBinding?.checked1?.visibility = View.VISIBLE
                    sheetCountryListBinding?.checked2?.visibility = View.INVISIBLE
                    sheetCountryListBinding?.checked3?.visibility = View.INVISIBLE
                    sheetCountryListBinding?.checked4?.visibility = View.INVISIBLE
                }
                CountryEnum.RUSSIA_COUNTRY -> {
                    sheetCountryListBinding?.checked1?.visibility = View.INVISIBLE
                    sheetCountryListBinding?.checked2?.visibility = View.VISIBLE
                    sheetCountryListBinding?.checked3?.visibility = View.INVISIBLE
                    sheetCountryListBinding?.checked4?.visibility = View.INVISIBLE
                }
                CountryEnum.KAZAKHSTAN_COUNTRY -> {
                    sheetCountryListBinding?.checked1?.visibility = View.INVISIBLE
                    sheetCountryListBinding?.checked2?.visibility = View.INVISIBLE
                    sheetCountryListBinding?.checked3?.visibility = View.VISIBLE
                    sheetCountryListBinding?.checked4?.visibility = View.INVISIBLE
                }
                CountryEnum.UZBEKISTAN_COUNTRY -> {
                    sheetCountryListBinding?.checked1?.visibility = View.INVISIBLE
                    sheetCountryListBinding?.checked2?.visibility = View.INVISIBLE
                    sheetCountryListBinding?.checked3?.visibility = View.INVISIBLE
                    sheetCountryListBinding?.checked4?.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }

    // Groups the typed number by inserting a space after 2, 6 and 9 characters
    class MyFilter: InputFilter{
        /**
         * dest is the current text and source is the incoming text. When dest is exactly 2, 6 or 9
         * characters long, a space is prepended to non-empty input. Typing 9 digits yields "92 123
         * 45 67": a space before the 3rd, 5th and 7th digits, 12 characters in all. The decision
         * uses the length of dest, not the cursor position in dstart.
         */
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            var modifiedSource = source

            when{
                dest != null && dest.length == 2 ->{
                    // Deletions arrive as an empty source, so backspacing never inserts a space.
                    if (modifiedSource != "")
                        modifiedSource = " $modifiedSource"
                }
                dest != null && dest.length == 6 ->{
                    if (modifiedSource != "")
                        modifiedSource = " $modifiedSource"
                }
                dest != null && dest.length == 9 ->{
                    if (modifiedSource != "")
                        modifiedSource = " $modifiedSource"
                }
                // Reached only when dest is not 2, 6 or 9 characters long; a null source is turned
                // into an empty string instead of being returned as null.
                modifiedSource == null ->{
                    modifiedSource = ""
                }
            }
            // The returned text replaces source between start and end in the edit.
            return modifiedSource
        }
    }

}
