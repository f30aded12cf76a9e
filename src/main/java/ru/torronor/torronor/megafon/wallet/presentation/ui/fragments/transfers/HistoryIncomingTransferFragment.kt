/*
 * Lets the user send a transfer to a card number or a nine-character phone number, choose a
 * payment way in a pager and enter the amount in either of two linked fields. The receiver comes
 * prefilled from the navigation arguments. Text watchers push receiver and amount input into
 * IncomingTransferViewModel, and the LiveData observers turn its state back into validation
 * messages, the exchange rate, the commission, the final amount and whether the send button is
 * enabled. A pre-check request goes out when a filled receiver field loses focus, and its
 * commission values drive the price and commission views. The send button opens a confirmation
 * bottom sheet, whose result comes back under RESULT_OWNER while the fragment is started. A
 * session stamp kept in the activity-scoped WalletViewModel decides in onStart whether the PIN
 * screen must be shown first.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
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
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.local.TransferCommissionEnum
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter
import ru.torronor.torronor.megafon.wallet.presentation.ui.dialogs.ConfirmTransferBottomSheetDialog
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.IncomingTransferViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel
import androidx.fragment.app.Fragment

/**
 * View-bound state lives between onViewCreated and onDestroyView, while the view models and the
 * two activity-result launchers outlive any single view.
 */
class HistoryIncomingTransferFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws outside that span;
     * callbacks that can run late, such as the scanner result or delayed coroutines, use
     * _binding?. instead.
     */
    private var _binding: FragmentTransferToTajikistanBinding? = null
    private val binding get() = _binding!!

    /**
     * Created in onViewCreated before observeLiveData, whose flow collector reads it; as a
     * lateinit it would throw if the order were swapped.
     */
    private lateinit var dataStorePreferences: DataStorePreferences

    /**
     * Scoped to the activity, so the session stamp and the logged-in flag are shared beyond this
     * fragment; onStart reads them and onStop updates the stamp.
     */
    private lateinit var walletViewModel: WalletViewModel
    /**
     * Scoped to this fragment and built by a factory that receives the vendor argument, so the
     * vendor stays fixed for the view model's lifetime.
     */
    private lateinit var transferViewModel: IncomingTransferViewModel


    /**
     * Holds only the payment ways the paymentWays observer keeps after filtering, so a pager
     * position indexes that filtered list.
     */
    val paymentWaysAdapter = PaymentWaysAdapter()

    /**
     * Sheet for switching between card and phone receivers, plus its binding; both are built in
     * onViewCreated and dropped in onDestroyView.
     */
    private var selectTransferReceiverBinding: SheetChooseTransferReceiverBinding? = null
    private var selectTransferReceiverBS: BottomSheetDialog? = null

    /**
     * Built once per view and shown on demand; onDestroyView dismisses and nulls them so no dialog
     * window outlives the view.
     */
    private var cameraSettingsAlertDialog: AlertDialog? = null
    private var noPaymentWaysAlertDialog: AlertDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]

        val vendor = HistoryIncomingTransferFragmentArgs.fromBundle(requireArguments()).vendor
        val application = requireActivity().application
        val factory = IncomingTransferViewModel.TransferViewModelFactory(application, vendor)
        transferViewModel = ViewModelProvider(this, factory)[IncomingTransferViewModel::class.java]

        // The requests start in onCreate rather than in onViewCreated, so they run once per
        // fragment instance and not again each time the view is recreated.
        transferViewModel.getPaymentWays_2()
        transferViewModel.getExchangeRate_2()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTransferToTajikistanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vendor = HistoryIncomingTransferFragmentArgs.fromBundle(requireArguments()).vendor
        with(binding) {
            // The second amount field is labelled with the vendor's transferCurrency; the first
            // field's label is set later in updateVendorUI from currencyStr.
            amount2Title.text =
                "${getString(R.string.transfer_value_by_user)} (${vendor.transferCurrency})"
            cardNumber.requestFocus()

            // Both amount fields get PaymentAmountInputFilter, which limits what the user can
            // type.
            amount1.filters = arrayOf(PaymentAmountInputFilter())
            amount2.filters = arrayOf(PaymentAmountInputFilter())

            paymentWayViewPager.adapter = paymentWaysAdapter
            // Binds the dot indicator to the pager, so it must run after the adapter is set.
            wormDotsIndicator.setViewPager2(paymentWayViewPager)

            selectTransferReceiverBS = BottomSheetDialog(requireContext())
            val bindingTmp = SheetChooseTransferReceiverBinding.inflate(LayoutInflater.from(requireContext()))
            selectTransferReceiverBS?.setContentView(bindingTmp.root)
            // Picking a receiver type resets receiverId; the transferReceiver observer then clears
            // both fields and swaps the visible container.
            bindingTmp.card.setOnClickListener {
                transferViewModel.transferReceiver.value = IncomingTransferViewModel.TransferReceiver.CARD
                transferViewModel.receiverId.value = null
                selectTransferReceiverBS?.dismiss()
                _binding?.cardNumber?.requestFocus()
                // showKeyboard picks the field from transferReceiver, which was already updated a
                // few lines above, so the keyboard targets the new field.
                showKeyboard()
            }
            bindingTmp.wallet.setOnClickListener {
                transferViewModel.transferReceiver.value = IncomingTransferViewModel.TransferReceiver.PHONE_NUMBER
                transferViewModel.receiverId.value = null
                selectTransferReceiverBS?.dismiss()
                _binding?.phoneNumber?.requestFocus()
                showKeyboard()
            }
            selectTransferReceiverBinding = bindingTmp

            dataStorePreferences = DataStorePreferences(requireContext())

            // The listeners are attached before the prefill below, so the prefilled text passes
            // through the same watchers as typed text. The dialogs are built before the observers,
            // because the paymentWays observer may show noPaymentWaysAlertDialog.
            showKeyboard()
            setupListeners()
            createSettingsDialog()
            createNoPaymentWaysDialog()
            observeLiveData()

            // Exactly 9 characters selects the phone path; any other length, including an empty
            // string, selects the card path.
            val receiverIdTmp = HistoryIncomingTransferFragmentArgs.fromBundle(requireArguments()).cardNumber

            // A 9-character receiver is a phone number, anything else is treated as a card number
            if (receiverIdTmp.length == 9) {
                _binding?.phoneNumber?.requestFocus()
                transferViewModel.transferReceiver.value = IncomingTransferViewModel.TransferReceiver.PHONE_NUMBER
                // The transferReceiver observer clears both fields when it delivers, and LiveData
                // delivers only once the view lifecycle is started. Setting the text at once would
                // let that delivery wipe it, so the text is set after a 100 ms delay instead.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    delay(100)
                    binding.phoneNumber.setText(receiverIdTmp)
                }
            } else {
                _binding?.cardNumber?.requestFocus()
                transferViewModel.transferReceiver.value = IncomingTransferViewModel.TransferReceiver.CARD
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    delay(100)
                    // The text goes through cardNumberTextWatcher, which groups the digits and
                    // validates the number once it reaches 19 characters.
                    binding.cardNumber.setText(receiverIdTmp)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // -1L means no time has been recorded yet, so the first start only stamps the current
        // time. Later starts compare the stored stamp with now, and a gap outside the allowed
        // interval marks the wallet logged out, which sends the user to the PIN check below.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            val timeInInterval = DateTimeUtils.isTimeInInterval(walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate())
            if (timeInInterval.not()) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }
        if (walletViewModel.isCurrentWalletLoggedIn.not()) {
            launchMainPinFragment(PinType.CHECK_PIN)
        }
        // Registered in onStart and unregistered in onStop, so page changes are handled only while
        // the fragment is started.
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePaymentWayListener)

        // The listener is keyed by RESULT_OWNER. A bundle without the parcelable is ignored.
        // SUCCESS returns to the history screen, URL opens the pay-by-URL screen, and any other
        // result leaves the screen as it is.
        setFragmentResultListener(RESULT_OWNER) { _, args ->
            val confirmPaymentResult = args.getParcelable<ConfirmPaymentResult>("confirm_payment_result") ?: return@setFragmentResultListener
            when (confirmPaymentResult.result) {
                PaymentResult.SUCCESS -> navigateToHistoryMain()
                PaymentResult.URL -> launchPaymentByUrlFragment(confirmPaymentResult.url)
                else -> Unit
            }
        }
    }

    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePaymentWayListener)
        // Stamping on stop means the next onStart measures how long the user was away.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        // While no listener is set, FragmentManager keeps a result posted under this key, and it
        // is delivered when onStart registers the listener again.
        clearFragmentResultListener(RESULT_OWNER)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before _binding is cleared, while view is still non-null, so the window token is
        // available.
        hideKeyboard()
        cameraSettingsAlertDialog?.dismiss()
        noPaymentWaysAlertDialog?.dismiss()
        selectTransferReceiverBS?.dismiss()
        cameraSettingsAlertDialog = null
        noPaymentWaysAlertDialog = null
        selectTransferReceiverBS = null
        selectTransferReceiverBinding = null
        _binding = null
    }


    /**
     * Called once per view from onViewCreated, so each listener is attached once to the fresh
     * views.
     */
    private fun setupListeners() {
        with(binding) {
            includedToolbar.backButton.setOnClickListener { closeFragment() }
            cardNumber.addTextChangedListener(cardNumberTextWatcher)
            phoneNumber.addTextChangedListener(phoneNumberTextChangeListener)
            amount1.addTextChangedListener(amount1TextWatcher)
            amount2.addTextChangedListener(amount2TextWatcher)

            // amount2InFocus tracks whether the user is typing in the second field.
            // amount2TextWatcher copies into amount1 only when it is true, and handleFinalTransfer
            // writes amount2 only when it is false, which keeps the two fields from rewriting each
            // other in a loop.
            amount2.setOnFocusChangeListener { _, hasFocus ->
                transferViewModel.amount2InFocus = hasFocus
            }
            cameraButton.setOnClickListener { startCardScanner() }
            // When a non-empty card field loses focus, the result of isReceiverNumberValid is
            // shown, and a pre-check is sent whether the number is valid or not.
            cardNumber.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus.not() && cardNumber.text.toString().isNotEmpty()) {
                    if (transferViewModel.isReceiverNumberValid()) {
                        binding.cardNumberValidationStatus.text = getString(R.string.card_number_is_valid)
                        binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#4CAF50"))
                    } else {
                        binding.cardNumberValidationStatus.text = getString(R.string.card_number_is_not_valid)
                        binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#F26133"))
                    }
                    binding.cardNumberValidationStatus.visibility = View.VISIBLE
                    transferViewModel.sendPreCheck()
                }
            }
            phoneNumber.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus.not() && phoneNumber.text.toString().isNotEmpty()) {
                    binding.cardNumberValidationStatus.visibility = View.VISIBLE
                    transferViewModel.sendPreCheck()
                }
            }

            // Opens the sheet built in onViewCreated, whose card and wallet items switch the
            // receiver type.
            transferTo.setOnClickListener { selectTransferReceiverBS?.show() }
            button.setOnClickListener { startConfirmPayment() }
            linkCardButton.setOnClickListener { launchAddCardFragment() }

        }

    }

    /**
     * One listener serves both buttons, but only the positive button acts, opening the app's
     * system settings page.
     */
    private fun createSettingsDialog() {
        val onClickListener = DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) launchSettingsFragment()
        }

        cameraSettingsAlertDialog = createSimpleAlertDialog(
            requireContext(),
            getString(R.string.require_permission),
            getString(R.string.camera_settings_description_keyword),
            getString(R.string.settings_keyword),
            getString(R.string.cancel_keyword),
            onClickListener,
            onClickListener,
        )
    }

    /**
     * Only the positive button acts, opening the add-card screen; cancelling just closes the
     * dialog.
     */
    private fun createNoPaymentWaysDialog() {
        val onClickListener = DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) launchAddCardFragment()
        }

        noPaymentWaysAlertDialog = createSimpleAlertDialog(
            requireContext(),
            getString(R.string.attention),
            getString(R.string.no_attached_cards_message),
            getString(R.string.link_card_keyword),
            getString(R.string.cancel_keyword),
            onClickListener,
            onClickListener,
        )
    }

    /**
     * Formats the card field into groups of four digits, stores the digits in receiverId, enables
     * the amount fields only for a complete valid number and shows the payment-system icon.
     */
    private val cardNumberTextWatcher = object : TextWatcher {
        // Last formatted text. The replace call below re-enters afterTextChanged, and the equality
        // check then skips reformatting so the watcher does not loop.
        private var current = " "

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            // Reformat the input into groups of four digits
            if (editable.toString() != current) {
                // Example: the input 12345 becomes 1234 5. With more than 16 digits, current is
                // left unchanged, so the replace below restores the previous text and the extra
                // digit is dropped.
                val cleanString = editable.toString().replace("[^\\d]".toRegex(), "")
                if (cleanString.length <= 16) {
                    current = cleanString.chunked(4).joinToString(" ")
                    // Clears the editable's input filters before the replace, so no filter changes
                    // or rejects the formatted text.
                    editable.filters = arrayOf()
                }
                editable.replace(0, editable.length, current, 0, current.length)
            }
            // receiverId gets the bare digits on every change, including partial input, and the
            // receiverId observer re-evaluates the send button each time.
            transferViewModel.receiverId.value = editable.toString().replace("[^\\d]".toRegex(), "")

            // 19 characters is 16 digits plus 3 separating spaces, so validation runs only on a
            // full-length number; any shorter text hides the status and disables both amount
            // fields.
            if (editable.length == 19) {
                if (transferViewModel.isReceiverNumberValid()) {
                    binding.cardNumberValidationStatus.setText(R.string.card_number_is_valid)
                    binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#4CAF50"))
                    binding.amount1.isEnabled = true
                    binding.amount2.isEnabled = true
                    binding.amount1.requestFocus()
                } else {
                    binding.amount1.isEnabled = false
                    binding.amount2.isEnabled = false
                    binding.cardNumberValidationStatus.setText(R.string.card_number_is_not_valid)
                    binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#F26133"))
                }
                binding.cardNumberValidationStatus.visibility = View.VISIBLE
            } else {
                binding.cardNumberValidationStatus.text = ""
                binding.cardNumberValidationStatus.visibility = View.GONE
                binding.amount1.isEnabled = false
                binding.amount2.isEnabled = false
            }

            // A null image resource becomes 0, which removes the left drawable.
            val imgRes = transferViewModel.getPaymentSystemImageResource(editable.toString()) ?: 0
            _binding?.cardNumber?.setCompoundDrawablesWithIntrinsicBounds(imgRes, 0, 0, 0)
        }
    }

    /**
     * A phone number counts only at exactly 9 characters. Any other length nulls receiverId and
     * disables the amount fields, so the send button cannot be enabled with a partial number.
     */
    private val phoneNumberTextChangeListener = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            editable ?: return
            val phoneNumber = editable.toString()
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
    }

    private val amount1TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            // All three vendor values are needed for the messages. If any of them is missing,
            // paymentAmount is nulled and no validation runs.
            val minAmount = transferViewModel.vendorLiveData.value?.minAmount
            val maxAmount = transferViewModel.vendorLiveData.value?.maxAmount
            val currency = transferViewModel.vendorLiveData.value?.currencyStr

            if (minAmount == null || maxAmount == null || currency == null) {
                transferViewModel.paymentAmount.value = null
                return
            }

            // The view model classifies the text. WRONG, LESS and MORE each show a message, with
            // the vendor's limit and currency for LESS and MORE; UNDEFINED and any other value
            // hide it.
            val correction = transferViewModel.getAmountCorrection(editable.toString())
            when (correction) {
                PaymentAmountCorrection.WRONG -> {
                    binding.paymentAmountValidationStatus.visibility = View.VISIBLE
                    binding.paymentAmountValidationStatus.setText(R.string.no_correct_sum_amount)
                }
                PaymentAmountCorrection.LESS -> {
                    binding.paymentAmountValidationStatus.visibility = View.VISIBLE
                    binding.paymentAmountValidationStatus.text =
                        "${getString(R.string.minimal_payment)}: $minAmount $currency"
                }
                PaymentAmountCorrection.MORE -> {
                    binding.paymentAmountValidationStatus.visibility = View.VISIBLE
                    binding.paymentAmountValidationStatus.text =
                        "${getString(R.string.maximal_payment)}: $maxAmount $currency"
                }
                PaymentAmountCorrection.UNDEFINED -> {
                    binding.paymentAmountValidationStatus.visibility = View.GONE
                }
                else -> {
                    binding.paymentAmountValidationStatus.visibility = View.GONE
                }
            }
        }
    }

    private val amount2TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }

        override fun afterTextChanged(text: Editable?) {
            // Converts only while the user is typing in amount2. Writing amount1 then runs
            // amount1TextWatcher on the converted value.
            if (transferViewModel.amount2InFocus) {
                val newValue = transferViewModel.getTranslatedValue(text.toString())
                binding.amount1.setText(newValue.toString())
            }
        }
    }

    /**
     * Keeps currentPaymentWay in step with the pager page.
     */
    private val changePaymentWayListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Leaving amount2 on a page change resets amount2InFocus through its focus listener,
            // so later updates may rewrite amount2 again.
            if (transferViewModel.amount2InFocus) {
                _binding?.amount2?.clearFocus()
                hideKeyboard()
            }
            // Uses the same paymentType filter as the paymentWays observer, so position indexes
            // the list the adapter shows. If the ways are not loaded yet, the callback returns.
            val paymentWays = transferViewModel.paymentWays.value?.filter { it.paymentType != 5 } ?: return
            (transferViewModel.currentPaymentWay as MutableLiveData).value = paymentWays[position]
        }
    }

    /**
     * If the system says a rationale is due, the settings dialog is shown instead of a new
     * request.
     */
    private fun startCardScanner() {
        when {
            shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA) -> { cameraSettingsAlertDialog?.show() }
            else -> {
                // You can directly ask for the permission.
                requestPermissionAndStartCamera.launch(android.Manifest.permission.CAMERA)
            }
        }
    }

    /**
     * Registered as a property initializer, because activity-result launchers must be registered
     * before the fragment is started.
     */
    private val requestPermissionAndStartCamera = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            val scanIntent = Intent(requireContext(), CardIOActivity::class.java)
            scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
            scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false)
            scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false)
            scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)
            cardScannerContract.launch(scanIntent)
        } else if (!shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
            cameraSettingsAlertDialog?.show()
        }
    }

    /**
     * A cancelled scan or missing data gives an empty string, and the field is then cleared.
     * Otherwise the scanned number is written to the field, where cardNumberTextWatcher regroups
     * and validates it.
     */
    private val cardScannerContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val cardNumber = if (result.data != null && result.data!!.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            val scanResult = result.data!!.getParcelableExtra<CreditCard>(CardIOActivity.EXTRA_SCAN_RESULT)!!
            scanResult.formattedCardNumber
        } else {
            ""
        }
        if (cardNumber != "") {
            val formattedCardNumber = cardNumber
            _binding?.cardNumber?.setText(formattedCardNumber)
        } else {
            _binding?.cardNumber?.setText("")
        }
    }

    /**
     * Navigation helpers check this first, so this fragment's actions are not used after another
     * destination has taken over the controller.
     */
    private fun isCurrentFragment(): Boolean {
        val currentDestination = findNavController().currentDestination
        return currentDestination != null && currentDestination.id == R.id.historyIncomingTransferFragment
    }
    /**
     * Returns if the input method service is missing. The target field follows transferReceiver,
     * and the card field is used when the receiver is unset.
     */
    private fun showKeyboard() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                ?: return
        val field = when (transferViewModel.transferReceiver.value) {
            IncomingTransferViewModel.TransferReceiver.PHONE_NUMBER -> _binding?.phoneNumber
            else -> _binding?.cardNumber
        }
        imm.showSoftInput(field, 0)
    }

    private fun hideKeyboard() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                ?: return
        // Uses view?, so a missing view yields a null token rather than a crash.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun closeFragment() {
        if (isCurrentFragment()) {
            findNavController().popBackStack()
        }
    }

    /**
     * CHECK_PIN and VALIDATE_PIN both navigate to the same PIN screen with OpenedFrom.HISTORY and
     * RESULT_OWNER; any other type does nothing.
     */
    private fun launchMainPinFragment(pinType: PinType) {
        if (isCurrentFragment().not()) return
        when (pinType) {
            PinType.CHECK_PIN -> {

                val openedFrom = OpenedFrom.HISTORY
                findNavController().navigate(
                    HistoryIncomingTransferFragmentDirections.actionHistoryIncomingTransferFragmentToPinResultFragment2(
                        openedFrom,
                        RESULT_OWNER
                    )
                )
            }

            PinType.VALIDATE_PIN -> {

                val openedFrom = OpenedFrom.HISTORY
                findNavController().navigate(
                    HistoryIncomingTransferFragmentDirections.actionHistoryIncomingTransferFragmentToPinResultFragment2(
                        openedFrom,
                        RESULT_OWNER
                    )
                )
            }

            else -> Unit
        }
    }

    private fun launchSettingsFragment() {
        val intent = Intent(
            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        )
        // Points the settings intent at this app's own details page by package name.
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun launchPaymentByUrlFragment(url: String?) {
        // A null URL from the confirmation result is ignored.
        url ?: return
        if (isCurrentFragment()) {
            findNavController().navigate(
                HistoryIncomingTransferFragmentDirections.actionHistoryIncomingTransferFragmentToHistoryPayFromRussianCardFragment(url)
            )
        }
    }

    private fun navigateToHistoryMain() {
        if (isCurrentFragment()) {
            // Pops back to historyFragment and keeps it on the stack, because inclusive is false.
            findNavController().popBackStack(R.id.historyFragment, false)
        }
    }

    private fun launchAddCardFragment() {
        if (isCurrentFragment()) {
            findNavController().navigate(
                HistoryIncomingTransferFragmentDirections.actionHistoryIncomingTransferFragmentToHistoryAddCardFragment()
            )
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so each is removed with the view and
     * registered again for a new view.
     */
    private fun observeLiveData() {
        transferViewModel.vendorLiveData.observe(viewLifecycleOwner) { vendor ->
            enableSendButton(transferViewModel.isCommonDataCorrect())
            updateVendorUI()
        }

        // Any change of receiver re-evaluates the send button through isCommonDataCorrect.
        transferViewModel.receiverId.observe(viewLifecycleOwner) { receiverId ->
            enableSendButton(transferViewModel.isCommonDataCorrect())
        }

        // A new amount refreshes the button price, the commission line and the second amount
        // field, in that order, before the button state.
        transferViewModel.paymentAmount.observe(viewLifecycleOwner) { paymentAmount ->
            handlePriceUI()
            handleCommissionUI()
            handleFinalTransfer()
            enableSendButton(transferViewModel.isCommonDataCorrect())
        }

        transferViewModel.transferReceiver.observe(viewLifecycleOwner) {
            // Switching type clears both fields. Their watchers then null receiverId and disable
            // the amount fields until a new receiver is entered.
            binding.cardNumberContainer.visibility = if (it == IncomingTransferViewModel.TransferReceiver.CARD) View.VISIBLE else View.GONE
            binding.phoneNumberContainer.visibility = if (it == IncomingTransferViewModel.TransferReceiver.PHONE_NUMBER) View.VISIBLE else View.GONE
            binding.cardNumber.setText("")
            binding.phoneNumber.setText("")
            if (it == IncomingTransferViewModel.TransferReceiver.CARD) {
                binding.receiverTitle.setText(R.string.card_number_of_receiver)
                binding.transferToText.setText(R.string.transfer_to_card)
                binding.cardNumberValidationStatus.visibility = View.VISIBLE
            } else {
                binding.receiverTitle.setText(R.string.phone_number_of_receiver)
                binding.transferToText.setText(R.string.transfer_to_wallet_life)
                binding.cardNumberValidationStatus.visibility = View.GONE
            }
        }

        // An empty list hides the pager and shows the no-cards message and dialog.
        transferViewModel.paymentWays.observe(viewLifecycleOwner) { payListRes ->
            if (payListRes.isNotEmpty()) {
                // Payment ways of type 5 are not shown in the pager
                val paymentWays = mutableListOf<PaymentWay>()
                for (way in payListRes) {
                    if (way.paymentType != 5) paymentWays.add(way)
                }
                paymentWaysAdapter.list = paymentWays
                // The first way is picked only when none is selected yet, so an earlier choice
                // survives a redelivery of the list after the view is recreated.
                if (transferViewModel.currentPaymentWay.value == null && paymentWays.isNotEmpty()) {
                    (transferViewModel.currentPaymentWay as MutableLiveData).value = paymentWays[0]
                }
                showPaymentWayUi(true)
                showNoPaymentWaysUIandDialog(false)
            } else {
                showPaymentWayUi(false)
                showNoPaymentWaysUIandDialog(true)
            }
            enableSendButton(transferViewModel.isCommonDataCorrect())
        }

        transferViewModel.currentPaymentWay.observe(viewLifecycleOwner) { newPaymentWay ->
            newPaymentWay ?: return@observe
            // A null payment way is skipped, so the UI keeps its previous values until a way is
            // chosen.
            handlePriceUI()
            handleCommissionUI()
            handleFinalTransfer()
            enableSendButton(transferViewModel.isCommonDataCorrect())
        }

        // When true, the link-card button replaces the dot indicator.
        transferViewModel.isAttachCard().observe(viewLifecycleOwner) {
            binding.wormDotsIndicator.visibility = if (it) View.GONE else View.VISIBLE
            binding.linkCardButton.visibility = if (it) View.VISIBLE else View.GONE
        }

        transferViewModel.preCheckResponse.observe(viewLifecycleOwner) { preCheckResponse ->
            val amount = binding.amount1.text
            binding.amount1.setText(amount)
            // Copying the commissions into the view model's LiveData triggers the commissionWallet
            // and commissionCard observers below.
            transferViewModel.commissionWallet.value = preCheckResponse?.commission?.wallet
            transferViewModel.commissionCard.value = preCheckResponse?.commission?.card
            handlePrecheck(preCheckResponse)
            enableSendButton(transferViewModel.isCommonDataCorrect())
        }

        // The progress bar is shared with exchangeRateStatus, so whichever status is delivered
        // last decides whether it is visible.
        transferViewModel.preCheckReqStatus.observe(viewLifecycleOwner) {
            binding.precheckProgressBar.visibility = if (it == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
            if (it == ReqStatus.IN_PROCESS) {
                binding.rateValue.visibility = View.GONE
                binding.commissionValue.visibility = View.GONE
                binding.finalValue.visibility = View.GONE
            }
        }

        transferViewModel.preCheckErrorMessage.observe(viewLifecycleOwner) { errMessage ->
            errMessage ?: return@observe
            // Nulling the message after reading it makes each error show once; the resulting null
            // delivery returns early.
            transferViewModel.preCheckErrorMessage.value = null
            binding.rateValue.text = errMessage
            binding.rateValue.visibility = View.VISIBLE
            binding.commissionValue.visibility = View.GONE
            binding.finalValue.visibility = View.GONE
        }

        transferViewModel.commissionWallet.observe(viewLifecycleOwner) { commissionWallet ->
            if (commissionWallet != null) {
                handlePriceUI()
                handleCommissionUI()
            } else {
                setDefaultButtonText()
            }
            enableSendButton(transferViewModel.isCommonDataCorrect())
        }

        transferViewModel.commissionCard.observe(viewLifecycleOwner) { commissionWallet ->
            if (commissionWallet != null) {
                // The card commission updates price and commission only after a payment way is
                // selected.
                if (transferViewModel.currentPaymentWay.value != null) {
                    handlePriceUI()
                    handleCommissionUI()
                }
            } else {
                setDefaultButtonText()
            }
            enableSendButton(transferViewModel.isCommonDataCorrect())
        }

        transferViewModel.exchangeRate.observe(viewLifecycleOwner) {
            if (it != null) {
                // This line always names TJS as the target currency, whereas handlePrecheck uses
                // the vendor's transferCurrency.
                binding.rateValue.text = "${getString(R.string.exchange_rate)}: 1 ${it.currency} = ${it.exchangeRate} TJS"
            }
        }

        transferViewModel.exchangeRateStatus.observe(viewLifecycleOwner) {
            binding.precheckProgressBar.visibility = if (it == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
            binding.rateValue.visibility = if (it == ReqStatus.FINISHED) View.VISIBLE else View.GONE
        }

        // Collects for the life of the view and passes each new blur setting to the adapter.
        viewLifecycleOwner.lifecycleScope.launch {
            dataStorePreferences
                .getBooleanFlow("is_blur_balance")
                .collect { isBlurBalance ->
                    paymentWaysAdapter.setBlurBalance(isBlurBalance)
                }
        }
    }

    private fun showNoPaymentWaysUIandDialog(isShow: Boolean) {
        binding.noAttachedCards.visibility = if (isShow) View.VISIBLE else View.GONE
        // The dialog is shown each time this runs with true, for example on every empty
        // payment-ways delivery.
        if (isShow) showNoAttachedCardsDialog()
    }

    private fun showNoAttachedCardsDialog() {
        noPaymentWaysAlertDialog?.show()
    }

    private fun updateVendorUI() {
        // Does nothing until the vendor LiveData has a value.
        val vendor = transferViewModel.vendorLiveData.value ?: return
        binding.includedToolbar.title.setText(vendor.name)
        binding.amount1Title.text = "${getString(R.string.sum_transfer_amount)} (${vendor.currencyStr})"
    }

    private fun showPaymentWayUi(isEnabled: Boolean) {
        binding.paymentWayViewPager.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    private fun enableSendButton(isEnable: Boolean) {
        binding.button.isEnabled = isEnable
    }

    private fun setDefaultButtonText() {
        binding.button.text = getString(R.string.make_transfer)
    }

    private fun handlePrecheck(preCheck: PreCheckResponse?) {
        // A null response leaves the rate and final amount as they are.
        preCheck ?: return

        val vendor = HistoryIncomingTransferFragmentArgs.fromBundle(requireArguments()).vendor
        if (preCheck.currency != null && preCheck.exchangeRate != null) {
            binding.rateValue.text = "${getString(R.string.exchange_rate)}: 1 ${preCheck.currency} = ${preCheck.exchangeRate} ${vendor.transferCurrency}"
            binding.rateValue.visibility = View.VISIBLE
        }
        handleFinalTransfer()
    }

    private fun handleFinalTransfer() {
        // A null final value empties amount2, and a value fills it. Either way amount2 is left
        // alone while the user is typing in it.
        val finalValue = transferViewModel.calculateFinalTransferValue()
        if (finalValue == null) {
            if (transferViewModel.amount2InFocus.not()) {
                binding.amount2.setText("")
            }
            return
        }
        if (transferViewModel.amount2InFocus.not()) {
            binding.amount2.setText(finalValue)
        }
    }

    private fun handlePriceUI() {
        // With a computed amount the button reads as the transfer label followed by the amount and
        // TJS; without one it falls back to the plain label.
        val amount = transferViewModel.internationalTransferValue
        if (amount != null) binding.button.text = "${getString(R.string.make_transfer)} $amount TJS"
        else setDefaultButtonText()
    }

    private fun handleCommissionUI() {
        val commissionUi = transferViewModel.calculateCommissionUi()
        // A null commission hides the line. Only the MINIMAL and NORMAL types set text; other
        // types leave the previous text.
        binding.commissionValue.visibility = if (commissionUi != null) View.VISIBLE else View.GONE
        commissionUi ?: return
        when (commissionUi.type) {
            TransferCommissionEnum.MINIMAL -> {
                binding.commissionValue.text = "${getString(R.string.minimal_commission)}: ${commissionUi.commission}"
            }

            TransferCommissionEnum.NORMAL -> {
                binding.commissionValue.text = "${getString(R.string.commission_keyword)}: ${commissionUi.commission}"
            }

            else -> Unit
        }
    }

    /**
     * Returns silently if the payment body, the final amount, the vendor name, the payment way or
     * the commission is missing. The button is enabled from isCommonDataCorrect, so those checks
     * can disagree.
     */
    private fun startConfirmPayment() {
        val vendor = HistoryIncomingTransferFragmentArgs.fromBundle(requireArguments()).vendor
        val paymentBody = transferViewModel.paymentBody ?: return
        val paymentAmount = transferViewModel.calculateFinalTransferValue() ?: return
        val requestAmount = transferViewModel.internationalTransferValue

        val transferCurrency = vendor.transferCurrency
        val requestCurrency = transferViewModel.vendorLiveData.value?.currencyStr
        val receiverStr = transferViewModel.vendorLiveData.value?.name ?: return
        val currentPaymentWay = transferViewModel.currentPaymentWay.value ?: return
        val commission = transferViewModel.calculateCommissionUi()?.commission ?: return

        // The source line adds the balance in TJS only when the payment way has one.
        val sourceStr = "${currentPaymentWay.title} ${if (currentPaymentWay.balance != null) "(${currentPaymentWay.balance} TJS)" else ""}"
        val commissionStr = "${getString(R.string.commission_keyword)}: $commission"
        val title = getString(R.string.confirm_transfer)
        val buttonText = getString(R.string.make_transfer)

        val dialog = ConfirmTransferBottomSheetDialog.newInstance(
            paymentBody,
            paymentAmount,
            requestAmount,
            transferCurrency,
            requestCurrency,
            receiverStr,
            sourceStr,
            commissionStr,
            title,
            buttonText,
            RESULT_OWNER
        )

        // Shown in the parent fragment's child manager, which is this fragment's
        // parentFragmentManager, the same manager the RESULT_OWNER listener in onStart is
        // registered on.
        dialog.show(requireParentFragment().childFragmentManager, dialog.tag)
    }

    companion object {
        /**
         * Used as the fragment-result key for the confirmation dialog and passed to the PIN
         * screen; onStart listens under this key.
         */
        private const val RESULT_OWNER = "history_incoming_transfer_fragment_owner"
    }

}
