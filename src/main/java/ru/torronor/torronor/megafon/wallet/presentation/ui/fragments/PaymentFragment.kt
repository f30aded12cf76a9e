/*
 * Drives a single payment to one vendor. It reads the vendor id and navigation arguments, builds a
 * payment view model for that vendor, and shares the home, wallet and history view models held by
 * the activity. Text typed into the receiver, amount and comment fields is pushed into view-model
 * LiveData. The observers registered in observeLiveData then turn pre-check, commission,
 * payment-way, loan-condition and OTP results back into field errors, summaries and button states.
 * Bottom sheets built with each view carry the rest of the flow: confirm, result, tranche chooser
 * and OTP entry. The confirm sheet either sends the payment or first asks for an OTP, and a
 * confirmed OTP then sends it. The SMS receiver and the application OTP hook are tied to the
 * view's lifetime, and onStart sends the user to the PIN screen when the wallet session has
 * lapsed.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.provider.Telephony
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.common.dialogs.PermissionOpenDialog
import ru.torronor.torronor.megafon.common.dialogs_new.createListDialog
import ru.torronor.torronor.megafon.databinding.FragmentPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetConfirmPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetPaymentResultBinding
import ru.torronor.torronor.megafon.databinding.SheetPaymentTranchesBinding
import ru.torronor.torronor.megafon.databinding.SheetSmsVerifyBinding
import ru.torronor.torronor.megafon.messenger.data.models.Permission
import ru.torronor.torronor.megafon.personal_cab.data.models.home.MainData
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.orzu.adapter.OrzuConditionAdapter
import ru.torronor.torronor.megafon.utills.hideKeyboard
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sms.SmsCheckReceiver
import ru.torronor.torronor.megafon.utills.text.PaymentAmountInputFilter
import ru.torronor.torronor.megafon.utills.text.ReceiverInputFilter
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountWithLimitCorrection
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentSummaryAdapter
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentTranchesAdapter
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.factories.PaymentViewModelFactory

class PaymentFragment : Fragment() {

    /**
     * Internal rather than private, like several members below, so module code that is handed this
     * fragment (the observer and helper objects constructed with this@PaymentFragment) can reach
     * it.
     */
    internal lateinit var paymentViewModel: PaymentViewModel
    /**
     * Activity-scoped and shared with other screens. After a successful payment, the
     * paymentResponse observer asks the home, wallet and history models to reload.
     */
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var historyViewModel: HistoryViewModel
    /**
     * Both summary adapters are created in setupUi. setupListeners assigns their onItemClick, so
     * it must run after setupUi or the lateinit access throws.
     */
    internal lateinit var paymentSummaryAmountAdapter: PaymentSummaryAdapter
    private lateinit var paymentSummaryReceiverAdapter: PaymentSummaryAdapter

    /**
     * These adapters live as long as the fragment, not the view, so state kept in them survives
     * view recreation; onDestroyView resets the loan-condition selection for that reason.
     */
    internal val paymentWaysAdapter: PaymentWaysAdapter = PaymentWaysAdapter()
    private val paymentTranchesAdapter: PaymentTranchesAdapter = PaymentTranchesAdapter("")
    internal val orzuConditionAdapter: OrzuConditionAdapter = OrzuConditionAdapter()
    private var paymentBody: SendPaymentBody? = null

    private lateinit var dataStorePreferences: DataStorePreferences

    /**
     * Id of the tranche preselected by handleAdditionalInfo, handed to the tranche adapter as its
     * selected item.
     */
    private var selectItem: String = ""
    private var _binding: FragmentPaymentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any access outside that window throws
     * IllegalStateException from checkNotNull.
     */
    internal val binding: FragmentPaymentBinding get() = checkNotNull(_binding)

    /**
     * Sheet and binding pairs are created in setupBottomSheets. The confirm and result pairs are
     * dismissed and dropped in onDestroyView.
     */
    private var tranchesPaymentDialog: BottomSheetDialog? = null
    private var sheetPaymentTranchesBinding: SheetPaymentTranchesBinding? = null

    private var confirmPaymentDialog: BottomSheetDialog? = null
    /**
     * The confirm sheet's binding is written by the way, commission and price observers, which is
     * why every use goes through a safe call.
     */
    internal var confirmPaymentBinding: SheetConfirmPaymentBinding? = null
    private var resultPaymentDialog: BottomSheetDialog? = null
    private var resultPaymentBinding: SheetPaymentResultBinding? = null

    private var otpBottomSheetDialog: BottomSheetDialog? = null
    internal var otpBottomSheetDialogBinding: SheetSmsVerifyBinding? = null
    /**
     * One receiver instance for the fragment's lifetime. It is registered in onCreateView,
     * unregistered in onDestroyView, and its callback LiveData is observed to fill the OTP field.
     */
    private val otpReceiver = SmsCheckReceiver()
    /**
     * Holds the exact lambda this fragment installed as the application OTP hook. onDestroyView
     * compares by identity so it clears the hook only while it is still this fragment's and leaves
     * a newer fragment's hook in place.
     */
    private var otpHook: Any? = null

    /**
     * Comment length budget. The counter shows what is left, so with 12 characters typed it reads
     * 38.
     */
    private val lengthCommentText: Int = 50

    /**
     * The view models are resolved here, before any view exists, so onViewCreated and onStart can
     * rely on them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vendorId = PaymentFragmentArgs.fromBundle(requireArguments()).vendorId

        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        // The factory receives the vendor id from the navigation arguments. Scoping to this
        // fragment keeps the payment model across view recreation but not beyond the fragment
        // itself.
        val factory = PaymentViewModelFactory(requireActivity().application, vendorId)
        paymentViewModel = ViewModelProvider(this, factory)[PaymentViewModel::class.java]

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentBinding.inflate(inflater, container, false)
        // Listens for incoming SMS broadcasts for as long as this view exists; it is paired with
        // unregisterReceiver in onDestroyView on the same context.
        requireContext().registerReceiver(
            otpReceiver, IntentFilter(
                Telephony.Sms.Intents.SMS_RECEIVED_ACTION
            )
        )
        return binding.root
    }

    /**
     * setupUi must come before setupListeners because it creates the summary adapters the
     * listeners use. The sheets are built before the observers so the confirm and OTP bindings
     * already exist when observers write to them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dataStorePreferences = DataStorePreferences(requireContext())

        setupUi()
        setupListeners()
        setupBottomSheets()
        setupPaymentWayViewPager()
        observeLiveData()
    }

    /**
     * The page callback is registered here and removed in onStop, so page changes only reach the
     * view model while the fragment is started.
     */
    override fun onStart() {
        super.onStart()

        binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)

        // -1 marks a wallet that has never been stamped. The first start only records the time.
        // Later starts compare the stamp written by onStop with now and mark the wallet logged out
        // when DateTimeUtils.isTimeInInterval rejects the gap.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            val isValidTime = DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet,
                DateTimeUtils.getCurrentDate()
            )
            if (!isValidTime) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }
        // Covers both a lapsed interval and a session that was already logged out; either one
        // sends the user to the PIN check.
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePageListener)
        // Stamps the moment the screen stops being visible; the next onStart measures the idle
        // time from this value.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    /**
     * Cleanup is ordered: the keyboard is hidden while the view is still reachable, then the
     * binding is dropped, the receiver and OTP hook are released, and the sheets are dismissed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard(requireContext(), view)
        _binding = null
        // The condition adapter outlives the view, so its selection is put back to the first item
        // for the next view.
        orzuConditionAdapter.mSelectedItem = 0
        requireContext().unregisterReceiver(otpReceiver)
        if (App.application.onOTPReceived === otpHook) {
            App.application.onOTPReceived = { }
        }
        confirmPaymentDialog?.dismiss()
        confirmPaymentDialog = null
        confirmPaymentBinding = null
        // The dismiss listener is removed before dismissing; otherwise closing the result sheet
        // here would also pop the back stack while the view is being torn down.
        resultPaymentDialog?.setOnDismissListener(null)
        resultPaymentDialog?.dismiss()
        resultPaymentDialog = null
        resultPaymentBinding = null
    }

    /**
     * The navigation bar takes the screen colour while this fragment is resumed; onPause restores
     * the app's normal bar colour.
     */
    override fun onResume() {
        super.onResume()
        activity?.window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.navigationBarColor = ContextCompat.getColor(binding.root.context, R.color.navBarBackgroundColor)
    }

    private fun setupUi() {
        // The same flag is written again in setReceiverAndAmountIfExists each time the vendor
        // arrives.
        val isOrzu = PaymentFragmentArgs.fromBundle(requireArguments()).isOrzuPayment
        paymentViewModel.isOrzuPayment = isOrzu
        // Only the amount filter is installed here; the receiver filters are set per vendor in
        // setReceiverFilters.
        binding.paymentAmount.filters = arrayOf(PaymentAmountInputFilter())
        // On a fresh view the receiver is empty, so it takes focus and the soft keyboard is
        // requested for it.
        if (binding.receiverNumber.text.isNullOrEmpty()) {
            binding.receiverNumber.requestFocus()
            showKeyboard()
        }

        binding.rvLoanCondition.adapter = orzuConditionAdapter
        binding.rvLoanCondition.hasFixedSize()

        // Starts the counter at the full budget of 50 before anything is typed.
        binding.lengthTextComment.text = getString(R.string.length_text_comment_keyword, lengthCommentText.toString())

        // The boolean passed to PaymentSummaryAdapter tells the receiver list (true) apart from
        // the amount list (false).
        paymentSummaryReceiverAdapter = PaymentSummaryAdapter(requireContext(), true)
        binding.rvSummaryReceiver.adapter = paymentSummaryReceiverAdapter
        binding.rvSummaryReceiver.hasFixedSize()

        paymentSummaryAmountAdapter = PaymentSummaryAdapter(requireContext(), false)
        binding.rvSummaryAmount.adapter = paymentSummaryAmountAdapter
        binding.rvSummaryAmount.hasFixedSize()


        setDefaultButtonText()
    }

    /**
     * Builds the four sheets once per view. Their bindings are kept in fields so observers can
     * update the confirm and OTP sheets while they are hidden.
     */
    private fun setupBottomSheets() {
        confirmPaymentDialog = BottomSheetDialog(requireContext())
        val bindingConfirm =
            SheetConfirmPaymentBinding.inflate(LayoutInflater.from(requireContext()))
        confirmPaymentDialog?.setContentView(bindingConfirm.root)

        bindingConfirm.button.text = getString(R.string.make_payment)
        bindingConfirm.button.setOnClickListener {
            // Vendors with categoryId 13 go through OTP first: the request's result opens the OTP
            // sheet, and a confirmed code reaches sendPayment with its otp id. All other vendors
            // pay directly.
            if (paymentViewModel.vendor.value?.categoryId == 13) {
                paymentViewModel.sendOtpRequest()
            } else {
                sendPayment()
            }
        }
        confirmPaymentBinding = bindingConfirm

        resultPaymentDialog = BottomSheetDialog(requireContext())
        resultPaymentDialog?.setOnDismissListener {
            // Uses the same routing as the back button. HOME_MAIN and ORZU pop back to a fixed
            // destination and keep it on the stack; any other origin pops one entry.
            when (PaymentFragmentArgs.fromBundle(requireArguments()).navigateFrom) {
                NavigateFrom.HOME_MAIN -> findNavController().popBackStack(R.id.homeFragment, false)
                NavigateFrom.ORZU -> findNavController().popBackStack(R.id.limitOrzuFragment, false)
                else -> findNavController().popBackStack()
            }
        }
        val bindingResult =
            SheetPaymentResultBinding.inflate(LayoutInflater.from(requireContext()))
        resultPaymentDialog?.setContentView(bindingResult.root)

        bindingResult.button.text = getString(R.string.ready_keyword)
        bindingResult.button.setOnClickListener {
            resultPaymentDialog?.dismiss()
        }
        resultPaymentBinding = bindingResult

        tranchesPaymentDialog = BottomSheetDialog(requireContext())
        val bindingTranches =
            SheetPaymentTranchesBinding.inflate(LayoutInflater.from(requireContext()))
        tranchesPaymentDialog?.setContentView(bindingTranches.root)

        // The tranche list shares one adapter across views; handleAdditionalInfo submits the items
        // and the preselected id.
        bindingTranches.recyclerView.adapter = paymentTranchesAdapter
        bindingTranches.recyclerView.hasFixedSize()
        // Choosing a tranche appends its id to the typed receiver, so receiver 12345 with tranche
        // 2 becomes 12345.2. Editing the field later resets receiverId to the plain text through
        // the receiver watcher.
        paymentTranchesAdapter.onItemClick = { item ->
            paymentViewModel.receiverId.value = binding.receiverNumber.text.toString() + "." + item.id
            binding.idText.text = item.id
            binding.infoText.text = item.info
            tranchesPaymentDialog?.dismiss()
        }
        sheetPaymentTranchesBinding = bindingTranches

        // OTP dialog
        otpBottomSheetDialog = BottomSheetDialog(requireContext()).apply {
            // Expanded from the start and not draggable, so the code sheet cannot be swiped down;
            // it closes through its back button or the observers.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
        }
        val smsConfirmation =
            SheetSmsVerifyBinding.inflate(LayoutInflater.from(requireContext()))
        otpBottomSheetDialog?.setContentView(smsConfirmation.root)

        smsConfirmation.includedToolbar.title.text = resources.getString(R.string.confirm_keyword)
        smsConfirmation.includedToolbar.backButton.setOnClickListener {
            otpBottomSheetDialog?.dismiss()
        }

        // This is a single application-wide hook, so it points at the fragment that most
        // recently built its sheets until that view is destroyed.
        App.application.onOTPReceived = { it ->
            lifecycleScope.launch { SmsCodeFiller(this@PaymentFragment, it).fill() }
        }
        // Saved so onDestroyView can tell whether the global hook still points at this fragment.
        otpHook = App.application.onOTPReceived

        otpBottomSheetDialogBinding = smsConfirmation
        smsConfirmation.includedToolbar.backButton?.setOnClickListener {
            paymentViewModel.resetOtpResult()
            paymentViewModel.resetOtpConfirmResult()
            otpBottomSheetDialogBinding?.otpEditText?.setText("")
            otpBottomSheetDialog?.dismiss()
        }
        // The stored phone number is put into the OTP explanation string, which is rendered as
        // HTML so its markup styles the text.
        val myPhone =
            EncryptedPrefs.getInstance(requireActivity().application).phone
        val fullText = getString(R.string.otp_in_detailing_new, myPhone)
        val styledText = Html.fromHtml(fullText)
        otpBottomSheetDialogBinding?.verifyText?.text = styledText

        // Every edit of the OTP field, including text filled from the SMS receiver or the
        // application hook, starts a SmsCodeSender with the current text in the fragment's
        // lifecycle scope.
        otpBottomSheetDialogBinding?.otpEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                lifecycleScope.launch { SmsCodeSender(this@PaymentFragment, s).send(this) }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Wires every input and click on the main screen. Each text watcher writes straight into the
     * view model, and the observers then recompute the buttons.
     */
    private fun setupListeners() {
        binding.imageContact.setOnClickListener {
            // The picker opens only if the permission is granted. A lasting denial offers to open
            // the app settings.
            requestPermissionAndSelectContact.launch(Manifest.permission.READ_CONTACTS)
        }
        // The check runs when the receiver field loses focus. It is skipped when receiverId or the
        // vendor prefix is still null, and regaining focus clears any error shown.
        binding.receiverNumber.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val number = paymentViewModel.receiverId.value
                    val regexPattern = paymentViewModel.vendor.value?.prefix
                    if (number != null && regexPattern != null) {
                        when {
                            number.isEmpty() -> {
                                binding.errorTextReceiver.visibility = View.VISIBLE
                                binding.errorTextReceiver.text =
                                    getString(R.string.fill_the_value_keyword)

                                fieldChangeColorState(binding.receiverNumberContainer, true)
                                handleAdditionalInfo(null)
                            }

                            // Regex.matches needs the whole receiver string to match the vendor
                            // prefix pattern, not just a part of it. Only a full match starts the
                            // pre-check.
                            Regex(regexPattern).matches(number) -> {
                                sendPreCheckRequest()
                                binding.errorTextReceiver.visibility = View.GONE

                                fieldChangeColorState(binding.receiverNumberContainer, false)
                            }

                            else -> {
                                binding.errorTextReceiver.visibility = View.VISIBLE
                                binding.errorTextReceiver.text =
                                    getString(R.string.fill_the_value_correct_keyword)

                                fieldChangeColorState(binding.receiverNumberContainer, true)
                                handleAdditionalInfo(null)
                            }
                        }
                    }
                } else {
                    binding.errorTextReceiver.visibility = View.GONE

                    fieldChangeColorState(binding.receiverNumberContainer, false)
                    handleAdditionalInfo(null)
                }
            }
        // Keeps receiverId in step with the field on every keystroke, trimmed of surrounding
        // spaces.
        binding.receiverNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty field sets receiverId to an empty string.
                if (!s.isNullOrEmpty()) {
                    paymentViewModel.receiverId.value = s.toString().trim()
                } else {
                    paymentViewModel.receiverId.value = ""
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.paymentAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every amount edit re-runs the limit check, which rewrites paymentAmount and
                // orzuAmount and triggers their observers.
                paymentAmountWithLimit()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.textComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                paymentViewModel.commentText.value = s.toString()
                // Counts down from 50 as the comment grows; the comment itself is stored in the
                // view model on every change.
                binding.lengthTextComment.text = getString(R.string.length_text_comment_keyword, (lengthCommentText - s.toString().length).toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Picking a loan condition loads its commission, limits, term and redemption data into the
        // view model. The amount is then checked again, because Orzu payments are validated
        // against these limits, not the vendor's.
        orzuConditionAdapter.onItemClick = {
            paymentViewModel.apply {
                commission = it.clComissionNew.toDouble()
                // The sums are divided by 100, the same scaling applied to the navigation amount
                // and to the computed total before display.
                minAmountOrzu = (it.minSumma / 100).toDouble()
                maxAmountOrzu = (it.maxSumma / 100).toDouble()
                term = it.term
                conditionId = it.conditionId
                intervalUnits = it.intervalUnits
                termCreditName = it.name
                dateOfScheduledRedemption = it.dateOfScheduledRedemption
            }
            paymentAmountWithLimit()
        }

        binding.backButton.setOnClickListener {
            when (PaymentFragmentArgs.fromBundle(requireArguments()).navigateFrom) {
                NavigateFrom.HOME_MAIN -> findNavController().popBackStack(R.id.homeFragment, false)
                NavigateFrom.ORZU -> findNavController().popBackStack(R.id.limitOrzuFragment, false)
                else -> findNavController().popBackStack()
            }
        }

        // Both pay buttons open the same confirm sheet. The current payment way decides which of
        // the two is visible.
        binding.button.setOnClickListener {
            confirmPaymentDialog?.show()
        }

        binding.buttonPaymentOrzu.setOnClickListener {
            confirmPaymentDialog?.show()
        }

        // The chooser opens only for more than one tranche; a single tranche is already selected
        // by handleAdditionalInfo.
        binding.linearTranches.setOnClickListener {
            val itemsCount = paymentViewModel.preCheckResponse.value?.additional?.tranches?.size

            if (itemsCount != null && itemsCount > 1) {
                tranchesPaymentDialog?.show()
            }
        }

        // setText fires the amount watcher, so a summary pick is limit-checked like a typed
        // amount.
        paymentSummaryAmountAdapter.onItemClick = { item ->
            binding.paymentAmount.setText(item)
            hideKeyboard(requireContext(), view)
        }

        // Ignored while a pre-check is running or when the item equals the current text, which
        // prevents a duplicate request for the same receiver.
        paymentSummaryReceiverAdapter.onItemClick = { item ->
            val isInProgress = paymentViewModel.preCheckReqStatus.value == ReqStatus.IN_PROCESS
            val isTheSame = binding.receiverNumber.text.toString() == item
            if (!isInProgress && !isTheSame) {
                // setText runs the receiver watcher synchronously, so receiverId already holds the
                // new value when sendPreCheckRequest reads it.
                binding.receiverNumber.setText(item)
                sendPreCheckRequest()
            }
            hideKeyboard(requireContext(), view)
        }
    }

    private fun showKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(binding.receiverNumber, 0)
    }

    /**
     * The dots indicator follows the pager's pages, so both must be bound to the same pager.
     */
    private fun setupPaymentWayViewPager() = with(binding) {
        paymentWayViewPager.adapter = paymentWaysAdapter
        wormDotsIndicator.setViewPager2(paymentWayViewPager)
    }

    /**
     * Page positions are used as indexes into the view model's paymentWays. This matches because
     * the adapter's list is set from the same LiveData in the paymentWays observer.
     */
    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            paymentViewModel.paymentWays.value?.let { list ->
                paymentViewModel.currentPaymentWay.value = list[position]
            }
        }
    }

    /**
     * The pager and its dots are hidden together when there are no payment ways.
     */
    private fun showPaymentWayUi(isEnabled: Boolean) = with(binding) {
        paymentWayViewPager.isVisible = isEnabled
        wormDotsIndicator.isVisible = isEnabled
    }

    /**
     * Tints the field container with the error colour or the normal card colour; every validation
     * path goes through here.
     */
    private fun fieldChangeColorState(container: RelativeLayout, isError: Boolean) {
        container.backgroundTintList =
            ContextCompat.getColorStateList(binding.root.context,
                if (isError) {
                    R.color.n_secondary_red_10_present
                } else {
                    R.color.cardview_background_new
                })
    }

    /**
     * Applies a vendor to the screen. Several of its setText calls fire text watchers, so the
     * receiver and amount validations run as a side effect.
     */
    private fun updateVendorUi(currentVendor: VendorEntity) = with(binding) {
        // Glide loads the icon path appended to a fixed static host into the vendor image.
        currentVendor.icon?.let { iconUrl ->
            Glide.with(vendorImage)
                .load("https://static.example/" + iconUrl)
                .into(vendorImage)
        }

        // For auto-filled vendors, the phone of the account flagged current in the home data
        // becomes the receiver and focus moves on to the amount.
        if (currentVendor.autoFill) {
            val mainData: MainData? = homeViewModel.mainData.value

            val currentPhone = mainData?.accounts?.find { it.current }?.phone

            if (currentPhone != null) {
                binding.receiverNumber.setText(currentPhone)
            }
            paymentAmount.requestFocus()
        }

        // A positive fixed price fills the amount with the view model's string form of it; zero or
        // less leaves the field as the user typed it.
        if (currentVendor.fixPrice > 0) {
            val text = paymentViewModel.calculateInString(currentVendor.fixPrice)
            binding.paymentAmount.setText(text)
        }

        binding.title.text = currentVendor.name

        // The comment block is shown only for vendor id 812.
        binding.linearComment.isVisible = currentVendor.id == 812

        // The payment ways for this vendor are observed through a VendorPaymentWaysUpdate built
        // with the vendor's Orzu flag.
        paymentViewModel._paymentWays.observe(viewLifecycleOwner, VendorPaymentWaysUpdate(currentVendor.hasOrzuPayment, paymentViewModel))

        binding.receiverNumber.hint = currentVendor.placeholder ?: getString(R.string.enter_count)
        // keyboardType picks the receiver input. 0 is free text. 1 and 3 are digits, and 3 also
        // accepts a dot. 2 is a phone number and the only case that shows the contact picker. Any
        // other value leaves the previous settings in place.
        when (currentVendor.keyboardType) {
            // simple
            0 -> {
                binding.receiverNumber.inputType = InputType.TYPE_CLASS_TEXT
                binding.imageContact.visibility = View.GONE
            }
            // The key listener is set after the input type, so the digit whitelist is what limits
            // the keys.
            1 -> {
                binding.receiverNumber.inputType = InputType.TYPE_CLASS_NUMBER
                binding.receiverNumber.keyListener = DigitsKeyListener.getInstance("0123456789")
                binding.imageContact.visibility = View.GONE
            }
            2 -> {
                binding.receiverNumber.inputType = InputType.TYPE_CLASS_PHONE
                binding.receiverNumber.keyListener = DigitsKeyListener.getInstance("0123456789")
                binding.imageContact.visibility = View.VISIBLE
            }
            3 -> {
                binding.receiverNumber.inputType = InputType.TYPE_CLASS_NUMBER
                binding.receiverNumber.keyListener = DigitsKeyListener.getInstance("0123456789.")
                binding.imageContact.visibility = View.GONE
            }
        }
        // The length limit comes from the vendor LiveData, not from the parameter, and no limit is
        // set when maxLength is null.
        paymentViewModel.vendor.value?.maxLength?.let { maxLength ->
            setReceiverFilters(maxLength)
        }

        confirmPaymentBinding?.vendorName?.text = currentVendor.name
    }

    /**
     * Replaces the whole filter array, so ReceiverInputFilter has to be listed again next to the
     * length limit.
     */
    private fun setReceiverFilters(maxLength: Int) {
        binding.receiverNumber.filters = arrayOf(
            ReceiverInputFilter(),
            InputFilter.LengthFilter(maxLength),
        )
    }

    /**
     * Applies a receiver and amount passed through navigation. It runs on every vendor emission,
     * so it is written so as not to overwrite an amount the user has already entered.
     */
    private fun setReceiverAndAmountIfExists() = with(paymentViewModel) {
        val receiver = PaymentFragmentArgs.fromBundle(requireArguments()).receiver
        val amount = PaymentFragmentArgs.fromBundle(requireArguments()).paymentAmount
        val isOrzu = PaymentFragmentArgs.fromBundle(requireArguments()).isOrzuPayment


        if (receiver != null) {
            binding.receiverNumber.requestFocus()
            binding.receiverNumber.setText(receiver)
        }

        // -1 means no amount was passed. Otherwise the value is divided by 100, so 1500 becomes
        // 15.0 in the field.
        if (amount != -1) {
            // Only an empty amount is filled, so a valid amount already in the view model survives
            // a repeated vendor emission.
            if (paymentAmount.value == null) {
                binding.paymentAmount.setText(
                    (amount.toDouble() / 100).toString()
                )
                binding.paymentAmount.requestFocus()
                binding.paymentAmount.setSelection(binding.paymentAmount.length())
            }
        }
        isOrzuPayment = isOrzu
    }

    /**
     * Shows the permission explanation after the contacts permission was denied without a
     * rationale; its answer decides whether the app settings screen opens.
     */
    private fun showSettingsDialog() {

        val s = getString(R.string.contacts_settings_description)
        val permissions = listOf(
            Permission(
                title = "Контакты",
                description = s,
                imageResId = R.drawable.icon_permission_contacts
            )
        )

        val dialog = PermissionOpenDialog(permissions)

        // The result listener is registered before the dialog is shown and tied to the view
        // lifecycle. Each answer clears the stored result so it is not delivered again.
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey, bundle ->
            when (requestKey) {
                "confirm_dialog_target" -> when (bundle.getString("answer_key")) {
                    "OK" -> {
                        // Opens this app's details page in system settings, where the contacts
                        // permission can be granted by hand.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", requireActivity().packageName, null)
                        intent.data = uri
                        startActivity(intent)

                        childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    }

                    "CANCEL" -> {
                        childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    }
                }
            }
        }

        dialog.show(childFragmentManager, "dialog")

    }

    /**
     * Registered as a property initializer, which happens before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val requestPermissionAndSelectContact = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // When shouldShowRequestPermissionRationale returns false after a denial, the system
            // will not ask again, so only the settings route is left.
            pickContactCallback.launch()
        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            showSettingsDialog()
        }
    }


    /**
     * The picker returns null when the user backs out, and nothing changes in that case.
     */
    private val pickContactCallback = registerForActivityResult(
        ActivityResultContracts.PickContact()
    ) { uri ->

        if (uri != null) {
            // All numbers of the picked contact are copied into selectedNumber. Several numbers
            // open a chooser; exactly one is used at once and pre-checked.
            val allPhones = paymentViewModel.getSelectedContactNumber(uri)

            if (allPhones.isNotEmpty()) {

                paymentViewModel.selectedNumber.clear()
                for (s in allPhones) {
                    paymentViewModel.selectedNumber.add(s)
                }

                if (allPhones.size > 1) {
                    showSelectPhoneDialog(paymentViewModel.selectedNumber.toTypedArray())

                } else {
                    binding.receiverNumber.setText(allPhones[0])
                    binding.receiverNumber.setSelection(binding.receiverNumber.length())
                    sendPreCheckRequest()
                }
            }
        }
    }


    /**
     * The chooser's index points into selectedNumber, which holds the same numbers in the same
     * order as the array shown.
     */
    private fun showSelectPhoneDialog(phones: Array<String>) {
        createListDialog(
            getString(R.string.select_phone_number),
            phones,
            requireContext()
        ) { index ->
            if (paymentViewModel.selectedNumber.isNotEmpty()) {
                binding.receiverNumber.setText(paymentViewModel.selectedNumber[index])
                binding.receiverNumber.setSelection(binding.receiverNumber.length())
                sendPreCheckRequest()
            }
        }.show()
    }

    /**
     * Registers every observer against the view lifecycle. The request status, error and result
     * LiveData are reset to null after handling, so a redelivered value does not repeat a dialog
     * or a payment.
     */
    private fun observeLiveData() = with(paymentViewModel) {
        vendor.observe(viewLifecycleOwner) { currentVendor ->
            if (currentVendor != null) {
                // A loaded vendor updates the screen, applies the navigation arguments and
                // requests the payment summaries. The buttons are recomputed even when the vendor
                // is null.
                paymentViewModel.curVendor = currentVendor.id
                updateVendorUi(currentVendor)
                setReceiverAndAmountIfExists()
                paymentViewModel.getPaymentSummary(currentVendor.id)
            }
            enableSendButton(isCommonDataCorrect())
            enableSendOrzuButton(isCommonDataCorrectOrzu())
        }

        receiverId.observe(viewLifecycleOwner) { number ->
            enableSendButton(isCommonDataCorrect())
            enableSendOrzuButton(isCommonDataCorrectOrzu())
            // Highlights the summary entry equal to the current receiver, which may include a
            // tranche suffix.
            paymentSummaryReceiverAdapter.setSelectedItem(number)
        }

        //orzu
        walletViewModel.walletMainData.value?.orzu?.let { orzu ->
            orzuId.value = orzu.orzuClientData?.orzuId
            // Read once rather than observed. A missing limit is left unset.
            orzu.orzuClientLimit?.availableLimit?.let { availableLimitOrzu = it }
        }

        paymentAmount.observe(viewLifecycleOwner, PaymentAmountObserver(paymentViewModel, this@PaymentFragment))

        // The first way is chosen only when none is selected, so a choice kept in the
        // fragment-scoped view model survives a repeated emission.
        paymentWays.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                paymentWaysAdapter.list = list
                if (paymentViewModel.currentPaymentWay.value == null) {
                    paymentViewModel.currentPaymentWay.value = list[0]
                }
                showPaymentWayUi(true)
            } else {
                showPaymentWayUi(false)
            }
        }

        // Each payment way sets its own UI branch and ends with paymentAmountWithLimit, because
        // the amount limits depend on the way.
        currentPaymentWay.observe(viewLifecycleOwner) { way ->
            if (way != null) {
                with(paymentViewModel) {
                    if (way.isCard) {
                        // Payment type 5 is the Orzu branch. It hides the normal button, shows the
                        // loan block and fetches loan conditions once per view model, when none
                        // have been loaded yet.
                        if (way.paymentType == 5) {
                            if (orzuLoanConditionsResponse.value == null) {
                                // This needs a loaded vendor and a way title that parses as an
                                // integer after trimming; if either is missing, the call throws.
                                val vendor = vendor.value!!
                                getLoanConditions(vendor.id, way.title.toString().trim().toInt())
                            }
                            binding.button.visibility = View.GONE
                            binding.linearOrzu.visibility = View.VISIBLE
                            confirmPaymentBinding?.paymentWay?.text =
                                getString(R.string.orzu_keyword) + " №" + way.title
                            if (paymentAmount.value != null) {

                                // The commission is a percentage of the amount, so commission 2.5
                                // on 200 gives 5.0, shown after the rate.
                                val commissionSumPrecise = (commission * paymentAmount.value!!) / 100
                                confirmPaymentBinding?.commissionValue?.text =
                                    getString(R.string.commission_keyword) + ": " + commission + " % (" + TextUtils.roundTheNumber(
                                        commissionSumPrecise
                                    ) + " TJS)"
                                confirmPaymentBinding?.paymentAmount?.let { paymentAmountTxt ->
                                    paymentAmountTxt.text = paymentAmount.value!!.toString() + " TJS"
                                }
                            }
                            paymentAmountWithLimit()
                        } else {
                            // Card and wallet ways each reuse the latest commission of their kind
                            // to reprice the button and the confirm sheet.
                            commissionCard.value?.let { commissionCard ->
                                setNewPriceUi(commissionCard)
                                setNewCommissionValueUi(commissionCard)
                            }
                            binding.button.visibility = View.VISIBLE
                            binding.linearOrzu.visibility = View.GONE
                            confirmPaymentBinding?.paymentWay?.text = way.title + " (${way.balance} TJS)"
                            paymentAmountWithLimit()
                        }
                    } else {
                        commissionWallet.value?.let { commissionWallet ->
                            setNewPriceUi(commissionWallet)
                            setNewCommissionValueUi(commissionWallet)
                        }
                        binding.button.visibility = View.VISIBLE
                        binding.linearOrzu.visibility = View.GONE
                        confirmPaymentBinding?.paymentWay?.text = way.title + " (${way.balance} TJS)"
                        paymentAmountWithLimit()
                    }
                }
            }
        }

        preCheckResponse.observe(viewLifecycleOwner, PreCheckResponseObserver(paymentViewModel, this@PaymentFragment))

        // While a pre-check is running, the commission and info blocks are hidden. FINISHED only
        // hides the spinner; the results decide what comes back.
        preCheckReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    binding.preCheckProgressBar.visibility = View.VISIBLE
                    binding.commissionValue.visibility = View.GONE
                    binding.infoContainer.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    binding.preCheckProgressBar.visibility = View.GONE
                }
                null -> {

                }
            }
        }

        // Shows the pre-check error on the receiver field and then clears the message so it is
        // shown once.
        preCheckErrorMessage.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                binding.errorTextReceiver.visibility = View.VISIBLE
                binding.errorTextReceiver.text = message

                fieldChangeColorState(binding.receiverNumberContainer, true)
                handleAdditionalInfo(null)

                binding.commissionValue.visibility = View.GONE

                preCheckErrorMessage.value = null
            }
        }

        commissionWallet.observe(viewLifecycleOwner, WalletPriceObserver(paymentViewModel, this@PaymentFragment))

        commissionCard.observe(viewLifecycleOwner, CardPriceObserver(paymentViewModel, this@PaymentFragment))

        getPaymentSummaryResult.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                if (result.receiver?.isNotEmpty() == true) {
                    binding.rvSummaryReceiver.visibility = View.VISIBLE
                    paymentSummaryReceiverAdapter.submitList(result.receiver)
                } else {
                    binding.rvSummaryReceiver.visibility = View.GONE
                }
                if (result.amount?.isNotEmpty() == true) {
                    binding.rvSummaryAmount.visibility = View.VISIBLE
                    paymentSummaryAmountAdapter.submitList(result.amount)
                } else {
                    binding.rvSummaryAmount.visibility = View.GONE
                }
            }
        }

        // The confirm sheet is dismissed for every emission, including the null written back
        // below.
        paymentResponse.observe(viewLifecycleOwner) { response ->
            confirmPaymentDialog?.dismiss()

            if (response != null) {
                paymentViewModel.paymentResponse.value = null

                // A completed payment changes balances and history, so the shared models are asked
                // to reload.
                walletViewModel.requireWalletMainWithDelay()
                homeViewModel.requestMainData("PaymentFragment")
                historyViewModel.requireHistoryDays("PaymentFragment")

                // A payment URL means the payment continues on the card payment screen. Without
                // one, the success sheet opens, and dismissing it pops the back stack.
                if (response.paymentUrl != null) {
                    val action = PaymentFragmentDirections.actionPaymentFragmentToPayFromRussianCardFragment(response.paymentUrl)
                    findNavController().navigate(action)
                } else {
                    resultPaymentBinding?.title?.text =
                        getString(R.string.success_payment)

                    resultPaymentDialog?.show()
                }
            }
        }

        // While the payment is being sent, the confirm button is swapped for a spinner, so it
        // cannot be pressed again.
        paymentReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    confirmPaymentBinding?.progressBar?.visibility = View.VISIBLE
                    confirmPaymentBinding?.button?.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    confirmPaymentBinding?.progressBar?.visibility = View.GONE
                    confirmPaymentBinding?.button?.visibility = View.VISIBLE
                }
                null -> {

                }
            }
        }

        paymentError.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                showMessageDialog(message, childFragmentManager)
                paymentViewModel.paymentError.value = null
            }
        }

        orzuLoanConditionsResponse.observe(viewLifecycleOwner, OrzuConditionsObserver(paymentViewModel, this@PaymentFragment))

        // Recomputes the loan figures. For monthly units with more than one term, amount 1000 at
        // 12 % over 6 terms gives 1120 in total and 186.67 a month. Otherwise, one payment of 1120
        // is due on the redemption date. With null units, the previous figures are kept.
        orzuAmount.observe(viewLifecycleOwner) { amount ->
            if (amount != null) {
                val commission = paymentViewModel.commission
                val term = paymentViewModel.term
                val intervalUnits = paymentViewModel.intervalUnits
                if (intervalUnits != null) {
                    if (intervalUnits == "M" && term > 1) {
                        monthlyPayment = (amount + amount * commission / 100) / term
                        amountRefunded = amount + amount * commission / 100
                        binding.linearMonthlyPayment.visibility = View.VISIBLE
                        binding.linearDateRedemption.visibility = View.GONE
                    } else {
                        monthlyPayment = amount + amount * commission / 100
                        amountRefunded = amount + amount * commission / 100
                        binding.linearMonthlyPayment.visibility = View.GONE
                        binding.linearDateRedemption.visibility = View.VISIBLE
                    }
                }
                val commissionSum = amount * commission / 100
                binding.commissionValueOrzu.text =
                    "$commission % (${TextUtils.roundTheNumber(commissionSum)} TJS)"
                binding.dateRedemption.text = dateOfScheduledRedemption
                monthlyPayment?.let { monthly ->
                    binding.monthlyPayment.text = "${TextUtils.roundTheNumber(monthly)} TJS"
                }
                amountRefunded?.let { refunded ->
                    binding.totalAmountCredit.text = "${TextUtils.roundTheNumber(refunded)} TJS"
                }
                enableSendOrzuButton(isCommonDataCorrectOrzu())
            } else {
                // An invalid loan amount disables the Orzu button and blanks every loan figure.
                binding.buttonPaymentOrzu.isEnabled = false
                binding.dateRedemption.text = ""
                binding.monthlyPayment.text = ""
                binding.totalAmountCredit.text = ""
                binding.commissionValueOrzu.text = ""
            }
        }

        orzuLoanConditionsReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.rvLoanCondition.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                    binding.rvLoanCondition.visibility = View.VISIBLE
                }
                null -> {}
            }
        }

        orzuLoanConditionsErrorMessage.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                showMessageDialog(message, childFragmentManager)
                orzuLoanConditionsErrorMessage.value = null
            }
        }

        // The OTP request shares the confirm sheet's spinner and button with the payment request.
        remoteOtpReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    confirmPaymentBinding?.progressBar?.visibility = View.VISIBLE
                    confirmPaymentBinding?.button?.visibility = View.GONE
                }

                ReqStatus.FINISHED -> {
                    confirmPaymentBinding?.progressBar?.visibility = View.GONE
                    confirmPaymentBinding?.button?.visibility = View.VISIBLE
                }

                null -> Unit
            }
        }

        remoteOtpErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                remoteOtpErrorMessage.value = null
            }
        }

        // Any OTP request result opens the code sheet.
        remoteOtpData.observe(viewLifecycleOwner) {
            if (it != null) {
                otpBottomSheetDialog?.show()
            }
        }

        // The spinner shows only while the code is being confirmed. Every status other than
        // FINISHED, null included, hides the code field.
        remoteOtpConfirmReqStatus.observe(viewLifecycleOwner) {
            otpBottomSheetDialogBinding?.smsCodeProgress?.isVisible =
                it == ReqStatus.IN_PROCESS
            otpBottomSheetDialogBinding?.otpEditText?.isVisible =
                it == ReqStatus.FINISHED
        }

        remoteOtpConfirmErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                Log.e("TAG", "observeLiveData: message $it")
                showMessageDialog(it, childFragmentManager)
                otpBottomSheetDialogBinding?.otpEditText?.setIsCorrect(false)
                remoteOtpConfirmErrorMessage.value = null
            }
        }

        // A confirmed code closes the sheet and clears both OTP results before paying with the
        // returned otp id. The explicit receiver selects the fragment's sendPayment over the view
        // model's.
        remoteOtpConfirmData.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                otpBottomSheetDialog?.dismiss()
                otpBottomSheetDialogBinding?.otpEditText?.setText("")
                resetOtpResult()
                resetOtpConfirmResult()
                this@PaymentFragment.sendPayment(otpId = response.otp_id)
            }
        }

        // A code read from an SMS is written into the OTP field, whose watcher then sends it. The
        // callback is cleared so the code is used once.
        otpReceiver.callback.observe(viewLifecycleOwner) { otp ->
            if (otp != null) {
                otpBottomSheetDialogBinding?.otpEditText?.setText(otp)
                otpReceiver.callback.value = null
            }
        }

        // Collected in the view's lifecycle scope, so the collection stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            dataStorePreferences.getBooleanFlow("is_blur_balance")
                .collect(BlurStateCollector(this@PaymentFragment))
        }
    }

    /**
     * Parses the amount and checks it against the limits for the current way. paymentAmount and
     * orzuAmount are set only when the result is CORRECT; every error result clears them.
     */
    internal fun paymentAmountWithLimit() = with(paymentViewModel) {
        val amountTyped = try {
            binding.paymentAmount.text.toString().trim().toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Orzu payments (type 5) use the limits of the chosen loan condition; every other way uses
        // the vendor's limits.
        val maxLimit = if (currentPaymentWay.value?.paymentType == 5) {
            maxAmountOrzu
        } else {
            vendor.value?.maxAmount?.toDouble()
        }

        val minLimit = if (currentPaymentWay.value?.paymentType == 5) {
            minAmountOrzu
        } else {
            vendor.value?.minAmount?.toDouble()
        }

        // A missing amount or limit clears both amounts but leaves any error text as it was.
        if (amountTyped == null || minLimit == null || maxLimit == null) {
            paymentAmount.value = null
            orzuAmount.value = null
        } else {
            val correctness: PaymentAmountCorrection =
                getPaymentAmountWithLimitCorrection(amountTyped, minLimit, maxLimit)
            when (correctness) {
                PaymentAmountCorrection.CORRECT -> {
                    paymentAmount.value = amountTyped
                    orzuAmount.value = amountTyped
                    binding.errorTextAmount.visibility = View.GONE

                    fieldChangeColorState(binding.paymentAmountContainer, false)
                }
                PaymentAmountCorrection.WRONG -> {
                    paymentAmount.value = null
                    orzuAmount.value = null
                    binding.errorTextAmount.visibility = View.VISIBLE
                    binding.errorTextAmount.text = getString(R.string.no_correct_sum_amount)

                    fieldChangeColorState(binding.paymentAmountContainer, true)
                    binding.commissionValue.visibility = View.GONE
                }
                PaymentAmountCorrection.LESS -> {
                    paymentAmount.value = null
                    orzuAmount.value = null
                    binding.errorTextAmount.visibility = View.VISIBLE
                    binding.errorTextAmount.text = getString(R.string.minimal_payment) + ": " + minLimit

                    fieldChangeColorState(binding.paymentAmountContainer, true)
                    binding.commissionValue.visibility = View.GONE
                }
                PaymentAmountCorrection.MORE -> {
                    paymentAmount.value = null
                    orzuAmount.value = null
                    binding.errorTextAmount.visibility = View.VISIBLE
                    binding.errorTextAmount.text =
                        getString(R.string.maximal_payment) + ": " + maxLimit

                    fieldChangeColorState(binding.paymentAmountContainer, true)
                    binding.commissionValue.visibility = View.GONE
                }
                // UNDEFINED changes nothing, so the previous amounts and error state stay in
                // place.
                PaymentAmountCorrection.UNDEFINED -> {}
            }
        }
    }

    internal fun setDefaultButtonText() {
        binding.button.text =
            getString(R.string.make_payment)
    }

    /**
     * Shows the commission, explanation and tranches returned by the pre-check. A null response
     * returns at once and leaves these views untouched.
     */
    @SuppressLint("RestrictedApi")
    internal fun handleAdditionalInfo(preCheckResponse: PreCheckResponse?) = with(binding) {
        if (preCheckResponse == null) return@with

        binding.commissionContainer.visibility =
            if (preCheckResponse.commission == null)
                View.GONE
            else
                View.VISIBLE


        preCheckResponse.additional?.let { additional ->
            // описание оплаты
            (additional.comment?.takeIf { it.isNotBlank() })
                ?.let { explanations ->
                    infoContainer.visibility = View.VISIBLE
                    // The optional name goes first, followed by a blank line, then the
                    // explanation.
                    commentValue.text = buildString {
                        additional.name?.trim()?.let { append(it + "\n\n") }
                        append(explanations.trim())
                    }
                } ?: run {
                infoContainer.visibility = View.GONE
            }

            // транши
            val items = additional.tranches
            // Any tranche list preselects its first item and opens the chooser, even when the list
            // holds a single tranche.
            if (!items.isNullOrEmpty()) {
                binding.linearTranches.visibility = View.VISIBLE

                val firstTransh = items.first()

                binding.idText.text = firstTransh.id
                // Pipe characters are removed from the label shown on the main screen.
                binding.infoText.text = firstTransh.info?.replace("|", "")

                // The receiver sent onward becomes the typed text joined to the first tranche id
                // by a dot.
                paymentViewModel.receiverId.value =
                    binding.receiverNumber.text.toString() + "." + firstTransh.id


                selectItem = firstTransh.id.toString()

                paymentTranchesAdapter.submitList(items)

                paymentTranchesAdapter.selectItem = selectItem
                tranchesPaymentDialog?.show()
            } else {
                binding.linearTranches.visibility = View.GONE
            }
        } ?: run {
            binding.infoContainer.visibility = View.GONE
            binding.linearTranches.visibility = View.GONE
        }

    }

    /**
     * The price is shown only for a valid amount. The view model's total is divided by 100 for
     * display, so 10250 shows as 102.5 TJS.
     */
    internal fun setNewPriceUi(newCommission: Double) = with(binding) {
        val amount = paymentViewModel.paymentAmount.value
        if (amount != null) {
            val total = paymentViewModel.calculateAndGetPrice(newCommission, amount)

            Log.d("test_tag", total.toString())

            binding.button.text =
                getString(R.string.make_payment) + " ${total.toDouble() / 100} TJS"

            confirmPaymentBinding?.paymentAmount?.text =
                (total.toDouble() / 100).toString() + " TJS"
        }
    }

    /**
     * Vendors with categoryId 17 show a fixed no-commission text on the main screen, while the
     * confirm sheet still shows the percentage.
     */
    @SuppressLint("SetTextI18n")
    internal fun setNewCommissionValueUi(commissionValue: Double) {
        binding.commissionContainer.visibility = View.VISIBLE
        if (paymentViewModel.vendor.value?.categoryId == 17) {
            binding.commissionValue.text =
                "без комиссии"
        } else {
            binding.commissionValue.text =
                getString(R.string.commission_keyword) + ": $commissionValue%"
        }

        confirmPaymentBinding?.commissionValue?.text =
            getString(R.string.commission_keyword) + ": $commissionValue%"
    }

    internal fun enableSendButton(isEnabled: Boolean) {
        binding.button.isEnabled = isEnabled
    }

    private fun enableSendOrzuButton(isEnabled: Boolean) {
        binding.buttonPaymentOrzu.isEnabled = isEnabled
    }

    /**
     * Passes once the vendor has loaded.
     */
    private fun isVendorCorrect(): Boolean {
        val vendor = paymentViewModel.vendor.value ?: return false
        return true
    }

    /**
     * paymentAmount is non-null only after the limit check passed, so this adds the shared format
     * check on top of it.
     */
    private fun isPaymentAmountCorrect(): Boolean {
        val amount = paymentViewModel.paymentAmount.value ?: return false
        // The shared format check of the amount.
        return getPaymentAmountCorrection(amount) == PaymentAmountCorrection.CORRECT
    }

    private fun isPaymentAmountCorrectOrzu(): Boolean {
        val amount = paymentViewModel.orzuAmount.value ?: return false
        return getPaymentAmountCorrection(amount) == PaymentAmountCorrection.CORRECT
    }

    private fun isPaymentWayCorrect(): Boolean {
        paymentViewModel.currentPaymentWay.value ?: return false
        return true
    }

    private fun isPreCheckCorrect(): Boolean {
        val preCheck = paymentViewModel.preCheckResponse.value ?: return false
        return true
    }

    /**
     * Reads the field text rather than receiverId, so a tranche suffix added to receiverId does
     * not affect the check.
     */
    private fun isReceiverCorrect(): Boolean {
        // Same rule as the receiver field's validation. Without a vendor prefix no check is made.
        val regexPattern = paymentViewModel.vendor.value?.prefix ?: return true
        val number = binding.receiverNumber.text.toString().trim()
        return number.isNotEmpty() && Regex(regexPattern).matches(number)
    }

    /**
     * Checks run in a fixed order and stop at the first failure; the debug log shows the last step
     * that passed.
     */
    internal fun isCommonDataCorrect(): Boolean {
        if (!isVendorCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: vendor OK")
        if (!isPreCheckCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: preCheck OK")
        if (!isReceiverCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: receiver OK")
        if (!isPaymentAmountCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: paymentAmount OK")
        if (!isPaymentWayCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: paymentWay OK")
        return true
    }

    /**
     * The Orzu variant skips the pre-check and validates orzuAmount instead of paymentAmount.
     */
    private fun isCommonDataCorrectOrzu(): Boolean {
        if (!isVendorCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: vendor OK")
        Log.d("BUTTON_TAG", "enableSendButton: preCheck OK")
        if (!isReceiverCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: receiver OK")
        if (!isPaymentAmountCorrectOrzu()) return false
        Log.d("BUTTON_TAG", "enableSendButton: paymentAmount OK")
        if (!isPaymentWayCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: paymentWay OK")
        return true
    }

    /**
     * Opens the PIN screen in CHECK_PIN mode when the wallet session is not logged in.
     */
    private fun launchMainPinFragment() {
        findNavController().navigate(
            PaymentFragmentDirections.actionPaymentFragmentToMainPinFragment(
                PinType.CHECK_PIN,
                true
            )
        )
    }

    /**
     * Sends receiverId as it stands, tranche suffix included; nothing is sent while it is null.
     */
    private fun sendPreCheckRequest() = with(paymentViewModel) {
        receiverId.value?.let { id ->
            sendPreCheck(id, null)
        }
    }

    /**
     * Inside the with block, the unqualified sendPayment resolves to the view model's method. Orzu
     * ways (type 5) go to sendOrzuPayment instead, each with the optional otp id.
     */
    private fun sendPayment(otpId: Int? = null) = with(paymentViewModel) {
        if (currentPaymentWay.value?.paymentType == 5) {
            sendOrzuPayment(otpId)
        } else {
            sendPayment(otpId = otpId)
        }
    }

}
