/*
 * Runs the screen for sending a transfer to a receiver given either as a card number or as a
 * 9-character phone number, paid from one of the user's payment ways. Text watchers and focus
 * listeners push the receiver id and the amounts into IncomingTransferViewModel. The observers set
 * up in observeLiveData then redraw the labels, the commission, the exchange rate and the send
 * button from that view model's LiveData. The transfer view model is scoped to this fragment and
 * built from the vendor navigation argument. WalletViewModel is shared with the activity and holds
 * the session timestamp that onStart checks before it may open a PIN screen. Confirmation runs in
 * a bottom sheet, and its outcome comes back as a fragment result keyed by
 * RESULT_OWNER_FOR_CONFIRM_PAYMENT.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.createSimpleAlertDialog
import ru.torronor.torronor.megafon.databinding.FragmentTransferToTajikistanBinding
import ru.torronor.torronor.megafon.databinding.SheetChooseTransferReceiverBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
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
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.IncomingTransferViewModel.TransferReceiver
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/**
 * Views, dialogs and the receiver-choice sheet exist only between onViewCreated and onDestroyView.
 * The view models, the adapter and the activity-result launchers live as long as the fragment
 * instance.
 */
class IncomingTransferFragment : Fragment() {

    companion object {
        /**
         * This key is handed to ConfirmTransferBottomSheetDialog in startConfirmPayment and is
         * also the key listened on in onStart. Both sides must use the same string for the confirm
         * outcome to arrive here.
         */
        private const val RESULT_OWNER_FOR_CONFIRM_PAYMENT = "result_owner_for_confirm"
    }

    /**
     * Holds a value only between onCreateView and onDestroyView. Callbacks that can fire outside
     * that window, such as activity results and delayed coroutines, use _binding?. The binding
     * getter would throw there.
     */
    private var _binding: FragmentTransferToTajikistanBinding? = null
    private val binding: FragmentTransferToTajikistanBinding get() = _binding!!

    /**
     * Built in onViewCreated and dismissed and nulled in onDestroyView, so a sheet is never kept
     * across view recreation. The two alert dialogs below follow the same rule.
     */
    private var selectTransferReceiverBS: BottomSheetDialog? = null
    private var selectTransferReceiverBinding: SheetChooseTransferReceiverBinding? = null
    private var noPaymentWaysAlertDialog: AlertDialog? = null
    private var cameraSettingsAlertDialog: AlertDialog? = null
    private lateinit var transferViewModel: IncomingTransferViewModel
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var dataStorePreferences: DataStorePreferences

    /**
     * Created once per fragment and reattached to the ViewPager2 in every onViewCreated. Its list
     * is replaced by the paymentWays observer.
     */
    val paymentWaysAdapter = PaymentWaysAdapter()

