/*
 * Runs the screen for paying a merchant from a scanned QR code. It takes a pre-check response and
 * QR data from the navigation arguments. The user picks a payment way in a pager, enters an
 * amount, and for isOurOffice merchants also a receiver. A confirmation bottom sheet then sends
 * the payment through PaymentByQrViewModel. Payment type 5 takes an Orzu loan path, where a chosen
 * loan condition sets the amount limits, commission and repayment figures. The fragment-scoped
 * view model's LiveData carries state between the listeners and observers. Each change
 * re-evaluates isCommonDataCorrect to enable the main button, and the response shows a result
 * sheet or navigates to a payment URL.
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
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentPaymentByQrBinding
import ru.torronor.torronor.megafon.databinding.SheetConfirmPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetPaymentResultBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom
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

class HomePaymentByQrFragment : Fragment() {
    /**
     * Scoped to this fragment rather than the activity, so its LiveData survives view recreation
     * but is not shared with other screens.
     */
    private lateinit var paymentByQrViewModel: PaymentByQrViewModel
    /**
     * Null before setupBottomSheets and after onDestroyView, which is why observers reach it only
     * through safe calls.
     */
    private var confirmPaymentBinding : SheetConfirmPaymentBinding? = null
    private var confirmPaymentDialog : BottomSheetDialog? = null
    private var resultPaymentBinding : SheetPaymentResultBinding? = null
    private var resultPaymentDialog : BottomSheetDialog? = null

    /**
     * Activity-scoped view models shared with other screens: the wallet one holds the session
     * timing checked in onStart, and all three are refreshed after a successful payment.
     */
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var historyViewModel: HistoryViewModel
    /**
     * Written only by the DataStore collector started in observeLiveData.
     */
    private var isBlurBalance = false
    private lateinit var dataStorePreferences: DataStorePreferences

    private var _binding: FragmentPaymentByQrBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView; observers are tied to
     * viewLifecycleOwner, so they stop before _binding is cleared.
     */
    private val binding: FragmentPaymentByQrBinding get() = _binding!!

    /**
     * Its list is replaced by the paymentWays observer, and page positions in changePageListener
     * index the same list.
     */
    val paymentWaysAdapter = PaymentWaysAdapter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        walletViewModel = ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)
        historyViewModel = ViewModelProvider(requireActivity()).get(HistoryViewModel::class.java)
        // The fragment-scoped view model is created here, before any view exists.
        paymentByQrViewModel = ViewModelProvider(this)[PaymentByQrViewModel::class.java]
        val args = HomePaymentByQrFragmentArgs.fromBundle(requireArguments())
        // Seeded before observers exist; when observeLiveData later attaches the preCheckResponse
        // observer, LiveData delivers this value and the wallet and card commissions are derived
        // from it.
        paymentByQrViewModel.preCheckResponse.value = args.preCheckResponse
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentByQrBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created per view, before observeLiveData starts collecting from it.
        dataStorePreferences = DataStorePreferences(requireContext())
        setupUi()
        // Sheets are built before observeLiveData because several observers write straight into
        // confirmPaymentBinding when they first fire.
        setupBottomSheets()
        setupListeners()
        setupPaymentWayViewPager()
        observeLiveData()
    }



    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop, so page changes update the payment way only while
        // the screen is started.
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)
        // -1 marks that no use time has been recorded yet; the first start only stamps the current
        // time and skips the interval check.
        if(walletViewModel.lastUsedTimeWallet == -1L){
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        }
        else{
            // onStop stamps the time on leaving, so this compares the last time the screen was
            // stopped with now; when DateTimeUtils reports the gap outside its interval, the
            // wallet session is marked logged out.
            if(!DateTimeUtils.isTimeInInterval(walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate())){
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }
        // A logged-out session sends the user to the PIN screen before the payment form can be
        // used.
        if (!walletViewModel.isCurrentWalletLoggedIn) launchPinResultFragment()
    }

    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePageListener)
        // The stamp that the next onStart measures against.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before _binding is cleared and uses the fragment's view token, which is still
        // available here.
        hideKeyboard()
        _binding = null
        // The adapter is a fragment field that outlives the view, so its selection is reset to
        // match the first condition that the conditions observer applies by default.
        orzuConditionAdapter.setMSelectedItem(0)
        // Sheets and their bindings are rebuilt in setupBottomSheets for each view, so the old
        // ones are dismissed and dropped here.
        resultPaymentDialog?.setOnDismissListener(null)
        // The dismiss listener was cleared just above, so this dismiss does not pop the back stack
        // during teardown.
        resultPaymentDialog?.dismiss()
        confirmPaymentDialog?.dismiss()
        confirmPaymentBinding = null
        confirmPaymentDialog = null
        resultPaymentBinding = null
        resultPaymentDialog = null
    }

    private fun setupUi(){
        // Replaces any filters on the amount field with the shared payment amount filter.
        binding.paymentAmount.filters = arrayOf(PaymentAmountInputFilter())

        requireArguments().let {
            // Office merchants need a receiver, so that field is shown and focused; otherwise it
            // is hidden and focus goes straight to the amount.
            if(HomePaymentByQrFragmentArgs.fromBundle(it).preCheckResponse.isOurOffice){
                binding.receiverNumberLayout.visibility = View.VISIBLE
                binding.receiverNumber.requestFocus()
                showKeyboard(binding.receiverNumber)
            }
            else{
                binding.receiverNumberLayout.visibility = View.GONE
                binding.paymentAmount.requestFocus()
                showKeyboard(binding.paymentAmount)
            }

            // Any qrType other than these two leaves the title as the layout sets it.
            when(HomePaymentByQrFragmentArgs.fromBundle(it).qrType){
                "qr_humo" -> {
                    binding.title.text = HomePaymentByQrFragmentArgs.fromBundle(it).preCheckResponse.merchantName
                }
                "qr_current" -> {
                    binding.title.text = HomePaymentByQrFragmentArgs.fromBundle(it).decodedQr
                }
            }
        }

        binding.rvLoanCondition.adapter = orzuConditionAdapter
        binding.rvLoanCondition.hasFixedSize()
        // Read from the pre-check response to decide below whether Orzu ways (type 5) may be
        // offered.
        val isOrzuLogic = requireArguments().let { it ->
            HomePaymentByQrFragmentArgs.fromBundle(it).preCheckResponse.hasOrzuPayment
        }
        val vendorID = requireArguments().let { it ->
            HomePaymentByQrFragmentArgs.fromBundle(it).preCheckResponse.merchantId
        }
        // curVendor is only set when the merchant id is present; getLoanConditions later reads it.
        vendorID?.let {
            paymentByQrViewModel.curVendor = vendorID
        }
        // Raw ways from _paymentWays are copied to paymentWays, minus type 5 when Orzu is not
        // allowed: [type 1, type 5, type 2] becomes [type 1, type 2]. An empty raw list is
        // ignored, so paymentWays keeps its previous value. postValue delivers the list on a later
        // main-thread pass.
        paymentByQrViewModel._paymentWays.observe(viewLifecycleOwner) { value ->
            if (value.isNotEmpty()) {
                if(!isOrzuLogic){
                    paymentByQrViewModel.paymentWays.postValue(value.filter { item -> item.paymentType != 5 })
                }
                else{
                    paymentByQrViewModel.paymentWays.postValue(value)
                }
            }
        }
        setDefaultButtonText()
    }

    private fun setupBottomSheets(){
        // Both sheets and their bindings are rebuilt for each view from the current context.
        confirmPaymentDialog = BottomSheetDialog(requireContext())
        confirmPaymentBinding = SheetConfirmPaymentBinding.inflate(LayoutInflater.from(requireContext()))
        confirmPaymentDialog?.setContentView(confirmPaymentBinding!!.root)

        confirmPaymentBinding!!.title2.text = getString(R.string.receiver_keyword)
        confirmPaymentBinding!!.button.text = getString(R.string.make_payment)
        // The sheet's button is the only route to sendPayment; the main and Orzu buttons only open
        // this sheet.
        confirmPaymentBinding!!.button.setOnClickListener {
            sendPayment()
        }
        requireArguments().let {
            // Uses the same choice of merchant name or decoded QR as the screen title.
            when(HomePaymentByQrFragmentArgs.fromBundle(it).qrType){
                "qr_humo" -> {
                    confirmPaymentBinding!!.vendorName.text = HomePaymentByQrFragmentArgs.fromBundle(it).preCheckResponse.merchantName
                }
                "qr_current" -> {
                    confirmPaymentBinding!!.vendorName.text = HomePaymentByQrFragmentArgs.fromBundle(it).decodedQr
                }
            }
        }

        resultPaymentDialog = BottomSheetDialog(requireContext())
        // Dismissing the result sheet closes this screen, but only while it is still the current
        // destination, so another screen on top is never popped by mistake.
        resultPaymentDialog?.setOnDismissListener {
            if (findNavController().currentDestination?.id == R.id.homePaymentByQrFragment) {
                findNavController().popBackStack()
            }
        }
        resultPaymentBinding = SheetPaymentResultBinding.inflate(LayoutInflater.from(requireContext()))
        resultPaymentDialog?.setContentView(resultPaymentBinding!!.root)
        resultPaymentBinding!!.button.text = getString(R.string.ready_keyword)
        resultPaymentBinding!!.button.setOnClickListener {
            // Dismissing here also runs the listener above, so Ready closes the screen.
            resultPaymentDialog?.dismiss()
        }
    }


    private fun setupListeners(){
        binding.backButton.setOnClickListener {
            // Pops everything above homeFragment and keeps homeFragment itself (inclusive is
            // false).
            findNavController().popBackStack(R.id.homeFragment, false)
        }

        // Validates the receiver only when the field loses focus, and does nothing while the value
        // or the vendor's prefix pattern is missing. matches needs the whole value to fit the
        // pattern: with a pattern of [0-9]{9}, "123456789" passes and "12345" shows the correction
        // error. Regaining focus hides any error.
        binding.receiverNumber.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus){
                val value = paymentByQrViewModel.receiverId.value
                val prefix = paymentByQrViewModel.vendor.value?.prefix
                if (value != null && prefix != null) {
                    if (value.isEmpty()) {
                        binding.receiverNumberLayout.isErrorEnabled = true
                        binding.receiverNumberLayout.error = getString(R.string.fill_the_value_keyword)
                    } else {
                        if (value.matches(prefix.toRegex())) {
                            binding.commissionContainer.visibility = View.VISIBLE
                            binding.receiverNumberLayout.isErrorEnabled = false
                        } else {
                            binding.receiverNumberLayout.isErrorEnabled = true
                            binding.receiverNumberLayout.error = getString(R.string.fill_the_value_correct_keyword)
                        }
                    }
                }
            }
            else{
                binding.receiverNumberLayout.isErrorEnabled = false
            }
        }


        binding.receiverNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Empty text is written too, so clearing the field clears the receiver in the
                // ViewModel.
                paymentByQrViewModel.receiverId.value = (p0 ?: "").toString().trim()
            }

            override fun afterTextChanged(p0: Editable?) {}
        })

        binding.paymentAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Every edit re-runs validation, so paymentAmount always reflects the current
                // text.
                paymentAmountWithLimit()
            }

            override fun afterTextChanged(p0: Editable?) {}
        })


        // Choosing a loan condition copies its terms into the view model. The limits are stored in
        // whole units, so a minSumma of 50000 gives 500.0. The amount is then revalidated against
        // the new limits.
        orzuConditionAdapter.onItemClick = {
            paymentByQrViewModel.commission = it.clComission
            paymentByQrViewModel.minAmountOrzu = (it.minSumma / 100).toDouble()
            paymentByQrViewModel.maxAmountOrzu = (it.maxSumma / 100).toDouble()
            paymentByQrViewModel.term = it.term
            paymentByQrViewModel.setConditionId(it.conditionId)
            paymentByQrViewModel.intervalUnits = it.intervalUnits
            paymentByQrViewModel.setTermCreditName(it.name)
            paymentByQrViewModel.dateOfScheduledRedemption = it.dateOfScheduledRedemption
            paymentAmountWithLimit()
        }

        binding.button.setOnClickListener {
            // Both buttons open the same confirmation sheet; which send runs depends on the
            // current payment way.
            confirmPaymentDialog?.show()
        }
        binding.buttonPaymentOrzu.setOnClickListener {
            confirmPaymentDialog?.show()
        }
    }

    /**
     * Sets paymentAmount, and for type 5 orzuAmount, from the field text. Text that does not
     * parse, such as an empty field, leaves amount null; the exception is only printed.
     */
    private fun paymentAmountWithLimit(){
        var amount: Double? = null
        try {
            amount = binding.paymentAmount.text.toString().trim().toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Type 5 checks against the chosen condition's limits. Missing amount or limits null both
        // values without changing the error display.
        if (paymentByQrViewModel.currentPaymentWay.value?.paymentType == 5) {
            val maxAmount = paymentByQrViewModel.maxAmountOrzu
            val minAmount = paymentByQrViewModel.minAmountOrzu
            if (amount == null || minAmount == null || maxAmount == null) {
                paymentByQrViewModel.paymentAmount.value = null
                paymentByQrViewModel.orzuAmount.value = null
            } else {
                // Only CORRECT stores the amount. Every other result nulls both values and shows
                // an error; the LESS and MORE messages append the Double limit, e.g. ": 500.0".
                when (getPaymentAmountWithLimitCorrection(amount, minAmount, maxAmount)) {
                    PaymentAmountCorrection.CORRECT -> {
                        paymentByQrViewModel.paymentAmount.value = amount
                        paymentByQrViewModel.orzuAmount.value = amount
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
                        binding.paymentAmountLayout.error = getString(R.string.minimal_payment) + ": " + minAmount
                    }
                    PaymentAmountCorrection.MORE -> {
                        paymentByQrViewModel.paymentAmount.value = null
                        paymentByQrViewModel.orzuAmount.value = null
                        binding.paymentAmountLayout.isErrorEnabled = true
                        binding.paymentAmountLayout.error = getString(R.string.maximal_payment) + ": " + maxAmount
                    }
                }
            }
        }
        else {
            // For other ways an empty or unparsable field clears paymentAmount, and LESS and MORE
            // results are ignored.
            if (amount != null) {
                when (getPaymentAmountCorrection(amount)) {
                    PaymentAmountCorrection.CORRECT -> {
                        paymentByQrViewModel.paymentAmount.value = amount
                        binding.paymentAmountLayout.isErrorEnabled = false
                    }

                    PaymentAmountCorrection.WRONG -> {
                        paymentByQrViewModel.paymentAmount.value = null
                        binding.paymentAmountLayout.isErrorEnabled = true
                        binding.paymentAmountLayout.error = getString(R.string.no_correct_sum_amount)
                    }

                    else -> {}
                }
            } else {
                paymentByQrViewModel.paymentAmount.value = null
            }
        }
    }

    private fun setupPaymentWayViewPager(){
        // The dots indicator follows the same pager, so both stay in step.
        binding.paymentWayViewPager.adapter = paymentWaysAdapter
        binding.wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)
    }

    private fun showKeyboard(view: View) {
        // Launched on the fragment's lifecycleScope and delayed by 200 ms so the focused view is
        // attached before the keyboard is requested; the coroutine is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.showSoftInput(view, 0)
        }
    }

    private fun hideKeyboard(){
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
    }


    private fun updateVendorUi(vendor: VendorEntity){
        // A positive fixPrice pre-fills the amount, which triggers the amount watcher and so
        // validation as well.
        val price = vendor.fixPrice
        if(price > 0){
            val amountString = paymentByQrViewModel.calculateInString(vendor.fixPrice)
            binding.paymentAmount.setText(amountString)
        }

        val hint = vendor.placeholder
        // Falls back to the generic hint when the vendor gives no placeholder.
        binding.receiverNumberLayout.hint = hint ?: getString(R.string.enter_count)
        // 0 allows free text, 1 digits only, 2 phone digits with the end icon shown, and 3 digits
        // and a dot; any other value leaves the field's input settings as they were.
        when(vendor.keyboardType){
            0 -> {
                binding.receiverNumber.inputType = InputType.TYPE_CLASS_TEXT
                binding.receiverNumberLayout.isEndIconVisible = false
            }
            1 -> {
                binding.receiverNumber.inputType = InputType.TYPE_CLASS_NUMBER
                binding.receiverNumber.keyListener = DigitsKeyListener.getInstance("0123456789")
                binding.receiverNumberLayout.isEndIconVisible = false
            }
            2 -> {
                binding.receiverNumber.inputType = InputType.TYPE_CLASS_PHONE
                binding.receiverNumber.keyListener = DigitsKeyListener.getInstance("0123456789")
                binding.receiverNumberLayout.isEndIconVisible = true
            }
            3 -> {
                binding.receiverNumber.inputType = InputType.TYPE_CLASS_NUMBER
                binding.receiverNumber.keyListener = DigitsKeyListener.getInstance("0123456789.")
                binding.receiverNumberLayout.isEndIconVisible = false
            }
        }
        // maxLength is read from the view model's current vendor rather than the parameter; the
        // vendor observer passes that same value.
        paymentByQrViewModel.vendor.value?.maxLength?.let { setReceiverFilters(it) }
    }

    private fun setReceiverFilters(maxLength: Int){
        // Replaces every filter on the receiver field, so repeated vendor updates do not stack
        // length limits.
        binding.receiverNumber.filters = arrayOf(
            ReceiverInputFilter(),
            InputFilter.LengthFilter(maxLength))
    }


    private fun showPaymentWayUi(value: Boolean){
        binding.paymentWayViewPager.visibility = if(value) View.VISIBLE else View.GONE
        binding.wormDotsIndicator.visibility = if(value) View.VISIBLE else View.GONE
    }
    private fun setDefaultButtonText(){
        binding.button.text = getString(R.string.make_payment)
    }

    private fun setNewPriceUi(commission: Double) {
        // Does nothing until a valid amount exists. calculateAndGetPrice returns hundredths: a
        // price of 10050 shows as "100.5 TJS" on the button and in the sheet.
        val amount = paymentByQrViewModel.paymentAmount.value
        amount?.let {
            val price = paymentByQrViewModel.calculateAndGetPrice(commission, amount)
            binding.button.text = getString(R.string.make_payment) + " " + price.toDouble() / 100 + " TJS"
            confirmPaymentBinding?.paymentAmount?.text = (price.toDouble() / 100).toString() + " TJS"
        }
    }
    private fun setNewCommissionValueUi(value: Double){
        binding.commissionContainer.visibility = View.VISIBLE
        // The commission is shown as a percent as given, e.g. 1.5 appears as ": 1.5%", on both the
        // screen and the sheet.
        binding.commissionValue.text = getString(R.string.commission_keyword) + ": " + value + "%"
        confirmPaymentBinding?.commissionValue?.text = getString(R.string.commission_keyword) + ": " + value + "%"
    }
    private fun enableSendButton(isEnable: Boolean){
        binding.button.isEnabled = isEnable
    }


    private fun isReceiverDataCorrect(): Boolean{
        requireArguments().let {
            // Only office merchants need a receiver. It is accepted only when both the vendor
            // pattern and the receiver id are present and the whole id matches, so a vendor that
            // has not loaded keeps the button disabled.
            if(HomePaymentByQrFragmentArgs.fromBundle(it).preCheckResponse.isOurOffice){
                val prefix = paymentByQrViewModel.vendor.value?.prefix ?: return false
                val value = paymentByQrViewModel.receiverId.value ?: return false
                if(!value.matches(prefix.toRegex())){
                    return false
                }
            }
        }
        return true
    }

    private fun isPaymentAmountCorrect(): Boolean{
        // paymentAmount is already null for any invalid input, so a null here means the amount
        // field is not usable.
        val paymentAmount = paymentByQrViewModel.paymentAmount.value ?: return false
        // The shared format check of the amount.
        if(getPaymentAmountCorrection(paymentAmount) != PaymentAmountCorrection.CORRECT){
            return false
        }
        return true
    }

    private fun isPaymentWayCorrect(): Boolean{
        paymentByQrViewModel.currentPaymentWay.value ?: return false
        return true
    }

    private fun isPreCheckCorrect(): Boolean{
        paymentByQrViewModel.preCheckResponse.value ?: return false
        return true
    }

    /**
     * Gates only the main button; the Orzu button is enabled separately by the orzuAmount
     * observer. The vendor, receiver, amount, ways and both commission observers call this again
     * after each change.
     */
    private fun isCommonDataCorrect(): Boolean{
        if(!isReceiverDataCorrect()) return false
        if(!isPaymentAmountCorrect()) return false
        if(!isPaymentWayCorrect()) return false
        if(!isPreCheckCorrect()) return false
        return true
    }

    private fun launchPinResultFragment() {
        // The guard avoids navigating when another destination is already on top, such as the PIN
        // screen opened by an earlier start.
        if (findNavController().currentDestination?.id == R.id.homePaymentByQrFragment) {
            findNavController().navigate(
                HomePaymentByQrFragmentDirections.actionHomePaymentByQrFragmentToPinResultFragment (OpenedFrom.HOME, FRAGMENT_RESULT_REQUEST_KEY)
            )
        }
    }

    private fun sendPayment(){
        val args = requireArguments()
        val qrType = HomePaymentByQrFragmentArgs.fromBundle(args).qrType
        val decodedQr = HomePaymentByQrFragmentArgs.fromBundle(args).decodedQr
        val vendorID = HomePaymentByQrFragmentArgs.fromBundle(args).preCheckResponse.merchantId
        val isOurOffice = HomePaymentByQrFragmentArgs.fromBundle(args).preCheckResponse.isOurOffice
        // Type 5 goes through the Orzu send; both sends take all their identifiers from the
        // navigation arguments, and results come back through paymentResponse, paymentReqStatus
        // and paymentError.
        if (paymentByQrViewModel.currentPaymentWay.value?.paymentType == 5) {
            paymentByQrViewModel.sendOrzuPayment(qrType, decodedQr, vendorID, isOurOffice)
        }
        else{
            paymentByQrViewModel.sendPayment(qrType, decodedQr, vendorID, isOurOffice)
        }
    }


    private fun observeLiveData(){
        paymentByQrViewModel.vendor.observe(viewLifecycleOwner){ value ->
            if(value != null){
                updateVendorUi(value)
            }
            // Re-checked even when the vendor is null, which disables the button for office
            // merchants.
            enableSendButton(isCommonDataCorrect())
        }


        paymentByQrViewModel.receiverId.observe(viewLifecycleOwner){
            enableSendButton(isCommonDataCorrect())
        }

        // The Orzu client id and limit come from the wallet data already loaded when the view is
        // created.
        walletViewModel.walletMainData.value?.orzu?.let {
            run {
                paymentByQrViewModel.orzuId.value = (it.orzuClientData?.orzuId)
                // A missing limit is left unset. The value is read once here and not observed.
                it.orzuClientLimit?.availableLimit?.let { limit -> paymentByQrViewModel.availableLimitOrzu = limit }
            }
        }



        // A valid amount updates the price and commission texts for the current way. Orzu shows
        // the condition's commission and its share: 2.0 on 1000.0 gives 20.0 TJS. Card and wallet
        // ways use their own commission. A null amount restores the default button text and clears
        // the sheet amount.
        paymentByQrViewModel.paymentAmount.observe(viewLifecycleOwner){ value ->
            if (value != null) {
                paymentByQrViewModel.currentPaymentWay.value?.let {
                    if (it.isCard) {
                        if (it.paymentType == 5) {
                            val commission = paymentByQrViewModel.commission
                            val commissionPrice = commission * value / 100
                            confirmPaymentBinding?.commissionValue?.text = getString(R.string.commission_keyword) + ": " + commission + " % (" + TextUtils.roundTheNumber(commissionPrice) + " TJS)"
                            confirmPaymentBinding?.paymentAmount?.text = (value).toString() + " TJS"
                        } else {
                            paymentByQrViewModel.commissionCard.value?.let { commissionCardValue ->
                                setNewPriceUi(commissionCardValue)
                                setNewCommissionValueUi(commissionCardValue)
                            }
                        }
                    } else {
                        paymentByQrViewModel.commissionWallet.value?.let { commissionWalletValue ->
                            setNewPriceUi(commissionWalletValue)
                            setNewCommissionValueUi(commissionWalletValue)
                        }
                    }
                }
            } else {
                setDefaultButtonText()
                confirmPaymentBinding?.paymentAmount?.text = null
            }
            enableSendButton(isCommonDataCorrect())
        }

        paymentByQrViewModel.paymentWays.observe(viewLifecycleOwner){ ways ->
            if(ways.isNotEmpty()){
                // The adapter gets the filtered list, so page positions match this list for
                // changePageListener.
                paymentWaysAdapter.list = ways
                // The first way is chosen only when none is selected, so a refreshed list keeps
                // the current selection.
                if(paymentByQrViewModel.currentPaymentWay.value == null){
                    paymentByQrViewModel.currentPaymentWay.value = ways[0]
                }
                // The pager and dots are hidden while there is no way to choose.
                showPaymentWayUi(true)
            }
            else{
                showPaymentWayUi(false)
            }
            enableSendButton(isCommonDataCorrect())
        }

        // Each change of way swaps the visible controls, updates the sheet and revalidates the
        // amount, because type 5 uses the condition limits and the other ways do not.
        paymentByQrViewModel.currentPaymentWay.observe(viewLifecycleOwner){ value ->
            if(value != null){
                if(value.isCard){
                    if (value.paymentType == 5) {
                            // The way's title is used as the Orzu id and parsed as an integer.
                            paymentByQrViewModel.orzuId.postValue(value.title.toString().trim().toInt())
                        // Loan conditions are requested only while none have been loaded, so
                        // switching back to Orzu does not fetch them again.
                        if (paymentByQrViewModel.orzuLoanConditionsResponse.value == null) {
                            paymentByQrViewModel.getLoanConditions(paymentByQrViewModel.curVendor, value.title.toString().trim().toInt())
                        }
                        // The Orzu block with its own pay button replaces the main button.
                        binding.button.visibility = View.GONE
                        binding.linearOrzu.visibility = View.VISIBLE
                        confirmPaymentBinding?.paymentWay?.text = getString(R.string.orzu_keyword) + " №" + value.title
                        paymentByQrViewModel.paymentAmount.value?.let { price ->
                            val commission = paymentByQrViewModel.commission
                            val commissionPrice = commission * price / 100
                            confirmPaymentBinding?.commissionValue?.text = getString(R.string.commission_keyword) + ": " + commission + " % (" + TextUtils.roundTheNumber(commissionPrice) + " TJS)"
                            confirmPaymentBinding?.paymentAmount?.text = (price).toString() + " TJS"
                        }
                        paymentAmountWithLimit()
                    } else {
                        paymentByQrViewModel.commissionCard.value?.let { commissionCardValue ->
                            setNewPriceUi(commissionCardValue)
                            setNewCommissionValueUi(commissionCardValue)
                        }
                        binding.button.visibility = View.VISIBLE
                        binding.linearOrzu.visibility = View.GONE
                        // Card and wallet ways show their title and balance in the sheet.
                        confirmPaymentBinding?.paymentWay?.text = value.title + " (" + value.balance + " TJS)"
                        paymentAmountWithLimit()
                    }
                }
                else{
                    paymentByQrViewModel.commissionWallet.value?.let { setNewPriceUi(it)
                        setNewCommissionValueUi(it)
                    }
                    binding.button.visibility = View.VISIBLE
                    binding.linearOrzu.visibility = View.GONE
                    confirmPaymentBinding?.paymentWay?.text = value.title + " (" + value.balance + " TJS)"
                    paymentAmountWithLimit()
                }
            }
        }

        // Splits the pre-check commissions into the wallet and card LiveData, whose observers then
        // update the price for the matching way; a null response clears both.
        paymentByQrViewModel.preCheckResponse.observe(viewLifecycleOwner) { value ->
            if(value != null){
                paymentByQrViewModel.commissionWallet.value = value.commission?.wallet
                paymentByQrViewModel.commissionCard.value = value.commission?.card
                requireArguments().let {
                    when(HomePaymentByQrFragmentArgs.fromBundle(it).qrType){
                        "qr_humo" -> {
                            confirmPaymentBinding?.vendorName?.text = value.merchantName
                        }
                        "qr_current" -> {
                            HomePaymentByQrFragmentArgs.fromBundle(it).decodedQr
                        }
                    }
                }

            }
            else{
                paymentByQrViewModel.commissionWallet.value = null
                paymentByQrViewModel.commissionCard.value = null
            }
        }

        // The wallet commission applies only while a non-card way is selected; the card observer
        // below mirrors this for card ways.
        paymentByQrViewModel.commissionWallet.observe(viewLifecycleOwner){ value ->
            if(value != null){
                paymentByQrViewModel.currentPaymentWay.value?.let {
                    if(!it.isCard){
                        setNewPriceUi(value)
                        setNewCommissionValueUi(value)
                    }
                }
            }
            else{
                setDefaultButtonText()
            }
            enableSendButton(isCommonDataCorrect())
        }

        paymentByQrViewModel.commissionCard.observe(viewLifecycleOwner){ value ->
            if(value != null){
                paymentByQrViewModel.currentPaymentWay.value?.let {
                    if(it.isCard){
                        setNewPriceUi(value)
                        setNewCommissionValueUi(value)
                    }
                }
            }
            else{
                setDefaultButtonText()
            }
            enableSendButton(isCommonDataCorrect())
        }

        paymentByQrViewModel.paymentResponse.observe(viewLifecycleOwner){
            // Any emission closes the confirmation sheet, including the null that this handler
            // writes back.
            confirmPaymentDialog?.dismiss()
            it?.let {
                // Reset to null so a later observer, such as one attached to a recreated view,
                // does not handle the same payment again.
                paymentByQrViewModel.paymentResponse.value = null
                // Refreshes wallet, home and history data so other screens show the new balance
                // and operation.
                walletViewModel.requireWalletMainWithDelay()
                homeViewModel.requestMainData("HomePaymentByQrFragment")
                historyViewModel.requireHistoryDays("HomePaymentByQrFragment")
                // A response carrying a payment URL continues on the screen that opens it;
                // otherwise the success sheet is shown, and closing it leaves this screen.
                if(it.paymentUrl != null){
                    findNavController().navigate(HomePaymentByQrFragmentDirections.actionHomePaymentByQrFragmentToHomePayFromRussianCardFragment(it.paymentUrl))
                }
                else{
                    resultPaymentBinding?.title?.text = getString(R.string.success_payment)
                    resultPaymentDialog?.show()
                }
            }
        }

        paymentByQrViewModel.paymentReqStatus.observe(viewLifecycleOwner){ value ->
            when(value){
                ReqStatus.IN_PROCESS -> {
                    // The progress bar replaces the sheet's button while a request runs, so the
                    // payment cannot be sent twice from it.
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

        paymentByQrViewModel.paymentError.observe(viewLifecycleOwner){ error ->
            error?.let {
                showMessageDialog(it, childFragmentManager)
                // Cleared after showing so the message appears only once.
                paymentByQrViewModel.paymentError.value = null
            }
        }
        // The first condition becomes the default: its limits, commission and terms are stored,
        // and the adapter selection is reset to it before the list is submitted. An empty or null
        // list changes nothing.
        paymentByQrViewModel.orzuLoanConditionsResponse.observe(viewLifecycleOwner){ value ->
            if(value != null && value.isNotEmpty()){
                paymentByQrViewModel.maxAmountOrzu = (value[0].maxSumma / 100).toDouble()
                paymentByQrViewModel.minAmountOrzu = (value[0].minSumma / 100).toDouble()
                paymentByQrViewModel.commission = value[0].clComission
                paymentByQrViewModel.term = (value[0].term)
                paymentByQrViewModel.setConditionId(value[0].conditionId)
                paymentByQrViewModel.intervalUnits = value[0].intervalUnits
                paymentByQrViewModel.setTermCreditName(value[0].name)
                paymentByQrViewModel.dateOfScheduledRedemption = value[0].dateOfScheduledRedemption
                orzuConditionAdapter.setMSelectedItem(0)
                orzuConditionAdapter.notifyDataSetChanged()
                orzuConditionAdapter.submitList(value)
                // Revalidates the entered amount against the default condition's limits.
                paymentAmountWithLimit()
            }
        }
        // Computes the repayment figures for a valid Orzu amount. For 1000 at 12 % over 6
        // intervals of unit "M", the total is 1000 + 1000 * 12 / 100 = 1120 and each payment 1120
        // / 6 ≈ 186.67. Other units or a single term give one payment equal to the total and show
        // the redemption date instead. A null intervalUnits skips both figures and leaves earlier
        // values.
        paymentByQrViewModel.orzuAmount.observe(viewLifecycleOwner){ value ->
            val amount = value
            if(amount != null){
                val term = paymentByQrViewModel.term
                val commission = paymentByQrViewModel.commission
                val intervalUnits = paymentByQrViewModel.intervalUnits
                intervalUnits?.let{
                    if(it == "M" && term > 1){
                        paymentByQrViewModel.monthlyPayment= (amount + amount * commission / 100)/term
                        paymentByQrViewModel.amountRefunded = amount + amount * commission / 100
                        binding.linearMonthlyPayment.visibility = View.VISIBLE
                        binding.linearDateRedemption.visibility = View.GONE
                    }
                    else{
                        paymentByQrViewModel.monthlyPayment = amount + amount * commission / 100
                        paymentByQrViewModel.amountRefunded = amount + amount * commission / 100
                        binding.linearMonthlyPayment.visibility = View.GONE
                        binding.linearDateRedemption.visibility = View.VISIBLE
                    }
                }
                val commissionPrice = commission * amount / 100
                binding.commissionValueOrzu.text =  "$commission % (" + TextUtils.roundTheNumber(commissionPrice) + " TJS)"
                binding.dateRedemption.text = paymentByQrViewModel.dateOfScheduledRedemption
                paymentByQrViewModel.monthlyPayment?.let {
                    binding.monthlyPayment.text = "${TextUtils.roundTheNumber(it)} TJS"
                }
                paymentByQrViewModel.amountRefunded?.let {
                    binding.totalAmountCredit.text = "${TextUtils.roundTheNumber(it)} TJS"
                }
                // The Orzu pay button is enabled only while a validated amount exists.
                binding.buttonPaymentOrzu.isEnabled = true
            }
            else{
                // Clears every Orzu figure and disables its button when the amount is invalid.
                binding.buttonPaymentOrzu.isEnabled = false
                binding.dateRedemption.text = ""
                binding.monthlyPayment.text = ""
                binding.totalAmountCredit.text = ""
                binding.commissionValueOrzu.text = ""
            }
        }
        paymentByQrViewModel.orzuLoanConditionsReqStatus.observe(viewLifecycleOwner){ status ->
            when(status){
                ReqStatus.IN_PROCESS -> {
                    // The conditions list is hidden while it loads.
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

        paymentByQrViewModel.orzuLoanConditionsErrorMessage.observe(viewLifecycleOwner){
            it?.let {
                showMessageDialog(it, childFragmentManager)
                // Cleared after showing so the dialog is not repeated.
                paymentByQrViewModel.orzuLoanConditionsErrorMessage.value = null
            }
        }

        // The collector lives on the view lifecycle and keeps isBlurBalance in step with the
        // stored preference.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected only while the view exists.
            dataStorePreferences.getBooleanFlow("is_blur_balance").collect {
                isBlurBalance = it
            }
        }
    }
    /**
     * Maps the selected page to the same position in paymentWays and makes that the current way,
     * which triggers the currentPaymentWay observer.
     */
    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            paymentByQrViewModel.paymentWays.value?.let {
                paymentByQrViewModel.currentPaymentWay.value = it[position]
            }
        }
    }
    companion object {
        /**
         * Handed to the PIN result screen when it is opened from here.
         */
        private const val FRAGMENT_RESULT_REQUEST_KEY = "home_payment_by_qr_request_key"
    }
    /**
     * Created once per fragment and kept across views; its click handler is set again in
     * setupListeners for each view.
     */
    private val orzuConditionAdapter = OrzuConditionAdapter()
}
