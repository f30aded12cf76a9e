/*
 * Runs the screen for topping up a receiver's phone balance. The receiver number comes in as a
 * navigation argument, and the fragment-scoped MobilePaymentViewModel finds the vendor for it. The
 * vendor then triggers a pre-check that yields card and wallet commissions. The user picks a
 * payment way in a ViewPager2 and types an amount, and each edit is checked against the vendor
 * limits, or against the Orzu loan-condition limits for payment type 5. The valid amount is
 * written back to the view model, whose LiveData observers redraw the price, the commission and
 * the send button state. Both send buttons open a confirmation sheet that sends the payment, and
 * the response refreshes the activity-scoped wallet, home and history view models before moving to
 * a payment-URL screen or a result sheet.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentAddBalancePaymentBinding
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
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountWithLimitCorrection
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.MobilePaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/**
 * Holds no data of its own beyond UI handles. Payment state lives in MobilePaymentViewModel, which
 * is scoped to this fragment, while wallet session time and main data come from the
 * activity-scoped WalletViewModel.
 */
class AddBalancePaymentFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter therefore throws if it
     * is used outside the view lifecycle, for example from a late callback after the view is gone.
     */
    private var _binding: FragmentAddBalancePaymentBinding? = null
    private val binding get() = _binding!!

    /**
     * Both bottom sheets and their bindings are created in setupBottomSheets on every new view and
     * released in onDestroyView. The rest of the code reaches them through safe calls, so an
     * update after release does nothing.
     */
    private var confirmPaymentDialog: BottomSheetDialog? = null
    private var confirmPaymentBinding: SheetConfirmPaymentBinding? = null

    private var resultPaymentDialog: BottomSheetDialog? = null
    private var resultPaymentBinding: SheetPaymentResultBinding? = null

    private lateinit var paymentViewModel: MobilePaymentViewModel
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var homeViewModel: HomeViewModel
    /**
     * The adapters are created with the fragment, not with the view, so they outlive a destroyed
     * view. This is why onDestroyView resets the Orzu selection by hand.
     */
    private val paymentWaysAdapter = PaymentWaysAdapter()
    private val orzuConditionAdapter = OrzuConditionAdapter()
    /**
     * Registered in onStart and unregistered in onStop, so paging only updates the chosen payment
     * way while the screen is visible.
     */
    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Pager positions index the same list that was given to paymentWaysAdapter, so
            // position N is paymentWays[N].
            paymentViewModel.paymentWays.value?.let { it1 ->
                paymentViewModel.currentPaymentWay.value =
                    it1[position]
            }
        }
    }

    private lateinit var dataStorePreferences: DataStorePreferences

    /**
     * Reads the receiver phone from the navigation arguments once per fragment instance and starts
     * the vendor lookup before any view exists. The observers set up later then receive the result
     * as soon as they attach.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Home, wallet and history view models are shared with the activity so that a finished
        // payment can refresh data seen by other screens. The payment view model belongs to this
        // fragment alone.
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        paymentViewModel = ViewModelProvider(this)[MobilePaymentViewModel::class.java]

        val receiverNumber =
            AddBalancePaymentFragmentArgs.fromBundle(requireArguments()).receiverPhone
        paymentViewModel.receiverId.value = receiverNumber
        paymentViewModel.findVendorByNumber(receiverNumber)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddBalancePaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The setup order matters: the UI and bottom sheets must exist before the listeners and
     * observers, because those write into the confirmation sheet binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dataStorePreferences = DataStorePreferences(requireContext())

        setupUi()
        setupBottomSheets()
        setupListeners()
        setupPaymentWayViewPager()
        observeLiveData()
    }

    /**
     * Session check: a lastUsedTimeWallet of -1 means the wallet has not been used yet, so the
     * current time is recorded. Otherwise the session is marked logged out when the stored time is
     * no longer within the interval that DateTimeUtils accepts. In either case, a logged-out
     * wallet sends the user to the PIN result screen.
     */
    override fun onStart() {
        super.onStart()

        binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)

        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            val isTimethenOut = !DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet,
                DateTimeUtils.getCurrentDate()
            )
            if (isTimethenOut) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }
        if (!walletViewModel.isCurrentWalletLoggedIn) launchPinResultFragment()
    }

    /**
     * Stamping the time on stop makes the next onStart measure the gap since the screen was last
     * visible, not since the first visit.
     */
    override fun onStop() {
        super.onStop()

        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePageListener)
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    /**
     * Releases everything tied to the view. The result dialog's dismiss listener is removed before
     * dismissing, because that listener calls findNavController and pops the back stack, which
     * must not happen while the view is being torn down. The adapter selection goes back to the
     * first condition because the adapter survives into the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        hideKeyboard()
        orzuConditionAdapter.mSelectedItem = 0
        confirmPaymentDialog?.dismiss()
        confirmPaymentDialog = null
        confirmPaymentBinding = null
        resultPaymentDialog?.setOnDismissListener(null)
        resultPaymentDialog?.dismiss()
        resultPaymentDialog = null
        resultPaymentBinding = null
    }

    /**
     * The input filter limits what can be typed into the amount field before
     * paymentAmountWithLimit parses it. The button starts with plain text until a price can be
     * calculated.
     */
    private fun setupUi() {
        binding.paymentAmount.filters = arrayOf(PaymentAmountInputFilter())
        binding.rvLoanCondition.adapter = orzuConditionAdapter
        binding.rvLoanCondition.hasFixedSize()
        setDefaultButtonText()
    }

    /**
     * Builds the two bottom sheets. The confirmation sheet's button is the only place a payment is
     * actually sent. The result sheet's dismissal closes this screen.
     */
    private fun setupBottomSheets() {

        confirmPaymentDialog = BottomSheetDialog(requireContext())
        confirmPaymentBinding = SheetConfirmPaymentBinding.inflate(
            LayoutInflater.from(requireContext())
        ).apply {
            confirmPaymentDialog?.apply {
                setContentView(root)
            }

            button.text = getString(R.string.make_payment)
            title2.text = getString(R.string.receiver_keyword)
            button.setOnClickListener {
                sendPayment()
            }
        }

        resultPaymentDialog = BottomSheetDialog(requireContext()).apply {

            // Pops only when this fragment is still the current destination. If navigation has
            // already moved on, for example to the PIN screen, dismissing the sheet leaves that
            // other screen alone.
            setOnDismissListener {
                val currentDestination = findNavController().currentDestination
                if (currentDestination != null) {
                    if (currentDestination.id == R.id.addBalancePaymentFragment) {
                        findNavController().popBackStack()
                    }
                }
            }
        }

        resultPaymentBinding = SheetPaymentResultBinding.inflate(
            LayoutInflater.from(requireContext())
        ).apply {
            resultPaymentDialog?.apply {
                setContentView(root)
            }

            button.text = getString(R.string.ready_keyword)
            button.setOnClickListener {
                resultPaymentDialog?.dismiss()
            }
        }

    }

    /**
     * Wires input and buttons. Typing and choosing a loan condition both end in
     * paymentAmountWithLimit, so the stored amount is always checked against the limits currently
     * in force.
     */
    private fun setupListeners() {
        binding.apply {

            paymentAmount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    paymentAmountWithLimit()
                }

                override fun afterTextChanged(s: Editable) {}
            })

            // A tapped loan condition copies its terms into the view model. minSumma and maxSumma
            // are divided by 100 before becoming the Orzu limits, so a maxSumma of 500000 becomes
            // a limit of 5000.0. The typed amount is then checked again against the new limits.
            orzuConditionAdapter.onItemClick = { conditionsPayload ->
                paymentViewModel.setCommission(conditionsPayload.clComission)
                paymentViewModel.setMinAmountOrzu((conditionsPayload.minSumma / 100).toDouble())
                paymentViewModel.setMaxAmountOrzu((conditionsPayload.maxSumma / 100).toDouble())
                paymentViewModel.setTerm(conditionsPayload.term)
                paymentViewModel.setConditionId(conditionsPayload.conditionId)
                paymentViewModel.setIntervalUnits(conditionsPayload.intervalUnits)
                paymentViewModel.setTermCreditName(conditionsPayload.name)
                paymentViewModel.setDateOfScheduledRedemption(conditionsPayload.dateOfScheduledRedemption)
                paymentAmountWithLimit()
            }

            // Returns to the home screen and keeps it on the stack, dropping everything above it,
            // including this screen.
            backButton.setOnClickListener {
                findNavController().popBackStack(R.id.homeFragment, false)
            }

            // The regular button and the Orzu button both just open the confirmation sheet. Which
            // payment is sent is decided later in sendPayment from the current payment way.
            button.setOnClickListener {
                confirmPaymentDialog?.show()
            }

            buttonPaymentOrzu.setOnClickListener {
                confirmPaymentDialog?.show()
            }
        }
    }

    private fun paymentAmountWithLimit() {

        val paymentAmount = try {
            binding.paymentAmount.text.toString().trim().toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Payment type 5 is an Orzu loan, which has its own limits
        val maxAmount: Double? = if (paymentViewModel.currentPaymentWay.value?.paymentType == 5) {
            paymentViewModel.maxAmountOrzu
        } else {
            paymentViewModel.currentVendor.value?.maxAmount
        }
        val minAmount: Double? = if (paymentViewModel.currentPaymentWay.value?.paymentType == 5) {
            paymentViewModel.minAmountOrzu
        } else {
            paymentViewModel.currentVendor.value?.minAmount
        }

        // Example: with limits of 1.0 and 5000.0, typing 6000 gives MORE, clears both amounts and
        // shows the maximal payment message with 5000.0. Typing 200 gives CORRECT, stores 200.0
        // and removes the error.
        if (paymentAmount != null && minAmount != null && maxAmount != null) {
            val correctionType =
                getPaymentAmountWithLimitCorrection(paymentAmount, minAmount, maxAmount)
            when (correctionType) {
                PaymentAmountCorrection.CORRECT -> {
                    paymentViewModel.paymentAmount.value = paymentAmount
                    paymentViewModel.orzuAmount.value = paymentAmount
                    binding.paymentAmountLayout.isErrorEnabled = false
                }
                PaymentAmountCorrection.WRONG -> {
                    paymentViewModel.paymentAmount.value = null
                    paymentViewModel.orzuAmount.value = null
                    binding.apply {
                        paymentAmountLayout.isErrorEnabled = true
                        paymentAmountLayout.error = getString(R.string.no_correct_sum_amount)
                    }
                }
                PaymentAmountCorrection.LESS -> {
                    paymentViewModel.paymentAmount.value = null
                    paymentViewModel.orzuAmount.value = null
                    binding.apply {
                        paymentAmountLayout.isErrorEnabled = true
                        paymentAmountLayout.error =
                            getString(R.string.minimal_payment) + ": " + minAmount.toString()
                    }
                }
                PaymentAmountCorrection.MORE -> {
                    paymentViewModel.paymentAmount.value = null
                    paymentViewModel.orzuAmount.value = null
                    binding.apply {
                        paymentAmountLayout.isErrorEnabled = true
                        paymentAmountLayout.error =
                            getString(R.string.maximal_payment) + ": " + maxAmount.toString()
                    }
                }
                else -> {}
            }
        } else {
            paymentViewModel.paymentAmount.value = null
            paymentViewModel.orzuAmount.value = null
        }
    }

    /**
     * Uses the fragment's view token rather than the binding, because it runs in onDestroyView
     * after the binding has been cleared.
     */
    private fun hideKeyboard() {
        (requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager?)?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * The dots indicator follows the pager's pages, so it must be attached after the adapter is
     * set.
     */
    private fun setupPaymentWayViewPager() {
        binding.apply {
            paymentWayViewPager.adapter = paymentWaysAdapter

            wormDotsIndicator.setViewPager2(paymentWayViewPager)
        }
    }
    private fun showPaymentWayUi(isEnabled: Boolean) {
        binding.apply {
            paymentWayViewPager.isVisible = isEnabled
            wormDotsIndicator.isVisible = isEnabled
        }
    }

    /**
     * Redraws the screen for the vendor that was found. It also derives the visible payment ways
     * from the raw _paymentWays list, dropping type 5 entries unless the vendor has Orzu payment.
     * A null vendor counts as having no Orzu payment.
     */
    private fun updateVendorUi(vendor: VendorEntity?) {
        val isOrzu = vendor?.hasOrzuPayment
        val listener = object : Observer<List<PaymentWay>> {
            // Empty lists are not forwarded, so paymentWays keeps its previous contents. postValue
            // delivers the filtered list to the paymentWays observer later, on the main thread.
            override fun onChanged(value: List<PaymentWay>) {
                if (value.isNotEmpty()) {
                    // Orzu payment ways are offered only for vendors that accept them
                    if (isOrzu != true) {
                        paymentViewModel.paymentWays.postValue(
                            value.filter { it.paymentType != 5 }
                        )
                    } else {
                        paymentViewModel.paymentWays.postValue(value)
                    }
                }
            }
        }
        paymentViewModel._paymentWays.observe(viewLifecycleOwner, listener)

        binding.apply {
            // Without a vendor the amount field is cleared and locked, and both commissions are
            // set to null. Their observers then hide the commission and restore the default button
            // text.
            if (vendor != null) {
                paymentAmountLayout.isErrorEnabled = true
                paymentAmount.isEnabled = true
                paymentViewModel.setCurVendor(vendor.id)
            } else {
                paymentAmount.setText("")
                paymentAmountLayout.isErrorEnabled = false
                paymentAmount.isEnabled = false

                paymentViewModel.run {
                    commissionCard.value = null
                    commissionWallet.value = null
                }
            }

            // Loads the vendor icon when there is one. Otherwise it clears the image so that a
            // previous vendor's icon does not remain.
            vendor?.icon?.let {
                Glide
                    .with(vendorImage.context)
                    .load("https://cdn.example/" + it)
                    .into(vendorImage)
            } ?: Glide.with(vendorImage.context).clear(vendorImage)

            // The confirmation sheet shows the receiver number in its vendor name field.
            confirmPaymentBinding?.vendorName?.text = paymentViewModel.receiverId.value
        }
    }

    private fun setDefaultButtonText() {
        binding.button.text = getString(R.string.make_payment)
    }

    /**
     * The price comes from calculateAndGetPrice with the given commission and the current amount,
     * and is shown divided by 100. For example, a result of 10250 shows as 102.5 TJS. Without a
     * stored amount nothing changes.
     */
    private fun setNewPriceUi(commission: Double) {
        val priceValue = paymentViewModel.paymentAmount.value?.let {
            paymentViewModel.calculateAndGetPrice(commission, it)
        }

        priceValue?.let {
            val finalPriceUi = "${getString(R.string.make_payment)} ${priceValue.toDouble() / 100} TJS"
            binding.button.text = finalPriceUi

            val paymentAmount = "${priceValue.toDouble() / 100} TJS"
            confirmPaymentBinding?.paymentAmount?.text = paymentAmount
        }
    }

    private fun showCommission(isShow: Boolean) {
        binding.commissionContainer.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Shows the commission as a percentage on both the main screen and the confirmation sheet, so
     * the two always show the same text.
     */
    private fun setNewCommissionValueUi(value: Double) {
        binding.apply {
            commissionContainer.visibility = View.VISIBLE
            commissionValue.text = getString(R.string.commission_keyword) + ": " + value + "%"
            confirmPaymentBinding?.commissionValue?.text =
                getString(R.string.commission_keyword) + ": " + value + "%"
        }
    }

    private fun enableSendButton(isEnable: Boolean) {
        binding.button.isEnabled = isEnable
    }

    /**
     * The checks below read only view model state, never the input field. An amount counts only
     * after paymentAmountWithLimit has accepted it and stored it.
     */
    private fun isVendorCorrect(): Boolean {
        if (paymentViewModel.currentVendor.value == null) return false
        return true
    }

    /**
     * The vendor prefix is used as a regular expression that must match the whole receiver id, not
     * just its start. A missing prefix or receiver fails the check.
     */
    private fun isReceiverDataCorrect(): Boolean {
        val prefix = paymentViewModel.currentVendor.value?.prefix ?: return false
        val receiverId = paymentViewModel.receiverId.value ?: return false
        return Regex(prefix).matches(receiverId)
    }

    private fun isPaymentAmountCorrect(): Boolean {
        val amount = paymentViewModel.paymentAmount.value ?: return false
        // The shared format check of the amount.
        return getPaymentAmountCorrection(amount) == PaymentAmountCorrection.CORRECT
    }

    private fun isPaymentWayCorrect(): Boolean {
        if (paymentViewModel.currentPaymentWay.value == null) return false
        return true
    }

    /**
     * Not part of isCommonDataCorrect, so the send button does not wait for a pre-check response.
     */
    private fun isPreCheckCorrect(): Boolean {
        if (paymentViewModel.preCheckResponse.value == null) return false
        return true
    }

    /**
     * Combines the checks in order and stops at the first failure: vendor, receiver, amount, then
     * payment way. It is called from each observer whose data can change the result, to enable or
     * disable the regular send button.
     */
    private fun isCommonDataCorrect(): Boolean {
        if (!isVendorCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: vendor OK")
        Log.d("BUTTON_TAG", "enableSendButton: preCheck OK")
        if (!isReceiverDataCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: receiver OK")
        if (!isPaymentAmountCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: paymentAmount OK")
        if (!isPaymentWayCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: paymentWay OK")
        return true
    }

    /**
     * The navigation action is defined from this destination, so it is only used while this
     * fragment is current. The request key lets the PIN screen send its result back under this
     * screen's key.
     */
    private fun launchPinResultFragment() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null) {
            if (currentDestination.id == R.id.addBalancePaymentFragment) {
                findNavController().navigate(
                    AddBalancePaymentFragmentDirections.actionAddBalancePaymentFragmentToPinResultFragment(
                        OpenedFrom.HOME,
                        FRAGMENT_RESULT_REQUEST_KEY
                    )
                )
            }
        }
    }

    private fun showKeyboard() {
        val imm = requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager?
        imm?.showSoftInput(binding.paymentAmount, 0)
    }

    /**
     * The pre-check needs only the receiver id. It runs again whenever the vendor or the receiver
     * changes.
     */
    private fun sendPreCheckRequest() {
        paymentViewModel.receiverId.value?.let {
            paymentViewModel.sendPreCheck(it, null)
        }
    }

    /**
     * Payment type 5 goes through the Orzu loan request, and all other types through the ordinary
     * payment request.
     */
    private fun sendPayment() {
        if (paymentViewModel.currentPaymentWay.value?.paymentType == 5) {
            paymentViewModel.sendOrzuPayment()
        } else {
            paymentViewModel.sendPayment()
        }
    }

    /**
     * All observers use viewLifecycleOwner, so they stop with the view and are attached again for
     * a new view. The fields that are reset to null after handling (errors and the payment
     * response) are handled once and not shown again when observers reattach.
     */
    private fun observeLiveData() {
        paymentViewModel.apply {

            // A new vendor redraws the screen, starts a pre-check, re-evaluates the send button,
            // and focuses the amount field with the keyboard open.
            currentVendor.observe(viewLifecycleOwner) {
                updateVendorUi(it)
                sendPreCheckRequest()
                enableSendButton(isCommonDataCorrect())

                binding.paymentAmount.requestFocus()
                showKeyboard()
            }

            // When the vendor list arrives or changes, the lookup runs again for the stored
            // receiver, so a lookup that ran before the list was loaded still gets a vendor.
            mobileVendors.observe(viewLifecycleOwner) {
                paymentViewModel.receiverId.value?.let { it1 ->
                    paymentViewModel.findVendorByNumber(it1)
                }
            }

            receiverId.observe(viewLifecycleOwner) {
                sendPreCheckRequest()
                enableSendButton(isCommonDataCorrect())
            }

            // orzu

            val walletMainData = walletViewModel.walletMainData.value
            // The wallet data is read once when the observers are set up and is not observed, so
            // later changes to walletMainData do not reach these Orzu fields.
            val orzu = walletMainData?.orzu
            if (orzu != null) {
                paymentViewModel.orzuId.value = orzu.orzuClientData?.orzuId

                val availableLimitOrzu = orzu.orzuClientLimit?.availableLimit
                availableLimitOrzu?.let { paymentViewModel.availableLimitOrzu = it }
            }

            // An accepted amount updates the price and commission for the current way. Orzu ways
            // show the loan commission on the confirmation sheet: 3 % of 500 gives 15 TJS, next to
            // an amount of 500.0 TJS. Card and wallet ways use their pre-check commission. A
            // cleared amount restores the default button and empties the sheet amount.
            paymentAmount.observe(viewLifecycleOwner) {

                if (it != null) {
                    currentPaymentWay.value?.let { paymentWay ->
                        if (paymentWay.isCard) {
                            if (paymentWay.paymentType == 5) {
                                val commission = paymentViewModel.commission * it / 100

                                confirmPaymentBinding?.commissionValue?.text =
                                    getString(R.string.commission_keyword) + ": " +
                                            "${paymentViewModel.commission} % (${TextUtils.roundTheNumber(commission)} TJS)"
                                confirmPaymentBinding?.paymentAmount?.text =
                                    "$it TJS"
                            } else {
                                commissionCard.value?.apply {
                                    setNewPriceUi(this)
                                    setNewCommissionValueUi(this)
                                }
                            }
                        } else {
                            commissionWallet.value?.apply {
                                setNewPriceUi(this)
                                setNewCommissionValueUi(this)
                            }
                        }
                    }
                } else {
                    setDefaultButtonText()
                    confirmPaymentBinding?.paymentAmount?.text = null
                }
                enableSendButton(isCommonDataCorrect())
            }
            // payment ways viewPager

            paymentWays.observe(viewLifecycleOwner) {
                if (it.isNotEmpty()) {
                    paymentWaysAdapter.list = it
                    paymentViewModel.currentPaymentWay.value?.let { _ ->
                        paymentViewModel.currentPaymentWay.value =
                            it[0]
                    }

                    // Show Ui
                    showPaymentWayUi(true)
                } else {
                    // Hide Ui
                    showPaymentWayUi(false)
                }
            }

            // Switching payment ways swaps between the regular button and the Orzu panel, and
            // updates the confirmation sheet. It ends by checking the typed amount again, because
            // Orzu and vendor ways use different limits.
            currentPaymentWay.observe(viewLifecycleOwner) { curPaymentWay ->
                curPaymentWay?.let { paymentWay ->
                    if (paymentWay.isCard) {

                        if (paymentWay.paymentType == 5) {
                            // For Orzu ways the title, trimmed, is parsed as the Orzu id. Loan
                            // conditions are requested only while no conditions response is
                            // stored, so switching back to an Orzu way does not fetch them again.
                            paymentViewModel.orzuId.postValue(paymentWay.title.toString().trim().toInt())
                            if (paymentViewModel.orzuLoanConditionsResponse.value == null) {
                                paymentViewModel.getLoanConditions(
                                    paymentViewModel.curVendor,
                                    paymentWay.title.toString().trim().toInt()
                                )
                            }
                            binding.button.visibility = View.GONE
                            binding.linearOrzu.visibility = View.VISIBLE

                            confirmPaymentBinding?.paymentWay?.text =
                                getString(R.string.orzu_keyword) + " №" + paymentWay.title

                            if (paymentViewModel.paymentAmount.value != null) {

                                // The same loan commission formula as in the amount observer: the
                                // commission percentage times the amount divided by 100.
                                val commission = (paymentViewModel.commission) *
                                        paymentViewModel.paymentAmount.value!! /
                                        100

                                confirmPaymentBinding?.commissionValue?.text =
                                    getString(R.string.commission_keyword) + ": " +
                                            "${paymentViewModel.commission} % (${TextUtils.roundTheNumber(commission)} TJS)"
                                confirmPaymentBinding?.paymentAmount?.let {
                                    it.text = "${paymentViewModel.paymentAmount.value!!} TJS"
                                }
                            }

                        } else {
                            commissionCard.value?.apply {
                                setNewPriceUi(this)
                                setNewCommissionValueUi(this)
                            }

                            binding.button.visibility = View.VISIBLE
                            binding.linearOrzu.visibility = View.GONE

                            confirmPaymentBinding?.paymentWay?.text =
                                "${paymentWay.title} (${paymentWay.balance} TJS)"
                        }

                    } else {
                        commissionWallet.value?.apply {
                            setNewPriceUi(this)
                            setNewCommissionValueUi(this)
                        }
                        binding.button.visibility = View.VISIBLE
                        binding.linearOrzu.visibility = View.GONE

                        confirmPaymentBinding?.paymentWay?.text =
                            "${paymentWay.title} (${paymentWay.balance} TJS)"
                    }

                    paymentAmountWithLimit()
                }
            }

            // preCheck

            preCheckResponse.observe(viewLifecycleOwner) {

                // Storing both commissions triggers the two commission observers below, which
                // redraw only the one that matches the current way type.
                commissionWallet.value = it?.commission?.wallet
                commissionCard.value = it?.commission?.card
            }

            preCheckReqStatus.observe(viewLifecycleOwner) {
                when (it) {
                    ReqStatus.IN_PROCESS -> {
                        binding.apply {
                            preCheckProgressBar.visibility = View.VISIBLE
                            commissionValue.visibility = View.GONE
                        }
                    }
                    ReqStatus.FINISHED -> {
                        binding.apply {
                            preCheckProgressBar.visibility = View.GONE
                            commissionValue.visibility = View.VISIBLE
                        }
                    }
                    else -> {}
                }
            }
            // The error text replaces the commission text and is then reset to null, so it is
            // shown once.
            preCheckErrorMessage.observe(viewLifecycleOwner) {
                if (it != null) {
                    binding.apply {
                        commissionValue.text = it
                        paymentViewModel.preCheckErrorMessage.value = null
                    }
                }
            }

            // A wallet commission changes the price only while a wallet (non-card) way is
            // selected. When it is null, the commission block is hidden and the button loses its
            // price.
            commissionWallet.observe(viewLifecycleOwner) {
                if (it != null) {
                    showCommission(true)
                    paymentViewModel.currentPaymentWay.value?.let { paymentWay ->
                        if (!paymentWay.isCard) {
                            setNewPriceUi(it)
                            setNewCommissionValueUi(it)
                        }
                    }
                } else {
                    setDefaultButtonText()
                    showCommission(false)
                }
                enableSendButton(isCommonDataCorrect())
            }

            // The card counterpart of the wallet commission observer: it updates the price only
            // while a card way is selected.
            commissionCard.observe(viewLifecycleOwner) {
                if (it != null) {
                    showCommission(true)
                    paymentViewModel.currentPaymentWay.value?.let { paymentWay ->
                        if (paymentWay.isCard) {
                            setNewPriceUi(it)
                            setNewCommissionValueUi(it)
                        }
                    }
                } else {
                    setDefaultButtonText()
                    showCommission(false)
                }
                enableSendButton(isCommonDataCorrect())
            }

            // payment

            paymentResponse.observe(viewLifecycleOwner) {
                // The response is reset to null first so it is handled once. The confirmation
                // sheet is then closed and the shared wallet, home and history data are refreshed.
                if (it != null) {
                    paymentViewModel.paymentResponse.value = null
                    confirmPaymentDialog?.dismiss()

                    walletViewModel.requireWalletMainWithDelay()
                    homeViewModel.requestMainData("AddBalancePaymentFragment")
                    historyViewModel.requireHistoryDays("AddBalancePaymentFragment")

                    if (it.paymentUrl != null) { // если russian card
                        findNavController().navigate(
                            AddBalancePaymentFragmentDirections.
                            actionAddBalancePaymentFragmentToHomePayFromRussianCardFragment(
                                it.paymentUrl
                            )
                        )
                    } else {
                        // Without a payment URL the result sheet is shown, and dismissing it pops
                        // this screen through the listener set in setupBottomSheets.
                        resultPaymentBinding?.title?.text =
                            getString(R.string.success_payment)
                        resultPaymentDialog?.show()
                    }
                }
            }
            // Hiding the confirmation button while the request runs stops a second tap from
            // sending the payment twice.
            paymentReqStatus.observe(viewLifecycleOwner) {
                when (it) {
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
            // Shown once in a dialog and then reset to null, so recreating the view does not show
            // the same error again.
            paymentError.observe(viewLifecycleOwner) {
                if (it != null) {
                    showMessageDialog(it, childFragmentManager)
                    paymentViewModel.paymentError.value = null
                }
            }

            // orzu

            orzuLoanConditionsResponse.observe(viewLifecycleOwner) {
                // The first loan condition becomes the default. Its sums are divided by 100 to
                // give the limits, as for a tapped condition, and the adapter selection is moved
                // back to the first item. The typed amount is then checked against these limits.
                if (!it.isNullOrEmpty()) {
                    paymentViewModel.setMaxAmountOrzu((it[0].maxSumma / 100).toDouble())
                    paymentViewModel.setMinAmountOrzu((it[0].minSumma / 100).toDouble())

                    paymentViewModel.setCommission(it[0].clComission)
                    paymentViewModel.setTerm(it[0].term)
                    paymentViewModel.setConditionId(it[0].conditionId)
                    paymentViewModel.setIntervalUnits(it[0].intervalUnits)
                    paymentViewModel.setTermCreditName(it[0].name)
                    paymentViewModel.setDateOfScheduledRedemption(it[0].dateOfScheduledRedemption)
                    orzuConditionAdapter.mSelectedItem = 0
                    orzuConditionAdapter.notifyDataSetChanged()
                    orzuConditionAdapter.submitList(it)

                    paymentAmountWithLimit()
                }
            }

            // Orzu terms for an accepted amount. With an amount of 1000, a commission of 12 and
            // term 6 in unit M, the amount to repay is 1000 + 120 = 1120 and the monthly payment
            // is 1120 / 6, about 186.67. Any other unit, or a term of 1, shows a single payment of
            // 1120 and the redemption date instead.
            orzuAmount.observe(viewLifecycleOwner) {
                if (it != null) {

                    val commission = paymentViewModel.commission
                    val term = paymentViewModel.term
                    val intervalUnits = paymentViewModel.intervalUnits
                    // With no interval units, the monthly and refunded values are not
                    // recalculated, and the labels below show whatever the view model already
                    // holds.
                    if (intervalUnits != null) {
                        // Monthly instalments only for a loan of more than one month
                        if (intervalUnits == "M" && term > 1) {
                            paymentViewModel.setMonthlyPayment((it + it * commission / 100) / term)
                            paymentViewModel.setAmountRefunded(it + it * commission / 100)

                            binding.linearMonthlyPayment.visibility = View.VISIBLE
                            binding.linearDateRedemption.visibility = View.GONE
                        } else {
                            paymentViewModel.setMonthlyPayment(it + it * commission / 100)
                            paymentViewModel.setAmountRefunded(it + it * commission / 100)

                            binding.linearMonthlyPayment.visibility = View.GONE
                            binding.linearDateRedemption.visibility = View.VISIBLE
                        }
                    }

                    val commissionText = commission * it / 100

                    binding.commissionValueOrzu.text =
                        "$commission % (${TextUtils.roundTheNumber(commissionText)} TJS)"
                    binding.dateRedemption.text = dateOfScheduledRedemption

                    if (paymentViewModel.monthlyPayment != null) {
                        binding.monthlyPayment.text =
                            TextUtils.roundTheNumber(paymentViewModel.monthlyPayment!!) + " TJS"
                    }
                    if (paymentViewModel.amountRefunded != null) {
                        binding.totalAmountCredit.text =
                            TextUtils.roundTheNumber(paymentViewModel.amountRefunded!!) + " TJS"
                    }

                    binding.buttonPaymentOrzu.isEnabled = true
                } else {
                    binding.buttonPaymentOrzu.isEnabled = false

                    binding.dateRedemption.text = ""
                    binding.monthlyPayment.text = ""
                    binding.totalAmountCredit.text = ""
                    binding.commissionValueOrzu.text = ""
                }
            }
            orzuLoanConditionsReqStatus.observe(viewLifecycleOwner) {
                when (it) {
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
            orzuLoanConditionsErrorMessage.observe(viewLifecycleOwner) {
                if (it != null) {
                    showMessageDialog(it, childFragmentManager)
                    paymentViewModel.orzuLoanConditionsErrorMessage.value = null
                }
            }

            // Collection runs in the view's lifecycle scope, so it stops when the view is
            // destroyed. The flag switches the page and Orzu panel backgrounds, and a null value
            // is treated like false.
            viewLifecycleOwner.lifecycleScope.launch {
                dataStorePreferences.getBooleanFlow("is_blur_balance").collect {
                    it.let {
                        if (it == true) {
                            binding.addBalancePaymentLayout.setBackgroundColor(
                                Color.parseColor("#1AFFFFFF")
                            )
                            binding.linearOrzu.background =
                                ContextCompat.getDrawable(
                                    requireActivity(),
                                    R.drawable.bg_blur
                                )
                        } else {
                            binding.addBalancePaymentLayout.setBackgroundColor(
                                Color.parseColor("#FFFFFF")
                            )
                            binding.linearOrzu.background =
                                ContextCompat.getDrawable(
                                    requireActivity(),
                                    R.drawable.bg_bottom_sheet
                                )
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Passed to the PIN result screen as the key under which it reports back to this screen.
         */
        private const val FRAGMENT_RESULT_REQUEST_KEY = "add_balance_request_key"
    }
}
