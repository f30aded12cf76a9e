/*
 * Runs the screen for paying a merchant after a QR scan. The precheck result from the navigation
 * arguments seeds a fragment-scoped view model. The user types an amount and, for some merchants,
 * a receiver number, picks a payment way in a pager, and confirms in a bottom sheet that starts
 * the request. Text watchers, the pager callback and the Orzu condition list write into the view
 * model, and LiveData observers read it back to validate input, show commission or loan figures
 * and enable the two pay buttons. Payment ways with paymentType 5 take a separate Orzu branch with
 * min and max limits, loan conditions and their own send call, and onStart sends the user to a PIN
 * screen when the wallet session is not logged in.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentPaymentByQrBinding
import ru.torronor.torronor.megafon.databinding.SheetConfirmPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetPaymentResultBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.orzu.adapter.OrzuConditionAdapter
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.PaymentAmountInputFilter
import ru.torronor.torronor.megafon.utills.text.ReceiverInputFilter
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountWithLimitCorrection
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentByQrViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/**
 * The fragment instance can outlive its view while it is on the back stack. View-bound fields are
 * therefore rebuilt in onViewCreated and released in onDestroyView, while the adapters and view
 * models stay.
 */
class PaymentByQrFragment : Fragment() {

    private var _binding: FragmentPaymentByQrBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; after _binding is set to null, reading it
     * throws a NullPointerException from the !! operator.
     */
    private val binding get() = _binding!!

    /**
     * Fragment-scoped, so the typed amount, chosen way and Orzu condition survive view recreation
     * and are cleared when this fragment itself is destroyed.
     */
    private lateinit var paymentByQrViewModel: PaymentByQrViewModel

    private lateinit var homeViewModel: HomeViewModel
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var historyViewModel: HistoryViewModel
    /**
     * Created in onViewCreated before observeLiveData collects its blur flag.
     */
    private lateinit var dataStorePreferences: DataStorePreferences

    /**
     * Fragment fields, so the adapters keep their state across view recreation; onDestroyView
     * resets the condition selection by hand.
     */
    internal val paymentWaysAdapter = PaymentWaysAdapter()
    internal val orzuConditionAdapter = OrzuConditionAdapter()

    /**
     * Both sheets and their bindings are built in setupBottomSheets for each new view and dropped
     * in onDestroyView; callers use ?. so calls made while they are null do nothing.
     */
    private var confirmPaymentDialog: BottomSheetDialog? = null
    /**
     * Observers fill its amount, commission and payment way texts before the sheet is shown.
     */
    internal var confirmPaymentBinding: SheetConfirmPaymentBinding? = null

