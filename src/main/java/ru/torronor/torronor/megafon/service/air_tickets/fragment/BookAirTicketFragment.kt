/*
 * Shows the air-ticket booking screen, where the user reviews route segments, the chosen tariff
 * and the passenger slots, enters payer email and phone, and starts the booking. Almost all state
 * lives in the AirTicketViewModel scoped to the air-ticket navigation graph, so this fragment
 * mostly observes its LiveData and writes validated input back into it. Passenger slots are filled
 * either from the stored-passenger picker bottom sheet or by navigating to the add-passenger
 * screen. The buy button is re-evaluated whenever email, phone or the passenger list changes, and
 * a successful booking response moves on to payment. A countdown from the booking deadline colours
 * the remaining minutes and disables buying at zero.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.ConfirmDialog
import ru.torronor.torronor.megafon.databinding.BottomSheetAddPassengerBinding
import ru.torronor.torronor.megafon.databinding.BottomSheetOfferFareConditionBinding
import ru.torronor.torronor.megafon.databinding.FragmentBookAirTicketBinding
import ru.torronor.torronor.megafon.messenger.presentation.ui.dialogs.DialogWithActionNoTitle
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.service.air_tickets.adapter.BookAirTicketsAdapter
import ru.torronor.torronor.megafon.service.air_tickets.adapter.PassengerAdapter
import ru.torronor.torronor.megafon.service.air_tickets.adapter.PassengerStoreAdapter
import ru.torronor.torronor.megafon.service.air_tickets.adapter.TariffAirTicketAdapter
import ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets.AirTicket409BottomSheet
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.BookPassengersAd
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.GetStorePassenger
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class BookAirTicketFragment : Fragment() {

    /**
     * Validated payer phone, or null while the field is empty or fails the pattern; enableButton
     * reads it.
     */
    var phone: String? = null
    /**
     * Validated payer email, or null while the field is empty or not an email address.
     */
    var email: String? = null
    /**
     * Fare rules text last delivered by fareRules; the fare-condition link navigates only once
     * this is non-null.
     */
    var text: String? = null
    private var _binding: FragmentBookAirTicketBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to air_ticket_nav_graph, so the same instance and its LiveData values are shared with
     * the other screens of that graph and survive leaving this one.
     */
    internal val airTicketViewModel by navGraphViewModels<AirTicketViewModel>(R.id.air_ticket_nav_graph)
    /**
     * Activity-scoped; used only to prefill the payer phone from the current account.
     */
    private lateinit var homeViewModel: HomeViewModel
    private val passengerAdapter = PassengerAdapter()
    private val passengerStoreAdapter = PassengerStoreAdapter()
    private val bookAirTicketsAdapter = BookAirTicketsAdapter()
    private val tariffAirTicketAdapter = TariffAirTicketAdapter(true)

    private var addPassengerDialog: BottomSheetDialog? = null
    private var addPassengerDialogBinding: BottomSheetAddPassengerBinding? = null
    private var offerAndFareConditionDialog: BottomSheetDialog? = null
    private var bottomSheetOfferFareConditionBinding: BottomSheetOfferFareConditionBinding? = null
    private var sharedPrefs: SharedPrefs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        sharedPrefs = SharedPrefs.getInstance(requireContext())
        // The view model outlives this fragment, so stored passengers are fetched only when
        // nothing has been loaded yet, not on every re-creation.
        if (airTicketViewModel.getStorePassengerResponse.value == null) {
            airTicketViewModel.getStorePassengerAirTicket()

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBookAirTicketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The timer text is hidden on every new view; showTextTimer is reset here and in
        // onDestroyView.
        airTicketViewModel.showTextTimer.value = false
        setupUi()
        setupBottomSheets()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        airTicketViewModel.showTextTimer.value = false
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so system back shows the
        // cancel-booking confirmation instead of popping, and the callback goes away with the
        // fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            showActionDialogBack()
        }
    }

    private fun setupUi() {
        binding.title.text = getString(R.string.booking_keyword)
        binding.rvPassenger.apply {
            adapter = passengerAdapter
            setHasFixedSize(true)
        }
        binding.rvTariff.apply {
            adapter = tariffAirTicketAdapter
            setHasFixedSize(true)
        }
        binding.infoButton.setOnClickListener {
            // The info dialog opens only when the search data carries a limit text; otherwise the
            // tap does nothing.
            airTicketViewModel.mainAirTicket_2.value?.textLimitSearch?.let {
                showMessageDialog(
                    it,
                    childFragmentManager
                )
            }
        }

        // Runs once with no email yet, so the buy button starts disabled until the watchers fill
        // in valid input.
        enableButton()

        // Each language gets its own start index for the clickable part of the fare-conditions
        // string, and the span always runs to the end of the string.
        when (sharedPrefs?.currentLanguage) {
            "ru" -> {
                val text = getString(R.string.airline_fare_conditions)
                setSpannableText(text, 43, text.length)
            }

            "tg" -> {
                val text = getString(R.string.airline_fare_conditions)
                setSpannableText(text, 41, text.length)
            }

            "en" -> {
                val text = getString(R.string.airline_fare_conditions)
                setSpannableText(text, 34, text.length)
            }

            else -> {
                // An unknown or missing language is stored as "ru" and handled with the Russian
                // start index.
                sharedPrefs?.currentLanguage = "ru"
                val text = getString(R.string.airline_fare_conditions)
                setSpannableText(text, 43, text.length)
            }
        }


    }

    /**
     * Makes the characters from firtClick up to secondClick clickable and coloured; the click
     * opens the offer and fare-condition bottom sheet. Both indices must lie within text, or
     * setSpan throws.
     */
    private fun setSpannableText(text: String, firtClick: Int, secondClick: Int) {
        val spannable = Spannable.Factory.getInstance().newSpannable(text)
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    offerAndFareConditionDialog?.show()
                }
            },
            firtClick, secondClick,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#34AAF2")),
            firtClick, secondClick,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.airlineFareConditions.text = spannable
        // LinkMovementMethod is needed for ClickableSpan to receive taps on a TextView.
        binding.airlineFareConditions.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Whole minutes come from integer division, so 125000 ms gives 2 and anything under 60000 ms
     * gives 0, which counts as expired.
     */
    private fun updateTimerUI(milliseconds: Long) {
        val minutes = milliseconds / 1000 / 60

        // At zero minutes the deadline is shown as expired in red and the buy button is disabled
        // directly.
        if (minutes == 0L) {
            _binding?.description?.text = getString(R.string.data_expired)
            _binding?.description?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.n_secondary_red
                )
            )
            _binding?.buttonBuy?.isEnabled = false
        } else {
            val text = getString(R.string.book_in_minutes)
            // Colour thresholds: 10 or more minutes, 6 to 9, and 1 to 5 each get their own colour;
            // for example 7 minutes takes the second branch.
            val color = when {
                minutes >= 10L -> "#993C3C43"
                minutes in 6..9 -> "#FFA717"
                else -> "#EB5A40"
            }
            val minutesText = "$minutes ${getString(R.string.min_keyword)}"
            val coloredText = getColoredSpanned(minutesText, color)
            _binding?.description?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.n_label_color_secondary
                )
            )
            // Only the minutes part is wrapped in a font tag, so Html.fromHtml colours it while
            // the surrounding text keeps the secondary label colour set just above.
            _binding?.description?.text =
                Html.fromHtml(text + " " + coloredText)
        }
    }

    private fun getColoredSpanned(text: String, color: String): String {
        return "<font color=$color>$text</font>"
    }


    /**
     * Both bottom sheets are built once per view and kept in fields so listeners elsewhere can
     * show or dismiss them.
     */
    private fun setupBottomSheets() {
        addPassengerDialog = BottomSheetDialog(requireContext())
        val addPassengerDialogBinding =
            BottomSheetAddPassengerBinding.inflate(LayoutInflater.from(requireContext()))
        addPassengerDialog?.setContentView(addPassengerDialogBinding.root)

        addPassengerDialogBinding.rvPassenger.adapter = passengerStoreAdapter
        addPassengerDialogBinding.rvPassenger.hasFixedSize()
        // Opens the add-passenger form for the slot remembered in bookPassengersAd, keeping its
        // type and index but clearing every personal field so the form starts empty.
        addPassengerDialogBinding.buttonAddPassenger.setOnClickListener {
            airTicketViewModel.bookPassengersAd.value?.let {
                launchAddPassenger(
                    it.copy(
                        isValid = true,
                        name = null,
                        surname = null,
                        citizenship = null,
                        middleName = null,
                        gender = null,
                        documentType = null,
                        documentNumber = null,
                        email = null,
                        phone = null,
                        expirationDate = null,
                        dateOfBirth = null,
                        documentName = null
                    )

                )

            }
            addPassengerDialog?.dismiss()


        }
        this.addPassengerDialogBinding = addPassengerDialogBinding

        // The offer and fare-condition sheet gives two choices; each closes the sheet before
        // navigating.
        offerAndFareConditionDialog = BottomSheetDialog(requireContext())
        val bottomSheetOfferFareConditionBinding =
            BottomSheetOfferFareConditionBinding.inflate(LayoutInflater.from(requireContext()))
        offerAndFareConditionDialog?.setContentView(bottomSheetOfferFareConditionBinding.root)

        bottomSheetOfferFareConditionBinding.offerTxt.setOnClickListener {
            offerAndFareConditionDialog?.dismiss()
            launchWebViewFragment()
        }
        bottomSheetOfferFareConditionBinding.fareConditionTxt.setOnClickListener {
            offerAndFareConditionDialog?.dismiss()
            // Nothing happens if fare rules have not arrived yet.
            text?.let {
                launchAirlineFareConditions(it)
            }
        }
        this.bottomSheetOfferFareConditionBinding = bottomSheetOfferFareConditionBinding
    }

    private fun setupListeners() {

        binding.backButton.setOnClickListener {
            showActionDialogBack()

        }
        // Each change revalidates the whole email: empty shows the mandatory-field error, a
        // mismatch shows the wrong-email error, and only a match is stored locally and posted to
        // the view model.
        binding.payerEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0.isNullOrEmpty()) {
                    email = null
                    airTicketViewModel.payerEmail.postValue(null)
                    binding.payerEmailLayout.isErrorEnabled = true
                    binding.payerEmailLayout.error = getString(R.string.obligatory_field_keyword)
                } else {
                    val isValidEmail = Patterns.EMAIL_ADDRESS.matcher(p0).matches()
                    if (isValidEmail) {
                        binding.payerEmailLayout.isErrorEnabled = false
                        airTicketViewModel.payerEmail.postValue(p0.toString())
                        // A valid payer email is also posted as passengerEmail.
                        airTicketViewModel.passengerEmail.postValue(p0.toString())
                        email = p0.toString()
                    } else {
                        email = null
                        airTicketViewModel.payerEmail.postValue(null)
                        binding.payerEmailLayout.isErrorEnabled = true
                        binding.payerEmailLayout.error = getString(R.string.wrong_email_keyword)
                    }
                }

                enableButton()

            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })

        // Same scheme as email, using a phone pattern.
        binding.payerPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                if (p0.isNullOrEmpty()) {
                    phone = null
                    airTicketViewModel.payerPhone.postValue(null)
                    binding.payerPhoneLayout.isErrorEnabled = true
                    binding.payerPhoneLayout.error =
                        getString(R.string.obligatory_field_keyword)
                } else {

                    // Accepts an optional leading plus and 11 to 15 digits; "+992" followed by 9
                    // digits gives 12 digits and passes, while 9 bare digits fail.
                    val regex = Regex("^[+]?[0-9]{11,15}$")
                    val isValidPhone = regex matches p0

                    if (isValidPhone) {
                        binding.payerPhoneLayout.isErrorEnabled = false
                        airTicketViewModel.payerPhone.postValue(p0.toString())
                        phone = p0.toString()
                    } else {
                        phone = null
                        airTicketViewModel.payerPhone.postValue(null)
                        binding.payerPhoneLayout.isErrorEnabled = true
                        binding.payerPhoneLayout.error =
                            getString(R.string.wrong_phone_number_keyword)
                    }

                }
                enableButton()

            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })
        // Tapping an empty passenger slot shows the stored-passenger picker when stored passengers
        // of the same type exist, with types compared trimmed and lowercased; otherwise, or when
        // nothing has loaded, it goes straight to the add-passenger form.
        passengerAdapter.onItemClickAdd = { bookPassengersAd ->

            when {

                airTicketViewModel.getStorePassengerResponse.value?.filter {

                    it.passengerType?.trim()?.lowercase() ==
                            bookPassengersAd.pasType?.trim()?.lowercase()

                }

                    .isNullOrEmpty() -> launchAddPassenger(bookPassengersAd.copy(isValid = true)) // valid, as the picker's add marks it

                else -> {

                    val filters =
                        airTicketViewModel.getStorePassengerResponse.value?.filter {

                            it.passengerType?.trim()?.lowercase() ==
                                    bookPassengersAd.pasType?.trim()?.lowercase()

                        }

                    if (!filters.isNullOrEmpty()) {
                        passengerStoreAdapter.submitList(filters)
                        // The tapped slot is remembered so a later pick, edit or "add new" in the
                        // picker knows which index to fill.
                        airTicketViewModel.setBookPassengersAd(bookPassengersAd)
                        addPassengerDialog?.show()
                    }

                }

            }
        }

        // The stored passenger's id must be non-null; the delete confirmation is keyed by it.
        passengerStoreAdapter.onItemClickDelete = { getStorePassenger ->
            val text = getString(R.string.text_for_delete_store_passenger)
            showActionDialogDelete(text, getStorePassenger.id!!)

        }
        // Filling a slot from a stored passenger builds a fresh list copy instead of editing the
        // current one, so the posted value is a new list that the passenger adapter diffs and the
        // observer reacts to.
        passengerStoreAdapter.onItemClick = { getStorePassenger ->

            airTicketViewModel.bookPassengersAd.value?.let { bookPassengersAd ->

                val mutableList = ArrayList<BookPassengersAd>()

                airTicketViewModel.listPasseger.value?.forEach { passengersAd ->
                    mutableList.add(passengersAd)
                }

                // bookPassengersAd.index must be a valid position in listPasseger. Only that slot
                // is replaced, using the stored passenger's fields; the type value is passed in
                // several positions.
                mutableList[bookPassengersAd.index] = BookPassengersAd(
                    getStorePassenger.passengerType,
                    getStorePassenger.passengerType,
                    bookPassengersAd.index,
                    getStorePassenger.isValid,
                    getStorePassenger.name,
                    getStorePassenger.surname,
                    getStorePassenger.citizenship,
                    getStorePassenger.middleName,
                    getStorePassenger.gender,
                    getStorePassenger.passengerType,
                    getStorePassenger.documentType,
                    getStorePassenger.documentType,
                    getStorePassenger.documentNumber,
                    getStorePassenger.email,
                    getStorePassenger.phone,
                    getStorePassenger.expirationDate,
                    getStorePassenger.dateOfBirth
                )
                airTicketViewModel.listPasseger.postValue(mutableList)
                addPassengerDialog?.dismiss()
            }

        }
        // Edit opens the add-passenger form prefilled from the stored passenger, aimed at the
        // remembered slot and marked valid.
        passengerStoreAdapter.onItemClickEdit = { getStorePassenger ->
            airTicketViewModel.bookPassengersAd.value?.let { bookPassengersAd ->
                launchAddPassenger(

                    BookPassengersAd(
                        getStorePassenger.passengerType,
                        getStorePassenger.passengerType,
                        bookPassengersAd.index,
                        true,
                        getStorePassenger.name,
                        getStorePassenger.surname,
                        getStorePassenger.citizenship,
                        getStorePassenger.middleName,
                        getStorePassenger.gender,
                        getStorePassenger.passengerType,
                        getStorePassenger.documentType,
                        getStorePassenger.documentType,
                        getStorePassenger.documentNumber,
                        getStorePassenger.email,
                        getStorePassenger.phone,
                        getStorePassenger.expirationDate,
                        getStorePassenger.dateOfBirth
                    )

                )
            }
            addPassengerDialog?.dismiss()

        }
    }

    /**
     * Buying needs a validated email and phone, a non-empty passenger list whose entries all have
     * data, and an unexpired deadline. For example, with both contacts valid and 2 passengers
     * where one has null data, the button stays disabled.
     */
    private fun enableButton() {

        var isEnable = false

        if (email != null && phone != null) {

            airTicketViewModel.listPasseger.value?.let {

                if (it.isNotEmpty()) {
                    isEnable = it.all { bookPassengersAd -> bookPassengersAd.data != null }
                }
            }
        }


        // Expiry counts only when the booking has a deadline; a missing remaining time is treated
        // as 0, so with a deadline but no timer value the booking counts as expired.
        val isExpired = airTicketViewModel.aboutAirTicket.value?.untilTime != null &&
                (airTicketViewModel.remainingTimeInMillis.value ?: 0L) / 1000 / 60 == 0L

        val isEnabled = (
                !email.isNullOrEmpty()
                        && !phone.isNullOrEmpty()
                        && isEnable
                        && !isExpired)
        binding.buttonBuy.isEnabled = isEnabled

        // The click listener is replaced on every call; a click first calls getDelay and then
        // starts the booking request.
        binding.buttonBuy.setOnClickListener {
            airTicketViewModel.getDelay()
            airTicketViewModel.bookAirTicket()
        }
    }

    /**
     * Error dialog whose confirm button opens the order list; both answers clear the stored
     * result.
     */
    private fun showActionDialog(description: String) {
        DialogWithActionNoTitle.newInstance(description, getString(R.string.my_orders_keyword))
            .also {
                // All three dialogs here use the same "confirm_dialog_target" key; registering
                // replaces the previous listener for that key, so only the most recent dialog's
                // handling runs.
                childFragmentManager.setFragmentResultListener(
                    "confirm_dialog_target", viewLifecycleOwner
                ) { requestKey: String, bundle: Bundle ->
                    if (requestKey == "confirm_dialog_target") {
                        when (bundle.getString("answer_key")) {
                            "OK" -> {
                                launchOrderList()
                                childFragmentManager.clearFragmentResult("confirm_dialog_target")
                            }

                            "CANCEL" ->
                                childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                    }
                }
            }
            .show(childFragmentManager, "dialog")
    }

    /**
     * Confirms removal of a stored passenger; on OK it asks the view model to delete it and drops
     * it from the picker right away instead of waiting for the refetch.
     */
    private fun showActionDialogDelete(description: String, id: Int) {
        DialogWithActionNoTitle.newInstance(description, getString(R.string.yes_keyword))
            .also {
                childFragmentManager.setFragmentResultListener(
                    "confirm_dialog_target", viewLifecycleOwner
                ) { requestKey: String, bundle: Bundle ->
                    if (requestKey == "confirm_dialog_target") {
                        when (bundle.getString("answer_key")) {
                            "OK" -> {
                                airTicketViewModel.deleteStorePassengerAirTicket(id)
                                val newList = mutableListOf<GetStorePassenger>()
                                passengerStoreAdapter.currentList.forEach{
                                    // Entries with a null id are always kept; only the entry with
                                    // the matching id is dropped.
                                    if(it.id == null || it.id != id){
                                        newList.add(it)
                                    }
                                }
                                passengerStoreAdapter.submitList(newList)
                                passengerStoreAdapter.notifyDataSetChanged()
                                childFragmentManager.clearFragmentResult("confirm_dialog_target")
                            }

                            "CANCEL" ->
                                childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                    }
                }
            }
            .show(childFragmentManager, "dialog")
    }

    /**
     * Confirmation shown by both the toolbar back button and system back; interrupting abandons
     * this booking.
     */
    private fun showActionDialogBack() {

        val confirmDialog = ConfirmDialog.newInstance(
            getString(R.string.the_reservation_will_be_cancelled),
            getString(R.string.do_you_want_to_cancel_the_purchase_of_airline_tickets),
            getString(R.string.interrupt),
            getString(R.string.stay)
        )
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey: String, bundle: Bundle ->

            if (requestKey == "confirm_dialog_target") {

                when (bundle.getString("answer_key")) {
                    "OK" -> {
                        // Guarded so that a repeated answer after navigation has already happened
                        // does nothing.
                        if (findNavController().currentDestination?.id
                            == R.id.bookAirTicketFragment
                        ) {
                            // Returns to the search results, keeping that screen, then runs the
                            // search again, stops the countdown and reloads the passenger list.
                            findNavController().popBackStack(
                                R.id.airSearchingResultFragment, false
                            )
                            airTicketViewModel.searchAirTicket()
                            airTicketViewModel.cancelCountDownTimer()
                            airTicketViewModel.getListPassenger()

                        }

                    }

                    "CANCEL" -> {
                        childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    }
                }

                // Cleared after either answer so a later dialog starts with no stale listener.
                childFragmentManager.clearFragmentResultListener(
                    "confirm_dialog_target"
                )

            }

        }

        confirmDialog
            .show(
                childFragmentManager, "dialog"
            )
    }

    /**
     * Each launch helper navigates only while this fragment is the current destination, so a
     * double tap cannot fire an action from a screen that does not own it.
     */
    private fun launchAddPassenger(bookPassengersAd: BookPassengersAd) {
        if (findNavController().currentDestination?.id
            == R.id.bookAirTicketFragment
        ) {
            findNavController().navigate(
                BookAirTicketFragmentDirections
                    .actionBookAirTicketFragmentToAddPassengerFragment(bookPassengersAd)
            )

        }
    }

    /**
     * Called both after a successful booking response and when goToPayment emits; amount is passed
     * through unchanged.
     */
    internal fun launchPaymentAirTicket(amount: Int) {


        if (findNavController().currentDestination?.id
            == R.id.bookAirTicketFragment
        ) {
            findNavController().navigate(
                BookAirTicketFragmentDirections
                    .actionBookAirTicketFragmentToPaymentAirTicketFragment(amount)
            )
        }
    }

    private fun launchAirlineFareConditions(text: String) {
        if (findNavController().currentDestination?.id
            == R.id.bookAirTicketFragment
        ) {
            findNavController().navigate(
                BookAirTicketFragmentDirections
                    .actionBookAirTicketFragmentToAirlineFareConditionsFragment(text)
            )
        }
    }

    private fun launchOrderList() {
        if (findNavController().currentDestination?.id
            == R.id.bookAirTicketFragment
        ) {
            findNavController().navigate(
                BookAirTicketFragmentDirections
                    .actionBookAirTicketFragmentToAirTicketOrderListFragment()
            )

        }
    }

    private fun launchTariffFragment() {
        if (findNavController().currentDestination?.id
            == R.id.bookAirTicketFragment
        ) {
            findNavController().navigate(
                BookAirTicketFragmentDirections
                    .actionBookAirTicketFragmentToTariffAirTicketFragment()
            )

        }
    }

    /**
     * Opens the web view with the "offer_fly" argument.
     */
    private fun launchWebViewFragment() {
        if (findNavController().currentDestination?.id
            == R.id.bookAirTicketFragment
        ) {
            findNavController().navigate(
                BookAirTicketFragmentDirections
                    .actionBookAirTicketFragmentToWebViewOfferAndUserAgFragment2("offer_fly")
            )

        }
    }

    private fun observeLiveData() {

        // Prefills the payer phone from the account marked current; a 9-character number gets
        // "+992" in front, other lengths are used as they are.
        val account = homeViewModel.mainData.value?.accounts?.find { it.current }
        if (account != null) {
            val accountPhone = if (account.phone.length == 9) "+992${account.phone}" else account.phone
            // setText also runs the phone watcher, which validates and posts the value; phone is
            // then assigned directly.
            binding.payerPhone.setText(accountPhone)
            phone = accountPhone
        }

        airTicketViewModel.aboutAirTicket.observe(viewLifecycleOwner) { aboutAircraft ->
            aboutAircraft?.let {
                // totalPrice is divided by 100.0 for display, so 125050 shows as 1250.5; a null
                // price shows 0.0.
                binding.buttonBuy.text = getString(
                    R.string.buy_with_price, (it.totalPrice ?: 0) / 100.0
                )

                if (it.untilTime != null) {
                    binding.description.visibility = View.VISIBLE
                    // untilTime is multiplied by 1000 to get milliseconds, so 900 starts a 900000
                    // ms (15 minute) countdown. It starts only while the remaining time is exactly
                    // 0, so returning to this screen does not restart a running timer.
                    if (airTicketViewModel.remainingTimeInMillis.value == 0L) {
                        airTicketViewModel.startCountDownTimer(it.untilTime!! * 1000L)
                    }
                } else {
                    binding.description.visibility = View.GONE
                }

                binding.rvSegment.apply {
                    adapter = bookAirTicketsAdapter
                    setHasFixedSize(true)
                }
                bookAirTicketsAdapter.submitList(it.routes)
            }
        }
        airTicketViewModel.remainingTimeInMillis.observe(viewLifecycleOwner) { longTimer ->
            updateTimerUI(longTimer)
        }
        airTicketViewModel.selectTariffAirTicket.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.linearTariff.visibility = View.VISIBLE
                tariffAirTicketAdapter.submitList(listOf(it))

            } else {
                binding.linearTariff.visibility = View.GONE
            }
        }

        // Each new passenger list refreshes the slots and re-evaluates the buy button.
        airTicketViewModel.listPasseger.observe(viewLifecycleOwner) {
            passengerAdapter.submitList(it)
            enableButton()
        }
        airTicketViewModel.bookAirTicketReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                // While the booking request runs, the button is swapped for a progress bar; other
                // statuses leave the views as they are.
                ReqStatus.IN_PROCESS -> {
                    binding.buttonBuy.visibility = View.GONE
                    binding.progressBarBuy.visibility = View.VISIBLE
                }

                ReqStatus.FINISHED -> {
                    binding.buttonBuy.visibility = View.VISIBLE
                    binding.progressBarBuy.visibility = View.GONE
                }

                else -> {}
            }
        }

        // A booking response copies order id, price and merchant into the view model and records
        // the remaining time for the payment screen; remainingTimeInMillis must be non-null here.
        airTicketViewModel.bookAirTicketResponse.observe(viewLifecycleOwner) {
            it?.let {
                airTicketViewModel.orderId.value = it.orderId
                airTicketViewModel.totalPrice.value = it.totalPrice
                airTicketViewModel.merchantId.value = it.merchantId
                airTicketViewModel.timeForPayment = airTicketViewModel.remainingTimeInMillis.value!!

                airTicketViewModel.hasOrzuPayment.value = it.hasOrzuPayment
                // Payment opens and the countdown stops only when the response carries a total
                // price.
                it.totalPrice?.let { totalPrice ->
                    launchPaymentAirTicket(totalPrice)
                    airTicketViewModel.cancelCountDownTimer()
                }
                // The value is reset to null so LiveData does not redeliver the same response and
                // navigate again when the view is recreated.
                airTicketViewModel.bookAirTicketResponse.value = null


            }
        }

        airTicketViewModel.bookAirTicketErrorMessage.observe(viewLifecycleOwner) { qs ->

            qs?.let {

                // Error "410" shows the time-out dialog with a link to the order list; any other
                // value is shown as a plain message.
                when (it) {
                    "410" -> {
                        val text = getString(R.string.time_out_air_ticket)
                        showActionDialog(text)
                    }

                    else -> showMessageDialog(it, childFragmentManager)

                }
                // Reset after showing so the same error is not shown again on re-observation.
                airTicketViewModel.bookAirTicketErrorMessage.value = null
            }
        }
        airTicketViewModel.fareRules.observe(viewLifecycleOwner) {
            text = it
        }
        airTicketViewModel.showTextTimer.observe(viewLifecycleOwner) {
            binding.linearTimerText.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        // After a delete succeeds the stored passengers are fetched again, and the response is
        // reset so this runs once per delete.
        airTicketViewModel.deleteStorePassengerResponse.observe(viewLifecycleOwner){
            it?.let {
                airTicketViewModel.getStorePassengerAirTicket()
                airTicketViewModel.deleteStorePassengerResponse.value = null
            }
        }


        airTicketViewModel.bookAirTicket409.observe(viewLifecycleOwner){
            it?.let {
                // Shown on the activity's fragment manager, so it is not tied to this fragment's
                // child manager.
                val airTicket409BottomSheet = AirTicket409BottomSheet()
                airTicket409BottomSheet.show(requireActivity().supportFragmentManager, airTicket409BottomSheet.tag)
            }
        }

        // A non-null amount opens payment; the value is reset by postValue, which applies it later
        // on the main thread.
        airTicketViewModel.goToPayment.observe(viewLifecycleOwner){
            it?.let {
                launchPaymentAirTicket(it)
                airTicketViewModel.goToPayment.postValue(null)
            }
        }
        airTicketViewModel.getStorePassengerResponse.observe(viewLifecycleOwner){

            // Null values are ignored, so the picker keeps its previous list until a new one
            // arrives.
            if(it != null) {
                passengerStoreAdapter.submitList(it)
            }
        }


    }
}
