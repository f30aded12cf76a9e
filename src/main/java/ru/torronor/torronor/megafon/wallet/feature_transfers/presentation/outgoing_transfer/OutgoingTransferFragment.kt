/*
 * Runs a screen that sends money to a vendor's receiver, who is identified by a phone number or a
 * card number depending on the vendor passed in the navigation arguments. Text watchers format and
 * check the receiver field, and once it is complete they ask OutgoingTransferViewModel for a
 * pre-check. That result, collected only while the view is resumed, fills in the tranches, the
 * exchange rate and the commission. The two amount fields mirror each other through the view
 * model's conversion, and each change refreshes the commission, the button price and whether the
 * send button is enabled. Pressing send opens a confirmation sheet, and its result returns through
 * a fragment result listener that exists only between onStart and onStop.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.outgoing_transfer

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.createListDialog
import ru.torronor.torronor.megafon.common.dialogs_new.createSimpleAlertDialog
import ru.torronor.torronor.megafon.databinding.FragmentTransferBinding
import ru.torronor.torronor.megafon.databinding.SheetTransferByPhoneTranchesBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.addSpace
import ru.torronor.torronor.megafon.utills.getSelectedContactNumber
import ru.torronor.torronor.megafon.utills.getSpannedText
import ru.torronor.torronor.megafon.utills.lifecycleScopeOnResume
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.text.PaymentAmountInputFilter
import ru.torronor.torronor.megafon.wallet.data.models.local.ConfirmPaymentResult
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentResult
import ru.torronor.torronor.megafon.wallet.data.models.local.TransferCommissionEnum
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.Transh
import ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.common.adapters.TransferTranchesAdapter
import ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.common.sheets.OutgoingTransferConfirmPaymentBottomSheet
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/**
 * Holds one view binding per view lifecycle, plus two dialogs and five activity-result launchers.
 * The launchers are registered as property initializers so they exist before the fragment is
 * created.
 */
class OutgoingTransferFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Any access through binding while it is
     * null throws, so watchers and callbacks must only run while the view exists.
     */
    private var _binding: FragmentTransferBinding? = null

    /**
     * Built in createSettingsDialog on each onViewCreated and dismissed and dropped in
     * onDestroyView. Until it is built, show calls on it do nothing.
     */
    private var cameraSettingsAlertDialog: AlertDialog? = null

    /**
     * Becomes true the first time the receiver field gains focus. It keeps the blur checks from
     * reporting an empty or short receiver before the user has ever entered the field.
     */
    private var isPrimaryFieldFocused = false

    /**
     * Taken from the activity's ViewModelProvider in onCreate, so it is shared with other screens
     * of the same activity and outlives this fragment.
     */
    private lateinit var walletViewModel: WalletViewModel

    private val viewModel: OutgoingTransferViewModel by viewModels()

    /**
     * Fed by the paymentWays collector in observeLiveData and shown in the payment-way pager. The
     * pager position indexes the same list in changePaymentWayListener.
     */
    val paymentWaysAdapter = PaymentWaysAdapter()

    private val dataStorePreferences by lazy { DataStorePreferences(requireContext()) }

    /**
     * Both are created in tranchesBottomSheet during onViewCreated. handlePrecheck and the
     * tranches row only show the sheet after that has run.
     */
    private var transferDialog: BottomSheetDialog? = null
    private var sheetTransferPhoneNumberBinding: SheetTransferByPhoneTranchesBinding? = null

    private val args: OutgoingTransferFragmentArgs by navArgs()

    /**
     * Read lazily because navArgs needs the fragment's arguments, which are not available at
     * construction.
     */
    internal val vendor by lazy { args.vendor }

    /**
     * Computed once on first use from the vendor. It is the number of digits the user types after
     * the displayed prefix.
     */
    private val phoneLength by lazy { phoneNumberLength() }

    private val transferTranchesAdapter = TransferTranchesAdapter()

    /**
     * Lazy, so it is built on first show, which happens only in onViewCreated when the user is not
     * identified. Both buttons share one listener that tells them apart by the button constant.
     */
    private val identifyingDialog by lazy {
        createSimpleAlertDialog(
            requireContext(),
            getString(R.string.attention),
            getString(R.string.make_identifying_description),
            getString(R.string.go_to_identification),
            getSpannedText("<font color='#EB5A40'>" + getString(R.string.not_now_keyword) + "</font>"),
            identifyingDialogListener(),
            identifyingDialogListener()
        ).apply {
            // Cancelling by back press or a tap outside leaves the screen, the same as the
            // negative button, so an unidentified user cannot stay here.
            setOnCancelListener {
                findNavController().popBackStack()
            }
        }
    }

    private val permissionHelper = PermissionHelper(this)

    /**
     * Asks for contacts permission and, if it is granted, opens the system contact picker. If it
     * is denied, the request is handed to permissionHelper with an explanation string.
     */
    private val requestPermissionAndSelectContact = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { permissionIsGranted ->
        if (permissionIsGranted) {
            pickContactCallback.launch(null)
        } else {
            permissionHelper.requestPermission(
                permission = Manifest.permission.READ_CONTACTS,
                descriptionMessage = getString(R.string.contacts_settings_description)
            )
        }
    }

    /**
     * Receives the picked contact's URI, or null when the user backs out, in which case nothing
     * changes.
     */
    private val pickContactCallback = registerForActivityResult(
        ActivityResultContracts.PickContact()
    ) { uri ->
        if (uri != null) {
            val phoneNumbers = getSelectedContactNumber(requireContext(), uri)
            // A contact with no numbers is ignored. Several numbers open a chooser, and a single
            // number is used directly.
            if (phoneNumbers.isNotEmpty()) {
                if (phoneNumbers.size > 1) {
                    showSelectPhoneDialog(phoneNumbers.toTypedArray())
                } else {
                    // A number is only accepted if it contains the vendor prefix. The prefix and
                    // any plus sign are then removed. For example, prefix "12" and "+12345678901"
                    // give "345678901", which is used only if phoneLength is 9. Otherwise the
                    // field is left unchanged.
                    val selectedPhoneNumber = vendor.receiverPrefix?.let { prefix ->
                        if (phoneNumbers[0].contains(prefix)) {
                             phoneNumbers[0].replace(prefix, "")
                        } else {
                            null
                        }
                    }?.replace("+", "")

                    if (selectedPhoneNumber.isNullOrEmpty().not()) {
                        if (selectedPhoneNumber?.length == phoneLength) {
                            binding.phoneNumberContainer.editText.setText(selectedPhoneNumber)
                            // Puts the cursor at the end. The text change has already run
                            // phoneNumberTextWatcher, which starts the pre-check when the length
                            // matches.
                            binding.phoneNumberContainer.editText.setSelection(selectedPhoneNumber!!.length)
                        }
                    }
                }
            }
        }
    }

    //region TextWatchers
    private val cardNumberTextWatcher = object : TextWatcher {
        // Starts as a single space so that even an empty first edit differs from it and is
        // processed.
        private var current = " "

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {

            // After the watcher's own replace below, the text equals current, so the nested call
            // skips this block and the watcher does not loop.
            if (s.toString() != current) {
                // Format the input as 1111 1111 1111 1111
                val cleanString = s.toString().replace("[^\\d]".toRegex(), "")

                // Sixteen digits at most are accepted. A longer input leaves current as the last
                // accepted value, and the replace below puts that value back, so the extra digit
                // is dropped. For example, "12345" becomes "1234 5".
                if (cleanString.length <= 16) {
                    current = cleanString.chunked(4).joinToString(" ")

                    // Clears the input filters so that filters on the field cannot block the
                    // replace with the formatted text.
                    s.filters = arrayOf()
                }
                s.replace(0, s.length, current, 0, current.length)
            }
            binding.cardClearBtn.isVisible = binding.cardNumber.isFocused && s.isNotEmpty()
            binding.cameraButton.isVisible = s.toString().isEmpty()

            // Nineteen characters means 16 digits plus 3 separating spaces, which is a complete
            // number. Only then is it validated and pre-checked.
            if (s.length == 19) {
                val preparedString = s.toString().replace(" ", "")
                val cleanedCardNumber = s.toString().replace("[^\\d]".toRegex(), "")

                // Because the text is already formatted, preparedString and cleanedCardNumber hold
                // the same digits here.
                val validationResult = viewModel.isCardNumberValid(
                    preparedString,
                    vendor.prefix,
                    cleanedCardNumber
                )
                cardFieldChangeColorState(isError = !validationResult)

                if (validationResult) {
                    binding.cardNumberValidationStatus.text = getString(R.string.card_number_is_valid)
                    binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#4CAF50"))
                    // Moves focus to the next field to fill: the receiver name when the vendor
                    // needs one, otherwise the amount.
                    if (vendor.hasReceiver == true) {
                        binding.receiverName.requestFocus()
                    } else {
                        binding.amount1Container.editText.requestFocus()
                    }
                    // Requests the pre-check with digits only. Its answer arrives through
                    // preCheckResult in observeLiveData.
                    viewModel.sendPreCheck(receiverId = cleanedCardNumber, vendor.id)
                } else {
                    binding.cardNumberValidationStatus.text = getString(R.string.card_number_is_not_valid)
                    binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#F26133"))
                    cardFieldChangeColorState(isError = true)
                }
                binding.cardNumberValidationStatus.visibility = View.VISIBLE
            } else {
                cardFieldChangeColorState(isError = false)
                binding.cardNumberValidationStatus.text = ""
                binding.cardNumberValidationStatus.visibility = View.GONE
            }

            // Shows the payment-system logo as the start drawable. When the view model returns
            // null, 0 means no drawable. _binding is used here, so nothing happens once the view
            // is gone.
            _binding?.cardNumber?.setCompoundDrawablesWithIntrinsicBounds(
                viewModel.getPaymentSystemImageResource(s.toString()) ?: 0, 0, 0, 0
            )
        }
    }

    private val phoneNumberTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            // The clear button appears only while the field is focused and has text.
            binding.phoneNumberContainer.clearBtn.isVisible = binding.phoneNumberContainer.editText.isFocused && s.isNotEmpty()

            // The field's length filter from onCreateView caps input at phoneLength, so reaching
            // it means the number is complete.
            if (s.length == phoneLength) {
                if (vendor.hasReceiver == true) {
                    binding.receiverName.requestFocus()
                } else {
                    binding.amount1Container.editText.requestFocus()
                }
                // The pre-check receives the full number, which is the prefix plus the digits
                // typed.
                val receiverId = vendor.receiverPrefix + s
                viewModel.sendPreCheck(receiverId, vendor.id)
            } else {
                phoneFieldChangeColorState(isError = false)
                binding.cardNumberValidationStatus.visibility = View.GONE
            }
        }
    }

    private val receiverNameTextWatcher = object : TextWatcher {
        // Starts as a space, so the first edit is always cleaned.
        private var current = " "

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {

            if (s.toString() != current) {
                // Uppercases using the default locale and keeps only Latin A–Z letters and spaces.
                // For example, "ivan 2" becomes "IVAN ", and any other letters are removed.
                val cleanString = s.toString().uppercase(Locale.getDefault()).replace("[^A-Z ]+".toRegex(), "")

                if (cleanString.isNotEmpty()) {
                    // chunked(100).joinToString(" ") leaves names up to 100 characters unchanged
                    // and inserts a space after each further block of 100.
                    current = cleanString.chunked(100).joinToString(" ")

                    s.filters = arrayOf()
                } else {
                    current = ""
                }
                // Writes back the cleaned text. This runs the watcher again, but the text then
                // equals current, so the block is skipped.
                s.replace(0, s.length, current, 0, current.length)
            }

            binding.receiverNameClearBtn.isVisible = s.toString().isNotEmpty()

            val preparedString = s.toString().trim()

            // Only clears an error here. The error is set by the name field's focus listener when
            // it loses focus while empty.
            if (preparedString.isNotEmpty()) {
                nameFieldChangeColorState(isError = false)
            }
        }
    }

    private val amount1TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // Reacts only to typing while this field is focused. When the amount2 watcher writes
            // into this field, it is not focused, so this code is skipped and the two fields do
            // not update each other in a loop.
            if (binding.amount1Container.editText.isFocused) {
                // Longer input is cut to 10 characters. The setText call runs this watcher again
                // with the shortened text, which is then processed, so the current pass stops
                // here.
                if (s != null && s.toString().length > 10) {
                    binding.amount1Container.editText.setText(s.subSequence(0, 10).toString())
                    binding.amount1Container.editText.setSelection(10)
                    return
                }

                // Text that does not parse as a number, including empty text, gives null.
                // handleAmount then hides the commission and shows the button without a price.
                val amount = s.toString().toDoubleOrNull()
                handleAmount(amount)

                // The true flag marks that the check is on this field. The amount2 watcher passes
                // false for the same check.
                checkEnteredAmountState(
                    state = viewModel.getAmountCorrection(
                        s.toString(),
                        vendor,
                        true
                    )
                )
            }
        }
    }

    private val amount2TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Handles only user typing in the second field. handleAmount2Transfer writes here only
            // when this field is not focused.
            if (binding.amount2Container.editText.isFocused) {
                // Uses the same 10-character cap as the first field, and for the same reason
                // returns and lets the repeated call do the work.
                if (s != null && s.length > 10) {
                    binding.amount2Container.editText.setText(s.subSequence(0, 10).toString())
                    binding.amount2Container.editText.setSelection(10)
                    return
                }

                // Asks the view model for the first-field value that matches this text.
                // handleAmount2Transfer calls the same method with false to fill this field from
                // the first one.
                val amount2 = viewModel.getAmountExchangeRateSum(
                    s.toString(),
                    true
                )

                checkEnteredAmountState(
                    state = viewModel.getAmountCorrection(
                        s.toString(),
                        vendor,
                        false
                    )
                )

                // The converted value drives commission, price and button state. It is then
                // written into the first field, whose watcher ignores it because that field is not
                // focused.
                handleAmount(amount2?.toDoubleOrNull())
                binding.amount1Container.editText.setText(amount2 ?: "")
            }
        }
    }

    /**
     * Registered in onStart and unregistered in onStop, so page changes are only tracked while the
     * screen is visible.
     */
    private val changePaymentWayListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Drops focus and the keyboard from the second amount so the user sees the newly
            // selected payment way.
            if (binding.amount2Container.editText.isFocused) {
                _binding?.amount2Container?.editText?.clearFocus()
                hideKeyboard()
            }
            // Assumes the pager's pages match paymentWays in the same order. startConfirmPayment
            // reads the selected value from here.
            viewModel.currentPaymentWay.value = viewModel.paymentWays.value[position]
        }
    }
    //endregion

    //region Scanner
    private val requestPermissionAndStartCamera = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { permissionIsGranted ->
        if (permissionIsGranted) {
            // Starts the card scanner, which requires the expiry date, skips CVV and postal code,
            // and returns without its own confirmation screen.
            val scanIntent = Intent(requireContext(), CardIOActivity::class.java)

            scanIntent.apply {
                putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
                putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false)
                putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false)
                putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)

            }

            cardScannerContract.launch(scanIntent)
        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            cameraSettingsAlertDialog?.show()
        }
    }

    /**
     * Handles the scanner's result.
     */
    private val cardScannerContract = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Stays empty when the scan is cancelled or gives no result, so a cancelled scan also
        // clears the card field.
        var formattedCardNumber = ""
        if (it.data != null && it.data!!.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            val scanResult: CreditCard =
                it.data!!.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT)!!

            // Never log a raw card number. Avoid displaying it, but if necessary use getFormattedCardNumber()
            formattedCardNumber = scanResult.formattedCardNumber ?: ""
        }

        // Setting the text runs cardNumberTextWatcher, which removes the scanner's formatting,
        // regroups the digits in fours and starts validation.
        _binding?.cardNumber?.setText(formattedCardNumber)
    }
    //endregion

    internal val binding get() = _binding!!

    /**
     * Same rules as the single-number path of pickContactCallback: the chosen number must contain
     * the vendor prefix and, once the prefix and plus sign are removed, have exactly phoneLength
     * digits. Otherwise nothing changes.
     */
    private fun showSelectPhoneDialog(phones: Array<String>) {
        createListDialog(getString(R.string.select_phone_number), phones, requireContext()) { index ->
            val selectedPhoneNumber = vendor.receiverPrefix?.let { prefix ->
                if (phones[index].contains(prefix)) {
                    phones[index].replace(prefix, "")
                } else {
                    null
                }
            }?.replace("+", "")

            if (!selectedPhoneNumber.isNullOrEmpty() && selectedPhoneNumber.length == phoneLength) {
                binding.phoneNumberContainer.editText.setText(selectedPhoneNumber)
                binding.phoneNumberContainer.editText.setSelection(selectedPhoneNumber.length)
            }
        }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the wallet's last-use time and login flag are shared across
        // the activity's screens.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]

        // Starts loading the payment ways and the exchange rate before any view exists. The
        // results are read later through the view model's flows.
        viewModel.fetchPaymentWays(vendor.methodPay)
        viewModel.executeGetExchangeRate(vendor.id)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTransferBinding.inflate(inflater, container, false)

        // Exactly one receiver field is visible. Unlike the `== true` check, a null
        // receiverIsPhone hides both fields.
        binding.cardNumberContainer.isVisible = vendor.receiverIsPhone == false
        binding.phoneNumberContainer.isVisible = vendor.receiverIsPhone == true
        if (vendor.receiverIsPhone == true) {
            binding.phoneNumberContainer.prefix.text = "+${vendor.receiverPrefix}"
            // Appends a length filter so the phone field cannot exceed the digits that follow the
            // prefix. For example, a maxLength of 12 with a 3-character prefix gives 9.
            binding.phoneNumberContainer.editText.filters += InputFilter.LengthFilter(phoneNumberLength())
            binding.phoneNumberContainer.image.apply {
                visibility = View.VISIBLE
                // Loads the vendor icon into the phone field's image view with Glide, tied to this
                // fragment's lifecycle.
                Glide.with(this@OutgoingTransferFragment)
                    .asBitmap().load("https://api.example/" + vendor.icon)
                    .into(binding.phoneNumberContainer.image)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters. The UI and the listeners are set up before the settings dialog and the
        // tranches sheet are built, and the prefill at the end runs only after the watchers are
        // attached.
        setupUI()

        showKeyboard()
        setupListeners()

        createSettingsDialog()
        // The collectors start only once the view is resumed, which is after tranchesBottomSheet
        // below has created transferDialog.
        observeLiveData()
        tranchesBottomSheet()

        if (args.isIdentified.not()) {
            identifyingDialog.show()
        }

        // Without identification the send button is hidden, so no transfer can be started from
        // this screen.
        binding.button.isVisible = args.isIdentified

        // Prefill the receiver from the navigation arguments
        val cardNumberFromArgs = args.cardNumber
        // The prefill passes through the field's watcher, which formats the text and starts the
        // pre-check when it is complete.
        if (!cardNumberFromArgs.isNullOrEmpty()) {
            if (vendor.receiverIsPhone == true) {
                binding.phoneNumberContainer.editText.setText(cardNumberFromArgs)
            } else {
                binding.cardNumber.setText(cardNumberFromArgs)
            }
        }
    }

    private fun setupUI() {
        // Sets the initial button state with no amount. The receiver is taken from whichever field
        // this vendor uses.
        enableSendButton(
            isEnable = viewModel.isCommonDataCorrect(
                null,
                binding.cardNumber.text.toString(),
                vendor.prefix,
                getReceiverId(isPhoneNumber = vendor.receiverIsPhone)
            )
        )
        binding.includedToolbar.title.text = vendor.name

        binding.amount1Container.setHint(getString(R.string.sum_transfer_amount))
        // Each amount field is labelled with its own currency: the first with vendor.currencyStr
        // and the second with vendor.transferCurrency.
        binding.amount1Container.setMask(vendor.currencyStr)

        binding.receiverNameLayout.isVisible = vendor.hasReceiver == true

        // With a null amount, the button shows the plain transfer label.
        handleButtonPriceUI(null)

        binding.amount2Container.setHint(getString(R.string.sum_transfer_amount))
        binding.amount2Container.setMask(vendor.transferCurrency)

        // Replaces any filters from the layout with only PaymentAmountInputFilter on both amount
        // fields.
        binding.amount1Container.editText.filters = arrayOf(PaymentAmountInputFilter())

        binding.amount2Container.editText.filters = arrayOf(PaymentAmountInputFilter())

        binding.paymentWayViewPager.adapter = paymentWaysAdapter

        // Connects the dots indicator to the pager, so it must run after the adapter is set.
        binding.wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)
    }

    override fun onStart() {
        super.onStart()

        // A value of -1 marks a wallet that has not been used yet, so the current time is simply
        // recorded.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            // When DateTimeUtils says the last use and now are not in the allowed interval, the
            // wallet is marked logged out and the PIN screen opens below.
            if (DateTimeUtils.isTimeInInterval(
                    walletViewModel.lastUsedTimeWallet,
                    DateTimeUtils.getCurrentDate()
                ).not()
            ) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }

        if (walletViewModel.isCurrentWalletLoggedIn.not()) {
            launchMainPinFragment(PinType.CHECK_PIN)
        }

        // Paired with the unregister call in onStop, so the callback is never registered twice
        // across start and stop.
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePaymentWayListener)

        // The confirmation sheet reports its result under this key. Because the listener is
        // cleared in onStop, results only reach this screen while it is started.
        setFragmentResultListener(
            RESULT_OWNER_FOR_CONFIRM_PAYMENT
        ) { _, bundle ->
            val confirmPaymentResult = bundle.getParcelable<ConfirmPaymentResult>("confirm_payment_result")

            // A bundle without a result is ignored.
            confirmPaymentResult ?: return@setFragmentResultListener

            when (confirmPaymentResult.result) {
                // Success returns to the wallet screen. URL opens the page for the returned
                // address. Every other result leaves the screen unchanged.
                PaymentResult.SUCCESS -> navigateToWalletMain()
                PaymentResult.URL -> launchPaymentByUrlFragment(confirmPaymentResult.url)
                else -> Unit
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Saves the time the screen was left, for the interval check in the next onStart.
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePaymentWayListener)

        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()

        clearFragmentResultListener(RESULT_OWNER_FOR_CONFIRM_PAYMENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the keyboard and dismisses the camera-settings dialog while the view still exists.
        // The binding is cleared last so nothing touches a destroyed view.
        hideKeyboard()
        cameraSettingsAlertDialog?.dismiss()
        cameraSettingsAlertDialog = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        
        // Uses the screen background color for the navigation bar while this fragment is resumed.
        // onPause restores the regular nav-bar color.
        activity?.window?.setNavigationBarColor(
            ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor),
        );
    }

    override fun onPause() {
        super.onPause()
        
        // Reads the binding, so it relies on onPause running before onDestroyView, which is the
        // fragment lifecycle order.
        activity?.window?.setNavigationBarColor(
            ContextCompat.getColor(binding.root.context, R.color.navBarBackgroundColor)
        );
    }

    private fun setupListeners() {
        binding.tranchesContainer.setOnClickListener {
            // Does nothing until tranchesBottomSheet has created the dialog. The row is only
            // visible after a pre-check returns tranches.
            transferDialog?.show()
        }

        binding.includedToolbar.backButton.setOnClickListener { closeFragment() }

        // Only the visible receiver field gets a watcher, so the hidden one never starts a
        // pre-check.
        if (vendor.receiverIsPhone == true) {
            binding.phoneNumberContainer.editText.addTextChangedListener(phoneNumberTextWatcher)
        } else {
            binding.cardNumber.addTextChangedListener(cardNumberTextWatcher)
        }

        if (vendor.hasReceiver == true) {
            binding.receiverName.addTextChangedListener(receiverNameTextWatcher)
        }

        binding.amount1Container.editText.addTextChangedListener(amount1TextWatcher)

        binding.amount2Container.editText.addTextChangedListener(amount2TextWatcher)

        binding.cameraButton.setOnClickListener { startCardScanner() }

        binding.cardClearBtn.setOnClickListener {
            binding.cardNumber.setText("")
        }

        if (vendor.receiverIsPhone == true) {
            // Validates the phone field when it loses focus, but only after it has been focused at
            // least once.
            binding.phoneNumberContainer.editText.setOnFocusChangeListener { _, hasFocus ->
                binding.phoneNumberContainer.clearBtn.isVisible = hasFocus && binding.phoneNumberContainer.editText.text?.isNotEmpty() == true
                if (hasFocus) {
                    isPrimaryFieldFocused = true
                }

                if (hasFocus.not() && isPrimaryFieldFocused) {
                    when {
                        binding.phoneNumberContainer.editText.text.toString().isEmpty() -> {
                            binding.cardNumberValidationStatus.text = getString(R.string.this_field_must_not_be_empty)
                            binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#F26133"))
                            phoneFieldChangeColorState(isError = true)
                            binding.cardNumberValidationStatus.visibility = View.VISIBLE
                        }

                        // A non-empty number shorter than phoneLength shows an error with the
                        // required length. For example, 7 of 9 digits gives the 9-symbol message.
                        binding.phoneNumberContainer.editText.text.toString().length < phoneLength -> {
                            binding.cardNumberValidationStatus.text = getString(R.string.transfer_phone_number_min_symbol_error, phoneLength.toString())
                            binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#F26133"))
                            phoneFieldChangeColorState(isError = true)
                            binding.cardNumberValidationStatus.visibility = View.VISIBLE
                        }

                        else -> {
                            // A complete number clears the error. The phone status is shown in the
                            // same text view that card validation uses.
                            phoneFieldChangeColorState(isError = false)
                            binding.cardNumberValidationStatus.visibility = View.GONE
                        }
                    }
                }
            }
        } else {
            // Validates the card field on blur, using the same first-focus rule as the phone
            // field.
            binding.cardNumber.setOnFocusChangeListener { _, hasFocus ->
                binding.cameraButton.isVisible = binding.cardNumber.text.toString().isEmpty()
                binding.cardClearBtn.isVisible = binding.cardNumber.text?.isNotEmpty() == true && hasFocus
                if (hasFocus) {
                    isPrimaryFieldFocused = true
                }
                if (hasFocus.not() && isPrimaryFieldFocused) {
                    if (binding.cardNumber.text.toString().isNotEmpty()) {
                        val cardNumberPreparedString = binding.cardNumber.text?.toString()?.replace(" ", "")

                        // The number is passed without spaces as both arguments. Unlike the
                        // watcher, this check runs even when the number is incomplete.
                        if (viewModel.isCardNumberValid(cardNumberPreparedString, vendor.prefix, cardNumberPreparedString.toString())) {
                            binding.cardNumberValidationStatus.text = getString(R.string.card_number_is_valid)
                            binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#4CAF50"))
                            cardFieldChangeColorState(isError = false)
                        } else {
                            binding.cardNumberValidationStatus.text = getString(R.string.card_number_is_not_valid)
                            binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#F26133"))
                            cardFieldChangeColorState(isError = true)
                        }
                        binding.cardNumberValidationStatus.visibility = View.VISIBLE
                    } else {
                        binding.cardNumberValidationStatus.text = getString(R.string.this_field_must_not_be_empty)
                        binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#F26133"))
                        cardFieldChangeColorState(isError = true)
                        binding.cardNumberValidationStatus.visibility = View.VISIBLE
                    }
                }
            }
        }

        if (vendor.hasReceiver == true) {
            // The name field only checks for emptiness on blur. Any other focus change clears its
            // error.
            binding.receiverName.setOnFocusChangeListener { _, hasFocus ->
                when {
                    hasFocus.not() && binding.receiverName.text.toString().isEmpty() -> {
                        nameFieldChangeColorState(isError = true)
                        binding.nameValidationStatus.visibility = View.VISIBLE
                        binding.nameValidationStatus.text = getString(R.string.this_field_must_not_be_empty)
                        binding.nameValidationStatus.setTextColor(Color.parseColor("#F26133"))
                    }

                    else -> {
                        binding.nameValidationStatus.visibility = View.GONE
                        nameFieldChangeColorState(isError = false)
                    }
                }
                binding.receiverNameClearBtn.isVisible = hasFocus && binding.receiverName.text.toString().isNotEmpty()
            }
        }

        binding.button.setOnClickListener {
            startConfirmPayment()
        }

        binding.receiverNameClearBtn.setOnClickListener {
            binding.receiverName.setText("")
        }

        binding.phoneNumberContainer.contactBtn.setOnClickListener {
            // Asks for contacts permission each time, and the picker opens only if the permission
            // is granted.
            requestPermissionAndSelectContact.launch(Manifest.permission.READ_CONTACTS)
        }

        binding.commissionInfoIcon.setOnClickListener {
            // Uses the most recent pre-check value. If there is none, or it has no commission
            // info, the tap does nothing.
            val commissionInfoText = viewModel.preCheckResult.value.data?.data?.commission?.commissionInfo

            commissionInfoText?.let { info ->
                showMessageDialog(info, childFragmentManager)
            }
        }
    }

    private fun createSettingsDialog() {
        // Only the positive button opens app settings. Cancel just closes the dialog.
        val onClickListener = DialogInterface.OnClickListener { _, which ->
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
            onClickListener,
            onClickListener
        )
    }

    /**
     * Checks that the navigation controller is still on this destination. The navigation helpers
     * below use it so that actions belonging to this screen do not run when another screen is on
     * top.
     */
    private fun isCurrentFragment(): Boolean {
        return (findNavController().currentDestination?.id == R.id.transferFragment)
    }

    private fun showKeyboard() {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

        if (vendor.receiverIsPhone == true) {
            binding.phoneNumberContainer.editText.requestFocus()
            // Uses _binding, so a missing view means no keyboard instead of a crash. The focus
            // request just before it still needs the view.
            inputMethodManager?.showSoftInput(_binding?.phoneNumberContainer?.editText, 0)
        } else {
            binding.cardNumber.requestFocus()
            inputMethodManager?.showSoftInput(_binding?.cardNumber, 0)
        }
    }

    //region Common
    internal fun enableSendButton(isEnable: Boolean) {
        binding.button.isEnabled = isEnable
    }

    internal fun showPaymentWayUi(isEnabled: Boolean) {
        binding.apply {
            paymentWayViewPager.isVisible = isEnabled
            wormDotsIndicator.isVisible = isEnabled
        }
    }

    /**
     * Refreshes everything that depends on the amount: commission, button price, the mirrored
     * second field and the send button.
     */
    private fun handleAmount(amount: Double?) {
        handleCommissionUI(amount)

        handleButtonPriceUI(amount)

        handleAmount2Transfer()

        val amountIsCorrect = isCommonDataCorrect(amount = amount)
        enableSendButton(isEnable = amountIsCorrect)
    }

    /**
     * Hides the tranches row first, so a null pre-check leaves it hidden.
     */
    internal fun handlePrecheck(preCheck: PreCheckResponse?) {
        binding.tranchesContainer.isVisible = false
        preCheck ?: return
        transferTranchesAdapter.submitList(preCheck.additional?.tranches)
        // The first tranche is selected by default. The row is shown only when at least one
        // tranche exists.
        transferTranchesAdapter.currentTransh = preCheck.additional?.tranches?.firstOrNull()
        binding.tranchesContainer.isVisible = transferTranchesAdapter.currentTransh != null

        // For phone receivers, each successful pre-check opens the tranche chooser.
        if (vendor.receiverIsPhone == true) {
            transferDialog?.show()
        }

        // The rate row is shown only when both currency and rate are present. Once shown, it stays
        // visible on later pre-checks that lack them.
        if (preCheck.currency != null && preCheck.exchangeRate != null) {
            binding.rateValue.text = "1 ${preCheck.currency} = ${preCheck.exchangeRate} TJS"
            binding.rateValue.isVisible = true
            binding.rate.text = getString(R.string.exchange_rate)
            binding.rate.isVisible = true
        }

        // Recomputes the second field, because the pre-check may change the rate used for
        // conversion.
        handleAmount2Transfer()
    }

    private fun handleAmount2Transfer() {
        val amount2 = viewModel.getAmountExchangeRateSum(
            binding.amount1Container.editText.text?.toString(),
            false
        )

        // Leaves the field untouched while the user is typing in it. Otherwise it writes the
        // converted value, or clears the field when there is none.
        if (binding.amount2Container.editText.isFocused.not()) {
            if (amount2 == null) {
                binding.amount2Container.editText.setText("")
            } else {
                binding.amount2Container.editText.setText(amount2)
            }
        }
    }

    private fun handleButtonPriceUI(amount: Double?) {
        // The price is added to the button label only when an amount is given and its price is
        // known. Otherwise the plain label is shown.
        val finalPrice = viewModel.calculateFinalTransferValue(amount, vendor)
        // For example, a final price of 105.5 with a transfer currency "X" gives the label "<make
        // transfer> 105.5 X". addSpace supplies the separator.
        val stringPrice = if (finalPrice != null) {
            "$finalPrice ${vendor.transferCurrency}"
        } else {
            null
        }

        if (stringPrice != null) {
            binding.button.text = getString(R.string.make_transfer).addSpace() + stringPrice
        } else {
            binding.button.text = getString(R.string.make_transfer)

        }
    }

    internal fun handleCommissionUI(fieldAmount: Double?) {
        // With no amount passed, the value is parsed from the first field. This lets the
        // exchange-rate collector refresh the commission with a null argument.
        val commission = viewModel.calculateCommissionUi(fieldAmount ?: binding.amount1Container.editText.text.toString().toDoubleOrNull(), vendor)
        // A null commission hides both the label and the value.
        binding.commissionValue.isVisible = commission != null
        binding.commission.isVisible = commission != null
        // The type selects the label: NORMAL uses the ordinary commission label and MINIMAL the
        // minimum-commission one. Any other type leaves the previous texts in place.
        commission?.let { commissionValue ->
            when (commissionValue.type) {
                TransferCommissionEnum.NORMAL -> {
                    binding.commission.text = getString(R.string.commission_keyword)
                    binding.commissionValue.text = commissionValue.commission
                }
                TransferCommissionEnum.MINIMAL -> {
                    binding.commissionValue.text = commissionValue.commission
                    binding.commission.text = getString(R.string.minimal_commission)
                }
                else -> Unit
            }
        }
    }

    //endregion

    //region Handlers
    private fun startConfirmPayment() {
        // Each step below stops without any message when its input is missing: an empty or
        // non-numeric amount, no request body, no final price, no selected payment way, or no
        // commission.
        val amount = binding.amount1Container.editText.text.toString().takeIf { it.isNotEmpty() }?.toDoubleOrNull() ?: return
        val receiverId = getReceiverId(vendor.receiverIsPhone == true)
        val receiverName = binding.receiverName.text.toString().takeIf { it.isNotEmpty() }

        val paymentRequestBody = viewModel.getPaymentRequestBody(
            receiverId = receiverId,
            receiverName = receiverName,
            vendorId = vendor.id,
            amount = amount,
            vendor = vendor,
        ) ?: return

        // The price is computed again from the field text, the same way handleButtonPriceUI
        // computes it, so the sheet shows the same total as the button.
        val finalPrice = viewModel.calculateFinalTransferValue(
            binding.amount1Container.editText.text.toString().toDoubleOrNull(),
            vendor,
        ) ?: return

        val amountTransfer = binding.amount1Container.editText.text.toString()
        val currencyTransfer = vendor.transferCurrency
        val currency = vendor.currencyStr
        val companyName = vendor.name
        val paymentWay = viewModel.currentPaymentWay.value ?: return

        viewModel.calculateCommissionUi(
            amount,
            vendor
        )?.commission?.let { commission ->
            Log.e("TAG", "startConfirmPayment: vendor = $vendor")

            // Passes the data the sheet needs for display together with the request body. The
            // sheet answers under RESULT_OWNER_FOR_CONFIRM_PAYMENT, which the listener set in
            // onStart receives.
            val modalBottomSheet = OutgoingTransferConfirmPaymentBottomSheet.newInstance(
                paymentRequestBody,
                finalPrice,
                amountTransfer,
                currencyTransfer,
                currency,
                companyName,
                paymentWay.title,
                commission,
                mainTitle = getString(R.string.confirm_transfer),
                buttonText = getString(R.string.make_transfer),
                resultOwner = RESULT_OWNER_FOR_CONFIRM_PAYMENT,
                receiverNumber = getReceiverId(vendor.receiverIsPhone == true),
                receiverName = binding.receiverName.text.toString().takeIf { it.isNotEmpty() },
                receiverIsPhone = vendor.receiverIsPhone == true,
                commissionValue = viewModel.calculateCommission(amount, vendor)?.toDouble()?.toString()
            )

            // Shown in the parent fragment's child manager. requireParentFragment throws if this
            // fragment has no parent fragment.
            modalBottomSheet.show(
                requireParentFragment().childFragmentManager,
                modalBottomSheet.tag
            )
        }
    }

    private fun startCardScanner() {
        // When a rationale is due, the settings dialog explains the camera need before any system
        // prompt. Otherwise the permission is requested directly.
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            cameraSettingsAlertDialog?.show()
        } else {
            requestPermissionAndStartCamera.launch(Manifest.permission.CAMERA)
        }
    }

    private fun hideKeyboard() {
        (requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager?)?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun closeFragment() {
        if (isCurrentFragment()) {
            // Goes back only from this destination, so a double tap cannot pop a different screen.
            findNavController().popBackStack()
        }
    }

    private fun launchMainPinFragment(pinType: PinType) {
        // Both PIN types open the same action with true as the second argument. Any other type
        // does nothing.
        if (isCurrentFragment().not()) return
        when (pinType) {
            PinType.CHECK_PIN -> {
                findNavController().navigate(
                    OutgoingTransferFragmentDirections.actionTransferFragmentToMainPinFragment(
                        PinType.CHECK_PIN,
                        true
                    )
                )
            }
            PinType.VALIDATE_PIN -> {
                findNavController().navigate(
                    OutgoingTransferFragmentDirections.actionTransferFragmentToMainPinFragment(
                        PinType.VALIDATE_PIN,
                        true
                    )
                )
            }
            else -> Unit // No-op
        }
    }

    private fun launchSettingsFragment() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Opens this app's system details page, where the user can grant the camera permission.
        intent.data = Uri.fromParts("package", requireActivity().packageName, null)
        startActivity(intent)
    }

    private fun launchPaymentByUrlFragment(url: String?) {
        // A URL result with no address is ignored.
        url ?: return

        if (isCurrentFragment()) {
            val directions = OutgoingTransferFragmentDirections
                .actionTransferFragmentToPayFromRussianCardFragment(
                    url,
                )
            findNavController().navigate(directions)
        }
    }

    private fun navigateToWalletMain() {
        if (isCurrentFragment()) {
            // Pops back to the wallet screen and keeps it (false means it is not popped itself).
            findNavController().popBackStack(R.id.walletFragment, false)
        }
    }

    private fun launchIdentificationFragment() {
        if (isCurrentFragment()) {
            val directions = OutgoingTransferFragmentDirections
                .actionTransferFragmentToIdentificationFragment()

            findNavController().navigate(directions)
        }
    }

    // endregion
    //region Marks: - Observe LiveData
    private fun observeLiveData() {
        // Each of the three collectors runs only while the view is resumed and is restarted on
        // every resume. All of them stop with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.preCheckResult.collect { result: Resource<DataResponse<PreCheckResponse>> ->
                    when (result) {
                        is Resource.Success -> {
                            // Only successes are handled. Loading and error states leave the
                            // screen as it was.
                            handlePrecheck(result.data?.data)
                            // The amount may have been typed before the pre-check answered.
                            enableSendButton(isCommonDataCorrect())
                        }
                        else -> Unit
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // An empty list is skipped, so a later empty emission does not clear pages already
                // shown.
                viewModel.paymentWays.collect { paymentWays ->
                    if (paymentWays.isNotEmpty()) {
                        paymentWaysAdapter.list = paymentWays
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each new exchange rate recomputes the commission from the current first-field
                // text.
                viewModel.exchangeRateResult.collect {
                    handleCommissionUI(null)
                }
            }
        }

        // Follows the stored balance-blur setting, where a missing value means no blur.
        viewLifecycleOwner.lifecycleScopeOnResume {
            dataStorePreferences.getBooleanFlow("is_blur_balance").collect { isBlurred ->
                paymentWaysAdapter.setBlur(isBlurred == true)
            }
        }
    }
    //endregion

    //region Marks: - Tranches Bottom Sheet
    private fun tranchesBottomSheet() {
        //Tranches adapter
        transferDialog = BottomSheetDialog(requireContext())
        // Uses a separate binding for the sheet, inflated without a parent because the dialog
        // takes over its layout.
        sheetTransferPhoneNumberBinding =
            SheetTransferByPhoneTranchesBinding.inflate(LayoutInflater.from(requireContext()))
        transferDialog?.setContentView(sheetTransferPhoneNumberBinding!!.root)


        sheetTransferPhoneNumberBinding?.recyclerView?.adapter = transferTranchesAdapter
        sheetTransferPhoneNumberBinding?.recyclerView?.hasFixedSize()

        // Picking a tranche stores it in the view model, shows its id, info and icon in the
        // tranches row, and closes the sheet.
        transferTranchesAdapter.onItemClick = { transh: Transh ->
            viewModel.tranche = transh
            binding.tranchesVendorName.text = transh.id
            binding.tranchesInfoText.text = transh.info
            Glide.with(this)
                .asBitmap()
                .load("https://api.example/" + transh.icon)
                .into(binding.tranchesVendorIcon)
            transferDialog?.dismiss()
        }
        sheetTransferPhoneNumberBinding?.closeBtn?.setOnClickListener {
            transferDialog?.dismiss()
        }
    }
    //endregion

    //region Not identified listener
    private fun identifyingDialogListener(): DialogInterface.OnClickListener {
        // Negative leaves the screen and positive opens identification. Other buttons do nothing.
        return DialogInterface.OnClickListener { _, which ->
            when (which) {
                DialogInterface.BUTTON_NEGATIVE -> {
                    findNavController().popBackStack()
                }
                DialogInterface.BUTTON_POSITIVE -> launchIdentificationFragment()
            }
        }
    }
    //endregion

    //region Common
    private fun phoneNumberLength() = vendor.maxLength - (vendor.receiverPrefix?.length ?: 0)

    internal fun cardFieldChangeColorState(isError: Boolean) {
        binding.cardNumber.backgroundTintList = getBackgroundTintList(isError)
    }

    internal fun phoneFieldChangeColorState(isError: Boolean) {
        binding.phoneNumberContainer.editTextChangeColorState(isError)
    }

    private fun nameFieldChangeColorState(isError: Boolean) {
        binding.receiverName.backgroundTintList = getBackgroundTintList(isError)
    }

    /**
     * Error state uses the red tint resource and the normal state uses the regular field
     * background.
     */
    private fun getBackgroundTintList(isError: Boolean): ColorStateList? {
        return ContextCompat.getColorStateList(
            binding.root.context,
            if (isError) R.color.n_secondary_red_10_present else R.color.cardview_background_new
        )
    }

    fun checkEnteredAmountState(state: PaymentAmountCorrection) {
        val minAmount = vendor.minAmount
        val maxAmount = vendor.maxAmount
        val currencyStr = vendor.transferCurrency

        // Prefers the pre-check rate and falls back to the separately fetched one.
        val exchangeRate = viewModel.preCheckResult.value.data?.data?.exchangeRate?.toDoubleOrNull()
            ?: viewModel.exchangeRateResult.value.data?.data?.exchangeRate?.toDoubleOrNull()

        // With no known rate, the error UI is left unchanged, so a previous error stays visible.
        exchangeRate ?: return

        // Limits are shown with two decimals, rounded half up. For example, a minimum of 10 shows
        // "10.00" and 10.005 shows "10.01", followed by the transfer currency.
        val minAmountScaled = BigDecimal(minAmount.toString()).setScale(2, RoundingMode.HALF_UP)
        val maxAmountScaled = BigDecimal(maxAmount.toString()).setScale(2, RoundingMode.HALF_UP)

        when (state) {
            // LESS, MORE and WRONG all mark both amount fields as errors, whichever field was
            // edited. Only the message differs.
            PaymentAmountCorrection.LESS -> {
                binding.errorMessageText.text = "${getString(R.string.minimal_payment)}: $minAmountScaled $currencyStr"
                binding.errorMessageText.visibility = View.VISIBLE
                binding.amount1Container.setError(true)
                binding.amount2Container.setError(true)
            }
            PaymentAmountCorrection.MORE -> {
                binding.errorMessageText.text = "${getString(R.string.maximal_payment)}: $maxAmountScaled $currencyStr"
                binding.errorMessageText.visibility = View.VISIBLE
                binding.amount1Container.setError(true)
                binding.amount2Container.setError(true)
            }
            PaymentAmountCorrection.WRONG -> {
                binding.errorMessageText.text = getString(R.string.no_correct_sum_amount)
                binding.errorMessageText.visibility = View.VISIBLE
                binding.amount1Container.setError(true)
                binding.amount2Container.setError(true)
            }
            // UNDEFINED and every other state clear the message and both field errors.
            PaymentAmountCorrection.UNDEFINED -> {
                binding.errorMessageText.text = ""
                binding.errorMessageText.visibility = View.GONE
                binding.amount1Container.setError(false)
                binding.amount2Container.setError(false)
            }
            else -> {
                binding.errorMessageText.text = ""
                binding.errorMessageText.visibility = View.GONE
                binding.amount1Container.setError(false)
                binding.amount2Container.setError(false)
            }
        }
    }

    //endregion

    //region Validations
    private fun getReceiverId(isPhoneNumber: Boolean) = when {
        // A phone receiver is the prefix joined with the typed digits. A card receiver keeps
        // digits only, so "1234 5678" becomes "12345678".
        isPhoneNumber -> vendor.receiverPrefix + binding.phoneNumberContainer.editText.text
        else -> binding.cardNumber.text.toString().replace(Regex("[^\\d]"), "")
    }

    private fun updateVendorUI() {
    }

    /**
     * With no amount given, it falls back to the parsed first field. A card-number text is always
     * passed, and for phone vendors that field is hidden and empty.
     */
    fun isCommonDataCorrect(amount: Double? = null): Boolean {
        return viewModel.isCommonDataCorrect(
            amount ?: binding.amount1Container.editText.text.toString().toDoubleOrNull(),
            binding.cardNumber.text.toString(),
            vendor.prefix,
            getReceiverId(isPhoneNumber = vendor.receiverIsPhone)
        )
    }

    companion object {
        /**
         * The same key is used by the confirmation sheet to send its result and by onStart and
         * onStop to register and clear the listener.
         */
        private const val RESULT_OWNER_FOR_CONFIRM_PAYMENT = "result_owner_for_confirm"
    }
}
