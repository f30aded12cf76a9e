/*
 * Runs the phone-number or personal-account login screen: it reads the fragment argument to pick a
 * "mobile" or "internet" registration type and shares every value with an activity-scoped
 * RegistrationViewModel. Text input, the country picker sheet and the registration sheet write
 * into that view model's LiveData, and observeLiveData reacts by validating input, switching
 * layouts, showing progress and errors. A successful registrationResponse leads to navigation to
 * the OTP check screen with the assembled number. The two bottom sheets and their bindings are
 * built in onViewCreated and released in onDestroyView, so they exist only while the view does.
 */
package ru.torronor.torronor.megafon.registration.presentation.ui.fragments.registration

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
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentRegistrationBinding
import ru.torronor.torronor.megafon.databinding.SheetCountriesListBinding
import ru.torronor.torronor.megafon.databinding.SheetRegistrationProcessBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.new_abonent.NewAbonentActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.region_and_offices.RegionAndOfficesActivity
import ru.torronor.torronor.megafon.registration.presentation.enums.CountryEnum
import ru.torronor.torronor.megafon.registration.presentation.viewmodels.RegistrationViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.requestSMSPermission
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

/**
 * The views, both sheets and the LiveData observers are tied to the view lifecycle; the view model
 * and SharedPrefs are fetched once per fragment instance in onCreate.
 */
class RegistrationFragment : Fragment() {
    private var _binding: FragmentRegistrationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    internal val binding get() = _binding!!
    private var sheetCountryListBinding: SheetCountriesListBinding? = null
    /**
     * Kept as a field so the LiveData observers can toggle the registration sheet's button,
     * progress bar and wallet switch; it stays null until setupBottomSheet runs.
     */
    internal var bottomSheetBinding: SheetRegistrationProcessBinding? = null
    private var bottomSheetCountryList: BottomSheetDialog? = null
    /**
     * Holds the argument read in onViewCreated: 0, or a missing argument, selects "mobile"; any
     * other value selects "internet".
     */
    private var MOBILE_INTERNET_ARG: Int = 0
    private var sharedPrefs: SharedPrefs? = null

    /**
     * Sheet shown for non-home accounts before registering; it is dismissed on a successful
     * response, when a web view link is opened, and in onDestroyView.
     */
    internal var bottomSheetDialog: BottomSheetDialog? = null

    private lateinit var registrationViewModel: RegistrationViewModel