    private val cardNumberTextWatcher = object : TextWatcher {
        // Starts as a single space rather than empty, so the first edit, even an empty one, always
        // differs and passes through the formatting branch.
        private var current = " "

        override fun afterTextChanged(s: Editable) {
            // When this watcher writes its own formatted text back, the nested callback sees s
            // equal to current and skips reformatting. Without this check the replace below would
            // recurse forever.
            if (s.toString() != current) {
                // Очищаем строку от всех лишних символов, кроме цифр
                var clean = s.toString().replace("[^\\d]".toRegex(), "")

                // More than 16 digits leaves current at its previous value, so the replace below
                // restores the last accepted text. For example, pasting 17 digits keeps whatever
                // 16-or-fewer-digit value was there before.
                if (clean.length <= 16) {

                    // Добавляем пробелы после каждых 4-х цифр
                    val chunks = clean.chunked(4)
                    // Example: typing "12345" gives chunks ["1234","5"], joined as "1234 5".
                    // Sixteen digits become four groups and 19 characters, the length checked
                    // further down.
                    val builder = StringBuilder()
                    for (i in chunks.indices) {
                        builder.append(chunks[i])
                        if (i < chunks.size - 1) {
                            builder.append(" ")
                        }
                    }

                    clean = builder.toString()
                    current = clean
                    // Clears any input filters on the Editable before the replace, so a filter
                    // cannot alter or reject the formatted string being written back.
                    s.setFilters(arrayOf())
                }

                // Вставляем очищенное и отформатированное значение в текстовое поле
                s.replace(0, s.length, current, 0, current.length)
            }
            // The view model always receives bare digits, without the grouping spaces, so "1234
            // 5678" is stored as "12345678".
            val receiverCardNumber = s.toString().replace("[^\\d]".toRegex(), "")
            transferViewModel.receiverId.value = receiverCardNumber
            // 19 characters means 16 digits plus 3 spaces, a complete card number. Only then does
            // validation run, and the amount fields unlock only when isReceiverNumberValid accepts
            // the number.
            if (s.length == 19) {
                if (transferViewModel.isReceiverNumberValid()) {
                    binding.cardNumberValidationStatus.text = getString(R.string.card_number_is_valid)
                    binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#4CAF50"))
                    binding.amount1.isEnabled = true
                    binding.amount2.isEnabled = true
                    binding.amount1.requestFocus()
                } else {
                    binding.amount1.isEnabled = false
                    binding.amount2.isEnabled = false
                    binding.cardNumberValidationStatus.text = getString(R.string.card_number_is_not_valid)
                    binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#F26133"))
                }
                binding.cardNumberValidationStatus.visibility = View.VISIBLE
            } else {
                binding.cardNumberValidationStatus.text = ""
                binding.cardNumberValidationStatus.visibility = View.GONE
                binding.amount1.isEnabled = false
                binding.amount2.isEnabled = false
            }
            // The icon is looked up from the formatted text. A null resource becomes 0, which
            // removes the left drawable.
            val paymentSystemImageResource = transferViewModel.getPaymentSystemImageResource(s.toString())
            _binding?.cardNumber?.setCompoundDrawablesWithIntrinsicBounds(paymentSystemImageResource ?: 0, 0, 0, 0)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { /* no-op */
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { /* no-op */
        }
    }

    /**
     * Unlike the card watcher, this one does not reformat. The phone field's raw text is used as
     * the receiver id.
     */
    private val phoneNumberTextChangeListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            s ?: return
            val receiverPhoneNumber = s.toString()
            // Exactly 9 characters is the only accepted length. Any other length clears receiverId
            // to null, so the send-button check sees no receiver, and it locks the amounts.
            if (receiverPhoneNumber.length == 9) {
                transferViewModel.receiverId.value = receiverPhoneNumber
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
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is created. The lambda refers to cardScannerContract, declared below,
     * but only runs after both are initialised.
     */
    private val requestPermissionAndStartCamera =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Scanner options: expiry is required, CVV and postal code are not, and the
                // confirmation screen is skipped. The scanned number comes straight back to
                // cardScannerContract.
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

    private val cardScannerContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            val data = activityResult.data
            // A missing result or missing scan extra yields an empty string. This is how a
            // cancelled or closed scanner is recognised.
            val cardNumber = if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                (data.getParcelableExtra<Parcelable>(CardIOActivity.EXTRA_SCAN_RESULT) as CreditCard).formattedCardNumber
            } else {
                ""
            }
            if (cardNumber != "") {
                // Setting the text runs cardNumberTextWatcher, which strips the library's
                // formatting, regroups the digits in fours and updates the receiver id and
                // validation.
                _binding?.cardNumber?.setText(cardNumber)
            } else { // при закрытии сканнера удаляем ранее введенное значение
                _binding?.cardNumber?.setText("")
            }
        }

    private val amount1TextWatcher = object : TextWatcher {
        override fun afterTextChanged(text: Editable?) {
            // The limits come from the vendor LiveData. If any of the three values is missing, the
            // amount is reset to null and no message is shown.
            val minPayment = transferViewModel.vendorLiveData.value?.minAmount
            val maxPayment = transferViewModel.vendorLiveData.value?.maxAmount
            val currencyStr = transferViewModel.vendorLiveData.value?.currencyStr

            if (minPayment == null || maxPayment == null || currencyStr == null) {
                transferViewModel.paymentAmount.value = null
                return
            }

            // getAmountCorrection classifies the raw text. LESS and MORE show the limit with its
            // currency, for example a minAmount of 10 gives the minimal-payment label followed by
            // ": 10 " and the currency string. UNDEFINED and any other value hide the message.
            val correction = transferViewModel.getAmountCorrection(text.toString())
            when (correction) {
                PaymentAmountCorrection.WRONG -> {
                    binding.paymentAmountValidationStatus.visibility = View.VISIBLE
                    binding.paymentAmountValidationStatus.text = getString(R.string.no_correct_sum_amount)
                }

                PaymentAmountCorrection.LESS -> {
                    binding.paymentAmountValidationStatus.visibility = View.VISIBLE
                    binding.paymentAmountValidationStatus.text =
                        getString(R.string.minimal_payment) + ": " + minPayment + " " + currencyStr
                }

                PaymentAmountCorrection.MORE -> {
                    binding.paymentAmountValidationStatus.visibility = View.VISIBLE
                    binding.paymentAmountValidationStatus.text =
                        getString(R.string.maximal_payment) + ": " + maxPayment + " " + currencyStr
                }

                PaymentAmountCorrection.UNDEFINED -> {
                    binding.paymentAmountValidationStatus.visibility = View.GONE
                }

                else -> {
                    binding.paymentAmountValidationStatus.visibility = View.GONE
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private val amount2TextWatcher = object : TextWatcher {
        override fun afterTextChanged(text: Editable?) {
            // Converts only while the user is editing amount2. handleFinalTransfer writes amount2
            // only while it is not focused, so the two fields never rewrite each other in a loop.
            // Writing amount1 here fires amount1TextWatcher and its validation.
            if (transferViewModel.amount2InFocus) {
                val translatedValue = transferViewModel.getTranslatedValue(text.toString())
                binding.amount1.setText(translatedValue.toString())
            }
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Registered in onStart and unregistered in onStop, so page changes are only handled while the
     * screen is visible.
     */
    private val changePaymentWayListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Dropping focus from amount2 first lets handleFinalTransfer refill it with the value
            // recalculated for the newly chosen payment way.
            if (transferViewModel.amount2InFocus) {
                _binding?.amount2?.clearFocus()
                hideKeyboard()
            }
            // The same type-5 filter is applied as in the paymentWays observer that fills the
            // adapter. The page position therefore indexes the same list the user sees.
            val paymentWays = transferViewModel.paymentWays.value?.filter { it.paymentType != 5 }
            if (paymentWays != null) {
                (transferViewModel.currentPaymentWay as MutableLiveData<PaymentWay>).value = paymentWays[position]
            }
        }
    }

    /**
     * Both data loads start once per fragment instance here rather than per view, so returning
     * from a back-stack entry with a new view does not request them again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken from the activity so the session state it holds is shared with the other wallet
        // screens.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        val args = IncomingTransferFragmentArgs.fromBundle(requireArguments())
        // The factory carries the vendor argument, so the view model is built for this vendor. It
        // is scoped to this fragment, not to the activity.
        val factory = IncomingTransferViewModel.TransferViewModelFactory(requireActivity().application, args.vendor)
        transferViewModel = ViewModelProvider(this, factory)[IncomingTransferViewModel::class.java]
        transferViewModel.getPaymentWays_2()
        transferViewModel.getExchangeRate_2()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTransferToTajikistanBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Builds the view and wires everything up. The order of the calls matters: the receiver sheet
     * and dialogs must exist before any listener can show them, and the view model must be created
     * (in onCreate) before any watcher fires.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = IncomingTransferFragmentArgs.fromBundle(requireArguments())
        val vendor = args.vendor
        // The second amount's title carries the vendor's transfer currency from the navigation
        // arguments. The first amount's currency comes from updateVendorUI once vendor data
        // arrives.
        binding.amount2Title.text = getString(R.string.transfer_value_by_user) + " (" + vendor.transferCurrency + ")"
        binding.cardNumber.requestFocus()
        // Each amount field gets its own filter instance.
        binding.amount1.filters = arrayOf(PaymentAmountInputFilter())
        binding.amount2.filters = arrayOf(PaymentAmountInputFilter())
        binding.paymentWayViewPager.adapter = paymentWaysAdapter
        binding.wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)
        // The sheet lets the user switch the receiver type. Each choice resets receiverId, and the
        // transferReceiver observer then clears both input fields.
        selectTransferReceiverBS = BottomSheetDialog(requireContext())
        val selectTransferReceiverBinding = SheetChooseTransferReceiverBinding.inflate(LayoutInflater.from(requireContext()))
        selectTransferReceiverBS?.setContentView(selectTransferReceiverBinding.root)
        selectTransferReceiverBinding.card.setOnClickListener {
            transferViewModel.transferReceiver.value = TransferReceiver.CARD
            transferViewModel.receiverId.value = null // сбрасываем введенное значение
            selectTransferReceiverBS?.dismiss()
            _binding?.cardNumber?.requestFocus()
            showKeyboard()
        }
        selectTransferReceiverBinding.wallet.setOnClickListener {
            transferViewModel.transferReceiver.value = TransferReceiver.PHONE_NUMBER
            transferViewModel.receiverId.value = null // сбрасываем введенное значение
            selectTransferReceiverBS?.dismiss()
            _binding?.phoneNumber?.requestFocus()
            showKeyboard()
        }
        // Stored in the field only so onDestroyView can release it; the click listeners use the
        // local value.
        this.selectTransferReceiverBinding = selectTransferReceiverBinding
        dataStorePreferences = DataStorePreferences(requireContext())
        showKeyboard()
        // Listeners are attached before observeLiveData, so the fields cleared by the
        // transferReceiver observer also pass through the watchers, which reset validation and
        // lock the amounts.
        setupListeners()
        createSettingsDialog()
        createNoPaymentWaysDialog()
        observeLiveData()

        // если был передан номер - значит нужно заполнить номер получателя
        val receiverPhoneNumber = args.cardNumber
        if (receiverPhoneNumber != null) {
            if (receiverPhoneNumber.length == 9) {
                _binding?.phoneNumber?.requestFocus()
                transferViewModel.transferReceiver.value = TransferReceiver.PHONE_NUMBER
                // Setting transferReceiver queues its observer, which empties both fields. The
                // text is therefore set after a short delay on the view lifecycle scope, so it is
                // not wiped, and it is cancelled if the view goes away first.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    delay(100L)
                    binding.phoneNumber.setText(receiverPhoneNumber)
                }
            } else { // заполняем номер карты
                _binding?.cardNumber?.requestFocus()
                transferViewModel.transferReceiver.value = TransferReceiver.CARD
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    delay(100L)
                    binding.cardNumber.setText(receiverPhoneNumber)
                }
            }
        }
    }

    /**
     * On each start, an unset timestamp (-1) is initialised to now. Otherwise the time since the
     * last stop is checked with DateTimeUtils.isTimeInInterval, and if it falls outside the
     * interval the wallet session is marked logged out and the PIN check screen opens.
     */
    override fun onStart() {
        super.onStart()
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            val lastUsedTimeWallet = walletViewModel.lastUsedTimeWallet
            val currentTime = DateTimeUtils.getCurrentDate()
            if (!DateTimeUtils.isTimeInInterval(lastUsedTimeWallet, currentTime)) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment(PinType.CHECK_PIN)
        }
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePaymentWayListener)
        // Registered here and cleared in onStop. A result posted while the screen is stopped is
        // kept by the FragmentManager and delivered when this listener registers again.
        setFragmentResultListener(RESULT_OWNER_FOR_CONFIRM_PAYMENT) { _, bundle ->
            val confirmPaymentResultContainer = bundle.getParcelable<ConfirmPaymentResult>(
                "confirm_payment_result"
            )
            // A bundle without the expected parcelable is ignored. For the rest, URL opens the
            // card payment page with the returned url, SUCCESS returns to the wallet root, and
            // other results leave the screen unchanged.
            confirmPaymentResultContainer ?: return@setFragmentResultListener
            val paymentResult = confirmPaymentResultContainer.result
            when (paymentResult) {
                PaymentResult.URL -> launchPaymentByUrlFragment(confirmPaymentResultContainer.url)
                PaymentResult.SUCCESS -> navigateToWalletMain()
                else -> {}
            }
        }
    }

    /**
     * Mirrors onStart: removes the page callback and the result listener. It also records the stop
     * time that the next onStart compares against.
     */
    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePaymentWayListener)
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        clearFragmentResultListener(RESULT_OWNER_FOR_CONFIRM_PAYMENT)
    }

    /**
     * Dismisses the dialogs and the sheet before dropping them, so none remains attached to a
     * window whose view is gone. Clearing _binding makes later binding access fail fast.
     */
    override fun onDestroyView() {
        super.onDestroyView()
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
     * Attaches all view listeners once per view. Because the watchers are fragment properties,
     * they must be added only here, or each would fire twice per edit.
     */
    private fun setupListeners() = with(binding) {
        includedToolbar.backButton.setOnClickListener { closeFragment() }
        cardNumber.addTextChangedListener(cardNumberTextWatcher)
        phoneNumber.addTextChangedListener(phoneNumberTextChangeListener)
        amount1.addTextChangedListener(amount1TextWatcher)
        amount2.addTextChangedListener(amount2TextWatcher)
        // The view model's amount2InFocus flag is what amount2TextWatcher,
        // changePaymentWayListener and handleFinalTransfer check to decide which amount field is
        // the source.
        amount2.setOnFocusChangeListener { _, hasFocus -> transferViewModel.amount2InFocus = hasFocus }
        cameraButton.setOnClickListener { startCardScanner() }
        // Leaving a non-empty card field shows the validity message and sends a pre-check. Leaving
        // an empty field does neither.
        cardNumber.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && cardNumber.text.toString().isNotEmpty()) {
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
        // Leaving a non-empty phone field also triggers the pre-check. Its result arrives through
        // the preCheckResponse observer.
        phoneNumber.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && phoneNumber.text.toString().isNotEmpty()) {
                binding.cardNumberValidationStatus.visibility = View.VISIBLE
                transferViewModel.sendPreCheck()
            }
        }
        transferTo.setOnClickListener { selectTransferReceiverBS?.show() }
        // The send button only starts the confirm flow. Whether it is enabled is decided by
        // isCommonDataCorrect in the observers.
        button.setOnClickListener { startConfirmPayment() }
        linkCardButton.setOnClickListener { launchAddCardFragment() }
    }

