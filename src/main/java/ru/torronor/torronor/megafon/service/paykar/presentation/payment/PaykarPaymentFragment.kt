/*
 * Lets the user pay for an order whose amount, address, delivery choices and cart arrive as
 * navigation arguments: the amount is shown read-only, payment ways are swiped in a pager, and the
 * confirm sheet's button sends the request through PaykarPaymentViewModel. setupUi copies the
 * arguments into that view model before any observer is attached, and the observers then drive the
 * screen from its LiveData. Choosing a way or a loan condition reruns paymentAmountWithLimit, and
 * so does any change of the amount text; it sets or clears paymentAmount and orzuAmount, whose
 * observers update prices, loan figures and button states. A response empties the basket in the
 * graph-scoped PaykarViewModel and opens the result sheet, whose closing returns to
 * paykarFragment. The two sheets and their bindings exist only between onViewCreated and
 * onDestroyView.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.payment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentPaykarPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetConfirmPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetPaymentResultBinding
import ru.torronor.torronor.megafon.service.orzu.adapter.OrzuConditionAdapter
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.PaymentAmountInputFilter
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.utills.ui.BaseWalletFragment
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountWithLimitCorrection
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter

/**
 * Payment of a grocery order placed on PaykarPlacingOrderFragment: the order's amount, a payment
 * way (wallet, card or Orzu with its loan conditions), a confirm sheet and the result. Asks for the
 * PIN as the other wallet screens do.
 */
class PaykarPaymentFragment : BaseWalletFragment<FragmentPaykarPaymentBinding>(MainPinActionProvider) {

