/*
 * Runs a wallet top-up screen for the phone number passed in the navigation arguments. The typed
 * amount is checked against limits, and valid amounts go into WalletReplenishingViewModel, whose
 * LiveData drive the commission, price and Orzu loan figures on screen. A pager chooses the
 * payment way; the list is cleaned up in _paymentWays and published through paymentWays. The
 * pager's selection becomes currentPaymentWay, which switches between the Orzu block and the
 * regular button. Tapping the button opens a confirmation bottom sheet that sends the payment. The
 * response either opens a web payment or shows a result sheet, and dismissing that sheet goes back
 * to the wallet screen.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.ResourceColor
import ru.torronor.torronor.megafon.databinding.FragmentWalletReplenishingBinding
import ru.torronor.torronor.megafon.databinding.SheetConfirmPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetPaymentResultBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.service.orzu.adapter.OrzuConditionAdapter
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.calculateAndGetPrice
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.PaymentAmountInputFilter
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.utills.ui.BaseWalletFragment
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountWithLimitCorrection
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletReplenishingViewModel

/**
 * Holds its screen state across the view lifecycle: view models and adapters live as long as the
 * fragment, while the binding and both bottom sheets are rebuilt in onViewCreated and released in
 * onDestroyView.
 */
class WalletReplenishingFragment :
    BaseWalletFragment<FragmentWalletReplenishingBinding>(
        MainPinNavigation
    ) {

    /**
     * Scoped to this fragment, so the typed amount, the chosen way and the responses survive a
     * rebuilt view but are not shared with other screens.
     */
    private lateinit var walletReplenishingViewModel: WalletReplenishingViewModel

    /**
     * Home and history view models come from the activity scope, so the refresh requests sent
     * after a payment reach the instances other screens observe.
     */
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var historyViewModel: HistoryViewModel

    /**
     * Both sheets and their bindings are created in setupBottomSheets and set back to null in
     * onDestroyView, so every access goes through a safe call.
     */
    private var confirmPaymentDialog: BottomSheetDialog? = null
    internal var confirmPaymentBinding: SheetConfirmPaymentBinding? = null
    private var resultPaymentDialog: BottomSheetDialog? = null
    private var resultPaymentBinding: SheetPaymentResultBinding? = null

    /**
     * Keeps the latest message delivered by preCheckErrorMessage.
     */
    private var errorPreCheck: String? = null

    // Хранит кешированное значение суммы.
    private val sumValue = MutableLiveData("")

    // Клавиатурный контроллер.
    private val keyboardController: InputMethodManager by lazy {
        // Resolved on first use, so it needs the fragment to be attached to a context at that
        // moment.
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    // Адаптер для viewPager2.
    internal val paymentWaysAdapter = PaymentWaysAdapter()

    // Адаптор для условии "Оруз"
    internal val orzuConditionAdapter = OrzuConditionAdapter()

    private lateinit var dataStorePreferences: DataStorePreferences

    /**
     * Runs once per fragment instance, so the pre-check request is not sent again when only the
     * view is rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletReplenishingViewModel =
            ViewModelProvider(this)[WalletReplenishingViewModel::class.java]
        homeViewModel = ViewModelProvider(this.requireActivity())[HomeViewModel::class.java]
        historyViewModel = ViewModelProvider(this.requireActivity())[HistoryViewModel::class.java]

        val args = WalletReplenishingFragmentArgs.fromBundle(requireArguments())
        val phone = args.phone

        // receiverId must be set before sendPreCheck, and before setupBottomSheets reads it for
        // the confirmation sheet's vendor name.
        walletReplenishingViewModel.receiverId.value = phone
        sendPreCheckRequest()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is created here and set to null in onDestroyView; binding can only be used
        // between those two points.
        _binding = FragmentWalletReplenishingBinding.inflate(inflater, container, false)
        dataStorePreferences = DataStorePreferences(requireContext())
        return binding.root
    }

    /**
     * setupBottomSheets must run before observers, because several observers write into
     * confirmPaymentBinding and resultPaymentBinding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupBottomSheets()
        setupPaymentWayViewPager()
        listener()
        observers()
    }

    /**
     * Maps the pager page index to the same index in paymentWays. The adapter's list is set from
     * that same LiveData, so the indexes line up; when paymentWays has no value yet, the selection
     * is ignored.
     */
    private val changePageListener: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                val listWays = walletReplenishingViewModel.paymentWays.value
                if (listWays != null) {
                    val selectedWay = listWays[position]
                    walletReplenishingViewModel.currentPaymentWay.value = selectedWay
                }
            }
        }

    /**
     * The callback is registered only while the fragment is started, so page changes made while
     * stopped do not update currentPaymentWay.
     */
    override fun onStart() {
        super.onStart()
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)
    }

    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePageListener)
    }

    /**
     * Releases everything tied to the old view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        hideKeyboard()

        _binding = null

        // The dismiss listener is removed first, so dismissing the result sheet during teardown
        // does not trigger its popBackStack to walletFragment.
        resultPaymentDialog?.setOnDismissListener(null)
        resultPaymentDialog?.dismiss()
        confirmPaymentDialog?.dismiss()

        resultPaymentBinding = null
        resultPaymentDialog = null
        confirmPaymentBinding = null
        confirmPaymentDialog = null

        // The adapter is a fragment field and outlives the view, so its selected index is reset to
        // 0 for the next view.
        orzuConditionAdapter.mSelectedItem = 0
    }

    /**
     * Reads the phone again from the same arguments used in onCreate and shows it in the phone
     * field.
     */
    private fun setupUI() {
        val args = WalletReplenishingFragmentArgs.fromBundle(requireArguments())
        val phone = args.phone

        // The amount field passes input through PaymentAmountInputFilter and caps it at 7
        // characters.
        binding.valueEditText.filters =
            arrayOf(
                PaymentAmountInputFilter(),
                InputFilter.LengthFilter(7),
            )
        binding.phoneEditText.setText(phone)
        binding.rvLoanCondition.adapter = orzuConditionAdapter
        binding.rvLoanCondition.hasFixedSize()
    }

    /**
     * Builds both sheets once per view. The confirmation sheet's button starts the payment
     * request. The result sheet's dismiss, whether from its own button or any other dismissal,
     * pops the back stack to walletFragment without removing walletFragment itself.
     */
    private fun setupBottomSheets() {
        confirmPaymentDialog = BottomSheetDialog(requireContext())
        val confirmPaymentBinding =
            SheetConfirmPaymentBinding.inflate(LayoutInflater.from(requireContext()))
        confirmPaymentDialog?.setContentView(confirmPaymentBinding.root)
        confirmPaymentBinding.button.text = getString(R.string.make_transfer)
        confirmPaymentBinding.title2.text = getString(R.string.receiver_keyword)
        confirmPaymentBinding.paymentWay.text
        confirmPaymentBinding.button.setOnClickListener {
            walletReplenishingViewModel.sendPaymentRequest()
        }
        this@WalletReplenishingFragment.confirmPaymentBinding = confirmPaymentBinding

        resultPaymentDialog = BottomSheetDialog(requireContext())
        resultPaymentDialog?.setOnDismissListener {
            findNavController().popBackStack(R.id.walletFragment, false)
        }
        val resultPaymentBinding =
            SheetPaymentResultBinding.inflate(LayoutInflater.from(requireContext()))
        resultPaymentDialog?.setContentView(resultPaymentBinding.root)
        resultPaymentBinding.button.text = getString(R.string.ready_keyword)
        resultPaymentBinding.button.setOnClickListener {
            resultPaymentDialog?.dismiss()
        }
        this@WalletReplenishingFragment.resultPaymentBinding = resultPaymentBinding

        // Shows the receiver set in onCreate as the vendor name of the confirmation sheet.
        val receiverId = walletReplenishingViewModel.receiverId.value
        confirmPaymentBinding.vendorName.text = receiverId
    }

    /**
     * Wires the user inputs. Amount edits and Orzu condition taps both end in
     * paymentAmountWithLimit, so the amount is rechecked whenever its limits or its text change.
     */
    private fun listener() {

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Делает возможным тапнуть на весь блок с отображением суммы, а не только на само значение.
        binding.valueLinearResult.setOnClickListener {
            binding.valueEditText.requestFocus()
            keyboardController.showSoftInput(binding.valueEditText, 0)
        }

        // Every edit, including clearing by cleanBtn, updates sumValue for the hint and clear
        // button, then rechecks the amount.
        binding.valueEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
                sumValue.value = cs.toString()
                paymentAmountWithLimit()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Returning true marks every editor action as handled, whether or not the keyboard was
        // hidden.
        binding.valueEditText.setOnEditorActionListener { _, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN &&
                keyEvent.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                hideKeyboard()
            }
            true
        }

        binding.cleanBtn.setOnClickListener {
            binding.valueEditText.setText("")
        }

        // Copies the tapped loan condition into the view model. The minimum and maximum are
        // divided by 100 before conversion to Double, so minSumma 50000 becomes 500.0. These
        // become the limits paymentAmountWithLimit uses for payment type 5; the recheck then
        // refreshes orzuAmount and the Orzu figures.
        orzuConditionAdapter.onItemClick = {
            walletReplenishingViewModel.commission = it.clComissionNew.toDouble()
            walletReplenishingViewModel.minAmountOrzu = (it.minSumma / 100).toDouble()
            walletReplenishingViewModel.maxAmountOrzu = (it.maxSumma / 100).toDouble()
            walletReplenishingViewModel.term = it.term
            walletReplenishingViewModel.conditionId = it.conditionId
            walletReplenishingViewModel.intervalUnits = it.intervalUnits
            walletReplenishingViewModel.termCreditName = it.name
            walletReplenishingViewModel.dateOfScheduledRedemption = it.dateOfScheduledRedemption

            paymentAmountWithLimit()
        }

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Both the regular button and the Orzu button open the same confirmation sheet; its own
        // button sends the request.
        binding.button.setOnClickListener {
            confirmPaymentDialog?.show()
        }

        binding.buttonPaymentOrzu.setOnClickListener {
            confirmPaymentDialog?.show()
        }
    }

    /**
     * Connects the indicator to the pager so its dots follow the adapter's page count.
     */
    private fun setupPaymentWayViewPager() {
        binding.paymentWayViewPager.adapter = paymentWaysAdapter
        binding.viewPagerIndicator.setViewPager2(binding.paymentWayViewPager)
    }

    /**
     * Registers every LiveData observer against viewLifecycleOwner, so they stop with the view and
     * are registered again for a new view.
     */
    private fun observers() {
        // Обработчик на изменение суммы.
        sumValue.observe(viewLifecycleOwner) {
            // Показываем hintTextView только если сумма не введена.
            binding.valueHintText.visibility =
                if (it.isEmpty()) View.VISIBLE else View.GONE
            // The mask text and the clear button are shown only while some text is entered, the
            // reverse of the hint.
            binding.valueMaskText.visibility =
                if (it.isNotEmpty()) View.VISIBLE else View.GONE
            binding.cleanBtn.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
        }

        // Copies the Orzu id from the wallet data into the view model; it stays null when the
        // wallet has no Orzu data.
        walletReplenishingViewModel.orzuId.value =
            walletViewModel.walletMainData.value?.orzu?.orzuClientData?.orzuId

        // Turns the raw list into the shown list. Entries with payment type 1 are removed. When
        // the wallet balance is known, an entry built from the balance and the balance label is
        // put first. Type 5 entries are dropped when the wallet data has no Orzu part. An empty
        // raw list publishes nothing.
        walletReplenishingViewModel._paymentWays.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                val hasOrzu = walletViewModel.walletMainData.value?.orzu != null
                val balance = walletViewModel.walletMainData.value?.balance
                val traditionalWay = list
                    .filter { it.paymentType != 1 }
                    .toMutableList()

                // The balance is converted with convertCurrencyNumberToCurrencyAsRubles to form
                // the text this entry shows.
                balance?.let {
                    traditionalWay.add(
                        0,
                        PaymentWay(
                            -1,
                            false,
                            null,
                            null,
                            null,
                            balance.convertCurrencyNumberToCurrencyAsRubles(),
                            getString(R.string.balance_keyword),
                            null,
                            6,
                            false
                        )
                    )
                }

                // Удаляем Орзу из списка если его выключили или показываем если его включили
                if (!hasOrzu) walletReplenishingViewModel.paymentWays.postValue(traditionalWay.filter { it.paymentType != 5 })
                else walletReplenishingViewModel.paymentWays.postValue(traditionalWay)
            }
        }

        // Feeds the pager and picks the first entry only when no way is selected yet, so a
        // selection made earlier survives a list refresh. An empty list hides the pager and its
        // indicator.
        walletReplenishingViewModel.paymentWays.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                paymentWaysAdapter.list = list
                if (walletReplenishingViewModel.currentPaymentWay.value == null) {
                    walletReplenishingViewModel.currentPaymentWay.value = list[0]
                }
                showPaymentWayUi(true)
            } else {
                showPaymentWayUi(false)
            }
        }

        // While the pre-check runs, the progress takes the place of the amount message; other
        // statuses leave both views as they are.
        walletReplenishingViewModel.preCheckReqStatus.observe(viewLifecycleOwner) {
            Log.e("TAG", "observers: $it")
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.valueMessageProgress.visibility = VISIBLE
                    binding.valueMessageText.visibility = GONE
                }
                ReqStatus.FINISHED -> {
                    binding.valueMessageProgress.visibility = GONE
                    binding.valueMessageText.visibility = VISIBLE
                }
                else -> {}
            }
        }

        walletReplenishingViewModel.preCheckErrorMessage.observe(viewLifecycleOwner) {
            errorPreCheck = it
        }

        // The pre-check result is handled by PreCheckObserver, which gets the view model and this
        // fragment.
        walletReplenishingViewModel.preCheckResponse.observe(
            viewLifecycleOwner,
            PreCheckObserver(walletReplenishingViewModel, this)
        )

        // Price and commission are applied only while the selected way is not a card; with no
        // selection the default of true skips them. The send button state is recomputed on every
        // value, null included.
        walletReplenishingViewModel.commissionWallet.observe(viewLifecycleOwner) {
            if (it != null) {
                showValueStatusMessage(true)
                val isCard =
                    walletReplenishingViewModel.currentPaymentWay.value?.isCard ?: true
                if (!isCard) {
                    setNewPriceUi(it)
                    setNewCommissionValueUi(it)
                }
            } else {
                setDefaultButtonText()
            }
            enableSendButton(isCommonDataCorrect())
        }

        // Handled the same way as the wallet commission. It is also applied directly when a way
        // with payment type 6 is selected.
        walletReplenishingViewModel.commissionSim.observe(viewLifecycleOwner) {
            if (it != null) {
                showValueStatusMessage(true)
                val isCard =
                    walletReplenishingViewModel.currentPaymentWay.value?.isCard ?: true
                if (!isCard) {
                    setNewPriceUi(it)
                    setNewCommissionValueUi(it)
                }
            } else {
                setDefaultButtonText()
            }
            enableSendButton(isCommonDataCorrect())
        }

        // The reverse of the two observers above: the values are applied only for a card way, and
        // with no selection the default of false skips them.
        walletReplenishingViewModel.commissionCard.observe(viewLifecycleOwner) {
            if (it != null) {
                showValueStatusMessage(true)
                val isCard =
                    walletReplenishingViewModel.currentPaymentWay.value?.isCard ?: false
                if (isCard) {
                    setNewPriceUi(it)
                    setNewCommissionValueUi(it)
                }
            } else {
                setDefaultButtonText()
            }
            enableSendButton(isCommonDataCorrect())
        }

        // Handles a finished payment. The value is cleared first, so a rebuilt view does not
        // replay it; the null then comes back through this observer and only dismisses the sheet
        // again. A non-null paymentUrl goes to the web payment and skips the result sheet.
        walletReplenishingViewModel.paymentResponse.observe(viewLifecycleOwner) {
            confirmPaymentDialog?.dismiss()
            if (it != null) {
                walletReplenishingViewModel.paymentResponse.value = null
                // Wallet, home and history data are refreshed before either branch, so both the
                // web payment and the direct success paths get new data.
                walletViewModel.requireWalletMainWithDelay()
                homeViewModel.requestMainData("WalletReplenishingFragment")
                historyViewModel.requireHistoryDays("WalletReplenishingFragment")

                val url = it.paymentUrl
                if (url != null) {
                    launchPaymentFromWebView(url)
                    return@observe
                }

                resultPaymentBinding?.title?.text = getString(R.string.success_payment)

                Log.e("TAG", "observers: paymentResponse")

                resultPaymentDialog?.show()
            }
        }

        // While the payment request runs, the progress bar replaces the confirmation button, so
        // the button cannot be tapped again until the status becomes FINISHED.
        walletReplenishingViewModel.paymentReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    confirmPaymentBinding?.progressBar?.visibility = VISIBLE
                    confirmPaymentBinding?.button?.visibility = GONE
                }
                ReqStatus.FINISHED -> {
                    confirmPaymentBinding?.progressBar?.visibility = GONE
                    confirmPaymentBinding?.button?.visibility = VISIBLE
                }
                else -> {}
            }
        }

        // The error is cleared after showing, so the dialog does not open again when the observer
        // fires once more.
        walletReplenishingViewModel.paymentError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                walletReplenishingViewModel.paymentError.value =
                    null // Очищаем после отображения ошибки
            }
        }

        walletReplenishingViewModel.orzuLoanConditionsResponse.observe(
            viewLifecycleOwner, OrzuConditionsObserver(walletReplenishingViewModel, this)
        )

        // Recomputes the Orzu figures for the checked amount. Total = amount plus amount *
        // commission / 100. For units "M" with a term above 1, the monthly payment is total / term
        // and the monthly row is shown; otherwise the monthly payment equals the total and the
        // redemption date row is shown. Example: 1000, commission 2, term 4 gives total 1020.0 and
        // monthly 255.0. A null amount disables the Orzu button and clears all four texts.
        walletReplenishingViewModel.orzuAmount.observe(viewLifecycleOwner) { orzuAmount ->
            if (orzuAmount != null) {
                val commission = walletReplenishingViewModel.commission
                val term = walletReplenishingViewModel.term
                val intervalUnits = walletReplenishingViewModel.intervalUnits

                // When intervalUnits is null, neither value is recomputed and both rows keep their
                // visibility; the texts below then show whatever monthlyPayment and amountRefunded
                // already hold.
                intervalUnits?.let {
                    if (intervalUnits == "M" && term > 1) {
                        walletReplenishingViewModel.monthlyPayment =
                            (orzuAmount + orzuAmount * commission / 100) / term
                        walletReplenishingViewModel.amountRefunded =
                            (orzuAmount + orzuAmount * commission / 100)

                        binding.linearMonthlyPayment.visibility = View.VISIBLE
                        binding.linearDateRedemption.visibility = View.GONE
                    } else {
                        walletReplenishingViewModel.monthlyPayment =
                            (orzuAmount + orzuAmount * commission / 100)
                        walletReplenishingViewModel.amountRefunded =
                            (orzuAmount + orzuAmount * commission / 100)

                        binding.linearMonthlyPayment.visibility = View.GONE
                        binding.linearDateRedemption.visibility = View.VISIBLE
                    }
                }

                // The commission line shows the rate and its amount in TJS, e.g. rate 2.0 on 1000
                // gives 20.0 before rounding.
                val commissionValue = orzuAmount * commission / 100
                binding.commissionValueOrzu.text =
                    commission.toString() + " % (${TextUtils.roundTheNumber(commissionValue)} TJS)"

                binding.dateRedemption.text =
                    walletReplenishingViewModel.dateOfScheduledRedemption

                walletReplenishingViewModel.monthlyPayment?.let {
                    binding.monthlyPayment.text =
                        "${TextUtils.roundTheNumber(it)} TJS" // Расчитываем и показываем месячной плате
                }

                walletReplenishingViewModel.amountRefunded?.let {
                    binding.totalAmountCredit.text =
                        "${TextUtils.roundTheNumber(it)} TJS" // Расчитываем и показываем возвращаемая сумма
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

        // The loan conditions list is swapped with a progress bar while the conditions request
        // runs.
        walletReplenishingViewModel.orzuLoanConditionsReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = VISIBLE
                    binding.rvLoanCondition.visibility = GONE
                }
                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = GONE
                    binding.rvLoanCondition.visibility = VISIBLE
                }
                else -> {}
            }
        }

        // The conditions error is shown once and then cleared, like paymentError.
        walletReplenishingViewModel.orzuLoanConditionsErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                walletReplenishingViewModel.orzuLoanConditionsErrorMessage.value = null
            }
        }

        // Balance payments do not use paymentResponse. The success sheet and the data refresh run
        // only when the response carries a non-null reason; otherwise only the confirmation sheet
        // is dismissed.
        walletReplenishingViewModel.paymentBalanceResponse.observe(viewLifecycleOwner) {
            confirmPaymentDialog?.dismiss()
            if (it?.reason != null) {
                walletViewModel.requireWalletMainWithDelay()
                homeViewModel.requestMainData("WalletReplenishingFragment")
                historyViewModel.requireHistoryDays("WalletReplenishingFragment")

                resultPaymentBinding?.title?.text = getString(R.string.success_payment)
                resultPaymentDialog?.show()
            }
        }

        // Changes to the checked amount are handled by PaymentAmountObserver.
        walletReplenishingViewModel.paymentAmount.observe(
            viewLifecycleOwner,
            PaymentAmountObserver(walletReplenishingViewModel, this)
        )

        // Sets up the screen for the selected way. A card with payment type 5 shows the Orzu block
        // in place of the button and uses the Orzu limits. Other cards use commissionCard, type 6
        // uses commissionSim, and the rest use commissionWallet. Every branch ends with
        // paymentAmountWithLimit, because the limits depend on the way.
        walletReplenishingViewModel.currentPaymentWay.observe(viewLifecycleOwner) {
            if (it != null) {
                val isCard = it.isCard
                if (isCard) {
                    if (it.paymentType == 5) {

                        // Loan conditions are requested only when no response is held yet. The
                        // second argument is the way's title, trimmed and parsed as an Int.
                        if (walletReplenishingViewModel.orzuLoanConditionsResponse.value == null) {
                            walletReplenishingViewModel.getLoanConditions(
                                walletReplenishingViewModel.curVendor,
                                it.title.toString().trim().toInt()
                            )
                        }

                        binding.button.visibility = GONE
                        binding.linearOrzu.visibility = VISIBLE
                        confirmPaymentBinding?.paymentWay?.text =
                            getString(R.string.orzu_keyword) + " №" + it.title
                        // Fills the confirmation sheet from the current amount. With commission
                        // 3.0 and amount 200.0, the commission amount is 6.0; it is rounded and
                        // shown next to "3.0 %".
                        walletReplenishingViewModel.paymentAmount.value?.let { it1 ->
                            val commission = walletReplenishingViewModel.commission
                            val commissionValue = commission * it1 / 100
                            confirmPaymentBinding?.commissionValue?.text =
                                walletReplenishingViewModel.commission.toString() + " % (${
                                    TextUtils.roundTheNumber(
                                        commissionValue
                                    )
                                } TJS)"
                            confirmPaymentBinding?.paymentAmount?.text =
                                it1.toString() + " TJS"
                        }

                        paymentAmountWithLimit()
                    } else {
                        // A commission already known for the new way is applied at once, without
                        // waiting for the commission LiveData to emit again.
                        walletReplenishingViewModel.commissionCard.value?.let {
                            setNewPriceUi(it)
                            setNewCommissionValueUi(it)
                        }

                        binding.button.visibility = VISIBLE
                        binding.linearOrzu.visibility = GONE
                        confirmPaymentBinding?.paymentWay?.text = it.title + " (" + it.balance + " TJS)"
                        paymentAmountWithLimit()
                    }
                } else {
                    if (it.paymentType == 6) {
                        walletReplenishingViewModel.commissionSim.value?.let {
                            setNewPriceUi(it)
                            setNewCommissionValueUi(it)
                        }

                        binding.button.visibility = VISIBLE
                        binding.linearOrzu.visibility = GONE
                        confirmPaymentBinding?.paymentWay?.text =
                            it.title + " (" + it.balance + " TJS)"
                        paymentAmountWithLimit()
                    } else {
                        walletReplenishingViewModel.commissionWallet.value?.let {
                            setNewPriceUi(it)
                            setNewCommissionValueUi(it)
                        }

                        binding.button.visibility = VISIBLE
                        binding.linearOrzu.visibility = GONE
                        confirmPaymentBinding?.paymentWay?.text =
                            it.title + " (" + it.balance + " TJS)"
                        paymentAmountWithLimit()
                    }
                }
            }
        }

        // Each emitted blur flag is passed to blurBalanceCollector while the view's
        // lifecycleScope is active.
        viewLifecycleOwner.lifecycleScope.launch {
            val isBlurFlow =
                dataStorePreferences.getBooleanFlow("is_blur_balance")
            isBlurFlow.collect(BlurFlowCollector(this@WalletReplenishingFragment))
        }
    }

    /**
     * Called from every commission observer after isCommonDataCorrect is worked out again.
     */
    internal fun enableSendButton(isEnable: Boolean) {
        binding.button.isEnabled = isEnable
    }

    /**
     * Puts back the plain transfer label that setNewPriceUi replaces with the price.
     */
    internal fun setDefaultButtonText() {
        binding.button.text = getString(R.string.make_transfer)
    }

    /**
     * Payment type 6 skips the pre-check condition; every other way, or no way at all, needs a
     * non-null preCheckResponse.
     */
    private fun isPreCheckCorrect(): Boolean {
        val currentPaymentWay = walletReplenishingViewModel.currentPaymentWay.value

        if (currentPaymentWay?.paymentType == 6) {
            return true
        }
        return walletReplenishingViewModel.preCheckResponse.value != null
    }

    /**
     * The checks run in order and stop at the first failure. So isReceiverDataCorrect, which
     * changes amountArgumentOnceUsed, runs only after the vendor and pre-check conditions pass.
     * The debug logs show how far a check got.
     */
    internal fun isCommonDataCorrect(): Boolean {
        if (!isVendorCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: vendor OK")

        if (!isPreCheckCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: preCheck OK")

        if (!isReceiverDataCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: receiver OK")

        if (!isPaymentAmountCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: paymentAmount OK")

        if (!isPaymentWayCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: paymentWay OK")
        return true
    }

    private fun isVendorCorrect(): Boolean {
        return walletReplenishingViewModel.currentVendor.value != null
    }

    /**
     * The vendor's prefix is used as a regular expression that must match the whole receiverId,
     * not just its start. For example, prefix "9\\d{8}" accepts "912345678" but rejects "91234"
     * and "9123456789". A null vendor, prefix or receiver fails.
     */
    private fun isReceiverDataCorrect(): Boolean {
        val vendor = walletReplenishingViewModel.currentVendor.value
        val prefix = vendor?.prefix
        if (prefix == null) {
            return false
        }

        val receiverId = walletReplenishingViewModel.receiverId.value
        if (receiverId == null) {
            return false
        }

        val regex = Regex(prefix)
        return if (regex.matches(receiverId)) {
            // On the first match, amountArgumentOnceUsed is set to true and stays true; later
            // matches leave it as it is.
            if (!walletReplenishingViewModel.amountArgumentOnceUsed) {
                walletReplenishingViewModel.amountArgumentOnceUsed = true
            }
            true
        } else {
            false
        }
    }

    private fun isPaymentWayCorrect(): Boolean {
        return walletReplenishingViewModel.currentPaymentWay.value != null
    }

    /**
     * Checks only the amount's format through the shared helper. The min and max limits were
     * already applied when paymentAmountWithLimit set the value, since out-of-limit amounts are
     * stored as null.
     */
    private fun isPaymentAmountCorrect(): Boolean {
        val paymentAmount = walletReplenishingViewModel.paymentAmount.value ?: return false

        // The shared format check of the amount.
        return getPaymentAmountCorrection(paymentAmount) == PaymentAmountCorrection.CORRECT
    }

    private fun showPaymentWayUi(isEnabled: Boolean) {
        with(binding) {
            paymentWayViewPager.visibility = if (isEnabled) View.VISIBLE else View.GONE
            viewPagerIndicator.visibility = if (isEnabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * Looks up the service again instead of using keyboardController, so it never triggers the
     * lazy lookup. With no window token it passes null.
     */
    private fun hideKeyboard() {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun sendPreCheckRequest() {
        walletReplenishingViewModel.sendPreCheck(null)
    }

    /**
     * Parses the field, picks the limits, and publishes the same result to paymentAmount and
     * orzuAmount. Empty or non-numeric text throws during parsing, and the catch turns it into
     * null. Payment type 5 uses the Orzu limits from the tapped condition; any other way uses the
     * vendor's limits.
     */
    internal fun paymentAmountWithLimit() {
        val paymentAmount: Double? =
            try {
                binding.valueEditText.text.toString().trim().toDouble()
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }

        val maxAmount = if (walletReplenishingViewModel.currentPaymentWay.value?.paymentType == 5) {
            walletReplenishingViewModel.maxAmountOrzu
        } else {
            walletReplenishingViewModel.currentVendor.value?.maxAmount?.toDouble()
        }
        val minAmount = if (walletReplenishingViewModel.currentPaymentWay.value?.paymentType == 5) {
            walletReplenishingViewModel.minAmountOrzu
        } else {
            walletReplenishingViewModel.currentVendor.value?.minAmount?.toDouble()
        }

        // Проверка входной суммы на корректность и перенаправление сообщения.
        if (paymentAmount != null && minAmount != null && maxAmount != null) {
            val paymentAmountCorrection =
                getPaymentAmountWithLimitCorrection(paymentAmount, minAmount, maxAmount)

            when (paymentAmountCorrection) {
                // Only an accepted amount reaches the view model; every rejected case stores null,
                // which turns off the send and Orzu buttons through their observers.
                PaymentAmountCorrection.CORRECT -> {
                    walletReplenishingViewModel.paymentAmount.value = paymentAmount
                    walletReplenishingViewModel.orzuAmount.value = paymentAmount
                    binding.valueMessageText.visibility = View.GONE
                }

                PaymentAmountCorrection.WRONG -> {
                    walletReplenishingViewModel.paymentAmount.value = null
                    walletReplenishingViewModel.orzuAmount.value = null
                    binding.valueMessageText.visibility = View.VISIBLE

                    val message = getString(R.string.no_correct_sum_amount)
                    valueMessageState(binding.valueMessageText, message, true)
                }

                PaymentAmountCorrection.LESS -> {
                    walletReplenishingViewModel.paymentAmount.value = null
                    walletReplenishingViewModel.orzuAmount.value = null
                    binding.valueMessageText.visibility = View.VISIBLE

                    // The limit is a Double, so a maximum of 5000 is shown as "5000.0" after the
                    // label.
                    val message = getString(R.string.minimal_payment) + ": " + minAmount

                    valueMessageState(
                        binding.valueMessageText,
                        message,
                        true
                    )
                }

                PaymentAmountCorrection.MORE -> {
                    walletReplenishingViewModel.paymentAmount.value = null
                    walletReplenishingViewModel.orzuAmount.value = null
                    binding.valueMessageText.visibility = View.VISIBLE

                    val message = getString(R.string.maximal_payment) + ": " + maxAmount

                    valueMessageState(
                        binding.valueMessageText,
                        message,
                        true
                    )
                }

                else -> {}
            }
        } else {
            walletReplenishingViewModel.paymentAmount.value = null
            walletReplenishingViewModel.orzuAmount.value = null
        }
    }

    /**
     * Shows the payment amount with commission. The value from calculateAndGetPrice is divided by
     * 100 for display, so 10250 is shown as 102.5 TJS on the button and in the sheet. Nothing
     * changes while paymentAmount is null.
     */
    internal fun setNewPriceUi(commission: Double) {
        walletReplenishingViewModel.paymentAmount.value?.let {
            val priceWithCommission = calculateAndGetPrice(commission, it)
            binding.button.text =
                getString(R.string.make_transfer) + " " + (priceWithCommission.toDouble() / 100) + " TJS"
            confirmPaymentBinding?.paymentAmount?.text =
                (priceWithCommission.toDouble() / 100).toString() + " TJS"
        }
    }

    /**
     * The rate is shown in the neutral color, so it replaces any red limit message, for example
     * "Commission: 2.5%" on screen and "2.5%" in the sheet.
     */
    internal fun setNewCommissionValueUi(commission: Double) {
        binding.valueMessageText.visibility = View.VISIBLE

        valueMessageState(
            binding.valueMessageText,
            getString(R.string.commission_keyword) + ": " + commission + "%",
            false
        )
        confirmPaymentBinding?.commissionValue?.text =
            commission.toString() + "%"
    }

    /**
     * Hiding uses INVISIBLE, not GONE, so the message row keeps its space.
     */
    private fun showValueStatusMessage(isShow: Boolean) {
        if (isShow) {
            binding.valueMessageText.visibility = View.VISIBLE
        } else {
            binding.valueMessageText.visibility = View.INVISIBLE
        }
    }

    /**
     * Navigates to the card payment screen with the URL only when the controller's current
     * destination id is mobilePaymentFragment; for any other destination the call does nothing.
     */
    private fun launchPaymentFromWebView(paymentUrl: String) {
        val destination = findNavController().currentDestination
        if (destination != null && destination.id == R.id.mobilePaymentFragment) {

            findNavController().navigate(
                WalletReplenishingFragmentDirections.actionWalletReplenishingFragmentToPayFromRussianCardFragment(
                    paymentUrl,
                )
            )
        }
    }

    /**
     * Red marks an error; any other message uses the secondary label color.
     */
    private fun valueMessageState(view: TextView, text: String, error: Boolean) {
        view.text = text
        val color = if (!error) {
            ResourceColor.getColor(requireContext(), R.color.n_label_color_secondary)
        } else {
            ResourceColor.getColor(requireContext(), R.color.n_secondary_red)
        }
        view.setTextColor(color)
    }
}
