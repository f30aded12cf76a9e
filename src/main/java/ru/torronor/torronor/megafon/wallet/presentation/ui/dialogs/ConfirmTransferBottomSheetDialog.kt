/*
 * Shows a bottom sheet that summarizes a pending transfer and confirms it with a one-time SMS code
 * before the payment is sent. newInstance packs the payment body and display strings into
 * arguments; onCreate turns the body into a fragment-scoped ConfirmPaymentViewModel, and
 * onViewCreated fills the summary views. Tapping the button requests an OTP. When OTP data
 * arrives, a second, non-draggable sheet opens. A six-character code, typed by the user or filled
 * in from the SMS receiver or the App-level hook, is sent for confirmation, and confirmation data
 * triggers sendPayment. The payment response or error ends in a ConfirmPaymentResult posted under
 * RESULT_KEY to the request key given as resultOwner, then the dialog dismisses itself.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.dialogs

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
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
import ru.torronor.torronor.megafon.databinding.BottomSheetConfirmPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetSmsVerifyBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.utills.alerts.showFailedBottomSheet
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.alerts.showSuccessBottomSheet
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.requestSMSPermission
import ru.torronor.torronor.megafon.utills.sms.SmsCheckReceiver
import ru.torronor.torronor.megafon.utills.vibrateDevice
import ru.torronor.torronor.megafon.wallet.data.models.local.ConfirmPaymentResult
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentResult
import ru.torronor.torronor.megafon.wallet.data.models.remote.otp.SendPaymentOtpRequestModel
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.ConfirmPaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class ConfirmTransferBottomSheetDialog: BottomSheetDialogFragment(){

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so each view lifetime has
     * exactly one registration; its callback LiveData feeds received codes into the OTP field.
     */
    private val otpReceiver = SmsCheckReceiver()
    /**
     * Only viewModel is scoped to this fragment and built from the payment body; the other three
     * come from the activity, so the refresh calls after a successful payment reach the screens
     * that share them.
     */
    lateinit var viewModel: ConfirmPaymentViewModel
    lateinit var walletViewModel: WalletViewModel
    lateinit var homeViewModel: HomeViewModel
    lateinit var historyViewModel: HistoryViewModel

    private var _binding: BottomSheetConfirmPaymentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Inflated anew in setupBottomSheets each time the view is created; holds the OTP sheet's code
     * field, toolbar, text and progress indicator.
     */
    var otpBottomSheetDialogBinding: SheetSmsVerifyBinding? = null
    private var otpBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Read from arguments in onCreate and reused by both OTP requests; a missing body makes
     * onCreate throw.
     */
    var paymentBody: SendPaymentBody? = null
    private var vibrator: Vibrator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentBody = requireArguments().getParcelable(PAYMENT_BODY)
        // A fragment without a payment body cannot build its view model, so creation fails
        // immediately instead of later at the confirm tap.
        val body = paymentBody ?: throw RuntimeException("Payment body required!")
        val factory = ConfirmPaymentViewModel.Factory(requireActivity().application, body)
        viewModel = ViewModelProvider(this, factory)[ConfirmPaymentViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]

        // VibratorManager exists from API 31 (S); older devices get the Vibrator directly from
        // VIBRATOR_SERVICE.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE)
                    as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            requireContext().getSystemService(
                Context.VIBRATOR_SERVICE
            ) as Vibrator
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Asks for SMS permission whenever the view is created, then listens for incoming SMS
        // broadcasts; the matching unregister is in onDestroyView.
        requestSMSPermission(requireActivity())
        requireContext().registerReceiver(otpReceiver, IntentFilter("android.provider.Telephony.SMS_RECEIVED"))
        _binding = BottomSheetConfirmPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All display values are optional strings and may be null; the Boolean defaults to false
        // when absent, which selects the card layout.
        val totalAmount = requireArguments().getString(TOTAL_AMOUNT)
        val totalAmountWithCommission = requireArguments().getString(TOTAL_AMOUNT_WITH_COMMISSION)
        val totalAmountCurrency = requireArguments().getString(TOTAL_AMOUNT_CURRENCY)
        val receiverNumber = requireArguments().getString(RECEIVER_NUMBER)
        val receiverIsPhone = requireArguments().getBoolean(RECEIVER_IS_PHONE)
        val vendorName = requireArguments().getString(VENDOR_NAME)
        val paymentWay = requireArguments().getString(PAYMENT_WAY)
        val commission = requireArguments().getString(COMMISSION)
        val mainTitle = requireArguments().getString(MAIN_TITLE)
        val buttonText = requireArguments().getString(BUTTON_TEXT)
        val resultOwner = requireArguments().getString(RESULT_OWNER)

        with(binding) {
            // With "1500" and "RUB" this shows "1500 RUB"; with a null currency it shows "1500 ".
            // When the amount itself is null, the container below is hidden.
            binding.totalAmount.text = "${totalAmount} ${totalAmountCurrency ?: ""}"
            sumContainer.visibility = if (totalAmount != null) View.VISIBLE else View.GONE
            // Exactly one receiver container can show; the other is always GONE, and the chosen
            // one is shown only when a number was passed.
            if (receiverIsPhone) {
                cardNumberContainer.visibility = View.GONE
                phoneNumberContainer.visibility = if (receiverNumber != null) View.VISIBLE else View
                    .GONE
                phoneNumber.text = receiverNumber
            } else {
                phoneNumberContainer.visibility = View.GONE
                cardNumberContainer.visibility = if (receiverNumber != null) View.VISIBLE else View
                    .GONE
                cardNumber.text = receiverNumber
            }
            paymentWayContainer.visibility = if (paymentWay != null) View.VISIBLE else View.GONE
            binding.paymentWay.text = paymentWay
            commissionContainer.visibility = if (commission != null) View.VISIBLE else View.GONE
            binding.commission.text = commission
            binding.summ.text = totalAmountWithCommission
            // A null button text keeps the label from the layout.
            if (buttonText != null) binding.button.text = buttonText
        }

        // Observers registered here deliver their first values only after the view is started,
        // which is after setupBottomSheets has created the OTP sheet that they touch.
        setupListeners()
        observeLiveData()
        setupBottomSheets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the OTP sheet, which is a separate window, and drops the App-level hook so later
        // SMS codes no longer reach this fragment's scope.
        otpBottomSheetDialog?.dismiss()
        otpBottomSheetDialog = null
        App.application.onOTPReceived = {}
        _binding = null
        // Unregisters the receiver so it is not leaked once the view is gone.
        requireContext().unregisterReceiver(otpReceiver)
    }

    private fun setupListeners() {
        // Confirm -> request OTP for the payment
        binding.button.setOnClickListener {
            // Silently does nothing when vendor or receiver is null. The request carries vendor,
            // card hash, payer and receiver, with the confirmation flag, OTP id and code left null
            // because no code exists yet.
            paymentBody?.let { confirmedBody ->
                if (confirmedBody.vendor == null || confirmedBody.receiver == null) return@let
                viewModel.sendOtpRequest(
                    SendPaymentOtpRequestModel(
                        confirmedBody.vendor,
                        confirmedBody.cardHash,
                        confirmedBody.payer,
                        confirmedBody.receiver,
                        null,
                        null,
                        null
                    )
                )
            }
        }
    }

    private fun setupBottomSheets() {
        // Expanded and not draggable, so the sheet closes only through its back button,
        // onDestroyView, or a successful confirmation.
        otpBottomSheetDialog = BottomSheetDialog(requireContext()).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
        }
        otpBottomSheetDialogBinding = SheetSmsVerifyBinding.inflate(LayoutInflater.from(requireContext()))
        // The binding was assigned on the previous line, so its root is non-null here.
        otpBottomSheetDialog?.setContentView(otpBottomSheetDialogBinding?.root!!)
        otpBottomSheetDialogBinding?.includedToolbar?.title?.text = resources.getString(
            R.string.confirm_keyword
        )
        otpBottomSheetDialogBinding?.includedToolbar?.backButton?.setOnClickListener{
            otpBottomSheetDialog?.dismiss()
        }
            // Codes delivered through the App-level hook are written into the field on the
            // fragment's scope, which fires the TextWatcher below just like typing does.
            App.application.onOTPReceived = fun(code: String?) {
                lifecycleScope.launch{
                    otpBottomSheetDialogBinding?.otpEditText?.setText(code)
                }
            }
        otpBottomSheetDialogBinding?.let { it ->
            it.includedToolbar.backButton.setOnClickListener {
                viewModel.resetOtpResult()
                viewModel.resetOtpConfirmResult()
                otpBottomSheetDialogBinding?.otpEditText?.setText("")
                otpBottomSheetDialog?.dismiss()
            }
            // The stored phone number is inserted into the string resource, and the text is parsed
            // as HTML so its markup renders.
            val phone = EncryptedPrefs.getInstance(requireActivity().application).phone
            val text =  resources.getString(R.string.otp_in_detailing_new, phone)
            val spannedText: Spanned = Html.fromHtml(text)
            it.verifyText.text = spannedText
        }
        binding.closeBtn.setOnClickListener {
            this.dismiss()
        }
        otpBottomSheetDialogBinding?.otpEditText?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Every change launches a coroutine. "12345" is cancelled at once. "123456" reads the
            // otp_id from the current OTP data, waits 500 ms, then sends the code with the
            // confirmation flag true. Clearing the field to "" ends at the length check.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                Log.e("TAG", "setupBottomSheets: text changed")
                lifecycleScope.launch {
                    // Only a complete 6-digit code is sent for confirmation
                    if (charSequence.isNullOrEmpty() || charSequence.length != 6) {
                        coroutineContext.cancel()
                        return@launch
                    }
                    // Read before the delay; if no OTP data exists yet, nothing is sent.
                    val otpId = viewModel.remoteOtpData.value?.otp_id
                    Log.e("TAG", "setupBottomSheets: paymentBody: "+otpId )
                    delay(500)
                    paymentBody?.let { confirmedBody ->
                        if (confirmedBody.vendor == null || confirmedBody.receiver == null || otpId == null) return@let
                        Log.e("TAG", "setupBottomSheets: setup data")
                        viewModel.sendConfirmationOtpCode(SendPaymentOtpRequestModel(
                            confirmedBody.vendor,
                            confirmedBody.cardHash,
                            confirmedBody.payer,
                            confirmedBody.receiver,
                            true,
                            otpId,
                            charSequence.toString()
                        ))
                    }
                    // Ends this coroutine's own job once the confirmation request has been handed
                    // to the view model.
                    coroutineContext.cancel()
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    /**
     * Shows the success sheet on the activity's fragment manager, so it outlives this dialog, then
     * posts SUCCESS under RESULT_KEY. Without a resultOwner argument the method returns before
     * dismiss.
     */
    private fun continueAsSuccessPayment(message: String) {
        showSuccessBottomSheet(
            requireActivity().supportFragmentManager,
           message
        )
        val bundle = Bundle()
        bundle.putParcelable(RESULT_KEY, ConfirmPaymentResult(
            PaymentResult.SUCCESS
        ))
        setFragmentResult(requireArguments().getString(RESULT_OWNER)?:return, bundle)
        dismiss()
    }

    /**
     * Mirrors the success path with a failure sheet and a device vibration, posting FAILED.
     */
    private fun continueAsFailedPayment(message: String) {
        showFailedBottomSheet(
            requireActivity().supportFragmentManager,
            message
        )
        vibrateDevice(requireContext())
        val bundle = Bundle()
        bundle.putParcelable(RESULT_KEY, ConfirmPaymentResult(
            PaymentResult.FAILED
        ))
        setFragmentResult(requireArguments().getString(RESULT_OWNER)?:return, bundle)
        dismiss()
    }

    /**
     * No sheet is shown here; the URL travels inside the result for the listener to handle.
     */
    private fun continueAsPaymentByUrl(url: String) {
        val bundle = Bundle()
        bundle.putParcelable(RESULT_KEY, ConfirmPaymentResult(PaymentResult.URL, url))
        setFragmentResult(requireArguments().getString(RESULT_OWNER)?:return, bundle)
        dismiss()
    }

    private fun observeLiveData() {
        with(viewModel) {
            paymentResponse.observe(viewLifecycleOwner) {
                // The value is set back to null before it is handled, so a later observer, for
                // example after the view is recreated, does not replay the same response.
                it?.let {
                    viewModel.paymentResponse.value = null
                    // A response without a paymentUrl counts as completed; wallet, home and
                    // history data are then requested again, tagged with this dialog's name. A
                    // response with a URL goes to the URL result instead.
                    if (it.paymentUrl == null) {
                        continueAsSuccessPayment(getString(R.string.success_transfer))
                        walletViewModel.requireWalletMainWithDelay()
                        homeViewModel.requestMainData("ConfirmTransferBottomSheetDialog")
                        historyViewModel.requireHistoryDays("ConfirmTransferBottomSheetDialog")
                    }
                    else continueAsPaymentByUrl(it.paymentUrl)
                }
            }
            paymentReqStatus.observe(viewLifecycleOwner) {
                // The progress bar and the button swap visibility, so the button cannot be tapped
                // again while the payment runs.
                binding.progressBar.visibility =
                    if (it == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
                binding.button.visibility =
                    if (it == ReqStatus.IN_PROCESS) View.GONE else View.VISIBLE
            }
            paymentError.observe(viewLifecycleOwner) {
                it?.let {
                    viewModel.paymentError.value = null
                    continueAsFailedPayment(it)
                }
            }
            // A code caught by the SMS receiver fills the field, which triggers confirmation
            // through the TextWatcher; the value is then cleared so it is not applied twice.
            otpReceiver.callback.observe(viewLifecycleOwner, Observer {
                if (it!= null){
                    otpBottomSheetDialogBinding?.otpEditText?.setText(it)
                    otpReceiver.callback.value = null
                }
            })
            // While the OTP request runs, the dialog cannot be cancelled. Statuses other than
            // IN_PROCESS and FINISHED leave the views as they are.
            viewModel.remoteOtpReqStatus.observe(viewLifecycleOwner){
                when(it){
                    ReqStatus.IN_PROCESS -> { binding.progressBar.visibility = View.VISIBLE
                    binding.button.visibility = View.GONE
                    this@ConfirmTransferBottomSheetDialog.isCancelable = false
                    }
                    ReqStatus.FINISHED-> { binding.progressBar.visibility = View.GONE
                    binding.button.visibility = View.VISIBLE
                    this@ConfirmTransferBottomSheetDialog.isCancelable = true
                    }
                    else -> {}
                }
            }

            // Errors from the OTP request are shown in a child dialog and then cleared, so each
            // error appears only once.
            viewModel.remoteOtpErrorMessage.observe(viewLifecycleOwner) {
                if (it != null) {
                    showMessageDialog(
                        message = it,
                        childFragmentManager
                    )
                    viewModel.remoteOtpErrorMessage.value = null
                }
            }
            // Non-null OTP data opens the code sheet; its otp_id is what the TextWatcher sends
            // back with the code.
            viewModel.remoteOtpData.observe(viewLifecycleOwner) {
                if (it != null) {
                    binding.progressBar.visibility = View.GONE
                    otpBottomSheetDialog?.show()
                }
            }
            viewModel.remoteOtpConfirmReqStatus.observe(viewLifecycleOwner) {
                otpBottomSheetDialogBinding?.smsCodeProgress?.visibility = if (it == ReqStatus.IN_PROCESS) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The code field is visible only in the FINISHED state; every other status,
                // including IN_PROCESS, hides it.
                otpBottomSheetDialogBinding?.otpEditText?.visibility = if (it == ReqStatus.FINISHED) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            // A rejected code is shown in a dialog and marks the field as incorrect; clearing the
            // value keeps it from showing again.
            viewModel.remoteOtpConfirmErrorMessage.observe(viewLifecycleOwner) { message ->
                message?.let {
                    Log.e("TAG", "observeLiveData: message " + message )
                    showMessageDialog(
                        message = message,
                        childFragmentManager)
                    otpBottomSheetDialogBinding?.otpEditText?.setIsCorrect(false)
                    viewModel.remoteOtpConfirmErrorMessage.value = null
                }
            }
            // A confirmed OTP starts the payment with the confirmed otp_id, closes the code sheet,
            // empties the field and resets both OTP results. The outcome then arrives through
            // paymentResponse or paymentError.
            viewModel.remoteOtpConfirmData.observe(viewLifecycleOwner){
                it?.let {
                    Log.e("TAG", "observeLiveData:  remoteOtpConfirmData " +it )
                    viewModel.sendPayment(it.otp_id)
                    otpBottomSheetDialog?.dismiss()
                    otpBottomSheetDialogBinding?.otpEditText?.setText("")
                    viewModel.resetOtpResult()
                    viewModel.resetOtpConfirmResult()
                }
            }
        }

    }



    companion object {
        /**
         * Public bundle key under which the parent reads the ConfirmPaymentResult from the
         * fragment result.
         */
        const val RESULT_KEY = "confirm_payment_result"

        /**
         * Argument keys written by newInstance and read back in onCreate and onViewCreated.
         */
        private const val RESULT_OWNER = "result_owner_key"
        private const val VENDOR_NAME = "vendor_name"
        private const val PAYMENT_BODY = "payment_body"
        private const val TOTAL_AMOUNT = "total_amount"
        private const val TOTAL_AMOUNT_WITH_COMMISSION = "total_amount_with_commission"
        private const val TOTAL_AMOUNT_CURRENCY = "total_amount_currency"
        private const val RECEIVER_NUMBER = "receiver_number_key"
        private const val RECEIVER_IS_PHONE = "receiver_name_key"
        private const val PAYMENT_WAY = "payment_way"
        private const val COMMISSION = "commission"
        private const val MAIN_TITLE = "main_title"
        private const val BUTTON_TEXT = "button_text"

        /**
         * resultOwner becomes the request key passed to setFragmentResult, so the caller must
         * listen on that same key. The payment body is required by onCreate, and the remaining
         * strings only drive what the summary shows.
         */
        fun newInstance(
            paymentBody: SendPaymentBody,
            totalAmount: String,
            totalAmountWithCommission: String,
            totalInternationalAmount: String? = null,
            totalAmountCurrency: String? = null,
            totalInternationalAmountCurrency: String? = null,
            vendorName: String?,
            paymentWay: String?,
            commission: String?,
            mainTitle: String? = null,
            buttonText: String? = null,
            resultOwner: String,
            receiverNumber: String,
            receiverIsPhone: Boolean,
        ) = ConfirmTransferBottomSheetDialog().apply {
            val args = Bundle()
            args.putParcelable(PAYMENT_BODY, paymentBody)
            args.putString(TOTAL_AMOUNT, totalAmount)
            args.putString(TOTAL_AMOUNT_CURRENCY, totalAmountCurrency)
            args.putString(VENDOR_NAME, vendorName)
            args.putString(PAYMENT_WAY, paymentWay)
            args.putString(COMMISSION, commission)
            args.putString(MAIN_TITLE, mainTitle)
            args.putString(BUTTON_TEXT, buttonText)
            args.putString(RESULT_OWNER, resultOwner)
            args.putString(RECEIVER_NUMBER, receiverNumber)
            args.putBoolean(RECEIVER_IS_PHONE, receiverIsPhone)
            args.putString(TOTAL_AMOUNT_WITH_COMMISSION, totalAmountWithCommission)
            arguments = args
        }
    }
}
