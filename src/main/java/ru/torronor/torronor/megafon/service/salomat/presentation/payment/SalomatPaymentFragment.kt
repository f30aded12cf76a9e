/*
 * Runs a checkout screen that takes an order passed in navigation arguments, lets the user pick a
 * payment way from a pager, checks the typed amount and submits the payment through
 * SalomatPaymentViewModel. onViewCreated wires things in a fixed order: arguments go into the view
 * model, then the two bottom sheets are built, then listeners are attached, then the pager, then
 * the observers. Most of the state lives in LiveData on the view model, and the observers push it
 * back into the main layout and the confirm sheet. Payment type 5 takes a separate branch with
 * loan conditions, a min/max limit check and its own submit call. A completed payment refreshes
 * the shared view models, empties the basket, and then either opens a payment URL or shows a
 * result sheet whose dismissal leaves the screen.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.payment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentPaymentSalomatBinding
import ru.torronor.torronor.megafon.databinding.SheetConfirmPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetPaymentResultBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.service.orzu.adapter.OrzuConditionAdapter
import ru.torronor.torronor.megafon.service.salomat.data.remote.request.payment.ProductsForPaymentSalomat
import ru.torronor.torronor.megafon.service.salomat.presentation.main.SalomatViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.openBrowser
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.utills.text.PaymentAmountInputFilter
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.utills.ui.BaseWalletFragment
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountWithLimitCorrection
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter

/**
 * Base class supplies _binding, binding and walletViewModel; this fragment sets _binding in
 * onCreateView and clears it in onDestroyView, so binding may only be touched while the view
 * exists.
 */
class SalomatPaymentFragment : BaseWalletFragment<FragmentPaymentSalomatBinding>({}) {

    // Views of the result sheet; they are built in setupBottomSheets and nulled in onDestroyView,
    // which is why every later use goes through ?.
    private var resultPaymentBinding: SheetPaymentResultBinding? = null
    private var resultPaymentDialog: BottomSheetDialog? = null
    // Confirm sheet binding; observers write amount, commission and payment way text into it, so
    // it must exist before observeLiveData runs.
    var confirmPaymentBinding: SheetConfirmPaymentBinding? = null
    private var confirmPaymentDialog: BottomSheetDialog? = null
    // Lives as long as the fragment, not the view, so it keeps its list and blur state across view
    // recreation.
    val paymentWaysAdapter = PaymentWaysAdapter()
    private lateinit var dataStorePreferences: DataStorePreferences
    // Taken from the activity in onCreate so this screen refreshes the same instance that other
    // screens show after a payment succeeds.
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var homeViewModel: HomeViewModel
    // Fragment-scoped, so its LiveData values outlive a destroyed view; several observers reset
    // values to null after handling them for this reason.
    private val salomatPaymentViewModel: SalomatPaymentViewModel by viewModels()
    // Shared across the salomat navigation graph; the basket held there is emptied after a
    // successful payment.
    private val salomatViewModel: SalomatViewModel by navGraphViewModels(R.id.salomat_nav_graph)
    private var sharedPrefs: SharedPrefs? = null

