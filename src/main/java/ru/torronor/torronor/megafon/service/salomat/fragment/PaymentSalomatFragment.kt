/*
 * Runs checkout for a Salomat order: it takes the order total (in minor units), address, comment,
 * delivery type and product list from navigation arguments, seeds a fragment-scoped
 * SalomatPaymentViewModel, and lets the user pick a payment way from a ViewPager2 carousel. A
 * chain of LiveData observers keeps the screen in step: choosing a page sets currentPaymentWay,
 * which revalidates the typed amount into paymentAmount (and orzuAmount for Orzu), which in turn
 * recomputes commission, price text and whether the buttons are enabled. For Orzu, loan conditions
 * are fetched and the user picks one; it sets the amount limits, commission and instalment
 * figures. Both buy buttons open a confirmation bottom sheet whose button sends the payment. A
 * response either opens a card-payment page by URL or shows a result sheet that returns to the
 * Salomat screen. On every start the shared wallet session is checked and the PIN screen is opened
 * when it is no longer valid.
 */
package ru.torronor.torronor.megafon.service.salomat.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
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
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentPaymentSalomatBinding
import ru.torronor.torronor.megafon.databinding.SheetConfirmPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetPaymentResultBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.orzu.adapter.OrzuConditionAdapter
import ru.torronor.torronor.megafon.service.salomat.model.ProductsForPaymentSalomat
import ru.torronor.torronor.megafon.service.salomat.viewmodel.SalomatPaymentViewModel
import ru.torronor.torronor.megafon.service.salomat.viewmodel.SalomatViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.utills.text.PaymentAmountInputFilter
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountWithLimitCorrection
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class PaymentSalomatFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null accessor below throws if it
     * is used outside that window.
     */
    private var _binding: FragmentPaymentSalomatBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so it survives view recreation; the other view models are scoped to
     * the activity and shared with other screens.
     */
    private lateinit var salomatPaymentViewModel: SalomatPaymentViewModel
    private lateinit var salomatViewModel: SalomatViewModel
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var historyViewModel: HistoryViewModel

    /**
     * Both sheets and their bindings are rebuilt in setupBottomSheets on each view creation and
     * released in onDestroyView. Observers reach them through safe calls because they may be null.
     */
    private var confirmPaymentDialog: BottomSheetDialog? = null
    internal var confirmPaymentBinding: SheetConfirmPaymentBinding? = null

    private var resultPaymentDialog: BottomSheetDialog? = null
    private var resultPaymentBinding: SheetPaymentResultBinding? = null
    private var sharedPrefs: SharedPrefs? = null
    private lateinit var dataStorePreferences: DataStorePreferences
    /**
     * Lives as long as the fragment instance, not the view, so its selected index is reset in
     * onDestroyView and whenever new loan conditions arrive.
     */
    private val orzuConditionAdapter: OrzuConditionAdapter = OrzuConditionAdapter()

    /**
     * Also outlives the view; it is re-attached to the pager in setupPaymentWayViewPager and fed
     * by the paymentWays observer.
     */
    val paymentWaysAdapter = PaymentWaysAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        salomatPaymentViewModel = ViewModelProvider(this)[SalomatPaymentViewModel::class.java]
        salomatViewModel = ViewModelProvider(requireActivity())[SalomatViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        // Supplies the current language, which picks the offer link set up in setupListeners.
        sharedPrefs = SharedPrefs.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentSalomatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must exist before observeLiveData, which collects the balance-blur flow from it. setupUi
        // runs before setupListeners, so its setText on the amount field happens before the text
        // watcher is attached and does not trigger validation.
        dataStorePreferences = DataStorePreferences(requireContext())
        setupUi()
        setupBottomSheets()
        setupListeners()
        setupPaymentWayViewPager()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()

        // Paired with unregistration in onStop, so page swipes update currentPaymentWay only while
        // the fragment is started.
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)
        // -1L marks that no time has been recorded yet; the first start only records the time and
        // does not end the session on time grounds.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            // When the interval since the last recorded use fails the check, the shared wallet
            // session is marked logged out, which forces the PIN screen just below.
            val isConfirmTime = DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet,
                DateTimeUtils.getCurrentDate()
            )
            if (!isConfirmTime) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()

        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePageListener)
        // Recording the time on stop means the next onStart measures how long the user was away
        // from the screen.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()

        // The binding is cleared here, and later dialog callbacks must not assume a view exists.
        _binding = null
        resultPaymentBinding = null
        // The dismiss listener is removed before dismissing, so tearing down the view does not
        // also pop the back stack through that listener.
        resultPaymentDialog?.setOnDismissListener(null)
        resultPaymentDialog?.dismiss()
        resultPaymentDialog = null
        confirmPaymentBinding = null
        confirmPaymentDialog?.dismiss()
        confirmPaymentDialog = null
        // The adapter outlives the view, so its selection goes back to the first item for the next
        // view.
        orzuConditionAdapter.setMSelectedItem(0)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle, so it only intercepts back presses
        // while the fragment is at least started.
        requireActivity()
            .onBackPressedDispatcher.addCallback(this) {
                // The destination check stops a second pop when navigation has already left this
                // screen; popping with inclusive false keeps salomatFragment on the stack.
                if (findNavController().currentDestination?.id == R.id.paymentSalomatFragment) {
                    findNavController().popBackStack(R.id.salomatFragment, false)
                }
            }
    }

    private fun setupUi() {

        binding.paymentAmount.filters = arrayOf(PaymentAmountInputFilter())
        val args = PaymentSalomatFragmentArgs.fromBundle(requireArguments())
        // The argument is in minor units. For example, 12550 becomes 125.5, and the field shows
        // "125.5".
        val sum = args.amount.toDouble() / 100
        binding.paymentAmount.setText(sum.toString())
        // postValue sets the amount on a later main-thread pass rather than right away.
        salomatPaymentViewModel.paymentAmount.postValue(sum)
        salomatPaymentViewModel.setAddress(args.address)
        salomatPaymentViewModel.setComment(args.comment)
        salomatPaymentViewModel.setDeliveryType(args.deliveryType)
        // The view model survives view recreation, so the list is cleared before refilling to
        // avoid duplicate products.
        salomatPaymentViewModel.listProductsForPaymentSalomat.clear()
        args.listProductForPaymentSalomat.forEach {
            // Only the id and count of each argument product are kept for the payment request.
            salomatPaymentViewModel.listProductsForPaymentSalomat.addAll(
                listOf(
                    ProductsForPaymentSalomat(
                        it.id,
                        it.count
                    )
                )
            )
        }

        salomatPaymentViewModel.hasOrzuPayment.value = args.hasOrzu
        salomatPaymentViewModel.merchantId.value = args.merchantId
        binding.rvLoanCondition.adapter = orzuConditionAdapter
        binding.rvLoanCondition.hasFixedSize()
        // The merchant id becomes the current vendor, which is later passed when Orzu loan
        // conditions are requested.
        salomatPaymentViewModel.merchantId.value?.let {
            salomatPaymentViewModel.setCurVendor(it.toInt())
        }
        // Read once here, so the observer below uses the flag as it was at setup.
        val hasOrzuPayment = salomatPaymentViewModel.hasOrzuPayment.value
        val model = salomatPaymentViewModel

        // Orzu (payment type 5) is offered only when the order allows it
        salomatPaymentViewModel._paymentWays.observe(viewLifecycleOwner) { paymentWays ->
            if (paymentWays.isNotEmpty()) {
                if (hasOrzuPayment != true) {
                    val payWaysList = paymentWays.filter { pay ->
                        pay.paymentType != 5
                    }
                    model.paymentWays.postValue(payWaysList)
                } else {
                    model.paymentWays.postValue(paymentWays)
                }
            }
        }
        setDefaultButtonText()
    }

    private fun setupBottomSheets() {
        // The confirm sheet hides its second title and vendor name. Its button is the only place
        // sendPayment is called.
        confirmPaymentDialog = BottomSheetDialog(requireContext())
        confirmPaymentBinding = SheetConfirmPaymentBinding.inflate(LayoutInflater.from(requireContext()))
        confirmPaymentDialog?.setContentView(confirmPaymentBinding!!.root)
        confirmPaymentBinding!!.title2.visibility = View.GONE
        confirmPaymentBinding!!.vendorName.visibility = View.GONE
        confirmPaymentBinding!!.button.text = getString(R.string.buy_keyword)
        confirmPaymentBinding!!.button.setOnClickListener { sendPayment() }

        // Closing the result sheet by any means returns to the Salomat screen, using the same
        // destination guard as the back handlers.
        resultPaymentDialog = BottomSheetDialog(requireContext()).apply {
            setOnDismissListener {
                if (findNavController().currentDestination?.id == R.id.paymentSalomatFragment) {
                    findNavController().popBackStack(R.id.salomatFragment, false)
                }
            }
        }
        resultPaymentBinding = SheetPaymentResultBinding.inflate(LayoutInflater.from(requireContext()))
        resultPaymentDialog?.setContentView(resultPaymentBinding!!.root)
        resultPaymentBinding!!.button.text = getString(R.string.ready_keyword)
        resultPaymentBinding!!.button.setOnClickListener { resultPaymentDialog?.dismiss() }
    }

    private fun setupListeners() {
        // Same navigation as the system back callback registered in onAttach.
        binding.backButton.setOnClickListener {
            if (findNavController().currentDestination?.id == R.id.paymentSalomatFragment) {
                findNavController().popBackStack(R.id.salomatFragment, false)
            }
        }

        binding.paymentAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Every edit revalidates the amount, which republishes paymentAmount and, for
                // Orzu, orzuAmount.
                paymentAmountWithLimit()
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        // Both buttons open the same confirm sheet; sendPayment decides the route from the current
        // payment way, not from which button was pressed.
        binding.button.setOnClickListener { confirmPaymentDialog?.show() }
        binding.buttonPaymentOrzu.setOnClickListener {
            confirmPaymentDialog?.show()
        }
        // Picking a loan condition copies its terms into the view model. Its limits are in minor
        // units, so a minSumma of 50000 becomes 500.0. The amount is then revalidated against the
        // new limits and commission.
        orzuConditionAdapter.setOnItemClick {
            salomatPaymentViewModel.setCommission(it.clComission)
            salomatPaymentViewModel.setMinAmountOrzu(it.minSumma.toDouble().div(100))
            salomatPaymentViewModel.setMaxAmountOrzu(it.maxSumma.toDouble().div(100))
            salomatPaymentViewModel.setTerm(it.term)
            salomatPaymentViewModel.setConditionId(it.conditionId)
            salomatPaymentViewModel.setIntervalUnits(it.intervalUnits)
            salomatPaymentViewModel.setTermCreditName(it.name)
            salomatPaymentViewModel.setDateOfScheduledRedemption(it.dateOfScheduledRedemption)

            paymentAmountWithLimit()
        }

        // The language picks which offer document the clickable part of the text opens. Each
        // branch marks a span that starts at a fixed character offset chosen for that translation.
        when (sharedPrefs?.currentLanguage) {
            "ru" -> {
                val spannableString = Spannable.Factory.getInstance()
                    .newSpannable(getString(R.string.offer_echipta))

                val clickSpannable = object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        openBrowser("https://docs.example/static/offer-ru.pdf")

                    }
                }
                // The clickable span and the colour span cover the same range, from offset 45 to
                // the end of the text.
                spannableString.setSpan(
                    clickSpannable,
                    45,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val colorSpan = ForegroundColorSpan(Color.parseColor("#34AAF2"))
                spannableString.setSpan(
                    colorSpan,
                    45,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.offerTxt.text = spannableString
                // Without LinkMovementMethod the TextView would not pass touches to the
                // ClickableSpan.
                binding.offerTxt.movementMethod = LinkMovementMethod.getInstance()

            }
            "tg" -> {
                val stringt = getString(R.string.offer_echipta)

                val spnt = Spannable.Factory.getInstance().newSpannable(stringt)

                val cst = object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        openBrowser("https://docs.example/static/offer-tj.pdf")

                    }
                }

                // In this translation the link covers only characters 54 to 62, not the rest of
                // the text.
                spnt.setSpan(cst, 54, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                val colorSpan = ForegroundColorSpan(Color.parseColor("#34AAF2"))
                spnt.setSpan(colorSpan, 54, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                binding.offerTxt.text = spnt
                binding.offerTxt.movementMethod = LinkMovementMethod.getInstance()

            }

            "en" -> {
                val str = getString(R.string.offer_echipta)

                val spn = Spannable.Factory.getInstance().newSpannable(str)

                val cs = object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        openBrowser("https://docs.example/static/offer-en.pdf")

                    }
                }

                spn.setSpan(cs, 43, spn.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                val colorSpan = ForegroundColorSpan(Color.parseColor("#34AAF2"))
                spn.setSpan(colorSpan, 43, spn.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                binding.offerTxt.text = spn
                binding.offerTxt.movementMethod = LinkMovementMethod.getInstance()

            }

            else -> {
                // An unset or unknown language is saved as "ru" and then handled exactly like the
                // Russian branch.
                sharedPrefs?.currentLanguage = "ru"
                val spannableString = Spannable.Factory.getInstance()
                    .newSpannable(getString(R.string.offer_echipta))

                val clickSpannable = object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        openBrowser("https://docs.example/static/offer-ru.pdf")

                    }
                }
                spannableString.setSpan(
                    clickSpannable,
                    45,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val colorSpan = ForegroundColorSpan(Color.parseColor("#34AAF2"))
                spannableString.setSpan(
                    colorSpan,
                    45,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.offerTxt.text = spannableString
                binding.offerTxt.movementMethod = LinkMovementMethod.getInstance()

            }
        }

    }

    /**
     * Parses the field and publishes a checked amount, or null, to the view model. Text that does
     * not parse, such as an empty field, becomes null.
     */
    private fun paymentAmountWithLimit() {
        val paymentAmount =
            try {
                binding.paymentAmount.text.toString().trim().toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        val payWay = salomatPaymentViewModel.currentPaymentWay.value

        // Orzu amounts are checked against the chosen condition's limits. Until a condition has
        // supplied both limits, the amount stays null, so the Orzu button remains disabled.
        if (payWay != null && payWay.paymentType == 5) {
            val maxSum = salomatPaymentViewModel.maxAmountOrzu
            val minSum = salomatPaymentViewModel.minAmountOrzu

            if (paymentAmount != null && minSum != null && maxSum != null) {
                val correction = getPaymentAmountWithLimitCorrection(
                    paymentAmount, minSum, maxSum
                )
                // Each rejected outcome clears both amounts and shows an error. LESS quotes minSum
                // and MORE quotes maxSum; other outcomes change nothing.
                when (correction) {
                    PaymentAmountCorrection.CORRECT -> {
                        salomatPaymentViewModel.paymentAmount.value = paymentAmount
                        salomatPaymentViewModel.orzuAmount.value = paymentAmount
                        binding.paymentAmountLayout.isErrorEnabled = false
                    }
                    PaymentAmountCorrection.WRONG -> {
                        salomatPaymentViewModel.paymentAmount.value = null
                        salomatPaymentViewModel.orzuAmount.value = null
                        binding.paymentAmountLayout.isErrorEnabled = true
                        binding.paymentAmountLayout.error =
                            getString(R.string.no_correct_sum_amount)
                    }
                    PaymentAmountCorrection.LESS -> {
                        salomatPaymentViewModel.paymentAmount.value = null
                        salomatPaymentViewModel.orzuAmount.value = null
                        binding.paymentAmountLayout.isErrorEnabled = true
                        binding.paymentAmountLayout.error =
                            "${getString(R.string.minimal_payment)}: $minSum"
                    }
                    PaymentAmountCorrection.MORE -> {
                        salomatPaymentViewModel.paymentAmount.value = null
                        salomatPaymentViewModel.orzuAmount.value = null
                        binding.paymentAmountLayout.isErrorEnabled = true
                        binding.paymentAmountLayout.error =
                            "${getString(R.string.maximal_payment)}: $maxSum"
                    }
                    else -> {}
                }
            } else {
                salomatPaymentViewModel.paymentAmount.value = null
                salomatPaymentViewModel.orzuAmount.value = null
            }

        } else {
            if (paymentAmount != null) {
                // Non-Orzu amounts pass only the general format check, using the Double's text.
                // For example, 125.5 is checked as "125.5".
                val correction = getPaymentAmountCorrection(paymentAmount.toString())

                when (correction) {
                    PaymentAmountCorrection.CORRECT -> {
                        salomatPaymentViewModel.paymentAmount.value = paymentAmount
                        binding.paymentAmountLayout.isErrorEnabled = false
                    }
                    PaymentAmountCorrection.WRONG -> {
                        salomatPaymentViewModel.paymentAmount.value = null
                        binding.paymentAmountLayout.isErrorEnabled = true
                        binding.paymentAmountLayout.error =
                            getString(R.string.no_correct_sum_amount)
                    }
                    else -> {}
                }

            } else {
                salomatPaymentViewModel.paymentAmount.value = null
            }
        }

    }

    private fun setupPaymentWayViewPager() {
        binding.paymentWayViewPager.adapter = paymentWaysAdapter
        // The dot indicator follows the pager's pages.
        binding.wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)
    }

    private fun hideKeyboard() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Hides the carousel and its dots together when there are no payment ways.
     */
    private fun showPaymentWayUi(isEnable: Boolean) {
        binding.paymentWayViewPager.visibility = if (isEnable) View.VISIBLE else View.GONE
        binding.wormDotsIndicator.visibility = if (isEnable) View.VISIBLE else View.GONE
    }

    private fun setDefaultButtonText() {
        binding.button.text = getString(R.string.buy_keyword)
    }

    /**
     * The value is a commission percent. The view model's result is treated as minor units, so a
     * price of 12676 is shown as "126.76 TJS" on both the button and the confirm sheet. Nothing
     * changes while paymentAmount is null.
     */
    private fun setNewPriceUi(value: Double) {
        salomatPaymentViewModel.paymentAmount.value?.let {
            val price = salomatPaymentViewModel.calculateAndGetPrice(value, it)
            binding.button.text =
                getString(R.string.make_payment) + " " + price.toDouble() / 100 + " TJS"
            confirmPaymentBinding?.paymentAmount?.text = (price.toDouble() / 100).toString() + " TJS"
        }
    }

    /**
     * Shows the same percent text on the screen and in the confirm sheet.
     */
    private fun setNewCommissionValueUi(value: Double) {
        binding.commissionValue.visibility = View.VISIBLE
        binding.commissionValue.text =
            getString(R.string.commission_keyword) + ": " + value + "%"
        confirmPaymentBinding?.commissionValue?.text =
            getString(R.string.commission_keyword) + ": " + value + "%"
    }

    private fun enableSendButton(isEnable: Boolean) {
        binding.button.isEnabled = isEnable
    }

    /**
     * Accepts digits with at most two decimals, checked against the Double's text. For example,
     * 125.5 passes and 10.005 fails.
     */
    private fun isPaymentAmountCorrect(): Boolean {
        val senderAmount = salomatPaymentViewModel.paymentAmount.value ?: return false
        val stringSenderAmount = senderAmount.toString()
        val validationRegex = "^([0-9]+)(([.,])[0-9]{1,2})?$"
        if (!Regex(validationRegex).matches(stringSenderAmount)) {
            return false
        }
        return true
    }

    private fun isPaymentWayCorrect(): Boolean {
        salomatPaymentViewModel.currentPaymentWay.value ?: return false
        return true
    }

    /**
     * Enables the main button only when a valid amount and a payment way are both set.
     */
    private fun isCommonDataCorrect(): Boolean {
        if (!isPaymentAmountCorrect()) return false
        if (!isPaymentWayCorrect()) return false
        return true
    }

    fun openBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }


    /**
     * Payment type 5 goes through the Orzu payment call; every other way, including none, uses the
     * plain Salomat payment.
     */
    private fun sendPayment() {
        val payWay = salomatPaymentViewModel.currentPaymentWay.value
        if (payWay?.paymentType == 5) {
            salomatPaymentViewModel.paymentSalomatWithOrzu()
        } else {
            salomatPaymentViewModel.paymentSalomat()
        }
    }

    /**
     * Opens the PIN screen in check mode with the boolean flag set.
     */
    private fun launchMainPinFragment() {
        val action = PaymentSalomatFragmentDirections
            .actionPaymentSalomatFragmentToMainPinFragment(PinType.CHECK_PIN, true)
        findNavController().navigate(action)
    }

    private fun observeLiveData() {
        // This is read once, not observed, so only wallet data already loaded when the view is
        // created supplies the Orzu id and available limit.
        walletViewModel.walletMainData.value?.orzu?.let {
            salomatPaymentViewModel.orzuId.value = it.orzuClientData?.orzuId
            it.orzuClientLimit?.availableLimit?.let { limit ->
                salomatPaymentViewModel.setAvailableLimitOrzu(limit)
            }
        }

        // Recomputes pricing whenever the validated amount changes. Card and wallet ways use their
        // stored commission percent. Orzu shows percent times amount over 100, so 2.5% of 1000 is
        // 25.0 TJS. A null amount restores the default button text. The send button is
        // re-evaluated in every case.
        salomatPaymentViewModel.paymentAmount.observe(viewLifecycleOwner) { paymentAmount ->
            if (paymentAmount != null) {
                val payWay = salomatPaymentViewModel.currentPaymentWay.value
                if (payWay != null) {
                    if (payWay.isCard) {
                        if (payWay.paymentType != 5) {
                            if (salomatPaymentViewModel.commissionCard.value != null) {
                                val commission = salomatPaymentViewModel.commissionCard.value
                                commission?.let {
                                    setNewPriceUi(it)
                                    setNewCommissionValueUi(it)
                                }
                            } else {
                                confirmPaymentBinding?.commissionContainer?.visibility = View.GONE
                            }
                        } else {
                            val commission =
                                salomatPaymentViewModel.commission * paymentAmount / 100
                            confirmPaymentBinding?.commissionContainer?.visibility = View.VISIBLE
                            confirmPaymentBinding?.commissionValue?.text =
                                getString(R.string.commission_keyword) + ": " + salomatPaymentViewModel.commission + " %" + " (" + TextUtils.roundTheNumber(
                                    commission
                                ) + " TJS" + ")"
                            confirmPaymentBinding?.paymentAmount?.text = "$paymentAmount TJS"
                        }
                    } else {
                        if (salomatPaymentViewModel.commissionWallet.value != null) {
                            val commission = salomatPaymentViewModel.commissionWallet.value
                            commission?.let {
                                setNewPriceUi(it)
                                setNewCommissionValueUi(it)
                            }
                        } else {
                            confirmPaymentBinding?.commissionContainer?.visibility = View.GONE
                        }
                    }
                }
            } else {
                setDefaultButtonText()
                confirmPaymentBinding?.paymentAmount?.text = null
            }
            enableSendButton(isCommonDataCorrect())
        }
        // Fills the carousel and selects the first way if none is chosen yet. The cast is needed
        // to write to currentPaymentWay from here.
        salomatPaymentViewModel.paymentWays.observe(viewLifecycleOwner) { paymentWays ->
            if (paymentWays.isNotEmpty()) {
                paymentWaysAdapter.list = paymentWays
                if (salomatPaymentViewModel.currentPaymentWay.value == null) {
                    (salomatPaymentViewModel.currentPaymentWay as MutableLiveData<PaymentWay>).value =
                        paymentWays[0]
                }
                showPaymentWayUi(true)
            } else {
                showPaymentWayUi(false)
            }
            enableSendButton(isCommonDataCorrect())
        }
        // Reacts to a newly selected way. Orzu parses its title as the account id, requests loan
        // conditions only if none are loaded, and swaps the main button for the Orzu panel. Other
        // ways show the main button and their balance. Every branch ends by revalidating the
        // amount under the new way's rules.
        salomatPaymentViewModel.currentPaymentWay.observe(viewLifecycleOwner) { curPayWay ->
            if (curPayWay != null) {
                if (curPayWay.isCard) {
                    if (curPayWay.paymentType == 5) {
                        // for Orzu the title holds the Orzu account id
                        salomatPaymentViewModel.orzuId.postValue(
                            curPayWay.title.toString().trim().toInt()
                        )
                        if (salomatPaymentViewModel.orzuLoanConditionsResponse.value == null) {
                            salomatPaymentViewModel.getLoanConditions(
                                salomatPaymentViewModel.curVendor,
                                curPayWay.title.toString().trim().toInt()
                            )

                        }
                        binding.button.visibility = View.GONE
                        binding.linearOrzu.visibility = View.VISIBLE
                        confirmPaymentBinding?.paymentWay?.text =
                            getString(R.string.orzu_keyword) + " " + "№" + curPayWay.title
                        salomatPaymentViewModel.paymentAmount.value?.let {
                            val com = salomatPaymentViewModel.commission
                            val commission =
                                com * it / 100
                            confirmPaymentBinding?.commissionContainer?.visibility = View.VISIBLE
                            confirmPaymentBinding?.commissionValue?.text =
                                getString(R.string.commission_keyword) + ": " + com + " " + "%" + " (" + TextUtils.roundTheNumber(
                                    commission
                                ) + " TJS" + ")"
                            confirmPaymentBinding?.paymentAmount?.text = "$it TJS"
                        }
                        paymentAmountWithLimit()

                    } else {
                        if (salomatPaymentViewModel.commissionCard.value != null) {

                            val commission = salomatPaymentViewModel.commissionCard.value
                            commission?.let {
                                setNewPriceUi(it)
                                setNewCommissionValueUi(it)
                            }
                        } else {
                            confirmPaymentBinding?.commissionContainer?.visibility = View.GONE
                        }
                        binding.button.visibility = View.VISIBLE
                        binding.linearOrzu.visibility = View.GONE

                        if (salomatPaymentViewModel.paymentAmount.value != null) {
                            confirmPaymentBinding?.paymentAmount?.text =
                                "${salomatPaymentViewModel.paymentAmount.value} TJS"
                        }

                        confirmPaymentBinding?.paymentWay?.text =
                            curPayWay.title.toString() + " " + "(" + curPayWay.balance.toString() + " TJS" + ")"
                        paymentAmountWithLimit()

                    }
                } else {
                    if (salomatPaymentViewModel.commissionWallet.value != null) {
                        val commission = salomatPaymentViewModel.commissionWallet.value
                        commission?.let {
                            setNewPriceUi(it)
                            setNewCommissionValueUi(it)
                        }
                    } else {
                        confirmPaymentBinding?.commissionContainer?.visibility = View.GONE
                    }
                    binding.button.visibility = View.VISIBLE
                    binding.linearOrzu.visibility = View.GONE

                    if (salomatPaymentViewModel.paymentAmount.value != null) {
                        confirmPaymentBinding?.paymentAmount?.text =
                            "${salomatPaymentViewModel.paymentAmount.value} TJS"
                    }

                    confirmPaymentBinding?.paymentWay?.text =
                        curPayWay.title.toString() + " " + "(" + curPayWay.balance.toString() + " TJS" + ")"
                    paymentAmountWithLimit()

                }
            }
        }
        // The confirm sheet is dismissed on every emission. Resetting the value to null keeps the
        // response from being handled again, for example after the view is recreated. That reset
        // re-enters this observer with null, which only dismisses again.
        salomatPaymentViewModel.paymentSalomatResponse.observe(viewLifecycleOwner) { response ->
            confirmPaymentDialog?.dismiss()
            if (response != null) {
                salomatPaymentViewModel.paymentSalomatResponse.value = null
                // After a successful payment, the wallet, home and history data are refreshed and
                // the shared basket is emptied before moving on.
                walletViewModel.requireWalletMainWithDelay()
                homeViewModel.requestMainData("PaymentSalomatFragment")
                historyViewModel.requireHistoryDays("PaymentSalomatFragment")
                salomatViewModel.deleteAllItemBasketSalomat()
                // A payment URL means the payment must be finished on a card page; otherwise the
                // result sheet is shown, and closing it leads back to the Salomat screen.
                if (response.paymentUrl != null) {
                    findNavController().navigate(
                        PaymentSalomatFragmentDirections
                            .actionPaymentSalomatFragmentToPayFromRussianCardFragment(response.paymentUrl)
                    )
                } else {
                    resultPaymentBinding?.title?.text =
                        getString(R.string.success_payment)
                    resultPaymentDialog?.show()
                }
            }
        }
        // While a payment request runs, the confirm button is swapped for a progress bar so it
        // cannot be pressed again.
        salomatPaymentViewModel.paymentSalomatReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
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
        // Each message is shown once and then cleared, so it is not shown again when the view is
        // recreated.
        salomatPaymentViewModel.paymentSalomatErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage != null) {
                showMessageDialog(errorMessage, childFragmentManager)
                salomatPaymentViewModel.paymentSalomatErrorMessage.value = null
            }
        }

        // The first condition becomes the default: its terms are copied, the adapter selects index
        // 0, and the amount is revalidated against its limits.
        salomatPaymentViewModel.orzuLoanConditionsResponse.observe(viewLifecycleOwner) { response ->
            if (!response.isNullOrEmpty()) {
                salomatPaymentViewModel.setMaxAmountOrzu(response[0].maxSumma.toDouble().div(100))
                salomatPaymentViewModel.setMinAmountOrzu(response[0].minSumma.toDouble().div(100))
                salomatPaymentViewModel.setCommission(response[0].clComission)
                salomatPaymentViewModel.setTerm(response[0].term)
                salomatPaymentViewModel.setConditionId(response[0].conditionId)
                salomatPaymentViewModel.setIntervalUnits(response[0].intervalUnits)
                salomatPaymentViewModel.setTermCreditName(response[0].name)
                salomatPaymentViewModel.setDateOfScheduledRedemption(response[0].dateOfScheduledRedemption)
                orzuConditionAdapter.setMSelectedItem(0)
                orzuConditionAdapter.notifyDataSetChanged()
                orzuConditionAdapter.submitList(response)

                paymentAmountWithLimit()
            }
        }
        // Builds the instalment summary. The total is amount plus commission, so 1200 at 5% gives
        // 1260. With intervalUnits "M" and a term above 1 (say 6), the monthly payment is 1260 / 6
        // = 210. Otherwise the whole total is shown as due on the redemption date.
        salomatPaymentViewModel.orzuAmount.observe(viewLifecycleOwner) { orzuAmount ->
            if (orzuAmount != null) {
                val comission = salomatPaymentViewModel.commission
                val term = salomatPaymentViewModel.term

                salomatPaymentViewModel.intervalUnits?.let {
                    // monthly instalments only for a term of more than one month
                    if (it == "M" && term > 1) {
                        salomatPaymentViewModel.setMonthlyPayment(
                            (orzuAmount + (orzuAmount * comission / 100)) / term
                        )
                        salomatPaymentViewModel.setAmountRefunded(
                            orzuAmount + (orzuAmount * comission / 100)
                        )
                        binding.linearMonthlyPayment.visibility = View.VISIBLE
                        binding.linearDateRedemption.visibility = View.GONE


                    } else {
                        salomatPaymentViewModel.setMonthlyPayment(
                            (orzuAmount + (orzuAmount * comission / 100))
                        )
                        salomatPaymentViewModel.setAmountRefunded(
                            orzuAmount + (orzuAmount * comission / 100)
                        )
                        binding.linearMonthlyPayment.visibility = View.GONE
                        binding.linearDateRedemption.visibility = View.VISIBLE
                    }

                }

                val comissionn = (comission * orzuAmount / 100)
                binding.commissionValueOrzu.text =
                    comission.toString() + " " + "%" + " (" + TextUtils.roundTheNumber(comissionn)
                        .toString() + " TJS" + ")"
                binding.dateRedemption.text =
                    salomatPaymentViewModel.dateOfScheduledRedemption
                salomatPaymentViewModel.monthlyPayment?.let {
                    binding.monthlyPayment.text =
                        TextUtils.roundTheNumber(it).toString() + " " + "TJS"
                }
                salomatPaymentViewModel.amountRefunded?.let {
                    binding.totalAmountCredit.text =
                        TextUtils.roundTheNumber(it).toString() + " " + "TJS"
                }

                // The Orzu button is enabled only while a validated Orzu amount exists; a null
                // amount also blanks every figure.
                binding.buttonPaymentOrzu.isEnabled = true
            } else {
                binding.buttonPaymentOrzu.isEnabled = false
                binding.dateRedemption.text = ""
                binding.monthlyPayment.text = ""
                binding.totalAmountCredit.text = ""
                binding.commissionValueOrzu.text = ""
            }

        }

        // While conditions load, a progress bar replaces the condition list.
        salomatPaymentViewModel.orzuLoanConditionsReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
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

        salomatPaymentViewModel.orzuLoanConditionsErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage != null) {
                showMessageDialog(errorMessage, childFragmentManager)
                salomatPaymentViewModel.orzuLoanConditionsErrorMessage.value = null
            }
        }
        // Collects in the view lifecycle's scope, so balance masking in the payment-way cards
        // follows the stored preference while this view lives.
        viewLifecycleOwner.lifecycleScope.launch {
            val balanceFlow = dataStorePreferences.getBooleanFlow("is_blur_balance")

            balanceFlow.collect { isBlurBalance ->
                paymentWaysAdapter.setBlurBalance(isBlurBalance)
            }
        }
    }

    /**
     * Maps a selected page to the same index in paymentWays. Nothing happens while that list is
     * not loaded yet.
     */
    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val paymentWays = salomatPaymentViewModel.paymentWays.value ?: return
            (salomatPaymentViewModel.currentPaymentWay as MutableLiveData<PaymentWay>).value =
                paymentWays[position]
        }
    }

}
