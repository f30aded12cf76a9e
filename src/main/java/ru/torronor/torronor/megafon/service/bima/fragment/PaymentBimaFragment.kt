/*
 * Runs the payment screen for a Bima policy, where the user enters an amount, picks a payment way
 * from a swipeable pager and confirms in a bottom sheet. Navigation arguments seed
 * BimaPaymentViewModel, and the fragment then reacts to its LiveData: the payment ways, the
 * current way, the amount, the Orzu loan conditions and the request results. Every change to the
 * amount field, to the selected way or to the loan condition runs paymentAmountWithLimit. That
 * check writes paymentAmount, and for payment type 5 also orzuAmount, and their observers redraw
 * prices and enable the buttons. A successful payment either opens a payment URL screen or shows a
 * result sheet, and closing that sheet returns to the Bima start screen.
 */
package ru.torronor.torronor.megafon.service.bima.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentPaymentBimaBinding
import ru.torronor.torronor.megafon.databinding.SheetConfirmPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetPaymentResultBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaPaymentViewModel
import ru.torronor.torronor.megafon.service.orzu.adapter.OrzuConditionAdapter
import ru.torronor.torronor.megafon.utills.openBrowser
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.utills.text.PaymentAmountInputFilter
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.utills.ui.BaseWalletFragment
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountWithLimitCorrection
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter

/**
 * Holds the two bottom sheets and the two adapters across the screen. The sheet bindings exist
 * only between onViewCreated and onDestroyView, while the adapters live as long as the fragment
 * instance.
 */
