/*
 * Collects a money transfer for the vendor passed in the navigation arguments: an amount in two
 * linked currency fields and a receiver that is either a card number or a 9-digit phone number,
 * then opens a confirmation bottom sheet. onCreate builds an activity-scoped wallet view model and
 * a fragment-scoped transfer view model, and starts loading payment ways and the exchange rate.
 * onViewCreated sets up the views, focus, listeners, the camera-settings dialog and the flow
 * collectors, then prefills the receiver. Typing in either amount field goes through handleAmount,
 * which recomputes commission, button label, the mirrored field and the send button. The
 * confirmation result comes back through a fragment result listener that exists only between
 * onStart and onStop. It then leads either back to the wallet screen or to a pay-by-URL screen.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.incoming_transfer

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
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
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.createListDialog
import ru.torronor.torronor.megafon.common.dialogs_new.createSimpleAlertDialog
import ru.torronor.torronor.megafon.databinding.FragmentTransferToTajikistanBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.addSpace
import ru.torronor.torronor.megafon.utills.getSpannedText
import ru.torronor.torronor.megafon.utills.getSelectedContactNumber
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.text.PaymentAmountInputFilter
import ru.torronor.torronor.megafon.wallet.data.models.local.ConfirmPaymentResult
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentResult
import ru.torronor.torronor.megafon.wallet.data.models.local.TransferCommission
import ru.torronor.torronor.megafon.wallet.data.models.local.TransferCommissionEnum
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter
import ru.torronor.torronor.megafon.wallet.presentation.ui.dialogs.ConfirmTransferBottomSheetDialog
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.IncomingTransferViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class IncomingTransferFragment : Fragment() {
    companion object {
        /**
         * Request key shared by the result listener registered in onStart and the confirmation
         * dialog built in startConfirmPayment; both must use the same string or the result is
         * never delivered.
         */
        private const val RESULT_OWNER_FOR_CONFIRM_PAYMENT = "result_owner_for_confirm"

    }

    /**
     * Becomes true once a receiver field gains focus through its focus listener; the empty or
     * invalid messages shown on focus loss are skipped until then, so an untouched field is not
     * flagged.
     */
    private var isPrimaryFieldFocused = false

    /**
     * Non-null only between onCreateView and onDestroyView. Callbacks that can arrive after the
     * view is gone, such as the card scanner result, use _binding with safe calls instead of
     * binding, which would throw.
     */
    var _binding: FragmentTransferToTajikistanBinding? = null
    val binding: FragmentTransferToTajikistanBinding get() = _binding!!

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    val dataStorePreferences by lazy { DataStorePreferences(requireContext()) }
    /**
     * Read lazily from the navigation arguments; handlePrecheck reads args.vendor directly, which
     * is the same source.
     */
    val vendor: Vendor by lazy { args.vendor }
    private val args: IncomingTransferFragmentArgs by navArgs()
    /**
     * Backs the payment-way pager; its list is replaced on every emission of paymentWays in
     * observers.
     */
    val paymentWaysAdapter = PaymentWaysAdapter()
    /**
     * Scoped to the activity, so lastUsedTimeWallet and isCurrentWalletLoggedIn are shared with
     * other screens of the same activity.
     */
    private lateinit var walletViewModel: WalletViewModel

    private val permissionHelper = PermissionHelper(fragment = this)
    /**
     * Built in createSettingsDialog on each onViewCreated, and dismissed and cleared in
     * onDestroyView; it stays null until createSettingsDialog has run.
     */
    private var cameraSettingsAlertDialog: AlertDialog? = null
    /**
     * Attached to and detached from the receiver fields by the transferReceiver collector, not by
     * setupListeners.
     */
    val cardNumberTextWatcher = CardNumberTextWatcher(this)
    val phoneNumberTextWatcher = PhoneNumberTextWatcher(this)
    /**
     * Created in onCreate with a factory that receives the vendor, so it lives as long as this
     * fragment instance, not just its view.
     */
    lateinit var transferViewModel: IncomingTransferViewModel
    /**
     * Positive button opens the add-card screen and negative pops this screen, both through
     * identifyingDialogListener; cancelling the dialog also pops this screen. The cancel label is
     * coloured through HTML font markup.
     */
    val addCardDialog by lazy {
        createSimpleAlertDialog(
            requireContext(),
            getString(R.string.attention),
            getString(R.string.add_russian_card_description),
            getString(R.string.link_card_keyword),
            getSpannedText("<font color='#EB5A40'>" + getString(R.string.cancel_keyword) + "</font>"),
            identifyingDialogListener(),
            identifyingDialogListener(),
        ).apply {
            setOnCancelListener {
                findNavController().popBackStack()
            }
        }
    }


    /**
     * Reacts only while its own field has focus, so text written into this field by the amount2
     * watcher or other code does not loop back into the conversion.
     */
    private val amount1TextWatcher = object : TextWatcher {
        override fun afterTextChanged(text: Editable?) {
            if (binding.amount1Container.editText.isFocused) {
                if (text != null) {
                    // Cuts input to 10 characters. The setText re-enters this watcher with the
                    // short text, which is then processed, so the early return avoids handling the
                    // same edit twice. Example: typing an 11th digit into "1234567890" leaves
                    // "1234567890" with the cursor at position 10.
                    if (text.toString().length > 10) {
                        binding.amount1Container.editText.setText(text.subSequence(0, 10).toString())
                        binding.amount1Container.editText.setSelection(10)
                        return
                    }
                }
                // A null or non-numeric text becomes a null amount, which handleAmount passes on
                // as "no amount".
                handleAmount(text.toString().toDoubleOrNull())
                // This field passes true to getAmountCorrection; the amount2 watcher passes false
                // for the same call.
                checkEnteredAmountState(
                    transferViewModel.getAmountCorrection(
                        text.toString(),
                        true
                    )
                )
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }
    /**
     * Reacts only while its own field has focus. It converts its value into the first field's
     * amount and validates it. It also updates commission, button and send state, then writes the
     * converted value into the first field, whose watcher ignores it because it is not focused.
     */
    private val amount2TextWatcher = object : TextWatcher {
        override fun afterTextChanged(text: Editable?) {
            if (binding.amount2Container.editText.isFocused) {
                if (text != null) {
                    // Same 10-character cut as the first field: the setText re-enters this watcher
                    // with the shortened text and the early return skips the rest of this pass.
                    if (text.length > 10) {
                        binding.amount2Container.editText.setText(
                            text.subSequence(0, 10).toString()
                        )
                        binding.amount2Container.editText.setSelection(10)
                        return
                    }
                }
                val amount1Field = transferViewModel.getAmountExchangeRateSum(
                    text.toString(),
                    true
                )
                val amountCorrection = transferViewModel.getAmountCorrection(
                    text.toString(),
                    false
                )
                checkEnteredAmountState(amountCorrection)
                // The converted amount is passed explicitly because the first field still holds
                // its old text at this point. handleAmount2FieldTransfer inside handleAmount does
                // not overwrite this field while it has focus.
                handleAmount(amount1Field?.toDoubleOrNull())
                // A null conversion clears the first field.
                binding.amount1Container.editText.setText(amount1Field.orEmpty())
            }
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }
    /**
     * Maps the selected pager page to the payment way at the same index in paymentWays; registered
     * in onStart and unregistered in onStop, so selections while stopped are not recorded.
     */
    private val changePaymentWayListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            transferViewModel.currentPaymentWay.value =
                transferViewModel.paymentWays.value[position]
        }
    }

    /**
     * When contacts permission is granted the contact picker opens; when denied, the request is
     * handed to PermissionHelper with the contacts settings description.
     */
    private val requestPermissionAndSelectContact =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) pickContactCallback.launch(null)
            else permissionHelper.requestPermission(
                Manifest.permission.READ_CONTACTS,
                getString(R.string.contacts_settings_description)
            )
        }

    /**
     * A null uri (picker closed without choice) does nothing. Several numbers open a choice
     * dialog. A single number is normalised by getCorrectPhoneNumber and written only if it ends
     * up exactly 9 characters; otherwise the field is left unchanged with no message.
     */
    private val pickContactCallback =
        registerForActivityResult(ActivityResultContracts.PickContact()) { uri ->
            uri?.let {
                val phones = getSelectedContactNumber(requireContext(), uri)
                if (phones.isNotEmpty()) {
                    if (phones.size > 1) {
                        showSelectPhoneDialog(phones.toTypedArray())
                    } else {
                        val phone = getCorrectPhoneNumber(phones[0])
                        if (phone.isNotEmpty()) {
                            if (phone.length == 9) {
                                binding.phoneNumberContainer.editText.setText(phone)
                                binding.phoneNumberContainer.editText.setSelection(
                                    phone.length
                                )
                            }
                        }
                    }
                }
            }
        }

    /**
     * On grant, the card.io scanner opens, requiring the expiry date but not CVV or postal code,
     * and skipping its confirmation screen. On denial, the settings dialog is offered only when
     * the system says no rationale should be shown.
     */
    private val requestPermissionAndStartCamera =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                val scanIntent = Intent(requireContext(), CardIOActivity::class.java)
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false)
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false)
                scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)
                cardScannerContract.launch(scanIntent)
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                cameraSettingsAlertDialog?.show()
            }
        }
    /**
     * Writes the formatted number of a scan result into the card field. With no data or no scan
     * result extra, the field is set to an empty string, clearing any previous input.
     */
    private val cardScannerContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val result = it.data
            val resultDisplayStr =
                if (result != null && result.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                    val scanResult: CreditCard = result.getParcelableExtra(
                        CardIOActivity.EXTRA_SCAN_RESULT
                    )!!
                    scanResult.formattedCardNumber
                } else {
                    ""
                }
            // Safe call because the scanner activity can return after this fragment's view was
            // destroyed.
            _binding?.cardNumber?.setText(resultDisplayStr)
        }

    /**
     * Runs once per fragment instance, so payment ways and the exchange rate are requested once,
     * not again each time the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        transferViewModel = ViewModelProvider(
            this,
            IncomingTransferViewModel.TransferViewModelFactory(requireActivity().application, args.vendor)
        ).get(IncomingTransferViewModel::class.java)
        transferViewModel.fetchPaymentWays(vendor.methodPay)
        transferViewModel.executeGetExchangeRate()
        // The initial receiver type comes from isLifeTransfer; autoComplete may switch it later
        // based on the prefilled value.
        transferViewModel.transferReceiver.value = if (args.isLifeTransfer) {
            IncomingTransferViewModel.TransferReceiver.PHONE_NUMBER
        } else {
            IncomingTransferViewModel.TransferReceiver.CARD
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTransferToTajikistanBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Order matters: showKeyboard requests focus before setupListeners installs the focus
     * listeners, so that first focus does not set isPrimaryFieldFocused. The settings dialog is
     * created before any camera click can need it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        showKeyboard()
        setupListeners()
        createSettingsDialog()
        observers()
        autoComplete()
    }

    /**
     * Start state: the send button is enabled from the view model check with no amount, and the
     * button shows the plain label.
     */
    private fun setupUI() {
        enableSendButton(
            transferViewModel.isCommonDataCorrect(
                amount = null,
                cardNumber = binding.cardNumber.text.toString(),
                prefix = vendor.prefix,
                receiverId = getReceiverId(vendor.receiverIsPhone)
            )
        )
        handleButtonPriceUI(null)
        binding.includedToolbar.title.text = vendor.name
        binding.amount2Container.setHint(getString(R.string.sum_transfer_amount))
        binding.amount1Container.setHint(getString(R.string.sum_transfer_amount))
        // Each amount field keeps only PaymentAmountInputFilter, replacing any filters set in the
        // layout.
        binding.amount1Container.editText.filters = arrayOf(PaymentAmountInputFilter())
        binding.amount2Container.editText.filters = arrayOf(PaymentAmountInputFilter())
        binding.paymentWayViewPager.adapter = paymentWaysAdapter
        binding.wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)
        // The first field uses the vendor's currencyStr and the second its transferCurrency; the
        // rate text and button label follow the same pairing.
        binding.amount1Container.setMask(vendor.currencyStr)
        binding.amount2Container.setMask(vendor.transferCurrency)

    }

    /**
     * Prefills the receiver from the cardNumber argument. A value of exactly 9 characters is
     * treated as a phone number, anything else as a card: "901234567" fills the phone field, "4111
     * 1111 1111 1111" the card field. The chosen type overrides the one set in onCreate.
     */
    private fun autoComplete() {
        val cardPhoneNumber =
            IncomingTransferFragmentArgs.fromBundle(requireArguments()).cardNumber
        if (!cardPhoneNumber.isNullOrEmpty()) {
            if (cardPhoneNumber.length == 9) {
                _binding?.phoneNumberContainer?.editText?.requestFocus()
                transferViewModel.transferReceiver.value =
                    IncomingTransferViewModel.TransferReceiver.PHONE_NUMBER
                binding.phoneNumberContainer.editText.setText(cardPhoneNumber)
            } else {
                _binding?.cardNumber?.requestFocus()
                transferViewModel.transferReceiver.value =
                    IncomingTransferViewModel.TransferReceiver.CARD
                binding.cardNumber.setText(cardPhoneNumber)
            }
        }
    }

    /**
     * Session check: -1 means no time recorded yet, so the current time is stored. Otherwise, if
     * the time since the last record is outside the interval accepted by DateTimeUtils, the wallet
     * is marked logged out and the PIN check screen is opened. onStop stores the time again, so
     * the interval is measured from the last stop.
     */
    override fun onStart() {
        super.onStart()
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            if (!DateTimeUtils.isTimeInInterval(
                    walletViewModel.lastUsedTimeWallet,
                    DateTimeUtils.getCurrentDate()
                )
            ) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }
        if (!walletViewModel.isCurrentWalletLoggedIn) launchMainPinFragment(PinType.CHECK_PIN)
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePaymentWayListener)
        // Listens only between onStart and onStop. SUCCESS returns to the wallet screen, URL opens
        // the payment page with the returned url, and any other result or a missing parcelable
        // leaves the screen as is.
        setFragmentResultListener(RESULT_OWNER_FOR_CONFIRM_PAYMENT) { _, bundle ->
            val result =
                bundle.getParcelable<ConfirmPaymentResult>("confirm_payment_result")
            if (result != null) {
                when (result.result) {
                    PaymentResult.SUCCESS -> navigateToWalletMain()
                    PaymentResult.URL -> launchPaymentByUrlFragment(result.url)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Unregisters the pager callback and clears the result listener registered in onStart, and
     * stamps the time used by the session check in onStart.
     */
    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePaymentWayListener)
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        clearFragmentResultListener(RESULT_OWNER_FOR_CONFIRM_PAYMENT)
    }

    override fun onResume() {
        super.onResume()
        // Changes the navigation bar colour only while resumed; onPause restores the other colour.
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(binding.root.context, R.color.navBarBackgroundColor)
    }

    /**
     * Hides the keyboard while the view still has a window token. It dismisses the settings dialog
     * so it is not left showing without a view; the next onViewCreated creates a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
        cameraSettingsAlertDialog?.dismiss()
        cameraSettingsAlertDialog = null
        _binding = null
    }

    /**
     * Navigation helpers check this so that a late callback does nothing once another destination,
     * such as the PIN screen, is on top.
     */
    private fun isCurrentFragment(): Boolean {
        val currentDestination = findNavController().currentDestination
        return currentDestination != null && currentDestination.id == R.id.transferToTajikistanFragment
    }

    /**
     * Focuses the phone field for a life transfer and the card field otherwise, then asks the
     * input method to show the keyboard for that view.
     */
    private fun showKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (args.isLifeTransfer) binding.phoneNumberContainer.editText.requestFocus()
        else binding.cardNumber.requestFocus()
        imm?.showSoftInput(if (args.isLifeTransfer) binding.phoneNumberContainer.editText else _binding?.cardNumber, 0)
    }

    /**
     * The focus validation for the receiver field is installed for only one of the two fields,
     * chosen by isLifeTransfer.
     */
    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener { closeFragment() }
        binding.amount1Container.editText.addTextChangedListener(amount1TextWatcher)
        binding.amount2Container.editText.addTextChangedListener(amount2TextWatcher)
        binding.cameraButton.setOnClickListener { startCardScanner() }
        binding.cardClearBtn.setOnClickListener { binding.cardNumber.setText("") }
        if (args.isLifeTransfer) {
            binding.phoneNumberContainer.editText
                .setOnFocusChangeListener { _, hasFocus ->
                    Log.e("TAG", "setupListeners: ")
                    // The clear button shows only while the phone field has focus and is not
                    // empty; it is updated on focus changes only, not on typing.
                    binding.phoneNumberContainer.clearBtn.isVisible = hasFocus && binding.phoneNumberContainer.editText.text?.isNotEmpty() == true
                    if (hasFocus) {
                        isPrimaryFieldFocused = true
                    }
                    // Validation runs when the field loses focus after having been focused once:
                    // empty gives the empty-field message, fewer than 9 characters gives the
                    // minimum-length message with "9", and 9 or more hides the message and clears
                    // the error colour.
                    if (!hasFocus && isPrimaryFieldFocused) {
                        if (binding.phoneNumberContainer.editText.text.toString().isEmpty()) {
                            binding.cardNumberValidationStatus.text =
                                getString(R.string.this_field_must_not_be_empty)
                            binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#F26133"))

                            phoneFieldChangeColorState(true)
                            binding.cardNumberValidationStatus.visibility = View.VISIBLE
                        } else {
                            if (binding.phoneNumberContainer.editText.text.toString().length < 9) {
                                binding.cardNumberValidationStatus.text =
                                    getString(
                                        R.string.transfer_phone_number_min_symbol_error, "9"
                                    )
                                binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#F26133"))
                                phoneFieldChangeColorState(true)
                                binding.cardNumberValidationStatus.visibility = View.VISIBLE
                            } else {
                                phoneFieldChangeColorState(false)
                                binding.cardNumberValidationStatus.visibility = View.GONE
                            }

                        }

                    }
                }
        } else {
            binding.cardNumber.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                binding.cameraButton.isVisible = binding.cardNumber.text.toString().isEmpty()
                binding.cardClearBtn.isVisible = binding.cardNumber.text?.isNotEmpty() == true && hasFocus

                if (hasFocus) {
                    isPrimaryFieldFocused = true
                }
                if (!hasFocus && isPrimaryFieldFocused) {
                    if (binding.cardNumber.text.toString().isNotEmpty()) {
                        // Spaces are stripped from the card number before the view model checks it
                        // against the vendor prefix; the result sets a green valid or red invalid
                        // message and the field tint.
                        if (transferViewModel.isCardNumberValid(
                                binding.cardNumber.text?.toString()?.replace(" ", ""),
                                vendor.prefix,
                                binding.cardNumber.text?.toString()?.replace(" ", "").toString()
                            )
                        ) {
                            binding.cardNumberValidationStatus.text =
                                getString(R.string.card_number_is_valid)
                            binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#4CAF50"))
                            cardFieldChangeColorState(false)
                        } else {
                            binding.cardNumberValidationStatus.text =
                                getString(R.string.card_number_is_not_valid)
                            binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#F26133"))
                            cardFieldChangeColorState(true)
                        }
                        binding.cardNumberValidationStatus.visibility = View.VISIBLE
                    } else {
                        binding.cardNumberValidationStatus.text =
                            getString(R.string.this_field_must_not_be_empty)
                        binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#F26133"))
                        cardFieldChangeColorState(true)
                        binding.cardNumberValidationStatus.visibility = View.VISIBLE
                    }

                }
            }
        }
        binding.button.setOnClickListener {
           startConfirmPayment()
        }

        binding.phoneNumberContainer.contactBtn.setOnClickListener {
            requestPermissionAndSelectContact.launch(Manifest.permission.READ_CONTACTS)
        }
        // Shows the commission info from the latest pre-check result, if there is one; without a
        // pre-check or commission info, the tap does nothing.
        binding.commissionInfoIcon.setOnClickListener {
            val preCheckResult = transferViewModel.preCheckResult.value.data?.data
            val commissionInfo =
                preCheckResult?.commission?.commissionInfo
            if (commissionInfo != null) {
                showMessageDialog(commissionInfo, childFragmentManager)
            }
        }
    }


    /**
     * The same listener serves both buttons, but only the positive one opens the app settings; the
     * negative one only closes the dialog.
     */
    private fun createSettingsDialog() {
        val listener = DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                launchSettingsFragment()
            }
        }
        cameraSettingsAlertDialog = createSimpleAlertDialog(
            requireContext(),
            getString(R.string.require_permission),
            getString(R.string.camera_settings_description_keyword),
            getString(R.string.settings_keyword),
            getString(R.string.cancel_keyword),
            listener,
            listener
        )
    }

    fun enableSendButton(isEnable: Boolean) {
        binding.button.isEnabled = isEnable
    }

    /**
     * Gone rather than invisible, so the pager takes no space when no payment way is available.
     */
    fun showPaymentWayUi(isEnabled: Boolean) {
        binding.paymentWayViewPager.apply {
            isGone = !isEnabled
        }
    }

    /**
     * With both currency and rate present, shows a line such as "1 X = 5.5 <currencyStr>", where X
     * is the pre-check currency. The rate rows are only shown here and never hidden again. The
     * second amount field is always refreshed afterwards.
     */
    fun handlePrecheck(preCheck: PreCheckResponse?) {
        if (preCheck == null) return
        val vendor = args.vendor
        if (preCheck.currency != null && preCheck.exchangeRate != null) {
            val exchangeRateText = buildString {
                append("1 ")
                append(preCheck.currency)
                append(" = ")
                append(preCheck.exchangeRate)
                append(" ")
                append(vendor.currencyStr)
            }
            binding.rateValue.text = exchangeRateText
            binding.rateValue.isVisible = true
            binding.rate.isVisible = true
        }
        handleAmount2FieldTransfer()
    }

    /**
     * Converts the first field's text into the second field through the view model, passing false
     * as the flag. It does not write while the second field has focus, so its own input is not
     * overwritten; a null conversion clears the field.
     */
    private fun handleAmount2FieldTransfer() {
        val amount1 =binding.amount1Container.editText.text
        val amount2 = transferViewModel.getAmountExchangeRateSum(
            amount1?.toString(),
            false
        )
        if (!binding.amount2Container.editText.isFocused) {
            binding.amount2Container.editText.setText(amount2.orEmpty())
        }
    }

    /**
     * Without an amount or a final value the button shows only the plain label. With both, it
     * appends the final value in the transfer currency.
     */
    private fun handleButtonPriceUI(amount: Double?) {
        val finalValue = transferViewModel.calculateFinalTransferValue(amount)
        // The label is built before the null check, but it is used only when finalValue is not
        // null.
        val valueUI = "$finalValue ${vendor.transferCurrency}"
        if (finalValue != null) {
            binding.button.text =
                getString(R.string.make_transfer).addSpace() + valueUI
        } else {
            binding.button.text = getString(R.string.make_transfer)
        }
    }

    /**
     * With a null argument, the amount is read from the first field. Both commission views are
     * hidden when the view model returns no commission. MINIMAL and NORMAL set their own label;
     * any other type keeps the previous texts while the views stay visible.
     */
    fun handleCommissionUI(fieldAmount: Double?) {
        val amount = fieldAmount ?: binding.amount1Container.editText.text.toString().toDoubleOrNull()
        val commissionUI: TransferCommission? = transferViewModel.calculateCommissionUi(amount)
        binding.commissionValue.isVisible = commissionUI != null
        binding.commission.isVisible = commissionUI != null
        if (commissionUI != null) {
            when (commissionUI.type) {
                TransferCommissionEnum.MINIMAL -> {
                    binding.commissionValue.text = commissionUI.commission
                    binding.commission.text = getString(
                        R.string.minimal_commission
                    )
                }
                TransferCommissionEnum.NORMAL -> {
                    binding.commission.text = getString(
                        R.string.commission_keyword
                    )
                    binding.commissionValue.text = commissionUI.commission
                }
                else -> Unit
            }
        }
    }

    /**
     * Nothing happens if the first field is empty or not a number, or if the view model returns no
     * payment body. A missing payment way or commission triggers the return inside the argument
     * list and exits the whole method, so no dialog and no message appear.
     */
    private fun startConfirmPayment() {
        val amountText = binding.amount1Container.editText.text.toString()
        if (amountText.isNotEmpty()) {
            val sum = amountText.toDoubleOrNull()
            if (sum != null) {
                val amount = sum.toDouble()
                // The payment body gets the digits-only receiver id, while the dialog below gets
                // the receiver text as typed, including card spaces.
                val paymentData = transferViewModel.getPaymentBody(
                    getReceiverId(vendor.receiverIsPhone),
                    amount
                )
                if (paymentData != null) {
                    Log.e("TAG", "startConfirmPayment: paymentBody")
                    Log.e("TAG", "startConfirmPayment: vendor = $vendor")
                    val finalDialog = ConfirmTransferBottomSheetDialog.newInstance(
                        paymentData,
                        binding.amount2Container.editText.text.toString(),
                        "${transferViewModel.calculateFinalTransferValue(amount)} ${vendor.transferCurrency}",
                        binding.amount1Container.editText.text.toString(),
                        vendor.transferCurrency,
                        vendor.currencyStr,
                        vendor.name,
                        (transferViewModel.currentPaymentWay.value
                            ?: return).title,
                        transferViewModel.calculateCommissionUi(amount)?.commission
                            ?: return,
                        getString(R.string.confirm_transfer),
                        getString(R.string.make_transfer),
                        RESULT_OWNER_FOR_CONFIRM_PAYMENT,
                        if (vendor.receiverIsPhone) {
                            binding.phoneNumberContainer.editText.text.toString()
                        } else binding.cardNumber.text.toString(),
                        vendor.receiverIsPhone
                    )
                    // Shown in the parent fragment's child manager, which is this fragment's
                    // parent manager, where the listener from onStart waits for
                    // RESULT_OWNER_FOR_CONFIRM_PAYMENT.
                    finalDialog.show(requireParentFragment().childFragmentManager, finalDialog.tag)
                }
            }
        }
    }

    /**
     * If the system says a rationale should be shown, the settings dialog opens at once; otherwise
     * the permission request goes through requestPermissionAndStartCamera.
     */
    private fun startCardScanner() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
            cameraSettingsAlertDialog?.show()
        else
            requestPermissionAndStartCamera.launch(Manifest.permission.CAMERA)
    }

    private fun hideKeyboard() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Order: commission, button label, the mirrored second field, then the send button with the
     * same amount.
     */
    private fun handleAmount(amount: Double?) {
        handleCommissionUI(amount)
        handleButtonPriceUI(amount)
        handleAmount2FieldTransfer()
        enableSendButton(isCommonDataCorrect(amount))
    }

    private fun closeFragment() {
        if (isCurrentFragment())
            findNavController().popBackStack()
    }

    /**
     * Only CHECK_PIN and VALIDATE_PIN navigate, each passing true; any other type does nothing, as
     * does a call when this screen is not current.
     */
    private fun launchMainPinFragment(pinType: PinType) {
        if (!isCurrentFragment()) return
        when (pinType) {
            PinType.CHECK_PIN -> findNavController()
                .navigate(
                    IncomingTransferFragmentDirections
                        .actionTransferToTajikistanFragmentToMainPinFragment(PinType.CHECK_PIN, true)
                )
            PinType.VALIDATE_PIN -> findNavController()
                .navigate(
                    IncomingTransferFragmentDirections
                        .actionTransferToTajikistanFragmentToMainPinFragment(PinType.VALIDATE_PIN, true)
                )
            else -> Unit
        }
    }

    private fun launchSettingsFragment() {
        // Opens the system details screen for this app's package, where the user can grant the
        // camera permission.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", requireActivity().packageName, null)
        }
        startActivity(intent)
    }

    /**
     * A null url does nothing.
     */
    private fun launchPaymentByUrlFragment(url: String?) {
        if (url == null) return
        if (isCurrentFragment())
                findNavController().navigate(
                    IncomingTransferFragmentDirections
                        .actionTransferToTajikistanFragmentToPayFromRussianCardFragment(url))

    }

    private fun navigateToWalletMain() {
        if (isCurrentFragment())
            // Pops back to the wallet screen and keeps it on the stack.
            findNavController().popBackStack(R.id.walletFragment, false)
    }

    private fun launchAddCardFragment() {
        if (isCurrentFragment())
            findNavController().navigate(
                IncomingTransferFragmentDirections
                    .actionTransferToTajikistanFragmentToAddCardFragment(1)
            )
    }

    /**
     * Every collector runs only while the view is RESUMED and is restarted on each resume, so the
     * handlers below must tolerate running again for the same state.
     */
    private fun observers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                transferViewModel.currentPaymentWay.collect {
                    // The validation status line is made visible when no way is selected; nothing
                    // here hides it again when a way appears.
                    if (it == null) binding.cardNumberValidationStatus.isVisible = true
                }

            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                transferViewModel.transferReceiver.collect { receiver ->
                    when (receiver) {
                        // Phone receiver: the card container is removed from the layout and the
                        // phone watcher is removed before being added, so a collector restarted on
                        // resume does not attach it twice. Input is limited to 3 + 9 = 12
                        // characters, and the prefix "992" is set but invisible while still taking
                        // its space.
                        IncomingTransferViewModel.TransferReceiver.PHONE_NUMBER -> {
                            binding.cardNumber.removeTextChangedListener(
                                cardNumberTextWatcher
                            )
                            binding.containerView.removeView(binding.cardNumberContainer)
                            binding.phoneNumberContainer.editText.removeTextChangedListener(
                                phoneNumberTextWatcher
                            )
                            binding.phoneNumberContainer.editText.addTextChangedListener(
                                phoneNumberTextWatcher
                            )
                            binding.phoneNumberContainer.editText.filters = arrayOf(
                                InputFilter.LengthFilter("992".length + "000000000".length)
                            )
                            binding.phoneNumberContainer.prefix.text = "992"
                            binding.phoneNumberContainer.prefix.isInvisible = true

                        }
                        // Card receiver: the phone container is removed and loses focus, the send
                        // button is disabled until the card watcher updates it, and the
                        // payment-way pager is shown only if a way is already selected.
                        IncomingTransferViewModel.TransferReceiver.CARD -> {
                            binding.phoneNumberContainer.editText
                                .removeTextChangedListener(
                                    phoneNumberTextWatcher
                                )
                            binding.phoneNumberContainer.editText.clearFocus()
                            binding.containerView.removeView(binding.phoneNumberContainer)
                            binding.button.isEnabled = false
                            binding.cardNumber.removeTextChangedListener(cardNumberTextWatcher)
                            binding.cardNumber.addTextChangedListener(cardNumberTextWatcher)
                            showPaymentWayUi(transferViewModel.currentPaymentWay.value != null)


                        }
                        else->{}
                    }


                }
            }
        }




        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                transferViewModel.paymentWays.collect {
                    Log.e(
                        "TAG",
                        "paymentWays.collect: $it"
                    )
                    // The first way is set only when none is selected yet, so a later emission
                    // keeps the user's choice.
                    paymentWaysAdapter.list = it
                    // The first way is the default: the pager, which
                    // picks a way only when a page is selected, shows only once a way is chosen.
                    if (it.isNotEmpty() && transferViewModel.currentPaymentWay.value == null) {
                        transferViewModel.currentPaymentWay.value = it[0]
                        showPaymentWayUi(true)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The second field is computed as the first amount divided by the rate, rounded
                // half-up to 2 places; an empty first field counts as 0.0. Example: 100 and rate 4
                // give "25.00". A missing or non-numeric rate skips only this emission.
                transferViewModel.exchangeRateResult.collect { exchangeRateResult ->
                    when (exchangeRateResult) {
                        is Resource.Success -> {
                            Log.e(
                                "TAG",
                                "exchangeRate ${exchangeRateResult.data?.data?.exchangeRate}"
                            )
                            val amount1 =
                                binding.amount1Container.editText.text.toString().toDoubleOrNull() ?: 0.0
                            val rate =
                                exchangeRateResult.data?.data?.exchangeRate?.toDoubleOrNull()
                                    ?: return@collect
                            val data = BigDecimal((amount1 / rate).toString())
                                .setScale(2, RoundingMode.HALF_UP)
                            binding.amount2Container.editText.setText(data.toString())
                        }
                        else -> {}
                    }
                }
            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                transferViewModel.preCheckResult.collect {
                    when(it) {
                        is Resource.Success -> {
                            binding.progressBar.isVisible = false
                            handlePrecheck(it.data?.data)
                            // The amount may have been typed before the pre-check answered.
                            enableSendButton(isCommonDataCorrect())
                        }
                        is Resource.Loading -> {
                            // The progress bar is hidden on success and on error.
                            binding.progressBar.isVisible = true
                        }
                        is Resource.Error -> {
                            // Only the progress bar is cleared on error; the rate rows and button
                            // state stay as they were.
                            Log.e("TransferToTajikistanFragment", "requestPrecheck error: ${it.message}")
                            binding.progressBar.isVisible = false
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Red tint on error, normal card background otherwise; the phone field uses
     * phoneFieldChangeColorState instead.
     */
    fun cardFieldChangeColorState(isError: Boolean) {
        binding.cardNumber.backgroundTintList = ContextCompat.getColorStateList(
            binding.root.context, if (isError) R.color.n_secondary_red_10_present
            else R.color.cardview_background_new
        )
    }

    /**
     * Negative leaves this screen and positive opens the add-card screen; other buttons do
     * nothing.
     */
    private fun identifyingDialogListener(): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { _, which ->
            when (which) {
                DialogInterface.BUTTON_NEGATIVE -> findNavController().popBackStack()

                DialogInterface.BUTTON_POSITIVE -> launchAddCardFragment()
            }
        }
    }

    // Strips the "+" and the leading 992 country code from numbers longer than 9 digits
    private fun getCorrectPhoneNumber(rowNumber: String): String {
        var phone = rowNumber
        // Example: "+992901234567" becomes "992901234567" and then "901234567". "+79001234567"
        // keeps "79001234567", 11 characters, which the callers reject because they accept only 9.
        // Numbers of 9 characters or fewer are returned unchanged.
        phone = if (phone.length > 9) phone.replace("+", "").removePrefix("992")
        else phone
        return phone
    }

    fun phoneFieldChangeColorState(isError: Boolean) {
        binding.phoneNumberContainer.editTextChangeColorState(isError)
    }

    /**
     * The rate comes from the pre-check result, or else from the exchange rate result; with
     * neither, the method returns and keeps the previous message. Limits are converted by dividing
     * by the rate, rounded half-up to 2 places: a minAmount of 10 at rate 4 shows "2.50" with
     * transferCurrency.
     */
    fun checkEnteredAmountState(state: PaymentAmountCorrection) {
        val minAmount = vendor.minAmount
        val maxAmount = vendor.maxAmount
        val currencyStr = vendor.transferCurrency
        var rate =
            transferViewModel.preCheckResult.value.data?.data?.exchangeRate?.toDoubleOrNull()
        if (rate == null) rate =
            transferViewModel.exchangeRateResult.value.data?.data?.exchangeRate?.toDoubleOrNull()
        if (rate == null) return
        val minValue = BigDecimal((minAmount / rate).toString()).setScale(2, RoundingMode.HALF_UP)
        val maxValue = BigDecimal((maxAmount / rate).toString()).setScale(2, RoundingMode.HALF_UP)
        when (state) {
            PaymentAmountCorrection.LESS -> {
                binding.paymentAmountValidationStatus.text = "${getString(R.string.minimal_payment)}: $minValue $currencyStr"
                binding.paymentAmountValidationStatus.isVisible = true
                binding.amount1Container.setError(true)

                binding.amount2Container.setError(true)
            }
            PaymentAmountCorrection.MORE -> {
                binding.paymentAmountValidationStatus.text =
                    "${getString(R.string.maximal_payment)}: $maxValue $currencyStr"
                binding.paymentAmountValidationStatus.isVisible = true
                binding.amount1Container.setError(true)
                binding.amount2Container.setError(true)

            }
            PaymentAmountCorrection.UNDEFINED -> {
                binding.paymentAmountValidationStatus.text = ""
                binding.paymentAmountValidationStatus.isGone = true
                binding.amount1Container.setError(false)
                binding.amount2Container.setError(false)
            }
            else -> {
                binding.paymentAmountValidationStatus.text = ""
                binding.paymentAmountValidationStatus.isGone = true
                binding.amount1Container.setError(false)
                binding.amount2Container.setError(false)
                when (state) {
                    PaymentAmountCorrection.WRONG -> {
                        binding.paymentAmountValidationStatus.text =
                            getString(R.string.no_correct_sum_amount)
                        binding.paymentAmountValidationStatus.isVisible = true
                        binding.amount1Container.setError(true)
                        binding.amount2Container.setError(true)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Without an argument, the amount comes from the first field. The receiver is chosen by
     * args.isLifeTransfer here, while setupUI and startConfirmPayment choose it by
     * vendor.receiverIsPhone.
     */
    fun isCommonDataCorrect(
        amount: Double? = null
    ): Boolean {
        val sum = amount ?: binding.amount1Container.editText.text.toString().toDoubleOrNull()
        return transferViewModel.isCommonDataCorrect(
            amount = sum,
            cardNumber = binding.cardNumber.text.toString(),
            prefix = vendor.prefix,
            receiverId = getReceiverId(args.isLifeTransfer)
        )
    }

    /**
     * Phone text is passed as typed; for a card, every non-digit is dropped, so "4111 1111 1111
     * 1111" becomes "4111111111111111".
     */
    private fun getReceiverId(receiverIsPhone: Boolean): String {
        return if (receiverIsPhone) binding.phoneNumberContainer.editText.text.toString()
        else binding.cardNumber.text.toString().replace("[^\\d]".toRegex(), "")
    }

    /**
     * The chosen number gets the same normalisation as a single contact number and is written only
     * if it is exactly 9 characters.
     */
    private fun showSelectPhoneDialog(phones: Array<String>) {
        createListDialog(
            getString(R.string.select_phone_number),
            phones,
            requireContext()
        ) { index ->
            val phone = getCorrectPhoneNumber(phones[index])
            if (phone.isNotEmpty()) {
                if (phone.length == 9) {
                    binding.phoneNumberContainer.editText.setText(phone)
                    binding.phoneNumberContainer.editText.setSelection(
                        phone.length
                    )
                }
            }
        }.show()
    }

}
