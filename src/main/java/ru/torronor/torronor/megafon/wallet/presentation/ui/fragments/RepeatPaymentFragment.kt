/*
 * Runs one payment to a vendor: the user enters a receiver and an amount, picks a payment way from
 * a pager, reviews the commission and total in a confirmation bottom sheet, and sends. Input
 * listeners write into the fragment-scoped PaymentViewModel, and the observers in observeLiveData
 * turn each change into limit checks, commission and price text, and button enablement. Payment
 * type 5 (Orzu) follows its own path, with loan conditions, separate limits and an instalment
 * breakdown. The activity-scoped wallet, home and history view models are shared with other
 * screens: the wallet session is checked on every start, and all three are refreshed after a
 * payment succeeds. The bottom sheets must exist before the observers run, because many observers
 * write into their bindings.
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
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.math.BigDecimal
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.OpenSettingsDialog
import ru.torronor.torronor.megafon.common.dialogs_new.createListDialog
import ru.torronor.torronor.megafon.common.enums.ConfirmDialogAnswerEnum
import ru.torronor.torronor.megafon.databinding.FragmentRepeatPaymentBinding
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
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountWithLimitCorrection
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.factories.PaymentViewModelFactory

class RepeatPaymentFragment : Fragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter below
     * throws if used outside that window.
     */
    private var _binding: FragmentRepeatPaymentBinding? = null
    private val binding get() = _binding!!
    private lateinit var paymentViewModel: PaymentViewModel
    /**
     * Its list is set from the paymentWays observer, and its blur flag comes from the stored
     * preference collected at the end of observeLiveData.
     */
    val paymentWaysAdapter = PaymentWaysAdapter()
    private lateinit var dataStorePreferences: DataStorePreferences
    /**
     * Both sheets and their bindings are rebuilt in setupBottomSheets for each view and cleared in
     * onDestroyView, so every use goes through a safe call and does nothing while they are null.
     */
    private var confirmPaymentDialog: BottomSheetDialog? = null
    var confirmPaymentBinding: SheetConfirmPaymentBinding? = null
    private var resultPaymentDialog: BottomSheetDialog? = null
    private var resultPaymentBinding: SheetPaymentResultBinding? = null
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var historyViewModel: HistoryViewModel
    /**
     * Shows the Orzu loan conditions; a click copies the chosen condition's terms into the view
     * model (see setupListeners).
     */
    private val orzuConditionAdapter = OrzuConditionAdapter()

    /**
     * The contact picker is launched only when READ_CONTACTS is granted; a denial that can no
     * longer be asked again shows the settings dialog.
     */
    private val requestPermissionAndSelectContact =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) pickContactCallback.launch()
            else if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) showSettingsDialog()
        }

    /**
     * The contact result is null when the user backs out of the picker, so nothing changes. The
     * numbers are kept in selectedNumber so that an index picked in the list dialog maps back to a
     * number.
     */
    private val pickContactCallback =
        registerForActivityResult(ActivityResultContracts.PickContact()) {
            it?.let {
                val numbers = paymentViewModel.getSelectedContactNumber(it)
                if (numbers.isNotEmpty()) {
                    // Cleared first so that numbers from a previously picked contact cannot be
                    // chosen by index.
                    paymentViewModel.selectedNumber.clear()
                    numbers.forEach {
                        paymentViewModel.selectedNumber.add(it)
                    }
                    if (numbers.size > 1) {
                        showSelectPhoneDialog(paymentViewModel.selectedNumber.toTypedArray())
                    } else {
                        binding.receiverNumber.setText(numbers[0])
                        binding.receiverNumber.setSelection(binding.receiverNumber.length())
                        // With several numbers the pre-check runs once one is chosen in the dialog.
                        sendPreCheckRequest()
                    }
                }
            }
        }

    /**
     * Reads vendorId from the navigation arguments. The payment view model is scoped to this
     * fragment and built by a factory that receives the vendorId. The other three are scoped to
     * the activity, so their state outlives this screen and is shared with others.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vendorId = RepeatPaymentFragmentArgs.fromBundle(requireArguments()).vendorId

        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        paymentViewModel = ViewModelProvider(
            this,
            PaymentViewModelFactory(
                requireActivity().application,
                vendorId
            )
        )[PaymentViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRepeatPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: setupBottomSheets must run before observeLiveData, because the observers
     * write into confirmPaymentBinding and fire at once with any value the view model already
     * holds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dataStorePreferences = DataStorePreferences(requireContext())
        setupUi()
        setupBottomSheets()
        setupListeners()
        setupPaymentWayViewPager()
        observeLiveData()
    }

    /**
     * The page callback is registered here and removed in onStop, so pages are tracked only while
     * the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)
        // -1 marks a session time that was never recorded, so the first start only stamps the
        // current time. Later starts compare the stored time with now, and a gap that fails
        // isTimeInInterval drops the logged-in flag.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else if (!DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet,
                DateTimeUtils.getCurrentDate()
            )
        ) {
            walletViewModel.isCurrentWalletLoggedIn = false
        }
        // A wallet that is not logged in, whether it never was or its session just lapsed, is sent
        // to the PIN screen.
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchPinResultFragment()
        }
    }

    /**
     * Stamping the time on stop lets the next onStart measure how long the user was away.
     * Dismissing the sheets keeps none of them shown over a stopped screen.
     */
    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePageListener)
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        confirmPaymentDialog?.dismiss()
        resultPaymentDialog?.dismiss()
    }

    /**
     * The bindings and dialogs are nulled after the keyboard is hidden, and the next onViewCreated
     * creates them again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
        _binding = null
        confirmPaymentDialog = null
        confirmPaymentBinding = null
        resultPaymentDialog = null
        resultPaymentBinding = null
    }

    private fun setupUi() {
        binding.run {
            // Replaces any filters on the amount field with the shared amount filter alone.
            paymentAmount.filters = arrayOf(PaymentAmountInputFilter())

            // The keyboard opens on the receiver field only when it starts out empty; a prefilled
            // receiver leaves focus alone.
            if (receiverNumber.text.isNullOrEmpty()) {
                receiverNumber.requestFocus()
                showKeyboard()
            }

            rvLoanCondition.adapter = orzuConditionAdapter
            rvLoanCondition.hasFixedSize()

            // An optional receiver from the navigation arguments prefills the field.
            RepeatPaymentFragmentArgs.fromBundle(requireArguments()).receiver?.let {
                binding.receiverNumber.setText(it)
            }

            this@RepeatPaymentFragment.setDefaultButtonText()
        }
    }

    /**
     * Builds the confirmation sheet, whose button sends the payment, and the result sheet, whose
     * button only dismisses it.
     */
    private fun setupBottomSheets() {
        confirmPaymentDialog = BottomSheetDialog(requireContext())
        confirmPaymentBinding = SheetConfirmPaymentBinding.inflate(LayoutInflater.from(requireContext()))
        confirmPaymentDialog?.apply {
            setContentView(confirmPaymentBinding?.root as View)
            confirmPaymentBinding?.button?.text = getString(R.string.make_payment)
            confirmPaymentBinding?.button?.setOnClickListener {
                sendPayment()
            }
        }

        resultPaymentDialog = BottomSheetDialog(requireContext()).apply {
            // The dismiss listener pops back only while this fragment is still the current
            // destination. onStop also dismisses the sheet, so without this check a dismissal
            // after navigating elsewhere would pop the wrong screen.
            setOnDismissListener {
                val currentScreen = findNavController().currentDestination?.id
                if (currentScreen == R.id.repeatPaymentFragment) {
                    findNavController().popBackStack()
                }
            }
        }
        resultPaymentBinding = SheetPaymentResultBinding.inflate(LayoutInflater.from(requireContext()))
        resultPaymentDialog?.apply {
            setContentView(resultPaymentBinding?.root as View)
            resultPaymentBinding?.button?.text = getString(R.string.ready_keyword)
            resultPaymentBinding?.button?.setOnClickListener {
                resultPaymentDialog?.dismiss()
            }
        }
    }

    private fun setupListeners() {
        binding.receiverNumberLayout.setEndIconOnClickListener {
            // The picker opens only if the permission is granted. A lasting denial offers to open
            // the app settings.
            requestPermissionAndSelectContact.launch(Manifest.permission.READ_CONTACTS)
        }

        // On losing focus the receiver is checked against the vendor's prefix, used as a regex
        // that must match the whole text. For example, with a prefix of [0-9]{9}, 123456789 passes
        // and 12345 fails. The check is skipped while the receiver or the vendor's prefix is still
        // null.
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
                        if (Regex(prefix).matches(receiverId)) {
                            // Only a receiver that matches triggers the pre-check, which fills in
                            // the commission and extra receiver info.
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
                // Regaining focus clears the error so the user can edit without it showing.
                binding.receiverNumberLayout.isErrorEnabled = false
            }

        }

        binding.receiverNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the field writes an empty value, so receiverId always follows the
                // text.
                paymentViewModel.receiverId.value = s?.toString()?.trim().orEmpty()
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        // Every edit of the amount re-runs the limit check, which is the only place here that
        // turns typed text into paymentAmount and orzuAmount.
        binding.paymentAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                paymentAmountWithLimit()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Choosing a loan condition replaces the loan terms in the view model. Its min and max
        // sums are divided by 100 to get the amount limits, and the current amount is then checked
        // again against the new limits.
        orzuConditionAdapter.onItemClick = { item ->
            paymentViewModel.commission = item.clComission
            paymentViewModel.minAmountOrzu = (item.minSumma / 100).toDouble()
            paymentViewModel.maxAmountOrzu = (item.maxSumma / 100).toDouble()
            paymentViewModel.term = item.term
            paymentViewModel.conditionId = item.conditionId
            paymentViewModel.intervalUnits = item.intervalUnits
            paymentViewModel.termCreditName = item.name
            paymentViewModel.dateOfScheduledRedemption = item.dateOfScheduledRedemption

            paymentAmountWithLimit()
        }

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        // The regular and Orzu buttons open the same confirmation sheet; sendPayment then picks
        // the request by payment type.
        binding.button.setOnClickListener { confirmPaymentDialog?.show() }
        binding.infoButton.setOnClickListener { launchAboutVendorFragment() }
        binding.buttonPaymentOrzu.setOnClickListener { confirmPaymentDialog?.show() }
    }

    /**
     * Text that does not parse as a number, such as an empty field or a lone dot, becomes null and
     * clears both amounts through the final else branch.
     */
    private fun paymentAmountWithLimit() {
        val paymentAmount = try {
            binding.paymentAmount.text.toString().trim().toDouble()
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
        // Payment type 5 is an Orzu loan, which has its own limits
        val paymentWay = paymentViewModel.currentPaymentWay.value
        // The upper and lower limits come from the Orzu condition when the current way is type 5,
        // and from the vendor otherwise.
        val maxAmount: Double?
        if (paymentWay != null && paymentWay.paymentType == 5) {
            maxAmount = paymentViewModel.maxAmountOrzu
        } else {
            maxAmount = paymentViewModel.vendor.value?.maxAmount
        }
        val paymentWays = paymentViewModel.currentPaymentWay.value
        val minAmount: Double?
        if (paymentWays != null && paymentWays.paymentType == 5) {
            minAmount = paymentViewModel.minAmountOrzu
        } else {
            minAmount = paymentViewModel.vendor.value?.minAmount
        }
        // Any missing limit also clears both amounts, so neither button can be enabled before the
        // vendor or loan condition is known.
        if (paymentAmount != null && minAmount != null && maxAmount != null) {
            // The category of the amount comes from getPaymentAmountWithLimitCorrection. Only
            // CORRECT stores the value; every other result stores null and shows an error.
            val state = getPaymentAmountWithLimitCorrection(paymentAmount, minAmount, maxAmount)

            when (state) {
                PaymentAmountCorrection.CORRECT -> {
                    // Both amounts are always set together, so the regular and Orzu observers see
                    // the same value.
                    paymentViewModel.paymentAmount.value = paymentAmount
                    paymentViewModel.orzuAmount.value = paymentAmount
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
                    // The limit is appended as a Double, so a minimum of 1 shows as ": 1.0".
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
            }
        } else {
            paymentViewModel.paymentAmount.value = null
            paymentViewModel.orzuAmount.value = null
        }
    }

    private fun setupPaymentWayViewPager() {
        binding.run {
            // The dots indicator is attached to the pager after the adapter is set.
            paymentWayViewPager.adapter = paymentWaysAdapter
            wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)
        }
    }

    /**
     * The selected page index is used as an index into paymentWays, which is the same list the
     * observer gives the adapter. Nothing changes while paymentWays has no value.
     */
    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            paymentViewModel.paymentWays.value?.let {
                paymentViewModel.currentPaymentWay.value = it[position]
            }
        }
    }

    /**
     * Uses the fragment view's window token, not the binding, and does nothing if the input method
     * service is unavailable.
     */
    private fun hideKeyboard() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Asks for the soft keyboard on the receiver field only.
     */
    private fun showKeyboard() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(binding.receiverNumber, 0)
    }

    private fun showPaymentWayUi(isEnabled: Boolean) {
        binding.paymentWayViewPager.visibility = if (isEnabled) View.VISIBLE else View.GONE
        binding.wormDotsIndicator.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Fills the screen from the vendor. The icon is loaded with Glide from the service's base
     * address joined with the icon path.
     */
    private fun updateVendorUi(vendor: VendorEntity) {
        binding.run {
            vendor.icon?.let {
                Glide.with(vendorImage)
                    .load("https://wallet-api.example/" + it)
                    .into(vendorImage)
            }
            title.text = vendor.name
            // Raw payment ways are forwarded to paymentWays only when the list is not empty. Type
            // 5 ways are removed when the vendor has no Orzu payment, so the pager never offers
            // them for that vendor.
            paymentViewModel._paymentWays.observe(
                viewLifecycleOwner
            ) { ways ->
                if (ways.isNotEmpty()) {
                    if (!vendor.hasOrzuPayment) {
                        val filtredWays = ways.filterNot { it.paymentType == 5 }
                        paymentViewModel.paymentWays.postValue(filtredWays)
                    } else {
                        paymentViewModel.paymentWays.postValue(ways)
                    }
                }
            }

            // With no vendor placeholder the hint falls back to a generic prompt.
            receiverNumberLayout.hint = if (vendor.placeholder == null) {
                getString(R.string.enter_count)
            } else {
                vendor.placeholder
            }

            // keyboardType 0 allows free text, 1 digits only, 2 phone-style digits plus the
            // contact picker icon, and 3 digits and a dot. Any other value leaves the input type
            // and key listener unchanged.
            when (vendor.keyboardType) {
                0 -> {
                    receiverNumber.inputType = InputType.TYPE_CLASS_TEXT
                    receiverNumberLayout.isEndIconVisible = false
                }

                1 -> {
                    receiverNumber.inputType = InputType.TYPE_CLASS_NUMBER
                    receiverNumber.keyListener =
                        DigitsKeyListener.getInstance("0123456789")
                    receiverNumberLayout.isEndIconVisible = false
                }

                2 -> {
                    receiverNumber.inputType = InputType.TYPE_CLASS_PHONE
                    receiverNumber.keyListener =
                        DigitsKeyListener.getInstance("0123456789")
                    receiverNumberLayout.isEndIconVisible = true
                }

                3 -> {
                    receiverNumber.inputType = InputType.TYPE_CLASS_NUMBER
                    receiverNumber.keyListener =
                        DigitsKeyListener.getInstance("0123456789.")
                    receiverNumberLayout.isEndIconVisible = false
                }
            }
            // The maximum length comes from the view model's current vendor. When it is null, the
            // receiver field keeps whatever filters it has.
            paymentViewModel.vendor.value?.maxLength?.let {
                setReceiverFilters(
                    it
                )
            }

            // The amount from the arguments is applied only while the view model has no amount, so
            // a recreated view does not overwrite an amount that already passed the check.
            RepeatPaymentFragmentArgs.fromBundle(requireArguments()).amount?.let {
                if (paymentViewModel.paymentAmount.value == null) {
                    paymentAmount.setText(it)
                }
            }
            // Moving focus to the amount field also fires the receiver field's focus-lost check,
            // if that field held focus.
            binding.paymentAmount.requestFocus()
            binding.paymentAmount.setSelection(binding.paymentAmount.length())

            // A description equal to the text "null" is treated as absent, so no info button is
            // shown.
            if (vendor.description != null && vendor.description != "null") {
                infoButton.visibility = View.VISIBLE
            }

            confirmPaymentBinding?.apply {
                this.vendorName.text = vendor.name
            }
        }
    }

    /**
     * Replaces all receiver filters with the receiver filter followed by the length limit.
     */
    private fun setReceiverFilters(maxLength: Int) {
        binding.receiverNumber.filters = arrayOf(
            ReceiverInputFilter(),
            InputFilter.LengthFilter(maxLength)
        )
    }

    /**
     * The result listener is registered under the dialog's request key before the dialog is shown,
     * and it lives only as long as the view.
     */
    private fun showSettingsDialog() {
        val dialog = OpenSettingsDialog.newInstance(
            getString(R.string.contacts_settings_description),
            getString(R.string.require_permission)
        )
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey, bundle ->
            when (requestKey) {
                "confirm_dialog_target" -> {
                    val answer = bundle.getString("answer_key")
                    when (answer) {
                        ConfirmDialogAnswerEnum.OK.name -> {
                            // OK opens this app's system details page, where the user can grant
                            // the contacts permission by hand.
                            val intent = Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            ).apply {
                                data = Uri.fromParts(
                                    "package", requireActivity().packageName, null
                                )
                            }
                            startActivity(intent)

                            // Both answers clear the stored result so that it is not delivered
                            // again.
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }

                        ConfirmDialogAnswerEnum.CANCEL.name -> {
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                    }
                }
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }

    private fun launchAboutVendorFragment() {
        val vendor = paymentViewModel.vendor.value
        // Opens the vendor info screen only when the vendor has a description.
        if (vendor?.description != null) {
            val action = RepeatPaymentFragmentDirections
                .actionRepeatPaymentFragmentToAboutVendorFragment2(
                    vendor.name,
                    vendor.description
                )
            findNavController().navigate(action)
        }
    }

    /**
     * Resets the main button to the plain label, without a price.
     */
    private fun setDefaultButtonText() {
        binding.button.text =
            requireContext().getString(R.string.make_payment)
    }

    /**
     * Each of address, balance and comment shows or hides its own rows, and any one present makes
     * the info container visible. The container is hidden only when the whole additional block is
     * missing.
     */
    private fun handleAdditionalInfo(preCheckResponse: PreCheckResponse?) {
        if (preCheckResponse?.additional != null) {
            if (preCheckResponse.additional.address != null) {
                binding.infoContainer.visibility = View.VISIBLE
                binding.address.text = requireContext().getString(
                    R.string.address_keyword
                )
                binding.addressValue.text = preCheckResponse.additional.address
                binding.address.visibility = View.VISIBLE
                binding.addressValue.visibility = View.VISIBLE
            } else {
                binding.address.visibility = View.GONE
                binding.addressValue.visibility = View.GONE
            }
            if (preCheckResponse.additional.balance != null) {
                binding.infoContainer.visibility = View.VISIBLE
                binding.balance.text = requireContext().getString(
                    R.string.obligation_keyword
                )
                // The balance is treated as minor units, truncated to an Int and divided by 100,
                // then shown with two decimals. For example, 12345 shows as 123.45 TJS and 12300
                // as 123.00 TJS.
                binding.balanceValue.text =
                    BigDecimal(
                        (
                                preCheckResponse.additional.balance.toInt().toDouble()
                                        / 100
                                ).toString()
                    ).setScale(2).toString() + " TJS"
                binding.balance.visibility = View.VISIBLE
                binding.balanceValue.visibility = View.VISIBLE
            } else {
                binding.balance.visibility = View.GONE
                binding.balanceValue.visibility = View.GONE
            }
            if (preCheckResponse.additional.comment != null) {
                binding.infoContainer.visibility = View.VISIBLE
                // The comment is shown in the commission field, not in its own row.
                binding.commissionValue.text = preCheckResponse.additional.comment
                binding.commissionValue.visibility = View.VISIBLE
            } else {
                binding.commissionValue.visibility = View.GONE
            }
        } else {
            binding.infoContainer.visibility = View.GONE
        }
    }

    /**
     * Nothing changes while there is no valid amount. The price from calculateAndGetPrice is in
     * minor units and is divided by 100 for display, so 10250 shows as 102.5 TJS on both the main
     * button and the sheet.
     */
    private fun setNewPriceUi(commission: Double) {
        val amount = paymentViewModel.paymentAmount.value
        amount?.let {
            val price = paymentViewModel.calculateAndGetPrice(
                commission,
                amount
            )
            binding.button.text = requireContext()
                .getString(R.string.make_payment) + " " +
                    price.toDouble() / 100 + " TJS"
            confirmPaymentBinding?.paymentAmount?.text =
                (price.toDouble() / 100).toString() + " TJS"
        }
    }

    private fun setNewCommissionValueUi(commission: Double) {
        binding.commissionContainer.visibility = View.VISIBLE
        // Vendors in category 17 show fixed text instead of the percentage on the main screen,
        // while the confirmation sheet still shows the percentage.
        if (paymentViewModel.vendor.value?.categoryId == 17) {
            binding.commissionValue.text = "без комиссии"
        } else {
            binding.commissionValue.text = requireContext()
                .getString(R.string.commission_keyword)
                .plus(": " + commission + "%")
        }
        confirmPaymentBinding?.commissionValue?.text = requireContext()
            .getString(R.string.commission_keyword)
            .plus(": " + commission + "%")
    }

    private fun enableSendButton(isEnable: Boolean) {
        binding.button.isEnabled = isEnable
    }

    private fun enableSendOrzuButton(isEnable: Boolean) {
        binding.buttonPaymentOrzu.isEnabled = isEnable
    }

    private fun isVendorCorrect(): Boolean {
        if (paymentViewModel.vendor.value == null) return false
        return true
    }

    /**
     * Requires both the vendor prefix and the receiver, and the regex must match the whole
     * receiver.
     */
    private fun isReceiverDataCorrect(): Boolean {
        val prefix = paymentViewModel.vendor.value?.prefix ?: return false
        val receiverId = paymentViewModel.receiverId.value ?: return false
        return Regex(prefix).matches(receiverId)
    }

    private fun isPaymentAmountCorrect(): Boolean {
        // The limits were already checked in paymentAmountWithLimit; here a stored value must also
        // pass the shared format check.
        val paymentAmount = paymentViewModel.paymentAmount.value ?: return false
        // The shared format check of the amount.
        return getPaymentAmountCorrection(paymentAmount) == PaymentAmountCorrection.CORRECT
    }

    private fun isPaymentAmountCorrectOrzu(): Boolean {
        val paymentAmount = paymentViewModel.orzuAmount.value ?: return false
        return getPaymentAmountCorrection(paymentAmount) == PaymentAmountCorrection.CORRECT
    }

    private fun isPaymentWayCorrect(): Boolean {
        return paymentViewModel.currentPaymentWay.value != null
    }

    private fun isPreCheckCorrect(): Boolean {
        if (paymentViewModel.preCheckResponse.value == null) return false
        return true
    }

    /**
     * The checks run in order and stop at the first failure; the log lines show how far the checks
     * got.
     */
    private fun isCommonDataCorrect(): Boolean {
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
     * Same as isCommonDataCorrect except that the amount is taken from orzuAmount.
     */
    private fun isCommonDataCorrectOrzu(): Boolean {
        if (!isVendorCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: vendor OK")
        Log.d("BUTTON_TAG", "enableSendButton: preCheck OK")
        if (!isReceiverDataCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: receiver OK")
        if (!isPaymentAmountCorrectOrzu()) return false
        Log.d("BUTTON_TAG", "enableSendButton: paymentAmount OK")
        if (!isPaymentWayCorrect()) return false
        Log.d("BUTTON_TAG", "enableSendButton: paymentWay OK")
        return true
    }

    /**
     * Navigates only while this fragment is the current destination, so repeated starts or an open
     * PIN screen do not push it twice. The request key lets the PIN screen report back.
     */
    private fun launchPinResultFragment() {
        val currentScreen = findNavController().currentDestination?.id
        if (currentScreen == R.id.repeatPaymentFragment) {
            val action = RepeatPaymentFragmentDirections
                .actionRepeatPaymentFragmentToPinResultFragment2(
                    OpenedFrom.HISTORY,
                    FRAGMENT_RESULT_REQUEST_KEY
                )
            findNavController().navigate(action)
        }
    }

    /**
     * Sends the pre-check for the current receiver with null as the second argument; nothing is
     * sent while the receiver is null.
     */
    private fun sendPreCheckRequest() {
        paymentViewModel.receiverId.value?.let {
            paymentViewModel.sendPreCheck(it, null)
        }
    }

    /**
     * Type 5 sends the Orzu payment, and every other way, or no way at all, sends a regular
     * payment.
     */
    private fun sendPayment() {
        val currentPaymentWay = paymentViewModel.currentPaymentWay.value
        if(currentPaymentWay != null && currentPaymentWay.paymentType == 5) {
            paymentViewModel.sendOrzuPayment()
        } else {
            paymentViewModel.sendPayment()
        }
    }

    /**
     * The index chosen in the list dialog is used directly on selectedNumber, which holds the same
     * numbers in the same order as items.
     */
    private fun showSelectPhoneDialog(items: Array<String>) {
        createListDialog(
            getString(R.string.select_phone_number),
            items,
            requireContext()
        ) { which ->
            if (paymentViewModel.selectedNumber.isNotEmpty()) {
                binding.receiverNumber.setText(paymentViewModel.selectedNumber[which])
                binding.receiverNumber.setSelection(binding.receiverNumber.length())
                sendPreCheckRequest()
            }
        }.show()
    }

    private fun observeLiveData() {
        // curVendor is set here before the Orzu branch of the currentPaymentWay observer uses it
        // to request loan conditions.
        paymentViewModel.vendor.observe(viewLifecycleOwner) {
            it?.let { vendor ->
                paymentViewModel.curVendor = vendor.id
                updateVendorUi(vendor)
                enableSendButton(isCommonDataCorrect())
                enableSendOrzuButton(isCommonDataCorrectOrzu())
            }
        }

        paymentViewModel.receiverId.observe(viewLifecycleOwner) {
            enableSendButton(isCommonDataCorrect())
            enableSendOrzuButton(isCommonDataCorrectOrzu())
        }

        // Copies the Orzu client id into the view model and, when present, the available limit.
        walletViewModel.walletMainData.value?.orzu?.let {
            paymentViewModel.orzuId.value = it.orzuClientData?.orzuId
            // A missing availableLimit is left unset; walletMainData is read once here, not
            // observed, so later wallet updates do not reach the payment view model.
            it.orzuClientLimit?.availableLimit?.let { limit -> paymentViewModel.availableLimitOrzu = limit }
        }

        // A valid amount refreshes the commission and price text for the current way. For Orzu,
        // percentOfSum is commission × amount / 100, so 2.5 % on 200 gives 5.0 TJS. Other ways use
        // the card or wallet commission from the pre-check.
        paymentViewModel.paymentAmount.observe(viewLifecycleOwner) {
            if (it != null) {
                val paymentWay = paymentViewModel.currentPaymentWay.value
                if (paymentWay != null) {
                    if (paymentWay.isCard) {
                        if (paymentWay.paymentType == 5) {
                            val percentOfSum = paymentViewModel.commission * it / 100
                            confirmPaymentBinding?.commissionValue?.text =
                                this.getString(R.string.commission_keyword) + ": " + paymentViewModel.commission + " % (" + TextUtils.roundTheNumber(
                                    percentOfSum
                                ) + " TJS)"
                            confirmPaymentBinding?.paymentAmount?.text =
                                it.toString() + " TJS"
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
                // A cleared amount resets the main button label and blanks the amount in the
                // sheet.
                setDefaultButtonText()

                confirmPaymentBinding?.paymentAmount?.text = null
            }
            // Only the regular button is re-evaluated here; the Orzu button follows the orzuAmount
            // observer.
            enableSendButton(isCommonDataCorrect())
        }

        // The first way is selected automatically only when none is selected yet, so a way chosen
        // earlier survives new lists. An empty list hides the pager and dots.
        paymentViewModel.paymentWays.observe(viewLifecycleOwner) {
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

        // Each branch ends with paymentAmountWithLimit, because switching ways can switch between
        // vendor and Orzu limits.
        paymentViewModel.currentPaymentWay.observe(viewLifecycleOwner) {
            it?.let { paymentWay ->
                if (paymentWay.isCard) {
                    if (paymentWay.paymentType == 5) {

                        // Loan conditions are requested only once per view model. The way's title
                        // is parsed as an Int, so it must be a plain number or toInt throws.
                        if (paymentViewModel.orzuLoanConditionsResponse.value == null) {
                            paymentViewModel.getLoanConditions(
                                paymentViewModel.curVendor,
                                paymentWay.title.toString().trim().toInt()
                            )
                        }

                        // Orzu replaces the regular send button with its own block, which holds
                        // the conditions list, instalment details and Orzu button.
                        binding.button.visibility = View.GONE
                        binding.linearOrzu.visibility = View.VISIBLE
                        confirmPaymentBinding?.paymentWay?.text =
                            this.getString(R.string.orzu_keyword) + " №" + paymentWay.title
                        val amount = paymentViewModel.paymentAmount.value
                        if (amount != null) {
                            val percentOfSum = paymentViewModel.commission * amount / 100
                            confirmPaymentBinding?.commissionValue?.text =
                                this.getString(R.string.commission_keyword) + ": " + paymentViewModel.commission + " % (" + TextUtils.roundTheNumber(
                                    percentOfSum
                                ) + " TJS)"
                            confirmPaymentBinding?.paymentAmount?.text =
                                amount.toString() + " TJS"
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

        // Splits the pre-check commission into wallet and card values, whose observers update the
        // price text. A null response sets both to null, which restores the default button text.
        paymentViewModel.preCheckResponse.observe(viewLifecycleOwner) {
            paymentViewModel.commissionWallet.value = it?.commission?.wallet
            paymentViewModel.commissionCard.value = it?.commission?.card
            handleAdditionalInfo(it)
        }

        // While the pre-check runs, the spinner takes the place of the commission text.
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

        // The error is shown in place of the commission and then reset to null, so a recreated
        // view does not show it again.
        paymentViewModel.preCheckErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.commissionValue.text = it
                paymentViewModel.preCheckErrorMessage.value = null
            }
        }

        // A wallet commission is applied only while the current way is not a card, and the card
        // observer below only while it is, so neither overwrites the other's text.
        paymentViewModel.commissionWallet.observe(viewLifecycleOwner) { commission ->
            if (commission != null) {
                val currentPaymentWay = paymentViewModel.currentPaymentWay.value
                if (currentPaymentWay != null) {
                    if (currentPaymentWay.isCard.not()) {
                        setNewPriceUi(commission)
                        setNewCommissionValueUi(commission)
                    }
                }
            } else {
                setDefaultButtonText()
            }

            enableSendButton(isCommonDataCorrect())
        }

        paymentViewModel.commissionCard.observe(viewLifecycleOwner) { commission ->
            if (commission != null) {
                val currentPaymentWay = paymentViewModel.currentPaymentWay.value
                if (currentPaymentWay != null) {
                    if (currentPaymentWay.isCard) {
                        setNewPriceUi(commission)
                        setNewCommissionValueUi(commission)
                    }

                }
            } else {
                setDefaultButtonText()
            }

            enableSendButton(isCommonDataCorrect())
        }

        // The response is reset to null first so it is handled once. Then the wallet, home and
        // history data are refreshed. A response with a payment URL opens that payment screen;
        // otherwise the success sheet is shown, and its dismissal leaves this screen.
        paymentViewModel.paymentResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                paymentViewModel.paymentResponse.value = null
                confirmPaymentDialog?.dismiss()
                walletViewModel.requireWalletMainWithDelay()
                homeViewModel.requestMainData("RepeatPaymentFragment")
                historyViewModel.requireHistoryDays("RepeatPaymentFragment")
                if (it.paymentUrl != null) {
                    val action = RepeatPaymentFragmentDirections
                        .actionRepeatPaymentFragmentToHistoryPayFromRussianCardFragment(
                            it.paymentUrl
                        )
                    findNavController().navigate(action)
                } else {
                    resultPaymentBinding?.title?.text = getString(R.string.success_payment)
                    resultPaymentDialog?.show()
                }
            }
        }

        // While the payment request runs, the sheet shows progress instead of its button, so the
        // user cannot send twice from it.
        paymentViewModel.paymentReqStatus.observe(viewLifecycleOwner) {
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

        // The error dialog is shown once, and the value is reset so it does not come back with a
        // new observer.
        paymentViewModel.paymentError.observe(viewLifecycleOwner) { errorMessage ->
            errorMessage?.let {
                showMessageDialog(errorMessage, childFragmentManager)
                paymentViewModel.paymentError.value = null
            }
        }

        // The first condition is the default: its terms are copied into the view model, it is
        // marked selected in the adapter, and the amount is checked again against its limits.
        paymentViewModel.orzuLoanConditionsResponse.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                paymentViewModel.maxAmountOrzu = (it[0].maxSumma / 100).toDouble()
                paymentViewModel.minAmountOrzu = (it[0].minSumma / 100).toDouble()
                paymentViewModel.commission = it[0].clComission
                paymentViewModel.term = it[0].term
                paymentViewModel.conditionId = it[0].conditionId
                paymentViewModel.intervalUnits = it[0].intervalUnits
                paymentViewModel.termCreditName = it[0].name
                paymentViewModel.dateOfScheduledRedemption = it[0].dateOfScheduledRedemption

                orzuConditionAdapter.mSelectedItem = 0
                orzuConditionAdapter.notifyDataSetChanged()
                orzuConditionAdapter.submitList(it)
                paymentAmountWithLimit()
            }
        }

        // A valid Orzu amount refreshes the instalment details. The total refunded is amount +
        // amount × commission / 100. For monthly units with a term over 1 it is split evenly: 1000
        // at 10 % over 4 months gives 1100 in total and 275 a month. Otherwise the monthly payment
        // equals the total, and the redemption date is shown instead.
        paymentViewModel.orzuAmount.observe(viewLifecycleOwner) { paymentAmount ->
            if (paymentAmount != null) {
                val commission = paymentViewModel.commission
                val term = paymentViewModel.term

                // With no interval units, both figures keep their previous values.
                paymentViewModel.intervalUnits?.let { units ->
                    // Monthly instalments are shown only for loans longer than one month
                    if (units == "M" && term > 1) {

                        paymentViewModel.monthlyPayment =
                            (paymentAmount + paymentAmount * commission / 100) / term
                        paymentViewModel.amountRefunded =
                            paymentAmount + paymentAmount * commission / 100

                        binding.linearMonthlyPayment.visibility = View.VISIBLE
                        binding.linearDateRedemption.visibility = View.GONE
                    } else {

                        paymentViewModel.monthlyPayment =
                            paymentAmount + paymentAmount * commission / 100
                        paymentViewModel.amountRefunded =
                            paymentAmount + paymentAmount * commission / 100

                        binding.linearMonthlyPayment.visibility = View.GONE
                        binding.linearDateRedemption.visibility = View.VISIBLE
                    }
                }

                val percentOfSum = paymentViewModel.commission * paymentAmount / 100

                binding.commissionValueOrzu.text =
                    paymentViewModel.commission.toString() + " % (" + TextUtils.roundTheNumber(
                        percentOfSum
                    ) + " TJS)"

                binding.dateRedemption.text = paymentViewModel.dateOfScheduledRedemption

                paymentViewModel.monthlyPayment?.let {
                    binding.monthlyPayment.text = TextUtils.roundTheNumber(it) + " TJS"
                }

                paymentViewModel.amountRefunded?.let {
                    binding.totalAmountCredit.text = TextUtils.roundTheNumber(it) + " TJS"
                }
                enableSendOrzuButton(isCommonDataCorrectOrzu())
            } else {
                // A cleared Orzu amount disables the Orzu button and blanks all loan figures.
                binding.buttonPaymentOrzu.isEnabled = false

                binding.dateRedemption.text = ""
                binding.monthlyPayment.text = ""
                binding.totalAmountCredit.text = ""
                binding.commissionValueOrzu.text = ""
            }
        }

        // While conditions load, the spinner takes the place of the conditions list.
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

        // A loan condition error is shown once and then reset to null.
        paymentViewModel.orzuLoanConditionsErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
            errorMessage?.let {
                showMessageDialog(errorMessage, childFragmentManager)
                paymentViewModel.orzuLoanConditionsErrorMessage.value = null
            }
        }

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and each new view starts its own.
        viewLifecycleOwner.lifecycleScope.launch {
            dataStorePreferences.getBooleanFlow("is_blur_balance")
                .collect { isBlur ->
                    paymentWaysAdapter.setBlur(isBlur)
                }
        }
    }

    companion object {
        /**
         * Passed to the PIN screen as the request key for its result.
         */
        private const val FRAGMENT_RESULT_REQUEST_KEY =
            "repeat_payment_request_key"
    }
}