    private var resultPaymentDialog: BottomSheetDialog? = null
    private var resultPaymentBinding: SheetPaymentResultBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope shares these three view models with other fragments of the same activity;
        // they are refreshed after a successful payment and hold the wallet session state.
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        paymentByQrViewModel = ViewModelProvider(this)[PaymentByQrViewModel::class.java]
        val args = PaymentByQrFragmentArgs.fromBundle(requireArguments())
        // Runs on every onCreate, including after recreation, so the precheck comes from the
        // navigation arguments again; the preCheckResponse observer reacts to it.
        paymentByQrViewModel.preCheckResponse.value = args.preCheckResponse
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentPaymentByQrBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come before observeLiveData, which collects a flow from it.
        dataStorePreferences = DataStorePreferences(requireContext())
        // Order matters: setupBottomSheets creates confirmPaymentBinding before observers write
        // texts into it, and observers are registered last, so every view and adapter they touch
        // already exists.
        setupUi()
        setupBottomSheets()
        setupListeners()
        setupPaymentWayViewPager()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // Registered only while the fragment is started and removed in onStop, so page changes
        // outside that window do not change currentPaymentWay.
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)
        // -1 marks a session time that was never recorded, and the first start just stamps the
        // current time. Otherwise, if DateTimeUtils.isTimeInInterval returns false for the time
        // since the last onStop, the wallet is marked logged out.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else if (!DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet,
                DateTimeUtils.getCurrentDate()
            )
        ) {
            walletViewModel.isCurrentWalletLoggedIn = false
        }
        // Runs after the time check, so both an expired interval and a session that was never
        // logged in lead to the PIN screen.
        if (walletViewModel.isCurrentWalletLoggedIn.not()) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePageListener)
        // The next onStart measures against this stamp.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
        _binding = null
        // Dismiss listeners are removed first, so dismissing the result sheet here does not run
        // its back-stack navigation while the view is torn down.
        confirmPaymentDialog?.setOnDismissListener(null)
        confirmPaymentDialog?.dismiss()
        resultPaymentDialog?.setOnDismissListener(null)
        resultPaymentDialog?.dismiss()
        // The adapter outlives the view, so its selection is reset to item 0 for the next view.
        orzuConditionAdapter.mSelectedItem = 0
        // setupBottomSheets builds new sheets on the next onViewCreated.
        confirmPaymentBinding = null
        confirmPaymentDialog = null
        resultPaymentBinding = null
        resultPaymentDialog = null
    }

    private fun setupUi() {
        // Assigning the array replaces any filters set in the layout; PaymentAmountInputFilter
        // sits between typing and the amount TextWatcher.
        binding.paymentAmount.filters = arrayOf(PaymentAmountInputFilter())

        val args = PaymentByQrFragmentArgs.fromBundle(requireArguments())
        // Only a precheck with isOurOffice asks for a receiver number. Otherwise the field is
        // hidden, isReceiverDataCorrect accepts without it, and focus and the keyboard go to the
        // amount.
        if (args.preCheckResponse.isOurOffice) {
            binding.receiverNumberLayout.visibility = View.VISIBLE
            binding.receiverNumber.requestFocus()
            showKeyboard(binding.receiverNumber)
        } else {
            binding.receiverNumberLayout.visibility = View.GONE
            binding.paymentAmount.requestFocus()
            showKeyboard(binding.paymentAmount)
        }

        // A qrType other than these two leaves the title as the layout set it; the confirm sheet
        // makes the same choice for its vendor name.
        when (args.qrType) {
            "qr_current" -> { binding.title.text = args.decodedQr }
            "qr_humo" -> { binding.title.text = args.preCheckResponse.merchantName }
        }

        binding.rvLoanCondition.adapter = orzuConditionAdapter
        binding.rvLoanCondition.hasFixedSize()

        // Captured for the paymentWays filter below, which copies the view model's _paymentWays
        // into paymentWays on every change.
        val isOrzu = args.preCheckResponse.hasOrzuPayment

        // A null merchantId leaves curVendor untouched; curVendor is later passed to
        // getLoanConditions when an Orzu way is chosen.
        args.preCheckResponse.merchantId?.let {
            paymentByQrViewModel.curVendor = it
        }

        // Orzu payment ways are only offered when the merchant accepts them
        paymentByQrViewModel._paymentWays.observe(viewLifecycleOwner) { ways ->
            paymentByQrViewModel.paymentWays.value =
                if (isOrzu) ways else ways.filter { it.paymentType != 5 }
        }

        // Sets the plain label before any price is known; setNewPriceUi later appends the total.
        setDefaultButtonText()
    }

    private fun setupBottomSheets() {
        // Built once per view and reused for every confirmation; its button is where sendPayment
        // starts.
        confirmPaymentDialog = BottomSheetDialog(requireContext())
        val bindingConfirmPayment = SheetConfirmPaymentBinding.inflate(LayoutInflater.from(requireContext()))
        confirmPaymentDialog?.setContentView(bindingConfirmPayment.root)
        bindingConfirmPayment.title2.text = getString(R.string.receiver_keyword)
        bindingConfirmPayment.button.text = getString(R.string.make_payment)
        bindingConfirmPayment.button.setOnClickListener { sendPayment() }

        val args = PaymentByQrFragmentArgs.fromBundle(requireArguments())

        when (args.qrType) {
            "qr_current" -> { bindingConfirmPayment.vendorName.text = args.decodedQr }
            "qr_humo" -> { bindingConfirmPayment.vendorName.text = args.preCheckResponse.merchantName }
        }
        // Kept in the field so observers can fill its texts before it is shown.
        confirmPaymentBinding = bindingConfirmPayment

        // Runs on every dismissal, including the one from its own button. The destination check
        // skips navigation when another screen is already on top. popBackStack with inclusive
        // false returns to walletFragment and keeps it.
        resultPaymentDialog = BottomSheetDialog(requireContext()).apply {
            setOnDismissListener {
                val currentDestination = findNavController().currentDestination
                if (currentDestination != null &&
                    currentDestination.id == R.id.paymentByQrFragment
                ) {
                    findNavController().popBackStack(R.id.walletFragment, false)
                }
            }
        }
        val bindingResultPayment = SheetPaymentResultBinding.inflate(LayoutInflater.from(requireContext()))
        resultPaymentDialog?.setContentView(bindingResultPayment.root)
        bindingResultPayment.button.text = getString(R.string.ready_keyword)
        // Dismissing runs the listener above, so this button also leaves the screen.
        bindingResultPayment.button.setOnClickListener {
            resultPaymentDialog?.dismiss()
        }
        resultPaymentBinding = bindingResultPayment
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // On losing focus, the receiver is checked against the vendor prefix as a whole-string
        // regex. For example, with a prefix of "[0-9]{9}", "123456789" shows the commission block
        // and "12345" shows an error. Nothing changes while either value is null, and regaining
        // focus hides the error until the next check.
        binding.receiverNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) {
                val number = paymentByQrViewModel.receiverId.value
                val prefix = paymentByQrViewModel.vendor.value?.prefix
                if (number != null && prefix != null) {
                    if (number.isEmpty()) {
                        binding.receiverNumberLayout.isErrorEnabled = true
                        binding.receiverNumberLayout.error = getString(R.string.fill_the_value_keyword)
                    } else if (number.matches(prefix.toRegex())) {
                        binding.commissionContainer.visibility = View.VISIBLE
                        binding.receiverNumberLayout.isErrorEnabled = false
                    } else {
                        binding.receiverNumberLayout.isErrorEnabled = true
                        binding.receiverNumberLayout.error = getString(R.string.fill_the_value_correct_keyword)
                    }
                }
            } else {
                binding.receiverNumberLayout.isErrorEnabled = false
            }
        }

        binding.receiverNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text stores an empty receiverId, so clearing the field fails
                // validation.
                if (s.isNullOrEmpty()) {
                    paymentByQrViewModel.receiverId.value = ""
                    return
                }
                // Trimmed, so leading or trailing spaces never reach the prefix regex; the
                // receiverId observer then recomputes both pay buttons.
                paymentByQrViewModel.receiverId.value = s.toString().trim()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.paymentAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke revalidates the whole field text.
                paymentAmountWithLimit()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Copies the tapped condition into the view model before revalidating.
        // paymentAmountWithLimit sets orzuAmount, and LiveData delivers that at once to the
        // orzuAmount observer, which reads commission, term and intervalUnits. Setting an
        // unchanged amount still notifies, so the loan figures follow the new condition. Limits
        // are divided by 100: a minSumma of 50000 gives a minimum of 500.0.
        orzuConditionAdapter.onItemClick = { clicked ->
            paymentByQrViewModel.commission = clicked.clComissionNew.toDouble()
            paymentByQrViewModel.minAmountOrzu = clicked.minSumma.div(100).toDouble()
            paymentByQrViewModel.maxAmountOrzu = clicked.maxSumma.div(100).toDouble()
            paymentByQrViewModel.term = clicked.term
            paymentByQrViewModel.conditionId = clicked.conditionId
            paymentByQrViewModel.intervalUnits = clicked.intervalUnits
            paymentByQrViewModel.termCreditName = clicked.name
            paymentByQrViewModel.dateOfScheduledRedemption = clicked.dateOfScheduledRedemption

            paymentAmountWithLimit()
        }

        // Both buttons only open the confirm sheet; sendPayment decides which request goes out,
        // based on the way that is current at that moment.
        binding.button.setOnClickListener {
            confirmPaymentDialog?.show()
        }

        binding.buttonPaymentOrzu.setOnClickListener {
            confirmPaymentDialog?.show()
        }
    }

    internal fun paymentAmountWithLimit() {
        val amountQr = try {
            binding.paymentAmount.text.toString().trim().toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val selectedPayWay = paymentByQrViewModel.currentPaymentWay.value
        // Ways with paymentType 5 are checked against the min and max of the chosen Orzu
        // condition. They also fill orzuAmount, which drives the loan figures and the Orzu button.
        if (selectedPayWay != null &&
            selectedPayWay.paymentType == 5
        ) {
            val maxAmountOrzu = paymentByQrViewModel.maxAmountOrzu
            val minAmountOrzu = paymentByQrViewModel.minAmountOrzu
            // Until a condition is tapped the limits stay null, so any amount is treated as
            // missing here, with no error message.
            if (amountQr != null && minAmountOrzu != null && maxAmountOrzu != null) {
                // The helper's result picks the error. LESS and MORE name the bound: with
                // minAmountOrzu 500.0, an amount of 100 shows the minimal-payment text followed by
                // ": 500.0". Any other result leaves values and error state unchanged.
                when (getPaymentAmountWithLimitCorrection(
                    amountQr,
                    minAmountOrzu,
                    maxAmountOrzu
                )
                ) {
                    PaymentAmountCorrection.CORRECT -> {
                        // paymentAmount is set as well, so the shared amount check and the confirm
                        // sheet see the same value.
                        paymentByQrViewModel.paymentAmount.value = amountQr
                        paymentByQrViewModel.orzuAmount.value = amountQr
                        binding.paymentAmountLayout.isErrorEnabled = false
                    }

                    PaymentAmountCorrection.WRONG -> {
                        paymentByQrViewModel.paymentAmount.value = null
                        paymentByQrViewModel.orzuAmount.value = null
                        binding.paymentAmountLayout.isErrorEnabled = true
                        binding.paymentAmountLayout.error = getString(R.string.no_correct_sum_amount)
                    }

                    PaymentAmountCorrection.LESS -> {
                        paymentByQrViewModel.paymentAmount.value = null
                        paymentByQrViewModel.orzuAmount.value = null
                        binding.paymentAmountLayout.isErrorEnabled = true
                        binding.paymentAmountLayout.error = getString(R.string.minimal_payment) +": "+minAmountOrzu
                    }

                    PaymentAmountCorrection.MORE -> {
                        paymentByQrViewModel.paymentAmount.value = null
                        paymentByQrViewModel.orzuAmount.value = null
                        binding.paymentAmountLayout.isErrorEnabled = true
                        binding.paymentAmountLayout.error = getString(R.string.maximal_payment) +": "+maxAmountOrzu
                    }

                    else -> {}
                }
            } else {
                // When the text is unparsable or the limits are unknown, both amounts are cleared,
                // which disables the Orzu button through the orzuAmount observer.
                paymentByQrViewModel.paymentAmount.value = null
                paymentByQrViewModel.orzuAmount.value = null
            }
        } else {

            // A null parse clears paymentAmount on this path.
            if (amountQr != null) {
                // The amount is checked in Double's plain string form, e.g. 100 becomes "100.0".
                when (getPaymentAmountCorrection(amountQr)) {
                    // Other ways use only the shared format check, with no limits. CORRECT stores
                    // the amount, WRONG clears it and shows the error, and any other result
                    // changes nothing.
                    PaymentAmountCorrection.CORRECT -> {
                        paymentByQrViewModel.paymentAmount.value = amountQr
                        binding.paymentAmountLayout.isErrorEnabled = false
                    }

                    PaymentAmountCorrection.WRONG -> {
                        paymentByQrViewModel.paymentAmount.value = null
                        binding.paymentAmountLayout.isErrorEnabled = true
                        binding.paymentAmountLayout.error =
                            getString(R.string.no_correct_sum_amount)
                    }

                    else -> {}
                }
            } else {
                // Clearing the amount makes the paymentAmount observer restore the plain label and
                // disable the main button.
                paymentByQrViewModel.paymentAmount.value = null
            }
        }
    }

    private fun setupPaymentWayViewPager() {
        binding.paymentWayViewPager.adapter = paymentWaysAdapter
        // Links the dot indicator to the pager so it follows the number of payment ways.
        binding.wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)
    }

    private fun hideKeyboard() {
        // The service is looked up on each call; if the cast yields null, nothing is hidden.
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun showKeyboard(view: View) {
        // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed. The 200 ms delay gives the view that just requested focus time to be attached
        // and focused before the keyboard is requested.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(view, 0)
        }
    }

    /**
     * A positive fixPrice is written into the amount field in the form calculateInString returns.
     * setText fires the amount TextWatcher, so the fixed price is validated like typed input.
     */
    private fun updateVendorUi(vendor: VendorEntity): Unit = with(binding) {
        if (vendor.fixPrice > 0) {
            val fixPriceString = paymentByQrViewModel.calculateInString(vendor.fixPrice)
            paymentAmount.setText(fixPriceString)
        }
        // Vendors without a placeholder get the generic enter_count hint.
        receiverNumberLayout.setHint(
            vendor.placeholder ?: getString(R.string.enter_count)
        )
        // keyboard type: 0 - text, 1 - digits, 2 - phone, 3 - digits with dot
        when (vendor.keyboardType) {
            // Keyboard types outside 0 to 3 leave inputType and key listener as they were. Types 1
            // to 3 add a DigitsKeyListener that limits input to the listed characters, and only
            // type 2 shows the end icon.
            0 -> {
                receiverNumber.inputType = InputType.TYPE_CLASS_TEXT
                receiverNumberLayout.setEndIconVisible(false)
            }

            1 -> {
                receiverNumber.inputType = InputType.TYPE_CLASS_NUMBER
                receiverNumber.keyListener = DigitsKeyListener.getInstance("0123456789")
                receiverNumberLayout.setEndIconVisible(false)
            }

            2 -> {
                receiverNumber.inputType = InputType.TYPE_CLASS_PHONE
                receiverNumber.keyListener = DigitsKeyListener.getInstance("0123456789")
                receiverNumberLayout.setEndIconVisible(true)
            }

            3 -> {
                receiverNumber.inputType = InputType.TYPE_CLASS_NUMBER
                receiverNumber.keyListener = DigitsKeyListener.getInstance("0123456789.")
                receiverNumberLayout.setEndIconVisible(false)
            }
        }
        // The length comes from the vendor held by the view model; a vendor without maxLength
        // keeps the receiver's current filters.
        paymentByQrViewModel.vendor.value?.maxLength?.let { receiverLength ->
            setReceiverFilters(receiverLength)
        }
    }

    /**
     * Replaces every filter on the field with ReceiverInputFilter followed by a LengthFilter, so
     * maxLength 9 drops any input beyond nine characters.
     */
    private fun setReceiverFilters(maxLength: Int) {
        binding.receiverNumber.filters = arrayOf(
            ReceiverInputFilter(),
            InputFilter.LengthFilter(maxLength)
        )
    }

    /**
     * Pager and dots change together here and are hidden when the way list is empty.
     */
    private fun showPaymentWayUi(visible: Boolean) {
        binding.paymentWayViewPager.visibility = if (visible) View.VISIBLE else View.GONE
        binding.wormDotsIndicator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Created with the fragment and attached in onStart. A page position indexes straight into
     * paymentWays because the observer gives the adapter that same list. Selecting a page sets
     * currentPaymentWay, whose observer switches commission and buttons.
     */
    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            paymentByQrViewModel.paymentWays.value?.let { paymentWays ->
                paymentByQrViewModel.currentPaymentWay.value = paymentWays[position]
            }
        }
    }

    internal fun setDefaultButtonText() {
        binding.button.text = getString(R.string.make_payment)
    }

    internal fun setNewPriceUi(paymentCommission: Double) {
        // Does nothing while paymentAmount is null. The result of calculateAndGetPrice is divided
        // by 100 for display, so 10250 shows as "102.5 TJS" after the make-payment label, and the
        // confirm sheet gets the same figure.
        paymentByQrViewModel.paymentAmount.value?.let { amount ->
            val newPrice =
                paymentByQrViewModel.calculateAndGetPrice(paymentCommission, amount)
            binding.button.text =
                getString(R.string.make_payment) + " " + newPrice.toDouble().div(100) + " TJS"
            confirmPaymentBinding?.paymentAmount?.text = (newPrice.toDouble().div(100)).toString() + " TJS"
        }
    }

    /**
     * Shows the percentage without a computed sum on both the screen and the confirm sheet, for
     * example "<commission label>: 1.5%" for 1.5. It also makes the commission block visible,
     * which the receiver focus check does too.
     */
    internal fun setNewCommissionValueUi(paymentCommission: Double) {
        binding.commissionContainer.visibility = View.VISIBLE
        binding.commissionValue.text = getString(R.string.commission_keyword) +": "+ paymentCommission +"%"
        confirmPaymentBinding?.commissionValue?.text = getString(R.string.commission_keyword) +": "+ paymentCommission +"%"
    }

    /**
     * Controls only the main button; the observers set the Orzu button's state separately.
     */
    internal fun enableSendButton(isEnable: Boolean) {
        binding.button.isEnabled = isEnable
    }

    /*
     * checkers
     */
    private fun isReceiverDataCorrect(): Boolean {
        // Without isOurOffice there is no receiver field, so any state passes. With it, the vendor
        // prefix and receiverId must both be present and receiverId must fully match the prefix as
        // a regex; a null value fails.
        val args = PaymentByQrFragmentArgs.fromBundle(requireArguments())
        if (args.preCheckResponse.isOurOffice) {
            val prefix = paymentByQrViewModel.vendor.value?.prefix ?: return false
            val receiverId = paymentByQrViewModel.receiverId.value ?: return false
            if (receiverId.matches(prefix.toRegex()).not()) return false
            return true
        } else {
            return true
        }
    }

    private fun isPaymentAmountCorrect(): Boolean {
        // Null means paymentAmountWithLimit rejected the text or could not parse it, which also
        // covers amounts outside the Orzu limits.
        val paymentAmount = paymentByQrViewModel.paymentAmount.value ?: return false
        // The shared format check of the amount.
        if (getPaymentAmountCorrection(paymentAmount) != PaymentAmountCorrection.CORRECT) return false
        return true
    }

    private fun isPaymentWayCorrect(): Boolean {
        return paymentByQrViewModel.currentPaymentWay.value != null
    }

    private fun isPreCheckCorrect(): Boolean {
        return paymentByQrViewModel.preCheckResponse.value != null
    }

    /**
     * All four checks must hold; they run in this order and stop at the first failure. Several
     * observers call this after input changes, so the main button follows the latest state.
     */
    internal fun isCommonDataCorrect(): Boolean {
        if (isReceiverDataCorrect().not()) return false
        if (isPaymentAmountCorrect().not()) return false
        if (isPaymentWayCorrect().not()) return false
        if (isPreCheckCorrect().not()) return false
        return true
    }

    /**
     * Opened from onStart with CHECK_PIN and true when the wallet session is not logged in.
     */
    private fun launchMainPinFragment() {
        findNavController().navigate(
            PaymentByQrFragmentDirections.actionPaymentByQrFragmentToMainPinFragment(
                PinType.CHECK_PIN,
                true
            )
        )
    }

    /**
     * Reads the arguments on each call and sends them with the current way. A way with paymentType
     * 5 goes to sendOrzuPayment, and any other or missing way goes to sendPayment. merchantId may
     * be null. Outcomes arrive through paymentReqStatus, paymentResponse and paymentError.
     */
    private fun sendPayment() {
        val qrType = PaymentByQrFragmentArgs.fromBundle(requireArguments()).qrType
        val decodedQr = PaymentByQrFragmentArgs.fromBundle(requireArguments()).decodedQr
        val merchantId = PaymentByQrFragmentArgs.fromBundle(requireArguments()).preCheckResponse.merchantId
        val isOurOffice = PaymentByQrFragmentArgs.fromBundle(requireArguments()).preCheckResponse.isOurOffice
        val paymentWay = paymentByQrViewModel.currentPaymentWay.value
        if (paymentWay != null && paymentWay.paymentType == 5) {
            paymentByQrViewModel.sendOrzuPayment(qrType, decodedQr, merchantId, isOurOffice)
        } else {
            paymentByQrViewModel.sendPayment(qrType, decodedQr, merchantId, isOurOffice)
        }
    }

    private fun observeLiveData() {
        // A vendor change resets the input rules, then recomputes both buttons; the Orzu button
        // needs a set orzuAmount and a valid receiver.
        paymentByQrViewModel.vendor.observe(viewLifecycleOwner) { vendor ->
            vendor?.let {
                updateVendorUi(vendor)
            }
            enableSendButton(isCommonDataCorrect())
            binding.buttonPaymentOrzu.isEnabled = paymentByQrViewModel.orzuAmount.value != null && isReceiverDataCorrect()
        }

        // Each receiver edit reruns the same checks, so the buttons follow typing.
        paymentByQrViewModel.receiverId.observe(viewLifecycleOwner) {
            enableSendButton(isCommonDataCorrect())
            binding.buttonPaymentOrzu.isEnabled = paymentByQrViewModel.orzuAmount.value != null && isReceiverDataCorrect()
        }
        // Read once when the observers are set up, not observed. If walletMainData has no value
        // yet, orzuId and availableLimitOrzu stay as they were, and an Orzu way chosen later posts
        // its own orzuId.
        walletViewModel.walletMainData.value?.orzu?.let { orzu ->
            paymentByQrViewModel.orzuId.value = orzu.orzuClientData?.orzuId
            orzu.orzuClientLimit?.availableLimit?.let { paymentByQrViewModel.availableLimitOrzu = it }
        }
        // Null restores the plain label. For non-Orzu ways, isCard picks the card or wallet
        // commission (a null way counts as wallet) and the price is recalculated; a commission
        // that has not loaded yet leaves the label unchanged.
        paymentByQrViewModel.paymentAmount.observe(viewLifecycleOwner) { amount ->
            if (amount == null) {
                setDefaultButtonText()
            } else {
                val paymentWay = paymentByQrViewModel.currentPaymentWay.value
                if (paymentWay?.paymentType == 5) {
                    // The Orzu way takes no commission here; its confirm sheet shows the typed
                    // amount.
                    confirmPaymentBinding?.paymentAmount?.text = amount.toString() + " TJS"
                } else {
                    val commission = if (paymentWay?.isCard == true) {
                        paymentByQrViewModel.commissionCard.value
                    } else {
                        paymentByQrViewModel.commissionWallet.value
                    }
                    commission?.let { setNewPriceUi(it) }
                }
            }
            enableSendButton(isCommonDataCorrect())
        }

        // The first non-empty list selects its first way, unless the view model already holds one,
        // as after view recreation. Setting currentPaymentWay notifies its observer at once.
        paymentByQrViewModel.paymentWays.observe(viewLifecycleOwner) { paymentWays ->
            if (paymentWays.isNotEmpty()) {
                paymentWaysAdapter.list = paymentWays
                if (paymentByQrViewModel.currentPaymentWay.value == null) {
                    paymentByQrViewModel.currentPaymentWay.value = paymentWays[0]
                }
                showPaymentWayUi(true)
            } else {
                showPaymentWayUi(false)
            }
            enableSendButton(isCommonDataCorrect())
        }

        // Three branches: card ways with paymentType 5 switch to the Orzu layout, other card ways
        // use commissionCard, and non-card ways use commissionWallet. Each branch ends with
        // paymentAmountWithLimit, so switching ways revalidates the typed amount under the new
        // rules, for example dropping the Orzu limits.
        paymentByQrViewModel.currentPaymentWay.observe(viewLifecycleOwner) { paymentWay ->
            if (paymentWay != null) {
                if (paymentWay.isCard) {
                    if (paymentWay.paymentType == 5) {
                        // The way's title must hold an integer, since toInt throws otherwise; it
                        // serves both as orzuId and for the loan conditions request. postValue
                        // stores the id later on the main thread.
                        paymentByQrViewModel.orzuId.postValue(paymentWay.title.toString().trim().toInt())
                        // Conditions are requested only while the view model holds no response;
                        // later selections reuse the loaded list.
                        if (paymentByQrViewModel.orzuLoanConditionsResponse.value == null) {
                            paymentByQrViewModel.getLoanConditions(paymentByQrViewModel.curVendor, paymentWay.title.toString().trim().toInt())
                        }
                        binding.button.visibility = View.GONE
                        binding.linearOrzu.visibility = View.VISIBLE
                        // set text for orzu in ConfirmDialog
                        confirmPaymentBinding?.paymentWay?.text =
                            getString(R.string.orzu_keyword) + " №" + paymentWay.title
                        // Shows the commission sum in the sheet: commission 10.0 and amount 500.0
                        // give 50.0, which is rounded by TextUtils.roundTheNumber and shown next
                        // to "10.0 %".
                        if (paymentByQrViewModel.paymentAmount.value != null) {
                            val commission = paymentByQrViewModel.commission
                            val amount = paymentByQrViewModel.paymentAmount.value!!
                            val commissionAmount = commission * amount / 100
                            confirmPaymentBinding?.commissionValue?.text =
                                getString(R.string.commission_keyword) + ": " + paymentByQrViewModel.commission + " % (" + TextUtils.roundTheNumber(commissionAmount) + " TJS)"

                            confirmPaymentBinding?.paymentAmount?.text = amount.toString() + " TJS"
                        }
                        paymentAmountWithLimit()
                    } else {
                        paymentByQrViewModel.commissionCard.value?.let { commission ->
                            setNewPriceUi(commission)
                            setNewCommissionValueUi(commission)
                        }
                        binding.button.visibility = View.VISIBLE
                        binding.linearOrzu.visibility = View.GONE
                        // set text for wallet in ConfirmDialog
                        confirmPaymentBinding?.paymentWay?.text =
                            paymentWay.title + " (" + paymentWay.balance + " TJS)"
                        paymentAmountWithLimit()
                    }
                } else {
                    paymentByQrViewModel.commissionWallet.value?.let { commission ->
                        setNewPriceUi(commission)
                        setNewCommissionValueUi(commission)
                    }
                    binding.button.visibility = View.VISIBLE
                    binding.linearOrzu.visibility = View.GONE
                    // set text for wallet in ConfirmDialog
                    confirmPaymentBinding?.paymentWay?.text =
                        paymentWay.title + " (" + paymentWay.balance + " TJS)"
                    paymentAmountWithLimit()
                }
            }
        }

        // set default button text
        paymentByQrViewModel.preCheckResponse.observe(viewLifecycleOwner) {
            setDefaultButtonText()
            enableSendButton(isCommonDataCorrect())
        }
        // Applied only while the current way is non-card; a null way fails the isCard == false
        // test. With the commissionCard observer, this mirrors the branches of the
        // currentPaymentWay observer, so a commission that arrives after the way is chosen still
        // updates the price.
        paymentByQrViewModel.commissionWallet.observe(viewLifecycleOwner) { commission ->
            if (commission != null && paymentByQrViewModel.currentPaymentWay.value?.isCard == false) {
                setNewPriceUi(commission)
                setNewCommissionValueUi(commission)
            }
        }
        // Skips Orzu ways, whose commission comes from the tapped condition instead.
        paymentByQrViewModel.commissionCard.observe(viewLifecycleOwner) { commission ->
            val paymentWay = paymentByQrViewModel.currentPaymentWay.value
            if (commission != null && paymentWay?.isCard == true && paymentWay.paymentType != 5) {
                setNewPriceUi(commission)
                setNewCommissionValueUi(commission)
            }
        }

        // Dismisses the confirm sheet on every emission. Resetting the value to null marks the
        // response as handled so it is not delivered again. That reset re-enters this observer
        // with null, which only dismisses again, while the local paymentResponse still holds the
        // received object.
        paymentByQrViewModel.paymentResponse.observe(viewLifecycleOwner) { paymentResponse ->
            confirmPaymentDialog?.dismiss()
            if (paymentResponse != null) {
                paymentByQrViewModel.paymentResponse.value = null
                // Refreshes wallet, home and history data in the activity-scoped view models, each
                // call tagged with this screen's name.
                walletViewModel.requireWalletMainWithDelay()
                homeViewModel.requestMainData("PaymentByQrFragment")
                historyViewModel.requireHistoryDays("PaymentByQrFragment")
                // A paymentUrl leads to the PayFromRussianCardFragment destination with that URL.
                // Otherwise the success sheet is shown, and dismissing it returns to
                // walletFragment.
                if (paymentResponse.paymentUrl != null) {
                    findNavController().navigate(
                        PaymentByQrFragmentDirections.actionPaymentByQrFragmentToPayFromRussianCardFragment(
                            paymentResponse.paymentUrl
                        )
                    )
                } else {
                    resultPaymentBinding?.title?.text = getString(R.string.success_payment)
                    resultPaymentDialog?.show()
                }
            }
        }

        paymentByQrViewModel.paymentReqStatus.observe(viewLifecycleOwner) { paymentReqStatus ->
            when (paymentReqStatus) {
                // While the request runs, the confirm button is hidden behind the progress bar, so
                // it cannot be pressed again; other statuses leave the sheet as it is.
                ReqStatus.IN_PROCESS -> {
                    confirmPaymentBinding?.progressBar?.visibility = View.VISIBLE
                    confirmPaymentBinding?.button?.visibility = View.GONE
                }

                ReqStatus.FINISHED -> {
                    confirmPaymentBinding?.progressBar?.visibility = View.GONE
                    confirmPaymentBinding?.button?.visibility = View.VISIBLE
                }

                else -> {}
            }
        }

        // Shown once, then cleared; the cleared value re-enters this observer with null and is
        // ignored.
        paymentByQrViewModel.paymentError.observe(viewLifecycleOwner) { paymentError ->
            if (paymentError != null) {
                showMessageDialog(paymentError, childFragmentManager)
                paymentByQrViewModel.paymentError.value = null
            }
        }
        paymentByQrViewModel.orzuLoanConditionsResponse.observe(viewLifecycleOwner) { conditions ->
            conditions?.let { orzuConditionAdapter.submitList(it) }
        }

        // Loan figures use the condition fields set on tap. With amount 1000, commission 12, term
        // 3 and unit "M", the total is 1000 + 120 = 1120 and the monthly payment is 1120 / 3 ≈
        // 373.33, with the monthly row shown. For any other unit, or a term of 1 or less, the
        // monthly figure equals the total of 1120 and the redemption date row is shown instead. A
        // null unit skips the recalculation, so earlier values are shown.
        paymentByQrViewModel.orzuAmount.observe(viewLifecycleOwner) { amount ->
            if (amount != null) {
                val commissionOrzu = paymentByQrViewModel.commission
                val term = paymentByQrViewModel.term
                val unitName = paymentByQrViewModel.intervalUnits
                if (unitName != null) {
                    if (unitName == "M" && term > 1) {
                        paymentByQrViewModel.monthlyPayment =
                            (amount + (amount * commissionOrzu / 100)) / term
                        paymentByQrViewModel.amountRefunded =
                            amount + (amount * commissionOrzu / 100)
                        binding.linearMonthlyPayment.visibility = View.VISIBLE
                        binding.linearDateRedemption.visibility = View.GONE
                    } else {
                        paymentByQrViewModel.monthlyPayment =
                            (amount + (amount * commissionOrzu / 100))
                        paymentByQrViewModel.amountRefunded =
                            amount + amount * commissionOrzu / 100
                        binding.linearMonthlyPayment.visibility = View.GONE
                        binding.linearDateRedemption.visibility = View.VISIBLE
                    }
                }
                val commissionAmount = commissionOrzu * amount / 100
                binding.commissionValueOrzu.text =
                    commissionOrzu.toString() + " % (" + TextUtils.roundTheNumber(commissionAmount) + " TJS)"
                binding.dateRedemption.text = paymentByQrViewModel.dateOfScheduledRedemption
                paymentByQrViewModel.monthlyPayment?.let {
                    binding.monthlyPayment.text = TextUtils.roundTheNumber(it) + " TJS"
                }
                paymentByQrViewModel.amountRefunded?.let {
                    binding.totalAmountCredit.text = TextUtils.roundTheNumber(it) + " TJS"
                }
                binding.buttonPaymentOrzu.isEnabled = isReceiverDataCorrect()
            } else {
                // A null amount disables the Orzu button and blanks every loan figure.
                binding.buttonPaymentOrzu.isEnabled = false

                binding.dateRedemption.text = ""
                binding.monthlyPayment.text = ""
                binding.totalAmountCredit.text = ""
                binding.commissionValueOrzu.text = ""
            }
        }

        // While loading, the condition list is hidden behind the screen's progress bar.
        paymentByQrViewModel.orzuLoanConditionsReqStatus.observe(viewLifecycleOwner) { loanConditionsReqStatus ->
            when (loanConditionsReqStatus) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.rvLoanCondition.visibility = View.GONE
                }

                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                    binding.rvLoanCondition.visibility = View.VISIBLE
                }

                else -> {}
            }
        }

        // Uses the same show-once-then-clear pattern as paymentError.
        paymentByQrViewModel.orzuLoanConditionsErrorMessage.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                showMessageDialog(error, childFragmentManager)
                paymentByQrViewModel.orzuLoanConditionsErrorMessage.value = null
            }
        }

        // Tied to the view's lifecycle, so collection stops in onDestroyView; a missing stored
        // value counts as false.
        viewLifecycleOwner.lifecycleScope.launch {
            dataStorePreferences.getBooleanFlow("is_blur_balance").collect { isBlur ->
                paymentWaysAdapter.setBlur(isBlur ?: false)
            }
        }
    }
}
