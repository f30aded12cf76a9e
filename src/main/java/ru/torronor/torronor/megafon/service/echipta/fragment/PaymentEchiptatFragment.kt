/*
 * Runs the payment screen for an echipta ticket. The amount comes in from the navigation arguments
 * in minor units and is checked as the user edits it. It is paid with a wallet, card or Orzu way
 * picked from a ViewPager2. Most shared state lives in EchiptaViewModel, and LiveData observers
 * turn changes of amount, payment way, loan condition and request result into UI updates. Paying
 * takes two steps: the main or Orzu button opens a confirmation bottom sheet, and that sheet's
 * button calls sendPayment. The response then either opens a paymentUrl screen or shows a result
 * sheet whose dismissal pops the back stack.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment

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
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentPaymentEchiptaBinding
import ru.torronor.torronor.megafon.databinding.SheetConfirmPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetPaymentResultBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaViewModel
import ru.torronor.torronor.megafon.service.orzu.adapter.OrzuConditionAdapter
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
 * Fragment whose view binding is managed through the base class's _binding and binding. The two
 * bottom sheets and their bindings are built per view in setupBottomSheets and released in
 * onDestroyView.
 */
class PaymentEchiptatFragment :
    BaseWalletFragment<FragmentPaymentEchiptaBinding>({}) {

    // Scoped to echipta_nav_graph, so the same instance, with its selected way, amounts and loan
    // data, is shared by every destination of that graph and outlives this fragment's view.
    private val echiptaViewModel: EchiptaViewModel by navGraphViewModels(R.id.echipta_nav_graph)
    // Activity-scoped; it is only asked to reload main data after a successful payment.
    private lateinit var homeViewModel: HomeViewModel
    // Activity-scoped; it is only asked to reload history days after a successful payment.
    private lateinit var historyViewModel: HistoryViewModel
    // Created in onViewCreated, before observeLiveData starts collecting its blur flag.
    private lateinit var dataStorePreferences: DataStorePreferences

    // Confirmation sheet shown by either pay button; its own button triggers sendPayment.
    private var confirmPaymentDialog: BottomSheetDialog? = null
    private var confirmPaymentBinding: SheetConfirmPaymentBinding? = null
    // Result sheet shown after a payment without paymentUrl; its dismiss listener navigates away.
    private var resultPaymentDialog: BottomSheetDialog? = null
    private var resultPaymentBinding: SheetPaymentResultBinding? = null

    // Read only for the current language, which picks the offer link in setupListeners.
    private var sharedPrefs: SharedPrefs? = null

    // The adapters are fields, so they survive view recreation; that is why onDestroyView resets
    // the Orzu adapter's selection by hand.
    private val paymentWaysAdapter = PaymentWaysAdapter()
    private val orzuConditionAdapter = OrzuConditionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models come from the activity's ViewModelProvider, so they are the same
        // instances other screens of the activity use.
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        historyViewModel = ViewModelProvider(requireActivity()).get(HistoryViewModel::class.java)
        sharedPrefs = SharedPrefs.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentEchiptaBinding.inflate(inflater, container, false)
        return binding.root
    }

    // The order matters: setupUi posts the initial amount before the listeners exist, and
    // setupBottomSheets creates confirmPaymentBinding before observers write into it.
    // observeLiveData runs last, once the ViewPager2 adapter is attached.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dataStorePreferences = DataStorePreferences(requireContext())
        setupUi()
        setupBottomSheets()
        setupListeners()
        setupPaymentWayViewPager()
        observeLiveData()
    }


    // The page callback is registered only while the fragment is started, so page swipes change
    // currentPaymentWay only in that window.
    override fun onStart() {
        super.onStart()
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)
    }

    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePageListener)
    }

    // The result dialog's dismiss listener is cleared before dismiss(). Otherwise tearing down the
    // view would run its navigation code. The confirm sheet has no such listener, so it is simply
    // dismissed.
    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
        _binding = null
        resultPaymentBinding = null
        resultPaymentDialog?.setOnDismissListener(null)
        resultPaymentDialog?.dismiss()
        resultPaymentDialog = null
        confirmPaymentDialog?.dismiss()
        confirmPaymentBinding = null
        confirmPaymentDialog = null
        // Resets the Orzu condition selection on the long-lived adapter so a recreated view starts
        // from the first item.
        orzuConditionAdapter.mSelectedItem = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Bound to this fragment's lifecycle, so it intercepts back only while the fragment is at
        // least started. It pops to echiptaFragment only while this screen is current, and always
        // clears the selected seat.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (findNavController().currentDestination?.id == R.id.paymentEchiptatFragment) {
                findNavController().popBackStack(R.id.echiptaFragment, false)
            }
            echiptaViewModel.selectSeatForTicket.postValue(null)
        }
    }


    private fun setupUi() {
        binding.paymentAmount.filters = arrayOf<InputFilter>(PaymentAmountInputFilter())
        // The argument is in minor units; for example 12550 becomes 125.5, which is shown as
        // "125.5".
        val paymentAmount = PaymentEchiptatFragmentArgs.fromBundle(requireArguments()).amount / 100.0
        // The TextWatcher is added later in setupListeners, so this setText does not run
        // paymentAmountWithLimit; the view model gets the value directly on the next line instead.
        binding.paymentAmount.setText(paymentAmount.toString())
        echiptaViewModel.paymentAmount.postValue(paymentAmount)

        // orzu
        binding.rvLoanCondition.adapter = orzuConditionAdapter
        binding.rvLoanCondition.hasFixedSize()
        // curVendor is passed to getLoanConditions when an Orzu way is selected.
        if (echiptaViewModel.merchantId.value != null) {
            echiptaViewModel.curVendor = echiptaViewModel.merchantId.value!!.toInt()
        }

        // Read once, when the view is set up, and captured by the observer below. Each later
        // emission of _paymentWays is filtered with this captured value.
        val hasOrzuPayment = echiptaViewModel.hasOrzuPayment.value
        // _paymentWays is the raw source; the filtered paymentWays is what the pager and page
        // callback use.
        echiptaViewModel._paymentWays.observe(viewLifecycleOwner) { paymentWays ->
            // payment type 5 (Orzu) is offered only when Orzu payment is available
            echiptaViewModel.paymentWays.value =
                if (hasOrzuPayment == true) paymentWays else paymentWays.filter { it.paymentType != 5 }
        }
        setDefaultButtonText()
    }

    // Builds both bottom sheets for the current view; they are held in fields so observers can
    // update their text before they are shown.
    private fun setupBottomSheets() {
        confirmPaymentDialog = BottomSheetDialog(requireContext())
        val binding = SheetConfirmPaymentBinding.inflate(LayoutInflater.from(requireContext()))
        confirmPaymentDialog?.setContentView(binding.root)
        // The vendor row of the shared confirmation layout is not used on this screen.
        binding.vendorContainer.visibility = View.GONE
        binding.button.text = getString(R.string.buy_keyword)
        // The same confirm button serves all ways; sendPayment picks the Orzu or regular request
        // from the way current at tap time.
        binding.button.setOnClickListener {
            sendPayment()
        }
        confirmPaymentBinding = binding

        resultPaymentDialog = BottomSheetDialog(requireContext())
        // Any dismissal of the result sheet, by button or swipe, returns to walletFragment, or to
        // echiptaFragment where the services tab opened the tickets, but only while this fragment
        // is still the current destination.
        resultPaymentDialog!!.setOnDismissListener {
            if (findNavController().currentDestination?.id == R.id.paymentEchiptatFragment) {
                // popBackStack returns false when the destination is not on the back stack, so
                // echiptaFragment is tried only if walletFragment is absent.
                findNavController().popBackStack(R.id.walletFragment, false) || findNavController().popBackStack(R.id.echiptaFragment, false)
            }
        }
        resultPaymentBinding =
            SheetPaymentResultBinding.inflate(LayoutInflater.from(requireContext()))
        resultPaymentDialog?.setContentView(resultPaymentBinding!!.root)
        resultPaymentBinding!!.button.text = getString(R.string.ready_keyword)
        // Dismissing here also fires the dismiss listener above, so "ready" both closes the sheet
        // and navigates.
        resultPaymentBinding!!.button.setOnClickListener {
            resultPaymentDialog?.dismiss()
        }
    }

    private fun setupListeners() {

        // Same behaviour as the system back callback in onAttach.
        binding.backButton.setOnClickListener {
            if (findNavController().currentDestination?.id == R.id.paymentEchiptatFragment) {
                findNavController().popBackStack(R.id.echiptaFragment, false)
            }
            echiptaViewModel.selectSeatForTicket.postValue(null)
        }
        binding.paymentAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Every edit revalidates the amount, which updates paymentAmount or orzuAmount and,
            // through their observers, the button state and price texts.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                paymentAmountWithLimit()
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })

        // Both buttons only open the confirmation sheet; linearOrzu and the regular button are
        // never visible together, as the currentPaymentWay observer sets.
        binding.button.setOnClickListener {
            confirmPaymentDialog?.show()
        }

        binding.buttonPaymentOrzu.setOnClickListener {
            confirmPaymentDialog?.show()
        }

        // Picking a loan condition copies its terms into the shared view model. minSumma and
        // maxSumma are divided by 100 to give limits in the same units as the typed amount. The
        // amount is then revalidated against those limits.
        orzuConditionAdapter.onItemClick = { orzuCondition ->
            echiptaViewModel.commission = orzuCondition.clComissionNew.toDouble()
            echiptaViewModel.minAmountOrzu = (orzuCondition.minSumma / 100).toDouble()
            echiptaViewModel.maxAmountOrzu = (orzuCondition.maxSumma / 100).toDouble()
            echiptaViewModel.term = (orzuCondition.term)
            echiptaViewModel.conditionId = (orzuCondition.conditionId)
            echiptaViewModel.intervalUnits = (orzuCondition.intervalUnits)
            echiptaViewModel.termCreditName = (orzuCondition.name)
            echiptaViewModel.dateOfScheduledRedemption =
                (orzuCondition.dateOfScheduledRedemption)
            paymentAmountWithLimit()
        }
        // The language picks which offer document the link opens and which fixed character range
        // of offer_echipta becomes the link. Each localized string must be at least as long as the
        // range end, or setSpan throws.
        val language = sharedPrefs?.getCurrentLanguage()

        when (language) {
            "tg" -> {
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                binding.offerTxt.movementMethod = LinkMovementMethod.getInstance()
                val spannableStringBuilder =
                    Spannable.Factory.getInstance().newSpannable(getString(R.string.offer_echipta))


                // The link covers only characters 54 to 62 of the string, with the start included
                // and the end excluded.
                spannableStringBuilder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openBrowser(
                            requireContext(),
                            "https://docs.example/static/offer-tj.pdf"
                        )
                    }
                }, 54, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The colour span uses the same range so the clickable part is the coloured part.
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#34AAF2")),
                    54,
                    62,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )


                binding.offerTxt.text = spannableStringBuilder
            }

            "ru" -> {
                binding.offerTxt.movementMethod = LinkMovementMethod.getInstance()
                val spannableStringBuilder =
                    Spannable.Factory.getInstance().newSpannable(getString(R.string.offer_echipta))
                // For this language the link runs from index 45 to the end of the string.
                spannableStringBuilder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openBrowser(
                            requireContext(),
                            "https://docs.example/static/offer-ru.pdf"
                        )
                    }
                }, 45, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#34AAF2")),
                    45,
                    spannableStringBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.offerTxt.text = spannableStringBuilder
            }

            "en" -> {
                binding.offerTxt.movementMethod = LinkMovementMethod.getInstance()
                val spannableStringBuilder =
                    Spannable.Factory.getInstance().newSpannable(getString(R.string.offer_echipta))
                // For this language the link runs from index 43 to the end of the string.
                spannableStringBuilder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openBrowser(
                            requireContext(),
                            "https://docs.example/static/offer-en.pdf"
                        )
                    }
                }, 43, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#34AAF2")),
                    43,
                    spannableStringBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.offerTxt.text = spannableStringBuilder
            }

            else -> {
                // A missing or unknown language is stored as "ru", and the Russian offer link and
                // range are used.
                sharedPrefs?.setCurrentLanguage("ru")
                binding.offerTxt.movementMethod = LinkMovementMethod.getInstance()
                val spannableStringBuilder =
                    Spannable.Factory.getInstance().newSpannable(getString(R.string.offer_echipta))
                spannableStringBuilder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openBrowser(
                            requireContext(),
                            "https://docs.example/static/offer-ru.pdf"
                        )
                    }
                }, 45, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#34AAF2")),
                    45,
                    spannableStringBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.offerTxt.text = spannableStringBuilder
            }
        }
    }

    // Turns the typed text into paymentAmount and, for Orzu, orzuAmount, or null when invalid.
    // Their observers drive the send buttons and the price and credit texts. Text that does not
    // parse, such as "" or "12,5", is caught and becomes null.
    private fun paymentAmountWithLimit() {
        val paymentAmount = try {
            binding.paymentAmount.text.toString().trim().toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val way = echiptaViewModel.currentPaymentWay.value
        // payment type 5 is Orzu
        if (way != null && way.paymentType == 5) {
            val maxAmount = echiptaViewModel.maxAmountOrzu
            val minAmount = echiptaViewModel.minAmountOrzu
            // A missing amount or limit clears both values, which disables the Orzu button through
            // the orzuAmount observer; the error text is left as it was.
            if (paymentAmount == null || minAmount == null || maxAmount == null) {
                echiptaViewModel.paymentAmount.value = null
                echiptaViewModel.orzuAmount.value = null
                return
            }
            when (getPaymentAmountWithLimitCorrection(
                paymentAmount, minAmount, maxAmount
            )) {
                PaymentAmountCorrection.CORRECT -> {
                    echiptaViewModel.paymentAmount.value = paymentAmount
                    echiptaViewModel.orzuAmount.value = paymentAmount
                    binding.paymentAmountLayout.isErrorEnabled = false
                }

                PaymentAmountCorrection.WRONG -> {
                    echiptaViewModel.paymentAmount.value = null
                    echiptaViewModel.orzuAmount.value = null
                    binding.paymentAmountLayout.isErrorEnabled = true
                    binding.paymentAmountLayout.error = getString(R.string.no_correct_sum_amount)
                }

                PaymentAmountCorrection.LESS -> {
                    echiptaViewModel.paymentAmount.value = null
                    echiptaViewModel.orzuAmount.value = null
                    binding.paymentAmountLayout.isErrorEnabled = true
                    // The limit is appended as a Double, for example "…: 100.0".
                    binding.paymentAmountLayout.error = getString(R.string.minimal_payment) + ": " + minAmount
                }

                PaymentAmountCorrection.MORE -> {
                    echiptaViewModel.paymentAmount.value = null
                    echiptaViewModel.orzuAmount.value = null
                    binding.paymentAmountLayout.isErrorEnabled = true
                    binding.paymentAmountLayout.error = getString(R.string.maximal_payment) + ": " + maxAmount
                }

                else -> {}
            }

        } else {
            // This branch never touches orzuAmount, so a value left from an earlier Orzu selection
            // stays in the view model.
            if (paymentAmount != null) {
                // The check runs on the Double's plain form, such as "125.5" or "100.0", not on
                // the raw text.
                when (getPaymentAmountCorrection(paymentAmount)) {
                    PaymentAmountCorrection.CORRECT -> {
                        echiptaViewModel.paymentAmount.value = paymentAmount
                        binding.paymentAmountLayout.isErrorEnabled = false
                    }

                    PaymentAmountCorrection.WRONG -> {
                        echiptaViewModel.paymentAmount.value = null
                        binding.paymentAmountLayout.isErrorEnabled = true
                        binding.paymentAmountLayout.error = getString(R.string.no_correct_sum_amount)
                    }

                    else -> {}
                }
            } else {
                // Empty or unparsable text clears the amount but leaves any earlier error shown.
                echiptaViewModel.paymentAmount.value = null
            }
        }
    }

    // The dots indicator follows the pager, so it must be attached after the adapter is set.
    private fun setupPaymentWayViewPager() {
        binding.paymentWayViewPager.adapter = paymentWaysAdapter
        binding.wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)
    }

    // Maps a page index to currentPaymentWay through paymentWays.value. That index lines up
    // because the same list is given to the adapter in the paymentWays observer.
    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            echiptaViewModel.paymentWays.value?.let {
                echiptaViewModel.currentPaymentWay.value = it[position]
            }
        }
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun showPaymentWayUi(isEnabled: Boolean) {
        val viewState = if (isEnabled) View.VISIBLE else View.GONE
        binding.paymentWayViewPager.visibility = viewState
        binding.wormDotsIndicator.visibility = viewState
    }

    private fun setDefaultButtonText() {
        binding.button.text = getString(R.string.buy_keyword)
    }

    // calculateAndGetPrice's result is divided by 100.0 for display; for example 12625 is shown as
    // "126.25 TJS" on the main button and in the confirm sheet. Nothing changes while
    // paymentAmount is null.
    private fun setNewPriceUi(newCommission: Double) {
        val paymentAmount = echiptaViewModel.paymentAmount.value
        if (paymentAmount != null) {
            val newPrice =
                echiptaViewModel.calculateAndGetPrice(newCommission, paymentAmount)


            binding.button.text = "${getString(R.string.make_payment)} ${(newPrice / 100.0)} TJS"
            confirmPaymentBinding?.paymentAmount?.text = "${(newPrice / 100.0)} TJS"
        }
    }

    // The commission is shown as given, as a percentage; for example 1.5 is shown as "…: 1.5%".
    private fun setNewCommissionValueUi(newCommission: Double) {
        binding.commissionValue.isVisible = true
        binding.commissionValue.text =
            "${getString(R.string.commission_keyword)}: $newCommission%"
        confirmPaymentBinding?.commissionValue?.text =
            "${getString(R.string.commission_keyword)}: $newCommission%"
    }

    private fun enableSendButton(isEnable: Boolean) {
        binding.button.isEnabled = isEnable
    }

    // Only the shared format check; Orzu min and max limits are applied in paymentAmountWithLimit,
    // which already nulls out-of-range amounts.
    private fun isPaymentAmountCorrect(): Boolean {
        if (echiptaViewModel.paymentAmount.value == null) return false
        // The shared format check of the amount.
        if (getPaymentAmountCorrection(echiptaViewModel.paymentAmount.value ?: return false) != PaymentAmountCorrection.CORRECT) return false
        return true
    }

    private fun isPaymentWayCorrect(): Boolean {
        return echiptaViewModel.currentPaymentWay.value != null
    }

    // The main button is enabled only when both the amount and a payment way are set.
    private fun isCommonDataCorrect(): Boolean {
        if (!isPaymentAmountCorrect()) return false
        if (!isPaymentWayCorrect()) return false
        return true
    }

    // The observers on paymentEchiptaResponse, paymentEchiptaReqStatus and
    // paymentEchiptaErrorMessage handle what either call publishes.
    private fun sendPayment() {
        val way = echiptaViewModel.currentPaymentWay.value
        if (way != null && way.paymentType == 5) {
            echiptaViewModel.paymentEchiptaWithOrzu()
        } else echiptaViewModel.paymentEcipta()
    }


    // Attaches all view-lifecycle observers; LiveData delivers the current value on attach, so
    // values set earlier, such as a retained currentPaymentWay, are rendered at once.
    private fun observeLiveData() {
        // Orzu data is read once from the current wallet value; a missing limit is left unset.
        walletViewModel.walletMainData.value?.orzu?.let { orzu ->
            echiptaViewModel.orzuId.value = orzu.orzuClientData?.orzuId
            orzu.orzuClientLimit?.availableLimit?.let { echiptaViewModel.availableLimitOrzu = it }
        }
        // For non-Orzu ways, each amount change reprices with the card or wallet commission,
        // whichever matches way.isCard; Orzu pricing is handled by the orzuAmount observer
        // instead.
        echiptaViewModel.paymentAmount.observe(viewLifecycleOwner) { amount ->
            enableSendButton(isCommonDataCorrect())
            val way = echiptaViewModel.currentPaymentWay.value
            if (way != null && way.paymentType != 5) {
                val commission = if (way.isCard) echiptaViewModel.commissionCard.value
                else echiptaViewModel.commissionWallet.value
                if (commission != null) setNewPriceUi(commission)
            }
            if (way != null && amount != null) {
                confirmPaymentBinding?.paymentAmount?.text = "$amount TJS"
            }
        }


        // A way is chosen by default only if none is set yet. A selection kept in the graph-scoped
        // view model therefore survives view recreation, and setting it fires the
        // currentPaymentWay observer.
        echiptaViewModel.paymentWays.observe(viewLifecycleOwner) { paymentWays ->
            if (paymentWays.isNotEmpty()) {
                paymentWaysAdapter.list = paymentWays
                if (echiptaViewModel.currentPaymentWay.value == null) {
                    echiptaViewModel.currentPaymentWay.value = paymentWays[0]
                }
                // An empty list hides the pager and dots; the button stays disabled because
                // isPaymentWayCorrect needs a current way.
                showPaymentWayUi(true)
            } else {
                showPaymentWayUi(false)
            }
            enableSendButton(isCommonDataCorrect())
        }

        // Switches the screen between three modes: Orzu, card and wallet. Each mode ends with
        // paymentAmountWithLimit, so the amount is revalidated under that way's rules.
        echiptaViewModel.currentPaymentWay.observe(viewLifecycleOwner) { way ->
            if (way != null) {
                if (way.isCard) {
                    if (way.paymentType == 5) {
                        // The Orzu way's title is trimmed and parsed as its numeric id; a
                        // non-numeric title makes toInt throw.
                        echiptaViewModel.orzuId.postValue(way.title.toString().trim().toInt())
                        // Loan conditions are fetched once per view model; returning to the Orzu
                        // page reuses the stored response.
                        if (echiptaViewModel.orzuLoanConditionsResponse.value == null) {
                            echiptaViewModel.getLoanConditions(
                                echiptaViewModel.curVendor,
                                way.title.toString().trim().toInt()
                            )
                        }
                        binding.button.visibility = View.GONE
                        binding.linearOrzu.visibility = View.VISIBLE
                        confirmPaymentBinding?.paymentWay?.text =
                            "${getString(R.string.orzu_keyword)} №${way.title}"
                        val amount = echiptaViewModel.paymentAmount.value
                        if (amount != null) {
                            val commission = echiptaViewModel.commission
                            // The commission is a percentage of the amount; for example 10 % of
                            // 200.0 gives 20.0 TJS in the confirm sheet.
                            val commissionAmount = commission * amount / 100
                            confirmPaymentBinding?.commissionContainer?.visibility = View.VISIBLE
                            confirmPaymentBinding?.commissionValue?.text =
                                "${getString(R.string.commission_keyword)}: ${echiptaViewModel.commission} % (${
                                    TextUtils.roundTheNumber(
                                        commissionAmount
                                    )
                                } TJS)"
                            confirmPaymentBinding?.paymentAmount?.text = "$amount TJS"
                        }
                        paymentAmountWithLimit()
                    } else {
                        // Card ways price with commissionCard; without it the commission row of
                        // the confirm sheet is hidden and the old button text stays.
                        val cardCommission = echiptaViewModel.commissionCard.value
                        if (cardCommission != null) {
                            setNewPriceUi(cardCommission)
                            setNewCommissionValueUi(cardCommission)
                        } else {
                            confirmPaymentBinding?.commissionContainer?.visibility = View.GONE
                        }
                        binding.button.visibility = View.VISIBLE
                        binding.linearOrzu.visibility = View.GONE
                        val amount = echiptaViewModel.paymentAmount.value
                        if (amount != null) {
                            confirmPaymentBinding?.paymentAmount?.text = "$amount TJS"
                        }
                        confirmPaymentBinding?.paymentWay?.text =
                            "${way.title} (${way.balance} TJS)"
                        paymentAmountWithLimit()
                    }
                } else {
                    // set wallet commission
                    val walletCommission = echiptaViewModel.commissionWallet.value
                    if (walletCommission != null) {
                        setNewPriceUi(walletCommission)
                        setNewCommissionValueUi(walletCommission)
                    } else {
                        confirmPaymentBinding?.commissionContainer?.visibility = View.GONE
                    }
                    binding.button.visibility = View.VISIBLE
                    binding.linearOrzu.visibility = View.GONE
                    val amount = echiptaViewModel.paymentAmount.value
                    if (amount != null) {
                        confirmPaymentBinding?.paymentAmount?.text = "$amount TJS"
                    }
                    confirmPaymentBinding?.paymentWay?.text =
                        "${way.title} (${way.balance} TJS)"
                    paymentAmountWithLimit()
                }

            }
        }

        // The confirm sheet is closed on every emission. A non-null response is reset to null
        // first, so a recreated view does not replay it, and the null emission that follows skips
        // the branch.
        echiptaViewModel.paymentEchiptaResponse.observe(viewLifecycleOwner) {
            confirmPaymentDialog?.dismiss()
            if (it != null) {
                echiptaViewModel.paymentEchiptaResponse.value = null
                // After a payment the wallet, home data and history are asked to reload so other
                // screens show the new balance and entry.
                walletViewModel.requireWalletMainWithDelay()
                homeViewModel.requestMainData("PaymentEchiptatFragment")
                historyViewModel.requireHistoryDays("PaymentEchiptatFragment")

                // A paymentUrl sends the user on to a page that opens that URL; otherwise success
                // is shown in the result sheet, whose dismissal pops the back stack.
                if (it.paymentUrl != null) {
                    findNavController().navigate(
                        PaymentEchiptatFragmentDirections.actionPaymentEchiptatFragmentToPayFromRussianCardFragment(
                            it.paymentUrl
                        )
                    )
                } else {
                    resultPaymentBinding?.title?.text = getString(R.string.success_payment)
                    resultPaymentDialog?.show()
                }
            }
        }

        // While the request runs, the progress bar replaces the confirm button, so the button
        // cannot be pressed again until FINISHED.
        echiptaViewModel.paymentEchiptaReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    confirmPaymentBinding?.progressBar?.visibility = View.VISIBLE
                    confirmPaymentBinding?.button?.visibility = View.GONE
                }

                ReqStatus.FINISHED -> {
                    confirmPaymentBinding?.progressBar?.visibility = View.GONE
                    confirmPaymentBinding?.button?.visibility = View.VISIBLE
                }

                else -> {

                }
            }
        }

        // The message is cleared after it is shown, so it appears once and is not shown again when
        // observers reattach.
        echiptaViewModel.paymentEchiptaErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage != null) {
                showMessageDialog(errorMessage, childFragmentManager)
                echiptaViewModel.paymentEchiptaErrorMessage.value = null
            }
        }

        echiptaViewModel.orzuLoanConditionsResponse.observe(viewLifecycleOwner) { conditions ->
            if (conditions != null) {
                orzuConditionAdapter.submitList(conditions)
            }
        }

        // Builds the Orzu credit summary from orzuAmount and the chosen condition. Example: amount
        // 1000, commission 12, term 6, units "M" gives a total of 1120 and a monthly payment of
        // about 186.67. Any other case shows the full 1120 as one payment with the redemption
        // date.
        echiptaViewModel.orzuAmount.observe(viewLifecycleOwner) { amount ->
            if (amount != null) {

                var commission = echiptaViewModel.commission
                var term = echiptaViewModel.term

                val intervalUnits = echiptaViewModel.intervalUnits
                // When intervalUnits is null, monthlyPayment and amountRefunded keep earlier
                // values, and which rows are visible is not changed.
                if (intervalUnits != null) {
                    if (intervalUnits == "M" && term > 1) {
                        echiptaViewModel.monthlyPayment = (amount + amount * (commission) / 100.0) / term
                        echiptaViewModel.amountRefunded = amount + amount * commission / 100.0
                        binding.linearMonthlyPayment.visibility = (View.VISIBLE)
                        binding.linearDateRedemption.visibility = (View.GONE)
                    } else {
                        echiptaViewModel.monthlyPayment = amount + amount * commission / 100.0
                        echiptaViewModel.amountRefunded = amount + amount * commission / 100.0
                        binding.linearMonthlyPayment.visibility = (View.GONE)
                        binding.linearDateRedemption.visibility = (View.VISIBLE)
                    }
                }
                // For example 12 % of 1000.0 is shown as "12.0 % (120 TJS)", with the TJS part
                // rounded by TextUtils.roundTheNumber.
                var commissionValue = amount * commission / 100

                binding.commissionValueOrzu.text =
                    "${commission} % (${TextUtils.roundTheNumber(commissionValue)} TJS)"

                binding.dateRedemption.text = echiptaViewModel.dateOfScheduledRedemption
                if (echiptaViewModel.monthlyPayment != null) {
                    binding.monthlyPayment.text = "${
                        TextUtils.roundTheNumber(
                            echiptaViewModel.monthlyPayment!!
                        )
                    } TJS"
                }

                if (echiptaViewModel.amountRefunded != null) {
                    binding.totalAmountCredit.text = "${
                        TextUtils.roundTheNumber(
                            echiptaViewModel.amountRefunded!!
                        )
                    } TJS"
                }

                // The Orzu button is enabled only while a valid, in-range orzuAmount exists.
                binding.buttonPaymentOrzu.isEnabled = true

            } else {
                // A null amount clears every credit field so no figures from a previous amount or
                // condition remain.
                binding.buttonPaymentOrzu.isEnabled = false

                binding.dateRedemption.text = ""
                binding.monthlyPayment.text = ""
                binding.totalAmountCredit.text = ""
                binding.commissionValueOrzu.text = ""
            }
        }

        // The loan condition list is hidden behind the screen's progress bar while conditions
        // load.
        echiptaViewModel.orzuLoanConditionsReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.rvLoanCondition.visibility = View.GONE
                }

                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                    binding.rvLoanCondition.visibility = View.VISIBLE
                }

                else -> {

                }
            }
        }

        // Cleared after showing, like the payment error above.
        echiptaViewModel.orzuLoanConditionsErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage != null) {
                showMessageDialog(errorMessage, childFragmentManager)
                echiptaViewModel.orzuLoanConditionsErrorMessage.value = null
            }
        }

        // Balance blurring follows the stored "is_blur_balance" flag for as long as the view's
        // lifecycleScope is active.
        viewLifecycleOwner.lifecycleScope.launch {
            // A null flag counts as not blurred.
            dataStorePreferences.getBooleanFlow("is_blur_balance").collect { isBlurBalance ->
                paymentWaysAdapter.setBlur(isBlurBalance ?: false)
            }
        }
    }
}