    companion object {
        const val FRAGMENT_RESULT_REQUEST_KEY = "request_key"
        private const val MOBILE_INTERNET = "mobile_internet"

        /**
         * Builds the fragment with its registration mode in the arguments bundle, for example
         * newInstance(1) gives an internet (personal account) registration.
         */
        fun newInstance(item: Int): RegistrationFragment {
            val fragment = RegistrationFragment()
            val bundle = Bundle()
            bundle.putInt(MOBILE_INTERNET, item)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so other fragments of the same activity that ask for
        // RegistrationViewModel share this instance and its state.
        registrationViewModel = ViewModelProvider(requireActivity())[RegistrationViewModel::class.java]
        sharedPrefs = SharedPrefs.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegistrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting registrationType here, before observeLiveData, means the observer gets the value
        // as soon as it is attached and configures the label, filters and flag visibility.
        MOBILE_INTERNET_ARG = arguments?.getInt(MOBILE_INTERNET) ?: 0
        if (MOBILE_INTERNET_ARG == 0) {
            registrationViewModel.registrationType.value = "mobile"
        } else {
            registrationViewModel.registrationType.value = "internet"
        }

        // setupBottomSheet and setupSheetCountryList must run before observeLiveData, because the
        // observers write into bottomSheetBinding and sheetCountryListBinding and would otherwise
        // find them null.
        setupUI()
        setupListeners()
        setupBottomSheet()
        setupSheetCountryList()
        observeLiveData()

    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard whenever the fragment stops, using the window token of the
        // current view if one exists.
        hideKeyboard()
    }

    private fun hideKeyboard() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun setupUI() {
        binding.button.setText(getString(R.string.continue_keyword))
        // The agreement text is built only when a current language is stored; with no language the
        // offer text is set to null.
        binding.textOffer.text =
            sharedPrefs?.currentLanguage?.let { generateSpanUserAgreementText(it) }
        binding.textOffer.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupListeners() {
        binding.textPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // Strips spaces, dashes and brackets before storing, so "12 345 67 89" is
                    // saved as "123456789"; the enteredPhone observer then re-runs validation on
                    // each keystroke.
                    val phone = s.toString().replace(" ", "")
                        .replace("-", "")
                        .replace("(", "")
                        .replace(")", "")
                    registrationViewModel.enteredPhone.value = phone

                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.offices.setOnClickListener {
            launchOfficesActivity()
        }

        binding.newAbonent.setOnClickListener {
            launchNewAbonentActivity()
        }
        binding.flagContainer.setOnClickListener {
            bottomSheetCountryList?.show()
        }
        // Home accounts register directly from this button; other accounts first ask for SMS
        // permission and open the registration sheet, whose own button starts registration.
        binding.button.setOnClickListener {
            if (registrationViewModel.isHomeAccount.value == true){
                registrationViewModel.registerUser()
            }
            else {
                requireActivity().requestSMSPermission()
                bottomSheetDialog?.show()
            }
        }
    }

    /**
     * The sheet's wallet switch writes into isCreateWallet, and the isCreateWallet observer then
     * changes the sheet button's text between accept and no-accept.
     */
    private fun setupBottomSheet() {
        bottomSheetDialog = BottomSheetDialog(requireContext())
        val binding = SheetRegistrationProcessBinding.inflate(LayoutInflater.from(requireContext()))
        bottomSheetDialog?.setContentView(binding.root)

        binding.createWallet.setOnCheckedChangeListener { _, isChecked ->
            registrationViewModel.isCreateWallet.value = isChecked
        }

        // Set after the listener is attached so that, if this changes the switch state, the view
        // model receives true as well.
        binding.createWallet.isChecked = true
        binding.button.setOnClickListener {
            initRegistrationProcess()
        }
        binding.offerTxt.setOnClickListener {
            // Tapping the offer text toggles the switch; a tap on its clickable span opens the
            // offer page through the span's handler instead.
            binding.createWallet.isChecked = !binding.createWallet.isChecked
        }
        binding.offerTxt.text = sharedPrefs?.currentLanguage?.let { generateSpanOfferText(it) }
        binding.offerTxt.movementMethod = LinkMovementMethod.getInstance()
        bottomSheetBinding = binding
    }

    /**
     * The four rows map to fixed indices of registrationViewModel.countries: 0 Tajikistan, 1
     * Russia, 2 Kazakhstan, 3 Uzbekistan; the list must hold at least four entries.
     */
    private fun setupSheetCountryList(){
        //build sheet dialog
        bottomSheetCountryList = BottomSheetDialog(requireContext())
        val binding = SheetCountriesListBinding.inflate(LayoutInflater.from(requireContext()))
        bottomSheetCountryList?.setContentView(binding.root)
        binding.apply {
            // Each label is the localized country name followed by its prefix code in brackets.
            tjText.text = "${getString(registrationViewModel.countries[0].name)} (${registrationViewModel.countries[0].prefixCode})"
            ruText.text = "${getString(registrationViewModel.countries[1].name)} (${registrationViewModel.countries[1].prefixCode})"
            kzText.text = "${getString(registrationViewModel.countries[2].name)} (${registrationViewModel.countries[2].prefixCode})"
            uzText.text = "${getString(registrationViewModel.countries[3].name)} (${registrationViewModel.countries[3].prefixCode})"
        }

        // Picking a row only sets selectedCountry; the selectedCountry observers update the tick
        // marks, flag, prefix and input filters.
        binding.tajikistanCountry.setOnClickListener {
            registrationViewModel.selectedCountry.value = registrationViewModel.countries[0]
            bottomSheetCountryList?.dismiss()
        }
        binding.russiaCountry.setOnClickListener {
            registrationViewModel.selectedCountry.value = registrationViewModel.countries[1]
            bottomSheetCountryList?.dismiss()
        }
        binding.kazakhCountry.setOnClickListener {
            registrationViewModel.selectedCountry.value = registrationViewModel.countries[2]
            bottomSheetCountryList?.dismiss()
        }
        binding.uzbekistanCountry.setOnClickListener {
            registrationViewModel.selectedCountry.value = registrationViewModel.countries[3]
            bottomSheetCountryList?.dismiss()
        }
        sheetCountryListBinding = binding
    }

    /**
     * Builds the agreement text with one clickable, coloured range that opens the agreement web
     * view; the range bounds are fixed character offsets chosen per language code "en", "tg" or
     * any other code.
     */
    private fun generateSpanUserAgreementText(lang: String): Spannable {
        val userAgreement = getString(R.string.text_offer_app_registration)
        val start: Int
        val end: Int
        // The offsets depend on the exact wording of each translation of
        // text_offer_app_registration, so changing that string means changing these numbers too.
        if (lang == "en") {
            start = 52
            end = userAgreement.length - 1
        } else if (lang == "tg") {
            start = 39
            end = userAgreement.length - 14
        } else {
            start = 47
            end = userAgreement.length - 1
        }

        val spannableString = Spannable.Factory.getInstance().newSpannable(userAgreement)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                launchAgreementWebViewFragment()
            }
        }
        // The same start and end are used for the click span and the colour span, so the
        // highlighted text is exactly the clickable text.
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val blueSpan = ForegroundColorSpan(Color.parseColor("#34AAF2"))
        spannableString.setSpan(blueSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }

    /**
     * Same scheme as generateSpanUserAgreementText, applied to wallet_agreement; a click opens the
     * offer web view.
     */
    private fun generateSpanOfferText(lang: String): Spannable {
        val offer = getString(R.string.wallet_agreement)
        val start: Int = if (lang == "en") 17 else if (lang == "tg") 3 else 13
        // For "tg" the end is the fixed index 24, while the other languages measure back from the
        // string length.
        val end: Int = if (lang == "en") offer.length - 1 else if (lang == "tg") 24 else offer.length

        val spannableString = Spannable.Factory.getInstance().newSpannable(offer)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                launchOfferWebViewFragment()
            }
        }
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val blueSpan = ForegroundColorSpan(Color.parseColor("#34AAF2"))
        spannableString.setSpan(blueSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }

