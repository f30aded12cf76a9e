/*
 * Runs a money-transfer screen: the user types a nine-digit receiver number, the view model looks
 * it up, and the commissions and info text of the chosen lookup result are copied into the view
 * model. Text watchers, adapter clicks and three bottom sheets push edits into
 * TransferByPhoneNumberViewModel. observeLiveData turns that view model's LiveData back into
 * visibility, error text, prices and the enabled state of the send buttons. The selected pager
 * page picks the payment way, and payment type 5 switches amount limits, pricing and sending to
 * the Orzu path. onStart sends the user to the PIN screen when the wallet session is not logged
 * in.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.createListDialog
import ru.torronor.torronor.megafon.databinding.FragmentTransferByPhoneNumberBinding
import ru.torronor.torronor.megafon.databinding.SheetConfirmPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetPaymentResultBinding
import ru.torronor.torronor.megafon.databinding.SheetTransferPhoneNumberBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.orzu.adapter.OrzuConditionAdapter
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.hideKeyboard
import ru.torronor.torronor.megafon.utills.text.PaymentAmountInputFilter
import ru.torronor.torronor.megafon.utills.text.ReceiverInputFilter
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountWithLimitCorrection
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentSummaryAdapter
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.TransferByPhoneNumberAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferByPhoneNumberViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel
import kotlin.math.roundToInt

/**
 * Fragment with a view-bound lifetime: everything reached through binding is valid only between
 * onCreateView and onDestroyView, while the adapters, viewModel and the lazy keyboard manager
 * outlive view recreation.
 */
@Suppress("NAME_SHADOWING")
class TransferByPhoneNumberFragment : Fragment() {

    private var _binding: FragmentTransferByPhoneNumberBinding? = null
    /**
     * Non-null accessor over _binding; it throws if read before onCreateView or after
     * onDestroyView, so callbacks that may fire late must not use it.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, unlike the three activity-scoped view models, so its one-shot flags
     * and selections survive view recreation but not leaving the screen.
     */
    internal lateinit var viewModel: TransferByPhoneNumberViewModel
    /**
     * Shared with other screens through the activity; lastUsedTimeWallet and
     * isCurrentWalletLoggedIn on it decide in onStart whether the PIN must be checked again.
     */
    lateinit var walletViewModel: WalletViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var dataStorePreferences: DataStorePreferences

    internal val paymentWaysAdapter = PaymentWaysAdapter()
    private val transferByPhoneNumberAdapter = TransferByPhoneNumberAdapter()
    /**
     * Assigned in setupUi, so setupListeners, which sets its click handler, must run after
     * setupUi.
     */
    internal lateinit var paymentSummaryAmountAdapter: PaymentSummaryAdapter
    private lateinit var paymentSummaryReceiverAdapter: PaymentSummaryAdapter

    internal val orzuConditionAdapter = OrzuConditionAdapter()

    /**
     * The three sheets are built once per view in setupBottomSheets; the confirm and result
     * sheets, with their bindings, are released in onDestroyView.
     */
    private var confirmPaymentDialog: BottomSheetDialog? = null
    private var resultPaymentDialog: BottomSheetDialog? = null
    private var transferDialog: BottomSheetDialog? = null
    private var sheetTransferPhoneNumberBinding: SheetTransferPhoneNumberBinding? = null

    internal var confirmPaymentBinding: SheetConfirmPaymentBinding? = null

    private var resultPaymentBinding: SheetPaymentResultBinding? = null

    /**
     * Updated with the raw amount text on every edit of the amount field.
     */
    private val sumValue = MutableLiveData("")

    /**
     * Comment length budget; the counter under the comment field shows this minus the typed
     * length, e.g. 12 typed characters show 38.
     */
    private val lengthCommentText = 50

    /**
     * Lazy, so the system service is fetched on first use, which needs the fragment to be
     * attached.
     */
    private val keyboardController: InputMethodManager by lazy {
        requireContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]

