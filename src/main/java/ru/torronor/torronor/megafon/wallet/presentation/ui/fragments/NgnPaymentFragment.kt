/*
 * Runs a wallet payment screen: the user picks a receiver (typed, picked from contacts or taken
 * from a summary list), the receiver text picks a vendor, an amount is checked against limits, and
 * a payment way is chosen in a pager. State lives mostly in NgnPaymentViewModel LiveData, so most
 * UI changes happen in observers: each edit writes a value, and observers redraw errors,
 * commissions, buttons and the confirm sheet. A payment way of type 5 switches the limits and the
 * send path to the Orzu loan flow with its conditions list. A confirm bottom sheet sends the
 * payment, and the response opens a web payment screen or a result sheet. Wallet access is
 * re-checked with a PIN in onStart.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.PermissionOpenDialog
import ru.torronor.torronor.megafon.common.dialogs_new.createListDialog
import ru.torronor.torronor.megafon.databinding.FragmentNgnPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetConfirmPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetPaymentResultBinding
import ru.torronor.torronor.megafon.messenger.data.models.Permission
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.orzu.adapter.OrzuConditionAdapter
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.hideKeyboard
import ru.torronor.torronor.megafon.utills.text.PaymentAmountInputFilter
import ru.torronor.torronor.megafon.utills.text.ReceiverInputFilter
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountWithLimitCorrection
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentSummaryAdapter
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.NgnPaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class NgnPaymentFragment : Fragment() {

    private lateinit var homeViewModel: HomeViewModel
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var paymentViewModel: NgnPaymentViewModel
    lateinit var paymentSummaryAmountAdapter: PaymentSummaryAdapter
    private lateinit var paymentSummaryReceiverAdapter: PaymentSummaryAdapter
    private lateinit var dataStorePreferences: DataStorePreferences
    val paymentWaysAdapter = PaymentWaysAdapter()
    /**
     * Lives as long as the fragment instance, not its view, so onDestroyView resets its selected
     * item to 0 for the next view.
     */
    val orzuConditionAdapter = OrzuConditionAdapter()

    private var _binding: FragmentNgnPaymentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    val binding get() = _binding!!

    private var confirmPaymentDialog: BottomSheetDialog? = null
    /**
     * Set by setupBottomSheets and later updated by observers and by setNewPriceUi and
     * setNewCommissionValueUi. The safe calls make those updates do nothing once the view is gone.
     */
    var confirmPaymentBinding: SheetConfirmPaymentBinding? = null

    private var resultPaymentDialog: BottomSheetDialog? = null
    private var resultPaymentBinding: SheetPaymentResultBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Home, wallet and history view models are scoped to the activity and shared with other
        // screens; the payment view model is scoped to this fragment.
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        paymentViewModel = ViewModelProvider(this)[NgnPaymentViewModel::class.java]
        // Asks the window to show the soft keyboard when the screen opens, to go with the
        // receiver-field focus in setupUi.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentNgnPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupUi must run before setupListeners, because the listeners set onItemClick on the
        // summary adapters that setupUi creates as lateinit fields. observeLiveData runs last, so
        // each observer finds the views, dialogs and adapters already in place.
        dataStorePreferences = DataStorePreferences(requireContext())
        paymentViewModel.getPaymentSummary()
        setupUi()
        setupBottomSheets()
        setupListeners()
        setupPaymentWayViewPager()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // The page callback is tied to the visible period and removed again in onStop.
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)

        // -1 marks that no time has been recorded yet. Otherwise the time saved in onStop is
        // compared with now, and a gap outside DateTimeUtils' interval drops the wallet login.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet =
                DateTimeUtils.getCurrentDate()
        } else if (!DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet,
                DateTimeUtils.getCurrentDate()
            )
        ) {
            walletViewModel.isCurrentWalletLoggedIn = false
        }
        // A logged-out wallet, whether from the timeout above or from elsewhere, sends the user to
        // the PIN check before the screen can be used.
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager
            .unregisterOnPageChangeCallback(changePageListener)
        // Saves the time the user left; onStart uses it for the timeout check.
        walletViewModel.lastUsedTimeWallet =
            DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both dialogs belong to this view and hold their own bindings, so they are dismissed and
        // released here along with the view binding.
        hideKeyboard(requireContext(), view)
        _binding = null
        orzuConditionAdapter.mSelectedItem = 0
        confirmPaymentDialog?.dismiss()
        confirmPaymentDialog = null
        confirmPaymentBinding = null

        // The result sheet pops back to the wallet screen on dismiss. The listener is removed
        // first so that tearing down the view does not cause that navigation.
        resultPaymentDialog?.setOnDismissListener(null)
        resultPaymentDialog?.dismiss()
        resultPaymentDialog = null
        resultPaymentBinding = null
    }

    override fun onResume() {
        super.onResume()
        // Sets the navigation bar to the screen colour while visible; onPause sets it back to the
        // general nav bar colour.
        activity?.window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.navigationBarColor = ContextCompat.getColor(binding.root.context, R.color.navBarBackgroundColor)
    }

    private fun setupUi() {
        // Replaces any amount filters with the single amount filter; the receiver field gets its
        // filters later, in setReceiverFilters.
        binding.paymentAmount.filters = arrayOf(PaymentAmountInputFilter())
        // Focuses the receiver and shows the keyboard only when the field is empty, so restored
        // text keeps its state.
        if (binding.receiverNumber.text.isNullOrEmpty()) {
            binding.receiverNumber.requestFocus()
            showKeyboard()
        }

        binding.rvLoanCondition.apply {
            adapter = orzuConditionAdapter
            hasFixedSize()
        }

        // The flag passed as true marks the receiver list and false the amount list; both adapters
        // take the context.
        paymentSummaryReceiverAdapter = PaymentSummaryAdapter(requireContext(), true)
        binding.rvSummaryReceiver.apply {
            adapter = paymentSummaryReceiverAdapter
            hasFixedSize()
        }
        paymentSummaryAmountAdapter = PaymentSummaryAdapter(requireContext(), false)
        binding.rvSummaryAmount.apply {
            adapter = paymentSummaryAmountAdapter
            hasFixedSize()
        }

        setDefaultButtonText()
    }

    private fun setupBottomSheets() {
        // Both sheets are built once per view and reused; their bindings are kept so observers can
        // fill in the vendor, way, commission and amount before the sheet is shown.
        confirmPaymentDialog = BottomSheetDialog(requireContext()).apply {
            val binding = SheetConfirmPaymentBinding.inflate(LayoutInflater.from(requireContext()))
            setContentView(binding.root)
            binding.button.text = getString(R.string.make_payment)
            binding.title2.text = getString(R.string.receiver_keyword)

            // The confirm button is the only place that starts a payment; sendPayment picks the
            // normal or Orzu call.
            binding.button.setOnClickListener { sendPayment() }

            confirmPaymentBinding = binding
        }

        resultPaymentDialog = BottomSheetDialog(requireContext()).apply {
            val binding = SheetPaymentResultBinding.inflate(LayoutInflater.from(requireContext()))
            setContentView(binding.root)
            binding.button.text = getString(R.string.ready_keyword)
            binding.button.setOnClickListener { resultPaymentDialog?.dismiss() }

            resultPaymentBinding = binding

            // Closing the result sheet in any way, including with its Ready button, pops back to
            // walletFragment and leaves it on the stack.
            this.setOnDismissListener { findNavController().popBackStack(R.id.walletFragment, false) }
        }
    }

    private fun setupListeners() {
        binding.imageContact.setOnClickListener {
            // A lasting denial offers the settings dialog once the request answers.
            requestPermissionAndSelectContact.launch(android.Manifest.permission.READ_CONTACTS)
        }

        // The receiver is checked when the field loses focus. Gaining focus clears any error and
        // hides the precheck info.
        binding.receiverNumber.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val receiverId = paymentViewModel.receiverId.value
                val prefix = paymentViewModel.currentVendor.value?.prefix

                // With no receiver value yet or no vendor prefix, the check is skipped and the
                // field is left as it is.
                if (receiverId == null || prefix == null) return@setOnFocusChangeListener

                if (receiverId.isEmpty()) {
                    binding.errorTextReceiver.visibility = View.VISIBLE
                    binding.errorTextReceiver.text = getString(R.string.fill_the_value_keyword)
                    fieldChangeColorState(binding.receiverNumberContainer, true)
                    handleAdditionalInfo(null)
                } else {
                    // The vendor prefix is used as a whole-string regex, not just a start: for a
                    // pattern such as 9[0-9]{8}, 912345678 passes and 91234 fails. Only a match
                    // sends the precheck request.
                    val regex = Regex(prefix)
                    val isIdCorrect = regex.matches(receiverId)

                    if (isIdCorrect) {
                        sendPreCheckRequest()

                        binding.errorTextReceiver.visibility = View.GONE
                        fieldChangeColorState(binding.receiverNumberContainer, false)
                    } else {
                        binding.errorTextReceiver.visibility = View.VISIBLE
                        binding.errorTextReceiver.text = getString(R.string.fill_the_value_correct_keyword)
                        fieldChangeColorState(binding.receiverNumberContainer, true)
                        handleAdditionalInfo(null)
                    }
                }
            } else {
                binding.errorTextReceiver.visibility = View.GONE
                fieldChangeColorState(binding.receiverNumberContainer, false)
                handleAdditionalInfo(null)
            }
        }

        binding.receiverNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty field does not update the vendor, which keeps its last value.
                paymentViewModel.receiverId.value = s?.toString()?.trim().orEmpty()
                if (!s.isNullOrEmpty()) {
                    paymentViewModel.findVendorByNumber(s.toString().trim())
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.paymentAmount.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke re-checks the amount against the current limits, which in turn
                // updates paymentAmount and orzuAmount.
                paymentAmountWithLimit()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Picking a loan condition copies its commission, term, units, name and redemption date
        // into the view model. The minimum and maximum are divided by 100 before conversion; if
        // minSumma and maxSumma are integers this truncates, so 12345 gives 123.0. The amount is
        // then re-checked against these Orzu limits.
        orzuConditionAdapter.onItemClick = { item ->
            paymentViewModel.commission = item.clComissionNew.toDouble()
            paymentViewModel.minAmountOrzu = (item.minSumma/100).toDouble()
            paymentViewModel.maxAmountOrzu = (item.maxSumma/100).toDouble()
            paymentViewModel.term = item.term
            paymentViewModel.conditionId = item.conditionId
            paymentViewModel.intervalUnits = item.intervalUnits
            paymentViewModel.termCreditName = item.name
            paymentViewModel.dateOfScheduledRedemption = item.dateOfScheduledRedemption

            paymentAmountWithLimit()
        }

        binding.backButton.setOnClickListener { findNavController().popBackStack() }
        // Both buttons open the same confirm sheet; which request it sends depends on the current
        // payment way when its button is pressed.
        binding.button.setOnClickListener { confirmPaymentDialog?.show() }
        binding.buttonPaymentOrzu.setOnClickListener { confirmPaymentDialog?.show() }

        // setText runs the amount watcher, so a chosen summary amount is validated like typed
        // input.
        paymentSummaryAmountAdapter.onItemClick = { amount ->
            binding.paymentAmount.setText(amount)

            hideKeyboard(requireContext(), view)
        }
        // Re-selecting the number already in the field sends no repeat precheck. setText runs the
        // text watcher first, so receiverId already holds the new number when sendPreCheckRequest
        // reads it.
        paymentSummaryReceiverAdapter.onItemClick = { receiver ->
            if (binding.receiverNumber.text.toString() != receiver) {
                binding.receiverNumber.setText(receiver)
                sendPreCheckRequest()
            }

            hideKeyboard(requireContext(), view)
        }
    }

    /**
     * Validates the typed amount and publishes it: both paymentAmount and orzuAmount get the
     * amount only when the range check says CORRECT, and both get null in every other case that
     * sets them.
     */
    fun paymentAmountWithLimit() {
        // Text that is not a number, including an empty field, becomes null here, which clears
        // both amounts without showing an error.
        val amount = try {
            binding.paymentAmount.text.toString().trim().toDouble()
        } catch (c: Exception) {
            c.printStackTrace()
            null
        }
        // Payment type 5 uses the limits from the selected loan condition; any other type uses the
        // vendor's limits, which are null with no vendor.
        val maxAmount = if (paymentViewModel.currentPaymentWay.value?.paymentType == 5) paymentViewModel.maxAmountOrzu
        else paymentViewModel.currentVendor.value?.maxAmount?.toDouble()
        val minAmount = if (paymentViewModel.currentPaymentWay.value?.paymentType == 5) paymentViewModel.minAmountOrzu
        else paymentViewModel.currentVendor.value?.minAmount?.toDouble()
        if (amount == null || minAmount == null || maxAmount == null) {
            paymentViewModel.paymentAmount.value = null
            paymentViewModel.orzuAmount.value = null
        } else {
            // Example: for a vendor with minAmount 10 and the helper answering LESS, the error
            // reads the minimal-payment label followed by ": 10.0", because the limit is a Double.
            when (getPaymentAmountWithLimitCorrection(amount, minAmount, maxAmount)) {
                PaymentAmountCorrection.CORRECT -> {
                    paymentViewModel.paymentAmount.value = amount

                    paymentViewModel.orzuAmount.value = amount
                    binding.errorTextAmount.visibility = View.GONE
                    fieldChangeColorState(binding.paymentAmountContainer, false)
                }

                // All three error cases clear both amounts, mark the field red and hide the
                // commission text; they differ only in the message.
                PaymentAmountCorrection.WRONG -> {
                    paymentViewModel.paymentAmount.value = null
                    paymentViewModel.orzuAmount.value = null
                    binding.errorTextAmount.visibility = View.VISIBLE
                    binding.errorTextAmount.text = getString(R.string.no_correct_sum_amount)
                    fieldChangeColorState(binding.paymentAmountContainer, true)
                    binding.commissionValue.visibility = View.GONE
                }

                PaymentAmountCorrection.LESS -> {
                    paymentViewModel.paymentAmount.value = null

                    paymentViewModel.orzuAmount.value = null
                    binding.errorTextAmount.visibility = View.VISIBLE
                    binding.errorTextAmount.text =
                        "${getString(R.string.minimal_payment)}: $minAmount"
                    fieldChangeColorState(binding.paymentAmountContainer, true)
                    binding.commissionValue.visibility = View.GONE
                }

                PaymentAmountCorrection.MORE -> {
                    paymentViewModel.paymentAmount.value = null

                    paymentViewModel.orzuAmount.value = null
                    binding.errorTextAmount.visibility = View.VISIBLE
                    binding.errorTextAmount.text =
                        "${getString(R.string.maximal_payment)}: $maxAmount"
                    fieldChangeColorState(binding.paymentAmountContainer, true)
                    binding.commissionValue.visibility = View.GONE
                }

                // UNDEFINED or no answer changes neither the values nor the error UI, so the
                // previous state stays on screen.
                PaymentAmountCorrection.UNDEFINED, null -> Unit
            }
        }

    }

    private fun setupPaymentWayViewPager() {
        binding.paymentWayViewPager.adapter = paymentWaysAdapter
        binding.wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)
    }

    private fun showKeyboard() {
        val inputMethodManager = requireContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.showSoftInput(
            binding.receiverNumber,
            0
        )
    }

    private fun showPaymentWayUi(
        isEnabled: Boolean
    ) {
        binding.paymentWayViewPager.visibility = if (isEnabled) View.VISIBLE else View.GONE
        binding.wormDotsIndicator.visibility = if (!isEnabled) View.GONE else View.VISIBLE
    }

    /**
     * Switches the field container tint between the normal card colour and the red error tint.
     */
    private fun fieldChangeColorState(container: RelativeLayout, isError: Boolean) {
        container.backgroundTintList =
            ContextCompat.getColorStateList(
                binding.root.context,
                if (!isError) R.color.cardview_background_new
                else R.color.n_secondary_red_10_present
            )
    }

    /**
     * Redraws the screen for the vendor found from the receiver text. A vendor enables the amount
     * and stores its id in curVendor, which the loan-conditions request uses.
     */
    private fun updateVendorUi(vendor: VendorEntity?) {
        if (vendor != null) {
            binding.paymentAmount.isEnabled = true
            paymentViewModel.curVendor = vendor.id
        } else {
            binding.paymentAmount.setText("")
            binding.paymentAmount.isEnabled = false
            paymentViewModel.commissionCard.value = null
            paymentViewModel.commissionWallet.value = null
        }

        if (vendor?.icon != null) {
            Glide.with(binding.vendorImage.context)
                .load("https://wallet-api.example/" + vendor.icon)
                .into(binding.vendorImage)
            binding.vendorImage.visibility = View.VISIBLE
        } else {
            binding.vendorImage.visibility = View.GONE
        }

        val isOrzuPayment = vendor?.hasOrzuPayment
        // Each call registers a PaymentWaysFilter on _paymentWays with the vendor's hasOrzuPayment
        // flag, which is null when there is no vendor.
        paymentViewModel._paymentWays.observe(
            viewLifecycleOwner,
            PaymentWaysFilter(isOrzuPayment, paymentViewModel)
        )

        // The vendor's placeholder is the receiver hint; with no vendor or no placeholder the
        // phone-number hint is used.
        val placeHolder = vendor?.placeholder ?: getString(R.string.enter_phone)
        binding.receiverNumber.hint = placeHolder

        // maxLength is read from currentVendor rather than the parameter; when called from the
        // currentVendor observer both are the same value. A vendor without maxLength leaves the
        // existing filters in place.
        paymentViewModel.currentVendor.value?.maxLength?.let { setReceiverFilters(it) }
        // The confirm sheet's vendorName field is filled with the receiver id.
        confirmPaymentBinding?.vendorName?.text = paymentViewModel.receiverId.value
    }

    /**
     * Replaces all receiver filters, so the character filter and the length limit are always set
     * together.
     */
    private fun setReceiverFilters(maxLength: Int) {
        binding.receiverNumber.filters = arrayOf(
            ReceiverInputFilter(),
            InputFilter.LengthFilter(maxLength)
        )
    }

    /**
     * Shows the permission explanation dialog and waits for its answer through the child fragment
     * manager under a fixed result key.
     */
    private fun showSettingsDialog() {
        val permissions = listOf(
            Permission(
                "Контакты",
                getString(R.string.contacts_settings_description),
                R.drawable.icon_permission_contacts
            )
        )
        val dialog = PermissionOpenDialog(permissions)
        // The listener is bound to the view lifecycle, so an answer arriving after the view is
        // gone is not handled here.
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey, result ->
            when (requestKey) {
                "confirm_dialog_target" -> {
                    // OK opens this app's details page in system settings, built from the package
                    // name; both OK and CANCEL clear the stored result for the key.
                    val action = result.getString("answer_key")
                    when (action) {
                        "CANCEL" -> {
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }

                        "OK" -> {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", requireActivity().packageName, null)
                            }
                            startActivity(intent)
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                    }
                }
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }

    /**
     * Both launchers are registered as property initializers, which runs during construction,
     * since the Activity Result API requires registration before the fragment is created.
     */
    private val requestPermissionAndSelectContact =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            // A lasting denial (no rationale) offers to open the app settings.
            if (it) pickContactCallback.launch(null)
            else if (!shouldShowRequestPermissionRationale(android.Manifest.permission.READ_CONTACTS)) showSettingsDialog()
        }

    private val pickContactCallback =
        registerForActivityResult(
            ActivityResultContracts.PickContact()
        ) { uri ->
            if (uri == null) return@registerForActivityResult

            // The chosen contact's numbers replace the previous contents of selectedNumber; a
            // contact with no numbers leaves the field and the list untouched.
            val phoneNumbers = paymentViewModel.getSelectedContactNumber(uri)
            if (phoneNumbers.isNotEmpty()) {
                paymentViewModel.selectedNumber.clear()
                phoneNumbers.forEach {
                    paymentViewModel.selectedNumber.add(it)
                }
                // With more than one number the user chooses in a list dialog, whose positions
                // match selectedNumber because the array is built from that list.
                if (phoneNumbers.size > 1) {
                    showSelectPhoneDialog(paymentViewModel.selectedNumber.toTypedArray())
                } else {
                    binding.receiverNumber.setText(phoneNumbers[0])
                    binding.receiverNumber.setSelection(binding.receiverNumber.length())
                    // setText has already pushed the number into receiverId through the text
                    // watcher. With several numbers, the precheck runs once one is chosen.
                    sendPreCheckRequest()
                }
            }
        }

    /**
     * The selected page position indexes paymentWays, the same list given to the pager adapter, so
     * the page shown becomes the current payment way.
     */
    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            paymentViewModel.paymentWays.value?.let {
                paymentViewModel.currentPaymentWay.value = it[position]
            }
        }
    }

    fun setDefaultButtonText() {
        binding.button.text = getString(R.string.make_payment)
    }

    /**
     * A null response hides both the commission container and the info block; callers pass null to
     * clear precheck details after an error or on refocus.
     */
    fun handleAdditionalInfo(data: PreCheckResponse?) {
        binding.commissionContainer.visibility =
            if (data?.commission != null) View.VISIBLE else View.GONE

        // The info block is shown only when there is a comment; a name, if present, comes first,
        // separated by a blank line.
        if (data?.additional?.comment != null) {
            binding.infoContainer.visibility = View.VISIBLE

            if (data.additional.name != null) {
                binding.commentValue.text =
                    data.additional.name.toString().trim() + "\n\n" + data.additional.comment.toString().trim()
            } else {
                binding.commentValue.text = data.additional.comment.toString().trim()
            }
        } else {
            binding.infoContainer.visibility = View.GONE
        }
    }

    /**
     * Shows the total for the current amount on the main button and in the confirm sheet; with no
     * valid amount nothing changes. The calculated price is divided by 100 for display, so 10250
     * shows as 102.5 TJS.
     */
    fun setNewPriceUi(commission: Double) {
        paymentViewModel.paymentAmount.value?.let {
            val calculatedPrice = paymentViewModel.calculateAndGetPrice(commission, it)
            val text = "${getString(R.string.make_payment)} ${calculatedPrice.toDouble() / 100} TJS"
            binding.button.text = text
            confirmPaymentBinding?.paymentAmount?.text = "${calculatedPrice.toDouble() / 100} TJS"
        }
    }

    private fun showCommission(isShow: Boolean) {
        binding.commissionContainer.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Writes the rate as a percent, such as "Commission: 2.5%", to both the screen and the confirm
     * sheet, and shows the container.
     */
    fun setNewCommissionValueUi(commission: Double) {
        binding.commissionContainer.visibility = View.VISIBLE
        binding.commissionValue.text =
            "${getString(R.string.commission_keyword)}: $commission%"
        confirmPaymentBinding?.commissionValue?.text =
            "${getString(R.string.commission_keyword)}: $commission%"
    }

    fun enableSendButton(isEnable: Boolean) {
        binding.button.isEnabled = isEnable
    }

    private fun isVendorCorrect(): Boolean {
        val vendor = paymentViewModel.currentVendor.value
        return vendor != null
    }

    /**
     * Applies the same whole-string prefix match as the focus check but without touching the UI; a
     * missing receiver or prefix counts as invalid.
     */
    private fun isReceiverDataCorrect(): Boolean {
        val id = paymentViewModel.receiverId.value ?: return false
        val prefix = paymentViewModel.currentVendor.value?.prefix ?: return false
        val regex = Regex(prefix)
        if (!regex.matches(id)) return false
        return true
    }

    /**
     * paymentAmount is non-null only after the range check passed, so this also requires the
     * amount to be within the vendor or Orzu limits.
     */
    private fun isPaymentAmountCorrect(): Boolean {
        val paymentAmount = paymentViewModel.paymentAmount.value ?: return false
        // The shared format check of the amount.
        if (getPaymentAmountCorrection(paymentAmount) != PaymentAmountCorrection.CORRECT) return false
        return true
    }

    private fun isPaymentWayCorrect(): Boolean {
        val paymentWay = paymentViewModel.currentPaymentWay.value
        return paymentWay != null
    }

    /**
     * Decides whether the main send button is enabled, stopping at the first failing check:
     * vendor, receiver match, amount and chosen payment way.
     */
    fun isCommonDataCorrect(): Boolean {
        if (!isVendorCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: vendor OK")

        Log.d("BUTTON_TAG", "enableSendButton: preCheck OK")
        if (!isReceiverDataCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: receiver OK")

        if (!isPaymentAmountCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: paymentAmount OK")

        if (!isPaymentWayCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: paymentWay OK")

        return true
    }

    /**
     * Opens the PIN screen in check mode; onStart calls this whenever the wallet is not logged in.
     */
    private fun launchMainPinFragment() {
        val toPinFragment = NgnPaymentFragmentDirections
            .actionNgnPaymentFragmentToMainPinFragment(PinType.CHECK_PIN, true)
        findNavController().navigate(toPinFragment)
    }

    /**
     * Navigates only while this fragment is the current destination, since the action is defined
     * from it and a repeated response after navigating would otherwise fail.
     */
    private fun launchPaymentFromWebView(url: String) {
        if (findNavController().currentDestination?.id ==
            R.id.ngnPaymentFragment
        ) {
            val toPayFromRussianCardFragment = NgnPaymentFragmentDirections
                .actionNgnPaymentFragmentToPayFromRussianCardFragment(url)
            findNavController().navigate(toPayFromRussianCardFragment)
        }
    }

    /**
     * Only a null receiver is skipped; the vendor and the prefix match are not checked here.
     */
    private fun sendPreCheckRequest() {
        val receiverId = paymentViewModel.receiverId.value
        if (receiverId != null) {
            paymentViewModel.sendPreCheck(receiverId, null)
        }
    }

    /**
     * Payment type 5 sends the Orzu loan payment; any other type, or no way at all, sends the
     * normal payment.
     */
    private fun sendPayment() {
        val paymentWayType = paymentViewModel.currentPaymentWay.value?.paymentType
        if (paymentWayType == 5) {
            paymentViewModel.sendOrzuPayment()
        } else {
            paymentViewModel.sendPayment()
        }
    }

    private fun showSelectPhoneDialog(phones: Array<String>) {
        val title = getString(R.string.select_phone_number)
        createListDialog(title, phones, requireContext()) {
            // The chosen index is read from selectedNumber, and setText updates receiverId through
            // the watcher before the precheck reads it.
            if (paymentViewModel.selectedNumber.isNotEmpty()) {
                binding.receiverNumber.setText(paymentViewModel.selectedNumber[it])
                binding.receiverNumber.setSelection(binding.receiverNumber.length())
                sendPreCheckRequest()
            }
        }.show()
    }

    /**
     * Registers all observers against the view lifecycle, so they stop with the view and are added
     * again for a new one.
     */
    private fun observeLiveData() {
        // Any vendor change re-runs the UI update and recomputes both buttons; the Orzu button
        // also needs a valid Orzu amount.
        paymentViewModel.currentVendor.observe(viewLifecycleOwner) { vendor ->
            updateVendorUi(vendor)
            enableSendButton(isCommonDataCorrect())
            binding.buttonPaymentOrzu.isEnabled = paymentViewModel.orzuAmount.value != null && isReceiverDataCorrect()
        }

        paymentViewModel.ngnVendors.observe(
            viewLifecycleOwner,
            VendorObserver(paymentViewModel)
        )

        // Receiver changes recompute both buttons and mark the matching entry in the receiver
        // summary list.
        paymentViewModel.receiverId.observe(viewLifecycleOwner) {
            enableSendButton(isCommonDataCorrect())
            binding.buttonPaymentOrzu.isEnabled = paymentViewModel.orzuAmount.value != null && isReceiverDataCorrect()
            paymentSummaryReceiverAdapter.setSelectedItem(it)
        }

        // Copies the Orzu client id and available limit from the wallet data already loaded, if
        // any.
        walletViewModel.walletMainData.value?.orzu?.let {
            paymentViewModel.orzuId.value = it.orzuClientData?.orzuId
            // A missing limit is left unset. The value is read once here and not observed.
            it.orzuClientLimit?.availableLimit?.let { limit -> paymentViewModel.availableLimitOrzu = limit }
        }

        paymentViewModel.paymentAmount.observe(
            viewLifecycleOwner,
            PaymentAmountObserver(paymentViewModel, this)
        )

        // The first way is chosen only when none is current, so a later list update keeps the
        // user's choice; an empty list hides the pager and dots.
        paymentViewModel.paymentWays.observe(viewLifecycleOwner) { paymentWays ->
            if (paymentWays.isNotEmpty()) {
                paymentWaysAdapter.list = paymentWays
                if (paymentViewModel.currentPaymentWay.value == null) {
                    paymentViewModel.currentPaymentWay.value = paymentWays[0]
                }
                showPaymentWayUi(true)
            } else {
                showPaymentWayUi(false)
            }
        }

        // Sets up the screen for the chosen way in three cases: card of type 5 (Orzu), other card,
        // and wallet. Each ends by re-checking the amount, as the limits may change with the way.
        paymentViewModel.currentPaymentWay.observe(viewLifecycleOwner) { paymentWay ->
            paymentWay?.let {
                if (it.isCard) {
                    if (paymentWay.paymentType == 5) {
                        // Loan conditions are requested only once per view model; the way's
                        // trimmed title is parsed as the Int argument.
                        if (paymentViewModel.orzuLoanConditionsResponse.value == null) {
                            paymentViewModel.getLoanConditions(paymentViewModel.curVendor, it.title.toString().trim().toInt())
                        }

                        binding.button.visibility = View.GONE
                        binding.linearOrzu.visibility = View.VISIBLE
                        confirmPaymentBinding?.paymentWay?.text =
                            "${getString(R.string.orzu_keyword)} №${paymentWay.title}"

                        // Example: amount 1000 and commission 2.5 give a commission part of 25,
                        // shown next to the rate in the confirm sheet.
                        paymentViewModel.paymentAmount.value?.let { value ->
                            val commission = paymentViewModel.commission
                            val priceWithCommission = value * commission / 100
                            confirmPaymentBinding?.commissionValue?.text = "${getString(R.string.commission_keyword)}: ${paymentViewModel.commission} % (${TextUtils.roundTheNumber(priceWithCommission)} TJS)"
                            confirmPaymentBinding?.paymentAmount?.text = "$value TJS"
                        }

                        paymentAmountWithLimit()
                    } else {
                        // Card ways use the card commission and wallet ways use the wallet
                        // commission; if it is not known yet, the commission observers fill it in
                        // when it arrives.
                        paymentViewModel.commissionCard.value?.let { commission ->
                            setNewPriceUi(commission)
                            setNewCommissionValueUi(commission)
                        }

                        binding.button.visibility = View.VISIBLE
                        binding.linearOrzu.visibility = View.GONE
                        confirmPaymentBinding?.paymentWay?.text = "${paymentWay.title} (${paymentWay.balance} TJS)"
                        paymentAmountWithLimit()
                    }
                } else {
                    paymentViewModel.commissionWallet.value?.let { commission ->
                        setNewPriceUi(commission)
                        setNewCommissionValueUi(commission)
                    }

                    binding.button.visibility = View.VISIBLE
                    binding.linearOrzu.visibility = View.GONE
                    confirmPaymentBinding?.paymentWay?.text = "${paymentWay.title} (${paymentWay.balance} TJS)"
                    paymentAmountWithLimit()
                }
            }
        }

        paymentViewModel.preCheckResponse.observe(
            viewLifecycleOwner,
            PreCheckObserver(paymentViewModel, this)
        )

        // While a precheck runs the commission text is hidden behind a progress bar; it returns
        // when the request finishes.
        paymentViewModel.preCheckReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.preCheckProgressBar.visibility = View.VISIBLE
                    binding.commissionValue.visibility = View.GONE
                }

                ReqStatus.FINISHED -> {
                    binding.preCheckProgressBar.visibility = View.GONE
                    binding.commissionValue.visibility = View.VISIBLE
                }

                else -> Unit
            }
        }

        // The message is consumed by setting it back to null; the resulting null emission is
        // ignored by the let, so each error is shown once.
        paymentViewModel.preCheckErrorMessage.observe(viewLifecycleOwner) {
            it?.let {
                binding.errorTextReceiver.visibility = View.VISIBLE
                binding.errorTextReceiver.text = it
                fieldChangeColorState(binding.receiverNumberContainer, true)
                handleAdditionalInfo(null)
                binding.commissionValue.visibility = View.GONE
                paymentViewModel.preCheckErrorMessage.value = null
            }
        }

        // A wallet commission updates the price only while a non-card way is selected; null resets
        // the button text and hides the commission. The card observer below mirrors this for card
        // ways.
        paymentViewModel.commissionWallet.observe(viewLifecycleOwner) {
            if (it != null) {
                showCommission(true)
                if (paymentViewModel.currentPaymentWay.value?.isCard == false) {
                    setNewPriceUi(it)
                    setNewCommissionValueUi(it)
                }
            } else {
                setDefaultButtonText()
                showCommission(false)
            }

            enableSendButton(isCommonDataCorrect())
        }

        paymentViewModel.commissionCard.observe(viewLifecycleOwner) {
            if (it != null) {
                showCommission(true)
                if (paymentViewModel.currentPaymentWay.value?.isCard == true) {
                    setNewPriceUi(it)
                    setNewCommissionValueUi(it)
                }
            } else {
                setDefaultButtonText()
                showCommission(false)
            }

            enableSendButton(isCommonDataCorrect())
        }

        // Any emission closes the confirm sheet. A non-null response is consumed at once, then
        // wallet, home and history data are refreshed.
        paymentViewModel.paymentResponse.observe(viewLifecycleOwner) {
            confirmPaymentDialog?.dismiss()
            it?.let {
                paymentViewModel.paymentResponse.value = null

                walletViewModel.requireWalletMainWithDelay()
                homeViewModel.requestMainData("NgnPaymentFragment")
                historyViewModel.requireHistoryDays("NgnPaymentFragment")

                // A payment URL means payment continues on a web page; without one the success
                // sheet is shown, and closing it returns to the wallet screen.
                if (it.paymentUrl != null) {
                    launchPaymentFromWebView(it.paymentUrl)
                } else {
                    resultPaymentBinding?.title?.text = getString(R.string.success_payment)
                    resultPaymentDialog?.show()
                }
            }
        }

        // Hides the confirm button while a payment request runs, so the sheet cannot send a second
        // request at the same time.
        paymentViewModel.paymentReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    confirmPaymentBinding?.progressBar?.visibility = View.VISIBLE
                    confirmPaymentBinding?.button?.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    confirmPaymentBinding?.progressBar?.visibility = View.GONE
                    confirmPaymentBinding?.button?.visibility = View.VISIBLE
                }
                else -> Unit
            }
        }

        // Each payment error is shown once in a message dialog and then cleared.
        paymentViewModel.paymentError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                paymentViewModel.paymentError.value = null
            }
        }

        // Each summary list is shown only when it has entries; a null result leaves both lists as
        // they are.
        paymentViewModel.getPaymentSummaryResult.observe(viewLifecycleOwner) {
            if (it != null) {
                if (!it.receiver.isNullOrEmpty()) {
                    binding.rvSummaryReceiver.isVisible = true
                    paymentSummaryReceiverAdapter.submitList(it.receiver)
                }
                else binding.rvSummaryReceiver.isVisible = false

                if (!it.amount.isNullOrEmpty()) {
                    binding.rvSummaryAmount.isVisible = true
                    paymentSummaryAmountAdapter.submitList(it.amount)
                }
                else binding.rvSummaryAmount.isVisible = false
            }
        }

        paymentViewModel.orzuLoanConditionsResponse.observe(viewLifecycleOwner,
            ConditionsObserver(paymentViewModel, this)
        )

        // Recomputes the Orzu loan figures from the valid amount and the selected condition.
        // Example: amount 1000, commission 12, units "M" and term 6 give a refund of 1120 and a
        // monthly payment of about 186.67.
        paymentViewModel.orzuAmount.observe(viewLifecycleOwner) {
            if (it != null) {
                val commission = paymentViewModel.commission
                val term = paymentViewModel.term
                val intervalUnits = paymentViewModel.intervalUnits

                // A single-period or non-monthly term shows the redemption date instead, with the
                // monthly payment and the refund both equal to amount plus commission, 1120 in the
                // example above.
                if (intervalUnits != null) {
                    if (intervalUnits == "M" && term > 1) {
                        paymentViewModel.monthlyPayment = ((it + (it*commission/100))/term)
                        paymentViewModel.amountRefunded = it + (it*commission/100)
                        binding.linearMonthlyPayment.visibility = View.VISIBLE
                        binding.linearDateRedemption.visibility = View.GONE
                    } else {
                        paymentViewModel.monthlyPayment = it + (it*commission/100)
                        paymentViewModel.amountRefunded = it + (it*commission/100)
                        binding.linearMonthlyPayment.visibility = View.GONE
                        binding.linearDateRedemption.visibility = View.VISIBLE

                    }
                }

                // This is the commission part alone, 120 for the example above, shown with the
                // rate.
                val priceWithCommission = it * commission / 100
                binding.commissionValueOrzu.text = "$commission % (${TextUtils.roundTheNumber(priceWithCommission)} TJS)"
                binding.dateRedemption.text = paymentViewModel.dateOfScheduledRedemption
                paymentViewModel.monthlyPayment?.let {
                    binding.monthlyPayment.text = "${TextUtils.roundTheNumber(it)} TJS"
                }
                paymentViewModel.amountRefunded?.let {
                    binding.totalAmountCredit.text = "${TextUtils.roundTheNumber(it)} TJS"
                }
                // The Orzu button follows orzuAmount, which is non-null only for an amount within
                // limits, and needs a valid receiver.
                binding.buttonPaymentOrzu.isEnabled = isReceiverDataCorrect()

            } else {
                // With no valid Orzu amount the button is disabled and all loan figures are
                // blanked.
                binding.buttonPaymentOrzu.isEnabled = false
                binding.dateRedemption.text = ""
                binding.monthlyPayment.text = ""
                binding.totalAmountCredit.text = ""
                binding.commissionValueOrzu.text = ""
            }
        }

        // The conditions list is hidden behind a progress bar while conditions load.
        paymentViewModel.orzuLoanConditionsReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.rvLoanCondition.visibility = View.GONE
                }

                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                    binding.rvLoanCondition.visibility = View.VISIBLE
                }

                else -> Unit
            }
        }

        // Each loan-conditions error is shown once and then cleared.
        paymentViewModel.orzuLoanConditionsErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                paymentViewModel.orzuLoanConditionsErrorMessage.value = null
            }
        }

        // The balance-blur preference is collected in the view lifecycle scope, so collection is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            dataStorePreferences.getBooleanFlow("is_blur_balance").collect(
                PaymentBlurCollector(this@NgnPaymentFragment)
            )
        }
    }
}
