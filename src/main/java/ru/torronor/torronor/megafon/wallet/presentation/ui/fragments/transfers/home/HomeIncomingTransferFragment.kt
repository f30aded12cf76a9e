/*
 * Runs a money-transfer form where the user picks a card or phone-number receiver, enters the
 * receiver's number and an amount in either of two linked currency fields, and selects a payment
 * way from a swipeable pager. Text watchers and focus listeners write input into
 * IncomingTransferViewModel, whose LiveData the fragment observes to redraw limits, rate,
 * commission, final value and the send button. Losing focus on a filled receiver field fires a
 * pre-check request, and its response feeds the commission LiveData, which in turn redraws price
 * and commission. The send button opens a confirmation bottom sheet, whose result comes back
 * through a fragment result listener registered only between onStart and onStop. The
 * activity-scoped WalletViewModel keeps a last-used timestamp, and when that falls outside the
 * allowed interval the PIN screen is opened.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.Editable
import android.text.TextWatcher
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
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.createSimpleAlertDialog
import ru.torronor.torronor.megafon.databinding.FragmentTransferToTajikistanBinding
import ru.torronor.torronor.megafon.databinding.SheetChooseTransferReceiverBinding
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
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.IncomingTransferViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/**
 * The view model and binding are shared by every watcher and observer below; the watchers must
 * only fire after onViewCreated, because they read binding without a null check.
 */
class HomeIncomingTransferFragment : Fragment() {