    /**
     * Both sheets and their bindings are built in setupBottomSheets and set to null in
     * onDestroyView, so code running outside the view's life sees null; every use goes through ?.
     * except the two run blocks right after inflation.
     */
    private var resultPaymentBinding: SheetPaymentResultBinding? = null
    private var resultPaymentDialog: BottomSheetDialog? = null
    var confirmPaymentBinding: SheetConfirmPaymentBinding? = null
    private var confirmPaymentDialog: BottomSheetDialog? = null
    /**
     * Both adapters belong to the fragment rather than to the view, so they survive view
     * recreation and keep their state across it.
     */
    val paymentWaysAdapter = PaymentWaysAdapter()
    val orzuConditionAdapter = OrzuConditionAdapter()
    /**
     * Scoped to this fragment; it holds the amount, the chosen way, the loan terms and the request
     * results that the observers below react to.
     */
    private val paykarPaymentViewModel: PaykarPaymentViewModel by viewModels()
    /**
     * Scoped to the paykar_nav_graph back-stack entry, so it lives on after this screen is popped
     * and is the same instance for any destination in that graph that asks for it this way; the
     * response observer empties its basket.
     */
    private val paykarViewModel: PaykarViewModel by navGraphViewModels(R.id.paykar_nav_graph)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaykarPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupUi fills the view model and sets the amount text before
        // setupListeners adds the text watcher, so that first setText does not run
        // paymentAmountWithLimit. setupBottomSheets must come before observeLiveData because the
        // observers write into the confirm sheet's binding. observeLiveData reads hasOrzuPayment,
        // which setupUi sets.
        setupUi()
        setupBottomSheets()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resultPaymentBinding = null
        resultPaymentDialog = null
        confirmPaymentBinding = null
        confirmPaymentDialog = null
        // The adapter outlives the view, so its selection goes back to index 0 for the next view.
        orzuConditionAdapter.mSelectedItem = 0
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop, so the callback that writes
        // currentPaymentWay is attached once per start and never stays on a stopped screen.
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)
    }

    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePageListener)
    }

    private fun setupUi() = with(binding) {
        // fromBundle throws IllegalArgumentException when any of the nine required arguments is
        // missing or a non-null one is null, so a bad navigation call fails here.
        val args = PaykarPaymentFragmentArgs.fromBundle(requireArguments())
        paymentAmount.filters = arrayOf<InputFilter>(PaymentAmountInputFilter())
        // The amount argument is in diram and is shown in somoni: 12550 becomes 125.5.
        val amount = args.amount / 100.0
        // Double.toString keeps at least one decimal: 10000 diram is shown as "100.0".
        paymentAmount.setText(amount.toString())
        // The order's amount is fixed: the field only shows it.
        paymentAmount.isEnabled = false
        // Set directly because the watcher is not attached yet; LiveData hands this value to the
        // amount observer as soon as observeLiveData subscribes.
        paykarPaymentViewModel.paymentAmount.value = amount
        paykarPaymentViewModel.address = args.address
        paykarPaymentViewModel.comment = args.comment
        paykarPaymentViewModel.dateTime = args.deliveryTime
        paykarPaymentViewModel.deliveryType = args.deliveryTypeId
        paykarPaymentViewModel.ifProductNotAvailableId = args.ifProductNotAvailableId
        // The cart array is copied into a new list, so later writes into the array do not reach
        // the view model.
        paykarPaymentViewModel.products = args.cart.toList()
        paykarPaymentViewModel.hasOrzuPayment.value = args.hasOrzu
        // merchantId goes both into LiveData and into curVendor; curVendor is what the
        // loan-conditions request receives.
        paykarPaymentViewModel.merchantId.value = args.merchantId
        paykarPaymentViewModel.curVendor = args.merchantId

        rvLoanCondition.adapter = orzuConditionAdapter
        paymentWayViewPager.adapter = paymentWaysAdapter
        // The dots follow the pager's pages, one per payment way.
        wormDotsIndicator.setViewPager2(paymentWayViewPager)
        // Placeholder text until a commission is known and setNewPriceUi replaces it with the
        // total.
        setDefaultButtonText()
    }

    private fun setupBottomSheets() {
        confirmPaymentDialog = BottomSheetDialog(requireContext())
        confirmPaymentBinding = SheetConfirmPaymentBinding.inflate(LayoutInflater.from(requireContext()))
        // The confirm sheet is built once per view and reused: both pay buttons only show it, and
        // its own button sends the payment.
        confirmPaymentBinding!!.run {
            confirmPaymentDialog?.setContentView(root)
            // The vendor title, image and name rows are hidden; the observers fill the sheet's
            // amount, way and commission texts instead.
            title2.visibility = GONE
            imageVendorName.visibility = GONE
            vendorName.visibility = GONE
            button.text = getString(R.string.buy_keyword)
            button.setOnClickListener { sendPayment() }
        }

        resultPaymentDialog = BottomSheetDialog(requireContext()).also {
            // However the result sheet closes, the payment screen is left for the shop.
            it.setOnDismissListener {
                // The check keeps the pop from running when another destination is already
                // current; popBackStack with inclusive false removes every entry above
                // paykarFragment and keeps paykarFragment itself.
                if (findNavController().currentDestination?.id == R.id.paykarPaymentFragment)
                    findNavController().popBackStack(R.id.paykarFragment, false)
            }
        }
        resultPaymentBinding = SheetPaymentResultBinding.inflate(LayoutInflater.from(requireContext()))
        resultPaymentBinding!!.run {
            resultPaymentDialog?.setContentView(root)
            button.text = getString(R.string.ready_keyword)
            // The button only dismisses; leaving the screen is done by the dismiss listener above.
            button.setOnClickListener { resultPaymentDialog?.dismiss() }
        }
    }

    private fun setupListeners() = with(binding) {
        backButton.setOnClickListener { findNavController().popBackStack() }
        // The field is disabled for the user, so this fires only on text changes made by code;
        // each one reruns the amount check.
        paymentAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                paymentAmountWithLimit()
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })
        // Both the plain and the Orzu button only open the confirm sheet; which request is sent is
        // decided by sendPayment when the sheet's button is pressed.
        button.setOnClickListener { confirmPaymentDialog?.show() }
        buttonPaymentOrzu.setOnClickListener { confirmPaymentDialog?.show() }
        // A loan condition's terms are copied into the view model. Its limits are divided by 100
        // to match the scale of the amount field, and the check is rerun so that the new limits
        // apply at once.
        orzuConditionAdapter.onItemClick = { item ->
            paykarPaymentViewModel.commission = item.clComissionNew.toDouble()
            paykarPaymentViewModel.minAmountOrzu = (item.minSumma / 100).toDouble()
            paykarPaymentViewModel.maxAmountOrzu = (item.maxSumma / 100).toDouble()
            paykarPaymentViewModel.term = item.term
            paykarPaymentViewModel.conditionId = item.conditionId
            paykarPaymentViewModel.intervalUnits = item.intervalUnits
            paykarPaymentViewModel.termCreditName = item.name
            paykarPaymentViewModel.dateOfScheduledRedemption = item.dateOfScheduledRedemption
            paymentAmountWithLimit()
        }
    }

    /**
     * Checks the amount and copies it into the view model: against the chosen loan condition's
     * limits for Orzu, against the general amount rule otherwise. A wrong amount clears it.
     */
    fun paymentAmountWithLimit() {
        // Null for text that is empty or not a number, e.g. "12,5", since the decimal separator
        // must be a dot.
        val amount = binding.paymentAmount.text.toString().trim().toDoubleOrNull()
        val paymentWay = paykarPaymentViewModel.currentPaymentWay.value
        // Payment type 5 takes the Orzu path here, in sendPayment and in the current-way observer.
        if (paymentWay != null && paymentWay.paymentType == 5) {
            val min = paykarPaymentViewModel.minAmountOrzu
            val max = paykarPaymentViewModel.maxAmountOrzu
            // When no condition has set limits, or the text is not a number, only orzuAmount is
            // cleared, which disables the Orzu button; paymentAmount keeps its last value.
            if (amount != null && min != null && max != null) {
                // A LESS result shows the minimal-payment text followed by the limit, e.g. ":
                // 100.0" for a minimum of 100.0; MORE does the same with the maximum; any other
                // result that is not CORRECT uses the generic wrong-sum text.
                when (getPaymentAmountWithLimitCorrection(amount, min, max)) {
                    PaymentAmountCorrection.CORRECT -> {
                        // Both are set: paymentAmount feeds the amount observer and
                        // isCommonDataCorrect, and orzuAmount feeds the loan figures below.
                        paykarPaymentViewModel.paymentAmount.value = amount
                        paykarPaymentViewModel.orzuAmount.value = amount
                        binding.paymentAmountLayout.isErrorEnabled = false
                    }
                    PaymentAmountCorrection.LESS -> setAmountError(getString(R.string.minimal_payment) + ": " + min)
                    PaymentAmountCorrection.MORE -> setAmountError(getString(R.string.maximal_payment) + ": " + max)
                    else -> setAmountError(getString(R.string.no_correct_sum_amount))
                }
            } else {
                paykarPaymentViewModel.orzuAmount.value = null
            }
        } else if (amount != null) {
            // For ways other than Orzu, text that does not parse changes nothing: no value is
            // cleared and no error is shown.
            if (getPaymentAmountCorrection(amount) == PaymentAmountCorrection.CORRECT) {
                paykarPaymentViewModel.paymentAmount.value = amount
                binding.paymentAmountLayout.isErrorEnabled = false
            } else {
                setAmountError(getString(R.string.no_correct_sum_amount))
            }
        }
    }

    /**
     * Clearing both values makes isCommonDataCorrect false and, through the orzuAmount observer,
     * disables the Orzu button; the error stays until a later correct check turns it off.
     */
    private fun setAmountError(message: String) {
        paykarPaymentViewModel.paymentAmount.value = null
        paykarPaymentViewModel.orzuAmount.value = null
        binding.paymentAmountLayout.isErrorEnabled = true
        binding.paymentAmountLayout.error = message
    }

    fun setDefaultButtonText() {
        binding.button.text = getString(R.string.buy_keyword)
    }

    /**
     * Without an amount nothing changes. The total from calculateAndGetPrice is divided by 100 for
     * display, so 12938 shows as 129.38 on the button and in the sheet.
     */
    fun setNewPriceUi(commissionValue: Double) {
        val orderAmount = paykarPaymentViewModel.paymentAmount.value ?: return
        val totalPrice = paykarPaymentViewModel.calculateAndGetPrice(commissionValue, orderAmount)
        binding.button.text = getString(R.string.make_payment) + " " + totalPrice.toDouble() / 100 + " TJS"
        confirmPaymentBinding?.paymentAmount?.text = "${totalPrice.toDouble() / 100} TJS"
    }

    /**
     * The percent is shown as given, so 1.5 becomes "1.5%" on the screen and in the sheet alike.
     */
    fun setNewCommissionValueUi(value: Double) {
        binding.commissionValue.visibility = View.VISIBLE
        binding.commissionValue.text = getString(R.string.commission_keyword) + ": " + value + "%"
        confirmPaymentBinding?.commissionValue?.text = getString(R.string.commission_keyword) + ": " + value + "%"
    }

    fun enableSendButton(value: Boolean) {
        binding.button.isEnabled = value
    }

    /**
     * True only when an accepted amount and a chosen way are both set; the pay button's enabled
     * state is taken from it.
     */
    fun isCommonDataCorrect(): Boolean =
        paykarPaymentViewModel.paymentAmount.value != null && paykarPaymentViewModel.currentPaymentWay.value != null

    private fun sendPayment() {
        // The way is read when the sheet's button is pressed, so the request follows whichever
        // page is current at that moment.
        if (paykarPaymentViewModel.currentPaymentWay.value?.paymentType == 5)
            paykarPaymentViewModel.paymentPaykarWithOrzu()
        else
            paykarPaymentViewModel.paymentPaykar()
    }

    private fun observeLiveData() {
        // The Orzu id and limit come from wallet data that walletViewModel has already loaded;
        // with no Orzu data nothing is set, and a missing limit becomes 0.0.
        walletViewModel.walletMainData.value?.orzu?.let {
            paykarPaymentViewModel.orzuId.value = it.orzuClientData?.orzuId
            paykarPaymentViewModel.availableLimitOrzu = it.orzuClientLimit?.availableLimit ?: 0.0
        }
        // The amount and loan-condition handling live in helper objects that receive the view
        // model and this fragment.
        val amountObserver = PaykarPaymentAmountObserver(paykarPaymentViewModel, this)
        paykarPaymentViewModel.paymentAmount.observe(viewLifecycleOwner) { amountObserver(it) }
        // hasOrzuPayment is read once here, so it must already hold the argument from setupUi; the
        // raw way list passes through this filter.
        val paymentWaysFilter = PaykarPaymentWaysFilter(paykarPaymentViewModel.hasOrzuPayment.value, paykarPaymentViewModel)
        paykarPaymentViewModel._paymentWays.observe(viewLifecycleOwner) { paymentWaysFilter(it) }
        paykarPaymentViewModel.paymentWays.observe(viewLifecycleOwner) { ways ->
            val hasWays = !ways.isNullOrEmpty()
            // An empty or null list keeps the adapter's previous list and hides the pager and the
            // dots.
            if (hasWays) {
                paymentWaysAdapter.list = ways
                // The first way is chosen when the user has not chosen one.
                if (paykarPaymentViewModel.currentPaymentWay.value == null)
                    paykarPaymentViewModel.currentPaymentWay.value = ways[0]
            }
            binding.paymentWayViewPager.visibility = if (hasWays) View.VISIBLE else GONE
            binding.wormDotsIndicator.visibility = if (hasWays) View.VISIBLE else GONE
            // Recomputed on every list update, because the first way may just have been chosen.
            enableSendButton(isCommonDataCorrect())
        }
        paykarPaymentViewModel.currentPaymentWay.observe(viewLifecycleOwner) { paymentWay ->
            paymentWay ?: return@observe
            // Only a way that is both flagged as card and of type 5 gets the Orzu block.
            if (paymentWay.isCard && paymentWay.paymentType == 5) {
                // For Orzu the way's title is its Orzu id; its loan conditions are asked once.
                val orzuId = paymentWay.title.toString().trim().toInt()
                paykarPaymentViewModel.orzuId.value = orzuId
                if (paykarPaymentViewModel.orzuLoanConditionsResponse.value == null)
                    paykarPaymentViewModel.getLoanConditions(paykarPaymentViewModel.curVendor, orzuId)
                // The plain pay button is hidden, and the Orzu block with its own pay button is
                // shown instead.
                binding.button.visibility = GONE
                binding.linearOrzu.visibility = View.VISIBLE
                confirmPaymentBinding?.paymentWay?.text = getString(R.string.orzu_keyword) + " №" + paymentWay.title
            } else {
                // Card and wallet ways use separate commissions; if the matching one is not loaded
                // yet, the sheet's commission row is hidden and the button keeps its previous
                // text.
                val commission = if (paymentWay.isCard) paykarPaymentViewModel.commissionCard.value
                else paykarPaymentViewModel.commissionWallet.value
                if (commission != null) {
                    setNewPriceUi(commission)
                    setNewCommissionValueUi(commission)
                } else {
                    confirmPaymentBinding?.commissionContainer?.visibility = GONE
                }
                binding.button.visibility = View.VISIBLE
                binding.linearOrzu.visibility = GONE
                // A null amount leaves the sheet's amount text as it was.
                paykarPaymentViewModel.paymentAmount.value?.let {
                    confirmPaymentBinding?.paymentAmount?.text = "$it TJS"
                }
                confirmPaymentBinding?.paymentWay?.text = "${paymentWay.title} (${paymentWay.balance} TJS)"
            }
            // Rerun so the amount is checked under the rules of the way just chosen, e.g. the loan
            // limits after switching to Orzu.
            paymentAmountWithLimit()
        }
        val conditionsObserver = PaykarPaymentConditionsObserver(paykarPaymentViewModel, this)
        paykarPaymentViewModel.orzuLoanConditionsResponse.observe(viewLifecycleOwner) { conditionsObserver(it) }
        // While conditions load, the spinner replaces the list; any other status shows the list.
        paykarPaymentViewModel.orzuLoanConditionsReqStatus.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it == ReqStatus.IN_PROCESS) View.VISIBLE else GONE
            binding.rvLoanCondition.visibility = if (it == ReqStatus.IN_PROCESS) GONE else View.VISIBLE
        }
        // Example: an amount of 1000.0 at commission 12.0 gives 1120.0 refunded. With term 6 and
        // intervalUnits "M", the monthly payment is 1120.0 / 6, about 186.67, and the
        // redemption-date row is hidden. With term 1, the monthly payment equals the full 1120.0.
        paykarPaymentViewModel.orzuAmount.observe(viewLifecycleOwner) { amount ->
            if (amount != null) {
                val commission = paykarPaymentViewModel.commission
                val refunded = amount + amount * commission / 100
                val term = paykarPaymentViewModel.term
                // A term in months longer than one is repaid monthly; any other in one payment.
                val monthly = paykarPaymentViewModel.intervalUnits == "M" && term > 1
                paykarPaymentViewModel.monthlyPayment = if (monthly) refunded / term else refunded
                paykarPaymentViewModel.amountRefunded = refunded
                binding.linearMonthlyPayment.visibility = if (monthly) View.VISIBLE else GONE
                binding.linearDateRedemption.visibility = if (monthly) GONE else View.VISIBLE
                binding.commissionValueOrzu.text = "$commission % (${TextUtils.roundTheNumber(amount * commission / 100)} TJS)"
                binding.dateRedemption.text = paykarPaymentViewModel.dateOfScheduledRedemption
                binding.monthlyPayment.text = "${TextUtils.roundTheNumber(paykarPaymentViewModel.monthlyPayment!!)} TJS"
                binding.totalAmountCredit.text = "${TextUtils.roundTheNumber(refunded)} TJS"
                binding.buttonPaymentOrzu.isEnabled = true
            } else {
                // With no valid Orzu amount, the Orzu pay button stays disabled.
                binding.buttonPaymentOrzu.isEnabled = false
            }
        }
        paykarPaymentViewModel.paymentPaykarReqStatus.observe(viewLifecycleOwner) {
            // While the payment runs, the sheet's button is hidden behind a spinner, so it cannot
            // be pressed again.
            confirmPaymentBinding?.progressBar?.visibility = if (it == ReqStatus.IN_PROCESS) View.VISIBLE else GONE
            confirmPaymentBinding?.button?.visibility = if (it == ReqStatus.IN_PROCESS) GONE else View.VISIBLE
        }
        paykarPaymentViewModel.paymentPaykarResponse.observe(viewLifecycleOwner) { response ->
            response ?: return@observe
            confirmPaymentDialog?.dismiss()
            // The response is cleared right after use, so a new view observing the same view model
            // does not replay it and leave the screen again.
            paykarPaymentViewModel.paymentPaykarResponse.value = null
            // The order is placed: the basket is emptied and the wallet's balance reloaded.
            paykarViewModel.removeAllProductsFromBasket()
            walletViewModel.requireWalletMainWithDelay()
            // An empty message from the response falls back to the generic success text.
            resultPaymentBinding?.title?.text = response.message.ifEmpty { getString(R.string.success_payment) }
            resultPaymentDialog?.show()
        }
        // Shared by both error streams; null values, including the resets below, show nothing.
        val errorObserver = { message: String? ->
            if (message != null) showMessageDialog(message = message, fragmentManager = childFragmentManager)
        }
        paykarPaymentViewModel.paymentPaykarErrorMessage.observe(viewLifecycleOwner) {
            // The confirm sheet is closed on every value of this stream, null included.
            confirmPaymentDialog?.dismiss()
            errorObserver(it)
            // Resetting to null after showing keeps the dialog from appearing again on a recreated
            // view; the reset itself comes back into this observer as null.
            if (it != null) paykarPaymentViewModel.paymentPaykarErrorMessage.value = null
        }
        paykarPaymentViewModel.orzuLoanConditionsErrorMessage.observe(viewLifecycleOwner) {
            errorObserver(it)
            // Loan-condition errors follow the same show-then-reset rule but leave the confirm
            // sheet as it is.
            if (it != null) paykarPaymentViewModel.orzuLoanConditionsErrorMessage.value = null
        }
        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed;
        // each value of the balance-blur flag goes to the collector with this fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            DataStorePreferences(requireContext()).getBooleanFlow("is_blur_balance")
                .collect(PaykarPaymentBlurCollector<Unit>(this@PaykarPaymentFragment))
        }
    }

    /**
     * Maps a pager position to the way at that index of paymentWays, the same list the adapter
     * shows; an unset list is ignored.
     */
    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            paykarPaymentViewModel.paymentWays.value?.let {
                paykarPaymentViewModel.currentPaymentWay.value = it[position]
            }
        }
    }
}