    /**
     * Returns false for a missing or blank number. Home accounts need exactly 6 characters. Mobile
     * numbers need 9 digits only for the "+992" prefix, and any other prefix or no selected
     * country passes.
     */
    private fun isPhoneValid(): Boolean {
        val phoneText = registrationViewModel.enteredPhone.value ?: return false
        if(phoneText.isNullOrBlank() || phoneText.isEmpty()) {
            return false
        }
        val homeMobile = registrationViewModel.isHomeAccount.value ?: false
        // enteredPhone is already stripped by the text watcher, so this cleaning repeats it for
        // values set elsewhere in the view model.
        val cleanedPhone = phoneText.replace(" ", "")
            .replace("-", "")
            .replace("(", "")
            .replace(")", "")
        if (homeMobile) {
            return cleanedPhone.length == 6
        }

        // Example: with "+992" and the field showing "12 345 67 89", the stored value "123456789"
        // has length 9 and is valid, while "12345678" is rejected.
        val isCheck = when(registrationViewModel.selectedCountry.value?.prefixCode) {
            "+992" -> { cleanedPhone.length == 9 }
            else -> { true }
        }

        return isCheck
    }

    private fun enableNextButton(isValid: Boolean) {
        binding.button.isEnabled = isValid
    }

    private fun enableHomeInternet(ifEnable: Boolean){
        binding.flagContainer.visibility = if (ifEnable) View.VISIBLE else View.GONE
    }

    /**
     * Follows isUserAgreementChecked; it affects only the registration sheet's button, not the
     * main continue button.
     */
    private fun enableRegistrationButton(isEnable: Boolean) {
        bottomSheetBinding?.button?.isEnabled = isEnable
    }

    private fun initRegistrationProcess(){
        registrationViewModel.registerUser()
    }

    /**
     * Called after a response or an error so the user can edit the number and the wallet choice
     * again after disableUi locked them during the request.
     */
    internal fun enableUi(){
        binding.textPhone.isEnabled = true
        bottomSheetBinding?.createWallet?.isEnabled = true
    }

    private fun disableUi(){
        binding.textPhone.isEnabled = false
        bottomSheetBinding?.createWallet?.isEnabled = false
    }

    /**
     * Opens the shared web view destination with "agreement" as its argument, then closes the
     * registration sheet so it does not stay over the new screen.
     */
    private fun launchAgreementWebViewFragment() {
        findNavController().navigate(
            RegistrationParentFragmentDirections.actionRegistrationParentFragmentToWebViewOfferAndUserAgFragment(
                "agreement"
            )
        )
        bottomSheetDialog!!.dismiss()
    }