        // Activity-scoped models are shared with the wallet, home and history screens; only the
        // transfer model is per fragment.
        viewModel = ViewModelProvider(this)[TransferByPhoneNumberViewModel::class.java]
        // Asks the window to show the soft keyboard, which matches setupUi focusing the empty
        // receiver field.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTransferByPhoneNumberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created per view, before observeLiveData, whose balance-blur collector reads it.
        dataStorePreferences = DataStorePreferences(requireContext())
        // Starts loading the receiver and amount history; the result reaches
        // getPaymentSummaryResult, which observeLiveData watches, and LiveData hands the latest
        // value to an observer added later.
        viewModel.getPaymentSummary()
        // Order matters: setupUi creates the summary adapters and sets filters before
        // setupListeners wires their callbacks, and observers are added last so their first
        // callbacks find a complete UI.
        setupUi()
        setupBottomSheets()
        setupListeners()
        setupPaymentWayViewPager()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop, so page changes only update the payment way while
        // the fragment is started.
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)
        // проверяем был ли PIN введен когда текущий кошелек загрузил свои данные. Если нет, то выкидываем на MainPinFragment
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            // A value of -1 means no time has been stamped yet, so this first visit just records
            // the current time.
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            // если пользователь давно не был в кошельке, то нужно будет проверить PIN
            if (
                !DateTimeUtils.isTimeInInterval(
                    walletViewModel.lastUsedTimeWallet,
                    DateTimeUtils.getCurrentDate()
                )
            ) {
                // Outside the allowed interval since the last stamp, the session is marked logged
                // out so the check below navigates to the PIN screen.
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            // Runs on every start, so returning from the background after the interval, or with a
            // session already logged out, always goes through the PIN check.
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePageListener)
        // Stamps the time of leaving; the next onStart measures the idle interval from this value.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the keyboard before the binding is dropped.
        hideKeyboard(requireContext(), view)
        _binding = null
        // The adapter outlives the view, so its selection is reset to the first item for the next
        // view.
        orzuConditionAdapter.mSelectedItem = 0
        confirmPaymentDialog?.dismiss()
        confirmPaymentDialog = null
        confirmPaymentBinding = null
        // The dismiss listener pops back to the wallet screen; removing it first keeps this
        // teardown dismiss from navigating.
        resultPaymentDialog?.setOnDismissListener(null)
        resultPaymentDialog?.dismiss()
        resultPaymentDialog = null
        resultPaymentBinding = null
        transferDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // The navigation bar takes the screen colour while visible and gets the regular colour
        // back in onPause.
        activity?.window?.navigationBarColor = ContextCompat.getColor(
            requireContext(),
            R.color.screenBackgroundColor
        )
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.navigationBarColor = ContextCompat.getColor(
            binding.root.context,
            R.color.navBarBackgroundColor
        )
    }

    private fun setupUi() {
        // Only the amount filter is set here; receiver filters are set in updateVendorUi.
        binding.paymentAmount.filters = arrayOf(PaymentAmountInputFilter())

        // устанавливает фокус на ReceiverEditText и вызвать клавиатуру
        if (binding.receiverNumber.text.isNullOrEmpty()) {
            // Only an empty receiver field grabs focus, so a receiver already in the field keeps
            // the cursor where it is.
            binding.receiverNumber.requestFocus()
            showKeyboard()
        }

        binding.rvLoanCondition.adapter = orzuConditionAdapter
        binding.rvLoanCondition.hasFixedSize()

        // длина комментария
        binding.lengthTextComment.text = getString(
            R.string.length_text_comment_keyword,
            lengthCommentText.toString()
        )

        // История платежей
        paymentSummaryReceiverAdapter = PaymentSummaryAdapter(requireContext(), true)
        // The two summary adapters differ only in the boolean passed to the constructor; receivers
        // and amounts are fed separately from getPaymentSummaryResult.
        binding.rvSummaryReceiver.adapter = paymentSummaryReceiverAdapter
        binding.rvSummaryReceiver.hasFixedSize()
        paymentSummaryAmountAdapter = PaymentSummaryAdapter(requireContext(), false)
        binding.rvSummaryAmount.adapter = paymentSummaryAmountAdapter
        binding.rvSummaryAmount.hasFixedSize()

        // Starts with the plain button label; setNewPriceUi adds the price once a commission and
        // amount are known.
        setDefaultButtonText()
    }

    private fun setupBottomSheets() {
        // подтверждение платежа
        confirmPaymentDialog = BottomSheetDialog(requireContext())
        // Held in a local first, then stored in the field below once its texts and click handler
        // are set.
        val confirmPaymentBinding = SheetConfirmPaymentBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        confirmPaymentDialog?.setContentView(confirmPaymentBinding.root)
        confirmPaymentBinding.button.text = getString(R.string.make_payment)
        confirmPaymentBinding.title2.text = getString(R.string.receiver_keyword)

        confirmPaymentBinding.button.setOnClickListener {
            // The sheet's button is the only place a payment is sent from; the main screen buttons
            // just open this sheet.
            sendPayment()
        }

        this.confirmPaymentBinding = confirmPaymentBinding

        // результат платежа
        resultPaymentDialog = BottomSheetDialog(requireContext())
        resultPaymentDialog!!.setOnDismissListener {
            // Closing the result sheet, by button or by swiping, returns to walletFragment and
            // keeps it on the stack because inclusive is false.
            findNavController().popBackStack(
                R.id.walletFragment,
                false
            )
        }

        resultPaymentBinding = SheetPaymentResultBinding.inflate(LayoutInflater.from(requireContext()))
        resultPaymentDialog?.setContentView(resultPaymentBinding?.root!!)
        resultPaymentBinding?.button?.text = getString(R.string.ready_keyword)

        resultPaymentBinding?.button?.setOnClickListener {
            resultPaymentDialog?.dismiss()
        }

        // результат предчека
        transferDialog = BottomSheetDialog(requireContext())
        sheetTransferPhoneNumberBinding = SheetTransferPhoneNumberBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        transferDialog?.setContentView(sheetTransferPhoneNumberBinding?.root!!)
        // Lists the lookup results for the typed number; transferByPhoneNumberResponse fills it
        // and opens the sheet.
        sheetTransferPhoneNumberBinding?.recyclerView?.adapter = transferByPhoneNumberAdapter
        sheetTransferPhoneNumberBinding?.recyclerView?.hasFixedSize()
        // Picking a result starts the vendor loader on the IO dispatcher and, meanwhile on the
        // calling thread, copies that result's wallet and card commissions, minimum commission (0
        // when absent), info text and commission info into the view model. The commission LiveData
        // then reprice the button through their observers.
        transferByPhoneNumberAdapter.onItemClick = { item ->
            lifecycleScope.launch(Dispatchers.IO) {
                BottomSheetVendorLoader(fragment = this@TransferByPhoneNumberFragment, item = item).load()
            }
            viewModel.commissionWallet.value = item.commision?.wallet
            viewModel.commissionCard.value = item.commision?.card
            viewModel.minCommission = item.commision?.minCommission ?: 0
            viewModel.infoText.value = item.info
            viewModel.commentInfo.value = item.commissionInfo
            transferDialog?.dismiss()
        }
    }

    private fun setupListeners() {
        // A tap on the amount field focuses it and opens the keyboard for it.
        binding.paymentAmount.setOnClickListener {
            binding.paymentAmount.requestFocus()
            keyboardController.showSoftInput(
                binding.paymentAmount,
                0
            )
        }
        binding.paymentAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            // Each change re-runs the limit check, so paymentAmount holds a value only while the
            // text parses and the check allows it.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                sumValue.value = text.toString()
                paymentAmountWithLimit()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Done, or an Enter key-down, hides the keyboard; returning true consumes every editor
        // action, so the field performs no default action of its own.
        binding.paymentAmount.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || event != null &&
                event.action == KeyEvent.ACTION_DOWN &&
                event.keyCode == KeyEvent.KEYCODE_ENTER ) {
                hideKeyboard(requireContext(), view)
            }
            true
        }

        binding.imageContact.setOnClickListener {
            // When the system says a rationale should be shown, the helper asks with the contacts
            // explanation; otherwise the launcher requests the permission directly, and a grant
            // leads on to the contact picker.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                val rationaleMessage = getString(R.string.contacts_settings_description)
                permissionHelper.requestPermission(Manifest.permission.READ_CONTACTS, rationaleMessage)
            } else {
                requestPermissionAndSelectContact.launch(Manifest.permission.READ_CONTACTS)
            }
        }

        // Validation only runs when the field loses focus; regaining focus hides the error so it
        // does not linger while typing.
        binding.receiverNumber.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val receiverNumber: String? = viewModel.receiverId.value
                val vendorRegExp: String? = viewModel.currentVendor.value?.prefix

                // Nothing is checked when there is no receiver value or no current vendor prefix,
                // so the error view keeps its last state.
                if (receiverNumber != null && vendorRegExp != null) {
                    // The vendor's prefix is used as a regular expression, and matches requires
                    // the whole receiver string to fit it, not just its start.
                    val regex = Regex(vendorRegExp)

                    when {
                        receiverNumber.isEmpty() -> {
                            binding.errorTextReceiver.visibility = View.VISIBLE
                            binding.errorTextReceiver.text = getString(R.string.fill_the_value_keyword)
                        }

                        receiverNumber.matches(regex) -> binding.errorTextReceiver.visibility = View.GONE

                        else -> {
                            binding.errorTextReceiver.visibility = View.VISIBLE
                            binding.errorTextReceiver.text = getString(R.string.fill_the_value_correct_keyword)
                        }
                    }
                }

            } else binding.errorTextReceiver.visibility = View.GONE
        }

        binding.receiverNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // The view model always gets the trimmed text, or an empty string when the text is
                // null, so the receiverId observer runs on every edit.
                viewModel.receiverId.value = text?.toString()?.trim() ?: ""
                if (!text.isNullOrEmpty()) {
                    val receiverNumber = text.toString().trim()

                    // The lookup fires only when the trimmed text is exactly nine characters; with
                    // the LengthFilter of 9 this is when the ninth character is typed or pasted.
                    if(receiverNumber.length == 9) {
                        viewModel.transferByPhoneNumber(receiverNumber)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.textComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // The full comment text goes into the view model, and the counter is recomputed
                // from its length.
                viewModel.commentText.value = text.toString()

                binding.lengthTextComment.text = getString(
                    R.string.length_text_comment_keyword,
                    (lengthCommentText - (text.toString().length)).toString()
                )
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Picking an Orzu condition stores its commission, term, units, name and redemption date,
        // and its minSumma and maxSumma divided by 100, e.g. 50000 becomes 500.0. The limit check
        // then re-runs so the current amount is judged against the new bounds.
        orzuConditionAdapter.onItemClick = { item ->
            viewModel.commission = item.clComissionNew.toDouble()
            viewModel.minAmountOrzu = (item.minSumma / 100).toDouble()
            viewModel.maxAmountOrzu = (item.maxSumma / 100).toDouble()
            viewModel.term = item.term
            viewModel.conditionId = item.conditionId
            viewModel.intervalUnits = item.intervalUnits
            viewModel.termCreditName = item.name
            viewModel.dateOfScheduledRedemption = item.dateOfScheduledRedemption
            paymentAmountWithLimit()
        }

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Both buttons only open the confirmation sheet; sendPayment there picks the Orzu or the
        // regular call by payment type.
        binding.button.setOnClickListener {
            confirmPaymentDialog?.show()
        }

        binding.buttonPaymentOrzu.setOnClickListener {
            confirmPaymentDialog?.show()
        }

        binding.cardVendor.setOnClickListener {
            // Reopens the lookup results so another result can be chosen.
            transferDialog?.show()
        }

        // setText fires the amount watcher, so a picked history amount goes through the same limit
        // check as typed input.
        paymentSummaryAmountAdapter.onItemClick = {
            binding.paymentAmount.setText(it)
            hideKeyboard(requireContext(), view)
        }

        // Skipped while a lookup is running or when the text already equals the picked receiver,
        // because setText fires the receiver watcher, which starts a lookup again at nine
        // characters.
        paymentSummaryReceiverAdapter.onItemClick = {
            val processing = viewModel.transferByPhoneNumberReqStatus.value == ReqStatus.IN_PROCESS

            if (!processing && binding.receiverNumber.text.toString() != it) {
                binding.receiverNumber.setText(it)
            }
            hideKeyboard(requireContext(), view)
        }
    }

    /**
     * Parses the amount text and compares it with the bounds of the current payment way, then
     * writes the outcome into paymentAmount and orzuAmount together and sets the amount error
     * text. Both values are null whenever the amount is not accepted, and their observers react to
     * that.
     */
    internal fun paymentAmountWithLimit() {
        val amount = try {
            // An empty or malformed text, such as a lone separator, fails to parse and becomes
            // null instead of throwing.
            binding.paymentAmount.text.toString().trim().toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Payment type 5 uses the bounds of the selected Orzu condition; every other type uses the
        // current vendor's minAmount and maxAmount.
        val maxSumma = if(viewModel.currentPaymentWay.value?.paymentType == 5) {
            viewModel.maxAmountOrzu
        } else {
            viewModel.currentVendor.value?.maxAmount?.toDouble()
        }
        val minSumma = if(viewModel.currentPaymentWay.value?.paymentType == 5) {
            viewModel.minAmountOrzu
        } else {
            viewModel.currentVendor.value?.minAmount?.toDouble()
        }

        // Without a number or either bound both outputs are cleared and the error text is left as
        // it was, e.g. an emptied field after a MORE error keeps showing that error.
        if(
            amount == null
            || minSumma == null
            || maxSumma == null
        ) {
            viewModel.paymentAmount.value = null
            viewModel.orzuAmount.value =  null
            return
        }

        when (getPaymentAmountWithLimitCorrection(amount, minSumma, maxSumma)) {
            PaymentAmountCorrection.CORRECT -> {
                viewModel.paymentAmount.value = amount
                viewModel.orzuAmount.value =  amount
                binding.errorTextAmount.visibility = View.GONE
            }
            PaymentAmountCorrection.WRONG -> {
                viewModel.paymentAmount.value = null
                viewModel.orzuAmount.value =  null
                binding.errorTextAmount.visibility = View.VISIBLE
                binding.errorTextAmount.text = getString(R.string.no_correct_sum_amount)
            }
            PaymentAmountCorrection.LESS -> {
                viewModel.paymentAmount.value = null
                viewModel.orzuAmount.value =  null
                binding.errorTextAmount.visibility = View.VISIBLE
                // The bound is printed as a Double, so a minimum of 10 is shown as 10.0 after the
                // label.
                binding.errorTextAmount.text = "${getString(R.string.minimal_payment)}: $minSumma"
            }
            PaymentAmountCorrection.MORE -> {
                viewModel.paymentAmount.value = null
                viewModel.orzuAmount.value =  null
                binding.errorTextAmount.visibility = View.VISIBLE
                binding.errorTextAmount.text = "${getString(R.string.maximal_payment)}: $maxSumma"
            }
            // UNDEFINED leaves both values and the error text unchanged.
            PaymentAmountCorrection.UNDEFINED -> {}
        }
    }

    private fun setupPaymentWayViewPager() {
        binding.paymentWayViewPager.adapter = paymentWaysAdapter
        // The dots indicator follows the same pager, so it reflects the pages of
        // paymentWaysAdapter.
        binding.wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)
    }

    private fun showKeyboard() {
        val imm = requireContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(binding.receiverNumber, 0)
    }

    /**
     * Shows or hides the pager and its dots indicator together.
     */
    private fun showPaymentWayUi(isEnabled: Boolean) {
        val visibility = if (isEnabled) View.VISIBLE else View.GONE
        val goneVisibility = if (!isEnabled) View.GONE else View.VISIBLE
        binding.paymentWayViewPager.visibility = visibility
        binding.wormDotsIndicator.visibility = goneVisibility
    }

    /**
     * Applies the current vendor to the input fields: with a vendor the amount is enabled and its
     * id stored; without one the amount text is cleared, which through the watcher also nulls
     * paymentAmount, and both commissions are nulled, which resets the button text and hides the
     * commission row.
     */
    private fun updateVendorUi(vendor: VendorEntity?) {
        if (vendor != null) {
            binding.errorTextAmount.visibility = View.GONE
            binding.paymentAmount.isEnabled = true
            viewModel.curVendor = vendor.id
        } else {
            binding.paymentAmount.setText("")
            binding.errorTextAmount.visibility = View.GONE
            binding.paymentAmount.isEnabled = false
            viewModel.commissionCard.value = null
            viewModel.commissionWallet.value = null
        }

        // Observes the raw payment way list through a PaymentWaysFilter given the vendor's
        // hasOrzuPayment flag, which is null when there is no vendor.
        viewModel._paymentWays.observe(viewLifecycleOwner, PaymentWaysFilter(vendor?.hasOrzuPayment, viewModel))
        // Filters run in array order: ReceiverInputFilter first, then the nine-character cap the
        // lookup trigger relies on.
        setReceiverFilters(maxLength = 9)
        val text = viewModel.receiverId.value

        // The confirmation sheet shows the receiver number in its vendorName field.
        confirmPaymentBinding?.vendorName?.text = text
    }

    private fun setReceiverFilters(maxLength: Int) {
        binding.receiverNumber.filters = arrayOf(
            ReceiverInputFilter(),
            InputFilter.LengthFilter(maxLength)
        )
    }

    internal fun setDefaultButtonText() {
        binding.button.text = getString(R.string.make_payment)
    }

    /**
     * Sets the button label, the commission row and the confirmation sheet's amount and commission
     * from a commission percentage. Totals are in hundredths: if calculateAndGetPrice gives 10100
     * for an amount of 100.0, the commission part is 10100 - 10000 = 100. With minCommission 300
     * the shown total becomes 10000 + 300 = 10300, i.e. 103.0 TJS, and the row shows the minimal
     * commission of 3.0 TJS instead of the percentage.
     */
    internal fun setNewPriceUi(commission: Double) {
        val paymentAmount = viewModel.paymentAmount.value
        val minCommission = viewModel.minCommission
        val buttonText: String
        val commissionText: String
        val commissionDialogText: String

        if (paymentAmount != null) {
            val totalAmount: Int = viewModel.calculateAndGetPrice(commission, paymentAmount)
            val commissionAmount = totalAmount - (paymentAmount * 100).roundToInt()

            // Below the minimum commission, the amount is charged with the minimum instead.
            val shownTotal = if (commissionAmount >= minCommission) totalAmount
                else (paymentAmount * 100).roundToInt() + minCommission
            buttonText = getString(R.string.make_payment) + " " + (shownTotal / 100.0).toString() + " TJS"

            commissionText = if (commissionAmount >= minCommission) {
                "${getString(R.string.commission_keyword)}: $commission%"
            } else {
                "${getString(R.string.minimal_commission)}: ${(minCommission / 100.0).toString()} TJS"
            }

            commissionDialogText =
                if (commissionAmount >= minCommission) "$commission%" else "${(minCommission / 100.0).toString()} TJS"
            confirmPaymentBinding?.paymentAmount?.text = (shownTotal / 100.0).toString() + " TJS"
        } else {
            buttonText = getString(R.string.make_payment) + " " + (minCommission / 100.0).toString() + " TJS"
            commissionText = "${getString(R.string.commission_keyword)}: $commission%"
            commissionDialogText = "$commission%"
        }

        binding.button.text = buttonText
        binding.commissionValue.text = commissionText
        confirmPaymentBinding?.commissionValue?.text = commissionDialogText
    }

    private fun showCommission(isShow: Boolean) {
        binding.commissionContainer.visibility = (if (isShow) View.VISIBLE else View.GONE)
    }

    internal fun enableSendButton(isEnable: Boolean) {
        // Only the regular send button is toggled here; the Orzu button is enabled from the
        // orzuAmount observer.
        binding.button.isEnabled = isEnable
    }

    private fun isVendorCorrect(): Boolean {
        return viewModel.currentVendor.value != null
    }

    /**
     * Accepts only exactly nine digits, since matches needs the whole string to fit. The first
     * time the receiver passes, the amount navigation argument is applied once; the flag lives in
     * the view model, so view recreation does not apply it again.
     */
    private fun isReceiverDataCorrect(): Boolean {
        return viewModel.receiverId.value?.let { receiver ->
            if (!receiver.matches("(^[0-9]{9})".toRegex())) return@let false

            if (!viewModel.amountArgumentOnceUsed) {
                viewModel.amountArgumentOnceUsed = true
                setAmountIfExists()
            }
            // let is inline, so this return leaves isReceiverDataCorrect itself with true.
            return true
        } ?: return false
    }

    /**
     * paymentAmount is non-null only after the limit check accepted it; this adds the shared
     * format check of the stored number.
     */
    private fun isPaymentAmountCorrect(): Boolean {
        return viewModel.paymentAmount.value?.let {
            // The shared format check of the amount, not of the typed text.
            getPaymentAmountCorrection(it) == PaymentAmountCorrection.CORRECT
        } ?: return false
    }

    private fun isPaymentWayCorrect(): Boolean {
        return viewModel.currentPaymentWay.value != null
    }

    private fun isPreCheckCorrect(): Boolean {
        return viewModel.preCheckResponse.value != null
    }

    /**
     * Checks vendor, receiver, amount and payment way in that order and stops at the first
     * failure, so the receiver check and its one-time amount side effect only run once a vendor is
     * set. Each passing step is logged under BUTTON_TAG.
     */
    internal fun isCommonDataCorrect(): Boolean {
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
     * Opens the PIN screen in CHECK_PIN mode, passing true as the second argument of the action.
     */
    private fun launchMainPinFragment() {
        findNavController().navigate(
            TransferByPhoneNumberFragmentDirections
                .actionTransferByPhoneNumberFragmentToMainPinFragment(
                    PinType.CHECK_PIN,
                    true
                )
        )
    }

    private fun launchPaymentFromWebView(paymentUrl: String) {
        // The action starts from this fragment, and Navigation throws when an action is not found
        // from the current destination, so a response that arrives after navigating elsewhere does
        // nothing.
        if (findNavController().currentDestination?.id == R.id.transferByPhoneNumberFragment) {
            findNavController().navigate(
                TransferByPhoneNumberFragmentDirections
                    .actionTransferByPhoneNumberFragmentToPayFromRussianCardFragment(paymentUrl)
            )
        }
    }

    private val changePageListener: OnPageChangeCallback = object : OnPageChangeCallback() {
        // Maps the selected page index to the same index in paymentWays, which is the list given
        // to paymentWaysAdapter; with no list yet the selection is ignored.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            viewModel.paymentWays.value?.let {
                viewModel.currentPaymentWay.value = it[position]
            }
        }
    }

    /**
     * Puts the receiver navigation argument, normalized by the view model, into the field with the
     * cursor at the end; the receiver watcher then runs and starts a lookup if the result is nine
     * characters long.
     */
    private fun setReceiverIfExists() {
        val receiver = TransferByPhoneNumberFragmentArgs.fromBundle(
            requireArguments()
        ).receiver

        if (receiver != null) {
            binding.receiverNumber.requestFocus()
            binding.receiverNumber.setText(viewModel.getNormalizedReceiver(receiver))
            binding.receiverNumber.setSelection(binding.receiverNumber.length())
        }
    }

    private fun setAmountIfExists() {
        val amount = TransferByPhoneNumberFragmentArgs.fromBundle(requireArguments()).amount

        // Only a null or the exact string "0.0" is skipped, so "0" or "0.00" would still be
        // written into the field.
        if (amount != null && amount != "0.0") {
            binding.paymentAmount.requestFocus()
            binding.paymentAmount.setText(amount)
            binding.paymentAmount.setSelection(binding.paymentAmount.length())
        }
    }

    private fun sendPayment() {
        // Payment type 5 is sent through the Orzu call, everything else through the regular
        // payment call.
        if(viewModel.currentPaymentWay.value?.paymentType == 5) {
            viewModel.sendOrzuPayment()
        } else {
            viewModel.sendPayment()
        }
    }

    private val permissionHelper = PermissionHelper(this)

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as the result
     * API requires. The lambda reads pickContactCallback only when a result arrives, by which time
     * that property has been initialized too.
     */
    private val requestPermissionAndSelectContact: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                pickContactCallback.launch(null)
            } else {
                val rationaleMessage = getString(R.string.contacts_settings_description)
                permissionHelper.requestPermission(Manifest.permission.READ_CONTACTS, rationaleMessage)
            }
        }

    private val pickContactCallback = registerForActivityResult(
        ActivityResultContracts.PickContact()
    ) { uri: Uri? ->
        if (uri == null) return@registerForActivityResult

        val phoneList = viewModel.getSelectedContactNumber(uri)
        if (phoneList.isEmpty()) return@registerForActivityResult

        // The numbers are kept in the view model so the selection dialog reads them by position.
        viewModel.selectedNumber.clear()
        for (i in phoneList) {
            viewModel.selectedNumber.add(i)
        }

        // Several numbers open a choice dialog; exactly one goes straight into the receiver field
        // with the cursor at the end.
        if (phoneList.size > 1) showSelectPhoneDialog(viewModel.selectedNumber.toTypedArray())
        else {
            binding.receiverNumber.setText(phoneList[0])
            binding.receiverNumber.setSelection(binding.receiverNumber.length())
        }
    }

    private fun showSelectPhoneDialog(phones: Array<String>) {
        createListDialog(
            getString(R.string.select_phone_number),
            phones,
            requireContext()) { position ->
            if (viewModel.selectedNumber.isNotEmpty()) {
                binding.receiverNumber.setText(viewModel.selectedNumber[position])
                // переводим курсор в конец
                binding.receiverNumber.setSelection(binding.receiverNumber.length())
            }
        }
            .show()
    }

    /**
     * Adds every observer tied to viewLifecycleOwner, so all of them stop when the view is
     * destroyed and are added again for a new view.
     */
    private fun observeLiveData() {
        // живые данные поставщика
        viewModel.currentVendor.observe(viewLifecycleOwner) { vendor ->
            updateVendorUi(vendor)

            // The send button is re-evaluated on each vendor change, as it is on receiver and
            // commission changes further below.
            enableSendButton(isCommonDataCorrect())

            // получатель из аргументов
            if (!viewModel.receiverArgumentOnceUsed) {
                viewModel.receiverArgumentOnceUsed = true
                setReceiverIfExists()
            }

            if (vendor != null) {
                binding.cardVendor.visibility = View.VISIBLE

                // The vendor icon is loaded with Glide from a base address joined with
                // vendor.icon.
                Glide.with(requireContext())
                    .load("https://api.example/${vendor.icon}")
                    .into(binding.vendorIcon)
                binding.textVendorName.text = vendor.name
                viewModel.curVendor = vendor.id
                // The comment block is shown only for the vendor whose id is 812 and hidden for
                // all others.
                binding.linearComment.visibility = if (vendor.id == 812) View.VISIBLE else View.GONE
            } else {
                binding.cardVendor.visibility = View.GONE
            }
        }

        viewModel.infoText.observe(viewLifecycleOwner) {
            binding.infoText.text = it
        }

        viewModel.commentInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.infoContainer.visibility = View.VISIBLE
                // A null commission info hides the whole info container rather than showing empty
                // text.
                binding.commentValue.text = it.toString()
            } else binding.infoContainer.visibility = View.GONE
        }

        viewModel.receiverId.observe(viewLifecycleOwner) {
            enableSendButton(isCommonDataCorrect())
            // Every receiver change also marks the matching entry in the receiver history.
            paymentSummaryReceiverAdapter.setSelectedItem(it)
        }

        // инициализируем данные по орзу
        walletViewModel.walletMainData.value?.orzu?.let { orzuData ->
            viewModel.orzuId.value = orzuData.orzuClientData?.orzuId
            // Read once rather than observed. A missing limit is left unset.
            orzuData.orzuClientLimit?.availableLimit?.let { viewModel.availableLimitOrzu = it }
        }

        // Amount changes are handled by an AmountChangeObserver that holds the view model and this
        // fragment.
        viewModel.paymentAmount.observe(viewLifecycleOwner, AmountChangeObserver(viewModel, fragment = this))

        viewModel.paymentWays.observe(viewLifecycleOwner) {
            if (it!!.isNotEmpty()) {
                paymentWaysAdapter.list = it
                // select default payment way
                viewModel.currentPaymentWay.value ?: kotlin.run {
                    viewModel.currentPaymentWay.value = it[0]
                }
                showPaymentWayUi(true)
            } else {
                showPaymentWayUi(false)
            }
        }

        viewModel.currentPaymentWay.observe(viewLifecycleOwner) { paymentWay ->
            paymentWay?.let {
                // Card ways with payment type 5 take the Orzu branch; other card ways take card
                // commission, and wallet ways take wallet commission. Each branch ends by
                // re-running the limit check, because the bounds depend on the payment type.
                when (it.isCard) {
                    true -> {
                        if(it.paymentType == 5) {
                            // Loan conditions are fetched only while none are loaded; the way's
                            // title is parsed as an integer and passed with the current vendor id.
                            if (viewModel.orzuLoanConditionsResponse.value == null) {
                                viewModel.getLoanConditions(
                                    viewModel.curVendor,
                                    it.title.toString().trim().toInt()
                                )
                            }

                            // On the Orzu path the regular button is hidden, the commission row is
                            // kept in layout but invisible, and the Orzu section with its own
                            // button is shown.
                            binding.button.visibility = View.GONE
                            binding.commissionValue.visibility = View.INVISIBLE
                            binding.linearOrzu.visibility = View.VISIBLE
                            confirmPaymentBinding?.paymentWay?.text = "${getString(R.string.orzu_keyword)} №${it.title}"

                            // The confirmation sheet gets the Orzu commission from the current
                            // amount, e.g. 200.0 at 3.0 percent gives 200.0 × 3.0 / 100 = 6.0,
                            // shown rounded next to the percentage.
                            viewModel.paymentAmount.value?.let { paymentAmount ->
                                val commission = paymentAmount * viewModel.commission / 100
                                confirmPaymentBinding?.commissionValue?.text =
                                    "${viewModel.commission} % (${TextUtils.roundTheNumber(commission)} TJS)"
                                confirmPaymentBinding?.paymentAmount?.text = "${paymentAmount} TJS"
                            }

                            paymentAmountWithLimit()

                        } else {
                            // Reprices only when a card commission is known; otherwise the button
                            // keeps its current text.
                            viewModel.commissionCard.value?.let { commissionCard ->
                                setNewPriceUi(commissionCard)
                            }
                            binding.button.visibility = View.VISIBLE
                            binding.linearOrzu.visibility = View.GONE
                            binding.commissionValue.visibility = View.VISIBLE
                            confirmPaymentBinding?.paymentWay?.text =
                                "${it.title} (${it.balance} TJS)"

                            paymentAmountWithLimit()
                        }

                    }
                    false -> {
                        viewModel.commissionWallet.value?.let { commissionWallet ->
                            setNewPriceUi(commissionWallet)
                        }
                        binding.button.visibility = View.VISIBLE
                        binding.linearOrzu.visibility = View.GONE
                        binding.commissionValue.visibility = View.VISIBLE
                        confirmPaymentBinding?.paymentWay?.text = "${it.title} (${it.balance} TJS)"

                        paymentAmountWithLimit()
                    }
                }
            }
        }

        // A wallet commission reprices only while a wallet way is selected; a null hides the
        // commission row and resets the button label.
        viewModel.commissionWallet.observe(viewLifecycleOwner) {
            if (it != null) {
                showCommission(true)
                if (viewModel.currentPaymentWay.value?.isCard == false) setNewPriceUi(it)
            } else {
                setDefaultButtonText()
                showCommission(false)
            }

            enableSendButton(isCommonDataCorrect())
        }

        // Same handling for the card commission, which only reprices while a card way is selected.
        viewModel.commissionCard.observe(viewLifecycleOwner) {
            if (it != null) {
                showCommission(true)
                if (viewModel.currentPaymentWay.value?.isCard == true) setNewPriceUi(it)
            } else {
                setDefaultButtonText()
                showCommission(false)
            }
            enableSendButton(isCommonDataCorrect())
        }

        viewModel.paymentResponse.observe(viewLifecycleOwner) { paymentResponse ->
            confirmPaymentDialog?.dismiss()
            if (paymentResponse != null) {
                // Consumed by nulling it, so a new observer on a recreated view does not handle
                // the same payment again.
                viewModel.paymentResponse.value = null

                // обновим данные в кошельке и кошелек изменится сам
                walletViewModel.requireWalletMainWithDelay()
                // обновляем данные на главной странице
                homeViewModel.requestMainData("TransferByPhoneNumberFragment")
                // обновляем историю
                historyViewModel.requireHistoryDays("TransferByPhoneNumberFragment")

                // оплата через веб-страницу
                val paymentUrl = paymentResponse.paymentUrl
                // A response with a payment address continues in the web view screen; otherwise
                // the success sheet opens, and closing it returns to the wallet.
                if (paymentUrl != null) {
                    launchPaymentFromWebView(paymentUrl)
                } else {
                    resultPaymentBinding?.title?.text = getString(R.string.success_payment)
                    resultPaymentDialog?.show()
                }
            }
        }

        // While the request runs the sheet's button is swapped for a progress bar, so the payment
        // cannot be sent twice from it; other statuses change nothing.
        viewModel.paymentReqStatus.observe(viewLifecycleOwner) {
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

        viewModel.paymentError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                // Cleared after showing, so each error message is shown once.
                viewModel.paymentError.value = null
            }
        }

        // Loan condition results are handled by an OrzuConditionsObserver that holds the view
        // model and this fragment.
        viewModel.orzuLoanConditionsResponse.observe(viewLifecycleOwner, OrzuConditionsObserver(viewModel, fragment = this))

        // Computes the Orzu repayment figures from an accepted amount: with 1000.0 at 12.0 percent
        // the total is 1000 + 120 = 1120; for term 3 in unit "M" the monthly payment is 1120 / 3 ≈
        // 373.33 and the monthly row is shown, otherwise the monthly payment equals the total and
        // the redemption date row is shown.
        viewModel.orzuAmount.observe(viewLifecycleOwner) { orzuAmount ->
            if (orzuAmount != null) {
                val commission = viewModel.commission
                val term = viewModel.term
                val intervalUnits: String? = viewModel.intervalUnits

                // With no interval units the two figures are not recomputed and keep their earlier
                // values.
                intervalUnits?.let {
                    if (intervalUnits == "M" && term > 1) {
                        viewModel.monthlyPayment = (orzuAmount + ((orzuAmount * commission) / 100)) / term
                        viewModel.amountRefunded = (orzuAmount + ((orzuAmount * commission) / 100))

                        binding.linearMonthlyPayment.visibility = View.VISIBLE
                        binding.linearDateRedemption.visibility = View.GONE
                    } else {
                        viewModel.monthlyPayment = orzuAmount + ((orzuAmount * commission) / 100)
                        viewModel.amountRefunded = orzuAmount + ((orzuAmount * commission) / 100)

                        binding.linearMonthlyPayment.visibility = View.GONE
                        binding.linearDateRedemption.visibility = View.VISIBLE
                    }
                }

                val commissionCredit = (orzuAmount * commission) / 100

                binding.commissionValueOrzu.text = "${commission} % (${TextUtils.roundTheNumber(commissionCredit)} TJS)"
                binding.dateRedemption.text = viewModel.dateOfScheduledRedemption

                viewModel.monthlyPayment?.let {
                    binding.monthlyPayment.text ="${TextUtils.roundTheNumber(it)} TJS"
                }

                viewModel.amountRefunded?.let {
                    binding.totalAmountCredit.text = "${TextUtils.roundTheNumber(it)} TJS"
                }

                // The Orzu button is enabled exactly while an accepted amount exists; a null
                // amount disables it and clears the four text fields.
                binding.buttonPaymentOrzu.isEnabled = true
            } else {
                binding.buttonPaymentOrzu.isEnabled = false
                binding.dateRedemption.text = ""
                binding.monthlyPayment.text = ""
                binding.totalAmountCredit.text = ""
                binding.commissionValueOrzu.text = ""
            }
        }

        // The loan condition list is hidden while conditions load and shown again when the request
        // finishes.
        viewModel.orzuLoanConditionsReqStatus.observe(viewLifecycleOwner) { reqStatus ->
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

        viewModel.orzuLoanConditionsErrorMessage.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                showMessageDialog(message, childFragmentManager)
                viewModel.orzuLoanConditionsErrorMessage.value = null
            }
        }

        viewModel.transferByPhoneNumberReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    // While the number lookup runs, the receiver field is disabled and the contact
                    // icon is replaced by a progress bar, so the number cannot change under the
                    // running request.
                    binding.preCheckProgressBar.visibility = View.VISIBLE
                    binding.imageContact.visibility = View.GONE
                    binding.receiverNumber.isEnabled = false

                }
                ReqStatus.FINISHED -> {
                    binding.preCheckProgressBar.visibility = View.GONE
                    binding.imageContact.visibility = View.VISIBLE
                    binding.receiverNumber.isEnabled = true
                }
                else -> {}
            }
        }

        viewModel.transferByPhoneNumberErrorMessage.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                showMessageDialog(message, childFragmentManager)
                viewModel.transferByPhoneNumberErrorMessage.value = null
            }
        }

        viewModel.transferByPhoneNumberResponse.observe(viewLifecycleOwner) {
            if (it != null && it.isNotEmpty()) {
                // Consumed first so the same list is not handled again by a new observer.
                viewModel.transferByPhoneNumberResponse.value = null
                // The first result is applied right away: its vendor loader runs on the IO
                // dispatcher and its commissions and texts go into the view model, the same as
                // picking it in the sheet.
                lifecycleScope.launch(Dispatchers.IO) {
                    ObserveVendorLoader(this@TransferByPhoneNumberFragment, item = it[0]).load()
                }

                Log.e("TAG", "observeLiveData: success = ${viewModel.paymentAmount.value}")

                viewModel.commissionWallet.value = it[0].commision?.wallet
                viewModel.commissionCard.value = it[0].commision?.card
                viewModel.minCommission = it[0].commision?.minCommission ?: 0
                viewModel.infoText.value = it[0].info
                viewModel.commentInfo.value = it[0].commissionInfo

                // The full list is shown in the sheet so another result can be picked, which
                // overwrites these values through onItemClick.
                transferByPhoneNumberAdapter.submitList(it)
                transferDialog?.show()
            }
        }

        // История платежей
        viewModel.getPaymentSummaryResult.observe(viewLifecycleOwner) { paymentSummary ->
            paymentSummary?.let { summary ->
                // Проверяем список получателей
                val receivers = summary.receiver
                // Each history list is shown only when it has entries and hidden when it is null
                // or empty.
                if (!receivers.isNullOrEmpty()) {
                    binding.rvSummaryReceiver.visibility = View.VISIBLE
                    paymentSummaryReceiverAdapter.submitList(receivers)
                } else {
                    binding.rvSummaryReceiver.visibility = View.GONE
                }

                // Проверяем список сумм
                val amounts = summary.amount
                if (!amounts.isNullOrEmpty()) {
                    binding.rvSummaryAmount.visibility = View.VISIBLE
                    paymentSummaryAmountAdapter.submitList(amounts)
                } else {
                    binding.rvSummaryAmount.visibility = View.GONE
                }
            }
        }

        // скрытие баланса
        viewLifecycleOwner.lifecycleScope.launch {
            dataStorePreferences.getBooleanFlow("is_blur_balance").collect { isBlurred ->
                // Этот блок кода вызывается каждый раз, когда значение изменяется
                if (isBlurred == true) {
                    // When blurred, the balance text is rebuilt with the wallet or the credit card
                    // label, picked by which chip is checked, and written back to the shared
                    // balance value.
                    walletViewModel.balance.value?.let { balance ->
                        val strResource =
                            if (binding.chips.walletActive.isChecked) R.string.balance_wallet
                            else R.string.balance_credit_card

                        val balanceString: String = getString(
                            strResource,
                            formatAmounts(formatBalance(balance).toDouble())
                        )
                        walletViewModel.balance.value = balanceString
                    }
                } else {
                    // When not blurred, all whitespace is removed from the balance text before
                    // processBalanceString builds the new value.
                    walletViewModel.balance.value?.let { balance ->
                        walletViewModel.balance.value =
                            processBalanceString(balance.replace("\\s".toRegex(), ""))
                    }
                }
            }
        }

    }
}
