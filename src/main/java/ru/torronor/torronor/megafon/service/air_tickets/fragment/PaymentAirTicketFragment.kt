/*
 * Runs the payment screen for an air ticket order. It shows the amount from the navigation
 * arguments, lets the user pick a payment way in a pager, checks the typed amount and sends the
 * payment through PaymentAirTicketViewModel. Observers set up in observeLiveData redraw the price,
 * commission and button states from that ViewModel's LiveData. User actions such as typing, paging
 * or picking a loan condition write back into the same ViewModel, which fires those observers
 * again. Payment ways with paymentType 5 switch the screen into Orzu mode, with loan conditions, a
 * limit-checked amount and a repayment schedule. A countdown started in onCreate drives the
 * deadline text, and two bottom sheets confirm the payment and report its result.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentPaymentAirTicketBinding
import ru.torronor.torronor.megafon.databinding.SheetConfirmPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetPaymentResultBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.PaymentAirTicketViewModel
import ru.torronor.torronor.megafon.service.orzu.adapter.OrzuConditionAdapter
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
 * The base class is given an empty lambda. The binding is inflated in onCreateView and cleared in
 * onDestroyView, so binding is only usable between those two calls.
 */
class PaymentAirTicketFragment :
    BaseWalletFragment<FragmentPaymentAirTicketBinding>({ }) {

    // Scoped to air_ticket_nav_graph, so it carries sessionId, orderId, merchantId, timeForPayment
    // and hasOrzuPayment over from the earlier screens of that graph.
    private val airTicketViewModel by navGraphViewModels<AirTicketViewModel>(R.id.air_ticket_nav_graph)
    // Set in onCreate and scoped to this fragment. It outlives view recreation, so its timer and
    // LiveData values survive when the view is rebuilt.
    private lateinit var paymentAirTicketViewModel: PaymentAirTicketViewModel
    // Activity-scoped. It is used only to refresh the main data after a successful payment.
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var historyViewModel: HistoryViewModel

    // The success sheet. It is created per view in setupBottomSheets and released in
    // onDestroyView.
    private var resultPaymentDialog: BottomSheetDialog? = null
    private var resultPaymentBinding: SheetPaymentResultBinding? = null
    private lateinit var dataStorePreferences: DataStorePreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        // Created before the timer call below, which needs it.
        paymentAirTicketViewModel = ViewModelProvider(this)[PaymentAirTicketViewModel::class.java]

        // A timeForPayment of 0 starts no timer. remainingTimeInMillis then never fires, so the
        // deadline text is not set and the buttons are not disabled by time.
        if (airTicketViewModel.timeForPayment != 0L) {
            // This runs in onCreate, not onViewCreated, so a rebuilt view does not restart the
            // countdown. It only observes the running one again.
            paymentAirTicketViewModel.startCountDownTimer(airTicketViewModel.timeForPayment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentAirTicketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created per view. It feeds the blur-balance flow collected at the end of
        // observeLiveData.
        dataStorePreferences = DataStorePreferences(requireContext())
        // View ready. Set properties and listeners.
        setupUi()
        // The sheets are built before the observers start, so observer writes into
        // confirmPaymentBinding reach a live view from the first emission.
        setupBottomSheets()
        setupListeners()
        setupPaymentWayViewPager()
        // Observing.
        observeLiveData()
    }

    // Maps the pager position into paymentWays. This relies on the adapter holding the same list
    // as paymentWays, which the paymentWays observer keeps in step. Selecting a page makes the
    // currentPaymentWay observer rebuild the screen for that way.
    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            paymentAirTicketViewModel.paymentWays.value?.let {
                paymentAirTicketViewModel.currentPaymentWay.value = it[position]
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The callback is registered only while started and removed in onStop. Page changes made
        // while the fragment is stopped are therefore not copied to the ViewModel.
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)
    }

    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePageListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before _binding is cleared.
        hideKeyboard()
        _binding = null

        // The listener is removed before dismiss. Otherwise closing the sheet here would fire its
        // back-stack pop while the view is being torn down.
        resultPaymentDialog?.setOnDismissListener(null)
        resultPaymentDialog?.dismiss()
        resultPaymentBinding = null
        resultPaymentDialog = null

        // The confirm sheet has no dismiss listener, so a plain dismiss is enough.
        confirmPaymentDialog?.dismiss()
        confirmPaymentBinding = null
        confirmPaymentDialog = null

        // orzuConditionAdapter is a fragment field and survives view destruction. Its
        // mSelectedItem is reset to 0 so a rebuilt list does not carry the old selection.
        orzuConditionAdapter.mSelectedItem = 0
    }

    private var confirmPaymentDialog: BottomSheetDialog? = null
    private var confirmPaymentBinding: SheetConfirmPaymentBinding? = null

    // Both adapters are created once per fragment instance and re-attached to each new view.
    private val paymentWaysAdapter = PaymentWaysAdapter()
    private val orzuConditionAdapter = OrzuConditionAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Passing this as the owner ties the callback to the fragment's lifecycle. The destination
        // check keeps a back press from popping twice once navigation has already left this
        // screen. It does the same as the back button: it returns to airTicketFragment and stops
        // the timer.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (findNavController().currentDestination?.id == R.id.paymentAirTicketFragment) {

                findNavController().popBackStack(R.id.airTicketFragment, false)
                paymentAirTicketViewModel.cancelCountDownTimer()
            }
        }

    }

    private fun setupUi() {
        binding.valueEditText.filters = arrayOf(PaymentAmountInputFilter())
        // The argument is read as hundredths. For example, 12550 becomes 125.5, which is shown and
        // stored as the payment amount.
        val amount = PaymentAirTicketFragmentArgs.fromBundle(requireArguments()).amount / 100.0

        // This runs before setupListeners adds the TextWatcher, so this setText triggers no
        // validation.
        binding.valueEditText.setText(amount.toString())
        binding.valueMaskText.visibility = View.VISIBLE

        // postValue applies the amount on a later main-thread pass. Once observers are attached,
        // the paymentAmount observer then computes the first price and button state.
        paymentAirTicketViewModel.paymentAmount.postValue(amount)

        binding.rvLoanCondition.adapter = orzuConditionAdapter
        binding.rvLoanCondition.hasFixedSize()


        // curVendor is passed to getLoanConditions when an Orzu way is selected. It is left as it
        // was if the nav-graph merchantId is still null.
        if (airTicketViewModel.merchantId.value != null) {
            val merchantId = airTicketViewModel.merchantId.value!!
            paymentAirTicketViewModel.curVendor = merchantId
        }
        // Read once here, so a later change to hasOrzuPayment does not refilter the ways already
        // delivered.
        val hasOrzuPayment = airTicketViewModel.hasOrzuPayment.value
        // The raw _paymentWays list is observed, and its filtered copy is written into
        // paymentWays, which the rest of the screen uses.
        paymentAirTicketViewModel._paymentWays.observe(viewLifecycleOwner) { ways ->
            // Orzu payment ways are offered only when the ticket allows Orzu payment.
            paymentAirTicketViewModel.paymentWays.value =
                if (hasOrzuPayment == true) ways else ways.filter { it.paymentType != 5 }
        }

        // Shows the plain button label until a commission is known and setNewPriceUi replaces it.
        setDefaultButtonText()
    }

    private fun setupBottomSheets() {
        // The confirm sheet is shared by both pay buttons. Its button always calls sendPayment,
        // which picks the Orzu or regular request from the current payment way.
        confirmPaymentDialog = BottomSheetDialog(requireContext())

        val confirmPaymentView =
            SheetConfirmPaymentBinding.inflate(LayoutInflater.from(requireContext()))
        confirmPaymentDialog?.setContentView(confirmPaymentView.root)

        // The second title and vendor block of the shared sheet layout are hidden on this screen.
        confirmPaymentView.title2.visibility = View.GONE
        confirmPaymentView.vendorContainer.visibility = View.GONE
        confirmPaymentView.button.text = getString(R.string.make_payment)

        confirmPaymentView.button.setOnClickListener { sendPayment() }

        confirmPaymentBinding = confirmPaymentView


        resultPaymentDialog = BottomSheetDialog(requireContext())
        // Any dismissal of the result sheet, by button or swipe, leaves for walletFragment, or for
        // airTicketFragment where the services tab opened the tickets. The destination check stops
        // a repeat pop.
        resultPaymentDialog?.setOnDismissListener {
            if (findNavController().currentDestination?.id == R.id.paymentAirTicketFragment) {
                // popBackStack returns false when the destination is not on the back stack. The
                // second pop runs only when walletFragment is absent.
                findNavController().popBackStack(R.id.walletFragment, false) || findNavController().popBackStack(R.id.airTicketFragment, false)
                paymentAirTicketViewModel.cancelCountDownTimer()
            }
        }
        val paymentResultView = SheetPaymentResultBinding
            .inflate(LayoutInflater.from(requireContext()))

        resultPaymentDialog?.setContentView(paymentResultView.root)
        paymentResultView.button.text = getString(R.string.ready_keyword)
        // The button only dismisses the sheet. Navigation and timer cancelling happen in the
        // dismiss listener above.
        paymentResultView.button.setOnClickListener { resultPaymentDialog?.dismiss() }

        resultPaymentBinding = paymentResultView
    }

    private fun setupListeners() {
        // Same path as the system back callback in onAttach, so both exits stop the countdown.
        binding.backButton.setOnClickListener {
            if (findNavController().currentDestination?.id == R.id.paymentAirTicketFragment) {
                findNavController().popBackStack(R.id.airTicketFragment, false)
                paymentAirTicketViewModel.cancelCountDownTimer()
            }
        }

        // Every text change revalidates through paymentAmountWithLimit, so paymentAmount and
        // orzuAmount always follow the current text.
        binding.valueEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                paymentAmountWithLimit()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Both IME Done and a hardware Enter key-down hide the keyboard. The listener returns true
        // in every case, so the editor's own handling of the action is skipped.
        binding.valueEditText.setOnEditorActionListener { _, actionId, event ->
            if ((actionId == EditorInfo.IME_ACTION_DONE) or
                ((event != null) and
                        (event?.action == KeyEvent.ACTION_DOWN) and
                        (event?.keyCode == KeyEvent.KEYCODE_ENTER))) {
                hideKeyboard()
            }
            true
        }

        // The regular and Orzu buttons open the same sheet. Only one of them is visible at a time,
        // chosen by the currentPaymentWay observer.
        binding.button.setOnClickListener {
            confirmPaymentDialog?.show()
        }
        binding.buttonPaymentOrzu.setOnClickListener {
            confirmPaymentDialog?.show()
        }
        // A tapped loan condition copies its commission, limits, term and schedule into the
        // ViewModel. Limits are divided by 100, so a minSumma of 50000 gives a minimum of 500.0.
        // Revalidating afterwards makes the orzuAmount observer redraw the schedule with the new
        // commission.
        orzuConditionAdapter.onItemClick = {
            paymentAirTicketViewModel.commission = it.clComissionNew.toDouble()
            paymentAirTicketViewModel.minAmountOrzu = (it.minSumma / 100).toDouble()
            paymentAirTicketViewModel.maxAmountOrzu = (it.maxSumma / 100).toDouble()
            paymentAirTicketViewModel.term = it.term
            paymentAirTicketViewModel.conditionId = it.conditionId
            paymentAirTicketViewModel.intervalUnits = it.intervalUnits
            paymentAirTicketViewModel.termCreditName = it.name
            paymentAirTicketViewModel.dateOfScheduledRedemption = it.dateOfScheduledRedemption

            paymentAmountWithLimit()
        }
    }
    // Only whole minutes count. 754000 ms gives 754 s and 12 minutes, and anything under 60 s
    // shows as 0 and is treated as expired. Past an hour the full count is kept, so 62 minutes
    // left shows as 62.
    private fun updateTimerUI(remainingTimeInMillis: Long) {
        val totalSeconds = remainingTimeInMillis / 1000
        val minutes = totalSeconds / 60

        // Проверяем, истекло ли время таймера
        if (minutes == 0L) {
            // Если время истекло, отображаем соответствующее сообщение
            _binding?.description?.text = getString(R.string.data_expired)
            _binding?.description?.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.n_secondary_red
                )
            )

            // Отключаем кнопку, если она есть и если нужно
            _binding?.button?.isEnabled = false
            _binding?.buttonPaymentOrzu?.isEnabled = false

        } else {
            // Если время еще не истекло, отображаем оставшееся время
            val dataText = getString(R.string.buy_within_keyword)
            // Minutes is at least 1 in this branch. Ten or more gets the first colour, 6 to 9 the
            // second, and 1 to 5 the last.
            val color = when (minutes) {
                in 10..Long.MAX_VALUE -> "#993C3C43"
                in 6..9 -> "#FFA717"
                else -> "#EB5A40"
            }
            // The minutes text is wrapped in a font tag here, then parsed with the prefix by
            // Html.fromHtml below.
            val time = getColoredSpanned(minutes.toString() + " " + getString(R.string.min_keyword), color)

            // Устанавливаем цвет текста для таймера
            _binding?.description?.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.n_label_color_secondary
                )
            )

            // Устанавливаем текст с оставшимся временем
            _binding?.description?.text = Html.fromHtml("$dataText $time")

            // Включаем кнопку, если она была заблокирована
            _binding?.button?.isEnabled = true
        }
    }

    // Builds an HTML font tag around the text. The colour value is inserted as given, without
    // quotes.
    private fun getColoredSpanned(text: String, color: String): String {
        return "<font color=$color>$text</font>"
    }

    // Parses the field and routes the result by payment way. Text that does not parse leaves
    // amount null instead of throwing. Writing paymentAmount fires the price and button observer,
    // and writing orzuAmount fires the Orzu schedule observer.
    fun paymentAmountWithLimit(){
        var amount: Double? = null
        try {
            amount = binding.valueEditText.text.toString().trim().toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val card = paymentAirTicketViewModel.currentPaymentWay.value
        // The Orzu path needs a parsed amount plus both limits, which are set only after a loan
        // condition is tapped. Until then both amounts are cleared and no error text is shown.
        if (card?.paymentType == 5){
            val maxAmount = paymentAirTicketViewModel.maxAmountOrzu
            val minAmount = paymentAirTicketViewModel.minAmountOrzu
            if (amount != null && maxAmount != null && minAmount != null) {
                // The range check is delegated. LESS and MORE show the bound that was crossed, for
                // example "500.0" for a minimum taken from a minSumma of 50000.
                when (getPaymentAmountWithLimitCorrection(amount, minAmount, maxAmount)) {
                    PaymentAmountCorrection.CORRECT -> {
                        paymentAirTicketViewModel.paymentAmount.value = amount
                        paymentAirTicketViewModel.orzuAmount.value = amount
                        binding.errorTextAmount.visibility = View.GONE
                    }
                    PaymentAmountCorrection.WRONG -> {
                        paymentAirTicketViewModel.paymentAmount.value = null
                        paymentAirTicketViewModel.orzuAmount.value = null
                        binding.errorTextAmount.visibility = View.VISIBLE
                        binding.errorTextAmount.text = getString(R.string.no_correct_sum_amount)
                    }
                    // Each failing case clears both amounts, so the Orzu button and schedule are
                    // reset by the orzuAmount observer.
                    PaymentAmountCorrection.LESS -> {
                        paymentAirTicketViewModel.paymentAmount.value = null
                        paymentAirTicketViewModel.orzuAmount.value = null
                        binding.errorTextAmount.visibility = View.VISIBLE
                        binding.errorTextAmount.text =
                            "${getString(R.string.minimal_payment)}: $minAmount"
                    }
                    PaymentAmountCorrection.MORE -> {
                        paymentAirTicketViewModel.paymentAmount.value = null
                        paymentAirTicketViewModel.orzuAmount.value = null
                        binding.errorTextAmount.visibility = View.VISIBLE
                        binding.errorTextAmount.text =
                            "${getString(R.string.maximal_payment)}: $maxAmount"
                    }
                    else -> {}
                }
            } else {
                paymentAirTicketViewModel.paymentAmount.value = null
                paymentAirTicketViewModel.orzuAmount.value = null
            }
        }
        else {
            // For other ways, unparseable text clears paymentAmount, and the error text keeps its
            // previous state.
            if (amount == null) paymentAirTicketViewModel.paymentAmount.value = null
            amount?.let {
                // Only CORRECT and WRONG are handled here. Any other result leaves paymentAmount
                // and the error text unchanged.
                when (getPaymentAmountCorrection(amount)) {
                    PaymentAmountCorrection.CORRECT -> {
                        paymentAirTicketViewModel.paymentAmount.value = amount
                        binding.errorTextAmount.visibility = View.GONE
                    }
                    PaymentAmountCorrection.WRONG -> {
                        paymentAirTicketViewModel.paymentAmount.value = null
                        binding.errorTextAmount.visibility = View.VISIBLE
                        binding.errorTextAmount.text = getString(R.string.no_correct_sum_amount)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun setupPaymentWayViewPager() {
        binding.paymentWayViewPager.adapter = paymentWaysAdapter
        // The dots indicator follows the same pager, so both are shown or hidden together by
        // showPaymentWayUi.
        binding.wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The cast is nullable, so a missing service skips the call without failing.
        inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun showPaymentWayUi(show: Boolean) {
        // Called with false when the filtered list is empty, which hides both the pager and its
        // dots.
        binding.paymentWayViewPager.visibility = if (show) View.VISIBLE else View.GONE
        binding.wormDotsIndicator.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setDefaultButtonText() {
        binding.button.text = getString(R.string.make_payment)
    }

    private fun setNewPriceUi(value: Double) {
        // Does nothing while the amount is invalid. The button then keeps whatever label it had.
        val amount = paymentAirTicketViewModel.paymentAmount.value
        amount?.let {
            // The result is treated as hundredths. For example, 12650 is shown as 126.5 TJS on
            // both the button and the confirm sheet.
            val newPrice = paymentAirTicketViewModel.calculateAndGetPrice(value, amount)

            binding.button.text = "${getString(R.string.make_payment)} ${newPrice.toDouble() / 100} TJS"
            confirmPaymentBinding?.paymentAmount?.text = "${newPrice.toDouble() / 100} TJS"
        }
    }

    // The same text goes to the screen and the sheet, so the two stay in step.
    private fun setNewCommissionValueUi(newCommissionValue: Double) {
        binding.commissionValue.visibility = View.VISIBLE
        binding.commissionValue.text = "${getString(R.string.commission_keyword)}: $newCommissionValue%"
        confirmPaymentBinding?.commissionValue?.text = "${getString(R.string.commission_keyword)}: $newCommissionValue%"
    }

    // Only the regular button is driven here. The Orzu button is enabled and disabled by the
    // orzuAmount observer.
    private fun enableSendButton(value: Boolean): Unit = with(binding) {
        button.isEnabled = value
    }

    // The shared format check of the ViewModel's amount.
    private fun isPaymentAmountCorrect(): Boolean {
        val amount = paymentAirTicketViewModel.paymentAmount.value ?: return false
        return getPaymentAmountCorrection(amount) == PaymentAmountCorrection.CORRECT
    }

    // Becomes true once the paymentWays observer has defaulted to the first way.
    private fun isPaymentWayCorrect(): Boolean =
        paymentAirTicketViewModel.currentPaymentWay.value != null

    private fun isCommonDataCorrect(): Boolean {
        return with(this) {
            isPaymentAmountCorrect() &&
                    isPaymentWayCorrect()
        }
    }

    // Quietly does nothing if the session, the order or, for Orzu, the orzuId is still missing.
    // Progress and the result arrive through the observers, not through a return value.
    private fun sendPayment() {
        val sessionId = airTicketViewModel.sessionId.value ?: return
        val orderId = airTicketViewModel.orderId.value ?: return

        if (isOrzuPayment()) {
            val orzuId = paymentAirTicketViewModel.orzuId.value ?: return
            processOrzuPayment(sessionId, orderId, orzuId)
        } else {
            processRegularPayment(sessionId, orderId)
        }
    }

    private fun isOrzuPayment(): Boolean {
        val currentPaymentWay = paymentAirTicketViewModel.currentPaymentWay.value
        // The same paymentType 5 test that switches the screen into Orzu mode elsewhere.
        return currentPaymentWay?.paymentType == 5
    }

    private fun processOrzuPayment(sessionId: String, orderId: String, orzuId: Int) {
        // Unlike the regular request, the Orzu call also passes the remaining timeForPayment.
        paymentAirTicketViewModel.paymentWithOrzuAirTicket(sessionId, orderId, orzuId, airTicketViewModel.timeForPayment)
    }

    private fun processRegularPayment(sessionId: String, orderId: String) {
        paymentAirTicketViewModel.paymentAirTicket(sessionId, orderId)
    }

    private fun observeLiveData() {

        // Every timer tick redraws the deadline text and the button state.
        paymentAirTicketViewModel.remainingTimeInMillis.observe(viewLifecycleOwner) { updateTimerUI(it) }

        // When Orzu data exists, a missing availableLimit is left unset.
        walletViewModel.walletMainData.value?.orzu?.let {
            paymentAirTicketViewModel.orzuId.value = it.orzuClientData?.orzuId
            it.orzuClientLimit?.availableLimit?.let { limit -> paymentAirTicketViewModel.availableLimitOrzu = limit }
        }

        with(paymentAirTicketViewModel) {
            // The commission comes from the card or wallet value by isCard. Orzu ways have isCard
            // set, so they also read commissionCard here. A missing commission falls back to the
            // plain label.
            paymentAmount.observe(viewLifecycleOwner) { amount ->
                if (amount != null) {
                    val commission = if (currentPaymentWay.value?.isCard == true) {
                        commissionCard.value
                    } else {
                        commissionWallet.value
                    }
                    if (commission != null) {
                        setNewPriceUi(commission)
                    } else {
                        setDefaultButtonText()
                    }
                } else {
                    setDefaultButtonText()
                }
                // Re-evaluated on every amount change, so an invalid amount disables the regular
                // button.
                enableSendButton(isCommonDataCorrect())
            }

            // Payment way.
            paymentWays.observe(viewLifecycleOwner) { list ->
                if (list.isNotEmpty()) {
                    // The adapter gets the same list that changePageListener indexes into.
                    paymentWaysAdapter.list = list

                    // An existing selection is kept when the list updates, and only a first list
                    // selects item 0.
                    if (currentPaymentWay.value == null) {
                        currentPaymentWay.value = list[0]
                    }
                    showPaymentWayUi(true)
                } else {
                    showPaymentWayUi(false)
                }
                enableSendButton(isCommonDataCorrect())
            }

            // There are three layouts: Orzu (a card way with paymentType 5), a card and a wallet.
            // Each sets the visible pay button, fills the confirm sheet and ends by revalidating
            // the amount under the new way's rules.
            currentPaymentWay.observe(viewLifecycleOwner) { paymentWay ->
                if (paymentWay != null) {
                    if (paymentWay.isCard) {
                        if (paymentWay.paymentType == 5) {
                            // The way's title is parsed as the Orzu id, so the title must be
                            // digits only.
                            paymentAirTicketViewModel.orzuId.postValue(paymentWay.title.toString().trim().toInt())
                            // Loan conditions are fetched only while none are stored, so switching
                            // back to Orzu reuses the first response.
                            if (paymentAirTicketViewModel.orzuLoanConditionsResponse.value == null) {
                                paymentAirTicketViewModel.getLoanConditions(
                                    paymentAirTicketViewModel.curVendor,
                                    paymentWay.title.toString().trim().toInt()
                                )
                            }
                            // Orzu mode hides the regular button and shows the Orzu block with its
                            // own button.
                            binding.button.visibility = View.GONE
                            binding.linearOrzu.visibility = View.VISIBLE
                            confirmPaymentBinding?.paymentWay?.text =
                                getString(R.string.orzu_keyword) + " №" + paymentWay.title

                            paymentAirTicketViewModel.paymentAmount.value?.let { sum ->
                                val commission = paymentAirTicketViewModel.commission
                                // The commission is a percentage of the amount. A 3 commission on
                                // 1000 shows "3.0 %" with 30 TJS in brackets.
                                val result = (commission *
                                        paymentAirTicketViewModel.paymentAmount.value!!) / 100
                                confirmPaymentBinding?.commissionContainer?.visibility = View.VISIBLE
                                confirmPaymentBinding?.commissionValue?.text =
                                    getString(R.string.commission_keyword) +
                                            ": ${paymentAirTicketViewModel.commission} %" +
                                            " (${TextUtils.roundTheNumber(result)}" +
                                            " TJS)"
                                confirmPaymentBinding?.paymentAmount?.text =
                                    "${paymentAirTicketViewModel.paymentAmount.value} TJS"
                            }
                            paymentAmountWithLimit()

                        } else {

                            // With a known card commission, the price and commission texts are
                            // redrawn. Otherwise the sheet's commission row is hidden.
                            paymentAirTicketViewModel.commissionCard.value?.let { commissionAmount ->
                                setNewPriceUi(commissionAmount)
                                setNewCommissionValueUi(commissionAmount)
                            } ?: run {
                                confirmPaymentBinding?.commissionContainer?.visibility = View.GONE
                            }
                            binding.button.visibility = View.VISIBLE
                            binding.linearOrzu.visibility = View.GONE
                            paymentAirTicketViewModel.paymentAmount.value?.let {
                                confirmPaymentBinding?.paymentAmount?.text =
                                    "${paymentAirTicketViewModel.paymentAmount.value} TJS"

                            }
                            confirmPaymentBinding?.paymentWay?.text =
                                "${paymentWay.title} (${paymentWay.balance} TJS)"
                            paymentAmountWithLimit()
                        }
                    } else {
                        // Same steps as the card branch, but using the wallet commission.
                        paymentAirTicketViewModel.commissionWallet.value?.let { commissionAmount ->
                            setNewPriceUi(commissionAmount)
                            setNewCommissionValueUi(commissionAmount)
                        } ?: run {
                            confirmPaymentBinding?.commissionContainer?.visibility = View.GONE
                        }
                        binding.button.visibility = View.VISIBLE
                        binding.linearOrzu.visibility = View.GONE
                        paymentAirTicketViewModel.paymentAmount.value?.let {
                            confirmPaymentBinding?.paymentAmount?.text =
                                "${paymentAirTicketViewModel.paymentAmount.value} TJS"
                        }
                        confirmPaymentBinding?.paymentWay?.text =
                            "${paymentWay.title} (${paymentWay.balance} TJS)"
                        paymentAmountWithLimit()
                    }
                }
            }

            // Response.
            paymentAirTicketResponse.observe(viewLifecycleOwner) { response ->
                confirmPaymentDialog?.dismiss()
                response?.let {
                    // Clearing the value stops a rebuilt view from seeing the same response and
                    // paying or navigating again.
                    paymentAirTicketViewModel.paymentAirTicketResponse.value = null
                    // Wallet, home and history are refreshed, since the payment changes the
                    // balance and adds a history entry.
                    walletViewModel.requireWalletMainWithDelay()
                    homeViewModel.requestMainData("PaymentAirTicketFragment")
                    historyViewModel.requireHistoryDays("PaymentAirTicketFragment")

                    // A paymentUrl sends the user to the card payment page. Without one the
                    // payment counts as done, and the success sheet appears, whose dismissal
                    // leaves this screen.
                    if (it.paymentUrl != null) {
                        findNavController().navigate(
                            PaymentAirTicketFragmentDirections
                                .actionPaymentAirTicketFragmentToPayFromRussianCardFragment(
                                    it.paymentUrl)
                        )
                    } else {
                        resultPaymentBinding?.title?.text = getString(R.string.success_payment)
                        resultPaymentDialog?.show()
                    }
                }
            }

            // Request status.
            paymentAirTicketReqStatus.observe(viewLifecycleOwner) { status ->
                when (status) {
                    // While the request runs, the sheet's button is swapped for a progress bar, so
                    // the payment cannot be sent twice from the sheet.
                    ReqStatus.IN_PROCESS -> {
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
            // Error message.
            paymentAirTicketErrorMessage.observe(viewLifecycleOwner) { error ->
                if (error != null) {
                    // The message is cleared after showing, so it does not reappear when the view
                    // is rebuilt.
                    showMessageDialog(error, childFragmentManager)
                    paymentAirTicketViewModel.paymentAirTicketErrorMessage.value = null
                }
            }

            orzuLoanConditionsResponse.observe(viewLifecycleOwner) { conditions ->
                if (conditions != null) {
                    // A null list leaves the adapter's current items as they are.
                    orzuConditionAdapter.submitList(conditions)
                }
            }

            // Builds the Orzu schedule from the amount and the chosen condition. With a 12
            // commission on 1000, the total is 1120. For intervalUnits "M" with term 6, the
            // monthly payment is about 186.67 and the monthly row shows; otherwise the whole 1120
            // is due and the redemption date shows.
            orzuAmount.observe(viewLifecycleOwner) { sum ->
                if (sum != null) {
                    val commission = paymentAirTicketViewModel.commission
                    val term = paymentAirTicketViewModel.term
                    val intervalUnits = paymentAirTicketViewModel.intervalUnits

                    // A null intervalUnits leaves monthlyPayment and amountRefunded at their
                    // earlier values, and both rows keep their visibility.
                    if (intervalUnits != null) {
                        if (intervalUnits == "M" && term > 1) {
                            val resultMonthly = (sum + (sum * commission / 100)) / term
                            paymentAirTicketViewModel.monthlyPayment = resultMonthly
                            paymentAirTicketViewModel.amountRefunded =  sum + (sum * commission / 100)
                            binding.linearMonthlyPayment.visibility = View.VISIBLE
                            binding.linearDateRedemption.visibility = View.GONE
                        } else {
                            val resultMonthly = sum + (sum * commission / 100)
                            paymentAirTicketViewModel.monthlyPayment = resultMonthly
                            paymentAirTicketViewModel.amountRefunded =  sum + (sum * commission / 100)
                            binding.linearMonthlyPayment.visibility = View.GONE
                            binding.linearDateRedemption.visibility = View.VISIBLE
                        }
                    }
                    val commissionSum = sum * commission / 100
                    binding.commissionValueOrzu.text = "$commission % " + "(${
                        TextUtils.roundTheNumber(
                            commissionSum
                        )
                    } TJS)"

                    binding.dateRedemption.text = paymentAirTicketViewModel.dateOfScheduledRedemption
                    paymentAirTicketViewModel.monthlyPayment?.let {
                        binding.monthlyPayment.text = "${TextUtils.roundTheNumber(it)} TJS"
                    }
                    paymentAirTicketViewModel.amountRefunded?.let {
                        binding.totalAmountCredit.text = "${TextUtils.roundTheNumber(it)} TJS"
                    }

                    // A valid Orzu amount is the only thing that enables the Orzu button. A null
                    // amount disables it and blanks the schedule texts.
                    binding.buttonPaymentOrzu.isEnabled = true
                } else {
                    binding.buttonPaymentOrzu.isEnabled = false
                    binding.dateRedemption.text = ""
                    binding.monthlyPayment.text = ""
                    binding.totalAmountCredit.text = ""
                    binding.commissionValueOrzu.text = ""
                }

            }

            // Request status.
            orzuLoanConditionsReqStatus.observe(viewLifecycleOwner) { status ->
                when (status) {
                    // The screen's progress bar replaces the condition list while conditions load.
                    ReqStatus.IN_PROCESS -> {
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
            // Error message.
            orzuLoanConditionsErrorMessage.observe(viewLifecycleOwner) { error ->
                if (error != null) {
                    showMessageDialog(error, childFragmentManager)
                    paymentAirTicketViewModel.orzuLoanConditionsErrorMessage.value = null
                }
            }

            // Shows the ticket's paymentLimit text in the info card, or hides the card when no
            // data is present.
            airTicketViewModel.mainAirTicket_2.observe(viewLifecycleOwner) { data ->
                if (data != null) {
                    binding.cardInfo.visibility = View.VISIBLE
                    binding.textInfo.text = data.paymentLimit
                } else {
                    binding.cardInfo.visibility = View.GONE
                }
            }
        }
        // Collected in the view's lifecycle scope, so it stops when the view is destroyed. Every
        // stored value for is_blur_balance is copied into walletViewModel.
        viewLifecycleOwner.lifecycleScope.launch {
            dataStorePreferences.getBooleanFlow("is_blur_balance").collect {
                walletViewModel.blurBalance.value = it
            }
        }
    }

}
