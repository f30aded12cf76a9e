/*
 * Bottom-sheet dialog that collects a receiver and an amount for a vendor's payment, checks both,
 * and sends either a regular payment or, for payment type 5, an Orzu payment through
 * PaymentViewModel. The fragment-scoped PaymentViewModel, built from the vendorId argument, holds
 * the vendor, receiver, amounts, payment ways and request states, while the activity-scoped wallet
 * and home view models supply shared wallet and account data. Text watchers, the pager callback
 * and adapter clicks push user input into the view model, and the observers registered in
 * observeLiveData redraw the sheet and decide whether the send buttons are enabled. The view
 * models must exist from onCreate before onCreateView reads walletViewModel, and binding is usable
 * only between onCreateView and onDestroyView.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentPaymentDialogBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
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
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.factories.PaymentViewModelFactory

class PaymentDialogFragment : BottomSheetDialogFragment() {
    /**
     * Holds the view binding only while the view exists: it is set in onCreateView and cleared in
     * onDestroyView, so the fragment does not keep a destroyed view tree.
     */
    private var _binding: FragmentPaymentDialogBinding? = null
    /**
     * Throws IllegalStateException when read while no view exists.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Scoped to this fragment and built with the vendorId argument, so each dialog instance gets
     * its own payment state.
     */
    private lateinit var paymentViewModel: PaymentViewModel
    /**
     * Activity-scoped, like homeViewModel and historyViewModel, so wallet data and
     * lastUsedTimeWallet outlive a single opening of this dialog.
     */
    lateinit var walletViewModel: WalletViewModel
    lateinit var homeViewModel: HomeViewModel
    lateinit var historyViewModel: HistoryViewModel
    private lateinit var dataStorePreferences: DataStorePreferences
    /**
     * Both adapters are fragment fields and outlive a destroyed view, which is why onDestroyView
     * resets the condition adapter's selection.
     */
    internal val paymentWaysAdapter = PaymentWaysAdapter()
    internal val orzuConditionAdapter = OrzuConditionAdapter()
    private val sumValue= MutableLiveData<String>("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vendorId = PaymentDialogFragmentArgs.fromBundle(requireArguments()).vendorId

        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]

        // With the fragment as store owner, this instance belongs to this fragment's
        // ViewModelStore, not the activity's.
        val paymentViewModelFactory = PaymentViewModelFactory(requireActivity().application, vendorId)
        paymentViewModel = ViewModelProvider(this,paymentViewModelFactory)[PaymentViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentDialogBinding.inflate(inflater, container, false)
        dialog?.apply {
            // Once the dialog window is shown, the sheet is forced fully open so the whole form is
            // visible; dragging stays allowed.
            setOnShowListener { dialog ->
                BottomSheetBehavior.from(
                    (dialog as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)!!
                ).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isDraggable = true

                }
            }
        }
        // When the shared wallet data has not loaded yet, a load is started and the spinner shown;
        // the walletMainData observer hides the spinner once a non-null value arrives.
        if (walletViewModel.walletMainData.value == null){
            binding.paymentWayProgressBar.visibility = VISIBLE
            walletViewModel.requireWalletMain()
        }
        return binding.root
    }

    /**
     * Wires the view in a fixed order: listeners, static UI, the payment-way pager, observers,
     * then the paymentFinished callback, which posts a "payment_dialog" result with the payment id
     * and the amount field's text to the activity's fragment manager.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created here because it needs a context, and before observeLiveData, whose final
        // coroutine collects a flow from it.
        dataStorePreferences = DataStorePreferences(requireContext())

        // Listeners exist before any observer is registered, so text that the vendor observer
        // writes into the fields already reaches the text watchers.
        setupListeners()
        setupUi()
        setupPaymentWayViewPager()
        observeLiveData()
        // sets the action on event correct payment
        paymentViewModel.paymentFinished = { paymentId ->
            requireActivity().supportFragmentManager.setFragmentResult("payment_dialog", bundleOf(
                "payment_id" to paymentId,
                "amount" to binding.paymentAmount.text.toString()
            ))

        }
    }
    override fun onStart() {
        super.onStart()
        // The page callback is attached only while the dialog is started and removed in onStop, so
        // page changes never reach the view model while stopped.
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)
        // marks the wallet as logged out when it was last used outside the allowed interval
        if (walletViewModel.lastUsedTimeWallet == -1L) walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        else {
            // A lastUsedTimeWallet of -1 is handled as no time recorded: the current time is
            // stored and the login flag is untouched. Otherwise the span runs from the time onStop
            // last wrote to now, so a dialog left in the background long enough for
            // isTimeInInterval to reject that span finds the wallet logged out on return.
            if (!DateTimeUtils.isTimeInInterval(
                    walletViewModel.lastUsedTimeWallet,
                    DateTimeUtils.getCurrentDate()
                ))  walletViewModel.isCurrentWalletLoggedIn = false
        }
    }
    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePageListener)
        // Records when the dialog stops; onStart measures the interval from this value.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before the binding is cleared; hideKeyboard uses the fragment view's window token,
        // which is still available at this point.
        hideKeyboard()
        _binding = null
        // The adapter outlives the view, so its selection goes back to the first condition for the
        // next view.
        orzuConditionAdapter.mSelectedItem = 0
    }
    private fun setupUi() {
        // isOrzuPayment is copied into the view model here and again in
        // setReceiverAndAmountIfExists.
        val isOrzuPayment = PaymentDialogFragmentArgs.fromBundle(requireArguments()).isOrzuPayment
        paymentViewModel.isOrzuPayment = isOrzuPayment
        // Replaces any filters on the amount field with PaymentAmountInputFilter alone.
        binding.paymentAmount.filters = arrayOf(PaymentAmountInputFilter())
        // Focus and the soft keyboard go to the receiver field only when it starts empty;
        // setReceiverAndAmountIfExists may later move focus to the amount field.
        if (binding.receiverNumber.text.isNullOrEmpty()){
            binding.receiverNumber.requestFocus()
            showKeyboard()
        }
        binding.rvLoanCondition.adapter = orzuConditionAdapter
        binding.rvLoanCondition.hasFixedSize()

        // listens clicking on layout
        binding.paymentAmountLayout.setOnClickListener { binding.paymentAmount.requestFocus() }
        // The button starts without a price; setNewPriceUi appends one once an amount and a
        // commission exist.
        setDefaultButtonText()
    }

    private fun setupListeners(){
        // Checks the receiver when the field loses focus, not per keystroke, and only once both
        // receiverId and the vendor's prefix pattern are known. An empty value shows the fill-in
        // error, a value matching the whole pattern clears the error and starts a pre-check, and
        // anything else shows the correct-value error. Regaining focus hides the error.
        binding.receiverNumber.onFocusChangeListener = View.OnFocusChangeListener {
                _, hasFocus ->
            if(!hasFocus){
                val receiverId = paymentViewModel.receiverId.value
                val vendorPrefix = paymentViewModel.vendor.value?.prefix
                if(receiverId != null && vendorPrefix != null){
                    if (receiverId.isEmpty()){
                        binding.receiverNumberLayout.isErrorEnabled = true
                        binding.receiverNumberLayout.error = getString(R.string.fill_the_value_keyword)
                    }
                    else {
                        // String.matches needs the whole receiver to match, so with a pattern of
                        // \d{9} the value 123456789 passes and 1234567890 fails.
                        val regexPrefix = vendorPrefix.toRegex()
                        val isCorrectPrefix = receiverId.matches(regexPrefix)
                        if (isCorrectPrefix){
                            sendPreCheckRequest()
                            binding.receiverNumberLayout.isErrorEnabled = false
                        }
                        else {
                            binding.receiverNumberLayout.isErrorEnabled = true
                            binding.receiverNumberLayout.error = getString(R.string.fill_the_value_correct_keyword)
                        }
                    }
                }
            } else  binding.receiverNumberLayout.isErrorEnabled = false  }
        binding.receiverNumber.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int){
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The trimmed text is pushed on every change, so clearing the field empties
                // receiverId.
                if (s != null) {
                    sumValue.value = s.toString()
                    paymentViewModel.receiverId.value = s.toString().trim()
                }
            }
            override fun afterTextChanged(s: Editable?){}
        })
        binding.paymentAmount.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            // Each keystroke re-runs the limit check, so paymentAmount and orzuAmount follow the
            // field's text at once.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                sumValue.value = s.toString()
                paymentAmountWithLimit()
            }
            override fun afterTextChanged(s: Editable?){
            }
        })
        // Choosing a loan condition copies its commission, limits, term and schedule into the view
        // model, then re-checks the typed amount against the new limits. minSumma and maxSumma are
        // divided by 100, so a minSumma of 50000 becomes a limit of 500.0.
        orzuConditionAdapter.onItemClick = { item ->
            paymentViewModel.commission = item.clComissionNew.toDouble()
            paymentViewModel.minAmountOrzu = (item.minSumma/100).toDouble()
            paymentViewModel.maxAmountOrzu = (item.maxSumma/100).toDouble()
            paymentViewModel.term = item.term
            paymentViewModel.conditionId = item.conditionId
            paymentViewModel.intervalUnits = item.intervalUnits
            paymentViewModel.termCreditName = item.name
            paymentViewModel.dateOfScheduledRedemption = item.dateOfScheduledRedemption
            paymentAmountWithLimit()

        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.button.setOnClickListener {
            sendPayment()
        }

    }

    internal fun paymentAmountWithLimit() {
        val amount = try {
            binding.paymentAmount.text.toString().trim().toDouble()
        }catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Payment type 5 takes its limits from the selected loan condition; every other way, or no
        // selected way, takes them from the vendor.
        val maxAmount = if(paymentViewModel.currentPaymentWay.value?.paymentType == 5) paymentViewModel.maxAmountOrzu else paymentViewModel.vendor.value?.maxAmount?.toDouble()
        val minAmount = if(paymentViewModel.currentPaymentWay.value?.paymentType == 5) paymentViewModel.minAmountOrzu else paymentViewModel.vendor.value?.minAmount?.toDouble()
        // This branch clears the amounts and hides errorTextAmount.
        if (amount == null || minAmount == null || maxAmount == null) {
            // resets the entered amounts
            paymentViewModel.paymentAmount.value = null
            paymentViewModel.orzuAmount.value = null
            binding.errorTextAmount.visibility = GONE
        }
        else when (getPaymentAmountWithLimitCorrection(
            amount,
            minAmount,
            maxAmount
        )) {
            // For limits 1 and 5000 this branch shows the maximal-payment text followed by ":
            // 5000.0", because the Double limit is interpolated as is.
            PaymentAmountCorrection.MORE -> {
                paymentViewModel.paymentAmount.value = null
                paymentViewModel.orzuAmount.value = null
                binding.errorTextAmount.visibility = VISIBLE
                binding.errorTextAmount.text = "${getString(R.string.maximal_payment)}: $maxAmount"
            }

            PaymentAmountCorrection.LESS -> {
                paymentViewModel.paymentAmount.value = null
                paymentViewModel.orzuAmount.value = null
                binding.errorTextAmount.visibility = VISIBLE
                binding.errorTextAmount.text = "${getString(R.string.minimal_payment)}: $minAmount"
            }

            // MORE, LESS and WRONG all null both amounts, so isPaymentAmountCorrect and
            // isPaymentAmountCorrectOrzu return false until a valid amount is typed.
            PaymentAmountCorrection.WRONG -> {
                paymentViewModel.paymentAmount.value = null
                paymentViewModel.orzuAmount.value = null
                binding.errorTextAmount.visibility = VISIBLE
                binding.errorTextAmount.text = getString(R.string.no_correct_sum_amount)
            }

            // Only this result stores the parsed amount, in both view-model fields.
            PaymentAmountCorrection.CORRECT -> {
                paymentViewModel.paymentAmount.value = amount
                paymentViewModel.orzuAmount.value = amount
                // hide text error field
                binding.errorTextAmount.visibility = GONE
            }

            // UNDEFINED changes nothing: the previous amounts and error text stay as they were.
            PaymentAmountCorrection.UNDEFINED -> {}
        }

    }

    private fun setupPaymentWayViewPager(){
        binding.paymentWayViewPager.adapter = paymentWaysAdapter
        binding.wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)
    }
    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }
    private fun showKeyboard(){
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(binding.receiverNumber,0)
    }

    private fun showPaymentWayUi(isEnabled: Boolean){
        binding.paymentWayViewPager.isVisible = isEnabled
        binding.wormDotsIndicator.isGone = !isEnabled
    }

    /**
     * Applies a vendor to the form: autofill of the current account's phone, a fixed price, the
     * payment-way observer, the hint, the keyboard type and the receiver length limit.
     */
    private fun updateVendorUi(vendor: VendorEntity){
        if (vendor.autoFill){
            // Takes the phone of the account flagged current; when none is found the field is left
            // alone, but focus still moves to the amount.
            val currentPhone = homeViewModel.mainData.value?.accounts?.find { it.current }?.phone
            if (currentPhone != null) binding.receiverNumber.setText(currentPhone)
            binding.paymentAmount.requestFocus()
        }
        // A fixPrice of zero or less leaves the amount for the user to type.
        if (vendor.fixPrice > 0){
            val fixPrice = paymentViewModel.calculateInString(vendor.fixPrice)
            binding.paymentAmount.setText(fixPrice)
        }
            // payment way ui
        paymentViewModel._paymentWays.observe(viewLifecycleOwner,Observer(PaymentDialogPaymentWaysObserver(vendor.hasOrzuPayment,paymentViewModel)))
        // Falls back to the generic enter-count hint when the vendor has no placeholder.
        binding.receiverNumberLayout.hint = vendor.placeholder ?: getString(R.string.enter_count)
        // keyboard type: 0 - text, 1 - digits, 2 - phone number, 3 - amount
        when(vendor.keyboardType){
            // Only the phone type shows the end icon. Types 1 to 3 also set a digits key listener
            // that limits the accepted characters, and type 3 allows the decimal point as well.
            // Any other value leaves the field's input settings unchanged.
            0 ->
                run {
                    binding.receiverNumber.inputType = InputType.TYPE_CLASS_TEXT
                    binding.receiverNumberLayout.isEndIconVisible = false
                }
            1 ->
                run {
                    binding.receiverNumber.inputType = InputType.TYPE_CLASS_NUMBER
                    binding.receiverNumber.keyListener = DigitsKeyListener.getInstance("0123456789")
                    binding.receiverNumberLayout.isEndIconVisible = false
                }
            2 ->
                run {
                    binding.receiverNumber.inputType = InputType.TYPE_CLASS_PHONE
                    binding.receiverNumber.keyListener = DigitsKeyListener.getInstance("0123456789")
                    binding.receiverNumberLayout.isEndIconVisible = true
                }
            3 ->
                run {
                    binding.receiverNumber.inputType = InputType.TYPE_CLASS_NUMBER
                    binding.receiverNumber.keyListener = DigitsKeyListener.getInstance("0123456789.")
                    binding.receiverNumberLayout.isEndIconVisible = false
                }
        }
        // The length limit comes from the view model's current vendor rather than the parameter; a
        // null maxLength leaves the receiver filters as they were.
        paymentViewModel.vendor.value?.maxLength?.let { setReceiverFilters(it) }

    }
    private fun setReceiverFilters(maxLength:Int){
            // Replaces all receiver filters, so ReceiverInputFilter and the length cap always
            // apply together.
            binding.receiverNumber.filters = arrayOf(
            ReceiverInputFilter(),
            InputFilter.LengthFilter(maxLength)
        )
    }
    /**
     * Runs after updateVendorUi on every vendor emission. A receiver from the arguments is written
     * into the field, which updates receiverId through the text watcher. While no valid amount is
     * stored, the amount field is cleared and focused with the cursor at its end; that move takes
     * focus from the receiver, so the receiver's focus listener checks the passed value and may
     * start a pre-check.
     */
    private fun setReceiverAndAmountIfExists(){
        val args = PaymentDialogFragmentArgs.fromBundle(requireArguments())
        val receiver = args.receiver
        val isOrzuPayment = args.isOrzuPayment

        if(receiver != null){
            binding.receiverNumber.requestFocus()
            binding.receiverNumber.setText(receiver)
        }
        if (paymentViewModel.paymentAmount.value == null) {
            binding.paymentAmount.setText("")
            binding.paymentAmount.requestFocus()
            binding.paymentAmount.setSelection(binding.paymentAmount.length())
        }
        paymentViewModel.isOrzuPayment = isOrzuPayment
    }
    internal fun setDefaultButtonText(){
        binding.button.text = getString(R.string.make_transfer)
    }

    /**
     * The price is shown divided by 100, so a price of 12345 reads as the transfer text followed
     * by 123.45 TJS. Without a stored amount the button text stays unchanged.
     */
    internal fun setNewPriceUi(commissionData: Double){
        val paymentAmount = paymentViewModel.paymentAmount.value
        if (paymentAmount != null) {
            val price = paymentViewModel.calculateAndGetPrice(commissionData, paymentAmount)
            Log.d("test_tag",price.toString())
            binding.button.text = "${getString(R.string.make_transfer)} ${(price.toDouble())/100} TJS"
        }
    }
    internal fun setNewCommissionValueUi(commissionValue: Double) {
        val vendor = paymentViewModel.vendor.value
        // Vendors in category 17 show a fixed no-commission label instead of the percentage.
        if(vendor?.categoryId == 17){
            binding.commissionValue.text = "без комиссии"
        }
        else{
            binding.commissionValue.text = "${getString(R.string.commission_keyword)}: $commissionValue%"
        }
    }
    internal fun enableSendButton(isEnable: Boolean){
        binding.button.isEnabled = isEnable
        // The tint follows the enabled state: green when enabled, the tertiary fill color when
        // not.
        if(isEnable) binding.button.backgroundTintList = ContextCompat.getColorStateList(binding.root.context, R.color.n_basic_green)
        else binding.button.backgroundTintList = ContextCompat.getColorStateList(binding.root.context, R.color.n_fill_color_tertiary)
    }
    private fun enableSendOrzuButton(isEnable: Boolean){
        binding.buttonPaymentOrzu.isEnabled = isEnable
    }

    private fun isVendorCorrect(): Boolean{
        if (paymentViewModel.vendor.value == null) return false
        return true
    }
    private fun isReceiverDataCorrect(): Boolean{
        // A missing prefix pattern or receiver counts as invalid; otherwise the whole receiver
        // must match the pattern.
        val vendorRegex = paymentViewModel.vendor.value?.prefix ?: return false
        if(paymentViewModel.receiverId.value?.matches(Regex(vendorRegex)) != true) return false
        return true
    }
    /** The shared format check of the amount. */
    private fun isPaymentAmountCorrect(): Boolean{
        // Only the format is checked here; the vendor or loan limits were applied earlier by
        // paymentAmountWithLimit, which leaves this field null when they fail.
        val amount = paymentViewModel.paymentAmount.value ?: return false
        if(getPaymentAmountCorrection(amount) != PaymentAmountCorrection.CORRECT) return false
        return true
    }
    /**
     * Same check as isPaymentAmountCorrect but on orzuAmount, which paymentAmountWithLimit fills
     * with the same value.
     */
    private fun isPaymentAmountCorrectOrzu(): Boolean{
        val amount = paymentViewModel.orzuAmount.value ?: return false
        if(getPaymentAmountCorrection(amount) != PaymentAmountCorrection.CORRECT) return false
        return true
    }

    private fun isPaymentWayCorrect(): Boolean{
        if (paymentViewModel.currentPaymentWay.value == null) return false
        return true
    }
    private fun isPreCheckCorrect(): Boolean {
        if (paymentViewModel.preCheckResponse.value == null) return false
        return true
    }

    /**
     * Checks stop at the first failure, in the order vendor, pre-check response, receiver, amount,
     * payment way, so the result stays false until a pre-check response is stored, however valid
     * the receiver is.
     */
    internal fun isCommonDataCorrect(): Boolean {
        if (!isVendorCorrect()) return false
        if (!isPreCheckCorrect()) return false
        if (!isReceiverDataCorrect()) return false
        if (!isPaymentAmountCorrect()) return false
        if (!isPaymentWayCorrect()) return false
        return true
    }

    /**
     * Differs from isCommonDataCorrect only by checking orzuAmount instead of paymentAmount.
     */
    private fun isCommonDataCorrectOrzu(): Boolean {
        if (!isVendorCorrect()) return false
        if (!isPreCheckCorrect()) return false
        if (!isReceiverDataCorrect()) return false
        if (!isPaymentAmountCorrectOrzu()) return false
        if (!isPaymentWayCorrect()) return false
        return true
    }

    /**
     * Sends a pre-check only when a receiverId exists; the second argument is always null here.
     */
    private fun sendPreCheckRequest(){
        paymentViewModel.receiverId.value?.let { receiver ->
            paymentViewModel.sendPreCheck(
                receiver,
                null
            )
        }
    }

    /**
     * Hides the keyboard first; payment type 5 goes to sendOrzuPayment, anything else, including
     * no selected way, to the regular sendPayment.
     */
    private fun sendPayment(){
        hideKeyboard()
        if (paymentViewModel.currentPaymentWay.value?.paymentType == 5){
            paymentViewModel.sendOrzuPayment()
        }else {
            paymentViewModel.sendPayment(
                true,
                true
            )

        }

    }

    private fun observeLiveData() {
        // The payment-way spinner shows while the shared wallet data is missing and hides once it
        // arrives.
        walletViewModel.walletMainData.observe(viewLifecycleOwner){
            if (it == null) binding.paymentWayProgressBar.visibility = VISIBLE
            else binding.paymentWayProgressBar.visibility = GONE
           }
        // Each vendor emission records the vendor id, reapplies the vendor UI and the arguments,
        // then re-evaluates both buttons; a null vendor only re-evaluates them, which disables
        // both.
        paymentViewModel.vendor.observe(viewLifecycleOwner) { vendor ->
            vendor?.let {
                paymentViewModel.curVendor = it.id
                updateVendorUi(vendor)
                setReceiverAndAmountIfExists()
            }
            enableSendButton(isCommonDataCorrect())
            enableSendOrzuButton(isCommonDataCorrectOrzu())

        }
        // Every receiver change re-evaluates both buttons; the pre-check itself waits for focus
        // loss.
        paymentViewModel.receiverId.observe(viewLifecycleOwner) {
            enableSendButton(isCommonDataCorrect())
            enableSendOrzuButton(isCommonDataCorrectOrzu())
        }
        // Read once when the view is set up, not observed, so Orzu data that arrives later is not
        // applied. A missing limit is left unset.
        walletViewModel.walletMainData.value?.orzu?.let {
            paymentViewModel.orzuId.value = it.orzuClientData?.orzuId
            it.orzuClientLimit?.availableLimit?.let { limit -> paymentViewModel.availableLimitOrzu = limit }
        }


        paymentViewModel.paymentAmount.observe(viewLifecycleOwner, Observer(PaymentDialogAmountObserver(paymentViewModel,this)))
        // Each new list reselects its first way, so the current choice is replaced whenever the
        // list changes; an empty list hides the pager and its dots.
        paymentViewModel.paymentWays.observe(viewLifecycleOwner){ paymentWays ->
            // if list is empty hide payment ui otherwise set data to adapter and set first item to viewModel
            if(paymentWays!!.isNotEmpty()) {
                paymentWaysAdapter.list = paymentWays
                paymentViewModel.currentPaymentWay.value = paymentWays[0]
                showPaymentWayUi(true)
            }
            else showPaymentWayUi(false)
        }
        // Switching ways redraws the sheet. A card way of type 5 fetches loan conditions while
        // none are stored, swaps the regular button for the Orzu block and re-checks the amount
        // against the loan limits. Other card ways refresh price and commission text from the card
        // commission, and non-card ways from the wallet commission; only the non-card path
        // re-checks the limits.
        paymentViewModel.currentPaymentWay.observe(viewLifecycleOwner){ currentPaymentWay ->
            // if current payment way doesn't exist return fun listener
            if (currentPaymentWay == null) return@observe
            if (currentPaymentWay.isCard){
                    if (currentPaymentWay?.paymentType  == 5){
                        if(paymentViewModel.orzuLoanConditionsResponse.value == null){
                            paymentViewModel.getLoanConditions(paymentViewModel.vendor.value!!.id,currentPaymentWay.title.toString().trim().toInt())
                        }
                        binding.button.visibility = GONE
                        binding.linearOrzu.visibility = View.VISIBLE
                        paymentAmountWithLimit()
                    }
                    else{
                        paymentViewModel.commissionCard.value?.let {
                            setNewPriceUi(it)
                            setNewCommissionValueUi(it)
                        }
                        binding.button.visibility = VISIBLE
                        binding.linearOrzu.visibility = GONE
                    }

            }
            else{
                paymentViewModel.commissionWallet.value?.let {
                    setNewPriceUi(it)
                    setNewCommissionValueUi(it)
                }
                binding.button.visibility = VISIBLE
                binding.linearOrzu.visibility = GONE
                paymentAmountWithLimit()
            }
        }
        paymentViewModel.preCheckResponse.observe(viewLifecycleOwner,Observer(PaymentDialogPreCheckObserver(paymentViewModel)))
        // The commission text hides while a pre-check runs and reappears when it finishes; other
        // states leave it as is.
        paymentViewModel.preCheckReqStatus.observe(viewLifecycleOwner){
            when(it){
                ReqStatus.IN_PROCESS -> binding.commissionValue.visibility = GONE
                ReqStatus.FINISHED -> binding.commissionValue.visibility = VISIBLE
                else -> {}
            }
        }
        // The error goes into the commission text and is then set back to null, so it is consumed
        // once; the null that follows is skipped by the let.
        paymentViewModel.preCheckErrorMessage.observe(viewLifecycleOwner){ msg ->
            msg?.let {
                binding.commissionValue.text = msg
                paymentViewModel.preCheckErrorMessage.value = null
            }
        }
        paymentViewModel.commissionWallet.observe(viewLifecycleOwner,Observer(PaymentDialogWalletPriceObserver(paymentViewModel,this)))
        paymentViewModel.commissionCard.observe(viewLifecycleOwner,Observer(PaymentDialogCardPriceObserver(paymentViewModel,this)))
        paymentViewModel.paymentResponse.observe( viewLifecycleOwner,Observer(PaymentDialogResponseObserver(paymentViewModel,this)) )
        // The progress indicator replaces the regular button only while a payment is in process;
        // any other status shows the button again.
        paymentViewModel.paymentReqStatus.observe(viewLifecycleOwner){
            when(it){
                ReqStatus.IN_PROCESS -> {
                    binding.paymentProgress.visibility = VISIBLE
                    binding.button.visibility = GONE
                }
                ReqStatus.FINISHED -> {
                    binding.paymentProgress.visibility = GONE
                    binding.button.visibility = VISIBLE
                }
                else -> {
                    binding.paymentProgress.visibility = GONE
                    binding.button.visibility = VISIBLE
                }
            }
        }
        // Each error opens a message dialog and is reset to null so the same message is not shown
        // again.
        paymentViewModel.paymentError.observe(viewLifecycleOwner){msg ->
            msg?.let {
                showMessageDialog(it, childFragmentManager)
                paymentViewModel.paymentError.value = null
            }
        }
        paymentViewModel.orzuLoanConditionsResponse.observe(viewLifecycleOwner, Observer(PaymentDialogOrzuConditionsObserver(paymentViewModel, this)))
        // Recomputes the Orzu loan figures from the amount and the selected condition's commission
        // percent and term. With amount 1000, commission 12, term 6 and unit "M", the total
        // refunded is 1000 + 120 = 1120 and the monthly payment 1120 / 6, about 186.67, with the
        // monthly row shown. A term of 1 or less, or any other unit, makes the monthly payment the
        // full total and shows the redemption date instead. A null unit leaves both figures as
        // they were.
        paymentViewModel.orzuAmount.observe(viewLifecycleOwner){
            if (it != null) {
                val commission = paymentViewModel.commission
                val term = paymentViewModel.term
                when(paymentViewModel.intervalUnits){
                    null -> {}
                    "M" -> {
                        if (term > 1){
                            paymentViewModel.monthlyPayment = ((it) + ((it*commission)/100))/term
                            paymentViewModel.amountRefunded = ((it) + ((it*commission)/100))
                            binding.linearMonthlyPayment.visibility = VISIBLE
                            binding.linearDateRedemption.visibility = GONE
                        }
                        else
                        {
                            paymentViewModel.monthlyPayment = (it) + ((it*commission)/100)
                            paymentViewModel.amountRefunded = ((it) + ((it*commission)/100))
                            binding.linearMonthlyPayment.visibility = GONE
                            binding.linearDateRedemption.visibility = VISIBLE
                        }
                    }
                    else -> {
                        paymentViewModel.monthlyPayment = (it) + ((it*commission)/100)
                        paymentViewModel.amountRefunded = ((it) + ((it*commission)/100))
                        binding.linearMonthlyPayment.visibility = GONE
                        binding.linearDateRedemption.visibility = VISIBLE
                    }
                }
                // For the example above this shows the 12 % rate and the rounded commission of 120
                // TJS.
                binding.commissionValueOrzu.text = "$commission % (${TextUtils.roundTheNumber(((it*commission)/100))} TJS)"
                binding.dateRedemption.text = paymentViewModel.dateOfScheduledRedemption
                paymentViewModel.monthlyPayment?.let { monthlyPayment -> binding.monthlyPayment.text = "${TextUtils.roundTheNumber(monthlyPayment)} TJS" }
                paymentViewModel.amountRefunded?.let { totalAmountCredit -> binding.totalAmountCredit.text = "${TextUtils.roundTheNumber(totalAmountCredit)} TJS" }
                enableSendOrzuButton(isCommonDataCorrectOrzu())

            }
            else{
                // A null amount disables the Orzu button directly and blanks every loan figure.
                binding.buttonPaymentOrzu.isEnabled = false
                binding.dateRedemption.text = ""
                binding.monthlyPayment.text = ""
                binding.totalAmountCredit.text = ""
                binding.commissionValueOrzu.text =""
            }

        }
        // The conditions list hides behind the spinner while loan conditions load and returns when
        // loading finishes.
        paymentViewModel.orzuLoanConditionsReqStatus.observe(viewLifecycleOwner){
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = VISIBLE
                    binding.rvLoanCondition.visibility = GONE
                }
                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = GONE
                    binding.rvLoanCondition.visibility = VISIBLE
                }
                else -> { }
            }

        }
        paymentViewModel.orzuLoanConditionsErrorMessage.observe(viewLifecycleOwner){ msg ->
            msg?.let {
                showMessageDialog(it, childFragmentManager)
                paymentViewModel.orzuLoanConditionsErrorMessage.value = null
            }
        }

        // Runs in the view's lifecycleScope. Conditions are listed only when
        // the flag is exactly false; true or null leaves the list unchanged.
        viewLifecycleOwner.lifecycleScope.launch {
            dataStorePreferences.getBooleanFlow("is_blur_balance").collect { isBlur ->
                if (paymentViewModel.orzuLoanConditionsResponse.value != null && isBlur == false){
                    orzuConditionAdapter.submitList(paymentViewModel.orzuLoanConditionsResponse.value!!)
                }
            }
        }


    }

    /**
     * Listens to changing pages in paymentWaysViewPager and sends new currentPayemtnWay to viewmodel
     */
    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {
        // Maps the selected page to the same index in the view model's list; with no list yet, the
        // selection is ignored.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val paymentWays = paymentViewModel.paymentWays.value
            if (paymentWays != null){
                paymentViewModel.currentPaymentWay.value = paymentWays[position]
            }
        }
    }

}
