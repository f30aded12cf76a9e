/*
 * Runs one screen for paying a vendor from the wallet: the user enters a receiver and an amount,
 * picks a payment way in a pager, and confirms in a bottom sheet. All working state lives in a
 * fragment-scoped TopUpWalletViewModel as LiveData, and chains of observers recompute the limits,
 * the commission, the price and the button state whenever the vendor, receiver, amount, way or
 * pre-check changes. Payment type 5 takes a separate Orzu loan path with its own limits,
 * conditions list, commission and repayment figures. The activity-scoped view models hold the PIN
 * timeout state and are refreshed after a successful payment. onViewCreated must build the sheets
 * and listeners before the observers and before the receiver argument is set.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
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
import ru.torronor.torronor.megafon.service.orzu.adapter.OrzuConditionAdapter
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.PaymentAmountInputFilter
import ru.torronor.torronor.megafon.utills.text.ReceiverInputFilter
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountWithLimitCorrection
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TopUpWalletViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.factories.TopUpWalletViewModelFactory

class AddWalletPaymentFragment : Fragment() {

    /**
     * These four view models are activity-scoped, so their state is shared with other screens of
     * the same activity. The wallet model also carries the PIN login flag and the last-used time
     * checked in onStart.
     */
    private lateinit var walletViewModel: WalletViewModel
    /**
     * Fragment-scoped. It survives view recreation but ends with this fragment, so the receiver,
     * amount and chosen way persist across a rebuilt view.
     */
    private lateinit var paymentViewModel: TopUpWalletViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var dataStorePreferences: DataStorePreferences

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, so it must not be used from callbacks that can outlive the view.
     */
    private var _binding: FragmentPaymentBinding? = null
    private val binding get() = _binding!!

    /**
     * Created in setupBottomSheets and released in onDestroyView, which is why every access goes
     * through safe calls. The observers also write into confirmPaymentBinding to fill the confirm
     * sheet.
     */
    private var confirmPaymentDialog: BottomSheetDialog? = null
    private var confirmPaymentBinding: SheetConfirmPaymentBinding? = null

    /**
     * The result sheet's dismiss listener pops this fragment, so closing it in any way ends the
     * screen.
     */
    private var resultPaymentDialog: BottomSheetDialog? = null
    private var resultPaymentBinding: SheetPaymentResultBinding? = null

    /**
     * Both adapters belong to the fragment, not to the view, and are reattached to each new view.
     * onDestroyView resets the condition adapter's selection.
     */
    private val paymentWaysAdapter = PaymentWaysAdapter()
    private val orzuConditionAdapter = OrzuConditionAdapter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        // The payment view model is created through its factory with the application and the fixed
        // argument shown, and scoped to this fragment rather than to the activity.
        val factory = TopUpWalletViewModelFactory(requireActivity().application, 812)
        paymentViewModel = ViewModelProvider(this, factory)[TopUpWalletViewModel::class.java]
        // Requested once per fragment instance, before any view exists. The result reaches
        // paymentWays only through the _paymentWays observer that updateVendorUi installs.
        paymentViewModel.getPaymentWays_2()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters here. The sheets must exist before observeLiveData, because observers write
     * into confirmPaymentBinding. The listeners must exist before the receiver argument is set, so
     * the text watcher copies it into receiverId.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dataStorePreferences = DataStorePreferences(requireContext())
        setupUi()
        setupBottomSheets()
        setupListeners()
        setupPaymentWayViewPager()
        observeLiveData()
        val args = AddWalletPaymentFragmentArgs.fromBundle(requireArguments())
        // The text watcher fires on this setText, so receiverId in the view model gets the
        // argument value.
        binding.receiverNumber.setText(args.receiver)
        // Moving focus to the amount after a short delay takes focus off the receiver field, which
        // setupUi focused because it was still empty then. That focus loss runs the receiver
        // validation and the pre-check for the passed-in receiver.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(300)
            binding.paymentAmount.requestFocus()
        }
    }

    /**
     * The page callback lives only between onStart and onStop, so page swipes update
     * currentPaymentWay only while the screen is started.
     */
    override fun onStart() {
        super.onStart()
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)
        // Если кошелек не использовался дольше допустимого интервала, требуется повторный вход по PIN.
        if (walletViewModel.lastUsedTimeWallet == -1L) walletViewModel.lastUsedTimeWallet =
            DateTimeUtils.getCurrentDate()
        else if (!DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet,
                DateTimeUtils.getCurrentDate()
            )
        ) walletViewModel.isCurrentWalletLoggedIn = false
        // Runs after the interval check, so a timed-out or never-logged-in wallet sends the user
        // to the PIN screen on every start.
        if (!walletViewModel.isCurrentWalletLoggedIn)
            launchPinResultFragment()
    }

    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePageListener)
        // Recording the time on stop lets the next onStart measure how long the screen was away.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before the binding is cleared. It uses the view's window token, not the binding.
        hideKeyboard()
        _binding = null
        // Makes a rebuilt view start with the first loan condition selected, matching the observer
        // that preselects index 0.
        orzuConditionAdapter.mSelectedItem = 0
        confirmPaymentDialog?.dismiss()
        confirmPaymentDialog = null
        confirmPaymentBinding = null
        // The listener is detached first so that dismissing here, during teardown, does not also
        // pop the back stack.
        resultPaymentDialog?.setOnDismissListener(null)
        resultPaymentDialog?.dismiss()
        resultPaymentDialog = null
        resultPaymentBinding = null
    }

    private fun setupUi() {
        // The amount field gets its own filter. The receiver filters are set later, once the
        // vendor's maximum length is known.
        binding.paymentAmount.filters = arrayOf(PaymentAmountInputFilter())
        // On a fresh view the receiver text is still empty here, because the argument is set only
        // after setupUi, so the receiver field takes focus and the keyboard opens.
        if (binding.receiverNumber.text.isNullOrEmpty()) {
            binding.receiverNumber.requestFocus()
            showKeyboard()
        }
        binding.rvLoanCondition.adapter = orzuConditionAdapter
        binding.rvLoanCondition.hasFixedSize()
        setDefaultButtonText()
    }

    /**
     * Both sheets are inflated once per view with the fragment's context and kept for reuse. show
     * and dismiss only toggle them.
     */
    private fun setupBottomSheets() {
        confirmPaymentDialog = BottomSheetDialog(requireContext())
        confirmPaymentBinding = SheetConfirmPaymentBinding.inflate(LayoutInflater.from(requireContext()))
        confirmPaymentDialog?.setContentView(confirmPaymentBinding?.root!!)
        confirmPaymentBinding?.button?.text = getString(R.string.make_payment)
        // Sending is started only from the confirm sheet. The outcome comes back through the
        // paymentResponse, paymentReqStatus and paymentError observers.
        confirmPaymentBinding?.button?.setOnClickListener {
            sendPayment()
        }

        resultPaymentDialog = BottomSheetDialog(requireContext())
        // Dismissing by button, swipe or back pops this fragment, but only while it is still the
        // current destination. After navigating to the card payment page, for example, no extra
        // pop happens.
        resultPaymentDialog?.setOnDismissListener {
            if (findNavController().currentDestination?.id == R.id.addWalletPaymentFragment) {
                findNavController().popBackStack()
            }
        }
        resultPaymentBinding = SheetPaymentResultBinding.inflate(LayoutInflater.from(requireContext()))
        resultPaymentDialog?.setContentView(resultPaymentBinding?.root!!)
        resultPaymentBinding?.button?.text = getString(R.string.ready_keyword)
        resultPaymentBinding?.button?.setOnClickListener {
            resultPaymentDialog?.dismiss()
        }
    }

    private fun setupListeners() {
        binding.receiverNumberLayout.setEndIconOnClickListener {
            // The picker opens only if the permission is granted. A lasting denial offers to open
            // the app settings.
            requestPermissionAndSelectContact.launch(android.Manifest.permission.READ_CONTACTS)
        }
        // On losing focus, the receiver is validated only when both the receiver and the vendor
        // prefix are known. The prefix is used as a regex against the whole receiver, and a match
        // triggers the pre-check that supplies commissions and extra info.
        binding.receiverNumber.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val receiverId = paymentViewModel.receiverId.value
                val prefix = paymentViewModel.vendor.value?.prefix
                if (receiverId != null && prefix != null) {
                    if (receiverId.isEmpty()) {
                        binding.receiverNumberLayout.isErrorEnabled = true
                        binding.receiverNumberLayout.error =
                            getString(R.string.fill_the_value_keyword)
                    } else {
                        if (receiverId.matches(prefix.toRegex())) {
                            sendPreCheckRequest()
                            binding.commissionContainer.visibility = View.VISIBLE
                            binding.receiverNumberLayout.isErrorEnabled = false
                        } else {
                            binding.receiverNumberLayout.isErrorEnabled = true
                            binding.receiverNumberLayout.error =
                                getString(R.string.fill_the_value_correct_keyword)
                        }
                    }
                }
            } else {
                // Regaining focus hides any receiver error while the user edits.
                binding.receiverNumberLayout.isErrorEnabled = false
            }
        }
        binding.receiverNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text is written too, so clearing the field clears receiverId in the view
                // model.
                if (s != null) paymentViewModel.receiverId.value =
                    s.toString().trim()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.paymentAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Every edit re-parses and re-limits the amount, so paymentAmount and orzuAmount
            // always follow the field text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                paymentAmountWithLimit()
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        // Choosing a loan condition copies all its terms into the view model, scaling the sum
        // limits down by 100. It then revalidates the amount so the new condition's minimum and
        // maximum take effect at once.
        orzuConditionAdapter.onItemClick = { orzuLoanConditionsResponse ->
            paymentViewModel.commission = orzuLoanConditionsResponse.clComission
            paymentViewModel.minAmountOrzu = (orzuLoanConditionsResponse.minSumma / 100).toDouble()
            paymentViewModel.maxAmountOrzu = (orzuLoanConditionsResponse.maxSumma / 100).toDouble()
            paymentViewModel.term = orzuLoanConditionsResponse.term
            paymentViewModel.conditionId = orzuLoanConditionsResponse.conditionId
            paymentViewModel.intervalUnits = orzuLoanConditionsResponse.intervalUnits
            paymentViewModel.termCreditName = orzuLoanConditionsResponse.name
            paymentViewModel.dateOfScheduledRedemption =
                orzuLoanConditionsResponse.dateOfScheduledRedemption
            paymentAmountWithLimit()
        }
        binding.backButton.setOnClickListener {
            // Pops back to the home destination and keeps home itself, removing every screen above
            // it.
            findNavController().popBackStack(R.id.homeFragment, false)
        }
        binding.button.setOnClickListener {
            confirmPaymentDialog?.show()
        }
        // The Orzu button opens the same confirm sheet. sendPayment picks the Orzu request from
        // the current way's type.
        binding.buttonPaymentOrzu.setOnClickListener {
            confirmPaymentDialog?.show()
        }
    }

    /**
     * Parses the field text. Empty or non-numeric text gives null. The limits come from the chosen
     * Orzu condition for payment type 5, and from the vendor otherwise. If any value is missing,
     * both amounts are cleared and the error display is left untouched. Otherwise the shared
     * correction check decides: CORRECT publishes the value to both paymentAmount and orzuAmount,
     * and each other listed result clears both and shows an error. LESS and MORE append the Double
     * limit, for example ": 10.0". Any other result changes nothing.
     */
    private fun paymentAmountWithLimit() {
        val enteredValue: Double? = try {
            binding.paymentAmount.text.toString().trim().toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val maxAmount: Double? =
            if (paymentViewModel.currentPaymentWay.value?.paymentType == 5) {
                paymentViewModel.maxAmountOrzu
            } else {
                paymentViewModel.vendor.value?.maxAmount
            }
        val minAmount: Double? =
            if (paymentViewModel.currentPaymentWay.value?.paymentType == 5) {
                paymentViewModel.minAmountOrzu
            } else {
                paymentViewModel.vendor.value?.minAmount
            }

        if (enteredValue == null || minAmount == null || maxAmount == null) {
            paymentViewModel.paymentAmount.value = null
            paymentViewModel.orzuAmount.value = null
        } else {
            when (getPaymentAmountWithLimitCorrection(enteredValue, minAmount, maxAmount)) {
                PaymentAmountCorrection.CORRECT -> {
                    paymentViewModel.paymentAmount.value = enteredValue
                    paymentViewModel.orzuAmount.value = enteredValue
                    binding.paymentAmountLayout.isErrorEnabled = false
                }
                PaymentAmountCorrection.WRONG -> {
                    paymentViewModel.paymentAmount.value = null
                    paymentViewModel.orzuAmount.value = null
                    binding.paymentAmountLayout.isErrorEnabled = true
                    binding.paymentAmountLayout.error =
                        getString(R.string.no_correct_sum_amount)
                }
                PaymentAmountCorrection.LESS -> {
                    paymentViewModel.paymentAmount.value = null
                    paymentViewModel.orzuAmount.value = null
                    binding.paymentAmountLayout.isErrorEnabled = true
                    binding.paymentAmountLayout.error =
                        getString(R.string.minimal_payment) + ": " + minAmount
                }
                PaymentAmountCorrection.MORE -> {
                    paymentViewModel.paymentAmount.value = null
                    paymentViewModel.orzuAmount.value = null
                    binding.paymentAmountLayout.isErrorEnabled = true
                    binding.paymentAmountLayout.error =
                        getString(R.string.maximal_payment) + ": " + maxAmount
                }
                else -> {
                }
            }
        }
    }

    private fun setupPaymentWayViewPager() {
        binding.paymentWayViewPager.adapter = paymentWaysAdapter
        binding.wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)
    }

    /**
     * The position indexes paymentWays.value, the same list the paymentWays observer hands to the
     * adapter, so the selected page maps to the way shown on it.
     */
    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            paymentViewModel.paymentWays.value?.get(position)?.let {
                paymentViewModel.currentPaymentWay.value =
                    it
            }
        }
    }

    private fun showKeyboard() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(binding.receiverNumber, 0)
    }

    private fun hideKeyboard() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Show or hide payment way UI (ViewPager, WormDotsIndicator)
     * @param isEnabled - true if show the payment way UI, false if hide the UI.
     */
    private fun showPaymentWayUi(isEnabled: Boolean) {
        binding.paymentWayViewPager.visibility = if (isEnabled) View.VISIBLE else View.GONE
        binding.wormDotsIndicator.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Update the vendor data in UI.
     */
    private fun updateVendorUi(vendor: VendorEntity) {
        // The vendor's icon value is appended to a fixed base address and loaded with Glide.
        // Without an icon, the image view keeps its previous content.
        vendor.icon?.let {
            Glide.with(binding.vendorImage)
                .load("https://api.example/" + it)
                .into(binding.vendorImage)
        }
        // curVendor is the vendor id later passed to getLoanConditions.
        paymentViewModel.curVendor = vendor.id
        binding.title.text = vendor.name
        val hasOrzuPayment = vendor.hasOrzuPayment
        // Forwards the raw payment ways to paymentWays, dropping every type-5 way for vendors
        // without Orzu payment. An empty raw list is not forwarded, so paymentWays keeps its
        // previous value.
        paymentViewModel._paymentWays.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                if (!hasOrzuPayment) paymentViewModel.paymentWays.postValue(it.filter { it.paymentType != 5 })
                else paymentViewModel.paymentWays.postValue(it)
            }
        }
        binding.receiverNumberLayout.hint =
            vendor.placeholder ?: getString(R.string.enter_count)
        // Keyboard type selects the receiver input. 0 is free text, 1 digits only, 2 a phone field
        // with digits and the contact picker icon, and 3 digits plus a dot. Other values leave the
        // field's input settings as they were.
        when (vendor.keyboardType) {
            0 -> {
                binding.receiverNumber.inputType = InputType.TYPE_CLASS_TEXT
                binding.receiverNumberLayout.isEndIconVisible = false
            }
            1 -> {
                binding.receiverNumber.inputType = InputType.TYPE_CLASS_NUMBER
                binding.receiverNumber.keyListener =
                    DigitsKeyListener.getInstance("0123456789")
                binding.receiverNumberLayout.isEndIconVisible = false
            }
            2 -> {
                binding.receiverNumber.inputType = InputType.TYPE_CLASS_PHONE
                binding.receiverNumber.keyListener =
                    DigitsKeyListener.getInstance("0123456789")
                binding.receiverNumberLayout.isEndIconVisible = true
            }
            3 -> {
                binding.receiverNumber.inputType = InputType.TYPE_CLASS_NUMBER
                binding.receiverNumber.keyListener =
                    DigitsKeyListener.getInstance("0123456789.")
                binding.receiverNumberLayout.isEndIconVisible = false
            }
        }
        // Called from the vendor observer, so this is the same vendor as the parameter. A vendor
        // without maxLength keeps the current filters.
        paymentViewModel.vendor.value?.maxLength?.let { setReceiverFilters(it) }
        confirmPaymentBinding?.vendorName?.text = vendor.name
    }

    private fun setReceiverFilters(maxLength: Int) {
        // Replaces all earlier filters: ReceiverInputFilter runs first, then the length cap.
        binding.receiverNumber.filters =
            arrayOf(ReceiverInputFilter(), InputFilter.LengthFilter(maxLength))
    }

    /**
     * The result listener is keyed to the dialog's request key on the child manager and bound to
     * the view lifecycle. OK opens this app's details page in system settings. Both answers clear
     * the stored result so it is not delivered again.
     */
    private fun showSettingsDialog() {
        val message = getString(R.string.contacts_settings_description)
        val title = getString(R.string.require_permission)
        val settingsDialog =
            OpenSettingsDialog.newInstance(message, title)
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey, bundle ->
            when (requestKey) {
                "confirm_dialog_target" -> {
                    when (bundle.getString("answer_key")) {
                        ConfirmDialogAnswerEnum.OK.name -> {
                            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data =
                                Uri.fromParts("package", requireActivity().packageName, null)
                            startActivity(intent)
                            childFragmentManager.clearFragmentResult(
                                "confirm_dialog_target"
                            )
                        }
                        ConfirmDialogAnswerEnum.CANCEL.name -> {
                            childFragmentManager.clearFragmentResult(
                                "confirm_dialog_target"
                            )
                        }
                    }
                }
            }
        }
        settingsDialog.show(childFragmentManager, "dialog")
    }

    private fun setDefaultButtonText() {
        binding.button.text = getString(R.string.make_payment)
    }

    private fun handleAdditionalInfo(preCheckResponse: PreCheckResponse?) {
        val address = preCheckResponse?.additional?.address
        // An address takes precedence. The balance line is shown only when there is no address,
        // and the block is hidden when neither is present.
        if (address != null) {
            binding.infoContainer.visibility = View.VISIBLE
            binding.address.text = getString(R.string.address_keyword)
            binding.addressValue.text = address
        } else {
            val orzuObligation = preCheckResponse?.additional?.balance
            if (orzuObligation != null) {
                binding.infoContainer.visibility = View.VISIBLE
                binding.balance.text = getString(R.string.obligation_keyword)
                // The balance is converted to Int before dividing by 100, so 12345 is shown as
                // "123 TJS".
                binding.balanceValue.text = (orzuObligation.toInt() / 100).toString() + " TJS"
            } else {
                binding.infoContainer.visibility = View.GONE
            }
        }
    }

    private fun setNewPriceUi(
        commission: Double
    ) {
        // Without a valid amount, the button keeps whatever text it has.
        val paymentAmount = paymentViewModel.paymentAmount.value ?: return
        val newPrice =
            paymentViewModel.calculateAndGetPrice(
                commission,
                paymentAmount
            )
        // The computed price is divided by 100 for display, so 10550 is shown as "105.5 TJS" on
        // both the button and the confirm sheet.
        binding.button.text =
            getString(R.string.make_payment) + " " + newPrice.toDouble() / 100 + " TJS"

        confirmPaymentBinding?.paymentAmount?.text = "${newPrice.toDouble() / 100} TJS"
    }

    private fun setNewCommissionValueUi(
        commission: Double
    ) {
        // Shows the commission as a percent, for example 1.5 becomes "…: 1.5%". The same line goes
        // into the confirm sheet.
        binding.commissionContainer.visibility = View.VISIBLE
        binding.commissionValue.text =
            getString(R.string.commission_keyword) + ": " + "$commission%"

        confirmPaymentBinding?.commissionValue?.text =
            getString(R.string.commission_keyword) + ": " + "$commission%"
    }

    private fun enableSendButton(isEnable: Boolean) {
        binding.button.isEnabled = isEnable
    }

    private fun isVendorCorrect(): Boolean {
        return paymentViewModel.vendor.value != null
    }

    /**
     * Fails when the vendor, its prefix or the receiver is missing. Otherwise the whole receiver
     * must match the prefix regex.
     */
    private fun isReceiverDataCorrect(): Boolean {
        val regex = paymentViewModel.vendor.value?.prefix ?: return false
        val receiverId = paymentViewModel.receiverId.value ?: return false
        return receiverId.matches(regex.toRegex())
    }

    private fun isPaymentAmountCorrect(): Boolean {
        val amount = paymentViewModel.paymentAmount.value ?: return false
        // The shared format check of the amount.
        return getPaymentAmountCorrection(amount) == PaymentAmountCorrection.CORRECT
    }

    private fun isPaymentWayCorrect(): Boolean {
        return paymentViewModel.currentPaymentWay.value != null
    }

    private fun isPreCheckCorrect(): Boolean {
        return paymentViewModel.preCheckResponse.value != null
    }

    /**
     * Checks vendor, receiver, amount and payment way in that order and returns false at the first
     * failure. The log shows how far the checks got. The pre-check result is not part of this
     * gate.
     */
    private fun isCommonDataCorrect(): Boolean {
        if (!isVendorCorrect()) {
            return false
        } else Log.d("BUTTON_TAG", "enableSendButton: vendor OK")
        if (!isReceiverDataCorrect()) {
            return false
        } else Log.d("BUTTON_TAG", "enableSendButton: receiver OK")
        if (!isPaymentAmountCorrect()) {
            return false
        } else Log.d("BUTTON_TAG", "enableSendButton: paymentAmount OK")
        if (!isPaymentWayCorrect()) {
            return false
        } else Log.d("BUTTON_TAG", "enableSendButton: paymentWay OK")
        return true
    }

    private fun launchPinResultFragment() {
        // The destination guard keeps a repeated onStart, or a start while another destination is
        // on top, from navigating to the PIN screen twice. The request key lets the PIN screen
        // reply to this fragment.
        if (findNavController().currentDestination?.id == R.id.addWalletPaymentFragment)
            findNavController().navigate(
                AddWalletPaymentFragmentDirections.actionAddWalletPaymentFragmentToPinResultFragment(
                    OpenedFrom.HOME,
                    FRAGMENT_RESULT_REQUEST_KEY
                )
            )
    }

    private fun sendPreCheckRequest() {
        // Without a receiver no request is sent. The result arrives through the preCheckResponse
        // and preCheckReqStatus observers.
        val receiverId = paymentViewModel.receiverId.value ?: return
        paymentViewModel.sendPreCheck(receiverId, null)
    }

    private fun sendPayment() {
        // Type 5 sends the Orzu loan payment. Every other way sends the ordinary payment with the
        // view model's current amount and receiver.
        if (paymentViewModel.currentPaymentWay.value?.paymentType == 5) {
            paymentViewModel.sendOrzuPayment()
        } else paymentViewModel.sendPayment()
    }

    /**
     * Dialog to select contact phone from list
     */
    private fun showSelectPhoneDialog(
        phones: Array<String>
    ) {
        val title = getString(R.string.select_phone_number)
        // The chosen position indexes selectedNumber, which holds the same numbers as phones,
        // because the picker callback fills it just before opening this dialog.
        createListDialog(
            title,
            phones,
            requireContext()
        ) { pos ->
            if (paymentViewModel.selectedNumber.isNotEmpty()) {
                binding.receiverNumber.setText(paymentViewModel.selectedNumber[pos])
                binding.receiverNumber.setSelection(binding.receiverNumber.length())
                sendPreCheckRequest()
            }
        }.show()
    }

    /**
     * Registered as a field at construction, before the fragment starts, as the Activity Result
     * API requires. A cancelled pick gives a null uri and changes nothing.
     */
    private val pickContactCallback = registerForActivityResult(
        ActivityResultContracts.PickContact()
    ) { uri: Uri? ->
        uri?.let {
            val localAddresses: List<String> = paymentViewModel.getSelectedContactNumber(it)
            if (localAddresses.isNotEmpty()) {
                // Replaced rather than appended, so the list holds only the last contact's
                // numbers. A contact without numbers leaves the previous list and the field as
                // they were.
                paymentViewModel.selectedNumber.clear()
                for (adr in localAddresses) {
                    paymentViewModel.selectedNumber.add(adr)
                }
                // A single number goes straight into the field and is pre-checked; several numbers
                // open a choice dialog, which pre-checks the chosen one.
                if (localAddresses.size > 1) {
                    showSelectPhoneDialog(
                        paymentViewModel.selectedNumber.toTypedArray()
                    )
                } else {
                    binding.receiverNumber.setText(localAddresses[0])
                    binding.receiverNumber.setSelection(binding.receiverNumber.length())
                    sendPreCheckRequest()
                }
            }
        }
    }

    /**
     * Granted opens the contact picker. A denial with no rationale to show, which is the case
     * after a lasting denial, offers the settings dialog. A denial that still allows a rationale
     * does nothing.
     */
    private val requestPermissionAndSelectContact = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted: Boolean ->
        if (isGranted) {
            pickContactCallback.launch(null)
        } else if (!shouldShowRequestPermissionRationale(android.Manifest.permission.READ_CONTACTS)) {
            showSettingsDialog()
        }
    }

    private fun observeLiveData() {
        // A null vendor skips the UI update, but the send button is still re-evaluated.
        paymentViewModel.vendor.observe(viewLifecycleOwner) {
            it?.let(::updateVendorUi)
            enableSendButton(isCommonDataCorrect())
        }
        paymentViewModel.receiverId.observe(viewLifecycleOwner) {
            enableSendButton(isCommonDataCorrect())
        }
        walletViewModel.walletMainData.value?.orzu?.let {
            paymentViewModel.orzuId.value = it.orzuClientData?.orzuId
            // A missing client limit is left unset. This reads a single snapshot taken when the
            // view is created.
            it.orzuClientLimit?.availableLimit?.let { limit -> paymentViewModel.availableLimitOrzu = limit }

        }
        // Recomputes the commission and price for the current way whenever the amount changes. For
        // Orzu, the commission amount is commission × amount / 100, so 10 % on 500 gives 50 TJS.
        // Card and wallet ways use their pre-check commission, if known. A null amount restores
        // the default button text and clears the sheet amount.
        paymentViewModel.paymentAmount.observe(viewLifecycleOwner) { amount ->
            if (amount != null) {
                paymentViewModel.currentPaymentWay.value?.let { paymentWay ->
                    if (paymentWay.isCard) {
                        if (paymentWay.paymentType == 5) {
                            val valueCommission =
                                paymentViewModel.commission.times(amount) / 100
                            confirmPaymentBinding?.commissionValue?.text =
                                getString(R.string.commission_keyword) + ": " + paymentViewModel.commission + " % (" + paymentViewModel.roundTheNumber(
                                    valueCommission
                                ) + " TJS" + ")"
                            confirmPaymentBinding?.paymentAmount?.text = "$amount TJS"
                        } else {
                            paymentViewModel.commissionCard.value?.let { commission ->
                                setNewPriceUi(commission)
                                setNewCommissionValueUi(commission)
                            }
                        }
                    } else {
                        paymentViewModel.commissionWallet.value?.let { commission ->
                            setNewPriceUi(commission)
                            setNewCommissionValueUi(commission)
                        }
                    }
                }
            } else {
                setDefaultButtonText()
                confirmPaymentBinding?.paymentAmount?.text = null
            }

            enableSendButton(isCommonDataCorrect())
        }
        // The first way is chosen only when none is set yet, so an earlier choice in the view
        // model survives a rebuilt view. An empty list hides the pager and its dots.
        paymentViewModel.paymentWays.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                paymentWaysAdapter.list = it
                if (paymentViewModel.currentPaymentWay.value == null)
                    paymentViewModel.currentPaymentWay.value = it[0]
                showPaymentWayUi(true)
            } else {
                showPaymentWayUi(false)
            }

            enableSendButton(isCommonDataCorrect())
        }
        // Switching ways swaps the main button and the Orzu block and fills the confirm sheet.
        // Each branch ends by revalidating the amount, because limits differ between Orzu and
        // vendor ways.
        paymentViewModel.currentPaymentWay.observe(viewLifecycleOwner) { paymentWay ->
            if (paymentWay != null) {
                if (paymentWay.isCard) {
                    if (paymentWay.paymentType == 5) {
                        // For a type-5 way, the title text is parsed as an integer and used as the
                        // Orzu id, both here and for the conditions request.
                        paymentViewModel.orzuId.postValue(paymentWay.title.toString().trim().toInt())
                        // Conditions are fetched only while none are loaded, so switching back to
                        // an Orzu way reuses them.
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
                            val valueCommission =
                                paymentViewModel.commission.times(paymentViewModel.paymentAmount.value!!) / 100
                            confirmPaymentBinding?.commissionValue?.text =
                                getString(R.string.commission_keyword) + ": " + paymentViewModel.commission + " % (" + paymentViewModel.roundTheNumber(
                                    valueCommission
                                ) + " TJS" + ")"
                            confirmPaymentBinding?.paymentAmount?.text =
                                "${paymentViewModel.paymentAmount.value!!} TJS"

                        }

                        paymentAmountWithLimit()
                    } else {
                        paymentViewModel.commissionCard.value?.let { commission ->
                            setNewPriceUi(commission)
                            setNewCommissionValueUi(commission)
                        }
                        binding.button.visibility = View.VISIBLE
                        binding.linearOrzu.visibility = View.GONE
                        confirmPaymentBinding?.paymentWay?.text =
                            "${paymentWay.title} (${paymentWay.balance} TJS)"

                        paymentAmountWithLimit()
                    }
                } else {
                    paymentViewModel.commissionWallet.value?.let { commission ->
                        setNewPriceUi(commission)
                        setNewCommissionValueUi(commission)
                    }
                    binding.button.visibility = View.VISIBLE
                    binding.linearOrzu.visibility = View.GONE
                    confirmPaymentBinding?.paymentWay?.text =
                        "${paymentWay.title} (${paymentWay.balance} TJS)"

                    paymentAmountWithLimit()
                }
            }
        }
        paymentViewModel.preCheckResponse.observe(viewLifecycleOwner) { preCheck ->
            paymentViewModel.commissionWallet.value = preCheck?.commission?.wallet
            paymentViewModel.commissionCard.value = preCheck?.commission?.card
            handleAdditionalInfo(preCheck)
        }
        // Statuses other than the two handled leave the progress bar and commission text as they
        // are.
        paymentViewModel.preCheckReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    binding.preCheckProgressBar.visibility = View.VISIBLE
                    binding.commissionValue.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    binding.preCheckProgressBar.visibility = View.GONE
                    binding.commissionValue.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }
        paymentViewModel.preCheckErrorMessage.observe(viewLifecycleOwner) { error ->
            error?.let {
                binding.commissionValue.text = it
                // Resetting to null consumes the message once. The resulting null emission is
                // ignored by the let.
                paymentViewModel.preCheckErrorMessage.value = null
            }
        }
        // A wallet commission updates the price only while a non-card way is selected. A null
        // commission still restores the default button text.
        paymentViewModel.commissionWallet.observe(viewLifecycleOwner) { commission ->
            if (commission != null) {
                paymentViewModel.currentPaymentWay.value?.let { paymentWay ->
                    if (!paymentWay.isCard) {
                        setNewPriceUi(commission)
                        setNewCommissionValueUi(commission)
                    }
                }
            } else {
                setDefaultButtonText()
            }
            enableSendButton(isCommonDataCorrect())
        }
        // The card counterpart: applied only while a card way is selected.
        paymentViewModel.commissionCard.observe(viewLifecycleOwner) { commission ->
            if (commission != null) {
                paymentViewModel.currentPaymentWay.value?.let { paymentWay ->
                    if (paymentWay.isCard) {
                        setNewPriceUi(commission)
                        setNewCommissionValueUi(commission)
                    }
                }
            } else {
                setDefaultButtonText()
            }
            enableSendButton(isCommonDataCorrect())
        }
        paymentViewModel.paymentResponse.observe(viewLifecycleOwner) { payment ->
            if (payment != null) {
                // Cleared first, so a rebuilt view observing this LiveData does not replay the
                // same payment.
                paymentViewModel.paymentResponse.value = null
                confirmPaymentDialog?.dismiss()
                // Refreshes the wallet, home data and history in their activity-scoped models so
                // other screens show the new balance.
                walletViewModel.requireWalletMainWithDelay()
                homeViewModel.requestMainData("AddWalletPaymentFragment")
                historyViewModel.requireHistoryDays("AddWalletPaymentFragment")
                // A payment URL means the payment goes on in the card payment screen. Otherwise
                // the success sheet is shown, and dismissing it pops this fragment.
                if (payment.paymentUrl != null) {
                    findNavController().navigate(
                        AddWalletPaymentFragmentDirections.actionAddWalletPaymentFragmentToHomePayFromRussianCardFragment(
                            payment.paymentUrl
                        )
                    )
                } else {
                    resultPaymentBinding?.title?.text = getString(R.string.success_payment)
                    resultPaymentDialog?.show()
                }
            }
        }
        // Swaps the confirm button for a progress bar while the payment request runs, so it cannot
        // be pressed again meanwhile.
        paymentViewModel.paymentReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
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
        paymentViewModel.paymentError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                showMessageDialog(error, childFragmentManager)
                paymentViewModel.paymentError.value = null
            }
        }
        // Preselects the first condition by copying its terms, with sums scaled down by 100, and
        // marks index 0 selected in the adapter before revalidating the amount. An empty list
        // changes nothing.
        paymentViewModel.orzuLoanConditionsResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.isNotEmpty()) {
                    with(paymentViewModel) {
                        maxAmountOrzu = (it[0].maxSumma / 100).toDouble()
                        minAmountOrzu = (it[0].minSumma / 100).toDouble()
                        commission = it[0].clComission
                        term = it[0].term
                        conditionId = it[0].conditionId
                        intervalUnits = it[0].intervalUnits
                        termCreditName = it[0].name
                        dateOfScheduledRedemption = it[0].dateOfScheduledRedemption
                    }
                    orzuConditionAdapter.mSelectedItem = 0
                    orzuConditionAdapter.notifyDataSetChanged()
                    orzuConditionAdapter.submitList(it)
                    paymentAmountWithLimit()

                }
            }
        }
        // Total repaid is amount × (1 + commission / 100). For monthly terms longer than one, it
        // is split over the term. For example, 1000 at 12 % over 6 months gives 1120 total and
        // about 186.67 per month. Other terms pay it all at once and show the redemption date.
        // With null intervalUnits, the previous figures are kept.
        paymentViewModel.orzuAmount.observe(viewLifecycleOwner) { it ->
            if (it != null) {
                val commissionValue = paymentViewModel.commission
                val term = paymentViewModel.term
                val intervalUnits = paymentViewModel.intervalUnits
                if (intervalUnits != null) {
                    if (intervalUnits == "M" && term > 1) {
                        paymentViewModel.monthlyPayment =
                            (it + it * commissionValue / 100.0) / term
                        paymentViewModel.amountRefunded =
                            it + it * commissionValue / 100.0
                        binding.linearMonthlyPayment.visibility = View.VISIBLE
                        binding.linearDateRedemption.visibility = View.GONE

                    } else {
                        paymentViewModel.monthlyPayment =
                            it + it * commissionValue / 100.0
                        paymentViewModel.amountRefunded =
                            it + it * commissionValue / 100.0
                        binding.linearMonthlyPayment.visibility = View.GONE
                        binding.linearDateRedemption.visibility = View.VISIBLE

                    }
                }

                val valueCommission = commissionValue.times(it) / 100
                binding.commissionValueOrzu.text =
                    "$commissionValue % (${paymentViewModel.roundTheNumber(valueCommission)} TJS)"

                binding.dateRedemption.text = paymentViewModel.dateOfScheduledRedemption
                paymentViewModel.monthlyPayment?.let { month ->
                    binding.monthlyPayment.text =
                        "${paymentViewModel.roundTheNumber(month)} TJS"
                }
                paymentViewModel.amountRefunded?.let { refunded ->
                    binding.totalAmountCredit.text =
                        "${paymentViewModel.roundTheNumber(refunded)} TJS"
                }
                binding.buttonPaymentOrzu.isEnabled = true

            } else {
                // Without a valid amount, the Orzu button is disabled and every repayment figure
                // is blanked.
                binding.buttonPaymentOrzu.isEnabled = false
                binding.dateRedemption.text = ""
                binding.monthlyPayment.text =
                    ""
                binding.totalAmountCredit.text =
                    ""
                binding.commissionValueOrzu.text =
                    ""
            }
        }
        // The conditions list is hidden while loading. Other statuses leave both views unchanged.
        paymentViewModel.orzuLoanConditionsReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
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

        paymentViewModel.orzuLoanConditionsErrorMessage.observe(viewLifecycleOwner) { error ->
            error?.let {
                showMessageDialog(error, childFragmentManager)
                paymentViewModel.orzuLoanConditionsErrorMessage.value = null
            }
        }
        // Runs until the view is destroyed, so the blur flag follows preference changes while the
        // screen is shown.
        viewLifecycleOwner.lifecycleScope.launch {
            // The flow is collected in the view's lifecycle scope and keeps the adapter's blur
            // flag in step with the stored preference.
            dataStorePreferences.getBooleanFlow("is_blur_balance").collect { isBlurBalance ->
                paymentWaysAdapter.isBlurBalance = isBlurBalance
            }
        }
    }

    companion object {
        /**
         * Passed to the PIN screen so its result can be addressed back to this fragment.
         */
        private const val FRAGMENT_RESULT_REQUEST_KEY =
            "add_wallet_request_key"
    }
}