class PaymentBimaFragment :
    BaseWalletFragment<FragmentPaymentBimaBinding>({ }) {

    // Scoped to this fragment, so the entered amount, the selected way and the loaded loan
    // conditions are kept only while this fragment exists.
    private lateinit var bimaPaymentViewModel: BimaPaymentViewModel
    // Scoped to the activity, so the refresh requested after a successful payment reaches the
    // instance that other screens of the same activity use.
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var dataStorePreferences: DataStorePreferences

    // Set in setupBottomSheets and cleared in onDestroyView. Callers use safe calls because
    // observers and the price helpers may run when it is null.
    internal var confirmPaymentBinding: SheetConfirmPaymentBinding? = null
    private var confirmPaymentDialog: BottomSheetDialog? = null

    private var resultPaymentBinding: SheetPaymentResultBinding? = null
    private var resultPaymentDialog: BottomSheetDialog? = null

    // Created with the fragment rather than the view, so its list and blur state survive a view
    // recreation until the observers set them again.
    internal val paymentWaysAdapter = PaymentWaysAdapter()
    // Outlives the view, which is why onDestroyView resets its selected item to 0.
    internal val orzuConditionAdapter = OrzuConditionAdapter()
    private var sharedPrefs: SharedPrefs? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The ViewModels are obtained in onCreate so that onViewCreated and every observer can
        // rely on the lateinit fields.
        bimaPaymentViewModel =
            ViewModelProvider(this)[BimaPaymentViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        sharedPrefs = SharedPrefs.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // _binding is cleared in onDestroyView. Any code that reaches binding after that point
        // would fail, so all observers are tied to viewLifecycleOwner.
        _binding = FragmentPaymentBimaBinding.inflate(inflater, container, false)
        return binding.root
    }

    // The order matters. setupUi must read the arguments before observeLiveData attaches
    // observers. setupBottomSheets must create confirmPaymentBinding before the currentPaymentWay
    // observer writes into it.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dataStorePreferences = DataStorePreferences(requireContext())
        setupUi()
        setupBottomSheets()
        setupListeners()
        setupPaymentWayViewPager()
        observeLiveData()
    }

    // The page callback is attached only between onStart and onStop, so swipes change
    // currentPaymentWay only while the screen is visible.
    override fun onStart() {
        super.onStart()
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)
    }

    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePageListener)
    }

    // The dismiss listener is removed before dismissing the result sheet. Otherwise closing it
    // here would run the back-stack pop while the view is being torn down.
    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
        _binding = null
        confirmPaymentDialog?.dismiss()
        resultPaymentDialog?.setOnDismissListener(null)
        resultPaymentDialog?.dismiss()
        resultPaymentBinding = null
        resultPaymentDialog = null
        confirmPaymentBinding = null
        confirmPaymentDialog = null
        // Resets the adapter's highlighted condition to 0 because the adapter survives the view,
        // and a recreated view would otherwise show the old highlight.
        orzuConditionAdapter.mSelectedItem = 0
    }

    override fun onResume() {
        super.onResume()
        // Colours the system bars while the screen is in the foreground. onPause sets them back to
        // transparent so the next screen starts from a neutral state.
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.toolbarBackgroundColor)
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.statusBarColor = Color.TRANSPARENT
        activity?.window?.navigationBarColor = Color.TRANSPARENT
    }

    // Maps the pager page index straight to the same index in paymentWays, so the adapter list and
    // paymentWays must hold the same items in the same order. While paymentWays has no value,
    // swipes change nothing.
    private val changePageListener: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                bimaPaymentViewModel.paymentWays.value?.let { paymentWays ->
                    bimaPaymentViewModel.currentPaymentWay.value = paymentWays[position]
                }
            }
        }


    // Reads the navigation arguments once and pushes them into the ViewModel. It then installs the
    // filter that turns the raw _paymentWays into the paymentWays the pager shows.
    private fun setupUi() {
        binding.apply {
            // setup views
            paymentAmount.filters = arrayOf(PaymentAmountInputFilter())
            val args = PaymentBimaFragmentArgs.fromBundle(requireArguments())
            // The argument is divided by 100, so an amount of 15050 is shown and stored as 150.5.
            val paymentAmount = (args.amount / 100.0)
            paymentAmount.apply {
                binding.paymentAmount.setText(toString())
                binding.textPayment.text = args.textPayment
                // postValue delivers the amount to observers on a later main-thread pass, after
                // observeLiveData has attached them.
                bimaPaymentViewModel.paymentAmount.postValue(this)
            }
            bimaPaymentViewModel.receiptId = args.receiptId
            bimaPaymentViewModel.sessionId = args.sessionId
            bimaPaymentViewModel.policyNumber = args.policyNumber
            bimaPaymentViewModel.hasOrzuPayment.value = args.hasOrzu
            bimaPaymentViewModel.merchantId.value = args.merchantId
            rvLoanCondition.adapter = orzuConditionAdapter
            rvLoanCondition.hasFixedSize()
            // curVendor is later passed to getLoanConditions when a type 5 way is selected.
            bimaPaymentViewModel.merchantId.value?.let {
                bimaPaymentViewModel.curVendor = it.toInt()
            }
            // hasOrzu is read once here, so the filter below keeps using the flag from the
            // arguments even if hasOrzuPayment changes later.
            val hasOrzu = bimaPaymentViewModel.hasOrzuPayment.value
            // filter the loaded payment ways depending on whether Orzu may be used
            bimaPaymentViewModel._paymentWays.observe(viewLifecycleOwner) { paymentWays ->
                if(hasOrzu == true) {
                    // With Orzu allowed, only type 1 ways are kept, followed by type 5 ways. For
                    // raw types [5, 3, 1] the result is [1, 5].
                    val list = mutableListOf<PaymentWay>()
                    paymentWays.filter {
                        it.paymentType == 1
                    }.forEach {
                        list.add(it)
                    }
                    paymentWays.filter {
                        it.paymentType == 5
                    }.forEach {
                        list.add(it)
                    }
                    bimaPaymentViewModel.paymentWays.value = list
                } else {
                    // Without Orzu, a list that contains any type 5 way is cut to its type 1 ways,
                    // so [1, 3, 5] becomes [1]. A list with no type 5 way passes through
                    // unchanged, so [1, 3] stays [1, 3].
                    if(paymentWays.any { it.paymentType == 5 }) {
                        val list = paymentWays.filter {
                            it.paymentType == 1
                        }
                        bimaPaymentViewModel.paymentWays.value = list
                    } else {
                        bimaPaymentViewModel.paymentWays.value = paymentWays
                    }
                }
            }
            setDefaultButtonText()
        }
    }

    // Builds both sheets once per view. They are only shown and hidden later, and their bindings
    // are kept so observers can update their texts while they are hidden.
    private fun setupBottomSheets() {
        // confirm payment dialog
        confirmPaymentDialog = BottomSheetDialog(requireContext()).apply {
            val binding = SheetConfirmPaymentBinding.inflate(LayoutInflater.from(requireContext()))
            binding.apply {
                setContentView(root)
                title2.isVisible = false
                vendorName.isVisible = false
                button.text = getString(R.string.buy_keyword)
                button.setOnClickListener {
                    // The confirm button does not re-check the amount. It relies on the main
                    // buttons having been enabled only when the data passed isCommonDataCorrect or
                    // orzuAmount was set.
                    sendPayment()
                }
            }
            confirmPaymentBinding = binding
        }
        // payment result dialog
        resultPaymentDialog = BottomSheetDialog(requireContext()).apply {
            // return to the start screen once the result dialog is closed
            setOnDismissListener {
                if (findNavController().currentDestination?.id == R.id.paymentBimaFragment)
                    findNavController().popBackStack(R.id.bimaStartFragment, false)
            }
        }
        // resultPaymentDialog was assigned just above, so the non-null assertion cannot fail here.
        resultPaymentDialog!!.run {
            val binding = SheetPaymentResultBinding.inflate(LayoutInflater.from(requireContext()))
            binding.apply {
                setContentView(root)
                button.text = getString(R.string.ready_keyword)
                button.setOnClickListener {
                    resultPaymentDialog?.dismiss()
                }
            }
            resultPaymentBinding = binding
        }
    }

    private fun setupListeners() {
        // binding UI listeners
        binding.apply {
            backButton.setOnClickListener {
                findNavController().popBackStack()
            }
            // Every keystroke re-runs paymentAmountWithLimit, which rewrites paymentAmount and
            // orzuAmount and so triggers the price and button observers.
            paymentAmount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    paymentAmountWithLimit()
                }
            })
            button.setOnClickListener {
                confirmPaymentDialog?.show()
            }
        }
        binding.buttonPaymentOrzu.setOnClickListener {
            confirmPaymentDialog?.show()
        }
        // Picking a loan condition copies its commission, term, bounds and redemption data into
        // the ViewModel. It then re-validates the current amount against the new bounds.
        orzuConditionAdapter.onItemClick = {
            bimaPaymentViewModel.commission = it.clComissionNew.toDouble()
            bimaPaymentViewModel.minAmountOrzu = (it.minSumma / 100).toDouble()
            bimaPaymentViewModel.maxAmountOrzu = (it.maxSumma / 100).toDouble()
            bimaPaymentViewModel.term = it.term
            bimaPaymentViewModel.conditionId = it.conditionId
            bimaPaymentViewModel.intervalUnits = it.intervalUnits
            bimaPaymentViewModel.termCreditName = it.name
            bimaPaymentViewModel.dateOfScheduledRedemption = it.dateOfScheduledRedemption
            paymentAmountWithLimit()
        }
        // offer click link detector
        val args = PaymentBimaFragmentArgs.fromBundle(requireArguments())

        // Each language uses its own character range of the offer_bima text for the clickable,
        // coloured link, so the offsets must change whenever that translation changes. An unknown
        // or unset language is stored as "ru" and then handled exactly like "ru".
        when (sharedPrefs?.currentLanguage) {
            "ru" -> {
                val spanText = Spannable.Factory.getInstance()
                    .newSpannable(getString(R.string.offer_bima))
                spanText.setSpan(
                    (object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            openBrowser(requireContext(), args.offerUrl)
                        }
                    }), 48, spanText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanText.setSpan(
                    ForegroundColorSpan(
                        Color.parseColor("#34AAF2")
                    ), 48, spanText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.offerTxt.text = spanText
                // LinkMovementMethod is required for the ClickableSpan to receive taps.
                binding.offerTxt.movementMethod = LinkMovementMethod.getInstance()
            }
            "tg" -> {
                val spanText = Spannable.Factory.getInstance()
                    .newSpannable(getString(R.string.offer_bima))
                spanText.setSpan(
                    (object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            openBrowser(requireContext(), args.offerUrl)
                        }
                    }), 61, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanText.setSpan(
                    ForegroundColorSpan(
                        Color.parseColor("#34AAF2")
                    ), 61, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.offerTxt.text = spanText
                binding.offerTxt.movementMethod = LinkMovementMethod.getInstance()
            }
            "en" -> {
                val spanText = Spannable.Factory.getInstance()
                    .newSpannable(getString(R.string.offer_bima))
                spanText.setSpan(
                    (object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            openBrowser(requireContext(), args.offerUrl)
                        }
                    }), 43, spanText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanText.setSpan(
                    ForegroundColorSpan(
                        Color.parseColor("#34AAF2")
                    ), 43, spanText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.offerTxt.text = spanText
                binding.offerTxt.movementMethod = LinkMovementMethod.getInstance()
            }
            else -> {
                sharedPrefs?.currentLanguage = "ru"
                val spanText = Spannable.Factory.getInstance()
                    .newSpannable(getString(R.string.offer_bima))
                spanText.setSpan(
                    (object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            openBrowser(requireContext(), args.offerUrl)
                        }
                    }), 48, spanText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanText.setSpan(
                    ForegroundColorSpan(
                        Color.parseColor("#34AAF2")
                    ), 48, spanText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.offerTxt.text = spanText
                binding.offerTxt.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    internal fun paymentAmountWithLimit() {
        val payAmountDouble =
            try {
                binding.paymentAmount.text.toString().trim().toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        val paymentWay = bimaPaymentViewModel.currentPaymentWay.value
        when {
            // Type 5 checks the amount against the Orzu bounds taken from the selected loan
            // condition. Until a condition has set both minAmountOrzu and maxAmountOrzu, every
            // amount is treated as missing.
            paymentWay != null && paymentWay.paymentType == 5 -> {
                val limitMax = bimaPaymentViewModel.maxAmountOrzu
                val limitMin = bimaPaymentViewModel.minAmountOrzu
                if (payAmountDouble != null && limitMin !=null && limitMax!=null) {
                    val amountCorrection: PaymentAmountCorrection =
                        getPaymentAmountWithLimitCorrection(payAmountDouble, limitMin, limitMax)
                    when (amountCorrection) {
                        PaymentAmountCorrection.CORRECT -> {
                            // Writing orzuAmount here fires its observer, which computes the
                            // monthly payment and enables buttonPaymentOrzu.
                            bimaPaymentViewModel.paymentAmount.value = payAmountDouble
                            bimaPaymentViewModel.orzuAmount.value = payAmountDouble
                            binding.paymentAmountLayout.isErrorEnabled = false
                        }
                        PaymentAmountCorrection.WRONG -> {
                            bimaPaymentViewModel.paymentAmount.value = null
                            bimaPaymentViewModel.orzuAmount.value = null
                            binding.paymentAmountLayout.isErrorEnabled = true
                            binding.paymentAmountLayout.error =
                                getString(R.string.no_correct_sum_amount)
                        }
                        PaymentAmountCorrection.LESS -> {
                            bimaPaymentViewModel.paymentAmount.value = null
                            bimaPaymentViewModel.orzuAmount.value = null
                            binding.paymentAmountLayout.isErrorEnabled = true
                            // The message shows the bound itself, for example "...: 50.0" when
                            // minAmountOrzu is 50.0.
                            binding.paymentAmountLayout.error =
                                "${getString(R.string.minimal_payment)}: $limitMin"
                        }
                        // UNDEFINED leaves both LiveData values and the error state exactly as
                        // they were.
                        PaymentAmountCorrection.UNDEFINED -> {}
                        PaymentAmountCorrection.MORE -> {
                            bimaPaymentViewModel.paymentAmount.value = null
                            bimaPaymentViewModel.orzuAmount.value = null
                            binding.paymentAmountLayout.isErrorEnabled = true
                            binding.paymentAmountLayout.error =
                                "${getString(R.string.maximal_payment)}: $limitMax"
                        }

                    }
                } else {
                    bimaPaymentViewModel.paymentAmount.value = null
                    bimaPaymentViewModel.orzuAmount.value = null
                }
            }
            else -> {
                // Other ways use only the generic check, and LESS and MORE are not acted on here.
                // Blank or unparsable input clears paymentAmount.
                if (payAmountDouble == null) bimaPaymentViewModel.paymentAmount.value = null
                payAmountDouble?.let { payAmount ->

                    val amountCorrection = getPaymentAmountCorrection(payAmount)
                    when (amountCorrection) {
                        PaymentAmountCorrection.CORRECT -> {
                            bimaPaymentViewModel.paymentAmount.value = payAmountDouble
                            binding.paymentAmountLayout.isErrorEnabled = false
                        }
                        PaymentAmountCorrection.WRONG -> {
                            bimaPaymentViewModel.paymentAmount.value = null
                            binding.paymentAmountLayout.isErrorEnabled = true
                            binding.paymentAmountLayout.error =
                                getString(R.string.no_correct_sum_amount)
                        }
                        else -> {
                        }
                    }
                }
            }

        }

    }

    // The dots indicator follows the same ViewPager2, so its dot count matches paymentWaysAdapter.
    private fun setupPaymentWayViewPager() {
        binding.apply {
            paymentWayViewPager.adapter = paymentWaysAdapter
            wormDotsIndicator.setViewPager2(paymentWayViewPager)
        }
    }

    private fun hideKeyboard() {
        val imm: InputMethodManager? =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun showPaymentWayUi(isEnabled: Boolean) {
        binding.apply {
            paymentWayViewPager.isVisible = isEnabled
            wormDotsIndicator.isVisible = isEnabled
        }
    }

    internal fun setDefaultButtonText() {
        binding.button.text = getString(R.string.make_payment)
    }

    // Asks the ViewModel for the total with the commission applied and shows it divided by 100. A
    // total of 10250 becomes "102.5 TJS" on the main button and in the confirm sheet. Nothing
    // changes while paymentAmount is null.
    internal fun setNewPriceUi(commissionValue: Double) {
        bimaPaymentViewModel.paymentAmount.value?.let {
            val totalPayment = bimaPaymentViewModel.calculateAndGetPrice(commissionValue, it)
            binding.button.text = getString(R.string.make_payment) + " "+ (totalPayment.toDouble() / 100) + " TJS"
            confirmPaymentBinding?.paymentAmount?.text = "${totalPayment.toDouble() / 100} TJS"
        }
    }

    // Writes the same commission percentage to the main screen and to the confirm sheet, so both
    // always show one value.
    internal fun setNewCommissionValueUi(commissionValue: Double) {
        binding.commissionValue.visibility = View.VISIBLE
        binding.commissionValue.text = "${getString(R.string.commission_keyword)}: $commissionValue%"
        confirmPaymentBinding?.commissionValue?.text = "${getString(R.string.commission_keyword)}: $commissionValue%"
    }

    internal fun enableSendButton(isEnable: Boolean) {
        binding.button.isEnabled = isEnable
    }

    private fun isPaymentAmountCorrect(): Boolean {
        // The shared format check of the amount.
        return bimaPaymentViewModel.paymentAmount.value?.let {
            getPaymentAmountCorrection(it) == PaymentAmountCorrection.CORRECT
        } ?: false
    }

    private fun isPaymentWayCorrect(): Boolean {
        return bimaPaymentViewModel.currentPaymentWay.value != null
    }


    // Requires a valid amount and a selected way. The Orzu bounds are not checked here, only in
    // paymentAmountWithLimit, which clears paymentAmount when they fail.
    internal fun isCommonDataCorrect(): Boolean {
        if (!isPaymentAmountCorrect()) {
            return false
        }
        if (!isPaymentWayCorrect()) {
            return false
        }
        return true
    }

    // The selected way at confirm time decides the request: type 5 calls paymentBimaWithOrzu, and
    // any other way or none calls paymentBima.
    private fun sendPayment() {
        val paymentWay = bimaPaymentViewModel.currentPaymentWay.value
        if (paymentWay != null && paymentWay.paymentType == 5) bimaPaymentViewModel.paymentBimaWithOrzu()
        else bimaPaymentViewModel.paymentBima()
    }

    private fun observeLiveData() {
        // Reads the wallet data once, as a snapshot rather than an observer. The Orzu id and
        // available limit are copied only if that data has already loaded.
        walletViewModel.walletMainData.value?.run {
            orzu?.let { orzu ->
                bimaPaymentViewModel.orzuId.value = orzu.orzuClientData?.orzuId
                orzu.orzuClientLimit?.availableLimit?.let { bimaPaymentViewModel.availableLimitOrzu = it }
            }
        }

        // The commission comes from commissionCard for card ways and from commissionWallet
        // otherwise, including when no way is selected yet. Without an amount or a commission, the
        // button falls back to the plain label.
        bimaPaymentViewModel.paymentAmount.observe(viewLifecycleOwner) { amount ->
            val paymentWay = bimaPaymentViewModel.currentPaymentWay.value
            // the commission depends on whether a card or the wallet is used
            val commission = if (paymentWay?.isCard == true) bimaPaymentViewModel.commissionCard.value
            else bimaPaymentViewModel.commissionWallet.value
            if (amount != null && commission != null) {
                setNewPriceUi(commission)
            } else {
                setDefaultButtonText()
            }
            enableSendButton(isCommonDataCorrect())
        }

        // The first way is selected only when none is selected yet, so a later list keeps the
        // earlier choice. An empty list hides the pager and its dots.
        bimaPaymentViewModel.paymentWays.observe(viewLifecycleOwner) { paymentWays ->
            if (paymentWays.isNotEmpty()) {
                paymentWaysAdapter.list = paymentWays
                if(bimaPaymentViewModel.currentPaymentWay.value == null) {
                    bimaPaymentViewModel.currentPaymentWay.value = paymentWays[0]
                }

                showPaymentWayUi(true)
            }
            else {
                showPaymentWayUi(false)
            }
            enableSendButton(isCommonDataCorrect())
        }

        // Switches the screen between three modes: a type 5 card way shows the Orzu panel, any
        // other card way uses the card commission, and a non-card way uses the wallet commission.
        // Each mode ends by re-validating the amount under the new way's rules.
        bimaPaymentViewModel.currentPaymentWay.observe(viewLifecycleOwner) { paymentWay ->
            if (paymentWay != null) {
                if (paymentWay.isCard) {
                    if(paymentWay.paymentType == 5) {
                        // The way's title is parsed as an integer and used as the Orzu id. Loan
                        // conditions are requested only while none have loaded, so switching back
                        // and forth does not repeat the request.
                        bimaPaymentViewModel.orzuId.postValue(paymentWay.title.toString().trim().toInt())
                        if(bimaPaymentViewModel.orzuLoanConditionsResponse.value == null) {
                            bimaPaymentViewModel.getLoanConditions(
                                    bimaPaymentViewModel.curVendor,
                                    paymentWay.title.toString().trim().toInt()
                            )
                        }
                        binding.button.isVisible = false
                        binding.linearOrzu.isVisible = true
                        confirmPaymentBinding?.paymentWay?.text = "${getString(R.string.orzu_keyword)} №${paymentWay.title}"
                        bimaPaymentViewModel.paymentAmount.value?.let { paymentAmount ->
                            val valueCommission =
                                (bimaPaymentViewModel.commission * paymentAmount) / 100
                            confirmPaymentBinding?.commissionContainer?.visibility = View.VISIBLE
                            confirmPaymentBinding?.commissionValue?.text =
                                getString(R.string.commission_keyword) +
                                        ": ${bimaPaymentViewModel.commission} % " + "(${
                                            TextUtils.roundTheNumber(
                                                valueCommission
                                            )
                                        } TJS)"

                            confirmPaymentBinding?.paymentAmount?.text = "${paymentAmount} TJS"
                        }
                        paymentAmountWithLimit()
                    } else {
                        // A null card commission hides the commission row in the confirm sheet,
                        // and the price texts stay as they were.
                        bimaPaymentViewModel.commissionCard.value.let {
                            if (it != null) {
                                setNewPriceUi(it)
                                setNewCommissionValueUi(it)
                            } else {
                                confirmPaymentBinding?.commissionContainer?.visibility = View.GONE
                            }
                        }
                        binding.button.visibility = View.VISIBLE
                        binding.linearOrzu.visibility = View.GONE
                        // update current paymentWay in confirmPaymentDialog
                        bimaPaymentViewModel.paymentAmount.value?.let {
                            confirmPaymentBinding?.paymentAmount?.text = "$it TJS"
                        }
                        confirmPaymentBinding?.paymentWay?.text =
                            "${paymentWay.title} (${paymentWay.balance} TJS)"

                        paymentAmountWithLimit()
                    }
                } else {
                    bimaPaymentViewModel.commissionWallet.value.let {
                        if (it != null) {
                            setNewPriceUi(it)

                            setNewCommissionValueUi(it)


                        } else {
                            confirmPaymentBinding?.commissionContainer?.visibility = View.GONE
                        }
                    }
                    binding.button.visibility = View.VISIBLE
                    binding.linearOrzu.visibility = View.GONE
                    // update current paymentWay in confirmPaymentDialog
                    bimaPaymentViewModel.paymentAmount.value?.let {
                        confirmPaymentBinding?.paymentAmount?.text = "$it TJS"
                    }
                    confirmPaymentBinding?.paymentWay?.text =
                        "${paymentWay.title} (${paymentWay.balance} TJS)"

                    paymentAmountWithLimit()
                }
            }
        }

        // The confirm sheet is closed whenever a response arrives. The value is reset to null at
        // once, so a re-attached observer does not handle the same payment twice.
        bimaPaymentViewModel.paymentBimaResponse.observe(viewLifecycleOwner) { result ->
            confirmPaymentDialog?.dismiss()
            if (result != null) {
                bimaPaymentViewModel.paymentBimaResponse.value = null
                // After a payment, the wallet, home data and history are asked to reload, so the
                // other screens show the new balance and the new entry.
                walletViewModel.requireWalletMainWithDelay()
                homeViewModel.requestMainData("PaymentBimaFragment")
                historyViewModel.requireHistoryDays("PaymentBimaFragment")
                // A non-null paymentUrl leads to the card payment screen, and any other success
                // shows the result sheet, whose dismissal returns to the start screen.
                if (result.paymentUrl != null) {
                    findNavController().navigate(
                        PaymentBimaFragmentDirections.actionPaymentBimaFragmentToPayFromRussianCardFragment(
                            result.paymentUrl
                        )
                    )
                } else {
                    resultPaymentBinding?.title?.text = getString(R.string.success_payment)
                    resultPaymentDialog?.show()
                }

            }
        }
        // While the request runs, the confirm button is swapped for a progress bar. Other statuses
        // leave both views unchanged.
        bimaPaymentViewModel.paymentBimaReqStatus.observe(viewLifecycleOwner) {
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
        // The message is cleared after it is shown, so each error appears once and is not shown
        // again when the view is rebuilt.
        bimaPaymentViewModel.paymentBimaErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage != null) {
                showMessageDialog(errorMessage, childFragmentManager)
                bimaPaymentViewModel.paymentBimaErrorMessage.value = null
            }
        }

        // The list and the highlighted position are applied even when the list is null or empty.
        // The ViewModel is updated only for a non-empty list.
        bimaPaymentViewModel.orzuLoanConditionsResponse.observe(viewLifecycleOwner) {
            orzuConditionAdapter.submitList(it)
            orzuConditionAdapter.mSelectedItem = bimaPaymentViewModel.positionCondition
            if (it.isNullOrEmpty()) return@observe
            // positionCondition must be a valid index into the loaded list, and an empty list
            // or a failed load (null) is skipped above. The selected condition supplies the commission, the term and the Orzu
            // amount bounds, which are then applied to the entered amount.
            bimaPaymentViewModel.commission =  it[bimaPaymentViewModel.positionCondition].clComissionNew.toDouble()
            bimaPaymentViewModel.conditionId = it[bimaPaymentViewModel.positionCondition].conditionId
            bimaPaymentViewModel.minAmountOrzu = (it[bimaPaymentViewModel.positionCondition].minSumma / 100).toDouble()
            bimaPaymentViewModel.maxAmountOrzu = (it[bimaPaymentViewModel.positionCondition].maxSumma / 100).toDouble()
            bimaPaymentViewModel.term = it[bimaPaymentViewModel.positionCondition].term
            bimaPaymentViewModel.intervalUnits = it[bimaPaymentViewModel.positionCondition].intervalUnits
            bimaPaymentViewModel.termCreditName = it[bimaPaymentViewModel.positionCondition].name
            bimaPaymentViewModel.dateOfScheduledRedemption = it[bimaPaymentViewModel.positionCondition].dateOfScheduledRedemption
            paymentAmountWithLimit()
        }

        // Computes the loan figures from orzuAmount and the selected condition. With an amount of
        // 1000, a commission of 12 and a term of 6 in unit "M", the total repaid is 1120 and the
        // monthly payment is about 186.67. Any other unit, or a term of 1 or less, makes the
        // monthly value the whole 1120 and shows the redemption date instead.
        bimaPaymentViewModel.orzuAmount.observe(viewLifecycleOwner) {
            if(it != null) {
                val comission = bimaPaymentViewModel.commission
                val month = bimaPaymentViewModel.term
                val interval = bimaPaymentViewModel.intervalUnits
                // When intervalUnits is null, monthlyPayment and amountRefunded keep their
                // previous values, and those values are still printed below.
                if (interval != null) {
                    if (interval == "M" && month > 1) {
                        bimaPaymentViewModel.monthlyPayment = (it + (it * comission / 100)) /month
                        bimaPaymentViewModel.amountRefunded = it + ((it * comission) / 100 )
                        binding.linearMonthlyPayment.isVisible = true
                        binding.linearDateRedemption.isVisible = false
                    } else {
                        bimaPaymentViewModel.monthlyPayment = it + (it * comission / 100)
                        bimaPaymentViewModel.amountRefunded = it + ((it * comission) / 100 )
                        binding.linearMonthlyPayment.isVisible = false
                        binding.linearDateRedemption.isVisible = true
                    }
                }

                binding.commissionValueOrzu.text = "${comission} % (${TextUtils.roundTheNumber(((it * comission) / 100 ))} TJS)"
                binding.dateRedemption.text = bimaPaymentViewModel.dateOfScheduledRedemption
                bimaPaymentViewModel.monthlyPayment?.let {
                    binding.monthlyPayment.text = "${TextUtils.roundTheNumber(it)} TJS"
                }
                bimaPaymentViewModel.amountRefunded?.let {
                    binding.totalAmountCredit.text = "${TextUtils.roundTheNumber(it)} TJS"
                }
                // The Orzu pay button is enabled only while a valid amount within the bounds
                // exists. A null amount disables it and clears the summary texts.
                binding.buttonPaymentOrzu.isEnabled = true
            } else {
                binding.buttonPaymentOrzu.isEnabled = false
                binding.dateRedemption.text = ""
                binding.monthlyPayment.text = ""
                binding.totalAmountCredit.text = ""
                binding.commissionValueOrzu.text = ""
            }
        }

        // While conditions load, the list is replaced by the progress bar. Other statuses leave
        // both views unchanged.
        bimaPaymentViewModel.orzuLoanConditionsReqStatus.observe(viewLifecycleOwner) {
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

        bimaPaymentViewModel.orzuLoanConditionsErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage != null) {
                showMessageDialog(errorMessage, childFragmentManager)
                bimaPaymentViewModel.orzuLoanConditionsErrorMessage.value = null
            }
        }

        // Collects the balance-blur flag for as long as the view exists, because lifecycleScope
        // cancels the collection when the view is destroyed. A missing value counts as false.
        viewLifecycleOwner.lifecycleScope.launch {
            dataStorePreferences.getBooleanFlow("is_blur_balance").collect {
                paymentWaysAdapter.setBlur(it ?: false)
            }
        }
    }


}