    /**
     * Only the positive button does anything: it opens the system app-details screen, where the
     * camera permission can be granted by hand.
     */
    private fun createSettingsDialog() {
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> launchSettingsFragment()
                DialogInterface.BUTTON_NEGATIVE -> {}
            }
        }
        cameraSettingsAlertDialog = createSimpleAlertDialog(
            requireContext(),
            getString(R.string.require_permission),
            getString(R.string.camera_settings_description_keyword),
            getString(R.string.settings_keyword),
            getString(R.string.cancel_keyword),
            dialogClickListener,
            dialogClickListener
        )
    }

    /**
     * The positive button leads to the add-card screen. The dialog is built here and shown by
     * showNoAttachedCardsDialog whenever the payment-way list arrives empty.
     */
    private fun createNoPaymentWaysDialog() {
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> launchAddCardFragment()
                DialogInterface.BUTTON_NEGATIVE -> {}
            }
        }
        noPaymentWaysAlertDialog = createSimpleAlertDialog(
            requireContext(),
            getString(R.string.attention),
            getString(R.string.no_attached_cards_message),
            getString(R.string.link_card_keyword),
            getString(R.string.cancel_keyword),
            dialogClickListener,
            dialogClickListener
        )
    }

    /**
     * Every navigation helper checks this first. An action defined on this destination cannot be
     * resolved once another destination is current, for example after a quick double tap or a
     * callback arriving after navigation.
     */
    private fun isCurrentFragment(): Boolean {
        val navController = findNavController()
        val destination = navController.currentDestination
        return destination?.id == R.id.transferToTajikistanFragment
    }

    private fun showKeyboard() {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val field = when (transferViewModel.transferReceiver.value) {
            TransferReceiver.PHONE_NUMBER -> _binding?.phoneNumber
            else -> _binding?.cardNumber
        }
        inputMethodManager?.showSoftInput(field, 0)
    }

    private fun enableSendButton(isEnable: Boolean) {
        binding.button.isEnabled = isEnable
    }

    /**
     * Does nothing until vendor data is present. Then it sets the toolbar title and labels the
     * first amount with the vendor currency.
     */
    private fun updateVendorUI() {
        val vendor = transferViewModel.vendorLiveData.value ?: return
        binding.includedToolbar.title.text = vendor.name
        binding.amount1Title.text = getString(R.string.sum_transfer_amount) + " (" + vendor.currencyStr + ")"
    }

    private fun showPaymentWayUi(isEnabled: Boolean) {
        binding.paymentWayViewPager.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    private fun setDefaultButtonText() {
        binding.button.text = getString(R.string.make_transfer)
    }

    /**
     * A null response, such as a reset, is ignored. The rate line appears only when both currency
     * and rate are present, for example "1 " plus the currency, then " = ", then the rate and the
     * vendor's transfer currency. The converted amount is refreshed either way.
     */
    private fun handlePrecheck(preCheckResponse: PreCheckResponse?) {
        preCheckResponse ?: return
        val vendor = IncomingTransferFragmentArgs.fromBundle(requireArguments()).vendor
        val exchangeRateStr: String
        if (preCheckResponse.currency != null && preCheckResponse.exchangeRate != null) {
            exchangeRateStr = getString(R.string.exchange_rate) + ": 1 " + preCheckResponse.currency + " = " +
                    preCheckResponse.exchangeRate + " " + vendor.transferCurrency
            binding.rateValue.text = exchangeRateStr
            binding.rateValue.visibility = View.VISIBLE
        }
        // updateUi
        handleFinalTransfer()
    }

    private fun handleFinalTransfer() {
        val finalTransferValue = transferViewModel.calculateFinalTransferValue()
        // With no computable result, amount2 is emptied, unless the user is typing in it, so their
        // input is never overwritten.
        if (finalTransferValue == null) {
            if (!transferViewModel.amount2InFocus) {
                // очищаем поле конвертации
                binding.amount2.setText("")
            }
            return
        }
        if (!transferViewModel.amount2InFocus) {
            binding.amount2.setText(finalTransferValue)
        }
    }

    /**
     * With a value from getInternationalTransferValue, the button reads the make-transfer label
     * followed by that value and "TJS", for example label + " 150 TJS". Otherwise the plain label
     * is restored.
     */
    private fun handlePriceUI() {
        val internationalTransferValue = transferViewModel.getInternationalTransferValue()
        if (internationalTransferValue != null) {
            binding.button.text = getString(R.string.make_transfer) + " " + internationalTransferValue + " TJS"
        } else {
            setDefaultButtonText()
        }
    }

    /**
     * Hides the commission line when calculateCommissionUi returns null. NORMAL and MINIMAL choose
     * the label prefix, and any other type leaves the previous text in place.
     */
    private fun handleCommissionUI() = with(binding) {
        val commission = transferViewModel.calculateCommissionUi()
        commissionValue.visibility = if (commission != null) View.VISIBLE else View.GONE
        commission?.let { walletCommissionContainer ->
            when (walletCommissionContainer.type) {
                TransferCommissionEnum.NORMAL -> {
                    commissionValue.text = getString(R.string.commission_keyword) + ": " +
                            walletCommissionContainer.commission
                }

                TransferCommissionEnum.MINIMAL -> {
                    commissionValue.text = getString(R.string.minimal_commission) + ": " +
                            walletCommissionContainer.commission
                }

                else -> {}
            }
        }
    }

    /**
     * Collects everything the confirm sheet shows. If the payment body, final value, vendor name,
     * payment way or commission is missing, it returns without any message.
     */
    private fun startConfirmPayment() {
        val args = IncomingTransferFragmentArgs.fromBundle(requireArguments())

        // extracting all necessary variables
        val paymentBody = transferViewModel.getPaymentBody() ?: return
        val totalValue = transferViewModel.calculateFinalTransferValue() ?: return
        val meanPaymentRu = transferViewModel.getInternationalTransferValue()
        val meanPaymentTg = args.vendor.transferCurrency
        val totalCurrency = transferViewModel.vendorLiveData.value?.currencyStr
        val toWho = transferViewModel.vendorLiveData.value?.name ?: return
        val paymentWay = transferViewModel.currentPaymentWay.value ?: return
        val commission = transferViewModel.calculateCommissionUi()?.commission ?: return
        // Example: a way titled "Card" with balance 500 is shown as "Card (500 TJS)". With no
        // balance the empty string leaves "Card " with a trailing space.
        val balance = paymentWay.balance?.let { "($it TJS)" } ?: ""

        // create dialog and show it
        val confirmTransferBottomSheetDialog = ConfirmTransferBottomSheetDialog.newInstance(
            paymentBody,
            totalValue,
            meanPaymentRu,
            meanPaymentTg,
            totalCurrency,
            toWho,
            paymentWay.title + " " + balance,
            getString(R.string.commission_keyword) + ": " + commission,
            getString(R.string.confirm_transfer),
            getString(R.string.make_transfer),
            RESULT_OWNER_FOR_CONFIRM_PAYMENT
        )
        // Shown on the parent fragment's child manager, with the result key passed in newInstance.
        // The outcome comes back through the listener registered in onStart.
        confirmTransferBottomSheetDialog.show(requireParentFragment().childFragmentManager, confirmTransferBottomSheetDialog.tag)
    }

    private fun startCardScanner() {
        // If a rationale is due, the settings dialog is shown instead of a request. Otherwise the
        // permission is requested, and a granted result opens the scanner directly.
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            cameraSettingsAlertDialog?.show()
        } else {
            requestPermissionAndStartCamera.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Uses the fragment's current view token. With no view the token is null, and the hide call
     * has no window to act on.
     */
    private fun hideKeyboard() {
        val context = requireContext()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Bound to the toolbar back button. It pops only while this destination is current.
     */
    private fun closeFragment() {
        if (isCurrentFragment()) {
            findNavController().popBackStack()
        }
    }

    /**
     * Both handled PIN types use the same action with the type and true. Any other type does
     * nothing, as does a call made when this destination is not current.
     */
    private fun launchMainPinFragment(pinType: PinType) {
        if (!isCurrentFragment()) return
        when (pinType) {
            PinType.CHECK_PIN -> {
                val navController = findNavController()
                val directions = IncomingTransferFragmentDirections.actionTransferToTajikistanFragmentToMainPinFragment(
                    PinType.CHECK_PIN,
                    true
                )
                navController.navigate(directions)
            }
            PinType.VALIDATE_PIN -> {
                val navController = findNavController()
                val directions = IncomingTransferFragmentDirections.actionTransferToTajikistanFragmentToMainPinFragment(
                    PinType.VALIDATE_PIN,
                    true
                )
                navController.navigate(directions)
            }
            else -> {}
        }
    }

    private fun launchSettingsFragment() {
        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI makes the settings screen open on this app's own details page, where its
        // permissions can be changed.
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        settingsIntent.data = uri
        startActivity(settingsIntent)
    }

    private fun launchPaymentByUrlFragment(url: String?) {
        // A URL result without a url is ignored rather than navigating with nothing to load.
        url ?: return
        if (isCurrentFragment()) {
            val navController = findNavController()
            val directions = IncomingTransferFragmentDirections.actionTransferToTajikistanFragmentToPayFromRussianCardFragment(url)
            navController.navigate(directions)
        }
    }

    private fun navigateToWalletMain() {
        if (isCurrentFragment()) {
            // Pops everything above walletFragment and keeps walletFragment itself (inclusive =
            // false), so a successful transfer lands on the wallet root.
            findNavController().popBackStack(R.id.walletFragment, false)
        }
    }

    private fun launchAddCardFragment() {
        if (isCurrentFragment()) {
            val navController = findNavController()
            // Passes 1 as the argument of the add-card action. The same action serves the
            // link-card button and the no-cards dialog.
            val directions = IncomingTransferFragmentDirections.actionTransferToTajikistanFragmentToAddCardFragment(1)
            navController.navigate(directions)
        }
    }

    /**
     * All observers use viewLifecycleOwner, so they stop with the view and are registered afresh
     * with each new view. Many of them end by recomputing send-button availability from
     * isCommonDataCorrect.
     */
    private fun observeLiveData() {
        with(transferViewModel) {
            vendorLiveData.observe(viewLifecycleOwner) {
                enableSendButton(isCommonDataCorrect())
                updateVendorUI()
            }
            receiverId.observe(viewLifecycleOwner) {
                enableSendButton(isCommonDataCorrect())
            }
            // A new amount refreshes the price on the button, the commission and the converted
            // amount, in that order, and then the button state.
            paymentAmount.observe(viewLifecycleOwner) {
                handlePriceUI()
                handleCommissionUI()
                handleFinalTransfer()
                enableSendButton(isCommonDataCorrect())
            }
            // A receiver-type change shows only the matching container and empties both fields.
            // This is the clearing that onViewCreated's delayed prefill has to wait for.
            transferReceiver.observe(viewLifecycleOwner) {
                binding.cardNumberContainer.visibility =
                    if (it == TransferReceiver.CARD) View.VISIBLE else View.GONE
                binding.phoneNumberContainer.visibility =
                    if (it == TransferReceiver.PHONE_NUMBER) View.VISIBLE else View.GONE
                binding.cardNumber.setText("")
                binding.phoneNumber.setText("")

                if (it == TransferReceiver.CARD) { // переводим на карту
                    binding.receiverTitle.text = getString(R.string.card_number_of_receiver)
                    binding.transferToText.text = getString(R.string.transfer_to_card)
                    binding.cardNumberValidationStatus.visibility = View.VISIBLE
                } else { // переводим на кошелек
                    binding.receiverTitle.text = getString(R.string.phone_number_of_receiver)
                    binding.transferToText.text = getString(R.string.transfer_to_wallet_life)
                    binding.cardNumberValidationStatus.visibility = View.GONE
                }
            }
            // An empty list hides the pager and shows the no-cards message and dialog. A non-empty
            // list keeps an existing selection and otherwise selects the first filtered way.
            paymentWays.observe(viewLifecycleOwner) {
                if (it.isNotEmpty()) {
                    // The adapter receives the list without payment type 5, and the default
                    // selection is its first way.
                    val paymentWaysWithoutLife = it.filter { it.paymentType != 5 }
                    paymentWaysAdapter.list = paymentWaysWithoutLife
                    // If the filtered list is empty even though the raw list is not, no way is
                    // selected, yet the pager stays visible.
                    if (currentPaymentWay.value == null && paymentWaysWithoutLife.isNotEmpty()) {
                        (currentPaymentWay as MutableLiveData<PaymentWay>).value = paymentWaysWithoutLife[0]
                    }
                    showPaymentWayUi(true)
                    showNoPaymentWaysUIandDialog(false)
                } else {
                    showPaymentWayUi(false)
                    showNoPaymentWaysUIandDialog(true)
                }
                enableSendButton(isCommonDataCorrect())
            }
            // A null selection is ignored. A real one recalculates price, commission and converted
            // amount for that way.
            currentPaymentWay.observe(viewLifecycleOwner) {
                it?.let {
                    handlePriceUI()
                    handleCommissionUI()
                    handleFinalTransfer()
                    enableSendButton(isCommonDataCorrect())
                }
            }
            // The dots indicator and the link-card button are mutually exclusive, chosen by
            // isAttachCard.
            isAttachCard().observe(viewLifecycleOwner) {
                binding.wormDotsIndicator.visibility = if (!it) View.VISIBLE else View.GONE
                binding.linkCardButton.visibility = if (it) View.VISIBLE else View.GONE
            }
            preCheckResponse.observe(viewLifecycleOwner) {
                val amount1 = binding.amount1.text
                // вызываем клик для срабатывания провайдеров
                binding.amount1.setText(amount1)
                // The commission values are copied into their own LiveData, whose observers below
                // refresh the button and the commission line.
                commissionWallet.value = it?.commission?.wallet
                commissionCard.value = it?.commission?.card
                handlePrecheck(it)
                enableSendButton(isCommonDataCorrect())
            }
            // While a pre-check runs, the spinner is shown and the rate, commission and final
            // lines are hidden. The later response or error makes the relevant lines visible
            // again.
            preCheckReqStatus.observe(viewLifecycleOwner) {
                binding.precheckProgressBar.visibility =
                    if (it == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
                if (it == ReqStatus.IN_PROCESS) {
                    binding.rateValue.visibility = View.GONE
                    binding.commissionValue.visibility = View.GONE
                    binding.finalValue.visibility = View.GONE
                }
            }
            preCheckErrorMessage.observe(viewLifecycleOwner) {
                it?.let {
                    // Reset to null right away, so a message is handled once. The null that
                    // follows reaches this observer too and is skipped by let.
                    transferViewModel.preCheckErrorMessage.value = null
                    binding.rateValue.text = it
                    binding.rateValue.visibility = View.VISIBLE
                    binding.commissionValue.visibility = View.GONE
                    binding.finalValue.visibility = View.GONE
                }
            }
            // A wallet commission refreshes price and commission. Null restores the default button
            // label.
            commissionWallet.observe(viewLifecycleOwner) {
                if (it != null) {
                    handlePriceUI()
                    handleCommissionUI()
                } else {
                    setDefaultButtonText()
                }
                enableSendButton(isCommonDataCorrect())
            }
            commissionCard.observe(viewLifecycleOwner) {
                if (it != null) {
                    // The card commission is applied only once a payment way is selected, because
                    // price and commission depend on it.
                    if (transferViewModel.currentPaymentWay.value != null) {
                        handlePriceUI()
                        handleCommissionUI()
                    }
                } else {
                    setDefaultButtonText()
                }
                enableSendButton(isCommonDataCorrect())
            }
            // The rate line always ends in "TJS" here. handlePrecheck uses the vendor's transfer
            // currency instead.
            exchangeRate.observe(viewLifecycleOwner) {
                it?.let {
                    binding.rateValue.text = getString(R.string.exchange_rate) + ": 1 " +
                            it.currency + " = " + it.exchangeRate + " TJS"
                }
            }
            // This status also drives the shared spinner. The rate line is visible only while the
            // status is FINISHED.
            exchangeRateStatus.observe(viewLifecycleOwner) {
                binding.precheckProgressBar.visibility =
                    if (it == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
                binding.rateValue.visibility = if (it == ReqStatus.FINISHED) View.VISIBLE else View.GONE
            }
        }

        // Наблюдаем за обновлением фильтра размытия баланса
        viewLifecycleOwner.lifecycleScope.launch {
            dataStorePreferences.getBooleanFlow("is_blur_balance")
                .collect(BlurBalanceCollector(this@IncomingTransferFragment))
        }
    }

    /**
     * Shows the no-cards text and also opens the dialog. Every empty-list update can therefore
     * open it again.
     */
    private fun showNoPaymentWaysUIandDialog(isShow: Boolean) {
        binding.noAttachedCards.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            showNoAttachedCardsDialog()
        }
    }

    private fun showNoAttachedCardsDialog() {
        noPaymentWaysAlertDialog?.show()
    }
}