    // Selection index is reset in onDestroyView because the adapter outlives each view.
    val orzuConditionAdapter = OrzuConditionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both are scoped to the activity rather than this fragment, so they need requireActivity
        // and are created once per fragment, not per view.
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        historyViewModel = ViewModelProvider(requireActivity()).get(HistoryViewModel::class.java)
        sharedPrefs = SharedPrefs.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the base class exposes the result through binding.
        _binding = FragmentPaymentSalomatBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: setupUi fills the view model from arguments, the sheets must exist before
        // listeners and observers reference them, and observers come last so their first callbacks
        // see the filled state.
        dataStorePreferences = DataStorePreferences(requireContext())
        setupUi()
        setupBottomSheets()
        setupListeners()
        setupPaymentWayViewPager()
        observeLiveData()
    }

    override fun onDestroyView() {
        // Teardown releases everything tied to the old view so a new onViewCreated can rebuild it.
        super.onDestroyView()
        hideKeyboard()
        _binding = null
        // The dismiss listener is removed first; otherwise dismissing the result sheet here would
        // run its popBackStack while the view is being torn down.
        resultPaymentDialog?.setOnDismissListener(null)
        resultPaymentDialog?.dismiss()
        confirmPaymentDialog?.dismiss()
        resultPaymentBinding = null
        resultPaymentDialog = null
        confirmPaymentBinding = null
        confirmPaymentDialog = null
        // Adapter is a fragment field, so the selected condition is reset by hand for the next
        // view.
        orzuConditionAdapter.mSelectedItem = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Callback is bound to this fragment's lifecycle; it pops to salomatFragment only while
        // this screen is the current destination, which guards against popping from another
        // screen.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (findNavController().currentDestination?.id == R.id.paymentSalomatFragment)
                findNavController().popBackStack(R.id.salomatFragment, false)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop as a pair, so page changes update the
        // selected way only while the screen is visible.
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)
    }

    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePageListener)
    }

    private fun setupUi() {
        binding.apply {
            // Filter is set before setText so the initial amount also passes through it.
            paymentAmount.filters = arrayOf<InputFilter>(PaymentAmountInputFilter())

            val parentArgs = SalomatPaymentFragmentArgs.fromBundle(requireArguments())

            // The argument is in hundredths; for example amount 12345 gives 123.45, which is both
            // shown and stored.
            val amountRub = (parentArgs.amount / 100.0)

            // The text watcher is attached later in setupListeners, so this initial setText does
            // not run paymentAmountWithLimit; the view model gets the value through the posted
            // value instead.
            paymentAmount.setText(amountRub.toString())
            // postValue delivers on a later main-thread pass, so observers of paymentAmount see
            // this amount after setup finishes rather than immediately.
            salomatPaymentViewModel.paymentAmount.postValue(amountRub)
            salomatPaymentViewModel.address = parentArgs.address
            salomatPaymentViewModel.comment = parentArgs.comment
            salomatPaymentViewModel.deliveryType = parentArgs.deliveryType
            // The view model survives view recreation, so the list is cleared first to avoid
            // doubling the products when arguments are loaded again.
            salomatPaymentViewModel.listProductsForPaymentSalomat.clear()
            // Each argument item is copied into a request object carrying only its id and count.
            parentArgs.listProductForPaymentSalomat.toList().forEach {
                salomatPaymentViewModel.listProductsForPaymentSalomat.addAll(
                    listOf(
                        ProductsForPaymentSalomat(
                            id = it.id,
                            count = it.count
                        )
                    )
                )
            }
            salomatPaymentViewModel.hasOrzuPayment.value = parentArgs.hasOrzu
            salomatPaymentViewModel.merchantId.value = parentArgs.merchantId

            rvLoanCondition.adapter = orzuConditionAdapter
            rvLoanCondition.hasFixedSize()

            // When merchantId is null, curVendor keeps its previous value; otherwise toInt
            // converts it for the later getLoanConditions call.
            salomatPaymentViewModel.merchantId.value?.let {
                salomatPaymentViewModel.curVendor = it.toInt()
            }
            // Read once here; the filter below uses this captured value, so only hasOrzu == true
            // keeps type 5, and null or false drops it.
            val hasOrzu = salomatPaymentViewModel.hasOrzuPayment.value
            salomatPaymentViewModel._paymentWays.observe(viewLifecycleOwner) { ways ->
                // Способ оплаты Orzu показывается только если он доступен для заказа
                salomatPaymentViewModel.paymentWays.value =
                    if (hasOrzu == true) ways else ways.filter { it.paymentType != 5 }
            }

            // Button starts with the plain buy text until an amount and a commission are both
            // known.
            setDefaultButtonText()
        }
    }

    private fun setupBottomSheets() {
        // The confirm sheet is built once per view; both the main button and the type-5 button
        // open this same sheet, and its button is the only place sendPayment is called.
        confirmPaymentDialog = BottomSheetDialog(requireContext())
        confirmPaymentBinding = SheetConfirmPaymentBinding.inflate(LayoutInflater.from(requireContext()))
        confirmPaymentBinding!!.run {
            confirmPaymentDialog?.setContentView(root)
            // The vendor rows of the shared sheet layout are hidden because this screen never
            // fills them.
            title2.visibility = View.GONE
            imageVendorName.visibility = GONE
            vendorName.visibility = GONE
            button.text = getString(R.string.buy_keyword)
            button.setOnClickListener {
                sendPayment()
            }
        }

        // Dismissing the result sheet, whether by its button or by the user, leaves the screen by
        // popping to salomatFragment, with the same destination guard as back.
        resultPaymentDialog = BottomSheetDialog(requireContext()).also {
            it.setOnDismissListener {
                if (findNavController().currentDestination?.id == R.id.paymentSalomatFragment)
                    findNavController().popBackStack(R.id.salomatFragment, false)
            }
        }
        resultPaymentBinding = SheetPaymentResultBinding.inflate(LayoutInflater.from(requireContext()))
        resultPaymentBinding!!.run {
            resultPaymentDialog?.setContentView(root)
            button.text = getString(R.string.ready_keyword)
            button.setOnClickListener {
                resultPaymentDialog?.dismiss()
            }
        }
    }

    private fun setupListeners() {
        binding.apply {
            // Back arrow uses the same guarded pop as the system back callback.
            backButton.setOnClickListener {
                if (findNavController().currentDestination?.id == R.id.paymentSalomatFragment)
                    findNavController().popBackStack(R.id.salomatFragment, false)
            }

            // Every edit revalidates the amount; the result flows back through paymentAmount and
            // orzuAmount, whose observers update the price and button states.
            paymentAmount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // set amount of payment
                    paymentAmountWithLimit()
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })

            // Both buttons only open the confirm sheet; the payment is sent from that sheet's own
            // button.
            button.setOnClickListener {
                confirmPaymentDialog?.show()
            }

            buttonPaymentOrzu.setOnClickListener {
                confirmPaymentDialog?.show()
            }

            // Choosing a loan condition copies it into the view model; min and max arrive in
            // hundredths and are divided by 100, e.g. minSumma 50000 gives 500.0. The amount is
            // then checked again because the limits just changed.
            orzuConditionAdapter.onItemClick = { itemModel ->
                salomatPaymentViewModel.commission = itemModel.clComissionNew.toDouble()
                salomatPaymentViewModel.minAmountOrzu = itemModel.minSumma.toDouble() / 100
                salomatPaymentViewModel.maxAmountOrzu = itemModel.maxSumma.toDouble() / 100
                salomatPaymentViewModel.term = itemModel.term
                salomatPaymentViewModel.conditionId = itemModel.conditionId
                salomatPaymentViewModel.intervalUnits = itemModel.intervalUnits
                salomatPaymentViewModel.termCreditName = itemModel.name
                salomatPaymentViewModel.dateOfScheduledRedemption = itemModel.dateOfScheduledRedemption
                paymentAmountWithLimit()
            }

            // Each language branch marks a fixed character range of the same string resource as a
            // link to its own document, so the offsets must match that language's translation;
            // setSpan throws if the range runs past the text.
            when (sharedPrefs?.currentLanguage) {
                "tg" -> {
                    var textTj = Spannable.Factory.getInstance().newSpannable(getString(R.string.offer_echipta))
                    textTj.setSpan(object : ClickableSpan() {
                        override fun onClick(wigdet: View) {
                            openBrowser(requireContext(), url = "https://docs.example/static/offer-tj.pdf")
                        }
                    }, 54, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    textTj.setSpan(
                        ForegroundColorSpan(Color.parseColor("#34AAF2")), 54, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    offerTxt.text = textTj
                    // LinkMovementMethod is needed for the ClickableSpan to receive taps.
                    offerTxt.movementMethod = LinkMovementMethod.getInstance()
                }

                "en" -> {
                    var textEn = Spannable.Factory.getInstance().newSpannable(getString(R.string.offer_echipta))
                    textEn.setSpan(object : ClickableSpan() {
                        override fun onClick(wigdet: View) {
                            openBrowser(requireContext(), url = "https://docs.example/static/offer-en.pdf")
                        }
                    }, 43, textEn.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    textEn.setSpan(
                        ForegroundColorSpan(Color.parseColor("#34AAF2")), 43, textEn.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    offerTxt.text = textEn
                    offerTxt.movementMethod = LinkMovementMethod.getInstance()
                }

                "ru" -> {
                    var textRu = Spannable.Factory.getInstance().newSpannable(getString(R.string.offer_echipta))
                    textRu.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            openBrowser(requireContext(), url = "https://docs.example/static/offer-ru.pdf")
                        }
                    }, 45, textRu.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    textRu.setSpan(

                    ForegroundColorSpan(Color.parseColor("#34AAF2")), 45, textRu.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    offerTxt.text = textRu
                    offerTxt.movementMethod = LinkMovementMethod.getInstance()
                }

                else -> {
                    // An unknown or missing language is also written back as ru, so later reads of
                    // currentLanguage take the ru branch.
                    sharedPrefs?.currentLanguage = "ru"
                    var textRu = Spannable.Factory.getInstance().newSpannable(getString(R.string.offer_echipta))
                    textRu.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            openBrowser(requireContext(), url = "https://docs.example/static/offer-ru.pdf")
                        }
                    }, 45, textRu.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    textRu.setSpan(

                    ForegroundColorSpan(Color.parseColor("#34AAF2")), 45, textRu.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    offerTxt.text = textRu
                    offerTxt.movementMethod = LinkMovementMethod.getInstance()
                }
            }

        }
    }

    // Central check of the typed amount; it writes paymentAmount, and orzuAmount for type 5,
    // setting them to null whenever the amount cannot be accepted, and shows the matching error on
    // the input layout.
    fun paymentAmountWithLimit() {
        var paymentAmount: Double? = null
        try {
            // Empty or unparsable text leaves paymentAmount null, which is handled below like a
            // missing amount.
            paymentAmount = binding.paymentAmount.text.toString().trim().toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val paymentWayType = salomatPaymentViewModel.currentPaymentWay.value
        // Type 5 checks against the min and max of the chosen loan condition rather than the
        // common check.
        if (paymentWayType != null && paymentWayType.paymentType == 5) {
            val maxOrzuSum = salomatPaymentViewModel.maxAmountOrzu
            var minOrzuSum = salomatPaymentViewModel.minAmountOrzu
            // Until a condition has been picked, min and max are missing, so both amounts are
            // cleared and both send buttons stay disabled.
            if (paymentAmount != null && minOrzuSum != null && maxOrzuSum != null) {
                val paymentAmountCorrection = getPaymentAmountWithLimitCorrection(paymentAmount, minOrzuSum, maxOrzuSum)
                when (paymentAmountCorrection) {
                    PaymentAmountCorrection.CORRECT -> {
                        salomatPaymentViewModel.paymentAmount.value = paymentAmount
                        salomatPaymentViewModel.orzuAmount.value = paymentAmount
                        binding.paymentAmountLayout.isErrorEnabled = false
                    }
                    PaymentAmountCorrection.WRONG -> {
                        // Writing null makes the paymentAmount observer disable the main button
                        // and the orzuAmount observer disable the type-5 button and blank its
                        // figures.
                        salomatPaymentViewModel.paymentAmount.value = null
                        salomatPaymentViewModel.orzuAmount.value = null
                        binding.paymentAmountLayout.isErrorEnabled = true
                        binding.paymentAmountLayout.error = getString(R.string.no_correct_sum_amount)
                    }
                    PaymentAmountCorrection.LESS -> {
                        salomatPaymentViewModel.paymentAmount.value = null
                        salomatPaymentViewModel.orzuAmount.value = null
                        binding.paymentAmountLayout.isErrorEnabled = true
                        // Error shows the minimal_payment text, ': ' and the limit, e.g. a min of
                        // 500.0 appears as '...: 500.0'.
                        binding.paymentAmountLayout.error = getString(R.string.minimal_payment) + ": " + minOrzuSum
                    }
                    PaymentAmountCorrection.MORE -> {
                        salomatPaymentViewModel.paymentAmount.value = null
                        salomatPaymentViewModel.orzuAmount.value = null
                        binding.paymentAmountLayout.isErrorEnabled = true
                        binding.paymentAmountLayout.error = getString(R.string.maximal_payment) + ": " + maxOrzuSum
                    }
                    else -> {}
                }
            } else {
                salomatPaymentViewModel.paymentAmount.value = null
                salomatPaymentViewModel.orzuAmount.value = null
            }
        } else {
            if (paymentAmount != null) {
                // Other payment ways use the common check only; results other than CORRECT and
                // WRONG leave the previous state as it was.
                val correction = getPaymentAmountCorrection(paymentAmount)
                when (correction) {
                    PaymentAmountCorrection.CORRECT -> {
                        salomatPaymentViewModel.paymentAmount.value = paymentAmount
                        binding.paymentAmountLayout.isErrorEnabled = false
                    }
                    PaymentAmountCorrection.WRONG -> {
                        salomatPaymentViewModel.paymentAmount.value = null
                        binding.paymentAmountLayout.isErrorEnabled = true
                        binding.paymentAmountLayout.error = getString(R.string.no_correct_sum_amount)
                    }
                    else -> {}
                }
            } else {
                // An unparsable amount clears the value without showing an error.
                salomatPaymentViewModel.paymentAmount.value = null
            }
        }
    }

    private fun setupPaymentWayViewPager() {
        binding.apply {
            paymentWayViewPager.adapter = paymentWaysAdapter
            // The dot indicator follows the same ViewPager2, so both are shown or hidden together
            // in showPaymentWayUi.
            wormDotsIndicator.setViewPager2(paymentWayViewPager)
        }
    }

    private fun hideKeyboard() {
        with(requireContext()) {
            // Uses the fragment view's window token; when the view is null the token is null too.
            this.getSystemService(Context.INPUT_METHOD_SERVICE)?.let {
                (it as InputMethodManager).hideSoftInputFromWindow(view?.windowToken, 0)
            }
        }
    }

    private fun showPaymentWayUi(value: Boolean) {
        binding.apply {
            paymentWayViewPager.visibility = if (value) View.VISIBLE else View.GONE
            wormDotsIndicator.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    fun setDefaultButtonText() {
        binding.button.text = getString(R.string.buy_keyword)
    }

    // Both the main button and the confirm sheet show the total; calculateAndGetPrice returns
    // hundredths, e.g. 10550 becomes 105.5 TJS. With no amount, nothing is changed.
    fun setNewPriceUi(commissionValue: Double) {
        val orderAmount = salomatPaymentViewModel.paymentAmount.value
        if (orderAmount != null) {
            val totalPrice = salomatPaymentViewModel.calculateAndGetPrice(commissionValue, orderAmount)
            binding.button.text = getString(R.string.make_payment) + " " + totalPrice.toDouble() / 100 + " TJS"
            confirmPaymentBinding?.paymentAmount?.text = "${totalPrice.toDouble() / 100} TJS"
        }
    }

    fun setNewCommissionValueUi(value: Double) {
        binding.apply {
            commissionValue.visibility = View.VISIBLE
            // The commission is shown as a percent both on the screen and in the confirm sheet,
            // e.g. 1.5 becomes '...: 1.5%'.
            commissionValue.text = getString(R.string.commission_keyword) + ": " + value + "%"
            confirmPaymentBinding?.commissionValue?.text = getString(R.string.commission_keyword) + ": " + value + "%"
        }
    }

    fun enableSendButton(value: Boolean) {
        binding.button.isEnabled = value
    }

    private fun isPaymentAmountCorrect(): Boolean {
        // The stored amount is run through the common check again; a null amount returns false
        // through the elvis branch.
        salomatPaymentViewModel.paymentAmount.value?.let {
            // The shared format check of the amount.
            if (getPaymentAmountCorrection(it) == PaymentAmountCorrection.CORRECT)
                return true
        } ?: return false
        return false
    }

    private fun isPaymentWayCorrect(): Boolean {
        salomatPaymentViewModel.currentPaymentWay.value ?: return false
        return true
    }

    // Both the amount and the selected way must be present and valid before the main send button
    // is enabled.
    fun isCommonDataCorrect(): Boolean {
        // Сумма оплаты корректна
        if (!isPaymentAmountCorrect()) return false
        // Способ оплаты корректен
        if (!isPaymentWayCorrect()) return false
        return true
    }

    private fun sendPayment() {
        val paymentWayType = salomatPaymentViewModel.currentPaymentWay.value
        // Type 5 goes to a separate request; every other way, card or wallet, uses paymentSalomat.
        if (paymentWayType != null && paymentWayType.paymentType == 5)
            salomatPaymentViewModel.paymentSalomatWithOrzu()
        else
            salomatPaymentViewModel.paymentSalomat()
    }


    private fun observeLiveData() {
        // Read once from the current value rather than observed, so orzuId and the limit come only
        // from wallet data already loaded when the view is set up.
        walletViewModel.walletMainData.value?.orzu?.let {
            salomatPaymentViewModel.orzuId.value = it.orzuClientData?.orzuId
            it.orzuClientLimit?.availableLimit?.let { limit ->
                salomatPaymentViewModel.availableLimitOrzu = limit
            }
        }

        // Recomputes the button text and enabled state whenever the amount changes; the card
        // commission is used for card ways and the wallet commission otherwise.
        salomatPaymentViewModel.paymentAmount.observe(viewLifecycleOwner) { amount ->
            val paymentWay = salomatPaymentViewModel.currentPaymentWay.value
            val commission = if (paymentWay?.isCard == true) salomatPaymentViewModel.commissionCard.value
            else salomatPaymentViewModel.commissionWallet.value
            if (amount != null && commission != null) setNewPriceUi(commission) else setDefaultButtonText()
            enableSendButton(isCommonDataCorrect())
        }
        // Fills the pager and selects the first way only when none is selected, so a selection
        // kept in the view model survives view recreation.
        salomatPaymentViewModel.paymentWays.observe(viewLifecycleOwner) { ways ->
            if (!ways.isNullOrEmpty()) {
                paymentWaysAdapter.list = ways
                // Выбор первого способа оплаты, если пользователь его не выбрал
                if (salomatPaymentViewModel.currentPaymentWay.value == null)
                    salomatPaymentViewModel.currentPaymentWay.value = ways[0]
                showPaymentWayUi(true)
            } else {
                showPaymentWayUi(false)
            }
            // An empty way list leaves currentPaymentWay as it was, but the send check is
            // recomputed anyway.
            enableSendButton(isCommonDataCorrect())
        }

        // Switching ways rebuilds the button area and the confirm sheet for that way and always
        // ends by revalidating the amount, because the limit rules differ between type 5 and the
        // rest.
        salomatPaymentViewModel.currentPaymentWay.observe(viewLifecycleOwner) {
            it?.let { paymentWay ->
                if (paymentWay.isCard) {
                    if (paymentWay.paymentType == 5) {
                        // The title is parsed as a number for the orzu id, so toInt throws if a
                        // type-5 way carries a non-numeric title; the value is posted, so it lands
                        // after this callback.
                        salomatPaymentViewModel.orzuId.postValue(paymentWay.title.toString().trim().toInt())
                        // Loan conditions are requested only once; a response already held in the
                        // view model is reused when the user comes back to this way.
                        if (salomatPaymentViewModel.orzuLoanConditionsResponse.value == null) {
                            salomatPaymentViewModel.getLoanConditions(
                                salomatPaymentViewModel.curVendor, paymentWay.title.toString().trim().toInt()
                            )
                        }
                        // Type 5 hides the main button and shows its own block with the loan
                        // conditions and buttonPaymentOrzu.
                        binding.button.visibility = GONE
                        binding.linearOrzu.visibility = View.VISIBLE
                        confirmPaymentBinding?.paymentWay?.text = getString(R.string.orzu_keyword) + " №" + paymentWay.title
                        //комиссия в orzu
                        if (salomatPaymentViewModel.paymentAmount.value != null) {
                            val commissionOrzu = salomatPaymentViewModel.commission
                            val paymentSum = salomatPaymentViewModel.paymentAmount.value!!
                            // Commission amount in TJS: e.g. commission 12 on an amount of 1000.0
                            // gives 120.0, shown rounded beside the percentage.
                            val sum = commissionOrzu * paymentSum / 100
                            confirmPaymentBinding?.commissionContainer?.visibility = View.VISIBLE
                            confirmPaymentBinding?.commissionValue?.text =
                                getString(R.string.commission_keyword) + ": " + salomatPaymentViewModel.commission + " % (" + TextUtils.roundTheNumber(sum) + " TJS)"
                            confirmPaymentBinding?.paymentAmount?.text = "$paymentSum TJS"
                        }
                        paymentAmountWithLimit()
                    } else {
                        // Cards other than type 5 use the card commission; without it the sheet's
                        // commission row is hidden and the button keeps its previous text.
                        val commission = salomatPaymentViewModel.commissionCard.value

                        if (commission != null) {
                            setNewPriceUi(commission)
                            setNewCommissionValueUi(commission)
                        } else
                            confirmPaymentBinding?.commissionContainer?.visibility = View.GONE
                        binding.button.visibility = View.VISIBLE
                        binding.linearOrzu.visibility = GONE
                        if (salomatPaymentViewModel.paymentAmount.value != null) {
                            confirmPaymentBinding?.paymentAmount?.text = "${salomatPaymentViewModel.paymentAmount.value} TJS"
                        }
                        confirmPaymentBinding?.paymentWay?.text = "${paymentWay.title} (${paymentWay.balance} TJS)"
                        paymentAmountWithLimit()
                    }
                } else {

                    // Wallet ways use the wallet commission, with the same fallback as the card
                    // branch.
                    val commission = salomatPaymentViewModel.commissionWallet.value

                    if (commission != null) {
                        setNewPriceUi(commission)
                        setNewCommissionValueUi(commission)
                    } else
                        confirmPaymentBinding?.commissionContainer?.visibility = View.GONE
                    binding.button.visibility = View.VISIBLE
                    binding.linearOrzu.visibility = GONE
                    if (salomatPaymentViewModel.paymentAmount.value != null) {
                        confirmPaymentBinding?.paymentAmount?.text = "${salomatPaymentViewModel.paymentAmount.value} TJS"
                    }
                    confirmPaymentBinding?.paymentWay?.text = "${paymentWay.title} (${paymentWay.balance} TJS)"
                    paymentAmountWithLimit()
                }
            }
        }

        salomatPaymentViewModel.paymentSalomatResponse.observe(viewLifecycleOwner) {
            // Sheet is dismissed on every emission, including the null written back below.
            confirmPaymentDialog?.dismiss()
            it?.let { response ->
                salomatPaymentViewModel.paymentSalomatResponse.value = null
                // Shared wallet, home and history data are refreshed and the basket is emptied
                // before leaving the screen.
                walletViewModel.requireWalletMainWithDelay()
                homeViewModel.requestMainData("PaymentSalomatFragment")
                historyViewModel.requireHistoryDays("PaymentSalomatFragment")
                salomatViewModel.deleteAllItemBasketSalomat()
                // A payment URL means the payment continues on another screen; otherwise the
                // success sheet is shown, and its dismissal pops back to salomatFragment.
                if (response.paymentUrl != null) {
                    val action = SalomatPaymentFragmentDirections.actionPaymentSalomatFragmentToPayFromRussianCardFragment(
                        response.paymentUrl
                    )
                    findNavController().navigate(action)
                } else {
                    resultPaymentBinding?.title?.text = getString(R.string.success_payment)
                    resultPaymentDialog?.show()
                }
            }
        }
        salomatPaymentViewModel.paymentSalomatReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                // While the request runs, the sheet's button is replaced by the progress bar, so
                // it cannot be tapped again.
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

        // Each error is shown once and then cleared, so it does not reappear after view
        // recreation.
        salomatPaymentViewModel.paymentSalomatErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(
                    message = it,
                    fragmentManager = childFragmentManager
                )
                salomatPaymentViewModel.paymentSalomatErrorMessage.value = null
            }
        }
        salomatPaymentViewModel.orzuLoanConditionsResponse.observe(viewLifecycleOwner) { conditions ->
            if (conditions != null) {
                // A null response, before any load, leaves the list as it was.
                orzuConditionAdapter.submitList(conditions)
            }
        }


        // Derives the loan figures from the accepted type-5 amount and the chosen condition; a
        // null amount disables the type-5 button and blanks the figures.
        salomatPaymentViewModel.orzuAmount.observe(viewLifecycleOwner) {
            if (it != null) {
                val creditUtilization = salomatPaymentViewModel.commission
                val term = salomatPaymentViewModel.term
                val intervalUnit = salomatPaymentViewModel.intervalUnits
                if (intervalUnit != null) {
                    // Monthly terms longer than one split the total: amount 1000.0 at 12 over 6
                    // months gives a refund of 1120.0 and a monthly payment of about 186.67.
                    if (intervalUnit == "M" && term > 1) {
                        salomatPaymentViewModel.monthlyPayment = (it + (it * creditUtilization / 100)) / term
                        salomatPaymentViewModel.amountRefunded = it + (it * creditUtilization / 100)
                        binding.linearMonthlyPayment.visibility = View.VISIBLE
                        binding.linearDateRedemption.visibility = GONE
                    } else {
                        // One-period or non-monthly terms pay the whole 1120.0 at once, so the
                        // redemption date is shown instead of a monthly row.
                        salomatPaymentViewModel.monthlyPayment = it + ((it * creditUtilization) / 100)
                        salomatPaymentViewModel.amountRefunded = it + (it * creditUtilization / 100)
                        binding.linearMonthlyPayment.visibility = GONE
                        binding.linearDateRedemption.visibility = View.VISIBLE
                    }
                }
                val sum = (it * creditUtilization) / 100
                binding.commissionValueOrzu.text = "${creditUtilization} % (${TextUtils.roundTheNumber(sum)} TJS)"
                binding.dateRedemption.text = salomatPaymentViewModel.dateOfScheduledRedemption
                // When intervalUnits is null, the branches above are skipped and the previous
                // monthly and refund values are shown again.
                salomatPaymentViewModel.monthlyPayment?.let { monthlyPayment ->
                    binding.monthlyPayment.text = "${TextUtils.roundTheNumber(monthlyPayment)} TJS"
                }
                salomatPaymentViewModel.amountRefunded?.let { refunded ->
                    binding.totalAmountCredit.text = "${TextUtils.roundTheNumber(refunded)} TJS"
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
        // While conditions load, the progress bar takes the list's place.
        salomatPaymentViewModel.orzuLoanConditionsReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.rvLoanCondition.visibility = GONE
                }

                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = GONE
                    binding.rvLoanCondition.visibility = View.VISIBLE
                }

                else -> {}
            }
        }
        salomatPaymentViewModel.orzuLoanConditionsErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(
                    message = it,
                    fragmentManager = childFragmentManager
                )
                salomatPaymentViewModel.orzuLoanConditionsErrorMessage.value = null
            }
        }

        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed; a
        // missing preference counts as false.
        viewLifecycleOwner.lifecycleScope.launch {
            dataStorePreferences.getBooleanFlow("is_blur_balance").collect { value ->
                paymentWaysAdapter.setBlur(value ?: false)
            }
        }


    }

    // Maps the selected page to the way at the same index in paymentWays, which is the list given
    // to the adapter, so page positions and list indices stay aligned.
    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Before any ways arrive, page changes are ignored.
            salomatPaymentViewModel.paymentWays.value?.let {
                salomatPaymentViewModel.currentPaymentWay.value = it[position]
            }
        }
    }

}
