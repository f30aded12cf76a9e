/*
 * Collects an outgoing transfer from the user (card number, an optional receiver name, and an
 * amount in the vendor's currency or in TJS) and hands it to a confirmation bottom sheet.
 * TransferViewModel is built in onCreate for the vendor passed in the navigation arguments. Text
 * watchers and focus listeners push the typed values into it and trigger the precheck request.
 * LiveData observers then redraw the rate, commission, final amount, button text and send-button
 * state. onStart checks how long the activity-scoped wallet has been idle and may send the user to
 * a PIN screen. A fragment-result listener keyed by RESULT_OWNER_FOR_CONFIRM_PAYMENT reacts to the
 * outcome of the confirmation.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.createSimpleAlertDialog
import ru.torronor.torronor.megafon.databinding.FragmentTransferBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.PaymentAmountInputFilter
import ru.torronor.torronor.megafon.wallet.data.models.local.ConfirmPaymentResult
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentResult
import ru.torronor.torronor.megafon.wallet.data.models.local.TransferCommissionEnum
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter
import ru.torronor.torronor.megafon.wallet.presentation.ui.dialogs.ConfirmTransferBottomSheetDialog
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class HistoryOutgoingTransferFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window, so
     * callbacks that can arrive after the view is gone use _binding?. instead.
     */
    private var _binding: FragmentTransferBinding? = null
    private val binding get() = _binding!!

    /**
     * Built in onViewCreated and dismissed and cleared in onDestroyView, so the dialog never
     * outlives the view whose context created it.
     */
    private var cameraSettingsAlertDialog: AlertDialog? = null

    /**
     * Scoped to the activity, so lastUsedTimeWallet and isCurrentWalletLoggedIn are shared with
     * other fragments of the same activity, while transferViewModel below is scoped to this
     * fragment.
     */
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var transferViewModel: TransferViewModel
    private lateinit var dataStorePreferences: DataStorePreferences

    /**
     * Created with the fragment, not the view, so it survives view recreation; its list is
     * replaced by the paymentWays observer.
     */
    private val paymentWaysAdapter = PaymentWaysAdapter()

    companion object {
        // Used as the result key for the listener in onStart and passed to the confirmation dialog
        // and the PIN screen, so their results reach that listener.
        private const val RESULT_OWNER_FOR_CONFIRM_PAYMENT = "history_transfer_result_owner_for_confirm"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        walletViewModel = ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)

        // The vendor argument is needed before the view exists because TransferViewModel takes it
        // as a constructor argument, which is why a custom factory is used.
        val args = HistoryOutgoingTransferFragmentArgs.fromBundle(requireArguments())
        val vendor = args.vendor
        val factory = TransferViewModel.TransferViewModelFactory(requireActivity().application, vendor)
        transferViewModel = ViewModelProvider(this, factory).get(TransferViewModel::class.java)

        // Requested in onCreate, so coming back to this fragment from the back stack recreates the
        // view without fetching the payment ways and exchange rate again.
        transferViewModel.getPaymentWays_2()
        transferViewModel.getExchangeRate_2()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTransferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the TJS label is fixed here; the amount1 label gets the vendor's currency later in
        // updateVendorUI.
        binding.amount2Title.text = "${getString(R.string.transfer_value_by_user)} (TJS)"
        binding.cardNumber.requestFocus()

        val inputFilter = PaymentAmountInputFilter()
        binding.amount1.filters = arrayOf(inputFilter)
        binding.amount2.filters = arrayOf(PaymentAmountInputFilter())

        binding.paymentWayViewPager.adapter = paymentWaysAdapter
        binding.wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)

        dataStorePreferences = DataStorePreferences(requireContext())

        // setupListeners runs before the card number is set below, so the cardNumberTextWatcher
        // formats and validates a prefilled number the same way as typed input.
        showKeyboard()
        setupListeners()
        createSettingsDialog()
        observeLiveData()

        val args = HistoryOutgoingTransferFragmentArgs.fromBundle(requireArguments())
        val isIdentified = args.isIdentified
        // Unidentified users see the identification prompt instead of the send button; the
        // currentPaymentWay observer applies the same rule again, except for card payment ways.
        binding.identificationButton.visibility = if (isIdentified) View.GONE else View.VISIBLE
        binding.identificationText.visibility = if (isIdentified) View.GONE else View.VISIBLE
        binding.button.visibility = if (isIdentified) View.VISIBLE else View.GONE

        val cardNumber = args.cardNumber
        // Because the watcher is already attached, a full 16-digit argument becomes "dddd dddd
        // dddd dddd", enables the amount fields and moves focus on.
        binding.cardNumber.setText(cardNumber)
    }

    override fun onStart() {
        super.onStart()

        // -1 marks a wallet with no recorded use, so the first start only stamps the time. Later
        // starts log the wallet out when DateTimeUtils.isTimeInInterval reports that the last use
        // and now are outside its window.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            val isInIntervalOneHour = DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate())
            if (!isInIntervalOneHour) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }

        // launchMainPinFragment returns early unless this fragment is the current destination, so
        // a repeated onStart while the PIN screen is on top does not navigate twice.
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment(PinType.CHECK_PIN)
        }

        // Registered here and removed in onStop so the pairs stay balanced across start/stop
        // cycles.
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePaymentWayListener)

        // FragmentManager keeps a result set while no listener is registered, so a result posted
        // while this fragment was stopped is delivered here on the next start. SUCCESS returns to
        // the history screen and URL opens the pay-by-URL screen. A missing parcelable or any
        // other result is ignored.
        setFragmentResultListener(RESULT_OWNER_FOR_CONFIRM_PAYMENT) { _, bundle ->
            val confirmPaymentResult = bundle.getParcelable<ConfirmPaymentResult>("confirm_payment_result") ?: return@setFragmentResultListener
            when(confirmPaymentResult.result) {
                PaymentResult.SUCCESS -> navigateToHistory()
                PaymentResult.URL -> launchPaymentByUrlFragment(confirmPaymentResult.url)
                else -> {}
            }
        }
    }

    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePaymentWayListener)
        // Stamping the time on stop makes the idle check in the next onStart measure from when the
        // user left this screen.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        clearFragmentResultListener(RESULT_OWNER_FOR_CONFIRM_PAYMENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard and the dialog are dealt with before _binding is cleared, as both are tied
        // to the view being destroyed.
        hideKeyboard()
        cameraSettingsAlertDialog?.dismiss()
        cameraSettingsAlertDialog = null
        _binding = null
    }

    private fun setupListeners() {
        binding.apply {
            includedToolbar.backButton.setOnClickListener { closeFragment() }

            cardNumber.addTextChangedListener(cardNumberTextWatcher)
            receiverName.addTextChangedListener(receiverNameTextWatcher)
            amount1.addTextChangedListener(amount1TextWatcher)
            amount2.addTextChangedListener(amount2TextWatcher)
            // amount2InFocus tells the amount2 watcher, handleFinalTransfer and onPageSelected
            // whether the user is typing the TJS amount.
            amount2.setOnFocusChangeListener { _, hasFocus ->
                transferViewModel.amount2InFocus = hasFocus
            }

            cameraButton.setOnClickListener { startCardScanner() }

            // When the field loses focus with text in it, the validity message is shown. The
            // precheck is sent at once only when the vendor has no receiver-name field
            // (hasReceiver null counts as none); otherwise it waits for the receiver name below.
            cardNumber.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val length = cardNumber.text.toString().length
                    if (length > 0) {
                        binding.cardNumberValidationStatus.apply {
                            if (transferViewModel.isCardNumberValid()) {
                                text = getString(R.string.card_number_is_valid)
                                setTextColor(Color.parseColor("#4CAF50"))
                            } else {
                                text = getString(R.string.card_number_is_not_valid)
                                setTextColor(Color.parseColor("#F26133"))
                            }
                            visibility = View.VISIBLE
                        }

                        val hasReceiver = transferViewModel.vendorLiveData.value?.hasReceiver
                        if (hasReceiver != true) {
                            transferViewModel.sendPreCheck()
                        }
                    }
                }
            }

            // For vendors with a receiver name, this is the point where the precheck is sent, and
            // only for a non-empty name.
            receiverName.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus && binding.receiverName.text.toString().isNotEmpty()) {
                    transferViewModel.sendPreCheck()
                }
            }

            button.setOnClickListener { startConfirmPayment() }
        }
    }

    /**
     * The same listener serves both buttons, but only the positive one opens the app's system
     * settings; the negative one only closes the dialog.
     */
    private fun createSettingsDialog() {
        val listener = DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) launchSettingsFragment()
        }

        cameraSettingsAlertDialog = createSimpleAlertDialog(
            requireContext(),
            getString(R.string.require_permission),
            getString(R.string.camera_settings_description_keyword),
            getString(R.string.settings_keyword), getString(R.string.cancel_keyword),
            listener, listener)
    }

    /**
     * Formats the card number as groups of four digits, stores the bare digits in receiverId and
     * enables the amount fields only for a full valid number.
     */
    private val cardNumberTextWatcher = object : TextWatcher {

        // Holds the last formatted text. It starts as a space so the first call, even with an
        // empty field, differs from it and gets formatted.
        private var current = " "

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        // The replace below fires this watcher again; the second pass finds the text equal to
        // current and skips formatting. Example: typed "12345" gives digits "12345", chunked to
        // "1234" and "5", so current becomes "1234 5". With more than 16 digits current is left
        // unchanged, so the field reverts to its last formatted text.
        override fun afterTextChanged(editable: Editable) {
            if (editable.toString() != current) {
                val s = editable.toString().replace("[^\\d]".toRegex(), "")
                if (s.length <= 16) {
                    current = s.chunked(4).joinToString(" ")
                    // Input filters on an Editable also apply to replace, so they are cleared
                    // first to keep the formatted text from being altered.
                    editable.filters = arrayOf()
                }
                editable.replace(0, editable.length, current, 0, current.length)
            }

            // Only digits are stored, and the receiverId observer recomputes the send-button state
            // from them.
            transferViewModel.receiverId.value = editable.toString().replace("[^\\d]".toRegex(), "")

            // 19 characters is 16 digits plus 3 separators, the only length treated as a complete
            // number; a valid one moves focus to the receiver name or, for vendors without one, to
            // the amount.
            if (editable.length == 19) {
                val cardNumber = editable.toString().replace(" ", "")
                if (transferViewModel.isCardNumberValid(cardNumber)) {
                    binding.cardNumberValidationStatus.apply {
                        text = getString(R.string.card_number_is_valid)
                        setTextColor(Color.parseColor("#4CAF50"))
                    }
                    binding.amount1.isEnabled = true
                    binding.amount2.isEnabled = true

                    if (transferViewModel.vendorLiveData.value?.hasReceiver == true) {
                        binding.receiverName.requestFocus()
                    } else {
                        binding.amount1.requestFocus()
                    }
                } else {
                    binding.amount1.isEnabled = false
                    binding.amount2.isEnabled = false
                    binding.cardNumberValidationStatus.apply {
                        text = getString(R.string.card_number_is_not_valid)
                        setTextColor(Color.parseColor("#F26133"))
                    }
                }
                binding.cardNumberValidationStatus.visibility = View.VISIBLE
            } else {
                // Any other length, including a partly typed number, hides the status and disables
                // both amount fields.
                binding.cardNumberValidationStatus.text = ""
                binding.cardNumberValidationStatus.visibility = View.GONE
                binding.amount1.isEnabled = false
                binding.amount2.isEnabled = false
            }

            // A null icon resource becomes 0, which removes the left drawable.
            val iconResId = transferViewModel.getPaymentSystemImageResource(editable.toString()) ?: 0
            _binding?.cardNumber?.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0)
        }
    }

    /**
     * Keeps the receiver name to upper-case Latin letters and spaces and stores its trimmed form
     * in the view model.
     */
    private val receiverNameTextWatcher = object : TextWatcher {

        private var current = " "

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            if (editable.toString() != current) {
                // Example: "ivan 2" becomes "IVAN " after upper-casing and stripping digits.
                // chunked(100) inserts a space after every 100 characters, so a 150-character name
                // becomes the first 100, a space, then the remaining 50.
                val s = editable.toString().uppercase(Locale.getDefault()).replace("[^A-Z ]+".toRegex(), "")
                // Non-empty input with no allowed characters leaves current as it was, so the
                // field reverts to the last accepted text. An empty field stays empty.
                if (s.isNotEmpty() || editable.isEmpty()) {
                    current = s.chunked(100).joinToString(" ")
                    editable.filters = arrayOf()
                }
                editable.replace(0, editable.length, current, 0, current.length)
            }

            // The trimmed text is stored, so clearing the field clears the name.
            transferViewModel.receiverName.value = editable.toString().trim()
        }
    }

    /**
     * Checks the vendor-currency amount against the vendor's limits and shows a message for
     * amounts that are malformed, too small or too large.
     */
    private val amount1TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(text: Editable) {
            // The limits come from the vendor, while the currency and exchange rate come from the
            // precheck. The checks cannot run until both have arrived, so paymentAmount is cleared
            // and no message is shown.
            val minus = transferViewModel.vendorLiveData.value?.minAmount
            val maxus = transferViewModel.vendorLiveData.value?.maxAmount
            val currency = transferViewModel.preCheckResponse.value?.currency
            val exchangeRateValue = try { transferViewModel.preCheckResponse.value?.exchangeRate?.toDouble() } catch (ex: Exception) { null }

            if (minus == null || maxus == null || currency == null || exchangeRateValue == null) {
                transferViewModel.paymentAmount.value = null
                return
            }

            // The limits are divided by the exchange rate and rounded to 2 places, half-even.
            // Example: minAmount 100 with rate 12.5 gives 8.0, then "8.0", then 8.00. Going
            // through toString keeps the BigDecimal at the short decimal form instead of the exact
            // binary value of the Double.
            val min = BigDecimal((minus / exchangeRateValue).toString()).setScale(2, RoundingMode.HALF_EVEN)
            val max = BigDecimal((maxus / exchangeRateValue).toString()).setScale(2, RoundingMode.HALF_EVEN)

            // getAmountCorrection decides the case; UNDEFINED and any other value hide the
            // message.
            when (transferViewModel.getAmountCorrection(text.toString())) {
                PaymentAmountCorrection.WRONG -> binding.paymentAmountValidationStatus.apply {
                    visibility = View.VISIBLE
                    this.text = getString(R.string.no_correct_sum_amount)
                }

                PaymentAmountCorrection.LESS -> binding.paymentAmountValidationStatus.apply {
                    visibility = View.VISIBLE
                    this.text = "${getString(R.string.minimal_payment)}: ${min} $currency"
                }

                PaymentAmountCorrection.MORE -> binding.paymentAmountValidationStatus.apply {
                    visibility = View.VISIBLE
                    this.text = "${getString(R.string.maximal_payment)}: ${max} $currency"
                }

                PaymentAmountCorrection.UNDEFINED -> binding.paymentAmountValidationStatus.visibility = View.GONE

                else -> binding.paymentAmountValidationStatus.visibility = View.GONE
            }
        }
    }

    /**
     * Converts the TJS amount typed by the user into amount1, which then runs amount1TextWatcher.
     */
    private val amount2TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(text: Editable) {
            // The focus check stops a loop: handleFinalTransfer writes amount2 only when it is not
            // focused, and this watcher writes amount1 only when it is.
            if (transferViewModel.amount2InFocus) {
                val value = transferViewModel.getTranslatedValue(text.toString())
                binding.amount1.setText(value.toString())
            }
        }
    }

    /**
     * Navigation calls are guarded with this so an action is issued only while the nav
     * controller's current destination is historyInternationalTransferFragment.
     */
    private fun isCurrentFragment(): Boolean {
        val navController = findNavController()
        return navController.currentDestination != null && navController.currentDestination!!.id == R.id.historyInternationalTransferFragment
    }

    private fun showKeyboard() {
        // The input method service may be null, in which case no keyboard is requested.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(_binding?.cardNumber, 0)
    }

    private fun enableSendButton(isEnable: Boolean) {
        binding.button.isEnabled = isEnable
    }

    /**
     * Does nothing until the vendor is loaded; the receiver-name row is shown only when
     * hasReceiver is exactly true.
     */
    private fun updateVendorUI() {
        transferViewModel.vendorLiveData.value?.let { vendor ->
            binding.apply {
                includedToolbar.title.text = vendor.name
                amount1Title.text = "${getString(R.string.sum_transfer_amount)} (${vendor.currencyStr})"
                linearReceiverName.visibility = if (vendor.hasReceiver == true) View.VISIBLE else View.GONE
            }
        }
    }

    private fun showPaymentWayUi(isEnabled: Boolean) {
        binding.apply {
            paymentWayViewPager.visibility = if (isEnabled) View.VISIBLE else View.GONE
            wormDotsIndicator.visibility = if (isEnabled) View.VISIBLE else View.GONE
        }
    }

    private fun setDefaultButtonText() {
        binding.button.text = getString(R.string.make_payment)
    }

    /**
     * The rate line is rewritten only when the precheck has both currency and rate; the final
     * amount is refreshed either way.
     */
    private fun handlePrecheck(preCheck: PreCheckResponse?) {
        if (preCheck == null) return

        if (preCheck.currency != null && preCheck.exchangeRate != null) {
            val exchangeRate = "${getString(R.string.exchange_rate)}: 1 ${preCheck.currency} = ${preCheck.exchangeRate} TJS"
            binding.rateValue.text = exchangeRate
            binding.rateValue.visibility = View.VISIBLE
        }

        handleFinalTransfer()
    }

    /**
     * A null final value clears amount2 unless the user is typing in it, so stale totals are not
     * left on screen.
     */
    private fun handleFinalTransfer() {
        val finalTransferValue = transferViewModel.calculateFinalTransferValue()
        if (finalTransferValue == null) {
            if (!transferViewModel.amount2InFocus) binding.amount2.setText("")
            return
        }

        if (!transferViewModel.amount2InFocus) binding.amount2.setText(finalTransferValue)
    }

    /**
     * With a transfer value the button reads like "make_transfer 500 USD"; otherwise it falls back
     * to the default text.
     */
    private fun handlePriceUI() {
        val price = transferViewModel.internationalTransferValue
        val currencyStr = transferViewModel.vendorLiveData.value?.currencyStr

        if (price != null) {
            binding.button.text = "${getString(R.string.make_transfer)} $price $currencyStr"
        } else {
            setDefaultButtonText()
        }
    }

    /**
     * Hidden when there is no commission; types other than MINIMAL and NORMAL leave the previous
     * text in place.
     */
    private fun handleCommissionUI() {
        val commission = transferViewModel.calculateCommissionUi()
        binding.commissionValue.visibility = if (commission != null) View.VISIBLE else View.GONE
        if (commission != null) {
            when(commission.type) {
                TransferCommissionEnum.MINIMAL -> binding.commissionValue.text = "${getString(R.string.minimal_commission)}: ${commission.commission}"
                TransferCommissionEnum.NORMAL -> binding.commissionValue.text = "${getString(R.string.commission_keyword)}: ${commission.commission}"
                else -> {}
            }
        }
    }

    /**
     * All observers are bound to viewLifecycleOwner, and most recompute the send-button state
     * through isCommonDataCorrect after their own update.
     */
    private fun observeLiveData() {
        val viewModel = transferViewModel

        viewModel.vendorLiveData.observe(viewLifecycleOwner) {
            enableSendButton(viewModel.isCommonDataCorrect())
            updateVendorUI()
        }
        viewModel.receiverId.observe(viewLifecycleOwner) {
            enableSendButton(viewModel.isCommonDataCorrect())
        }
        viewModel.paymentAmount.observe(viewLifecycleOwner) {
            handlePriceUI()
            handleCommissionUI()
            handleFinalTransfer()
            enableSendButton(viewModel.isCommonDataCorrect())
        }
        viewModel.paymentWays.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                // Ways whose paymentType is 5 are left out of the pager; onPageSelected applies
                // the same filter so page positions match the adapter's list.
                val shownWays = it.filter { way -> way.paymentType != 5 }
                paymentWaysAdapter.list = shownWays
                // The initial selection is made only while no way is chosen, so a reloaded list
                // keeps the user's choice.
                if (viewModel.currentPaymentWay.value == null) {
                    // With three or more shown ways the pager starts on page 1. The launch defers
                    // setCurrentItem until the adapter has the new list. onPageSelected then sets
                    // currentPaymentWay.
                    if (shownWays.size >= 3) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            _binding?.paymentWayViewPager?.setCurrentItem(1, false)
                        }
                    } else {
                        viewModel.currentPaymentWay.value =
                            shownWays.firstOrNull()
                    }
                }
                showPaymentWayUi(true)
            } else {
                showPaymentWayUi(false)
            }
            enableSendButton(viewModel.isCommonDataCorrect())
        }
        viewModel.currentPaymentWay.observe(viewLifecycleOwner) {
            // Logs every emission, including null.
            Log.d("dev_tag", it.toString())
            if (it != null) {
                handlePriceUI()
                handleCommissionUI()
                handleFinalTransfer()
                enableSendButton(viewModel.isCommonDataCorrect())
                // Card ways show the send button whatever the identification state; other ways
                // fall back to the isIdentified argument as in onViewCreated.
                if (it.isCard) {
                    _binding?.identificationButton?.visibility = View.GONE
                    _binding?.identificationText?.visibility = View.GONE
                    _binding?.button?.visibility = View.VISIBLE
                } else {
                    val args = HistoryOutgoingTransferFragmentArgs.fromBundle(requireArguments())
                    val isIdentified = args.isIdentified
                    _binding?.identificationButton?.visibility = if (isIdentified) View.GONE else View.VISIBLE
                    _binding?.identificationText?.visibility = if (isIdentified) View.GONE else View.VISIBLE
                    _binding?.button?.visibility = if (isIdentified) View.VISIBLE else View.GONE
                }
            }
        }
        // Setting amount1 to its own text reruns amount1TextWatcher, now that the precheck's
        // currency and rate exist, so the limit messages refresh. Copying the commissions into
        // their own LiveData then triggers their observers.
        viewModel.preCheckResponse.observe(viewLifecycleOwner) {
            val amount1 = binding.amount1.text
            binding.amount1.setText(amount1)
            viewModel.commissionWallet.value = it?.commission?.wallet
            viewModel.commissionCard.value = it?.commission?.card
            handlePrecheck(it)
            enableSendButton(viewModel.isCommonDataCorrect())
        }
        // The rate line is shown only once the precheck has finished, and the commission and final
        // value are hidden while it runs.
        viewModel.preCheckReqStatus.observe(viewLifecycleOwner) {
            binding.precheckProgressBar.visibility = if (it == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
            binding.rateValue.visibility = if (it == ReqStatus.FINISHED) View.VISIBLE else View.GONE
            if (it == ReqStatus.IN_PROCESS) {
                binding.commissionValue.visibility = View.GONE
                binding.finalValue.visibility = View.GONE
            }
        }
        viewModel.preCheckErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                // Clearing the value consumes the message, so it is not shown again when a new
                // view re-observes the LiveData. The resulting null emission is ignored by the
                // check above.
                viewModel.preCheckErrorMessage.value = null
                binding.rateValue.text = it
                binding.commissionValue.visibility = View.GONE
                binding.finalValue.visibility = View.GONE
            }
        }
        // A null wallet commission resets the button to its default text instead of showing a
        // price.
        viewModel.commissionWallet.observe(viewLifecycleOwner) {
            if (it != null) {
                handlePriceUI()
                handleCommissionUI()
            } else {
                setDefaultButtonText()
            }
            enableSendButton(viewModel.isCommonDataCorrect())
        }
        viewModel.commissionCard.observe(viewLifecycleOwner) {
            if (it != null) {
                // The card commission refreshes the price and commission only once a payment way
                // is selected.
                if (viewModel.currentPaymentWay.value != null) {
                    handlePriceUI()
                    handleCommissionUI()
                }
            } else {
                setDefaultButtonText()
            }
            enableSendButton(viewModel.isCommonDataCorrect())
        }
        // The same rateValue view is also written by handlePrecheck, so whichever of the two
        // responses arrives last is shown.
        viewModel.exchangeRate.observe(viewLifecycleOwner) {
            if (it != null) {
                val exchangeRate = "${getString(R.string.exchange_rate)}: 1 ${it.currency} = ${it.exchangeRate} TJS"
                binding.rateValue.text = exchangeRate
            }
        }
        // Shares the progress bar and rate visibility with preCheckReqStatus, so the later status
        // change decides what is visible.
        viewModel.exchangeRateStatus.observe(viewLifecycleOwner) {
            binding.precheckProgressBar.visibility = if (it == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
            binding.rateValue.visibility = if (it == ReqStatus.FINISHED) View.VISIBLE else View.GONE
        }

        // Collected in the view's lifecycleScope, so collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            dataStorePreferences.getBooleanFlow("is_blur_balance").collect {
                paymentWaysAdapter.setBlurBalance(it)
            }
        }
    }

    /**
     * Keeps currentPaymentWay in step with the pager page.
     */
    private val changePaymentWayListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Dropping focus from amount2 makes amount2InFocus false through its focus listener,
            // so handleFinalTransfer can rewrite amount2 for the newly selected way.
            if (transferViewModel.amount2InFocus) {
                _binding?.amount2?.clearFocus()
                hideKeyboard()
            }
            transferViewModel.paymentWays.value?.let {
                transferViewModel.currentPaymentWay.value =
                    it.filter { way -> way.paymentType != 5 }[position]
            }
        }
    }

    /**
     * Any missing piece (payment body, final value, vendor name, payment way or commission) makes
     * the tap do nothing. A way with balance 250 is labelled "title (250 TJS)".
     */
    private fun startConfirmPayment() {
        val paymentBody = transferViewModel.paymentBody ?: return
        val amountWithCommission = transferViewModel.calculateFinalTransferValue() ?: return
        val amountWithoutCommission = transferViewModel.internationalTransferValue
        val currency = transferViewModel.vendorLiveData.value?.currencyStr
        val vendorName = transferViewModel.vendorLiveData.value?.name ?: return
        val paymentWay = transferViewModel.currentPaymentWay.value ?: return
        val commission = transferViewModel.calculateCommissionUi()?.commission ?: return
        val balance = if (paymentWay.balance != null) "(${paymentWay.balance} TJS)" else ""

        val confirmTransferBottomSheetDialog = ConfirmTransferBottomSheetDialog.newInstance(
            paymentBody,
            amountWithCommission,
            amountWithoutCommission,
            "TJS",
            currency,
            vendorName,
            "${paymentWay.title} $balance",
            "${getString(R.string.commission_keyword)}: $commission",
            getString(R.string.confirm_transfer),
            getString(R.string.make_transfer),
            RESULT_OWNER_FOR_CONFIRM_PAYMENT
        )
        // The dialog reports back under RESULT_OWNER_FOR_CONFIRM_PAYMENT, which the listener set
        // in onStart handles.
        confirmTransferBottomSheetDialog.show(requireParentFragment().childFragmentManager, confirmTransferBottomSheetDialog.tag)
    }

    /**
     * Registered during field initialisation, before the fragment is created, as the Activity
     * Result API requires. A scanned number is written to the card field, where the watcher strips
     * and regroups it. No scan result clears the field.
     */
    private val cardScannerContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val transferPan = if (result.data?.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT) == true) {
            val creditCard = result.data!!.getParcelableExtra<CreditCard>(CardIOActivity.EXTRA_SCAN_RESULT)!!
            creditCard.formattedCardNumber
        } else {
            ""
        }

        if (transferPan != "") {
            _binding?.cardNumber?.setText(transferPan)
        } else {
            _binding?.cardNumber?.setText("")
        }
    }

    /**
     * When permission is granted, card.io is started asking for the expiry only and skipping its
     * confirmation screen. When permission is refused and Android says no rationale should be
     * shown, the settings dialog offers the app settings instead.
     */
    private val requestPermissionAndStartCamera = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            val activityIntent = Intent(requireContext(), CardIOActivity::class.java).apply {
                putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
                putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false)
                putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false)
                putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)
            }
            cardScannerContract.launch(activityIntent)
        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            cameraSettingsAlertDialog?.show()
        }
    }

    private fun startCardScanner() {
        // When a rationale is due, the settings dialog is shown directly instead of asking for the
        // permission.
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            cameraSettingsAlertDialog?.show()
        } else {
            requestPermissionAndStartCamera.launch(Manifest.permission.CAMERA)
        }
    }

    private fun hideKeyboard() {
        val imm: InputMethodManager? = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun closeFragment() {
        if (isCurrentFragment()) findNavController().popBackStack()
    }

    /**
     * CHECK_PIN and VALIDATE_PIN both open the PIN result screen with OpenedFrom.HISTORY and this
     * fragment's result key; other PIN types do nothing.
     */
    private fun launchMainPinFragment(pinType: PinType) {
        if (!isCurrentFragment()) return
        when(pinType) {
            PinType.CHECK_PIN -> {
                findNavController().navigate(
                    HistoryOutgoingTransferFragmentDirections.actionHistoryInternationalTransferFragmentToPinResultFragment2(
                        OpenedFrom.HISTORY,
                        RESULT_OWNER_FOR_CONFIRM_PAYMENT
                    )
                )
            }
            PinType.VALIDATE_PIN -> {
                findNavController().navigate(
                    HistoryOutgoingTransferFragmentDirections.actionHistoryInternationalTransferFragmentToPinResultFragment2(
                        OpenedFrom.HISTORY,
                        RESULT_OWNER_FOR_CONFIRM_PAYMENT
                    )
                )
            }

            else -> {}
        }
    }

    private fun launchSettingsFragment() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
            // Points the settings screen at this app's own package.
            val uri = Uri.fromParts("package", requireActivity().packageName, null)
            it.data = uri
            startActivity(it)
        }
    }

    /**
     * A null URL is ignored.
     */
    private fun launchPaymentByUrlFragment(url: String?) {
        if (url == null) return
        if (isCurrentFragment()) {
            findNavController().navigate(HistoryOutgoingTransferFragmentDirections.actionHistoryInternationalTransferFragmentToHistoryPayFromRussianCardFragment(url))
        }
    }

    private fun navigateToHistory() {
        // Pops back to historyFragment without removing it, so the history screen ends up on top.
        if (isCurrentFragment()) findNavController().popBackStack(R.id.historyFragment, false)
    }
}
