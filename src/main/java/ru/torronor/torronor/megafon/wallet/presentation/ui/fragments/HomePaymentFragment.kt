/*
 * A payment screen for one vendor: it collects a receiver and an amount, checks them against the
 * vendor's rules, runs a pre-check request for commission and extra data, and sends the payment
 * after a confirmation sheet. The fragment keeps no payment data of its own; user input is pushed
 * into PaymentViewModel LiveData, and observers registered in observeLiveData redraw the UI and
 * re-run isCommonDataCorrect after each change to enable or disable the pay button. A pre-check
 * fills the wallet and card commissions, which together with the chosen payment way set the price
 * shown on the button and the sheet. A successful response refreshes the activity-scoped wallet,
 * home and history models, then shows the result sheet or opens the card payment screen.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import java.math.BigDecimal
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.OpenSettingsDialog
import ru.torronor.torronor.megafon.common.dialogs_new.createListDialog
import ru.torronor.torronor.megafon.common.enums.ConfirmDialogAnswerEnum
import ru.torronor.torronor.megafon.databinding.FragmentPaymentBinding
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
import ru.torronor.torronor.megafon.utills.text.ReceiverInputFilter
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.factories.PaymentViewModelFactory

/**
 * Screen-level state is split two ways: the binding and the two bottom sheets live only between
 * onViewCreated and onDestroyView, while the view models outlive the view.
 */
class HomePaymentFragment : Fragment() {

    /**
     * Backing field for binding; it is set in onCreateView and nulled in onDestroyView.
     */
    private var _binding: FragmentPaymentBinding? = null
    /**
     * Views of the confirmation sheet; it holds its own copy of vendor name, price, commission and
     * payment way, so each setter below updates both this and the main layout.
     */
    private var confirmPaymentBinding: SheetConfirmPaymentBinding? = null
    private var confirmPaymentDialog: BottomSheetDialog? = null
    private var resultPaymentBinding: SheetPaymentResultBinding? = null
    private var resultPaymentDialog: BottomSheetDialog? = null
    private lateinit var paymentViewModel: PaymentViewModel
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var dataStorePreferences: DataStorePreferences
    /**
     * Adapter for the payment-way pager; its list never holds ways of type 5, and
     * changePageListener relies on that to map pager positions back to ways.
     */
    val paymentWaysAdapter = PaymentWaysAdapter()

