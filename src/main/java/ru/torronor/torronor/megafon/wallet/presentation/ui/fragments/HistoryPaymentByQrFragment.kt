/*
 * Runs the screen for paying a merchant from a scanned QR code inside the history navigation flow,
 * ending in either a success sheet or a screen opened with a returned payment URL. The navigation
 * arguments carry the pre-check response, which seeds the fragment-scoped view model; from there
 * the commissions, the list of payment ways and the Orzu loan conditions are published as LiveData
 * and drawn by observers. Typing an amount runs paymentAmountWithLimit, which publishes a valid
 * amount or null; the observers then recompute prices, fill the confirmation sheet and enable the
 * send button only when amount, payment way and pre-check are all present. The confirmation
 * sheet's button sends the payment, and the response observer refreshes the shared wallet, home
 * and history data before navigating or showing the result sheet. On each start the wallet login
 * is checked against the last-use time, and the PIN screen is opened when the login has lapsed.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.PaymentAmountInputFilter
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountWithLimitCorrection
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentByQrViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel
import ru.torronor.torronor.megafon.service.orzu.adapter.OrzuConditionAdapter

class HistoryPaymentByQrFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view binding exists only while the
     * view does.
     */
    private var _binding: FragmentPaymentByQrBinding? = null

    /**
     * Throws if used outside the view lifetime, so callbacks that can outlive the view must not go
     * through it.
     */
    private val binding get() = _binding!!

    private lateinit var homeViewModel: HomeViewModel

    private lateinit var walletViewModel: WalletViewModel

    private lateinit var historyViewModel: HistoryViewModel

    /**
     * Unlike the three view models above, which are shared with the activity, this one is scoped
     * to the fragment and holds this screen's amount, payment way and Orzu state.
     */
    private lateinit var paymentByQrViewModel: PaymentByQrViewModel

    /**
     * Created in onViewCreated and only read for the balance-blur flag at the end of
     * observeLiveData.
     */
    private lateinit var dataStorePreferences: DataStorePreferences

    /**
     * Null whenever the sheets are not built, which is why every write from an observer goes
     * through a safe call.
     */
    private var confirmPaymentBinding: SheetConfirmPaymentBinding? = null

    private var confirmPaymentDialog: BottomSheetDialog? = null

    /**
     * Kept as a field, so the same adapter is reattached to the pager each time the view is
     * recreated.
     */
    private val paymentWaysAdapter: PaymentWaysAdapter = PaymentWaysAdapter()

    /**
     * Its selection is reset to the first item in onDestroyView and again whenever loan conditions
     * arrive.
     */
    private val orzuConditionAdapter = OrzuConditionAdapter()

    /**
     * Built together with resultPaymentDialog in setupBottomSheets; the result sheet shows the
     * success title.
     */
    private var resultPaymentBinding: SheetPaymentResultBinding? = null

    private var resultPaymentDialog: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity-scoped, so wallet, home and history state is shared with the other screens of
        // the activity.
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        walletViewModel = ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)
        historyViewModel = ViewModelProvider(requireActivity()).get(HistoryViewModel::class.java)
        paymentByQrViewModel = ViewModelProvider(this).get(PaymentByQrViewModel::class.java)


        // Seeds the view model from the arguments, so the preCheckResponse observer registered
        // later receives it on first delivery. On recreation of the fragment this runs again and
        // sets the same value.
        paymentByQrViewModel.preCheckResponse.value = PaymentByQrFragmentArgs.fromBundle(requireArguments()).preCheckResponse

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentPaymentByQrBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Needed before observeLiveData, which collects a flow from it.
        dataStorePreferences = DataStorePreferences(requireContext())

        // The observers added in observeLiveData write into the sheet bindings, but LiveData
        // delivers only once the view lifecycle is started, so by then setupBottomSheets has built
        // those bindings.
        setupUi()
        setupBottomSheets()
        setupListeners()
        setupPaymentWayViewPager()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop, so page swipes update currentPaymentWay only
        // while the screen is started.
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)
        // Проверка авторизации кошелька
        if (walletViewModel.lastUsedTimeWallet != -1L) {
            // The -1L value marks a wallet that has no recorded last use. If the stored time falls
            // outside the interval that DateTimeUtils accepts relative to now, the wallet counts
            // as logged out.
            if (!DateTimeUtils.isTimeInInterval(walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate())) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        } else {
            // On the first start the clock starts now, so this start never forces the PIN screen
            // by itself.
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        }
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            // The navigation happens only if this fragment is still the current destination, which
            // launchPinResultFragment checks.
            launchPinResultFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePageListener)
        // The timestamp set on stop is what the next onStart compares against, so time spent away
        // from the screen counts toward the lapse.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard is hidden while the view still exists, before the binding is dropped.
        hideKeyboard()
        _binding = null
        // Resets the chosen loan condition so a recreated view starts on the first condition,
        // matching the conditions observer.
        orzuConditionAdapter.setMSelectedItem(0)
        // Sheets and their bindings are rebuilt in setupBottomSheets for each view, so the old
        // ones are dismissed and dropped here.
        resultPaymentDialog?.setOnDismissListener(null)
        resultPaymentDialog?.dismiss()
        confirmPaymentDialog?.dismiss()
        confirmPaymentBinding = null
        confirmPaymentDialog = null
        resultPaymentBinding = null
        resultPaymentDialog = null
    }

    private fun setupUi() {
        // Input is limited by PaymentAmountInputFilter; paymentAmountWithLimit still parses the
        // text and treats failures as no amount.
        binding.paymentAmount.filters = arrayOf(PaymentAmountInputFilter())
        // For "qr_humo" the merchant name from the pre-check becomes the title, and for
        // "qr_current" the decoded QR text does. Any other type leaves the title as it is in the
        // layout.
        when (PaymentByQrFragmentArgs.fromBundle(requireArguments()).qrType) {
            "qr_humo" -> binding.title.text = PaymentByQrFragmentArgs.fromBundle(requireArguments()).preCheckResponse.merchantName
            "qr_current" -> binding.title.text = PaymentByQrFragmentArgs.fromBundle(requireArguments()).decodedQr
        }
        binding.rvLoanCondition.adapter = orzuConditionAdapter
        binding.rvLoanCondition.hasFixedSize()


        // Read once from the arguments; it decides whether payment type 5 ways are kept.
        val isOrzuEnable = PaymentByQrFragmentArgs.fromBundle(requireArguments()).preCheckResponse.hasOrzuPayment
        if (PaymentByQrFragmentArgs.fromBundle(requireArguments()).preCheckResponse.merchantId != null) {
            // curVendor keeps its previous value when the merchant id is null. It is the vendor
            // passed to getLoanConditions.
            paymentByQrViewModel.curVendor = PaymentByQrFragmentArgs.fromBundle(requireArguments()).preCheckResponse.merchantId!!
        }

        // Republishes the raw list into paymentWays, dropping type 5 entries when Orzu is not
        // enabled. For example, types [1, 5] with the flag off become [1]. Empty lists are not
        // forwarded at all, and postValue delivers the result on a later main-thread pass.
        paymentByQrViewModel._paymentWays.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                if (isOrzuEnable) {
                    paymentByQrViewModel.paymentWays.postValue(list)
                } else {
                    paymentByQrViewModel.paymentWays.postValue(list.filter { paymentWay ->
                        paymentWay.paymentType != 5
                    })
                }
            }
        }

        setDefaultButtonText()

        binding.paymentAmount.requestFocus()
        // Waits 100 ms after focus is requested before asking for the keyboard. The job belongs to
        // the view lifecycle, so it is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            showKeyboard()
        }
    }

    private fun setupBottomSheets() {
        // A new confirmation sheet is built for each view. Its button is the only place in the
        // shown code that calls sendPayment.
        confirmPaymentDialog = BottomSheetDialog(requireContext())
        val confirmPaymentBinding = SheetConfirmPaymentBinding.inflate(LayoutInflater.from(requireContext()))
        confirmPaymentDialog?.setContentView(confirmPaymentBinding.root)
        confirmPaymentBinding.title2.text = getString(R.string.receiver_keyword)
        confirmPaymentBinding.button.text = getString(R.string.make_payment)
        confirmPaymentBinding.button.setOnClickListener {
            sendPayment()
        }
        // The vendor name follows the same rule as the title. For "qr_humo" the preCheckResponse
        // observer overwrites it again with the merchant name.
        when (PaymentByQrFragmentArgs.fromBundle(requireArguments()).qrType) {
            "qr_humo" -> confirmPaymentBinding.vendorName.text = PaymentByQrFragmentArgs.fromBundle(requireArguments()).preCheckResponse.merchantName
            "qr_current" -> confirmPaymentBinding.vendorName.text = PaymentByQrFragmentArgs.fromBundle(requireArguments()).decodedQr
        }
        this.confirmPaymentBinding = confirmPaymentBinding
        resultPaymentDialog = BottomSheetDialog(requireContext())
        // The result sheet pops this screen when dismissed, but only while this fragment is still
        // the current destination. A dismissal after navigating elsewhere therefore leaves that
        // other screen alone.
        resultPaymentDialog!!.setOnDismissListener {
            if (findNavController().currentDestination?.id == R.id.paymentByQrFragment2) {
                findNavController().popBackStack()
            }
        }
        val resultPaymentBinding = SheetPaymentResultBinding.inflate(LayoutInflater.from(requireContext()))
        resultPaymentDialog?.setContentView(resultPaymentBinding.root)
        resultPaymentBinding.button.text = getString(R.string.ready_keyword)
        // Dismissing here triggers the pop-back listener above.
        resultPaymentBinding.button.setOnClickListener {
            resultPaymentDialog?.dismiss()
        }
        this.resultPaymentBinding = resultPaymentBinding
    }

    private fun setupListeners() {
        with(binding) {
            backButton.setOnClickListener { findNavController().popBackStack() }
            // Every edit revalidates the amount, so the published amount always reflects the
            // current text and limits.
            paymentAmount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    paymentAmountWithLimit()
                }

                override fun afterTextChanged(p0: Editable?) {}

            })
            // Choosing a loan condition copies its limits, commission, term, units, name and
            // redemption date into the view model, then revalidates the amount against the new
            // limits. The sums are divided by 100 before conversion; a maxSumma of 1000000 becomes
            // 10000.0.
            orzuConditionAdapter.onItemClick = { marketProduct ->
                paymentByQrViewModel.commission = marketProduct.clComission
                paymentByQrViewModel.minAmountOrzu = (marketProduct.minSumma / 100).toDouble()
                paymentByQrViewModel.maxAmountOrzu = (marketProduct.maxSumma / 100).toDouble()
                paymentByQrViewModel.term = marketProduct.term
                paymentByQrViewModel.setConditionId(marketProduct.conditionId)
                paymentByQrViewModel.intervalUnits = marketProduct.intervalUnits
                paymentByQrViewModel.setTermCreditName(marketProduct.name)
                paymentByQrViewModel.dateOfScheduledRedemption = marketProduct.dateOfScheduledRedemption
                paymentAmountWithLimit()
            }
            // Both buttons only open the confirmation sheet; sending happens from the sheet's own
            // button.
            button.setOnClickListener {
                confirmPaymentDialog?.show()
            }
            buttonPaymentOrzu.setOnClickListener {
                confirmPaymentDialog?.show()
            }
        }
    }

    private fun paymentAmountWithLimit() {
        var paymentAmount: Double? = null
        try {
            paymentAmount = binding.paymentAmount.text.toString().trim().toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Payment type 5 goes through the Orzu branch, which keeps paymentAmount and orzuAmount in
        // step and checks the amount against the selected condition's minimum and maximum.
        if (paymentByQrViewModel.currentPaymentWay.value?.paymentType == 5) {
            val maxAmount = paymentByQrViewModel.maxAmountOrzu
            val minAmount = paymentByQrViewModel.minAmountOrzu
            // The limits stay null until a loan condition has been loaded or picked, so no amount
            // is published before then.
            if (paymentAmount == null || minAmount == null || maxAmount == null) {
                paymentByQrViewModel.paymentAmount.value = null
                paymentByQrViewModel.orzuAmount.value = null
            } else {
                when (getPaymentAmountWithLimitCorrection(paymentAmount, minAmount, maxAmount)) {
                    PaymentAmountCorrection.CORRECT -> {
                        paymentByQrViewModel.paymentAmount.value = paymentAmount
                        paymentByQrViewModel.orzuAmount.value = paymentAmount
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
                        // The message ends with the limit as a Double; a minimum of 500 shows ":
                        // 500.0".
                        binding.paymentAmountLayout.error = getString(R.string.minimal_payment) + ": $minAmount"
                    }
                    PaymentAmountCorrection.MORE -> {
                        paymentByQrViewModel.paymentAmount.value = null
                        paymentByQrViewModel.orzuAmount.value = null
                        binding.paymentAmountLayout.isErrorEnabled = true
                        binding.paymentAmountLayout.error = getString(R.string.maximal_payment) + ": $maxAmount"
                    }
                    else -> {}
                }
            }
        } else {
            // Outside Orzu, only the general format check applies, with no minimum or maximum.
            if (paymentAmount != null) {
                when (getPaymentAmountCorrection(paymentAmount)) {
                    PaymentAmountCorrection.CORRECT -> {
                        paymentByQrViewModel.paymentAmount.value = paymentAmount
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
                // Clearing the amount here leaves the error flag of the layout as it was.
                paymentByQrViewModel.paymentAmount.value = null
            }
        }
    }

    /**
     * Maps the pager page to a payment way; the currentPaymentWay observer then redraws the
     * commission and visible buttons.
     */
    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The position indexes the same list the adapter shows.
            paymentByQrViewModel.paymentWays.value?.let {
                paymentByQrViewModel.currentPaymentWay.value = it[position]
            }
        }
    }


    private fun setupPaymentWayViewPager() {
        binding.paymentWayViewPager.adapter = paymentWaysAdapter
        binding.wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)
    }

    private fun hideKeyboard() {
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun showKeyboard() {
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(binding.paymentAmount, 0)
    }

    private fun showPaymentWayUi(status: Boolean) {
        binding.paymentWayViewPager.visibility = if (status) View.VISIBLE else View.GONE
        binding.wormDotsIndicator.visibility = if (status) View.VISIBLE else View.GONE
    }

    private fun setDefaultButtonText() {
        binding.button.text = getString(R.string.make_payment)
    }

    // Показ обновленной суммы комиссии и к оплате
    private fun setNewPriceUi(commission: Double) {
        // Draws nothing while no valid amount is set. The price from calculateAndGetPrice is
        // divided by 100 for display, so 10250 shows "102.5 TJS" on both the button and the sheet.
        paymentByQrViewModel.paymentAmount.value?.let {
            val price = paymentByQrViewModel.calculateAndGetPrice(commission, it)
            binding.button.text = "${getString(R.string.make_payment)} ${price.toDouble() / 100} TJS"
            confirmPaymentBinding?.paymentAmount?.text = "${price.toDouble() / 100} TJS"
        }
    }

    // Показ значения комиссии
    private fun setNewCommissionValueUi(commission: Double) {
        // The commission shows as a percent, so 1.5 reads "1.5%" here and in the sheet.
        binding.commissionContainer.visibility = View.VISIBLE
        binding.commissionValue.text = "${getString(R.string.commission_keyword)}: ${commission}%"
        confirmPaymentBinding?.commissionValue?.text = "${getString(R.string.commission_keyword)}: ${commission}%"
    }

    private fun enableSendButton(isEnable: Boolean) {
        binding.button.isEnabled = isEnable
    }

    // Проверка - корректно ли введена сумма оплаты
    private fun isPaymentAmountCorrect(): Boolean {
        // The shared format check of the amount.
        val amount = paymentByQrViewModel.paymentAmount.value ?: return false
        // Only the format check is run here. The Orzu minimum and maximum are enforced earlier,
        // because paymentAmountWithLimit publishes null for out-of-range sums.
        if (getPaymentAmountCorrection(amount) != PaymentAmountCorrection.CORRECT) return false
        return true
    }

    // Проверка - корректно ли выбран способ оплаты
    private fun isPaymentWayCorrect(): Boolean {
        return paymentByQrViewModel.currentPaymentWay.value != null
    }

    // Проверка - корректно ли получен ответ предварительной проверки оплаты
    private fun isPreCheckCorrect(): Boolean {
        return paymentByQrViewModel.preCheckResponse.value != null
    }

    /**
     * All three conditions must hold. The result feeds the send button from the amount,
     * payment-way and commission observers.
     */
    private fun isCommonDataCorrect(): Boolean {
        if (!isPaymentAmountCorrect()) {
            return false
        }
        if (!isPaymentWayCorrect()) {
            return false
        }
        if (!isPreCheckCorrect()) {
            return false
        }
        return true
    }

    // Переход на окно ввода пинкода
    private fun launchPinResultFragment() {
        // Navigating from another destination would fail to find the action, so the call is made
        // only while this fragment is current. The PIN screen gets OpenedFrom.HISTORY and this
        // fragment's request key.
        if (findNavController().currentDestination?.id == R.id.paymentByQrFragment2) {
            findNavController().navigate(HistoryPaymentByQrFragmentDirections
                    .actionPaymentByQrFragment2ToPinResultFragment2(
                            OpenedFrom.HISTORY,
                            FRAGMENT_RESULT_REQUEST_KEY
                    )
            )
        }
    }

    // Отправка запроса на оплату
    private fun sendPayment() {
        // The arguments are read on each send, so the values always match the ones this screen was
        // opened with.
        val qrType = PaymentByQrFragmentArgs.fromBundle(requireArguments()).qrType
        val qrText = PaymentByQrFragmentArgs.fromBundle(requireArguments()).decodedQr
        val vendorId = PaymentByQrFragmentArgs.fromBundle(requireArguments()).preCheckResponse.merchantId
        val isOurOffice = PaymentByQrFragmentArgs.fromBundle(requireArguments()).preCheckResponse.isOurOffice

        // Payment type 5 is sent through the Orzu request; every other way, including a null
        // current way, uses the regular one.
        if (paymentByQrViewModel.currentPaymentWay.value?.paymentType == 5) {
            paymentByQrViewModel.sendOrzuPayment(qrType, qrText, vendorId, isOurOffice)
        } else {
            paymentByQrViewModel.sendPayment(qrType, qrText, vendorId, isOurOffice)
        }
    }

    private fun observeLiveData() {
        // The wallet data is read once at setup and not observed, so a later refresh does not
        // update orzuId or the available limit here.
        val mainData = walletViewModel.walletMainData.value
        val dataOrzu = mainData?.orzu
        if (dataOrzu != null) {
            paymentByQrViewModel.orzuId.value = dataOrzu.orzuClientData?.orzuId
            // A missing available limit is left unset.
            dataOrzu.orzuClientLimit?.availableLimit?.let { paymentByQrViewModel.availableLimitOrzu = it }
        }
        // Reacts to each validated amount. A null amount resets the button text and clears the
        // sheet's amount; otherwise the commission view is chosen by the current way.
        paymentByQrViewModel.paymentAmount.observe(viewLifecycleOwner)
        { amount ->
            if (amount == null) {
                setDefaultButtonText()
                confirmPaymentBinding?.paymentAmount?.text = null
            } else {
                val paymentWay = paymentByQrViewModel.currentPaymentWay.value
                if (paymentWay != null) {
                    if (paymentWay.isCard) {
                        if (paymentWay.paymentType == 5) {
                            // The commission is a percentage of the amount, so 3 percent of 1000
                            // gives 30.0 TJS in the sheet.
                            val commissionSum: Double = paymentByQrViewModel.commission * amount / 100
                            confirmPaymentBinding?.commissionValue?.text = "${getString(R.string.commission_keyword)}: ${paymentByQrViewModel.commission} % (${TextUtils.roundTheNumber(commissionSum)} TJS)"
                            confirmPaymentBinding?.paymentAmount?.text = "$amount TJS"
                        } else {
                            paymentByQrViewModel.commissionCard.value?.let {
                                setNewPriceUi(it)
                                setNewCommissionValueUi(it)
                            }
                        }
                    } else {
                        paymentByQrViewModel.commissionWallet.value?.let {
                            setNewPriceUi(it)
                            setNewCommissionValueUi(it)
                        }
                    }
                }
            }
            enableSendButton(isCommonDataCorrect())
        }

        // Feeds the pager. The first way becomes current only when none is chosen yet, so a
        // refreshed list keeps the user's choice. An empty list hides the pager and its dots.
        paymentByQrViewModel.paymentWays.observe(viewLifecycleOwner)
        { list ->
            if (list.isNotEmpty()) {
                paymentWaysAdapter.list = list
                if (paymentByQrViewModel.currentPaymentWay.value == null) {
                    paymentByQrViewModel.currentPaymentWay.value = list[0]
                }
                showPaymentWayUi(true)
            } else {
                showPaymentWayUi(false)
            }
            enableSendButton(isCommonDataCorrect())
        }

        // Switches the screen between the Orzu layout and the regular button, updates the sheet's
        // payment-way line and then revalidates the amount under the new way's rules.
        paymentByQrViewModel.currentPaymentWay.observe(viewLifecycleOwner)
        { paymentWay ->
            if (paymentWay != null) {
                when {
                    paymentWay.isCard -> {
                        if (paymentWay.paymentType == 5) {
                            // For type 5 the trimmed title is used as the Orzu id. Loan conditions
                            // are requested only once, while no response is held.
                            paymentByQrViewModel.orzuId.postValue(paymentWay.title.toString().trim().toInt())
                            if (paymentByQrViewModel.orzuLoanConditionsResponse.value == null) paymentByQrViewModel.getLoanConditions(paymentByQrViewModel.curVendor, paymentWay.title.toString().trim().toInt())
                            binding.button.visibility = View.GONE
                            binding.linearOrzu.visibility = View.VISIBLE
                            confirmPaymentBinding?.paymentWay?.text = getString(R.string.orzu_keyword) + " №" + paymentWay.title
                            if (paymentByQrViewModel.paymentAmount.value != null) {
                                val commissionSum = paymentByQrViewModel.commission * paymentByQrViewModel.paymentAmount.value!! / 100
                                confirmPaymentBinding?.commissionValue?.text = "${getString(R.string.commission_keyword)}: ${paymentByQrViewModel.commission} % (${TextUtils.roundTheNumber(commissionSum)} TJS)"
                                confirmPaymentBinding?.paymentAmount?.text = "${paymentByQrViewModel.paymentAmount.value!!} TJS"
                            }
                            // Run after the layout switch so the amount is checked against the
                            // Orzu limits instead of the general rule.
                            paymentAmountWithLimit()
                        } else {
                            paymentByQrViewModel.commissionCard.value?.let {
                                setNewPriceUi(it)
                                setNewCommissionValueUi(it)
                            }
                            binding.button.visibility = View.VISIBLE
                            binding.linearOrzu.visibility = View.GONE
                            confirmPaymentBinding?.paymentWay?.text = "${paymentWay.title} (${paymentWay.balance} TJS)"
                            paymentAmountWithLimit()
                        }
                    }

                    else -> {
                        paymentByQrViewModel.commissionWallet.value?.let {
                            setNewPriceUi(it)
                            setNewCommissionValueUi(it)
                        }
                        binding.button.visibility = View.VISIBLE
                        binding.linearOrzu.visibility = View.GONE
                        confirmPaymentBinding?.paymentWay?.text = "${paymentWay.title} (${paymentWay.balance} TJS)"
                        paymentAmountWithLimit()
                    }
                }
            }
        }

        // Splits the pre-check commission into wallet and card values. A null response clears
        // both, which resets the button text through their observers.
        paymentByQrViewModel.preCheckResponse.observe(viewLifecycleOwner)
        { preCheckResponse ->
            if (preCheckResponse != null) {
                paymentByQrViewModel.commissionWallet.value = preCheckResponse.commission?.wallet
                paymentByQrViewModel.commissionCard.value = preCheckResponse.commission?.card

                when (PaymentByQrFragmentArgs.fromBundle(requireArguments()).qrType) {
                    "qr_humo" -> confirmPaymentBinding?.vendorName?.text = preCheckResponse.merchantName
                    "qr_current" -> {
                        val qrText = PaymentByQrFragmentArgs.fromBundle(requireArguments()).decodedQr

                    }
                }
            } else {
                paymentByQrViewModel.commissionWallet.value = null
                paymentByQrViewModel.commissionCard.value = null
            }
        }

        // Acts only when the current way is not a card, so the card commission never overwrites
        // the wallet price or the reverse.
        paymentByQrViewModel.commissionWallet.observe(viewLifecycleOwner)
        { commission ->
            if (commission == null) {
                setDefaultButtonText()
            } else {
                val paymentWay = paymentByQrViewModel.currentPaymentWay.value
                if (paymentWay != null && !paymentWay.isCard) {
                    setNewPriceUi(commission)
                    setNewCommissionValueUi(commission)
                }
            }
            enableSendButton(isCommonDataCorrect())
        }

        // The card counterpart of the wallet observer; it acts only when the current way is a
        // card.
        paymentByQrViewModel.commissionCard.observe(viewLifecycleOwner)
        { commission ->
            if (commission == null) {
                setDefaultButtonText()
            } else {
                val paymentWay = paymentByQrViewModel.currentPaymentWay.value
                if (paymentWay != null && paymentWay.isCard) {
                    setNewPriceUi(commission)
                    setNewCommissionValueUi(commission)
                }
            }
            enableSendButton(isCommonDataCorrect())
        }

        paymentByQrViewModel.paymentResponse.observe(viewLifecycleOwner)
        { paymentResponse ->
            confirmPaymentDialog?.dismiss()
            paymentResponse?.let {
                // Clearing the value means a recreated view does not replay the refresh or
                // navigation. The null it triggers only dismisses the sheet again.
                paymentByQrViewModel.paymentResponse.value = null
                // Refreshes the shared wallet, home and history data so the other screens show the
                // new balance and entry.
                walletViewModel.requireWalletMainWithDelay()
                homeViewModel.requestMainData("HistoryPaymentByQrFragment")
                historyViewModel.requireHistoryDays("HistoryPaymentByQrFragment")
                // A returned payment URL opens the screen that takes it. Without one, the success
                // sheet is shown, and its dismissal pops this screen.
                if (it.paymentUrl != null) {
                    findNavController().navigate(HistoryPaymentByQrFragmentDirections
                            .actionPaymentByQrFragment2ToHistoryPayFromRussianCardFragment(
                                    it.paymentUrl
                            )

                    )
                } else {
                    resultPaymentBinding?.title?.text = getString(R.string.success_payment)
                    resultPaymentDialog?.show()
                }
            }

        }

        paymentByQrViewModel.paymentReqStatus.observe(viewLifecycleOwner)
        { reqStatus ->
            when (reqStatus) {
                // While the request runs, the sheet's button is swapped for a progress bar, so it
                // cannot be pressed again until FINISHED.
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

        paymentByQrViewModel.paymentError.observe(viewLifecycleOwner)
        { errorMessage ->
            errorMessage?.let {
                // Each error is shown once and then cleared, so it does not reappear when the view
                // is recreated.
                showMessageDialog(it, childFragmentManager)
                paymentByQrViewModel.paymentError.value = null
            }

        }
        // Selects the first condition by default and copies its fields into the view model, the
        // same way a tap does. The list is then submitted and the amount revalidated against the
        // new limits. An empty list changes nothing.
        paymentByQrViewModel.orzuLoanConditionsResponse.observe(viewLifecycleOwner)
        { response ->
            response?.let {
                if (response.isNotEmpty()) {
                    paymentByQrViewModel.maxAmountOrzu = (response[0].maxSumma / 100).toDouble()
                    paymentByQrViewModel.minAmountOrzu = (response[0].minSumma / 100).toDouble()
                    paymentByQrViewModel.commission = response[0].clComission
                    paymentByQrViewModel.term = response[0].term
                    paymentByQrViewModel.setConditionId(response[0].conditionId)
                    paymentByQrViewModel.intervalUnits = response[0].intervalUnits
                    paymentByQrViewModel.setTermCreditName(response[0].name)
                    paymentByQrViewModel.dateOfScheduledRedemption = response[0].dateOfScheduledRedemption
                    orzuConditionAdapter.setMSelectedItem(0)
                    orzuConditionAdapter.notifyDataSetChanged()
                    orzuConditionAdapter.submitList(it)
                    paymentAmountWithLimit()
                }
            }


        }
        // Derives the repayment figures from the validated Orzu amount. With a sum of 1200,
        // commission 10, term 12 and units "M", the total is 1320 and the monthly payment is 110.
        // A term of 1 or other units makes the monthly payment equal the total and shows the
        // redemption date instead.
        paymentByQrViewModel.orzuAmount.observe(viewLifecycleOwner)
        { sum ->
            if (sum != null) {
                val comission = paymentByQrViewModel.commission
                val term = paymentByQrViewModel.term
                val intervalUnits = paymentByQrViewModel.intervalUnits
                // When the units are null, monthlyPayment and amountRefunded keep their previous
                // values, which are still shown below.
                if (intervalUnits != null) {
                    when (intervalUnits) {
                        "M" -> {
                            if (term > 1) {
                                paymentByQrViewModel.monthlyPayment = (sum + sum * comission / 100) / term
                                paymentByQrViewModel.amountRefunded = sum + sum * comission / 100
                                binding.linearMonthlyPayment.visibility = View.VISIBLE
                                binding.linearDateRedemption.visibility = View.GONE
                            } else {
                                paymentByQrViewModel.monthlyPayment = sum + sum * comission / 100
                                paymentByQrViewModel.amountRefunded = sum + sum * comission / 100
                                binding.linearMonthlyPayment.visibility = View.GONE
                                binding.linearDateRedemption.visibility = View.VISIBLE
                            }
                        }
                        else -> {
                            paymentByQrViewModel.monthlyPayment = sum + sum * comission / 100
                            paymentByQrViewModel.amountRefunded = sum + sum * comission / 100
                            binding.linearMonthlyPayment.visibility = View.GONE
                            binding.linearDateRedemption.visibility = View.VISIBLE
                        }
                    }
                }
                val commissionSum: Double = comission * sum / 100
                binding.commissionValueOrzu.text = "$comission % (${TextUtils.roundTheNumber(commissionSum)} TJS)"
                binding.dateRedemption.text = paymentByQrViewModel.dateOfScheduledRedemption
                if (paymentByQrViewModel.monthlyPayment != null) binding.monthlyPayment.text = "${TextUtils.roundTheNumber(paymentByQrViewModel.monthlyPayment!!)} TJS"
                if (paymentByQrViewModel.amountRefunded != null) binding.totalAmountCredit.text = "${TextUtils.roundTheNumber(paymentByQrViewModel.amountRefunded!!)} TJS"
                // The Orzu pay button is enabled only while a validated Orzu amount exists.
                binding.buttonPaymentOrzu.isEnabled = true
            } else {
                // A null sum disables the Orzu button and blanks every derived field.
                binding.buttonPaymentOrzu.isEnabled = false
                binding.dateRedemption.text = ""
                binding.monthlyPayment.text = ""
                binding.totalAmountCredit.text = ""
                binding.commissionValueOrzu.text = ""
            }
        }

        paymentByQrViewModel.orzuLoanConditionsReqStatus.observe(viewLifecycleOwner)
        { reqStatus ->
            when (reqStatus) {
                ReqStatus.IN_PROCESS -> {
                    // The condition list is hidden while loading, so taps cannot pick a stale
                    // condition.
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

        paymentByQrViewModel.orzuLoanConditionsErrorMessage.observe(viewLifecycleOwner)
        { errorMessage ->
            errorMessage?.let {
                // Shown once and then cleared, as with payment errors.
                showMessageDialog(it, childFragmentManager)
                paymentByQrViewModel.orzuLoanConditionsErrorMessage.value = null
            }

        }
        // Блюр баланса
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected for the life of the view; each stored value toggles balance blurring in
            // the payment-way cards.
            dataStorePreferences.getBooleanFlow("is_blur_balance").collect { isBlurBalance ->
                paymentWaysAdapter.setBlur(isBlurBalance)
            }
        }
    }

    companion object {
        /**
         * Passed to the PIN screen as the key it answers under.
         */
        private const val FRAGMENT_RESULT_REQUEST_KEY = "history_payment_by_qr_request_id"
    }
}
