/*
 * Runs a mobile top-up payment screen: the user enters a receiver number, the view model resolves
 * a vendor for it, an amount is checked against vendor or Orzu limits, a payment way is chosen in
 * a pager, and the payment is confirmed in a bottom sheet. Text watchers and clicks write
 * receiverId, paymentAmount and currentPaymentWay into MobilePaymentViewModel LiveData, and the
 * observers in observeLiveData react by redrawing fields and recomputing whether the send button
 * is enabled through isCommonDataCorrect. Two bottom sheets live from onViewCreated until
 * onDestroyView. onStart and onStop keep an idle timestamp on the shared WalletViewModel and send
 * the user to PIN entry when it expires.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.PermissionOpenDialog
import ru.torronor.torronor.megafon.common.dialogs_new.createListDialog
import ru.torronor.torronor.megafon.databinding.FragmentMobilePaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetConfirmPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetPaymentResultBinding
import ru.torronor.torronor.megafon.messenger.data.models.Permission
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
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentSummaryAdapter
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.MobilePaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class MobilePaymentFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws through the !! in the getter.
     */
    private var _binding: FragmentMobilePaymentBinding? = null
    internal val binding
        get() = _binding!!
    /**
     * The confirm and result sheets and their bindings are built in setupBottomSheets and are
     * dismissed and nulled in onDestroyView, so each view instance gets fresh dialogs.
     */
    private var confirmPaymentDialog: BottomSheetDialog? = null
    /**
     * Internal so that code elsewhere in the module, given this fragment, can reach the confirm
     * sheet views; every use in this class goes through ?. because it is null after onDestroyView.
     */
    internal var confirmPaymentBinding: SheetConfirmPaymentBinding? = null
    private var resultPaymentDialog: BottomSheetDialog? = null
    private var resultPaymentBinding: SheetPaymentResultBinding? = null
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var homeViewModel: HomeViewModel
    lateinit var walletViewModel: WalletViewModel
    private lateinit var paymentViewModel: MobilePaymentViewModel
    private lateinit var dataStorePreferences: DataStorePreferences
    /**
     * These adapters are created with the fragment instance, not the view, so their state outlives
     * a destroyed view; onDestroyView resets the Orzu selection for that reason.
     */
    internal val paymentWaysAdapter = PaymentWaysAdapter()
    internal val orzuConditionAdapter = OrzuConditionAdapter()
    /**
     * Late-initialized because the constructor needs requireContext(); both summary adapters are
     * created in setupUi and must exist before setupListeners assigns their click handlers.
     */
    internal lateinit var paymentSummaryAmountAdapter: PaymentSummaryAdapter
    private lateinit var paymentSummaryReceiverAdapter: PaymentSummaryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Home, wallet and history view models are activity-scoped and shared with other screens;
        // the payment view model is scoped to this fragment, so its state lasts across view
        // recreation for this fragment instance only.
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        paymentViewModel = ViewModelProvider(this)[MobilePaymentViewModel::class.java]
        // Requests the soft keyboard to be visible when the window takes focus, matching the
        // receiver field being focused in setupUi.
        this.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMobilePaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order of these calls matters: setupUi creates the summary adapters that setupListeners
     * then wires, and the summary request starts before its observer exists, which is fine because
     * LiveData hands the latest value to a new observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dataStorePreferences = DataStorePreferences(requireContext())
        paymentViewModel.getPaymentSummary()
        setupUi()
        setupBottomSheets()
        setupListeners()
        setupPaymentWayViewPager()
        observeLiveData()
    }

    /**
     * The pager callback is registered here and removed in onStop, so it is never attached twice
     * across start and stop cycles.
     */
    override fun onStart() {
        super.onStart()
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)

        // -1L means no stamp yet: the current time is stored and the session kept. Otherwise the
        // time of the last onStop is compared with now, and if isTimeInInterval rejects the pair
        // the wallet is marked logged out.
        val lastUsedTime = walletViewModel.lastUsedTimeWallet
        if (lastUsedTime == -1L) walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        else if (!DateTimeUtils.isTimeInInterval(lastUsedTime, DateTimeUtils.getCurrentDate())) {
            walletViewModel.isCurrentWalletLoggedIn = false
        }

        // Runs on every start, so returning to this screen after the idle interval, or starting
        // while logged out, navigates to PIN entry before any payment can be sent.
        if (!walletViewModel.isCurrentWalletLoggedIn) launchMainPinFragment()
    }

    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePageListener)
        // Stamps the moment the screen stops; the next onStart measures the idle interval from
        // here.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the keyboard before the binding is dropped while the view reference is still
        // usable.
        hideKeyboard(requireContext(), this@MobilePaymentFragment.view)
        _binding = null
        // Resets the Orzu condition selection because the adapter survives the view, and the loan
        // conditions will be shown again in a new view.
        orzuConditionAdapter.mSelectedItem = 0
        confirmPaymentDialog?.dismiss()
        confirmPaymentDialog = null
        confirmPaymentBinding = null
        // The dismiss listener is removed first so that tearing down the view does not trigger the
        // pop back to the wallet screen.
        resultPaymentDialog?.setOnDismissListener(null)
        resultPaymentDialog?.dismiss()
        resultPaymentDialog = null
        resultPaymentBinding = null
    }

    override fun onResume() {
        super.onResume()
        // The navigation bar takes the screen colour while resumed and is switched back in
        // onPause, so other screens keep their own colour.
        this.activity?.window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
    }

    override fun onPause() {
        super.onPause()
        this.activity?.window?.navigationBarColor =
            ContextCompat.getColor(this.binding.root.context, R.color.navBarBackgroundColor)
    }

    //setup
    private fun setupUi() {
        // Amount input passes through PaymentAmountInputFilter before the text watcher ever sees
        // it.
        binding.paymentAmount.filters = arrayOf<InputFilter>(PaymentAmountInputFilter())

        val receiverText = binding.receiverNumber.text
        // Only an empty receiver field takes focus and opens the keyboard; a receiver already
        // restored in the field is left as it is.
        if (receiverText.isNullOrEmpty()) {
            binding.receiverNumber.requestFocus()
            showKeyboard()
        }
        binding.rvLoanCondition.adapter = orzuConditionAdapter
        binding.rvLoanCondition.hasFixedSize()
        // Two instances of the same adapter: this one with true lists previous receivers, the one
        // built with false lists previous amounts.
        paymentSummaryReceiverAdapter = PaymentSummaryAdapter(requireContext(), true)
        binding.rvSummaryReceiver.adapter = paymentSummaryReceiverAdapter
        binding.rvSummaryReceiver.hasFixedSize()
        paymentSummaryAmountAdapter = PaymentSummaryAdapter(requireContext(), false)
        binding.rvSummaryAmount.adapter = paymentSummaryAmountAdapter
        binding.rvSummaryAmount.hasFixedSize()
        setDefaultButtonText()
    }

    private fun setupBottomSheets() {
        // The confirm sheet's button is the only place a payment is sent; sendPayment picks the
        // Orzu or the regular request by payment way.
        confirmPaymentDialog = BottomSheetDialog(requireContext())
        confirmPaymentBinding = SheetConfirmPaymentBinding.inflate(LayoutInflater.from(requireContext()))
        confirmPaymentDialog?.setContentView(confirmPaymentBinding!!.root)
        confirmPaymentBinding!!.button.text = getString(R.string.make_payment)
        confirmPaymentBinding!!.title2.text = getString(R.string.receiver_keyword)
        confirmPaymentBinding!!.button.setOnClickListener { sendPayment() }

        resultPaymentDialog = BottomSheetDialog(requireContext())
        // Any dismissal of the result sheet, including its Ready button, a swipe or back, pops to
        // walletFragment while keeping walletFragment itself on the stack.
        resultPaymentDialog?.setOnDismissListener {
            findNavController().popBackStack(R.id.walletFragment, false)
        }
        resultPaymentBinding = SheetPaymentResultBinding.inflate(LayoutInflater.from(requireContext()))
        resultPaymentDialog?.setContentView(resultPaymentBinding!!.root)
        resultPaymentBinding!!.button.text = getString(R.string.ready_keyword)
        resultPaymentBinding!!.button.setOnClickListener { resultPaymentDialog?.dismiss() }
    }

    private fun setupListeners() {
        binding.imageContact.setOnClickListener { onContactClick() }

        // Gaining focus clears the receiver error and the extra info block. Losing focus validates
        // only when both a receiverId and a vendor prefix exist; with no vendor resolved nothing
        // happens.
        binding.receiverNumber.setOnFocusChangeListener { view, hasFocus ->
            when (hasFocus) {
                true -> {
                    binding.errorTextReceiver.visibility = View.GONE
                    fieldChangeColorState(binding.receiverNumberContainer, false)
                    handleAdditionalInfo(null)
                }
                false -> {
                    val receiverId = paymentViewModel.receiverId.value
                    val regex = paymentViewModel.currentVendor.value?.prefix
                    if (receiverId != null && regex != null) {
                        when {
                            // An empty receiver gets the "fill the value" message and a red field,
                            // and any earlier pre-check info is hidden.
                            receiverId.isEmpty() -> {
                                binding.errorTextReceiver.visibility = View.VISIBLE
                                binding.errorTextReceiver.text =
                                    getString(R.string.fill_the_value_keyword)
                                fieldChangeColorState(binding.receiverNumberContainer, true)
                                handleAdditionalInfo(null)
                            }
                            // The vendor prefix is used as a regular expression and must match the
                            // whole receiverId, so a partial number fails; only a matching number
                            // triggers the pre-check request.
                            receiverId.matches(regex.toRegex()) -> {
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
                }
            }
        }

        binding.receiverNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text is written as an empty receiverId, without a vendor lookup.
                if (!value.isNullOrEmpty()) {
                    // Stores the trimmed number and asks the view model to look up its vendor, so
                    // the receiverId observer and the vendor lookup both run on every keystroke.
                    paymentViewModel.receiverId.value = value.toString().trim()
                    paymentViewModel.findVendorByNumber(value.toString().trim())
                } else {
                    paymentViewModel.receiverId.value = ""
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.paymentAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {
                // Every edit re-validates the amount against the current limits, which in turn
                // feeds paymentAmount and orzuAmount.
                paymentAmountWithLimit()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Copies the chosen loan condition into the view model. minSumma and maxSumma are scaled
        // down by 100, so a minSumma of 5000 becomes a 50.0 limit, and the amount is then
        // re-checked against these new Orzu limits.
        orzuConditionAdapter.onItemClick = { item ->
            paymentViewModel.commission = item.clComissionNew.toDouble()
            paymentViewModel.minAmountOrzu = (item.minSumma / 100).toDouble()
            paymentViewModel.maxAmountOrzu = (item.maxSumma / 100).toDouble()
            paymentViewModel.term = item.term
            paymentViewModel.conditionId = item.conditionId
            paymentViewModel.intervalUnits = item.intervalUnits
            paymentViewModel.termCreditName = item.name
            paymentViewModel.dateOfScheduledRedemption = item.dateOfScheduledRedemption
            paymentAmountWithLimit()
        }

        binding.backButton.setOnClickListener { findNavController().popBackStack() }

        // Both the regular and the Orzu buttons open the same confirm sheet; only one of them is
        // visible, depending on the payment way.
        binding.button.setOnClickListener { confirmPaymentDialog?.show() }

        binding.buttonPaymentOrzu.setOnClickListener { confirmPaymentDialog?.show() }

        // Setting the text fires the amount watcher, so a tapped amount is validated like a typed
        // one.
        paymentSummaryAmountAdapter.onItemClick = {
            binding.paymentAmount.setText(it)
            hideKeyboard(requireContext(), this@MobilePaymentFragment.view)
        }

        paymentSummaryReceiverAdapter.onItemClick = {
            if (binding.receiverNumber.text.toString() != it) {
                binding.receiverNumber.setText(it)
                sendPreCheckRequest()
            }
            hideKeyboard(requireContext(), this@MobilePaymentFragment.view)
        }
    }

    /**
     * Parses the amount field and validates it against the limits for the current way. Any
     * non-numeric text, such as "" or ".", gives null, and the missing vendor or Orzu limits also
     * give null; then both amounts are cleared and the error UI is left untouched.
     */
    internal fun paymentAmountWithLimit() {
        val value = try {
            binding.paymentAmount.text.toString().trim().toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Payment type 5 is the Orzu way throughout this class; it takes its limits from the
        // chosen loan condition instead of from the vendor.
        val max = if (paymentViewModel.currentPaymentWay.value?.paymentType == 5) {
            paymentViewModel.maxAmountOrzu
        } else {
            paymentViewModel.currentVendor.value?.maxAmount?.toDouble()
        }

        val min = if (paymentViewModel.currentPaymentWay.value?.paymentType == 5) {
            paymentViewModel.minAmountOrzu
        } else {
            paymentViewModel.currentVendor.value?.minAmount?.toDouble()
        }

        if (value == null || min == null || max == null) {
            paymentViewModel.paymentAmount.value = null
            paymentViewModel.orzuAmount.value = null
            return
        }

        // Every branch except CORRECT and UNDEFINED clears both amounts, which disables the send
        // buttons through their observers; UNDEFINED changes nothing.
        when (getPaymentAmountWithLimitCorrection(value, min, max)) {
            PaymentAmountCorrection.CORRECT -> {
                // The same value goes to both LiveData, so the price/button observer and the Orzu
                // schedule observer both recompute.
                paymentViewModel.paymentAmount.value = value
                paymentViewModel.orzuAmount.value = value
                binding.errorTextAmount.visibility = View.GONE
                fieldChangeColorState(binding.paymentAmountContainer, false)
            }
            PaymentAmountCorrection.WRONG -> {
                paymentViewModel.paymentAmount.value = null
                paymentViewModel.orzuAmount.value = null
                binding.errorTextAmount.visibility = View.VISIBLE
                binding.errorTextAmount.text = getString(R.string.no_correct_sum_amount)
                fieldChangeColorState(binding.paymentAmountContainer, true)
                binding.commissionValue.visibility = View.GONE
            }
            PaymentAmountCorrection.LESS -> {
                paymentViewModel.paymentAmount.value = null
                paymentViewModel.orzuAmount.value = null
                binding.errorTextAmount.visibility = View.VISIBLE
                // The message shows the limit used for the check, e.g. a 10.0 minimum gives the
                // minimal payment label followed by ": 10.0".
                binding.errorTextAmount.text = "${getString(R.string.minimal_payment)}: $min"
                fieldChangeColorState(binding.paymentAmountContainer, true)
                binding.commissionValue.visibility = View.GONE
            }
            PaymentAmountCorrection.MORE -> {
                paymentViewModel.paymentAmount.value = null
                paymentViewModel.orzuAmount.value = null
                binding.errorTextAmount.visibility = View.VISIBLE
                binding.errorTextAmount.text = "${getString(R.string.maximal_payment)}: $max"
                fieldChangeColorState(binding.paymentAmountContainer, true)
                binding.commissionValue.visibility = View.GONE
            }
            PaymentAmountCorrection.UNDEFINED -> {}
        }
    }

    private fun setupPaymentWayViewPager() {
        binding.paymentWayViewPager.adapter = paymentWaysAdapter
        // The dots indicator follows the pager pages; the pager itself is fed in the paymentWays
        // observer.
        binding.wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)
    }

    //other
    private fun showKeyboard() {
        // Opens the keyboard for the receiver field only; a null InputMethodManager is ignored.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(binding.receiverNumber, 0)
    }

    private fun showPaymentWayUi(isEnabled: Boolean) {
        binding.paymentWayViewPager.visibility =
            if (isEnabled) View.VISIBLE else View.GONE

        binding.wormDotsIndicator.visibility =
            if (isEnabled) View.VISIBLE else View.GONE
    }

    private fun fieldChangeColorState(container: RelativeLayout, error: Boolean) {
        // Red tint marks an error; the normal card background clears it.
        container.backgroundTintList = ContextCompat.getColorStateList(
            binding.root.context,
            if (error) R.color.n_secondary_red_10_present else R.color.cardview_background_new
        )
    }

    /**
     * Called on every currentVendor emission. A null vendor disables the amount field and empties
     * it, which through the watcher clears paymentAmount, and resets both commissions so their
     * observers restore the default button text.
     */
    private fun updateVendorUi(vendor: VendorEntity?) {
        if (vendor != null) {
            binding.paymentAmount.isEnabled = true
            // The vendor id kept in curVendor is later passed to getLoanConditions when the Orzu
            // way is selected.
            paymentViewModel.curVendor = vendor.id
        } else {
            binding.paymentAmount.setText("")
            binding.paymentAmount.isEnabled = false
            paymentViewModel.commissionCard.value = null
            paymentViewModel.commissionWallet.value = null
        }

        val icon = vendor?.icon
        if (icon != null) {
            Glide.with(binding.vendorImage.context)
                .load("https://api-host.example/" + icon)
                .into(binding.vendorImage)
            binding.vendorImage.visibility = View.VISIBLE
        } else {
            binding.vendorImage.visibility = View.GONE
        }

        // A null hasOrzuPayment counts as unsupported, so the Orzu way (type 5) is filtered out of
        // the published list.
        val hasOrzuPayment = vendor?.hasOrzuPayment
        // Orzu payment way is offered only for vendors that support it
        paymentViewModel._paymentWays.observe(viewLifecycleOwner) { ways ->
            paymentViewModel.paymentWays.value =
                if (hasOrzuPayment == true) ways else ways.filter { it.paymentType != 5 }
        }

        // Falls back to the generic phone hint when the vendor has no placeholder.
        binding.receiverNumber.hint = vendor?.placeholder ?: getString(R.string.enter_phone)

        // Reads the vendor from the view model rather than the parameter; when no maxLength is
        // known the existing filters stay in place.
        paymentViewModel.currentVendor.value?.maxLength?.let {
            setReceiverFilters(it)
        }

        confirmPaymentBinding?.vendorName?.text = paymentViewModel.receiverId.value
    }

    private fun setReceiverFilters(maxValue: Int) {
        // Replaces every filter on the field, so the character filter and the length cap must be
        // set together.
        binding.receiverNumber.filters = arrayOf(
            ReceiverInputFilter(),
            InputFilter.LengthFilter(maxValue)
        )
    }

    /**
     * Declared as a property so it is registered before the fragment is created, as the Activity
     * Result API requires. A grant opens the picker; a denial with no rationale left is treated as
     * permanent and offers the settings dialog, while other denials do nothing.
     */
    private val requestPermissionAndSelectContact = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) pickContactCallback.launch(null)
        else if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) showSettingsDialog()
    }

    /**
     * A cancelled pick returns a null uri and is ignored.
     */
    private val pickContactCallback = registerForActivityResult(
        ActivityResultContracts.PickContact()
    ) { uri ->
        uri?.let { findPhoneNumber(it) }
    }

    private fun onContactClick() {
        // The picker opens only if the permission is granted. A lasting denial offers to open
        // the app settings.
        requestPermissionAndSelectContact.launch(Manifest.permission.READ_CONTACTS)
    }

    /**
     * The contact's numbers replace selectedNumber. Several numbers open a chooser, one is applied
     * directly and pre-checked, and a contact with no numbers changes nothing.
     */
    private fun findPhoneNumber(contactUri: Uri) {
        val phones = paymentViewModel.getSelectedContactNumber(contactUri)

        if (phones.isNotEmpty()) {
            //clean from old data
            paymentViewModel.selectedNumber.clear()
            phones.forEach { paymentViewModel.selectedNumber.add(it) }

            if (phones.size > 1) {
                showSelectPhoneDialog(paymentViewModel.selectedNumber.toTypedArray())
            } else {
                binding.receiverNumber.setText(phones[0])
                binding.receiverNumber.setSelection(binding.receiverNumber.length())
                //send pre-check
                sendPreCheckRequest()
            }
        }
    }

    private fun showSelectPhoneDialog(phones: Array<String>) {
        val title = getString(R.string.select_phone_number)
        // The chooser index points into selectedNumber, which holds the same numbers in the same
        // order as the array shown.
        val dialog = createListDialog(title, phones, requireContext()) {
            if (paymentViewModel.selectedNumber.isNotEmpty()) {
                binding.receiverNumber.setText(paymentViewModel.selectedNumber[it])
                binding.receiverNumber.setSelection(binding.receiverNumber.length())
                sendPreCheckRequest()
            }
        }
        dialog.show()
    }

    private fun showSettingsDialog() {
        val description = getString(R.string.contacts_settings_description)
        val contactsAccess = Permission(
            title = "Контакты",
            description = description,
            imageResId = R.drawable.icon_permission_contacts
        )
        val openDialog = PermissionOpenDialog(listOf(contactsAccess))
        // Set the fragment result listener to receive the result of the confirmation dialog
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { text, bundle ->
            when (text) {
                "confirm_dialog_target" -> {
                    val buttonClosing = bundle.getString("answer_key")
                    when (buttonClosing) {
                        "CANCEL" -> {
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                            return@setFragmentResultListener
                        }
                        "OK" -> {
                            // OK opens this app's system details page, where the contacts
                            // permission can be granted by hand.
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", requireActivity().packageName, null)
                            intent.data = uri
                            startActivity(intent)
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                            return@setFragmentResultListener
                        }
                    }
                }
            }
        }
        openDialog.show(childFragmentManager, "dialog")
    }

    internal fun setDefaultButtonText() {
        binding.button.text = getString(R.string.make_payment)
    }

    /**
     * A null pre-check hides both the commission and the info blocks. The info text is the trimmed
     * name, a blank line, then the trimmed comment, or only the comment when there is no name.
     */
    internal fun handleAdditionalInfo(preCheck: PreCheckResponse?) {
        //commission
        if (preCheck?.commission != null) {
            binding.commissionContainer.visibility = View.VISIBLE
        } else {
            binding.commissionContainer.visibility = View.GONE
        }
        //info
        val comment = preCheck?.additional?.comment
        if (comment != null) {
            binding.infoContainer.visibility = View.VISIBLE
            val name = preCheck?.additional?.name
            if (name != null) {
                binding.commentValue.text = "${name.trim()}\n\n${comment.trim()}"
            } else {
                binding.commentValue.text = "${comment.trim()}"
            }
        } else {
            binding.infoContainer.visibility = View.GONE
        }
    }

    /**
     * Does nothing until a valid amount exists. calculateAndGetPrice returns a value that is
     * divided by 100 for display, so 10250 is shown as 102.5 TJS on both the main button and the
     * confirm sheet.
     */
    internal fun setNewPriceUi(commission: Double) {
        paymentViewModel.paymentAmount.value?.let {
            val newPrice = paymentViewModel.calculateAndGetPrice(commission, it)
            binding.button.text =
                "${getString(R.string.make_payment)} ${newPrice.toDouble() / 100} TJS"
            confirmPaymentBinding?.paymentAmount?.text = "${newPrice.toDouble() / 100} TJS"
        }
    }

    private fun showCommission(isShow: Boolean) {
        binding.commissionContainer.visibility =
            if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Shows the commission as a percentage on the screen and in the confirm sheet, e.g. 1.5
     * becomes the commission label followed by ": 1.5%".
     */
    internal fun setNewCommissionValueUi(value: Double) {
        binding.commissionContainer.visibility = View.VISIBLE
        binding.commissionValue.text =
            "${getString(R.string.commission_keyword)}: $value%"
        confirmPaymentBinding?.commissionValue?.text =
            "${getString(R.string.commission_keyword)}: $value%"
    }

    internal fun enableSendButton(isEnable: Boolean) {
        binding.button.isEnabled = isEnable
    }

    private fun isVendorCorrect() = paymentViewModel.currentVendor.value != null

    /**
     * The receiver is valid when a vendor prefix exists and the whole receiverId matches it as a
     * regex.
     */
    private fun isReceiverDataCorrect(): Boolean {
        //correct number
        val prefix = paymentViewModel.currentVendor.value?.prefix
        if (prefix == null) return false

        val receiverId = paymentViewModel.receiverId.value
        if (receiverId == null || !receiverId.matches(prefix.toRegex())) return false

        //run only one time
        if (paymentViewModel.amountArgumentOnceUsed.not()) {
            paymentViewModel.amountArgumentOnceUsed = true
            setAmountIfExists()
        }

        return true
    }

    private fun isPaymentAmountCorrect(): Boolean {
        val paymentAmount = paymentViewModel.paymentAmount.value
        // The shared format check of the amount.
        return if (paymentAmount != null && getPaymentAmountCorrection(paymentAmount) == PaymentAmountCorrection.CORRECT) {
            true
        } else {
            false
        }
    }

    private fun isPaymentWayCorrect() = paymentViewModel.currentPaymentWay.value != null

    /**
     * Checks run in order vendor, receiver, amount, way and stop at the first failure, so the
     * receiver check and its one-time side effect run only once a vendor exists.
     */
    internal fun isCommonDataCorrect(): Boolean {
        if (!isVendorCorrect()) return false
        else {
            Log.d("BUTTON_TAG", "enableSendButton: vendor OK")
            Log.d("BUTTON_TAG", "enableSendButton: preCheck OK")
        }

        if (!isReceiverDataCorrect()) return false
        else Log.d("BUTTON_TAG", "enableSendButton: receiver OK")

        if (!isPaymentAmountCorrect()) return false
        else Log.d("BUTTON_TAG", "enableSendButton: paymentAmount OK")

        if (!isPaymentWayCorrect()) return false
        else Log.d("BUTTON_TAG", "enableSendButton: paymentWay OK")

        return true
    }

    /**
     * Sends the user to PIN verification; onStart triggers it when the wallet session is not
     * logged in.
     */
    private fun launchMainPinFragment() {
        findNavController().navigate(
            MobilePaymentFragmentDirections.actionMobilePaymentFragmentToMainPinFragment(
                PinType.CHECK_PIN,
                true
            )
        )
    }

    private fun launchPaymentFromWebView(paymentUrl: String) {
        val navController = findNavController()
        // Navigates only while this fragment is the current destination, because the action is
        // defined from this destination and navigating from another one would fail.
        navController.currentDestination?.let {
            if (it.id == R.id.mobilePaymentFragment) {
                navController.navigate(
                    MobilePaymentFragmentDirections.actionMobilePaymentFragmentToPayFromRussianCardFragment(
                        paymentUrl
                    )
                )
            }
        }
    }

    //arguments
    private fun setReceiverIfExists() {
        // The normalized receiver is put into the field, and its text watcher stores it and looks
        // up the vendor.
        val receiverArg = MobilePaymentFragmentArgs.fromBundle(requireArguments()).receiver
        if (receiverArg != null) {
            binding.receiverNumber.requestFocus()
            binding.receiverNumber.setText(paymentViewModel.getNormalizedReceiver(receiverArg))
            binding.receiverNumber.setSelection(binding.receiverNumber.length())
        }
    }

    private fun setAmountIfExists() {
        val amountArg = MobilePaymentFragmentArgs.fromBundle(requireArguments()).amount
        // A missing argument and "0.0" both mean no preset amount.
        if (amountArg != null && amountArg != "0.0") {
            binding.paymentAmount.requestFocus()
            binding.paymentAmount.setText(amountArg)
            binding.paymentAmount.setSelection(binding.paymentAmount.length())
        }
    }

    //request
    private fun sendPreCheckRequest() {
        // Without a receiverId no request is made; the second argument is always null here.
        val receiver = paymentViewModel.receiverId.value ?: return
        paymentViewModel.sendPreCheck(receiver, null)
    }

    private fun sendPayment() {
        // Type 5 sends the Orzu request, which uses the loan fields set by the condition click;
        // every other way uses the regular payment request.
        if (paymentViewModel.currentPaymentWay.value?.paymentType == 5) {
            paymentViewModel.sendOrzuPayment()
        } else {
            paymentViewModel.sendPayment()
        }
    }

    //callback
    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val ways = paymentViewModel.paymentWays.value ?: return
            paymentViewModel.currentPaymentWay.value = ways[position]
        }
    }

    private fun observeLiveData() {

        // Each vendor change redraws the vendor UI and re-evaluates both buttons. The receiver
        // argument is applied once, after the first vendor emission, and the view-model flag stops
        // it being applied again after view recreation.
        paymentViewModel.currentVendor.observe(viewLifecycleOwner) {
            updateVendorUi(it)
            enableSendButton(isCommonDataCorrect())
            binding.buttonPaymentOrzu.isEnabled = paymentViewModel.orzuAmount.value != null && isReceiverDataCorrect()
            //Получение аргумнета receiver
            if (!paymentViewModel.receiverArgumentOnceUsed) {
                paymentViewModel.receiverArgumentOnceUsed = true
                setReceiverIfExists()
            }
        }

        // When the vendor list arrives, the receiver already typed is resolved again, so a number
        // entered before the list loaded still gets its vendor.
        paymentViewModel.mobileVendors.observe(viewLifecycleOwner) {
            paymentViewModel.receiverId.value?.let { receiver ->
                paymentViewModel.findVendorByNumber(receiver)
            }
        }

        paymentViewModel.receiverId.observe(viewLifecycleOwner) {
            enableSendButton(isCommonDataCorrect())
            binding.buttonPaymentOrzu.isEnabled = paymentViewModel.orzuAmount.value != null && isReceiverDataCorrect()

            // Highlights the matching previous receiver in the summary list, if there is one.
            paymentSummaryReceiverAdapter.setSelectedItem(it)
        }

        // A one-time read of the wallet data as it is when the view is built; later wallet updates
        // do not reach these Orzu values.
        walletViewModel.walletMainData.value?.orzu?.let {
            paymentViewModel.orzuId.value = it.orzuClientData?.orzuId
            it.orzuClientLimit?.availableLimit?.let { limit -> paymentViewModel.availableLimitOrzu = limit }
        }

        // The commission matching the way type is used: card ways use the card commission, the
        // rest use the wallet one. The price is shown only when both an amount and that commission
        // exist.
        paymentViewModel.paymentAmount.observe(viewLifecycleOwner) {
            val commission = if (paymentViewModel.currentPaymentWay.value?.isCard == true) {
                paymentViewModel.commissionCard.value
            } else {
                paymentViewModel.commissionWallet.value
            }
            if (it != null && commission != null) {
                setNewPriceUi(commission)
            } else {
                setDefaultButtonText()
            }
            enableSendButton(isCommonDataCorrect())
        }

        paymentViewModel.paymentWays.observe(viewLifecycleOwner) {
            // A non-empty list also selects the first way, but only if none is selected yet, so a
            // chosen way survives later list updates; an empty list hides the pager and dots.
            if (it.isNotEmpty()) {
                paymentWaysAdapter.list = it

                if (paymentViewModel.currentPaymentWay.value == null) {
                    paymentViewModel.currentPaymentWay.value = it[0]
                }
                showPaymentWayUi(true)
            } else {
                showPaymentWayUi(false)
            }
        }

        // Three cases: a card way of type 5 shows the Orzu block and loads conditions once; any
        // other card way uses the card commission; a non-card way uses the wallet commission. Each
        // ends by re-checking the amount, because the limits depend on the way.
        paymentViewModel.currentPaymentWay.observe(viewLifecycleOwner) {
            it?.let {
                if (it.isCard) {

                    if (it.paymentType == 5) {
                        if (paymentViewModel.orzuLoanConditionsResponse.value == null) {
                            // The way title is trimmed and read as an integer for the request; the
                            // request is skipped when conditions are already loaded.
                            paymentViewModel.getLoanConditions(
                                paymentViewModel.curVendor,
                                it.title.toString().trim().toInt()
                            )
                        }
                        binding.button.visibility = View.GONE
                        binding.linearOrzu.visibility = View.VISIBLE
                        confirmPaymentBinding?.paymentWay?.text =
                            "${getString(R.string.orzu_keyword)} №${it.title}"

                        if (paymentViewModel.paymentAmount.value != null) {
                            // The commission amount in money, e.g. a commission of 2.0 on an
                            // amount of 500.0 gives 10.0 TJS shown next to the percentage.
                            val sumCommission =
                                paymentViewModel.commission * paymentViewModel.paymentAmount.value!! / 100
                            confirmPaymentBinding?.commissionValue?.text =
                                "${getString(R.string.commission_keyword)}: ${paymentViewModel.commission} % (${
                                    TextUtils.roundTheNumber(
                                        sumCommission
                                    )
                                } TJS)"
                            confirmPaymentBinding?.paymentAmount?.text =
                                "${paymentViewModel.paymentAmount.value!!} TJS"
                        }

                        paymentAmountWithLimit()
                    } else {
                        //set commission for card
                        val commissionCardValue = paymentViewModel.commissionCard.value
                        if (commissionCardValue != null) {
                            setNewPriceUi(commissionCardValue)
                            setNewCommissionValueUi(commissionCardValue)
                        }
                        binding.button.visibility = View.VISIBLE
                        binding.linearOrzu.visibility = View.GONE
                        confirmPaymentBinding?.paymentWay?.text = "${it.title} (${it.balance} TJS)"
                        paymentAmountWithLimit()
                    }

                } else {
                    //set commission for wallet
                    val commissionWalletValue = paymentViewModel.commissionWallet.value
                    if (commissionWalletValue != null) {
                        setNewPriceUi(commissionWalletValue)
                        setNewCommissionValueUi(commissionWalletValue)
                    }
                    binding.button.visibility = View.VISIBLE
                    binding.linearOrzu.visibility = View.GONE
                    confirmPaymentBinding?.paymentWay?.text = "${it.title} (${it.balance} TJS)"
                    paymentAmountWithLimit()
                }
            }
        }

        // Two observers share this LiveData: this one redraws the info block and the send button,
        // and the second hands the value, together with this fragment, to
        // MobilePaymentPreCheckObserver.
        paymentViewModel.preCheckResponse.observe(viewLifecycleOwner) {
            handleAdditionalInfo(it)
            enableSendButton(isCommonDataCorrect())
        }
        paymentViewModel.preCheckResponse.observe(viewLifecycleOwner, MobilePaymentPreCheckObserver(paymentViewModel, this))

        // The spinner replaces the commission text while a pre-check runs; states other than these
        // two change nothing.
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

        // Shows the error once and then resets it to null; that reset triggers this observer
        // again, and the let skips the null value.
        paymentViewModel.preCheckErrorMessage.observe(viewLifecycleOwner) {
            it?.let {
                binding.errorTextReceiver.visibility = View.VISIBLE
                binding.errorTextReceiver.text = it
                fieldChangeColorState(binding.receiverNumberContainer, true)
                handleAdditionalInfo(null)
                binding.commissionValue.visibility = View.GONE
                paymentViewModel.preCheckErrorMessage.value = null
            }
        }

        // A wallet commission updates the price and percentage only while a non-card way is
        // selected; a null value restores the default button text and hides the commission block.
        paymentViewModel.commissionWallet.observe(viewLifecycleOwner) {
            if (it != null) {
                showCommission(true)
                paymentViewModel.currentPaymentWay.value?.let { way ->
                    if (!way.isCard) {
                        setNewPriceUi(it)
                        setNewCommissionValueUi(it)
                    }
                }
            } else {
                setDefaultButtonText()
                showCommission(false)
            }

            enableSendButton(isCommonDataCorrect())
        }

        // The same as the wallet case, but applied only while a card way is selected.
        paymentViewModel.commissionCard.observe(viewLifecycleOwner) {
            if (it != null) {
                showCommission(true)
                paymentViewModel.currentPaymentWay.value?.let { way ->
                    if (way.isCard) {
                        setNewPriceUi(it)
                        setNewCommissionValueUi(it)
                    }
                }
            } else {
                setDefaultButtonText()
                showCommission(false)
            }
            enableSendButton(isCommonDataCorrect())
        }


        // The confirm sheet is dismissed on every emission, including the null reset. A response
        // is consumed by setting the value to null, then wallet, home and history data are
        // refreshed.
        paymentViewModel.paymentResponse.observe(viewLifecycleOwner) {

            confirmPaymentDialog?.dismiss()

            it?.let { response ->
                paymentViewModel.paymentResponse.value = null

                //update wallet balance
                walletViewModel.requireWalletMainWithDelay()
                //update main data
                homeViewModel.requestMainData("MobilePaymentFragment")
                //update history
                historyViewModel.requireHistoryDays("MobilePaymentFragment")

                // A payment URL continues in the web payment screen; without one the success sheet
                // appears, and its dismissal returns to the wallet.
                response.paymentUrl?.let { paymentUrl ->
                    launchPaymentFromWebView(paymentUrl)
                } ?: let {
                    resultPaymentBinding?.title?.text = getString(R.string.success_payment)
                    resultPaymentDialog?.show()
                }
            }
        }

        paymentViewModel.paymentReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                // While the payment request runs, the confirm button is replaced by a spinner,
                // which blocks a second tap.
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

        paymentViewModel.paymentError.observe(viewLifecycleOwner) {
            it?.let {
                // Shows the error in a dialog and clears it so it is not shown again.
                showMessageDialog(it, childFragmentManager)
                paymentViewModel.paymentError.value = null
            }
        }


        paymentViewModel.getPaymentSummaryResult.observe(viewLifecycleOwner) {
            // Each summary list is hidden when its part of the response is null or empty.
            it?.let { response ->
                val receivers = response.receiver
                if (!receivers.isNullOrEmpty()) {
                    binding.rvSummaryReceiver.visibility = View.VISIBLE
                    paymentSummaryReceiverAdapter.submitList(receivers)
                } else binding.rvSummaryReceiver.visibility = View.GONE

                val amounts = response.amount
                if (!amounts.isNullOrEmpty()) {
                    binding.rvSummaryAmount.visibility = View.VISIBLE
                    paymentSummaryAmountAdapter.submitList(amounts)
                } else binding.rvSummaryAmount.visibility = View.GONE
            }
        }

        paymentViewModel.orzuLoanConditionsResponse.observe(viewLifecycleOwner) {
            it?.let { conditions -> orzuConditionAdapter.submitList(conditions) }
        }

        // Recomputes the Orzu schedule for a valid amount. With monthly units ("M") and more than
        // one term, the total is amount plus commission and is split by term: 1000.0 at 10% over 4
        // gives 1100.0 in total and 275.0 a month. Otherwise the monthly figure equals the total
        // and the redemption date is shown instead; with null units both figures are left as they
        // were.
        paymentViewModel.orzuAmount.observe(viewLifecycleOwner) {
            it?.let {
                val amount = it
                val commission = paymentViewModel.commission
                val term = paymentViewModel.term

                val intervalUnits = paymentViewModel.intervalUnits
                if (intervalUnits != null) {
                    if (intervalUnits == "M" && term > 1) {
                        paymentViewModel.monthlyPayment =
                            ((amount + (amount * commission / 100)) / term)
                        paymentViewModel.amountRefunded = amount + (amount * commission / 100)

                        binding.linearMonthlyPayment.visibility = View.VISIBLE
                        binding.linearDateRedemption.visibility = View.GONE
                    } else {
                        paymentViewModel.monthlyPayment = amount + (amount * commission / 100)
                        paymentViewModel.amountRefunded = amount + (amount * commission / 100)

                        binding.linearMonthlyPayment.visibility = View.GONE
                        binding.linearDateRedemption.visibility = View.VISIBLE
                    }
                }

                // The same commission formula as on the confirm sheet, shown under the Orzu block.
                val sumCommission = amount * commission / 100
                binding.commissionValueOrzu.text =
                    "$commission % (${TextUtils.roundTheNumber(sumCommission)} TJS)"
                binding.dateRedemption.text = paymentViewModel.dateOfScheduledRedemption
                paymentViewModel.monthlyPayment?.let {
                    binding.monthlyPayment.text = "${TextUtils.roundTheNumber(it)} TJS"
                }
                paymentViewModel.amountRefunded?.let {
                    binding.totalAmountCredit.text = "${TextUtils.roundTheNumber(it)} TJS"
                }

                // The Orzu button is enabled only while a valid orzuAmount and a valid receiver
                // exist. A null amount disables it and clears every Orzu field.
                binding.buttonPaymentOrzu.isEnabled = isReceiverDataCorrect()
            } ?: let {
                // A null amount disables the Orzu button and empties every Orzu figure.
                binding.buttonPaymentOrzu.isEnabled = false
                binding.dateRedemption.text = ""
                binding.monthlyPayment.text = ""
                binding.totalAmountCredit.text = ""
                binding.commissionValueOrzu.text = ""
            }
        }

        // The loan condition list is hidden behind the spinner while conditions load.
        paymentViewModel.orzuLoanConditionsReqStatus.observe(viewLifecycleOwner) {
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

        // Shows the loan condition error once and then clears it.
        paymentViewModel.orzuLoanConditionsErrorMessage.observe(viewLifecycleOwner) {
            it?.let {
                showMessageDialog(it, childFragmentManager)
                paymentViewModel.orzuLoanConditionsErrorMessage.value = null
            }
        }
        // Collects the "is_blur_balance" preference flow in the view lifecycle scope, so
        // collection is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            dataStorePreferences.getBooleanFlow("is_blur_balance").collect(MobilePaymentBlurCollector(this@MobilePaymentFragment))
        }
    }
}
