/*
 * Runs an outgoing card transfer for the vendor passed in the navigation arguments. The user
 * enters a card number (typed or scanned with the camera), a receiver name if the vendor needs
 * one, and an amount in either of two linked fields, then confirms in a bottom sheet. Text
 * watchers push input into TransferViewModel's LiveData, and leaving the card or name field sends
 * a pre-check request. Observers in observeLiveData redraw the rate, commission, final amount and
 * send button whenever those values or the pre-check results change. WalletViewModel is shared
 * with the activity and holds the last-use time and login flag that onStart checks, opening the
 * PIN screen when the session has lapsed.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers.home

import android.Manifest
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

import androidx.activity.result.ActivityResult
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

import kotlinx.coroutines.flow.collect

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

class HomeOutgoingTransferFragment : Fragment() {

    companion object {
        /**
         * Passed to the PIN result screen, together with OpenedFrom.HOME, whenever
         * launchMainPinFragment navigates there.
         */
        private const val FRAGMENT_RESULT_HOME_OUTGOING_TRANSFER =
            "fragment_result_home_outgoing_transfer"
        /**
         * Key the confirm bottom sheet receives for reporting its outcome, and also the key of the
         * result listener set in onStart, so the two uses must stay equal.
         */
        private const val RESULT_OWNER_FOR_CONFIRM_PAYMENT = "result_owner_for_confirm"
    }

    private var _binding: FragmentTransferBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws, which is why callbacks that can run later, such as the scanner result and page
     * callbacks, use _binding?. instead.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the login flag and last-use time outlive this fragment;
     * transferViewModel below is scoped to this fragment and built by a factory with the vendor
     * argument.
     */
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var transferViewModel: TransferViewModel
    /**
     * Created once per fragment instance, so the same adapter and its list are reattached to the
     * new ViewPager2 each time the view is recreated.
     */
    private val paymentWaysAdapter: PaymentWaysAdapter = PaymentWaysAdapter()
    /**
     * Built in onViewCreated and dismissed and cleared in onDestroyView, so a dialog tied to an
     * old view's context is not kept.
     */
    private var cameraSettingsAlertDialog: AlertDialog? = null

    private lateinit var dataStorePreferences: DataStorePreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletViewModel = ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)
        val vendor = HomeOutgoingTransferFragmentArgs.fromBundle(requireArguments()).vendor
        val factory = TransferViewModel.TransferViewModelFactory(requireActivity().application, vendor)
        transferViewModel = ViewModelProvider(this, factory).get(TransferViewModel::class.java)

        // Started in onCreate rather than onViewCreated, so they run once per fragment instance
        // and not again after a view recreation; results arrive through LiveData observed in
        // observeLiveData.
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
        // The second amount field is labelled with TJS; the first field's label takes the vendor
        // currency in updateVendorUI.
        binding.amount2Title.text = "${getString(R.string.transfer_value_by_user)} (TJS)"
        binding.cardNumber.requestFocus()
        binding.amount1.filters = arrayOf(PaymentAmountInputFilter())
        binding.amount2.filters = arrayOf(PaymentAmountInputFilter())
        binding.paymentWayViewPager.adapter = paymentWaysAdapter
        binding.wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)
        // Must be assigned before observeLiveData, whose coroutine collects from it.
        dataStorePreferences = DataStorePreferences(requireContext())

        showKeyboard()
        setupListeners()
        // Builds the dialog that startCardScanner and the permission callback show through a
        // nullable reference; without it those calls silently do nothing.
        createSettingsDialog()
        observeLiveData()

        // Exactly one of the identification prompt and the pay button is visible: unidentified
        // users get the prompt and cannot reach startConfirmPayment.
        val isIdentified = HomeOutgoingTransferFragmentArgs.fromBundle(requireArguments()).isIdentified

        binding.identificationButton.visibility = if (!isIdentified) View.VISIBLE else View.GONE
        binding.identificationText.visibility = if (!isIdentified) View.VISIBLE else View.GONE
        binding.button.visibility = if (!isIdentified) View.GONE else View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        // -1L means no use time is recorded yet, so the first start only stores the current time.
        // Later starts compare the stored time with now, and drop the login flag when
        // DateTimeUtils reports them outside its interval. onStop refreshes the stamp, so the
        // interval counts from the last time the screen was stopped.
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
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            // Does nothing unless this fragment is still the current navigation destination.
            launchMainPinFragment(pinType = PinType.CHECK_PIN)
        }
        // Paired with the unregister call in onStop, so page callbacks only arrive while the
        // fragment is started.
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePaymentWayListener)
        // Receives the confirm dialog's outcome. SUCCESS returns to the wallet screen, URL opens
        // the URL payment screen with result.url, and any other result leaves the form as it is. A
        // bundle without the parcelable is ignored.
        setFragmentResultListener(RESULT_OWNER_FOR_CONFIRM_PAYMENT) { _, bundle ->
            val result = bundle.getParcelable<ConfirmPaymentResult>("confirm_payment_result")
                ?: return@setFragmentResultListener
            when(result.result) {
                PaymentResult.SUCCESS -> navigateToWalletMain()
                PaymentResult.URL -> launchPaymentByUrlFragment(result.url)
                else -> {}
            }
        }
    }

    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePaymentWayListener)
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        clearFragmentResultListener(RESULT_OWNER_FOR_CONFIRM_PAYMENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
        cameraSettingsAlertDialog?.dismiss()
        cameraSettingsAlertDialog = null
        _binding = null
    }

    /**
     * Uses binding, so it must only run while the view exists, as it does from onViewCreated.
     */
    private fun setupListeners() = with(binding) {
        includedToolbar.backButton.setOnClickListener { closeFragment() }
        cardNumber.addTextChangedListener(cardNumberTextWatcher)
        receiverName.addTextChangedListener(receiverNameTextWatcher)
        amount1.addTextChangedListener(amount1TextWatcher)
        amount2.addTextChangedListener(amount2TextWatcher)
        // amount2InFocus tells amount2TextWatcher and handleFinalTransfer who is editing. While
        // the user types in amount2, that field drives amount1 and is not overwritten with
        // computed values, so the two fields do not keep rewriting each other.
        amount2.setOnFocusChangeListener { _, hasFocus ->
            transferViewModel.amount2InFocus = hasFocus
        }
        cameraButton.setOnClickListener { startCardScanner() }
        // On leaving a non-empty card field, its validity is shown and a pre-check is sent, unless
        // the vendor has hasReceiver true. In that case the pre-check waits for the receiver name
        // field to lose focus. A vendor that has not loaded yet is treated like one without a
        // receiver.
        cardNumber.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && cardNumber.text.toString().isNotEmpty()) {
                if (transferViewModel.isCardNumberValid()) {
                    cardNumberValidationStatus.text =
                        getString(R.string.card_number_is_valid)
                    cardNumberValidationStatus.setTextColor(Color.parseColor("#4CAF50"))
                } else {
                    cardNumberValidationStatus.text =
                        getString(R.string.card_number_is_not_valid)
                    cardNumberValidationStatus.setTextColor(Color.parseColor("#F26133"))
                }
                cardNumberValidationStatus.visibility = View.VISIBLE
                val vendor = transferViewModel.vendorLiveData.value
                if (vendor != null && vendor.hasReceiver != true) {
                    transferViewModel.sendPreCheck()
                } else if (vendor == null) {
                    transferViewModel.sendPreCheck()
                }
            }
        }
        // Only a non-empty name triggers the pre-check; clearing the name and leaving the field
        // sends nothing.
        receiverName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && binding.receiverName.text.toString().isNotEmpty()) {
                transferViewModel.sendPreCheck()
            }
        }
        // Enabled only while isCommonDataCorrect holds, as each observer re-checks.
        button.setOnClickListener { startConfirmPayment() }
        identificationButton.setOnClickListener {
            launchIdentificationFragment()
        }
    }

    /**
     * Shown when camera permission cannot be requested directly; its positive button opens this
     * app's system settings page so the user can grant the permission there.
     */
    private fun createSettingsDialog() {
        cameraSettingsAlertDialog = createSimpleAlertDialog(
            requireContext(),
            getString(R.string.require_permission),
            getString(R.string.camera_settings_description_keyword),
            getString(R.string.settings_keyword),
            getString(R.string.cancel_keyword),
            { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) launchSettingsFragment()
            },
            { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) launchSettingsFragment()
            }
        )
    }

    /**
     * Guards every navigation call, so a late or repeated tap after this screen has left the
     * destination does nothing instead of trying an action the new destination does not have.
     */
    private fun isCurrentFragment(): Boolean {
        return findNavController().currentDestination?.id == R.id.homeOutgoingTransferFragment
    }

    /**
     * Targets the card number field, which onViewCreated has just focused.
     */
    private fun showKeyboard() {
        val inputService = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputService != null) {
            inputService.showSoftInput(_binding?.cardNumber, 0)
        }
    }

    // Formats the card number into groups of four digits
    private val cardNumberTextWatcher = object : TextWatcher {
        // Starts as a single space so the first real edit always differs from it and gets
        // formatted.
        private var current = " "

        override fun afterTextChanged(s: Editable) {
            if (s.toString() != current) {
                // Only digits are kept, then regrouped. For example, typing 12345 becomes "1234
                // 5", and sixteen digits become 19 characters. With more than 16 digits, current
                // is not updated, so the text is reset to the previous formatted value and input
                // stops at 16 digits.
                val unFormatted = s.toString().replace("[^\\d]".toRegex(), "")
                if (unFormatted.length <= 16) {
                    val str = unFormatted.chunked(4).joinToString(" ")
                    current = str
                    // Input filters on the Editable are removed so they cannot alter the formatted
                    // text written back below.
                    s.filters = arrayOfNulls(0)
                }
                // This replace fires afterTextChanged again, but the text then equals current, so
                // the formatting branch is skipped and the recursion ends.
                s.replace(0, s.length, current, 0, current.length)
            }
            // The view model gets digits only, so receiverId never contains the grouping spaces.
            transferViewModel.receiverId.value = s.toString().replace("[^\\d]".toRegex(), "")
            // 19 characters is 16 digits plus three spaces. Only a complete number is validated; a
            // shorter one hides the status and disables both amount fields.
            if (s.length == 19) {
                val unFormatted = s.toString().replace(" ", "")
                if (transferViewModel.isCardNumberValid(unFormatted)) {
                    binding.cardNumberValidationStatus.text =
                        getString(R.string.card_number_is_valid)
                    binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#4CAF50"))
                    binding.amount1.isEnabled = true
                    binding.amount2.isEnabled = true
                    val vendor = transferViewModel.vendorLiveData.value
                    // Focus moves to the receiver name when the vendor needs one, otherwise
                    // straight to the amount.
                    if (vendor?.hasReceiver == true) {
                        binding.receiverName.requestFocus()
                    } else {
                        binding.amount1.requestFocus()
                    }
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
            val drawableStartId =
                transferViewModel.getPaymentSystemImageResource(s.toString()) ?: 0
            _binding?.cardNumber?.setCompoundDrawablesWithIntrinsicBounds(drawableStartId, 0, 0, 0)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    // Keeps only upper-case latin letters and spaces in the receiver name
    private val receiverNameTextWatcher = object : TextWatcher {
        // Starts as a single space for the same reason as the card watcher's field.
        private var current = " "

        override fun afterTextChanged(s: Editable) {
            if (s.toString() != current) {
                // Lower-case letters are upper-cased before anything outside A-Z and space is
                // dropped. An emptied field stays empty.
                val unFormatted = s.toString().uppercase(Locale.getDefault()).replace("[^A-Z ]+".toRegex(), "")
                // If a non-empty edit is stripped to nothing, for example only digits were typed,
                // current is kept and the field reverts to its previous text. Names up to 100
                // characters pass through chunked unchanged; a longer run gets a space after each
                // 100 characters.
                if (unFormatted.isNotEmpty() || s.isEmpty()) {
                    val str = unFormatted.chunked(100).joinToString(" ")
                    current = str
                    s.filters = arrayOfNulls(0)
                }

                // Writing current back fires this watcher again, where the equality check above
                // ends the recursion.
                s.replace(0, s.length, current, 0, current.length)
            }
            // The trimmed text is stored in the view model, so clearing the field clears the name.
            transferViewModel.receiverName.value = s.toString().trim()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    }

    private val amount1TextWatcher = object : TextWatcher {
        // Needs the vendor's limits, the pre-check currency and a usable exchange rate. When any
        // of them is missing, the payment amount in the view model is cleared and no validation
        // message is changed.
        override fun afterTextChanged(text: Editable?) {
            val minAmount = transferViewModel.vendorLiveData.value?.minAmount
            val maxAmount = transferViewModel.vendorLiveData.value?.maxAmount
            val currency = transferViewModel.preCheckResponse.value?.currency
            val exchangeRate = try {
                // A rate that fails to convert becomes null and is handled like a missing one.
                transferViewModel.preCheckResponse.value?.exchangeRate?.toDouble()
            } catch (e: Exception) {
                null
            }

            if (minAmount == null || maxAmount == null || currency == null || exchangeRate == null) {
                transferViewModel.paymentAmount.value = null
                return
            }

            // Vendor limits are divided by the rate and shown with two decimals using HALF_EVEN.
            // For example, minAmount 10 with rate 3 gives 3.3333333333333335, shown as 3.33. Going
            // through toString keeps BigDecimal from exposing the double's full binary expansion.
            val minStr = BigDecimal((minAmount / exchangeRate).toString())
                .setScale(2, RoundingMode.HALF_EVEN)
            val maxStr = BigDecimal((maxAmount / exchangeRate).toString())
                .setScale(2, RoundingMode.HALF_EVEN)

            // The view model classifies the typed text; LESS and MORE show the converted limits,
            // WRONG shows a generic message, and every other result hides the status line.
            when(transferViewModel.getAmountCorrection(text.toString())) {
                PaymentAmountCorrection.LESS -> {
                    binding.paymentAmountValidationStatus.visibility = View.VISIBLE
                    binding.paymentAmountValidationStatus.text =
                        "${getString(R.string.minimal_payment)}: $minStr $currency"
                }
                PaymentAmountCorrection.MORE -> {
                    binding.paymentAmountValidationStatus.visibility = View.VISIBLE
                    binding.paymentAmountValidationStatus.text =
                        "${getString(R.string.maximal_payment)}: $maxStr $currency"
                }
                PaymentAmountCorrection.WRONG -> {
                    binding.paymentAmountValidationStatus.visibility = View.VISIBLE
                    binding.paymentAmountValidationStatus.text =
                        getString(R.string.no_correct_sum_amount)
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
            // Only edits made while amount2 has focus are converted into amount1. Setting amount1
            // then fires amount1TextWatcher, so limits are checked for the converted value. Text
            // that handleFinalTransfer writes into amount2 does not feed back, because it is only
            // written while the field is not focused.
            if (transferViewModel.amount2InFocus) {
                val calculatedAmount = transferViewModel.getTranslatedValue(text.toString())
                binding.amount1.setText(calculatedAmount.toString())
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private val changePaymentWayListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Clearing focus lets the focus listener reset amount2InFocus, so the final amount
            // recomputed for the newly selected way can be written into amount2.
            if (transferViewModel.amount2InFocus) {
                _binding?.amount2?.clearFocus()
                hideKeyboard()
            }
            // Pages show the same filtered list that the adapter holds
            val paymentWays = transferViewModel.paymentWays.value
                ?.filter { it.paymentType != 5 } ?: return
            transferViewModel.currentPaymentWay.value = paymentWays[position]
        }
    }

    private fun enableSendButton(isEnable: Boolean) {
        binding.button.isEnabled = isEnable
    }

    private fun updateVendorUI() {
        // Nothing is updated until the vendor is known; the receiver name block is shown only when
        // hasReceiver is true.
        val vendor = transferViewModel.vendorLiveData.value ?: return
        binding.includedToolbar.title.text = vendor.name
        binding.amount1Title.text =
            "${getString(R.string.sum_transfer_amount)} (${vendor.currencyStr})"
        binding.linearReceiverName.visibility =
            if (vendor.hasReceiver == true) View.VISIBLE else View.GONE
    }

    private fun showPaymentWayUi(isEnabled: Boolean) {
        binding.paymentWayViewPager.visibility = if (isEnabled) View.VISIBLE else View.GONE
        binding.wormDotsIndicator.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    private fun setDefaultButtonText() {
        binding.button.text = getString(R.string.make_payment)
    }

    private fun handlePrecheck(preCheck: PreCheckResponse?) {
        if (preCheck == null) return
        // The rate line is shown only when both currency and rate came back, but the final amount
        // is recomputed for any non-null pre-check.
        if (preCheck.currency != null && preCheck.exchangeRate != null) {
            binding.rateValue.text = "${getString(R.string.exchange_rate)}: 1 ${preCheck.currency} = ${preCheck.exchangeRate} TJS"
            binding.rateValue.visibility = View.VISIBLE
        }
        handleFinalTransfer()
    }

    private fun handleFinalTransfer() {
        // A null result clears amount2 and a value fills it, in both cases only while the user is
        // not typing there.
        val destinationAmount = transferViewModel.calculateFinalTransferValue()
        if (destinationAmount == null) {
            if (!transferViewModel.amount2InFocus)
                binding.amount2.setText("")
            return
        }
        if (!transferViewModel.amount2InFocus)
            binding.amount2.setText(destinationAmount)
    }

    private fun handlePriceUI() {
        // The button shows the amount with the vendor currency once the view model can compute it,
        // and the plain payment label otherwise.
        val amount = transferViewModel.getInternationalTransferValue()
        val currency = transferViewModel.vendorLiveData.value?.currencyStr
        if (amount != null) {
            binding.button.text = "${getString(R.string.make_transfer)} $amount $currency"
        } else {
            setDefaultButtonText()
        }
    }

    private fun handleCommissionUI() {
        // The commission line is hidden when no commission can be computed. MINIMAL and NORMAL get
        // different labels, while any other type keeps the previous text visible.
        val commission = transferViewModel.calculateCommissionUi()
        binding.commissionValue.visibility = if (commission != null) View.VISIBLE else View.GONE
        if (commission == null) return

        when (commission.type) {
            TransferCommissionEnum.MINIMAL -> {
                binding.commissionValue.text =
                    "${getString(R.string.minimal_commission)}: ${commission.commission}"
            }
            TransferCommissionEnum.NORMAL -> {
                binding.commissionValue.text =
                    "${getString(R.string.commission_keyword)}: ${commission.commission}"
            }
            else -> {}
        }
    }

    private fun startConfirmPayment() {
        // Each required value that is missing aborts silently with no message; the international
        // value and the currency may be null and are still passed on. The balance in brackets is
        // added only when the selected way reports one.
        val sendPaymentBody = transferViewModel.paymentBody ?: return
        val finalTransferValue = transferViewModel.calculateFinalTransferValue() ?: return
        val internationalTransferValue = transferViewModel.getInternationalTransferValue()
        val currency = transferViewModel.vendorLiveData.value?.currencyStr
        val vendorName = transferViewModel.vendorLiveData.value?.name ?: return
        val currentPaymentWay = transferViewModel.currentPaymentWay.value ?: return
        val commission = transferViewModel.calculateCommissionUi()?.commission ?: return
        val balanceTitle = if(currentPaymentWay.balance != null) "(${currentPaymentWay.balance} TJS)" else ""

        val confirmPaymentDialog =
            ConfirmTransferBottomSheetDialog.newInstance(
                sendPaymentBody,
                finalTransferValue,
                internationalTransferValue,
                "TJS",
                currency,
                vendorName,
                "${currentPaymentWay.title} $balanceTitle",
                "${getString(R.string.commission_keyword)}: $commission",
                getString(R.string.confirm_transfer),
                getString(R.string.make_transfer),
                RESULT_OWNER_FOR_CONFIRM_PAYMENT
            )
        // A fragment's setFragmentResultListener registers with its parent fragment manager, which
        // is the parent fragment's childFragmentManager. Showing the dialog there lets its result
        // reach the listener set in onStart.
        confirmPaymentDialog.show(requireParentFragment().childFragmentManager, confirmPaymentDialog.tag)
    }

    private fun startCardScanner() {
        // When Android says a rationale should be shown, the settings dialog appears instead of
        // the system request; otherwise the system permission prompt is launched.
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            cameraSettingsAlertDialog?.show()
        } else {
            requestPermissionAndStartCamera.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * constructed, before it is started, as the Activity Result API requires. On grant, the
     * card.io scanner is started asking for an expiry date, with no CVV or postal code, and with
     * its confirmation screen skipped. On a denial after which no rationale is offered, the
     * settings dialog is shown.
     */
    private val requestPermissionAndStartCamera = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isPermissionGranted ->
        if (isPermissionGranted) {
            val scanIntent = Intent(requireContext(), CardIOActivity::class.java)
            scanIntent.putExtra("io.card.payment.requireExpiry", true)
            scanIntent.putExtra("io.card.payment.requireCVV", false)
            scanIntent.putExtra("io.card.payment.requirePostalCode", false)
            scanIntent.putExtra("io.card.payment.suppressConfirmation", true)
            cardScannerContract.launch(scanIntent)
        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            cameraSettingsAlertDialog?.show()
        }
    }

    /**
     * The scanned, formatted number is set into the card field, where cardNumberTextWatcher strips
     * and regroups it. A result without scan data clears the field.
     */
    private val cardScannerContract = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val cardNumber =
            if (result.data?.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT) == true) {
                val scanResult =
                    result.data!!.getParcelableExtra<CreditCard>(CardIOActivity.EXTRA_SCAN_RESULT)
                scanResult!!.formattedCardNumber
            } else {
                ""
            }
        if (cardNumber != "") _binding?.cardNumber?.setText(cardNumber)
        else _binding?.cardNumber?.setText("")
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Pops only while this screen is the current destination, so a double tap cannot pop a second
     * screen.
     */
    private fun closeFragment() {
        if (isCurrentFragment())
            findNavController().popBackStack()
    }

    private fun launchMainPinFragment(pinType: PinType) {
        if (!isCurrentFragment()) return
        // Both PIN types navigate with the same action and arguments; any other type does nothing.
        when(pinType) {
            PinType.CHECK_PIN -> {
                val navController = findNavController()
                val directions = HomeOutgoingTransferFragmentDirections.
                actionHomeOutgoingTransferFragmentToPinResultFragment(
                    OpenedFrom.HOME,
                    FRAGMENT_RESULT_HOME_OUTGOING_TRANSFER
                )
                navController.navigate(directions)
            }
            PinType.VALIDATE_PIN -> {
                val navController = findNavController()
                val directions = HomeOutgoingTransferFragmentDirections.
                actionHomeOutgoingTransferFragmentToPinResultFragment(
                    OpenedFrom.HOME,
                    FRAGMENT_RESULT_HOME_OUTGOING_TRANSFER
                )
                navController.navigate(directions)
            }
            else -> {}
        }

    }

    private fun launchSettingsFragment() {
        // Opens the system details page of this app's own package, where camera permission can be
        // granted.
        val intent: Intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri

        startActivity(intent)
    }

    private fun launchPaymentByUrlFragment(url: String?) {
        // A missing URL or a screen that is no longer current leaves the user on the form.
        if (url == null) return
        if (!isCurrentFragment()) return
        val navController = findNavController()
        val directions = HomeOutgoingTransferFragmentDirections
            .actionHomeOutgoingTransferFragmentToHomePayFromRussianCardFragment(
                url
            )
        navController.navigate(directions)
    }

    private fun navigateToWalletMain() {
        if (!isCurrentFragment()) return
        // Pops back to walletFragment and keeps it on the stack, since inclusive is false.
        findNavController().popBackStack(R.id.walletFragment, false)
    }

    private fun launchIdentificationFragment() {
        if (!isCurrentFragment()) return
        val navController = findNavController()
        val directions = HomeOutgoingTransferFragmentDirections
            .actionHomeOutgoingTransferFragmentToHomeIdentificationFragment()
        navController.navigate(directions)
    }

    private fun observeLiveData() {
        // Every observer is tied to viewLifecycleOwner, so observers stop with the view and are
        // added again when it is recreated. Most of them end by re-evaluating isCommonDataCorrect,
        // so the send button follows each input.
        transferViewModel.vendorLiveData.observe(viewLifecycleOwner) {
            enableSendButton(transferViewModel.isCommonDataCorrect())
            updateVendorUI()
        }
        transferViewModel.receiverId.observe(viewLifecycleOwner) {
            enableSendButton(transferViewModel.isCommonDataCorrect())
        }
        transferViewModel.paymentAmount.observe(viewLifecycleOwner) {
            handlePriceUI()
            handleCommissionUI()
            handleFinalTransfer()
            enableSendButton(transferViewModel.isCommonDataCorrect())
        }
        transferViewModel.paymentWays.observe(viewLifecycleOwner) { paymentWays ->
            if (paymentWays.isNotEmpty()) {
                // The adapter holds the ways without paymentType 5; the page callback applies the
                // same filter to map positions back.
                paymentWaysAdapter.list = paymentWays.filter { it.paymentType != 5 }
                // A default is chosen only when nothing is selected, so a refreshed list keeps the
                // user's choice. It is the first way shown.
                if (transferViewModel.currentPaymentWay.value == null)
                    transferViewModel.currentPaymentWay.value =
                        paymentWays.firstOrNull { it.paymentType != 5 }
                showPaymentWayUi(true)
            } else {
                showPaymentWayUi(false)
            }
            enableSendButton(transferViewModel.isCommonDataCorrect())
        }
        transferViewModel.currentPaymentWay.observe(viewLifecycleOwner) { paymentWay ->
            if (paymentWay != null) {
                handlePriceUI()
                handleCommissionUI()
                handleFinalTransfer()
                enableSendButton(transferViewModel.isCommonDataCorrect())
            }
        }
        transferViewModel.preCheckResponse.observe(viewLifecycleOwner) { preCheck ->
            binding.amount1.setText(binding.amount1.text)
            // Copying the commissions into the view model fires their observers below, which
            // redraw the price and commission lines.
            transferViewModel.commissionWallet.value = preCheck?.commission?.wallet
            transferViewModel.commissionCard.value = preCheck?.commission?.card
            handlePrecheck(preCheck)
            enableSendButton(transferViewModel.isCommonDataCorrect())
        }
        transferViewModel.preCheckReqStatus.observe(viewLifecycleOwner) { status ->
            binding.precheckProgressBar.visibility =
                if (status == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
            binding.rateValue.visibility =
                if (status == ReqStatus.FINISHED) View.VISIBLE else View.GONE
            if (status == ReqStatus.IN_PROCESS) {
                binding.commissionValue.visibility = View.GONE
                binding.finalValue.visibility = View.GONE
            }
        }
        transferViewModel.preCheckErrorMessage.observe(viewLifecycleOwner) { errorMsg ->
            if (errorMsg != null) {
                // Reset to null so each error is shown once; the null this posts back to this
                // observer is ignored.
                transferViewModel.preCheckErrorMessage.value = null
                binding.rateValue.text = errorMsg
                binding.commissionValue.visibility = View.GONE
                binding.finalValue.visibility = View.GONE
            }
        }
        transferViewModel.commissionWallet.observe(
            viewLifecycleOwner
        ) { commissionWallet: Double? ->
            if (commissionWallet != null) {
                handlePriceUI()
                handleCommissionUI()
            } else {
                setDefaultButtonText()
            }
            enableSendButton(transferViewModel.isCommonDataCorrect())
        }
        transferViewModel.commissionCard.observe(viewLifecycleOwner) { commissionCard: Double? ->
            if (commissionCard != null) {
                // A card commission only redraws the price once a payment way is selected, unlike
                // the wallet commission above.
                val paymentWay = transferViewModel.currentPaymentWay.value
                if (paymentWay != null) {
                    handlePriceUI()
                    handleCommissionUI()
                }
            } else {
                setDefaultButtonText()
            }
            enableSendButton(transferViewModel.isCommonDataCorrect())
        }
        // The exchange rate request shares the rate line and progress bar with the pre-check, so
        // whichever reports last decides what is shown.
        transferViewModel.exchangeRate.observe(viewLifecycleOwner) { exchangeRate ->
            exchangeRate ?: return@observe
            binding.rateValue.text =
                "${getString(R.string.exchange_rate)}: 1 ${exchangeRate.currency} = ${exchangeRate.exchangeRate} TJS"
        }
        transferViewModel.exchangeRateStatus.observe(viewLifecycleOwner) { status ->
            binding.precheckProgressBar.visibility =
                if (status == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
            binding.rateValue.visibility =
                if (status == ReqStatus.FINISHED) View.VISIBLE else View.GONE
        }
        // launchWhenResumed suspends collection while the view is not resumed; a missing blur flag
        // counts as false.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            dataStorePreferences.getBooleanFlow("is_blur_balance").collect {
                paymentWaysAdapter.setBlur(it ?: false)
            }
        }
    }

}