    /**
     * Throws if used outside onCreateView..onDestroyView, so listeners that can fire after the
     * view is gone must not reach it.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The vendor id comes from the navigation arguments, and without it the payment view model
        // cannot be built.
        val vendorId = HomePaymentFragmentArgs.fromBundle(requireArguments()).vendorId
        // These three models are scoped to the activity, so they are shared with other screens and
        // can be refreshed from here after a payment.
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        // The payment model is scoped to this fragment and gets the vendor id through its factory,
        // so each opening of the screen for a vendor starts with fresh input state.
        paymentViewModel =
            ViewModelProvider(this, PaymentViewModelFactory(requireActivity().application, vendorId))[PaymentViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters: the bottom sheets must exist before observeLiveData, because its
     * observers write into confirmPaymentBinding and LiveData may deliver stored values at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dataStorePreferences = DataStorePreferences(requireContext())

        setupListeners()
        setupUi()
        setupBottomSheets()
        setupPaymentWayViewPager()

        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop, so page changes only update the chosen payment
        // way while the screen is visible.
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)
        // -1 marks a wallet never used in this session; that case just records the time, and only
        // a stored time failing the interval check clears the logged-in flag.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            if (!DateTimeUtils.isTimeInInterval(walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate()))
                walletViewModel.isCurrentWalletLoggedIn = false
        }
        //checking pin
        if (!walletViewModel.isCurrentWalletLoggedIn) launchMainPinFragment()
    }

    /**
     * Saving the stop time is what lets onStart measure how long the screen was away before asking
     * for the PIN again.
     */
    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePageListener)
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard is hidden first, while the view and its window token still exist.
        hideKeyboard()
        _binding = null
        confirmPaymentDialog?.dismiss()
        confirmPaymentDialog = null
        confirmPaymentBinding = null
        // The dismiss listener is removed before dismissing, so tearing down the view does not
        // also pop the back stack to the home screen.
        resultPaymentDialog?.setOnDismissListener(null)
        resultPaymentDialog?.dismiss()
        resultPaymentDialog = null
        resultPaymentBinding = null
    }

    private fun setupUi() {
        // Only the amount filter is set here; receiver filters are set in setReceiverFilters once
        // the vendor's max length is known.
        binding.paymentAmount.filters = arrayOf(PaymentAmountInputFilter())
        // Focus and keyboard go to the receiver only when it is empty; a receiver filled by
        // autofill or arguments moves focus to the amount instead.
        if (binding.receiverNumber.text.isNullOrEmpty()) {
            binding.receiverNumber.requestFocus()
            showKeyboard()
        }
        setDefaultButtonText()
    }

    private fun setupBottomSheets() {
        // Both sheets are built once per view and shown later; confirm runs the payment, and
        // dismissing the result sheet by any means pops back to the home screen.
        confirmPaymentDialog = BottomSheetDialog(requireContext())
        confirmPaymentBinding = SheetConfirmPaymentBinding.inflate(LayoutInflater.from(requireContext()))
        confirmPaymentDialog?.setContentView(confirmPaymentBinding!!.root)
        confirmPaymentBinding!!.button.text = getString(R.string.make_payment)
        confirmPaymentBinding!!.button.setOnClickListener { sendPayment() }

        resultPaymentDialog = BottomSheetDialog(requireContext())
        resultPaymentDialog!!.setOnDismissListener { findNavController().popBackStack(R.id.homeFragment, false) }
        resultPaymentBinding = SheetPaymentResultBinding.inflate(LayoutInflater.from(requireContext()))
        resultPaymentDialog?.setContentView(resultPaymentBinding!!.root)
        resultPaymentBinding!!.button.text = getString(R.string.ready_keyword)
        resultPaymentBinding!!.button.setOnClickListener { resultPaymentDialog?.dismiss() }
    }

    private fun setupListeners() {
        binding.receiverNumberLayout.setEndIconOnClickListener {
            // The picker opens only if the permission is granted. A lasting denial offers to open
            // the app settings.
            requestPermissionAndSelectContact.launch(Manifest.permission.READ_CONTACTS)
        }
        // On leaving the receiver field, the value is checked against the vendor's prefix regex,
        // which must match the whole string. Empty gives a fill-in error, a match starts the
        // pre-check and shows the commission row, anything else gives a format error. If the
        // receiver or the pattern is still null, nothing is shown. Gaining focus clears the error.
        binding.receiverNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) {
                val phoneNumber = paymentViewModel.receiverId.value
                val pattern = paymentViewModel.vendor.value?.prefix //regex for checking input data
                if (phoneNumber != null && pattern != null) {
                    if (phoneNumber.isEmpty()) {
                        binding.receiverNumberLayout.isErrorEnabled = true
                        binding.receiverNumberLayout.error = getString(R.string.fill_the_value_keyword)
                    } else {
                        if (Regex(pattern).matches(phoneNumber)) {
                            sendPreCheckRequest()
                            binding.commissionContainer.isVisible = true
                            binding.receiverNumberLayout.isErrorEnabled = false
                        } else {
                            binding.receiverNumberLayout.isErrorEnabled = true
                            binding.receiverNumberLayout.error = getString(R.string.fill_the_value_correct_keyword)
                        }
                    }
                }
            } else
                binding.receiverNumberLayout.isErrorEnabled = false
        }
        binding.receiverNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke stores the trimmed text in receiverId, which re-runs the button
                // check through its observer; the pre-check itself waits for focus loss.
                paymentViewModel.receiverId.value = s?.toString().orEmpty().trim()
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })
        binding.paymentAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The amount is parsed as a Double and classed against the vendor's min and max. Only
            // CORRECT stores it; the other classes store null and show an error, e.g. with min 1
            // and max 5000, typing 6000 gives MORE and the maximal payment message with 5000. If
            // parsing fails or the limits are unknown, neither the stored amount nor the error
            // changes. Clearing the field stores null.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    val amount = try { s.toString().trim().toDouble() } catch (e: Exception) { e.printStackTrace(); null }
                    val maxAmount = paymentViewModel.vendor.value?.maxAmount
                    val minAmount = paymentViewModel.vendor.value?.minAmount
                    if (amount != null && maxAmount != null && minAmount != null) {
                        when (getPaymentAmountCorrection(s.toString().trim(), amount, minAmount, maxAmount)) {
                            PaymentAmountCorrection.CORRECT -> {
                                paymentViewModel.paymentAmount.value = amount
                                binding.paymentAmountLayout.isErrorEnabled = false
                            }
                            PaymentAmountCorrection.WRONG -> {
                                paymentViewModel.paymentAmount.value = null
                                binding.paymentAmountLayout.isErrorEnabled = true
                                binding.paymentAmountLayout.error = getString(R.string.no_correct_sum_amount)
                            }
                            PaymentAmountCorrection.LESS -> {
                                paymentViewModel.paymentAmount.value = null
                                binding.paymentAmountLayout.isErrorEnabled = true
                                binding.paymentAmountLayout.error = "${getString(R.string.minimal_payment)}: $minAmount"
                            }
                            PaymentAmountCorrection.MORE -> {
                                paymentViewModel.paymentAmount.value = null
                                binding.paymentAmountLayout.isErrorEnabled = true
                                binding.paymentAmountLayout.error = "${getString(R.string.maximal_payment)}: $maxAmount"
                            }
                        }
                    }
                } else {
                    paymentViewModel.paymentAmount.value = null
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.backButton.setOnClickListener {
            // Where the screen was opened from decides how far back to go; the wallet returns one
            // step, the home entry returns to homeFragment, and other values do nothing.
            if (HomePaymentFragmentArgs.fromBundle(requireArguments()).navigateFrom == NavigateFrom.WALLET) {
                findNavController().popBackStack()
            } else if (HomePaymentFragmentArgs.fromBundle(requireArguments()).navigateFrom == NavigateFrom.HOME_MAIN) {
                findNavController().popBackStack(R.id.homeFragment, false)
            }
        }
        // The button only opens the confirmation sheet; the payment is sent from the sheet's own
        // button.
        binding.button.setOnClickListener { confirmPaymentDialog?.show() }
        binding.infoButton.setOnClickListener { launchAboutVendorFragment() }
    }

    private fun setupPaymentWayViewPager() {
        binding.paymentWayViewPager.adapter = paymentWaysAdapter
        // The dots indicator follows this pager, so it must be bound after the adapter is set.
        binding.wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun showKeyboard() {
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.showSoftInput(binding.receiverNumber, 0)
    }

    private fun showPaymentWayUi(isEnabled: Boolean) {
        binding.paymentWayViewPager.isVisible = isEnabled
        binding.wormDotsIndicator.isVisible = isEnabled
    }

    /**
     * Applies a vendor's settings to the form: icon, autofill, fixed price, title, hint, keyboard
     * type, length limit and info button. It also filters the payment ways offered.
     */
    private fun updateVendorUi(vendor: VendorEntity) {
        vendor.icon?.let {
            Glide.with(binding.vendorImage).load("https://api-host.example/" + it).into(binding.vendorImage)
        }
        // With autofill on, the receiver becomes the phone of the account marked current in the
        // home data, if any, and focus moves to the amount.
        if (vendor.autoFill) {
            //Autofill phone number
            homeViewModel.mainData.value
                ?.accounts
                ?.find { it.current }
                ?.phone
                ?.let { binding.receiverNumber.setText(it) }
            binding.paymentAmount.requestFocus()
        }
        // A fixed price is written into the amount field, so it goes through the same amount
        // watcher and range check as typed input.
        if (vendor.fixPrice > 0)
            binding.paymentAmount.setText(paymentViewModel.calculateInString(vendor.fixPrice))
        binding.title.text = vendor.name
        binding.receiverNumberLayout.hint = vendor.placeholder ?: getString(R.string.enter_count)
        // keyboardType chooses the input type, allowed characters and whether the contact picker
        // icon shows; only type 2 shows it, and values outside 0..3 leave the field as it is.
        when(vendor.keyboardType) {
            //Text keyboard
            0 -> {
                binding.receiverNumber.inputType = InputType.TYPE_CLASS_TEXT
                binding.receiverNumberLayout.isEndIconVisible = false
            }
            //ONLY_NUMBERS keyboard
            1 -> {
                binding.receiverNumber.inputType = InputType.TYPE_CLASS_NUMBER
                binding.receiverNumber.keyListener = DigitsKeyListener.getInstance("0123456789")
                binding.receiverNumberLayout.isEndIconVisible = false
            }
            //SELECT_PHONE_OR_NUMBER keyboard
            2 -> {
                binding.receiverNumber.inputType = InputType.TYPE_CLASS_PHONE
                binding.receiverNumber.keyListener = DigitsKeyListener.getInstance("0123456789")
                binding.receiverNumberLayout.isEndIconVisible = true
            }
            //Numbers with a dot keyboard
            3 -> {
                binding.receiverNumber.inputType = InputType.TYPE_CLASS_NUMBER
                binding.receiverNumber.keyListener = DigitsKeyListener.getInstance("0123456789.")
                binding.receiverNumberLayout.isEndIconVisible = false
            }
        }
        // The length limit is read from the view model's vendor, not from the parameter, and no
        // receiver filters are set when it is null.
        paymentViewModel.vendor.value?.maxLength?.let { setReceiverFilters(it) }
        // The literal text "null" counts as no description, the same rule
        // launchAboutVendorFragment uses before navigating.
        if (vendor.description != null && vendor.description != "null")
            binding.infoButton.visibility = View.VISIBLE
        confirmPaymentBinding?.vendorName?.text = vendor.name
        //Filtering payment way
        //If has no orzu payment remove it
        val hasOrzuPayment = vendor.hasOrzuPayment
        // Raw ways from _paymentWays are copied into paymentWays; when the vendor has
        // hasOrzuPayment false, ways of type 5 are dropped first. An empty raw list is not passed
        // on.
        paymentViewModel._paymentWays.observe(viewLifecycleOwner) { paymentWays ->
            if (paymentWays.isNotEmpty()) {
                if (!hasOrzuPayment) paymentViewModel.paymentWays.postValue(paymentWays.filter { it.paymentType != 5 })
                else paymentViewModel.paymentWays.postValue(paymentWays)
            }
        }
    }

    /**
     * Assigning the array replaces all filters, so both are set together; the length filter caps
     * the receiver at maxLength characters.
     */
    private fun setReceiverFilters(maxLength: Int) {
        binding.receiverNumber.filters = arrayOf(ReceiverInputFilter(), InputFilter.LengthFilter(maxLength))
    }

    /**
     * A receiver from the navigation arguments is applied after updateVendorUi, so it overrides
     * any autofilled phone.
     */
    private fun setReceiverAndAmountIfExists() {
        HomePaymentFragmentArgs.fromBundle(requireArguments()).receiver?.let {
            paymentViewModel.receiverId.postValue(it)
            binding.receiverNumber.setText(it)
            binding.paymentAmount.requestFocus()
        }
    }

    /** Launcher for check contact permission */
    private val requestPermissionAndSelectContact =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) pickContactCallback.launch(null)
            else if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) showSettingsDialog()
        }

    /**
     * A picked contact may have several numbers. They are stored in selectedNumber so the list
     * dialog can map a chosen index back to a number; a single number is applied straight away
     * with the cursor at the end and a pre-check. A cancelled pick (null uri) or a contact with no
     * numbers changes nothing.
     */
    private val pickContactCallback =
        registerForActivityResult(ActivityResultContracts.PickContact()) { uri ->
            if (uri != null) {
                val phoneList = paymentViewModel.getSelectedContactNumber(uri)
                if (phoneList.isNotEmpty()) {
                    paymentViewModel.selectedNumber.clear()
                    phoneList.forEach { paymentViewModel.selectedNumber.add(it) }
                    if (phoneList.size > 1)
                        showSelectPhoneDialog(paymentViewModel.selectedNumber.toTypedArray())
                    else {
                        binding.receiverNumber.setText(phoneList[0])
                        binding.receiverNumber.setSelection(binding.receiverNumber.length())
                        sendPreCheckRequest()
                    }
                }
            }
        }

    /**
     * Shows a dialog offering to open this app's settings page; the answer comes back as a
     * fragment result under the same key.
     */
    private fun showSettingsDialog() {
        val dialog = OpenSettingsDialog.newInstance(
            getString(R.string.contacts_settings_description),
            getString(R.string.require_permission)
        )
        // The listener is tied to the view lifecycle, and the stored result is cleared after each
        // answer.
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey, result ->
            when (requestKey) {
                "confirm_dialog_target" -> {
                    when (result.getString("answer_key")) {
                        ConfirmDialogAnswerEnum.OK.name -> {
                            // The package URI points the settings screen at this app's own detail
                            // page.
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.fromParts("package", requireActivity().packageName, null)
                            startActivity(intent)
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                        ConfirmDialogAnswerEnum.CANCEL.name ->
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    }
                }
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }

    /**
     * Opens the vendor description screen only when the vendor is loaded and has a description
     * other than null or the text "null".
     */
    private fun launchAboutVendorFragment() = paymentViewModel.vendor.value?.let {
        if (it.description != null && it.description != "null")
            findNavController().navigate(PaymentFragmentDirections.actionPaymentFragmentToAboutVendorFragment(it.name, it.description))
    }

    private fun setDefaultButtonText() {
        binding.button.text = getString(R.string.make_payment)
    }

    /**
     * Fills the extra info block from the pre-check. Each present field shows the block, and the
     * block is hidden only when there is no response or no additional data.
     */
    private fun handleAdditionalInfo(preCheck: PreCheckResponse?) {
        if (preCheck?.additional != null) {
            if (preCheck.additional.address != null) {
                binding.infoContainer.visibility = View.VISIBLE
                binding.address.text = getString(R.string.address_keyword)
                binding.addressValue.text = preCheck.additional.address
            }
            if (preCheck.additional.balance != null) {
                binding.infoContainer.visibility = View.VISIBLE
                binding.balance.text = getString(R.string.obligation_keyword)
                // The balance is cut to an integer and divided by 100, then shown with two
                // decimals; e.g. 12345 gives 123.45 TJS and 500 gives 5.0, shown as 5.00 TJS.
                val balance = preCheck.additional.balance.toInt().toDouble() / 100
                binding.balanceValue.text = "${BigDecimal(balance.toString()).setScale(2)} TJS"
            }
            if (preCheck.additional.comment != null) {
                binding.infoContainer.visibility = View.VISIBLE
                binding.commissionValue.text = preCheck.additional.comment
            }
        } else binding.infoContainer.visibility = View.GONE
    }

    /**
     * Does nothing without a valid amount. The price from calculateAndGetPrice is divided by 100
     * for display; e.g. 1050 is shown as 10.5 TJS on both the pay button and the confirmation
     * sheet.
     */
    private fun setNewPriceUi(commission: Double) {
        val amount = paymentViewModel.paymentAmount.value ?: return
        val pushedPrice = paymentViewModel.calculateAndGetPrice(commission = commission, amount)
        binding.button.text = "${getString(R.string.make_payment)} ${pushedPrice.toDouble() / 100} TJS"
        confirmPaymentBinding?.paymentAmount?.text = "${pushedPrice.toDouble() / 100} TJS"
    }

    /**
     * For vendors with categoryId 17 the main screen shows fixed text instead of the percentage,
     * but the confirmation sheet always shows the percentage.
     */
    private fun setNewCommissionValueUi(value: Double) {
        binding.commissionContainer.visibility = View.VISIBLE
        if (paymentViewModel.vendor.value?.categoryId == 17)
            binding.commissionValue.text = "без комиссии"
        else
            binding.commissionValue.text = "${getString(R.string.commission_keyword)}: $value%"
        confirmPaymentBinding?.commissionValue?.text = "${getString(R.string.commission_keyword)}: $value%"
    }

    private fun enableSendButton(isEnable: Boolean) {
        binding.button.isEnabled = isEnable
    }

    private fun isVendorCorrect(): Boolean {
        if (paymentViewModel.vendor.value == null) return false
        return true
    }
    /**
     * The receiver must match the vendor's prefix regex in full; a missing pattern or receiver
     * fails the check.
     */
    private fun isReceiverDataCorrect(): Boolean {
        val pattern = paymentViewModel.vendor.value?.prefix ?: return false
        val phone = paymentViewModel.receiverId.value ?: return false
        if (!Regex(pattern).matches(phone)) return false
        return true
    }
    private fun isPaymentAmountCorrect(): Boolean {
        val amountStr = paymentViewModel.paymentAmount.value ?: return false
        // The shared format check of the amount.
        if (getPaymentAmountCorrection(amountStr) != PaymentAmountCorrection.CORRECT) return false
        return true
    }
    private fun isPaymentWayCorrect(): Boolean {
        if (paymentViewModel.currentPaymentWay.value == null) return false
        return true
    }
    private fun isPreCheckCorrect(): Boolean {
        if (paymentViewModel.preCheckResponse.value == null) return false
        return true
    }

    /**
     * The pay button is enabled only when the vendor, pre-check, receiver, amount and payment way
     * all pass, checked in that order; the first failure stops the chain. The debug log marks how
     * far the chain got.
     */
    private fun isCommonDataCorrect(): Boolean {
        if (isVendorCorrect().not()) return false
        Log.d("BUTTON_TAG", "enableSendButton: vendor OK")
        if (isPreCheckCorrect().not()) return false
        Log.d("BUTTON_TAG", "enableSendButton: preCheck OK")
        if (isReceiverDataCorrect().not()) return false
        Log.d("BUTTON_TAG", "enableSendButton: receiver OK")
        if (isPaymentAmountCorrect().not()) return false
        Log.d("BUTTON_TAG", "enableSendButton: paymentAmount OK")
        if (isPaymentWayCorrect().not()) return false
        Log.d("BUTTON_TAG", "enableSendButton: paymentWay OK")
        return true
    }

    /** ------------------------------------- NAVIGATION ------------------------------------------*/

    private fun launchMainPinFragment() {
        // The action is only used while this screen is the current destination, so a repeated
        // onStart does not navigate again once the PIN screen is on top.
        if (findNavController().currentDestination?.id == R.id.homePaymentFragment)
            findNavController().navigate(
                HomePaymentFragmentDirections.actionHomePaymentFragmentToPinResultFragment(
                    OpenedFrom.HOME,
                    FRAGMENT_RESULT_REQUEST_KEY
                )
            )
    }

    /**------------------------------------ PAYMENT---------------------------------------------*/

    private fun sendPreCheckRequest() {
        // Nothing is sent when the receiver is null; the payment model handles the response
        // through preCheckResponse and its status LiveData.
        paymentViewModel.receiverId.value?.let { receiver -> paymentViewModel.sendPreCheck(receiver, null) }
    }

    /**
     * The result comes back through paymentResponse, paymentReqStatus and paymentError, all
     * handled in observeLiveData.
     */
    private fun sendPayment() = paymentViewModel.sendPayment()

    /**
     * The dialog shows the numbers from the picker; the chosen position indexes selectedNumber,
     * which holds the same list in the same order.
     */
    private fun showSelectPhoneDialog(phones: Array<String>) {
        val dialog = createListDialog(
            getString(R.string.select_phone_number),
            phones,
            requireContext()) { position ->
            if (paymentViewModel.selectedNumber.isNotEmpty()) {
                binding.receiverNumber.setText(paymentViewModel.selectedNumber[position])
                binding.receiverNumber.setSelection(binding.receiverNumber.length())
                sendPreCheckRequest()
            }
        }
        dialog.show()
    }

    /**--------------------------------------LISTENERS---------------------------------------------*/

    @SuppressLint("NotifyDataSetChanged")
    private fun observeLiveData() {
        // The vendor observer does the first UI setup; every later observer also ends with the
        // button check, so any input change re-evaluates the whole form.
        paymentViewModel.vendor.observe(viewLifecycleOwner) {
            if (it != null) {
                updateVendorUi(it)
                setReceiverAndAmountIfExists()
            }
            enableSendButton(isCommonDataCorrect())
        }
        paymentViewModel.receiverId.observe(viewLifecycleOwner) { enableSendButton(isCommonDataCorrect()) }
        // An amount together with a chosen way picks the card or wallet commission for the price;
        // no amount puts back the plain button text and clears the sheet's amount.
        paymentViewModel.paymentAmount.observe(viewLifecycleOwner) { amount ->
            if (amount != null) {
                val currentPaymentWay = paymentViewModel.currentPaymentWay.value
                if (currentPaymentWay != null) {
                    if (currentPaymentWay.isCard) paymentViewModel.commissionCard.value?.let {
                        setNewPriceUi(it)
                        setNewCommissionValueUi(it)
                    }
                    else paymentViewModel.commissionWallet.value?.let {
                        setNewPriceUi(it)
                        setNewCommissionValueUi(it)
                    }
                }
            } else {
                setDefaultButtonText()
                confirmPaymentBinding?.paymentAmount?.text = null
            }
            enableSendButton(isCommonDataCorrect())
        }
        // The pager list always leaves out type 5, whatever updateVendorUi let through, and the
        // way is defaulted only when none is chosen yet, so a user's choice survives later list
        // updates.
        paymentViewModel.paymentWays.observe(viewLifecycleOwner) { paymentWays ->
            if (paymentWays.isNotEmpty()) {
                paymentWaysAdapter.list = paymentWays.filter { it.paymentType != 5 }
                // The default is the first shown way; with none shown, no default is set.
                if (paymentViewModel.currentPaymentWay.value == null)
                    paymentWays.firstOrNull { it.paymentType != 5 }?.let {
                        paymentViewModel.currentPaymentWay.value = it
                    }
                showPaymentWayUi(true)
            } else showPaymentWayUi(false)
            enableSendButton(isCommonDataCorrect())
        }
        paymentViewModel.currentPaymentWay.observe(viewLifecycleOwner) { paymentWay ->
            if (paymentWay != null) {
                if (paymentWay.isCard) paymentViewModel.commissionCard.value?.let {
                    setNewPriceUi(it)
                    setNewCommissionValueUi(it)
                }
                else paymentViewModel.commissionWallet.value?.let {
                    setNewPriceUi(it)
                    setNewCommissionValueUi(it)
                }
                enableSendButton(isCommonDataCorrect())
                // The confirmation sheet shows the chosen way with its balance.
                confirmPaymentBinding?.paymentWay?.text = "${paymentWay.title} (${paymentWay.balance} TJS)"
            }
        }

        paymentViewModel.preCheckResponse.observe(viewLifecycleOwner) { preCheckResponse ->
            paymentViewModel.commissionWallet.value = preCheckResponse?.commission?.wallet
            // The pre-check splits its commission into wallet and card values; their observers
            // below then redraw the price for whichever way is current.
            paymentViewModel.commissionCard.value = preCheckResponse?.commission?.card
            handleAdditionalInfo(preCheckResponse)
        }
        paymentViewModel.preCheckReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.preCheckProgressBar.visibility = View.VISIBLE
                    binding.commissionValue.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    binding.preCheckProgressBar.visibility = View.GONE
                    binding.commissionValue.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
        // Written back to null after showing, so the same message is not shown again when a new
        // observer gets the stored value.
        paymentViewModel.preCheckErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.commissionValue.text = it
                paymentViewModel.preCheckErrorMessage.value = null
            }
        }
        // Each commission observer redraws only when the current way is of its kind, wallet here
        // and card below; a null commission puts back the plain button text.
        paymentViewModel.commissionWallet.observe(viewLifecycleOwner) { commission ->
            if (commission != null) {
                val currentPaymentWay = paymentViewModel.currentPaymentWay.value
                if (currentPaymentWay != null && currentPaymentWay.isCard.not()) {
                    setNewPriceUi(commission)
                    setNewCommissionValueUi(commission)
                }
            } else setDefaultButtonText()
            enableSendButton(isCommonDataCorrect())
        }
        paymentViewModel.commissionCard.observe(viewLifecycleOwner) { commission ->
            if (commission != null) {
                val currentPaymentWay = paymentViewModel.currentPaymentWay.value
                if (currentPaymentWay != null && currentPaymentWay.isCard) {
                    setNewPriceUi(commission)
                    setNewCommissionValueUi(commission)
                }
            } else setDefaultButtonText()
            enableSendButton(isCommonDataCorrect())
        }

        // The confirmation sheet is closed on any response. A non-null response is reset to null
        // at once so it is not handled again when the view is recreated, then the shared models
        // are refreshed. A payment URL opens the card payment screen, otherwise the success sheet
        // is shown.
        paymentViewModel.paymentResponse.observe(viewLifecycleOwner) {
            confirmPaymentDialog?.dismiss()
            if (it != null) {
                paymentViewModel.paymentResponse.value = null
                walletViewModel.requireWalletMainWithDelay()
                homeViewModel.requestMainData("HomePaymentFragment")
                historyViewModel.requireHistoryDays("HomePaymentFragment")
                if (it.paymentUrl != null) {
                    findNavController().navigate(
                        HomePaymentFragmentDirections.actionHomePaymentFragmentToHomePayFromRussianCardFragment(it.paymentUrl)
                    )
                } else {
                    resultPaymentBinding?.title?.text = getString(R.string.success_payment)
                    resultPaymentDialog?.show()
                }
            }
        }
        paymentViewModel.paymentReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    confirmPaymentBinding?.progressBar?.isVisible = true
                    confirmPaymentBinding?.button?.isVisible = false
                }
                ReqStatus.FINISHED -> {
                    confirmPaymentBinding?.progressBar?.isVisible = false
                    confirmPaymentBinding?.button?.isVisible = true
                }
                else -> {}
            }
        }
        // Shown once and then cleared, like the pre-check error.
        paymentViewModel.paymentError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                paymentViewModel.paymentError.value = null
            }
        }

        // Collects the blur setting for as long as the view exists; the view lifecycle scope
        // cancels it in onDestroyView. Any value other than true turns blur off.
        viewLifecycleOwner.lifecycleScope.launch {
            dataStorePreferences
                .getBooleanFlow("is_blur_balance")
                .collect {
                    paymentWaysAdapter.setBlur(it == true)
                }
        }
    }

    /**---------------------------------------------------------------------------------------------*/

    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {
        // Pager positions index the list without type 5 ways, the same filter the adapter list is
        // built with, so each page maps to the way it shows; an out-of-range position changes
        // nothing.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            paymentViewModel.paymentWays.value?.let {
                it.filter { way -> way.paymentType != 5 }.getOrNull(position)?.let { way ->
                    paymentViewModel.currentPaymentWay.value = way
                }
            }
        }
    }

    companion object {
        /**
         * The request key passed to the PIN screen, which can use it to return its result to this
         * screen.
         */
        private const val FRAGMENT_RESULT_REQUEST_KEY = "home_payment_fragment"
    }
}