    /**
     * The first key is handed to the confirmation sheet and also used for the result listener, so
     * both must stay equal; the second is passed to the PIN result destination.
     */
    companion object {
        private const val RESULT_OWNER_FOR_CONFIRM_PAYMENT = "result_owner_for_confirm"
        private const val FRAGMENT_RESULT_HOME_INCOMING_TRANSFER = "fragment_result_home_outgoing_transfer"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws outside that window;
     * callbacks that can run later use _binding instead.
     */
    private var _binding: FragmentTransferToTajikistanBinding? = null
    private val binding
        get() = _binding!!
    private lateinit var walletViewModel: WalletViewModel
    /**
     * Public and created once per fragment, so it outlives view recreation and keeps its list and
     * blur flag across them.
     */
    val paymentWaysAdapter = PaymentWaysAdapter()
    private lateinit var transferViewModel: IncomingTransferViewModel
    private lateinit var dataStorePreferences: DataStorePreferences
    /**
     * Both alert dialogs are built once per view in onViewCreated and dismissed and released in
     * onDestroyView so no window outlives the view.
     */
    private var cameraSettingsAlertDialog: AlertDialog? = null
    private var noPaymentWaysAlertDialog: AlertDialog? = null
    private var selectTransferReceiverBS: BottomSheetDialog? = null
    private var selectTransferReceiverBinding: SheetChooseTransferReceiverBinding? = null

    /**
     * Formats the card field as groups of four digits, publishes the bare digits as receiverId,
     * and enables the amount fields only for a full valid number.
     */
    private val cardNumberTextWatcher: TextWatcher = object : TextWatcher {
        // Starts as a single space rather than empty, so the very first callback with empty text
        // still counts as a change.
        private var current = " "

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        // Replacing the text below calls this method again with the formatted text; the equality
        // check makes that nested call skip formatting and stop the recursion.
        override fun afterTextChanged(s: Editable) {
            if (s.toString() != current) {
                // Everything except digits is dropped, so spaces typed or pasted in any position
                // are normalised; for example "1234 56" becomes "123456".
                val clean = s.toString().replace("[^\\d]".toRegex(), "")

                // Group the digits by four, separated by spaces
                if (clean.length <= 16) {
                    // For "123456789" the chunks are 1234, 5678 and 9, giving "1234 5678 9"; a
                    // 17th digit skips this block and leaves current unchanged, so the replace
                    // below restores the previous text and drops the extra digit.
                    current = clean.chunked(4).joinToString(" ")
                    // Input filters are cleared so that the replace call below is not blocked or
                    // altered by a length limit on the field.
                    s.filters = arrayOf()
                }

                // Writes back the formatted text, or, after a rejected edit, the last accepted
                // one; a replace with identical text still raises the nested callback, which the
                // check above absorbs.
                s.replace(0, s.length, current, 0, current.length)
            }
            // The view model only ever sees digits, whatever the field shows; with the card
            // receiver this value drives the receiverId observer and the send button.
            transferViewModel.receiverId.value =
                s.toString().replace("[^\\d]".toRegex(), "")

            // 19 characters is 16 digits plus the three group spaces, the only length treated as a
            // complete card number; shorter input hides the status and locks both amount fields.
            if (s.length == 19) {
                if (transferViewModel.isReceiverNumberValid()) {
                    binding.cardNumberValidationStatus.text =
                        getString(R.string.card_number_is_valid)
                    binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#4CAF50"))
                    binding.amount1.isEnabled = true
                    binding.amount2.isEnabled = true
                    binding.amount1.requestFocus()
                } else {
                    binding.amount1.isEnabled = false
                    binding.amount2.isEnabled = false
                    binding.cardNumberValidationStatus.text =
                        getString(R.string.card_number_is_not_valid)
                    binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#F26133"))
                }
                binding.cardNumberValidationStatus.visibility = View.VISIBLE
            } else {
                binding.cardNumberValidationStatus.text = ""
                binding.cardNumberValidationStatus.visibility = View.GONE
                binding.amount1.isEnabled = false
                binding.amount2.isEnabled = false
            }

            // The logo is looked up from the formatted text on every change; a null from the view
            // model becomes 0, which removes the start drawable.
            val id = transferViewModel.getPaymentSystemImageResource(s.toString()) ?: 0
            _binding?.cardNumber?.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
        }
    }

    /**
     * For the phone receiver, receiverId is set only when the text is exactly nine characters long
     * and is reset to null otherwise, so a partial number keeps the amounts locked and the send
     * button off.
     */
    private val phoneNumberTextChangeListener = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            val phoneNumber = s?.toString() ?: return
            if (phoneNumber.length == 9) {
                transferViewModel.receiverId.value = phoneNumber
                binding.amount1.isEnabled = true
                binding.amount2.isEnabled = true
                binding.amount1.requestFocus()
            } else {
                transferViewModel.receiverId.value = null
                binding.amount1.isEnabled = false
                binding.amount2.isEnabled = false
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    }

    /**
     * Shows the limit message for the first amount field by asking the view model to classify the
     * text against the vendor's range.
     */
    private val amount1TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val minAmount = transferViewModel.vendorLiveData.value?.minAmount
            val maxAmount = transferViewModel.vendorLiveData.value?.maxAmount
            val currencySign = transferViewModel.vendorLiveData.value?.currencyStr
            // Without all three vendor values no message can be built, so the amount is cleared
            // instead, which makes the paymentAmount observer recompute the price UI and disable
            // sending.
            if (minAmount == null || maxAmount == null || currencySign == null) {
                transferViewModel.paymentAmount.value = null
                return
            }

            // For a vendor with minAmount 10, an amount judged LESS shows the minimal_payment
            // string followed by ": 10" and the currency sign; UNDEFINED and any result not listed
            // hide the message.
            val amountCorr = transferViewModel.getAmountCorrection(s.toString())
            when (amountCorr) {
                PaymentAmountCorrection.UNDEFINED -> {
                    binding.paymentAmountValidationStatus.visibility = View.GONE
                }
                PaymentAmountCorrection.WRONG -> {
                    binding.paymentAmountValidationStatus.visibility = View.VISIBLE
                    binding.paymentAmountValidationStatus.text =
                        getString(R.string.no_correct_sum_amount)
                }
                PaymentAmountCorrection.LESS -> {
                    binding.paymentAmountValidationStatus.visibility = View.VISIBLE
                    binding.paymentAmountValidationStatus.text =
                        "${getString(R.string.minimal_payment)}: $minAmount $currencySign"
                }
                PaymentAmountCorrection.MORE -> {
                    binding.paymentAmountValidationStatus.visibility = View.VISIBLE
                    binding.paymentAmountValidationStatus.text =
                        "${getString(R.string.maximal_payment)}: $maxAmount $currencySign"
                }
                else -> {
                    binding.paymentAmountValidationStatus.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Converts an amount typed into the second currency field into the first field, which then
     * runs amount1TextWatcher and the view model's own amount handling.
     */
    private val amount2TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // The conversion runs only while the user is typing here; handleFinalTransfer writes
            // this field only when it is not focused, so the two fields never keep rewriting each
            // other.
            if (transferViewModel.amount2InFocus) {
                val translatedValue = transferViewModel.getTranslatedValue(s.toString())
                binding.amount1.setText(translatedValue.toString())
            }
        }
    }

    /**
     * Maps the pager page to the selected payment way; it is registered in onStart and removed in
     * onStop.
     */
    private val changePaymentWayListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (transferViewModel.amount2InFocus) {
                _binding?.amount2?.clearFocus()
                hideKeyboard()
            }
            // The adapter shows the list with paymentType 5 removed, so the same filter is applied
            // here to keep the page position and list index in step; a null list leaves the
            // selection unchanged.
            val paymentWays = transferViewModel.paymentWays.value?.filter { way -> way.paymentType != 5 } ?: return
            (transferViewModel.currentPaymentWay as MutableLiveData).value = paymentWays[position]
        }
    }

    /**
     * Registered as a property initializer because an Activity Result launcher must exist before
     * the fragment is started; it opens the card scanner only after CAMERA is granted.
     */
    private val requestPermissionAndStartCamera: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        if (isGranted) {
            val intent = Intent(this.requireContext(), CardIOActivity::class.java).apply{
                putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
                putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false)
                putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false)
                putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)
            }
            cardScannerContract.launch(intent)
        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            cameraSettingsAlertDialog?.show()
        }
    }

    /**
     * Receives the scanner result; a missing result, missing data or missing scan extra all give
     * an empty string.
     */
    private val cardScannerContract: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val cardNumber = result?.data?.let {
            if (it.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                val scanResult: CreditCard = it.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT)!!
                scanResult.formattedCardNumber
            } else {
                ""
            }
        } ?: ""

        // Either branch writes through setText, so the card watcher reformats a scanned number,
        // and a cancelled scan clears the field and resets receiverId to an empty string.
        if (cardNumber != "") _binding?.cardNumber?.setText(cardNumber)
        else _binding?.cardNumber?.setText("")
    }

    /**
     * WalletViewModel is scoped to the activity and shared with other screens;
     * IncomingTransferViewModel is scoped to this fragment and built by a factory that receives
     * the vendor from the navigation arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        val vendor = HomeIncomingTransferFragmentArgs.fromBundle(requireArguments()).vendor
        val factory = IncomingTransferViewModel.TransferViewModelFactory(requireActivity().application, vendor)
        transferViewModel = ViewModelProvider(this, factory)[IncomingTransferViewModel::class.java]
        // Loading runs here rather than in onViewCreated, so returning from the back stack with a
        // new view reuses the data already held by the view model instead of requesting it again.
        transferViewModel.getPaymentWays_2()
        transferViewModel.getExchangeRate_2()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentTransferToTajikistanBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Builds the form in a fixed order: views and adapter first, then the receiver sheet, then
     * listeners, dialogs and observers, since the observers can fire at once with the view model's
     * current values and touch all of these views.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vendor = HomeIncomingTransferFragmentArgs.fromBundle(requireArguments()).vendor
        binding.amount2Title.text = "${getString(R.string.transfer_value_by_user)} (${vendor.transferCurrency})"
        binding.cardNumber.requestFocus()
        binding.amount1.filters = arrayOf(PaymentAmountInputFilter())
        binding.amount2.filters = arrayOf(PaymentAmountInputFilter())
        binding.paymentWayViewPager.adapter = paymentWaysAdapter
        binding.wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)

        // The receiver chooser is a bottom sheet; each option sets the receiver type, clears the
        // old receiverId, closes the sheet and focuses the matching input field.
        selectTransferReceiverBS = BottomSheetDialog(requireContext())
        val sheetView = SheetChooseTransferReceiverBinding
            .inflate(LayoutInflater.from(requireContext()))
        selectTransferReceiverBS?.setContentView(sheetView.root)
        // receiverId is reset because a card number and a phone number are not interchangeable;
        // the transferReceiver observer also empties both text fields.
        sheetView.card.setOnClickListener {
            transferViewModel.transferReceiver.value = IncomingTransferViewModel.TransferReceiver.CARD
            transferViewModel.receiverId.value = null
            selectTransferReceiverBS?.let { it.dismiss() }
            _binding?.cardNumber?.requestFocus()
            showKeyboard()
        }
        sheetView.wallet.setOnClickListener {
            transferViewModel.transferReceiver.value = IncomingTransferViewModel.TransferReceiver.PHONE_NUMBER
            transferViewModel.receiverId.value = null
            selectTransferReceiverBS?.let { it.dismiss() }
            _binding?.phoneNumber?.requestFocus()
            showKeyboard()
        }
        // Kept so the sheet binding lives exactly as long as the fragment's view and is released
        // in onDestroyView.
        selectTransferReceiverBinding = sheetView

        dataStorePreferences = DataStorePreferences(requireContext())

        // Opened before the observers are attached, so with no receiver chosen yet showKeyboard
        // targets the card field by default.
        showKeyboard()
        setupListeners()
        createSettingsDialog()
        createNoPaymentWaysDialog()
        observeLiveData()
    }

    /**
     * Re-checks the wallet session each time the screen becomes visible; a timestamp of -1 means
     * no time has been recorded yet, so the current time is stored and no check is made.
     */
    override fun onStart() {
        super.onStart()
        // isTimeInInterval compares the stored time with now; a time outside the interval only
        // marks the wallet as logged out here, and the PIN screen is opened just below.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            val isAuthorized = DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet,
                currentTime = DateTimeUtils.getCurrentDate()
            )
            if (!isAuthorized) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }
        // This runs on every start, including a return from the PIN screen, so the PIN screen
        // keeps reopening until isCurrentWalletLoggedIn is set back to true.
        if (walletViewModel.isCurrentWalletLoggedIn.not()) {
            launchMainPinFragment(PinType.CHECK_PIN)
        }
        // Paired with the unregister call in onStop, so page changes are only handled while the
        // fragment is started.
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePaymentWayListener)
        // A SUCCESS result pops back to the wallet screen and a URL result opens the payment page
        // with the given address; any other result, or a bundle without the parcelable, is
        // ignored.
        setFragmentResultListener(RESULT_OWNER_FOR_CONFIRM_PAYMENT) { _, bundle ->
            val result = bundle.getParcelable<ConfirmPaymentResult>("confirm_payment_result") ?: return@setFragmentResultListener
            when (result.result) {
                PaymentResult.SUCCESS -> { navigateToWalletMain() }
                PaymentResult.URL -> { launchPaymentByUrlFragment(result.url) }
                else -> {}
            }
        }
    }

    /**
     * Storing the time here means the next onStart measures how long the screen was in the
     * background.
     */
    override fun onStop() {
        super.onStop()
        // Undoes the callback and the result listener added in onStart; without this a second
        // onStart would register the page callback twice.
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePaymentWayListener)
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        clearFragmentResultListener(RESULT_OWNER_FOR_CONFIRM_PAYMENT)
    }

    /**
     * Releases everything tied to the view; a callback that runs after this sees a null _binding,
     * and code that reads binding would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
        // A dialog still showing when its view is destroyed would leak its window, so all three
        // are dismissed before the references are dropped.
        cameraSettingsAlertDialog?.dismiss()
        cameraSettingsAlertDialog = null
        noPaymentWaysAlertDialog?.dismiss()
        noPaymentWaysAlertDialog = null
        selectTransferReceiverBS?.dismiss()
        selectTransferReceiverBS = null
        selectTransferReceiverBinding = null
        _binding = null
    }

    /**
     * Wires input and buttons; the watchers are added only here, after the binding exists, because
     * they read binding directly.
     */
    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener { closeFragment() }
        binding.cardNumber.addTextChangedListener(cardNumberTextWatcher)
        binding.phoneNumber.addTextChangedListener(phoneNumberTextChangeListener)
        binding.amount1.addTextChangedListener(amount1TextWatcher)
        binding.amount2.addTextChangedListener(amount2TextWatcher)
        // The focus flag tells amount2TextWatcher, handleFinalTransfer and the pager callback who
        // is editing the second amount.
        binding.amount2.setOnFocusChangeListener { _, hasFocus  ->
            transferViewModel.amount2InFocus = hasFocus
        }
        binding.cameraButton.setOnClickListener { startCardScanner() }
        // Leaving a non-empty card field shows the validity message and starts a pre-check whose
        // response is handled by the preCheckResponse and status observers.
        binding.cardNumber.setOnFocusChangeListener { _, hasFocus  ->
            if (!hasFocus && binding.cardNumber.text.toString().isNotEmpty()) {
                if (transferViewModel.isReceiverNumberValid()) {
                    binding.cardNumberValidationStatus.text =
                        getString(R.string.card_number_is_valid)
                    binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#4CAF50"))
                } else {
                    binding.cardNumberValidationStatus.text =
                        getString(R.string.card_number_is_not_valid)
                    binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#F26133"))
                }
                binding.cardNumberValidationStatus.visibility = View.VISIBLE
                transferViewModel.sendPreCheck()
            }
        }
        // Leaving a non-empty phone field also starts a pre-check; this handler does not validate
        // the phone number itself.
        binding.phoneNumber.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && binding.phoneNumber.text.toString().isNotEmpty()) {
                binding.cardNumberValidationStatus.visibility = View.VISIBLE
                transferViewModel.sendPreCheck()
            }
        }
        binding.transferTo.setOnClickListener {
            selectTransferReceiverBS?.show()
        }
        binding.button.setOnClickListener { startConfirmPayment() }
        binding.linkCardButton.setOnClickListener { launchAddCardFragment() }
    }

    /**
     * Built once per view; Settings opens the app details screen so the user can grant the camera,
     * and Cancel only closes the dialog.
     */
    private fun createSettingsDialog() {
        val onClickListener = DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) launchSettingsFragment()
        }
        cameraSettingsAlertDialog = requireContext().createSimpleAlertDialog(
            title = getString(R.string.require_permission),
            description = getString(R.string.camera_settings_description_keyword),
            positiveKeyword = getString(R.string.settings_keyword),
            negativeKeyword = getString(R.string.cancel_keyword),
            positiveButtonClickListener = onClickListener,
            negativeButtonClickListener = onClickListener,
        )
    }

    /**
     * Shown whenever the payment ways list comes back empty; its positive button opens the
     * add-card screen.
     */
    private fun createNoPaymentWaysDialog() {
        val onClickListener = DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) launchAddCardFragment()
        }
        noPaymentWaysAlertDialog = requireContext().createSimpleAlertDialog(
            title = getString(R.string.attention),
            description = getString(R.string.no_attached_cards_message),
            positiveKeyword = getString(R.string.link_card_keyword),
            negativeKeyword = getString(R.string.cancel_keyword),
            positiveButtonClickListener = onClickListener,
            negativeButtonClickListener = onClickListener,
        )
    }

    /**
     * Guards navigation calls, because navigating with an action from a destination that is no
     * longer current throws, for example when a callback fires during a transition.
     */
    private fun isCurrentFragment(): Boolean {
        return findNavController().currentDestination?.id == R.id.homeIncomingTransferFragment
    }

    /**
     * Raises the keyboard for the field that matches the chosen receiver; any value other than
     * PHONE_NUMBER, including none yet, targets the card field.
     */
    private fun showKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        val field = when (transferViewModel.transferReceiver.value) {
            IncomingTransferViewModel.TransferReceiver.PHONE_NUMBER -> _binding?.phoneNumber
            else -> _binding?.cardNumber
        }
        imm?.showSoftInput(field, 0)
    }

    private fun enableSendButton(isEnabled: Boolean) {
        binding.button.isEnabled = isEnabled
    }

    /**
     * Fills the toolbar title and the first amount label from the vendor held in the view model,
     * for example the sum_transfer_amount string followed by " (X)" for currency X.
     */
    @SuppressLint("SetTextI18n")
    private fun updateVendorUI() {
        val vendor = transferViewModel.vendorLiveData.value ?: return
        binding.includedToolbar.title.text = vendor.name
        binding.amount1Title.text = getString(R.string.sum_transfer_amount) +
                " (${vendor.currencyStr})"
    }

    private fun showPaymentWayUi(isShow: Boolean) {
        binding.paymentWayViewPager.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun setDefaultButtonText() {
        binding.button.text = getString(R.string.make_transfer)
    }

    /**
     * Shows the rate from a pre-check as "1 <pre-check currency> = <rate> <vendor
     * transferCurrency>" when both values are present, then refreshes the second amount; a null
     * response changes nothing.
     */
    @SuppressLint("SetTextI18n")
    private fun handlePrecheck(preCheck: PreCheckResponse?) {
        preCheck ?: return
        val vendor = HomeIncomingTransferFragmentArgs.fromBundle(requireArguments()).vendor
        // When the response lacks a currency or rate, the rate line keeps whatever text and
        // visibility it had before.
        if (preCheck.currency != null && preCheck.exchangeRate != null) {
            val value = "${getString(R.string.exchange_rate)}: " +
                    "1 ${preCheck.currency}" +
                    " = ${preCheck.exchangeRate} ${vendor.transferCurrency}"
            binding.rateValue.text = value
            binding.rateValue.visibility = View.VISIBLE
        }
        handleFinalTransfer()
    }

    /**
     * Writes the converted final value into the second amount field, or clears that field when it
     * cannot be computed, but only while the user is not typing in it, so their input is never
     * overwritten.
     */
    private fun handleFinalTransfer() {
        val finalTransfer = transferViewModel.calculateFinalTransferValue()
        if (finalTransfer == null) {
            if (transferViewModel.amount2InFocus.not())
                binding.amount2.setText("")
            return
        }
        if (transferViewModel.amount2InFocus.not())
            binding.amount2.setText(finalTransfer)
    }

    /**
     * Appends the international transfer value and the literal currency text to the button label
     * when the view model can compute it, and otherwise falls back to the plain label.
     */
    private fun handlePriceUI() {
        val price = transferViewModel.getInternationalTransferValue()
        if (price != null) {
            binding.button.text = "${getString(R.string.make_transfer)} $price TJS"
        } else {
            setDefaultButtonText()
        }
    }

    /**
     * Shows the commission with a minimal or normal label depending on its type; a null result
     * hides the line, and a type not listed keeps the previous text while leaving the line
     * visible.
     */
    @SuppressLint("SetTextI18n")
    private fun handleCommissionUI() {
        val transferCommission = transferViewModel.calculateCommissionUi()
        binding.commissionValue.visibility = if (transferCommission != null) View.VISIBLE else View.GONE
        if (transferCommission != null) {
            when(transferCommission.type) {
                TransferCommissionEnum.MINIMAL -> {
                    binding.commissionValue.text = "${getString(R.string.minimal_commission)}: ${transferCommission.commission}"
                }
                TransferCommissionEnum.NORMAL -> {
                    binding.commissionValue.text = "${getString(R.string.commission_keyword)}: ${transferCommission.commission}"
                }
                else -> {}
            }
        }
    }

    /**
     * Collects everything the confirmation sheet needs and shows it; if the body, final value,
     * vendor name, payment way or commission is missing it returns without any feedback.
     */
    @SuppressLint("SetTextI18n")
    private fun startConfirmPayment() {
        val vendor = HomeIncomingTransferFragmentArgs.fromBundle(requireArguments()).vendor
        // The same final value is calculated again here rather than read from the field, so the
        // sheet shows the view model's figure even if the second amount is being edited.
        val body = transferViewModel.getPaymentBody() ?: return
        val finalValue = transferViewModel.calculateFinalTransferValue() ?: return
        val internationalCommission = transferViewModel.getInternationalTransferValue()
        val currencyForOutgoing = vendor.transferCurrency
        val currencyForIncoming = transferViewModel.vendorLiveData.value?.currencyStr
        val name = transferViewModel.vendorLiveData.value?.name ?: return
        val paymentWay = transferViewModel.currentPaymentWay.value ?: return
        val commission = transferViewModel.calculateCommissionUi()?.commission ?: return
        // A payment way with a balance of 150 gets the title "<title> (150 TJS)"; without a
        // balance an empty string is added after the title.
        val balance = if (paymentWay.balance != null) "(${paymentWay.balance} TJS)" else ""
        val title = "${paymentWay.title} $balance"
        val commissionText = "${getString(R.string.commission_keyword)}: " + commission

        val dialog = ConfirmTransferBottomSheetDialog
            .newInstance(
                body,
                finalValue,
                internationalCommission,
                currencyForOutgoing,
                currencyForIncoming,
                name,
                title,
                commissionText,
                getString(R.string.confirm_transfer),
                getString(R.string.make_transfer),
                RESULT_OWNER_FOR_CONFIRM_PAYMENT
            )
        // Shown in the parent fragment's child manager, the same manager this fragment's result
        // listener uses, so a result set there under RESULT_OWNER_FOR_CONFIRM_PAYMENT reaches the
        // listener in onStart.
        dialog.show(requireParentFragment().childFragmentManager, dialog.tag)
    }

    /**
     * When the system says a rationale should be shown, meaning the user declined once, the
     * settings dialog is opened instead of asking again; otherwise the permission request runs and
     * its callback starts the scanner.
     */
    private fun startCardScanner() {
        val shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
        if (shouldShowRequestPermissionRationale) {
            cameraSettingsAlertDialog?.show()
        } else {
            requestPermissionAndStartCamera.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Uses the fragment's view token, which is null once the view is gone, so the call in
     * onDestroyView depends on the view still being attached.
     */
    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Pops only when this screen is the current destination, so a repeated back tap during a
     * transition does nothing.
     */
    private fun closeFragment() {
        if (this.isCurrentFragment()) findNavController().popBackStack()
    }

    /**
     * Opens the PIN result screen with OpenedFrom.HOME and this screen's result key; CHECK_PIN and
     * VALIDATE_PIN use the same action, and any other type does nothing.
     */
    private fun launchMainPinFragment(pinType: PinType) {
        if (!isCurrentFragment()) return
        when(pinType) {
            PinType.CHECK_PIN -> HomeIncomingTransferFragmentDirections
                .actionHomeIncomingTransferFragmentToPinResultFragment(OpenedFrom.HOME, FRAGMENT_RESULT_HOME_INCOMING_TRANSFER)
                .run { findNavController().navigate(this) }
            PinType.VALIDATE_PIN -> HomeIncomingTransferFragmentDirections
                .actionHomeIncomingTransferFragmentToPinResultFragment(OpenedFrom.HOME, FRAGMENT_RESULT_HOME_INCOMING_TRANSFER)
                .run { findNavController().navigate(this) }
            else -> {}
        }
    }

    /**
     * Opens the system app details screen for this package, where the camera permission can be
     * changed.
     */
    private fun launchSettingsFragment() {
        Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", requireActivity().packageName, null)
            startActivity(this)
        }
    }

    /**
     * A null URL or a screen that is no longer current cancels navigation; otherwise the payment
     * page opens with the given URL.
     */
    private fun launchPaymentByUrlFragment(url: String?) {
        url ?: return
        if (isCurrentFragment()) {
            HomeIncomingTransferFragmentDirections
                .actionHomeIncomingTransferFragmentToHomePayFromRussianCardFragment(url)
                .run { findNavController().navigate(this) }
        }
    }

    /**
     * Pops everything above the wallet screen while keeping that screen itself, since the
     * inclusive flag is false.
     */
    private fun navigateToWalletMain() {
        if (isCurrentFragment())
            findNavController().popBackStack(R.id.walletFragment, false)
    }

    /**
     * Reached from the link-card button and from the no-cards dialog; the screen-check guard keeps
     * a double tap from navigating twice.
     */
    private fun launchAddCardFragment() {
        if (isCurrentFragment()) {
            HomeIncomingTransferFragmentDirections
                .actionHomeIncomingTransferFragmentToHomeAddCardFragment(1)
                .run { findNavController().navigate(this) }
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so none outlives the view, and each one that
     * changes an input recomputes enableSendButton through isCommonDataCorrect.
     */
    private fun observeLiveData() {
        // Vendor data both unlocks the send button and names the screen, so both run on every
        // vendor update.
        transferViewModel.vendorLiveData.observe(viewLifecycleOwner) {
            enableSendButton(transferViewModel.isCommonDataCorrect())
            updateVendorUI()
        }
        transferViewModel.receiverId.observe(viewLifecycleOwner) {
            enableSendButton(transferViewModel.isCommonDataCorrect())
        }
        // A new amount redraws the price, commission and final value in that order before the
        // button state is checked.
        transferViewModel.paymentAmount.observe(viewLifecycleOwner) {
            handlePriceUI()
            handleCommissionUI()
            handleFinalTransfer()
            enableSendButton(transferViewModel.isCommonDataCorrect())
        }
        // Toggles the card and phone containers; clearing both fields here runs their watchers,
        // which reset receiverId and lock the amount fields.
        transferViewModel.transferReceiver.observe(viewLifecycleOwner) {
            binding.cardNumberContainer.visibility =
                if (it == IncomingTransferViewModel.TransferReceiver.CARD) View.VISIBLE else View.GONE
            binding.phoneNumberContainer.visibility =
                if (it == IncomingTransferViewModel.TransferReceiver.PHONE_NUMBER) View.VISIBLE else View.GONE
            // Changing the receiver type always starts both inputs empty, so a number typed for
            // one type never remains under the other.
            binding.cardNumber.setText("")
            binding.phoneNumber.setText("")
            if (it == IncomingTransferViewModel.TransferReceiver.CARD) {
                binding.receiverTitle.text = getString(R.string.card_number_of_receiver)
                binding.transferToText.text = getString(R.string.transfer_to_card)
                binding.cardNumberValidationStatus.visibility = View.VISIBLE
            } else {
                binding.receiverTitle.text = getString(R.string.phone_number_of_receiver)
                binding.transferToText.text = getString(R.string.transfer_to_wallet_life)
                binding.cardNumberValidationStatus.visibility = View.GONE
            }
        }
        // An empty list hides the pager and opens the no-cards dialog; a non-empty list fills the
        // adapter and picks the first way if none is chosen yet.
        transferViewModel.paymentWays.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                // Removing paymentType 5 can leave nothing to show while the unfiltered list is
                // non-empty; in that case the pager is still shown and no way gets selected.
                val ways = it.filter { way -> way.paymentType != 5 }
                paymentWaysAdapter.list = ways
                if (transferViewModel.currentPaymentWay.value == null && ways.isNotEmpty())
                    (transferViewModel.currentPaymentWay as MutableLiveData).value = ways[0]
                showPaymentWayUi(true)
                showNoPaymentWaysUIandDialog(false)
            } else {
                showPaymentWayUi(false)
                showNoPaymentWaysUIandDialog(true)
            }
            enableSendButton(transferViewModel.isCommonDataCorrect())
        }
        // Price, commission and final value depend on the chosen way, so each non-null selection
        // recomputes them; a null selection is ignored.
        transferViewModel.currentPaymentWay.observe(viewLifecycleOwner) {
            if (it != null) {
                handlePriceUI()
                handleCommissionUI()
                handleFinalTransfer()
                enableSendButton(transferViewModel.isCommonDataCorrect())
            }
        }
        // The isAttachCard flag swaps the dot indicator for the link-card button: true hides the
        // dots and shows the button.
        transferViewModel.isAttachCard.observe(viewLifecycleOwner) {
            binding.wormDotsIndicator.visibility = if(it) View.GONE else View.VISIBLE
            binding.linkCardButton.visibility = if(it) View.VISIBLE else View.GONE
        }
        // A new pre-check result re-applies the amount text and copies the commissions into their
        // LiveData, whose observers then refresh the price and commission.
        transferViewModel.preCheckResponse.observe(viewLifecycleOwner) {
            // Setting the same text again re-runs amount1TextWatcher and the view model's amount
            // handling against the newly loaded data.
            val currentText = binding.amount1.text ?: ""
            binding.amount1.setText(currentText)
            transferViewModel.commissionWallet.value = it?.commission?.wallet
            transferViewModel.commissionCard.value = it?.commission?.card
            handlePrecheck(it)
            enableSendButton(transferViewModel.isCommonDataCorrect())
        }
        // While a pre-check is running the spinner is shown and the rate, commission and final
        // value lines are hidden until a response or an error arrives.
        transferViewModel.preCheckReqStatus.observe(viewLifecycleOwner) {
            binding.precheckProgressBar.visibility =
                if (it == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
            if(it == ReqStatus.IN_PROCESS) {
                binding.rateValue.visibility = View.GONE
                binding.commissionValue.visibility = View.GONE
                binding.finalValue.visibility = View.GONE
            }
        }
        // The message is handled once: resetting it to null lets the same text be shown again
        // later, and the null that this produces is skipped by the let block.
        transferViewModel.preCheckErrorMessage.observe(viewLifecycleOwner) {
            it?.let {
                // Resetting from inside the observer delivers the null value to this observer
                // again, where nothing happens.
                transferViewModel.preCheckErrorMessage.value = null
                binding.rateValue.text = it
                binding.rateValue.visibility = View.VISIBLE
                binding.commissionValue.visibility = View.GONE
                binding.finalValue.visibility = View.GONE
            }
        }
        // A wallet commission refreshes the price and commission; a null commission resets the
        // button text to its default.
        transferViewModel.commissionWallet.observe(viewLifecycleOwner) {
            if (it != null) {
                handlePriceUI()
                handleCommissionUI()
            } else setDefaultButtonText()
            enableSendButton(transferViewModel.isCommonDataCorrect())
        }
        // The card commission is only applied when a payment way is selected, since the price and
        // commission depend on that way.
        transferViewModel.commissionCard.observe(viewLifecycleOwner) {
            if (it != null) {
                if(transferViewModel.currentPaymentWay.value != null) {
                    handlePriceUI()
                    handleCommissionUI()
                }
            } else setDefaultButtonText()
            enableSendButton(transferViewModel.isCommonDataCorrect())
        }
        // Shows the rate loaded in onCreate with the literal currency text; the exchangeRateStatus
        // observer below decides whether the line is visible.
        transferViewModel.exchangeRate.observe(viewLifecycleOwner) {
            it ?: return@observe
            binding.rateValue.text =
                "${getString(R.string.exchange_rate)}: 1 ${it.currency} = ${it.exchangeRate} TJS"
        }
        // Shares the spinner and rate line with the pre-check status observer, so whichever status
        // changes last decides what is shown.
        transferViewModel.exchangeRateStatus.observe(viewLifecycleOwner) {
            binding.precheckProgressBar.visibility =
                if(it == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
            binding.rateValue.visibility =
                if(it == ReqStatus.FINISHED) View.VISIBLE else View.GONE
        }
        // Tied to the view's lifecycle, and keeps the balance blur in the
        // adapter in step with the stored setting.
        viewLifecycleOwner.lifecycleScope.launch {
            dataStorePreferences.getBooleanFlow("is_blur_balance").collect { isBlur ->
                paymentWaysAdapter.setBlurBalance(isBlur)
            }
        }
    }

    /**
     * Shows or hides the no-cards notice; only the show path opens the dialog, and hiding does not
     * dismiss a dialog that is already open.
     */
    private fun showNoPaymentWaysUIandDialog(isShow: Boolean) {
        binding.noAttachedCards.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) showNoAttachedCardsDialog()
    }

    private fun showNoAttachedCardsDialog() {
        noPaymentWaysAlertDialog?.show()
    }
}
