/*
 * Shows one category's transaction history, filtered from the day list passed in the navigation
 * arguments, and opens a bottom sheet with details and actions when a plain history entry is
 * tapped. The tapped entry is stored in the activity-scoped HistoryViewModel as
 * selectedHistoryItem, and every sheet action reads it from there. Autopayment and repeat first
 * store the chosen operation, then open the PIN screen with this fragment's request key; the
 * result listener resumes the operation on success. Correct and info actions navigate directly,
 * while adding a favorite goes through a name dialog whose request is answered through the
 * LiveData watched in observeLiveData.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.history

import android.content.ClipData
import android.content.ClipboardManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.SuccessBottomSheet
import ru.torronor.torronor.megafon.databinding.FragmentHistoryByCategoryBinding
import ru.torronor.torronor.megafon.databinding.SheetHistoryDescriptionBinding
import ru.torronor.torronor.megafon.main.main_app.NavigateToOnStart
import ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryDay
import ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryItem
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.home.PaymentOperation
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.history.HistoryAdapterNew
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.calculateInDiram
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.utills.vibrateDevice
import ru.torronor.torronor.megafon.wallet.data.models.remote.favorite_payment.CreateFavoritePaymentBody
import ru.torronor.torronor.megafon.wallet.presentation.ui.dialogs.AddFavoritePaymentDialog
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class HistoryByCategoryFragment : Fragment() {

    companion object {
        /**
         * The same string must be given to the PIN screen in launchPinFragmentResult and used by
         * the listener in onViewCreated and onDestroy, or a success result never reaches this
         * fragment.
         */
        private const val FRAGMENT_RESULT_REQUEST_KEY = "history_by_category_request_key"
    }

    private var _binding: FragmentHistoryByCategoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private lateinit var historyDaysAdapter: HistoryAdapterNew
    private lateinit var historyViewModel: HistoryViewModel
    internal lateinit var walletViewModel: WalletViewModel
    private lateinit var homeViewModel: HomeViewModel

    /**
     * Built once per view in setupBottomSheet and reused for every tap, with its content refilled
     * by updateBottomSheetUi; dismissed and dropped in onDestroyView.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Accessed with safe calls in updateBottomSheetUi because it becomes null in onDestroyView.
     */
    private var sheetHistoryDescriptionBinding: SheetHistoryDescriptionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Activity-scoped providers, so the selected item and operation written here are the same
        // instances other fragments of this activity get, and they are still there when the PIN
        // result comes back.
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        // The adapter lives as long as the fragment, not the view; its click callback is attached
        // in setupListeners and detached in onDestroyView.
        historyDaysAdapter = HistoryAdapterNew(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHistoryByCategoryBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupBottomSheet must run before the first tap, because the adapter callback set in
        // setupListeners fills and shows the sheet; setupList needs the binding, so all of these
        // must follow onCreateView.
        setupUi()
        setupListeners()
        setupBottomSheet()
        setupList()
        observeLiveData()

        // Continues the selected operation once the PIN screen reports success
        setFragmentResultListener(FRAGMENT_RESULT_REQUEST_KEY) { _, bundle ->
            val bundleKey = bundle.getString("bundle_key")
            // Only "success_result" does anything; "failed_result" or any other value leaves
            // selectedPaymentOperation as it was and stays on this screen.
            when (bundleKey) {
                "success_result" -> {
                    // In this fragment only the autopayment and repeat buttons open the PIN
                    // screen, so those are the operations normally seen here; correct and info are
                    // handled too in case the stored operation holds them.
                    when (historyViewModel.selectedPaymentOperation) {
                        PaymentOperation.CREATE_AUTOPAYMENT -> launchCreateAutopaymentFragment()
                        PaymentOperation.REPEAT_PAYMENT -> launchRepeatPaymentFragment()
                        PaymentOperation.CORRECT_PAYMENT -> launchCorrectPaymentFragment()
                        PaymentOperation.INFO_PAYMENT -> launchInfoPaymentFragment()
                        else -> {}
                    }
                }

                "failed_result" -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared, the sheet dismissed so its window does not outlive the view, and
        // the adapter callback removed because the adapter survives the view and the callback
        // refers back to this fragment.
        _binding = null
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        sheetHistoryDescriptionBinding = null
        historyDaysAdapter.onItemClick = (null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed only when the fragment itself is destroyed; a newly created view
        // registers it again under the same key.
        clearFragmentResultListener(FRAGMENT_RESULT_REQUEST_KEY)
    }

    private fun setupUi() {
        // The category argument supplies both the toolbar title here and the filter rule in
        // setupList.
        val args = HistoryByCategoryFragmentArgs.fromBundle(requireArguments())
        binding.includedToolbar.title.text = args.category.name
        binding.includedToolbar.title.visibility = View.VISIBLE
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        historyDaysAdapter.onItemClick = {
            if (it.historyItem != null && it.historyItem.historyType == 0) {
                // Stored first so that the sheet buttons, the favorite dialog and the PIN result
                // listener can all read the item later.
                historyViewModel.selectedHistoryItem = it.historyItem
                updateBottomSheetUi(it.historyItem)
                bottomSheetDialog?.show()
            }
        }
    }

    private fun setupBottomSheet() {
        // The content view and its button listeners are set once; each listener reads
        // selectedHistoryItem at click time, so it acts on whichever item was tapped last.
        bottomSheetDialog = BottomSheetDialog(requireContext())
        val inflater = LayoutInflater.from(requireContext())
        sheetHistoryDescriptionBinding = SheetHistoryDescriptionBinding.inflate(inflater)
        val sheetContentView: View = sheetHistoryDescriptionBinding!!.root
        bottomSheetDialog?.setContentView(sheetContentView)

        with(sheetHistoryDescriptionBinding!!) {
            // Opens the name dialog without closing the sheet, so the sheet is still open behind
            // the dialog.
            favorite.setOnClickListener {
                showAddFavoritePaymentDialog()
            }

            autoPayment.setOnClickListener {
                // The operation must be stored before the PIN screen opens, because the result
                // listener decides what to launch only from this value.
                historyViewModel.selectedPaymentOperation = PaymentOperation.CREATE_AUTOPAYMENT
                launchPinFragmentResult()
                bottomSheetDialog?.dismiss()
            }

            repeatPayment.setOnClickListener {
                historyViewModel.selectedPaymentOperation = PaymentOperation.REPEAT_PAYMENT
                launchPinFragmentResult()
                bottomSheetDialog?.dismiss()
            }

            correctPayment.setOnClickListener {
                // Correct and info navigate at once without the PIN screen; the operation is still
                // stored, so the view model reflects the last action chosen.
                historyViewModel.selectedPaymentOperation = PaymentOperation.CORRECT_PAYMENT
                launchCorrectPaymentFragment()
                bottomSheetDialog?.dismiss()
            }

            infoPayment.setOnClickListener {
                historyViewModel.selectedPaymentOperation = PaymentOperation.INFO_PAYMENT
                launchInfoPaymentFragment()
                bottomSheetDialog?.dismiss()
            }
        }
    }

    private fun setupList() {
        with(binding.historyList) {
            adapter = historyDaysAdapter
            hasFixedSize()
        }

        val args = HistoryByCategoryFragmentArgs.fromBundle(requireArguments())

        // Keeps only the items of the selected category, dropping days left empty
        val filterList: List<HistoryDay> = mutableListOf<HistoryDay>().apply {
            // With a null category id items match on the category name, otherwise on categoryId;
            // for example an id of 5 keeps only items whose categoryId is 5. If three days are
            // passed and only the second has matches, the result holds that one day.
            args.days.forEach { historyDay ->
                HistoryDay(
                    dateId = historyDay.dateId,
                    date = historyDay.date,
                    items = historyDay.items.filter { historyItem ->
                        if (args.category.id == null) historyItem.category == args.category.name
                        else historyItem.categoryId == args.category.id
                    }
                ).apply {
                    if (items.isNotEmpty()) {
                        add(this)
                    }
                }
            }
        }

        // The view model turns the filtered days into the row list the adapter displays.
        historyDaysAdapter.submitList(historyViewModel.getHistoryItems(filterList))
    }

    private fun updateBottomSheetUi(historyItem: HistoryItem) {
        // Each action row follows one flag of the item; the rows are reused between taps, so every
        // row's visibility is set each time.
        sheetHistoryDescriptionBinding?.autoPayment?.visibility =
            if (historyItem.isAuto) View.VISIBLE else View.GONE

        sheetHistoryDescriptionBinding?.dividePayment?.visibility =
            if (historyItem.isSplit) View.VISIBLE else View.GONE

        sheetHistoryDescriptionBinding?.repeatPayment?.visibility =
            if (historyItem.isRepeat) View.VISIBLE else View.GONE

        sheetHistoryDescriptionBinding?.addToFavorite?.visibility =
            if (historyItem.isDebit) View.VISIBLE else View.GONE

        sheetHistoryDescriptionBinding?.correctPayment?.visibility =
            if (historyItem.isCorrectPayment) View.VISIBLE else View.GONE

        // The info row is shown only for stateId 1.
        sheetHistoryDescriptionBinding?.infoPayment?.visibility =
            if (historyItem.stateId == 1) View.VISIBLE else View.GONE

        sheetHistoryDescriptionBinding?.apply {
            // The sign follows isDebit; the amount with commission is formatted with
            // TextUtils.roundTheNumber before the currency is appended.
            if (historyItem.isDebit) {
                totalAmount.text =
                    "-${historyItem.amountWithCommission?.toDouble()
                        ?.let { TextUtils.roundTheNumber(it) }} TJS"
            } else {
                totalAmount.text =
                    "+${historyItem.amountWithCommission?.toDouble()
                        ?.let { TextUtils.roundTheNumber(it) }} TJS"
            }

            // Commission is hidden when null or exactly 0.0 and otherwise shown unformatted, so
            // 1.5 appears as "1.5".
            if (historyItem.commission != null && historyItem.commission != 0.0) {
                commissionContainer.visibility = View.VISIBLE
                commissionValue.text = historyItem.commission.toString()
            } else {
                commissionContainer.visibility = View.GONE
            }

            // Both null and empty comments hide the comment row.
            if (historyItem.comment.isNullOrEmpty()) {
                commentContainer.visibility = View.GONE
            } else {
                commentContainer.visibility = View.VISIBLE
                commentText.text = historyItem.comment
            }

            dateValue.text = "${historyItem.date} ${historyItem.time}"
            categoryName.text = historyItem.category

            // States 2, 4 and 5 have their own colour and icon; every other stateId, 1 included,
            // falls to the last branch.
            when (historyItem.stateId) {
                2 -> {
                    statusValue.setTextColor(Color.parseColor("#FFA717"))
                    imgStatusType.setBackgroundResource(R.drawable.icon_status_type_2)
                }

                4 -> {
                    val currentNightMode =
                        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    // Only UI_MODE_NIGHT_NO gets the first colour; both night mode and an
                    // undefined mode get the second.
                    if (currentNightMode == Configuration.UI_MODE_NIGHT_NO) {
                        statusValue.setTextColor(Color.parseColor("#731982"))
                    } else {
                        statusValue.setTextColor(Color.parseColor("#DBA1ED"))
                    }
                    imgStatusType.setBackgroundResource(R.drawable.icon_status_type_4)
                }

                5 -> {
                    statusValue.setTextColor(Color.parseColor("#EB5A40"))
                    imgStatusType.setBackgroundResource(R.drawable.icon_status_type_5)
                }

                else -> {
                    statusValue.setTextColor(Color.parseColor("#00B956"))
                    imgStatusType.setBackgroundResource(R.drawable.icon_status_type_1)
                }
            }

            statusValue.text = historyItem.state

            // The payment method is shown only for debit entries that carry methodPay. Values 0 to
            // 3 each select a string resource; any other value sets no text, so the view keeps
            // whatever text it already had.
            if (historyItem.methodPay != null && historyItem.isDebit) {
                paymentWayContainer.visibility = View.VISIBLE
                when (historyItem.methodPay!!) {
                    0 -> {
                        paymentWayValue.text = getString(R.string.balance_keyword)
                    }

                    1 -> {
                        paymentWayValue.text = getString(R.string.wallet_keyword)
                    }

                    2 -> {
                        paymentWayValue.text = getString(R.string.card_keyword)
                    }

                    3 -> {
                        paymentWayValue.text = getString(R.string.orzu_keyword)
                    }
                }
            } else {
                paymentWayContainer.visibility = View.GONE
            }

            vendorName.text = historyItem.subCategory

            // The receiver and transaction rows appear only for non-null values, and their copy
            // listeners are replaced on every fill so they copy the values of the current item.
            if (historyItem.receiver != null) {
                receiverContainer.visibility = View.VISIBLE
                receiverValue.text = historyItem.receiver
                copyReceiver.setOnClickListener {
                    textToCopy(historyItem.receiver)
                }
            } else {
                receiverContainer.visibility = View.GONE
            }

            if (historyItem.queueId != null) {
                transactionContainer.visibility = View.VISIBLE
                transactionValue.text = historyItem.queueId
                copyTransaction.setOnClickListener {
                    textToCopy(historyItem.queueId)
                }
            } else {
                transactionContainer.visibility = View.GONE
            }

            // The icon path is appended to a fixed base address and loaded as a bitmap resized to
            // 100 by 100 into the sheet's icon view.
            Glide.with(requireContext())
                .asBitmap()
                .apply(
                    RequestOptions().override(100, 100),
                )
                .load("https://api.example/" + historyItem.icon)
                .into(icon)
        }
    }

    private fun textToCopy(textToCopy: String?) {
        // A null value copies nothing and shows no message.
        if (textToCopy == null) return
        val clipboard =
            ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", textToCopy)
        clipboard.setPrimaryClip(clip)

        // The snackbar is anchored to the sheet's window so it appears above the open sheet; the
        // copy buttons live inside the sheet, so this runs only while the dialog exists.
        val contextView = bottomSheetDialog?.window?.decorView!!
        Snackbar.make(contextView, getString(R.string.copied_keyword), Snackbar.LENGTH_SHORT)
            .show()
        vibrateDevice(requireContext())
    }

    private fun createFavoritePayment(name: String) {
        // Nothing is sent when no item has been selected.
        historyViewModel.selectedHistoryItem?.let { item ->
            if (item.qrCode != null && item.qrCode != "") {
                CreateFavoritePaymentBody(
                    receiver = item.qrCode,
                    vendor = null,
                    amount = item.amount.toDouble().calculateInDiram(),
                    name = name,
                    icon = item.icon ?: ""
                ).also {
                    historyViewModel.createFavoritePayment(it)
                }
            } else {
                CreateFavoritePaymentBody(
                    receiver = item.receiver ?: "__",
                    vendor = item.vendorId,
                    amount = item.amount.toDouble().calculateInDiram(),
                    name = name,
                    icon = item.icon ?: ""
                ).also {
                    historyViewModel.createFavoritePayment(it)
                }
            }
        }
    }

    private fun launchCreateAutopaymentFragment() {
        historyViewModel.selectedHistoryItem?.also { item ->
            val cardNumber = item.receiver
            val vendorId = item.vendorId
            val queueId = item.queueId
            // Both vendorId and queueId are required; the receiver may be null and is passed on as
            // is.
            if (vendorId == null || queueId == null) return
            // Navigation actions are declared on this fragment's destination, and the Navigation
            // component throws if one is used from another destination, for example after a double
            // tap has already navigated away.
            if (findNavController().currentDestination?.id == R.id.historyByCategoryFragment) {
                val direction =
                    HistoryByCategoryFragmentDirections.actionHistoryByCategoryFragmentToAutoPaymentFragment(
                        cardNumber,
                        vendorId,
                        queueId
                    )
                findNavController().navigate(direction)
            }
        }
    }

    private fun launchRepeatPaymentFragment() {
        historyViewModel.selectedHistoryItem?.also { item ->
            val vendorId = item.vendorId
            val number = item.receiver
            val categoryId = item.categoryId
            val amount = item.amount

            // Without a vendorId the QR screen opens, whatever the category.
            if (vendorId == null) {
                launchQrFragment()
                return
            }

            // categoryId 9 goes to transfer by phone, 22 with a receiver to the main transfer
            // screen, and any other id to the payment screen; 22 without a receiver does nothing.
            when (categoryId) {
                9 -> {
                    launchTransferByPhoneFragment(number, amount)
                    return
                }

                22 -> {
                    if (number != null) {
                        launchHistoryMainTransferFragment(vendorId, number)
                        return
                    }
                }

                else -> {
                    launchPaymentFragment(vendorId, number, amount)
                    return
                }
            }
        }
    }

    private fun launchCorrectPaymentFragment() {
        historyViewModel.selectedHistoryItem?.also { item ->
            val vendorId = item.vendorId
            val queueId = item.queueId
            val number = item.receiver
            val amount = item.amount

            // Only vendorId is required; queueId, receiver and amount may be null and are passed
            // as they are.
            if (vendorId != null && findNavController().currentDestination?.id == R.id.historyByCategoryFragment) {
                val direction =
                    HistoryByCategoryFragmentDirections.actionHistoryByCategoryFragmentToCorrectPaymentFragment(
                        vendorId,
                        queueId,
                        number,
                        amount
                    )
                findNavController().navigate(direction)
            }
        }
    }

    private fun launchInfoPaymentFragment() {
        // Everything except humoLicence comes from the selected item; humoLicence is read from the
        // view model's last history response and is null if none has been loaded.
        val item = historyViewModel.selectedHistoryItem ?: return
        val history = historyViewModel.historyResponse

        val amount = item.amount
        val commission = item.commission
        val date = item.date
        val time = item.time
        val methodPay = item.methodPay
        val category = item.subCategory
        val receiver = item.receiver
        val queueId = item.queueId
        val currency = item.currency
        val amountWithCommission = item.amountWithCommission
        val amountConvert = item.amountConvert
        val humoLicence = history.value?.humoLicence
        val categoryName = item.category

        if (findNavController().currentDestination?.id == R.id.historyByCategoryFragment) {
            val direction =
                HistoryByCategoryFragmentDirections.actionHistoryByCategoryFragmentToInfoPaymentFragment(
                    amount,
                    commission.toString(),
                    date,
                    time,
                    methodPay ?: -1,
                    category,
                    receiver,
                    queueId,
                    currency,
                    amountWithCommission,
                    amountConvert,
                    humoLicence,
                    categoryName
                )
            findNavController().navigate(direction)
        }
    }

    private fun launchQrFragment() {
        // The start target is set on the shared home view model before the home graph opens, so it
        // is already in place when that graph starts.
        homeViewModel.navigateToOnStart.value = NavigateToOnStart.QR
        findNavController().navigate(R.id.home_nav_graph)
    }

    private fun launchTransferByPhoneFragment(number: String?, amount: String?) {
        if (findNavController().currentDestination?.id == R.id.historyByCategoryFragment) {
            // The operation and the receiver and amount are placed on the shared home view model,
            // then the wallet graph is opened.
            homeViewModel.selectedPaymentOperation = PaymentOperation.TRANSFER_BY_PHONE
            homeViewModel.eventReceiver = (number)
            homeViewModel.eventAmount = (amount)
            findNavController().navigate(R.id.wallet_nav_graph)
        }
    }

    internal fun launchSuccessCreationOfFavorite(text: String) {
        // Shown as a child of this fragment, so it is tied to this fragment's lifetime.
        SuccessBottomSheet.newInstance(text).also { sheet ->
            sheet.show(childFragmentManager, sheet.tag)
        }
    }

    private fun launchHistoryMainTransferFragment(vendorId: Int, cardNumber: String?) {
        if (findNavController().currentDestination?.id == R.id.historyByCategoryFragment) {
            // Unlike the phone transfer, the vendor and receiver go to the wallet view model while
            // the operation goes to the home view model.
            homeViewModel.selectedPaymentOperation = PaymentOperation.TRANSFERS
            walletViewModel.transferVendorId = vendorId
            walletViewModel.transferReceiver = cardNumber
            findNavController().navigate(R.id.wallet_nav_graph)
        }
    }

    /**
     * For example an amount of "50" becomes "5000", "12.5" fails toIntOrNull and is passed as
     * "12.5", and null stays null.
     */
    private fun launchPaymentFragment(vendorId: Int, number: String?, amount: String?) {
        if (findNavController().currentDestination?.id == R.id.historyByCategoryFragment) {
            homeViewModel.navigateToOnStart.value = NavigateToOnStart.PAYMENT
            homeViewModel.eventVendorId = (vendorId.toString())
            homeViewModel.eventReceiver = (number)
            // Whole amounts are passed on multiplied by 100, anything else as is
            homeViewModel.eventAmount = (
                amount?.toIntOrNull()
                    ?.let { (it * 100).toString() }
                    ?: amount
            )
            findNavController().navigate(R.id.home_nav_graph)
        }
    }

    private fun showAddFavoritePaymentDialog() {
        AddFavoritePaymentDialog.newInstance().also { dialog ->
            with(childFragmentManager) {
                // Registered on the child fragment manager and tied to the view lifecycle, so the
                // listener stops when the view is destroyed; "cancel" is ignored and a result with
                // no name creates nothing.
                setFragmentResultListener(
                    "dialogResult",
                    viewLifecycleOwner
                ) { requestKey, bundle ->
                    when (requestKey) {
                        "dialogResult" -> {
                            clearFragmentResultListener("dialogTarget")
                            when (bundle.getString("dialogAction")) {
                                "cancel" -> {}

                                "add_favorite_payment" -> {
                                    val name =
                                        bundle.getString("favorite_payment_name")
                                    name?.also {
                                        createFavoritePayment(it)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The dialog is shown only after the listener is in place, so its result is not
            // missed.
            dialog.show(childFragmentManager, "dialog")
        }
    }

    private fun launchPinFragmentResult() {
        // The PIN screen is told it was opened from history and given the request key that the
        // listener in onViewCreated waits on.
        if (findNavController().currentDestination?.id == R.id.historyByCategoryFragment) {
            HistoryByCategoryFragmentDirections.actionHistoryByCategoryFragmentToPinResultFragment2(
                OpenedFrom.HISTORY,
                FRAGMENT_RESULT_REQUEST_KEY
            ).also { direction ->
                findNavController().navigate(direction)
            }
        }
    }

    private fun observeLiveData() {
        with(historyViewModel) {
            favoritePaymentResponse.observe(viewLifecycleOwner) {
                // Only true triggers the success path; the value is reset to null so that
                // observing again after the view is recreated does not show the success sheet a
                // second time. A wallet refresh is also requested.
                if (it == true) {
                    historyViewModel.favoritePaymentResponse.value = null
                    walletViewModel.requireWalletMainWithDelay()
                    launchSuccessCreationOfFavorite(getString(R.string.successfuly_added_to_favorites))
                }
            }

            favoritePaymentError.observe(viewLifecycleOwner) {
                // The error is shown once and then cleared for the same reason.
                if (it != null) {
                    it.showMessageDialog(childFragmentManager)
                    historyViewModel.favoritePaymentError.value = null
                }
            }
        }
    }
}