    /**
     * Same destination as the agreement link, but with "offer" as the argument.
     */
    private fun launchOfferWebViewFragment() {
        findNavController().navigate(
            RegistrationParentFragmentDirections.actionRegistrationParentFragmentToWebViewOfferAndUserAgFragment(
                "offer"
            )
        )
        bottomSheetDialog?.dismiss()
    }

    private fun launchNewAbonentActivity() {
        startActivity(Intent(requireContext(), NewAbonentActivity::class.java))
    }

    private fun launchOfficesActivity() {
        startActivity(Intent(requireContext(), RegionAndOfficesActivity::class.java))
    }

    /**
     * For home accounts the number is passed as typed and the wallet and PIN flags are forced to
     * false. For mobile accounts the country prefix is prepended and the wallet choice defaults to
     * true when unset.
     */
    internal fun launchOtpCheckFragment(
        requestId: String,
        hasWallet: Boolean,
        pinCreated: Boolean,
        hasSmsForwarding: Boolean,
        smsForwardingMessage: String
    ) {
        var hasWallet1 = hasWallet
        var pinCreated1 = pinCreated
        val params: String
        val createWallet: Boolean

        val country = registrationViewModel.selectedCountry.value

        if (registrationViewModel.isHomeAccount.value == true){
            params = registrationViewModel.enteredPhone.value.toString()
            createWallet = false
            hasWallet1 = false
            pinCreated1 = false
        } else {
            // Example: prefix "+992" and stored phone "123456789" give "+992123456789".
            params = country?.prefixCode.toString() + registrationViewModel.enteredPhone.value
            createWallet = registrationViewModel.isCreateWallet.value ?: true
        }

        val deviceId = registrationViewModel.getDeviceId()
        // Navigation happens only when a country is selected; with a null selectedCountry the
        // response is consumed but no screen opens.
        country?.let {
            findNavController().navigate(
                RegistrationParentFragmentDirections.actionRegistrationParentFragmentToOtpCheckFragment(
                    params,
                    createWallet,
                    deviceId,
                    requestId,
                    hasWallet1,
                    pinCreated1,
                    hasSmsForwarding,
                    smsForwardingMessage
                )
            )
        }
    }

