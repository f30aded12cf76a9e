/*
 * Shows a confirmation summary for an outgoing transfer and then runs a two-step SMS code check
 * before the payment is sent. The companion's newInstance packs every value into the fragment
 * arguments. onCreate and onViewCreated read them back, and onViewCreated fills the summary rows.
 * Pressing the button asks ConfirmPaymentViewModel for a code. When remoteOtpData arrives, a
 * second BottomSheetDialog opens for entering it; a six-character code, typed or filled from an
 * SMS, is sent for confirmation, and confirmed data triggers sendPayment. The payment outcome is
 * posted as a fragment result under the caller's request key, and the SMS receiver and app-wide
 * callback live only from onCreateView to onDestroyView.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.common.sheets

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.databinding.BottomSheetOutgoingTransferConfirmPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetSmsVerifyBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.utills.makeBlur
import ru.torronor.torronor.megafon.utills.requestSMSPermission
import ru.torronor.torronor.megafon.utills.vibrateDevice
import ru.torronor.torronor.megafon.utills.alerts.showFailedBottomSheet
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.alerts.showSuccessBottomSheet
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sms.SmsCheckReceiver
import ru.torronor.torronor.megafon.wallet.data.models.local.ConfirmPaymentResult
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentResult
import ru.torronor.torronor.megafon.wallet.data.models.remote.otp.SendPaymentOtpRequestModel
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.ConfirmPaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/**
 * Must be created through newInstance, because onCreate throws when the payment body argument is
 * missing.
 */
class OutgoingTransferConfirmPaymentBottomSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Key inside the result Bundle that holds a ConfirmPaymentResult; the request key for
         * setFragmentResult is the resultOwner string passed to newInstance.
         */
        const val RESULT_KEY = "confirm_payment_result"
        private const val RESULT_OWNER = "result_owner_key"
        private const val PAYMENT_BODY = "payment_body"
        private const val TOTAL_AMOUNT = "total_amount"
        private const val TOTAL_AMOUNT_CURRENCY = "total_amount_currency"
        private const val TOTAL_INTERNATIONAL_AMOUNT = "total_international_amount"
        private const val TOTAL_INTERNATIONAL_AMOUNT_CURRENCY="total_international_amount_currency"
        private const val RECEIVER_NUMBER = "receiver_number_key"
        private const val RECEIVER_NAME = "receiver_name_key"
        private const val RECEIVER_IS_PHONE = "receiver_is_phone_key"
        private const val VENDOR_NAME = "vendor_name"
        private const val PAYMENT_WAY = "payment_way"
        private const val COMMISSION = "commission"
        private const val CARD_PIN = "card_pin_key"
        private const val MAIN_TITLE = "main_title"
        private const val COMMISSION_VALUE = "commission_value"
        private const val BUTTON_TEXT = "button_text"
        /**
         * Null strings are stored as null, and onViewCreated hides the matching row for them;
         * resultOwner and receiverNumber are non-null here, so the result request key is normally
         * present.
         */
        fun newInstance(
            paymentBody: SendPaymentBody,
            totalAmount: String?,
            totalInternationalAmount:String?=null,
            totalAmountCurrency: String?=null,
            totalInternationalAmountCurrency: String?=null,
            vendorName: String?,
            paymentWay: String?,
            commission: String?,
            commissionValue: String?,
            mainTitle: String? = null,
            buttonText: String? = null,
            resultOwner: String,
            receiverNumber: String,
            receiverName: String?,
            receiverIsPhone: Boolean,
        ): OutgoingTransferConfirmPaymentBottomSheet {
            val args = Bundle().apply {
                putParcelable(PAYMENT_BODY, paymentBody)
                putString(TOTAL_AMOUNT, totalAmount)
                putString(TOTAL_INTERNATIONAL_AMOUNT, totalInternationalAmount)
                putString(TOTAL_AMOUNT_CURRENCY, totalAmountCurrency)
                putString(TOTAL_INTERNATIONAL_AMOUNT_CURRENCY,totalInternationalAmountCurrency)
                putString(VENDOR_NAME, vendorName)
                putString(PAYMENT_WAY, paymentWay)
                putString(COMMISSION, commission)
                putString(COMMISSION_VALUE, commissionValue)
                putString(MAIN_TITLE, mainTitle)
                putString(BUTTON_TEXT, buttonText)
                putString(RESULT_OWNER, resultOwner)
                putString(RECEIVER_NUMBER, receiverNumber)
                putString(RECEIVER_NAME, receiverName)
                putBoolean(RECEIVER_IS_PHONE, receiverIsPhone)
            }
            return OutgoingTransferConfirmPaymentBottomSheet().apply {
                arguments = args
            }
        }
    }

    /**
     * Set once in onCreate from the arguments and reused to build both the code request and the
     * code confirmation request.
     */
    internal var paymentBody: SendPaymentBody? = null
    private var _binding: BottomSheetOutgoingTransferConfirmPaymentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because _binding is null.
     */
    internal val binding: BottomSheetOutgoingTransferConfirmPaymentBinding get() = _binding!!
    /**
     * Scoped to this fragment and built with the payment body through its Factory, while the next
     * three are activity-scoped, so the refreshes after a successful payment reach other screens
     * sharing them.
     */
    internal lateinit var viewModel: ConfirmPaymentViewModel
    internal lateinit var walletViewModel: WalletViewModel
    internal lateinit var historyViewModel:HistoryViewModel
    internal lateinit var homeViewModel: HomeViewModel
    private lateinit var dataStorePreferences: DataStorePreferences

    /**
     * Created in setupBottomSheets, shown when remoteOtpData arrives, dismissed and nulled in
     * onDestroyView.
     */
    private var otpBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Read with safe calls in the observers and the SMS callbacks because it is null until
     * setupBottomSheets runs.
     */
    internal var otpBottomSheetDialogBinding: SheetSmsVerifyBinding? = null

    private lateinit var vibrator: Vibrator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment built without newInstance, or with a body that cannot be read, fails here
        // with a RuntimeException.
        paymentBody = requireArguments().getParcelable(PAYMENT_BODY) ?: throw RuntimeException("Payment body required!")
        val factory = ConfirmPaymentViewModel.Factory(requireActivity().application, paymentBody!!)
        viewModel = ViewModelProvider(this, factory)[ConfirmPaymentViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        homeViewModel=ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        historyViewModel=ViewModelProvider(requireActivity())[HistoryViewModel::class.java]

        // Android 12 (API 31) and later get the vibrator through VibratorManager; older versions
        // use the single vibrator service.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE)
                    as VibratorManager).defaultVibrator
        } else {
            requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    /**
     * Registered in onCreateView and unregistered in onDestroyView; its callback LiveData is
     * observed in observeLiveData and feeds the code field.
     */
    private val otpReceiver = SmsCheckReceiver()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Each registration here is paired with the unregisterReceiver call in onDestroyView, so
        // the two must stay in matching lifecycle callbacks.
        requestSMSPermission(requireActivity())
        requireContext().registerReceiver(
            otpReceiver,
            IntentFilter("android.provider.Telephony.SMS_RECEIVED")
        )

        _binding = BottomSheetOutgoingTransferConfirmPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataStorePreferences = DataStorePreferences(requireContext())

        // Keys that newInstance left null, or that default parameters skipped, come back as null
        // here.
        val totalAmount = requireArguments().getString(TOTAL_AMOUNT)
        val totalInternationalAmount=requireArguments().getString(TOTAL_INTERNATIONAL_AMOUNT)

        val totalAmountCurrency=requireArguments().getString(TOTAL_AMOUNT_CURRENCY)
        val totalInternationalAmountCurrency=requireArguments().getString(TOTAL_INTERNATIONAL_AMOUNT_CURRENCY)
        val receiverNumber = requireArguments().getString(RECEIVER_NUMBER)
        val vendorName = requireArguments().getString(VENDOR_NAME)
        val paymentWay = requireArguments().getString(PAYMENT_WAY)
        val commission = requireArguments().getString(COMMISSION)
        val mainTitle = requireArguments().getString(MAIN_TITLE)
        val buttonText = requireArguments().getString(BUTTON_TEXT)
        val commissionValue = requireArguments().getString(COMMISSION_VALUE)
        val resultOwner = requireArguments().getString(RESULT_OWNER)
        val receiverName = requireArguments().getString(RECEIVER_NAME)
        val receiverIsPhone = requireArguments().getBoolean(RECEIVER_IS_PHONE)

        // Both values must parse as numbers for the commission to be subtracted; if either fails,
        // the raw totalAmount string is shown unchanged.
        val convertedSum = commissionValue?.toDoubleOrNull()
        val summ = totalAmount?.toDoubleOrNull()

        // Shown amount excludes the commission when both values are numeric
        val text = if (convertedSum == null || summ == null) "$totalAmount $totalAmountCurrency"
        else {
            // For example, a total of "1050.50" and a commission of "0.50" give 1050.0, shown as
            // "1050.00" followed by the currency.
            val result=summ-convertedSum
            // The format uses the device's default locale, which may write a decimal comma
            // ("1050,00"); replacing it gives "1050.00". "%.2f" adds no grouping separators, so
            // only the decimal mark is affected.
            val formatedResult=String.format("%.2f",result).replace(",",".")
            "$formatedResult $totalAmountCurrency"
        }
            binding.totalAmount.text = text
        // The whole sum row is hidden when no total was passed, whatever text was set above.
        binding.sumContainer.visibility =
            if (totalAmount != null) View.VISIBLE else View.GONE

        // receiverIsPhone decides whether receiverNumber appears in the phone row or the card row;
        // the other row is always hidden, and the chosen one is hidden too when the number is
        // null.
        if (receiverIsPhone) {
            binding.cardNumberContainer.visibility = View.GONE
            binding.phoneNumberContainer.visibility =
                if (receiverNumber != null) View.VISIBLE else View.GONE

            binding.phoneNumber.text = receiverNumber
        } else {
            binding.phoneNumberContainer.visibility = View.GONE
            binding.cardNumberContainer.visibility =
                if (receiverNumber != null) View.VISIBLE else View.GONE
            binding.cardNumber.text = receiverNumber

        }

        // This row is filled from receiverName, not from the vendorName argument.
        binding.vendorNameContainer.visibility = if (receiverName != null) View.VISIBLE else View.GONE
        binding.vendorName.text = receiverName

        binding.paymentWayContainer.visibility = if (paymentWay != null) View.VISIBLE else View.GONE
        binding.paymentWay.text = paymentWay

        binding.commissionContainer.visibility = if (commission != null) View.VISIBLE else View.GONE
        binding.commission.text = commission
        // Unlike the totalAmount view above, this field gets the raw total string with no
        // commission subtracted.
        binding.summ.text = totalAmount


        // Without buttonText the button keeps the text from the layout.
        if (buttonText != null) {
            binding.button.text = buttonText

        }

        // Observers registered here do not fire until the view lifecycle is started, which comes
        // after onViewCreated returns, so the OTP dialog from setupBottomSheets exists before any
        // LiveData reaches it.
        setupListeners()
        observeLiveData()
        setupBottomSheets()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing before nulling keeps the dialog window from outliving the view. The app-wide
        // callback is reset to a no-op so a late SMS no longer writes into this fragment.
        otpBottomSheetDialog?.dismiss()
        otpBottomSheetDialog = null
        App.application.onOTPReceived = {}
        _binding = null
        requireContext().unregisterReceiver(otpReceiver)
    }

    private fun setupListeners() {
        // The request goes out only when the body has both vendor and receiver; otherwise the
        // click does nothing. The last three arguments stay null here, while the confirmation call
        // fills them with true, the code id and the entered code.
        binding.button.setOnClickListener {
            paymentBody?.let { body ->
                if (body.vendor != null && body.receiver != null) {
                    viewModel.sendOtpRequest(
                        SendPaymentOtpRequestModel(
                            body.vendor,
                            body.cardHash,
                            body.payer,
                            body.receiver,
                            null,
                            null,
                            null
                        )
                    )

                }
            }
        }
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
    }
    private fun setupBottomSheets() {

        // A new dialog and binding are built each time the view is created. It opens expanded and
        // cannot be dragged, so it closes only through the back button or a dismiss call.
        otpBottomSheetDialog = BottomSheetDialog(requireContext())
        otpBottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        otpBottomSheetDialog?.behavior?.setDraggable(false)


        otpBottomSheetDialogBinding = SheetSmsVerifyBinding.inflate(LayoutInflater.from(requireContext()))
        otpBottomSheetDialog?.setContentView(otpBottomSheetDialogBinding!!.root)

        otpBottomSheetDialogBinding!!.includedToolbar.title.text=resources.getString(R.string.confirm_keyword)
        otpBottomSheetDialogBinding!!.includedToolbar.backButton.setOnClickListener {
            otpBottomSheetDialog?.dismiss()
        }


        // Text pushed through the application-level callback is set on the main thread through
        // lifecycleScope, and setting it fires the TextWatcher below just like typing would.
        App.application.onOTPReceived = {
            lifecycleScope.launch {
                otpBottomSheetDialogBinding?.otpEditText?.setText(it)
            }
        }


        // A view keeps one click listener, so this one replaces the listener set above. Besides
        // dismissing, it clears both OTP results and the typed code so the next request starts
        // empty.
        otpBottomSheetDialogBinding?.includedToolbar?.backButton?.setOnClickListener {
            viewModel.resetOtpResult()
            viewModel.resetOtpConfirmResult()
            otpBottomSheetDialogBinding?.otpEditText?.setText("")

            otpBottomSheetDialog?.dismiss()

        }



        // The stored phone is inserted into an HTML string resource, and Html.fromHtml turns its
        // markup into styled text.
        val phone = EncryptedPrefs.getInstance(requireActivity().application).getPhone()
        val text = resources.getString(R.string.otp_in_detailing_new, phone)
        val textSpanned = Html.fromHtml(text)
        otpBottomSheetDialogBinding?.verifyText?.text = textSpanned

        otpBottomSheetDialogBinding?.otpEditText?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Each text change starts a coroutine, but only a length of exactly six continues;
            // "12345" or a cleared field sends nothing. Without a code id from remoteOtpData, or
            // without vendor and receiver, no confirmation is sent.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.e("TAG", "setupBottomSheets: ${s?.length}")
                lifecycleScope.launch {
                    // A complete code has 6 digits
                    if (s != null && s.isNotEmpty() && s.length == 6) {
                        val remoteOtpData=viewModel.remoteOtpData.value

                        val otpId = remoteOtpData?.otp_id

                        Log.e("TAG", "setupBottomSheets: paymentBody: $otpId")
                        // Confirmation is sent 500 ms after the sixth character arrives, and
                        // s.toString() is read after this wait.
                        delay(500)

                        paymentBody?.let { body ->
                            if (body.vendor != null && body.receiver != null && otpId != null) {
                                Log.e("TAG", "setupBottomSheets: setup data")
                                viewModel.sendConfirmationOtpCode(
                                    SendPaymentOtpRequestModel(
                                        body.vendor,
                                        body.cardHash,
                                        body.payer,
                                        body.receiver,
                                        true,
                                        otpId,
                                        s.toString()
                                    )
                                )

                            }
                        }
                    }
                    coroutineContext.cancel()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * The success sheet goes to the activity's fragment manager so it stays on screen after this
     * sheet dismisses. If the arguments lack RESULT_OWNER, the method returns after showing the
     * sheet, posts no result and does not dismiss.
     */
    internal fun continueAsSuccessPayment(message: String) {
        val fm = requireActivity().supportFragmentManager
        showSuccessBottomSheet(fm, message)

        val args = Bundle()
        args.putParcelable(RESULT_KEY, ConfirmPaymentResult(PaymentResult.SUCCESS))
        setFragmentResult(requireArguments().getString(RESULT_OWNER) ?: return, args)
        dismiss()
    }

    /**
     * Same path as success, plus a device vibration, with FAILED as the posted status.
     */
    internal fun continueAsFailedPayment(message: String) {
        val fm = requireActivity().supportFragmentManager
        showFailedBottomSheet(fm, message)
        vibrateDevice(requireContext())

        val args = Bundle()
        args.putParcelable(RESULT_KEY, ConfirmPaymentResult(PaymentResult.FAILED))
        setFragmentResult(requireArguments().getString(RESULT_OWNER) ?: return, args)
        dismiss()
    }

    /**
     * No sheet is shown here; the URL travels inside the result for the caller to open.
     */
    internal fun continueAsPaymentByUrl(url: String) {
        val args = Bundle()
        args.putParcelable(RESULT_KEY, ConfirmPaymentResult(PaymentResult.URL, url))
        setFragmentResult(requireArguments().getString(RESULT_OWNER) ?: return, args)
        dismiss()
    }

    private fun observeLiveData() {
        viewModel.apply {
            // The value is cleared before it is handled, so the same response is not handled again
            // when a new view re-observes the LiveData. A null paymentUrl counts as a finished
            // payment; any URL goes through continueAsPaymentByUrl.
            paymentResponse.observe(viewLifecycleOwner) { data ->
                if (data != null) {
                    viewModel.paymentResponse.value = null

                    if (data.paymentUrl == null) {
                        val message = getString(R.string.success_transfer)
                        continueAsSuccessPayment(message)

                        // These refreshes run after continueAsSuccessPayment has dismissed this
                        // sheet; they use activity-scoped view models, so they do not depend on
                        // this view.
                        walletViewModel.requireWalletMainWithDelay()
                        homeViewModel.requestMainData("ConfirmTransferBottomSheetDialog")
                        historyViewModel.requireHistoryDays("ConfirmTransferBottomSheetDialog")

                    } else {
                        continueAsPaymentByUrl(data.paymentUrl)
                    }
                }
            }
            // The button and progress bar swap, so the button cannot be pressed again while the
            // payment request is in progress.
            paymentReqStatus.observe(viewLifecycleOwner) { status ->

                binding.progressBar.visibility =
                    if (status == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
                binding.button.visibility =
                    if (status == ReqStatus.IN_PROCESS) View.GONE else View.VISIBLE
            }
            paymentError.observe(viewLifecycleOwner) { message ->
                if (message != null) {
                    viewModel.paymentError.value = null
                    continueAsFailedPayment(message)
                }
            }
            // The value is cleared after use, so the same SMS code is not filled in again when the
            // observer re-attaches.
            otpReceiver.callback.observe(viewLifecycleOwner) {
                if (it != null) {
                    otpBottomSheetDialogBinding?.otpEditText?.setText(it)
                    otpReceiver.callback.value = null
                }
            }
            // While the code is being requested the sheet cannot be cancelled; statuses other than
            // IN_PROCESS and FINISHED leave the UI as it is.
            remoteOtpReqStatus.observe(viewLifecycleOwner) { status ->
                when (status) {
                    ReqStatus.IN_PROCESS -> {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.button.visibility = View.GONE
                        setCancelable(false)
                    }

                    ReqStatus.FINISHED -> {
                        binding.progressBar.visibility = View.GONE
                        binding.button.visibility = View.VISIBLE
                        setCancelable(true)
                    }

                    else -> Unit
                }
            }
            remoteOtpErrorMessage.observe(viewLifecycleOwner) { message ->
                if (message != null) {
                    showMessageDialog(message, childFragmentManager)
                    viewModel.remoteOtpErrorMessage.value = null
                }
            }
            // A non-null value opens the code dialog. The TextWatcher reads the same LiveData's
            // current value to get the code id, so this data must stay set until confirmation is
            // sent.
            remoteOtpData.observe(viewLifecycleOwner) {
                if (it != null) {
                    binding.progressBar.visibility=View.GONE
                    otpBottomSheetDialog?.show()
                }
            }
            // The code field is visible only in FINISHED; during IN_PROCESS, and for any other
            // status, it is hidden and only the spinner may show.
            remoteOtpConfirmReqStatus.observe(viewLifecycleOwner) { status ->
                otpBottomSheetDialogBinding?.smsCodeProgress?.visibility =
                    if (status == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
                otpBottomSheetDialogBinding?.otpEditText?.visibility =
                    if (status == ReqStatus.FINISHED) View.VISIBLE else View.GONE
            }

            remoteOtpConfirmErrorMessage.observe(viewLifecycleOwner) { message ->
                if (message != null) {
                    Log.e("TAG", "observeLiveData: message $message")
                    showMessageDialog(message, childFragmentManager)

                    // The field is marked incorrect but keeps its text, so the user must edit it
                    // back to six characters to try again.
                    otpBottomSheetDialogBinding?.otpEditText?.setIsCorrect(false)
                    viewModel.remoteOtpConfirmErrorMessage.value = null
                }
            }
            // The confirmed code id starts the payment. Clearing the field afterwards fires the
            // TextWatcher with length zero, which sends nothing, and both OTP results are then
            // reset in the view model.
            remoteOtpConfirmData.observe(viewLifecycleOwner) { data ->
                if (data != null) {
                    Log.e("TAG", "observeLiveData:  remoteOtpConfirmData $data")
                    viewModel.sendPayment(data.otp_id)
                    otpBottomSheetDialog?.dismiss()
                    otpBottomSheetDialogBinding?.otpEditText?.setText("")
                    viewModel.resetOtpResult()
                    viewModel.resetOtpConfirmResult()
                }
            }
        }

        // The flag is collected only while resumed. A null value counts as false, and the blur is
        // applied to the payment-way text alone.
        lifecycleScope.launchWhenResumed {
            dataStorePreferences.getBooleanFlow("is_blur_balance").collect {
                makeBlur(binding.paymentWay, it ?: false)
            }
        }

    }
}