    /**
     * All observers use viewLifecycleOwner, so they are removed together with the view and
     * attached again when the view is recreated.
     */
    private fun observeLiveData() {
        registrationViewModel.enteredPhone.observe(viewLifecycleOwner) {
            enableNextButton(isPhoneValid())
        }

        registrationViewModel.isUserAgreementChecked.observe(viewLifecycleOwner) { isChecked ->
            enableRegistrationButton(isChecked)
        }

        registrationViewModel.isCreateWallet.observe(viewLifecycleOwner) { isWallet ->
            if (isWallet == true) bottomSheetBinding?.button?.text = getString(R.string.accept_keyword)
            else bottomSheetBinding?.button?.text = getString(R.string.no_accept_keyword)
        }

        registrationViewModel.registrationResponse.observe(viewLifecycleOwner) { response ->
            response?.let {
                // Cleared before handling so that the same response is not handled again when
                // observers attach anew; the null this sets is ignored by the let above.
                registrationViewModel.registrationResponse.value = null
                // The UI is re-enabled and the progress bar hidden before the sheet is dismissed,
                // so the fragment is usable if the user comes back from the OTP screen.
                enableUi()
                launchOtpCheckFragment(it.requestId, it.hasWallet, it.pinCreated, it.hasSmsForwarding, it.smsForwardingMessage)
                bottomSheetBinding?.progressBar?.visibility = View.GONE
                bottomSheetBinding?.button?.visibility = View.VISIBLE

                bottomSheetDialog?.dismiss()
            }
        }

        // IN_PROCESS locks input and replaces the sheet button with a progress bar; FINISHED
        // restores the button but leaves input locked until a response or error calls enableUi.
        registrationViewModel.registrationReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    disableUi()
                    bottomSheetBinding?.progressBar?.visibility = View.VISIBLE
                    bottomSheetBinding?.button?.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    bottomSheetBinding?.progressBar?.visibility = View.GONE
                    bottomSheetBinding?.button?.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

        // "internet" switches to a 6-character personal account field without the country picker;
        // "mobile" shows the flag and applies per-country filters.
        registrationViewModel.registrationType.observe(viewLifecycleOwner){ type ->
            if(type == "internet"){
                binding.labelNumber.text = getString(R.string.personal_account_keyword)
                registrationViewModel.isHomeAccount.value = true
                enableHomeInternet(false)
                // Replacing the filters and clearing the text drops any number typed under the
                // other mode, and the cleared text passes through the text watcher, emptying
                // enteredPhone.
                binding.textPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
                binding.textPhone.setText("")
            }
            else if(type == "mobile"){
                binding.labelNumber.text = getString(R.string.phone_number)
                registrationViewModel.isHomeAccount.value = false
                // The selectedCountry observer below is registered only inside this branch, so
                // flag, prefix and input filters follow the country only in mobile mode.
                enableHomeInternet(true)
                // update the prefix, flag and input length for the selected country
                registrationViewModel.selectedCountry.observe(viewLifecycleOwner){ country ->
                    binding.countryCode.text = country.prefixCode
                    binding.textPhone.requestFocus()
                    when(country.countryEnum){
                        CountryEnum.TAJIKISTAN_COUNTRY -> {
                            binding.iconCountry.setImageResource(R.drawable.icon_tajik)

                            // LengthFilter runs before MyFilter, allowing 12 characters: 9 digits
                            // plus the 3 spaces MyFilter inserts, as in "12 345 67 89".
                            binding.textPhone.filters = arrayOf<InputFilter>(
                                InputFilter.LengthFilter(12), MyFilter()
                            )
                            binding.textPhone.setText("")
                        }
                        CountryEnum.RUSSIA_COUNTRY -> {
                            binding.iconCountry.setImageResource(R.drawable.icon_russian)

                            // Countries other than Tajikistan get a plain 14-character limit with
                            // no spacing filter, and isPhoneValid applies no length check to them.
                            binding.textPhone.filters =
                                arrayOf<InputFilter>(InputFilter.LengthFilter(14))
                            binding.textPhone.setText("")
                        }
                        CountryEnum.UZBEKISTAN_COUNTRY -> {
                            binding.iconCountry.setImageResource(R.drawable.icon_uz)

                            binding.textPhone.filters =
                                arrayOf<InputFilter>(InputFilter.LengthFilter(14))
                            binding.textPhone.setText("")
                        }
                        CountryEnum.KAZAKHSTAN_COUNTRY -> {
                            binding.iconCountry.setImageResource(R.drawable.icon_kz)

                            binding.textPhone.filters =
                                arrayOf<InputFilter>(InputFilter.LengthFilter(14))
                            binding.textPhone.setText("")
                        }
                        else -> {}
                    }
                }
            }
        }

        // Shows the error in a dialog, unlocks input and then clears the error so it is not shown
        // again when the observer re-attaches.
        registrationViewModel.registrationError.observe(viewLifecycleOwner){ error ->
            if(error != null) {
                val errorText = error
                showMessageDialog(errorText, childFragmentManager)
                enableUi()
                (registrationViewModel.registrationError).value = null
            }
        }

        // Shows the tick of the selected country in the picker sheet; checked1 to checked4 follow
        // the same order as countries indices 0 to 3.
        registrationViewModel.selectedCountry.observe(viewLifecycleOwner) { country ->
            when (country.countryEnum){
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

    // Puts a space before the input typed after the 2nd, 6th and 9th character
    internal class MyFilter : InputFilter {
        /**
         * Decides only by the current field length: when the field holds 2, 6 or 9 characters, a
         * non-empty insertion is prefixed with a space. Deletions (empty source) pass through
         * unchanged, and a null source is returned as an empty string.
         */
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            if (dest != null && dest.length == 2) {
                // Example: the field holds "12" and the user types "3", so " 3" is inserted and
                // the field becomes "12 3".
                return if (source != "") " $source" else source
            }
            if (dest != null && dest.length == 6) {
                return if (source != "") " $source" else source
            }
            if (dest != null && dest.length == 9) {
                return if (source != "") " $source" else source
            }
            // Any other length keeps the input as typed, so digits 4, 5, 7 and 8 of the 9-digit
            // number are appended without spaces.
            return if (source == null) "" else source
        }
    }

    /**
     * Releases the view binding and both sheets along with their bindings; they are rebuilt in the
     * next onViewCreated, while the shared view model keeps its values.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        bottomSheetBinding = null
        bottomSheetCountryList?.dismiss()
        bottomSheetCountryList = null
        sheetCountryListBinding = null
    }

}
