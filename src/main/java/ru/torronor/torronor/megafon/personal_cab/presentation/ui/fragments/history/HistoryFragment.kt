/*
 * Shows one account's operation history: the wallet or the SIM balance, chosen by an int argument.
 * The screen has a period title, a pie chart with category chips, a filterable list of operations,
 * and bottom sheets for operation details, the income/outcome filter and the extra categories.
 * State lives in the activity-scoped HistoryViewModel and WalletViewModel: clicks and the date
 * picker write into their LiveData, and the observers registered in observeLiveData redraw the
 * screen from it. A period change sets isRequestRequired before datePeriod, so the period observer
 * sends the request, while a filter change only re-filters days already loaded. For the wallet,
 * onStart and onStop track the last use time and show a PIN or wallet-creation child fragment
 * until the PIN is confirmed.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.history

import android.content.ClipData
import android.content.ClipboardManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import kotlin.math.roundToInt
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.SuccessBottomSheet
import ru.torronor.torronor.megafon.databinding.FragmentHistoryNewBinding
import ru.torronor.torronor.megafon.databinding.SheetHistoryDescriptionBinding
import ru.torronor.torronor.megafon.databinding.SheetHistoryFilterBinding
import ru.torronor.torronor.megafon.databinding.SheetOtherHistoryCategoriesBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryCategory
import ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryItem
import ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryItemNew
import ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryRoot
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.home.PaymentOperation
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.formatDate
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.getDay
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.getMonthNumber
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.isCurrentMonth
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.isPeriodCompleteSingleMonth
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.isPeriodSingleDay
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.isPeriodSingleMonth
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.isValidPeriodOfMonths
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.moveToNextPeriod
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.moveToPreviousPeriod
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.history.HistoryAdapterNew
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.history.HistoryCategoryAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.history.HistoryTabAdapter.Companion.FRAGMENT_SIM
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.history.HistoryTabAdapter.Companion.FRAGMENT_WALLET
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom
import ru.torronor.torronor.megafon.utills.SpacingItemDecoration
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.calculateInDiram
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.setBlurEffect
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.utills.vibrateDevice
import ru.torronor.torronor.megafon.wallet.data.models.remote.favorite_payment.CreateFavoritePaymentBody
import ru.torronor.torronor.megafon.wallet.presentation.ui.dialogs.AddFavoritePaymentDialog
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class HistoryFragment : Fragment() {
    /**
     * Read for the current language when the period title is coloured, and rewritten to "ru" when
     * that language is not one of the three handled.
     */
    private var sharedPrefs: SharedPrefs? = null
    /**
     * Both view models come from the activity's ViewModelProvider in onCreate, so their values
     * survive this fragment's view being destroyed and recreated.
     */
    lateinit var historyViewModel: HistoryViewModel
    lateinit var walletViewModel: WalletViewModel

    /**
     * Created in onCreate, so it lives as long as the fragment, not the view; its click callback
     * is cleared in onDestroyView.
     */
    lateinit var historyDaysAdapter: HistoryAdapterNew
    private var _binding: FragmentHistoryNewBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !! operator.
     */
    val binding get() = _binding!!

    /**
     * The flag passed here is false, unlike the adapter in the "other categories" sheet. It shows
     * at most six chips built by setupPieChartAndCategoriesList, and its clicks report the chip
     * position.
     */
    val historyCategoryAdapter = HistoryCategoryAdapter(false)
    /**
     * Inflated once per view in setupBottomSheets and refilled for each tapped operation by
     * updateBottomSheetUi.
     */
    private var sheetHistoryDescriptionBinding: SheetHistoryDescriptionBinding? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Written to by the filter observer and by fillHistoryItems, which both use safe calls, so a
     * missing sheet is skipped rather than failing.
     */
    private var sheetHistoryFilterBinding: SheetHistoryFilterBinding? = null
    private var filterBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Which history this instance shows. Most branches treat anything other than FRAGMENT_WALLET
     * as the SIM history, but the SIM days observer is attached only for a value equal to
     * FRAGMENT_SIM.
     */
    var WALLET_SIM_ARG : Int = FRAGMENT_WALLET
    /**
     * Fed in showOtherHistoryCategories with the categories after the fifth; every click in it
     * uses the same colour index, 6.
     */
    val otherHistoryCategoryAdapter = HistoryCategoryAdapter(true)
    private var otherHistoryCategoriesBS: BottomSheetDialog? = null
    private var otherHistoryCategoriesBinding: SheetOtherHistoryCategoriesBinding? = null
    /**
     * Assigned at the start of onViewCreated, before observeLiveData starts collecting the blur
     * flag from it.
     */
    private lateinit var dataStorePreferences: DataStorePreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModelProvider is keyed on requireActivity(), so any other screen that uses the
        // same activity's provider gets the same instances.
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        sharedPrefs = SharedPrefs.getInstance(requireContext())
        // The adapter needs a Context, so it can only be built once the fragment is attached,
        // which is why it is lateinit rather than a field initialiser.
        historyDaysAdapter = HistoryAdapterNew(requireContext())
    }

   companion object {

       /**
        * Bundle key under which newInstance stores the wallet/SIM selector that onViewCreated
        * reads back.
        */
       private const val WALLET_SIM = "wallet_sim"
       /**
        * Request key handed to the PIN result screen in launchPinFragmentResult; the listener
        * under this key is cleared in onDestroyView.
        */
       const val FRAGMENT_RESULT_REQUEST_KEY = "history_request_key"
       /**
        * Builds the fragment with its selector in arguments, so the value is restored with the
        * arguments when the system recreates the fragment.
        */
       fun newInstance(walletSim: Int): HistoryFragment {
           val fragment = HistoryFragment()
           val args = Bundle()
           args.putInt(WALLET_SIM, walletSim)
           fragment.arguments = args
           return fragment
       }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentHistoryNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dataStorePreferences = DataStorePreferences(requireContext())
        // Without arguments this falls back to FRAGMENT_WALLET; an arguments bundle without the
        // key gives 0, the default of Bundle.getInt.
        this.WALLET_SIM_ARG = arguments?.getInt(WALLET_SIM) ?: FRAGMENT_WALLET
        Log.d("TAG", "onCreateTab: ${arguments?.getInt(WALLET_SIM)}")
        // The history type is set before the observers are attached. The historyType observer
        // registered later, inside the historyResponse observer, gets this value on its first
        // delivery and sends the first days request.
        if (this.WALLET_SIM_ARG == FRAGMENT_WALLET){
            historyViewModel.historyType.value = "wallet"
        }
        else{
            historyViewModel.historyType.value = "balance"
        }
        // setupBottomSheets must run before observeLiveData, because the filter observer and
        // fillHistoryItems write into the filter sheet binding. setupDatePickerDialog only builds
        // the picker, which the month container click shows later.
        setupListeners()
        setupBottomSheets()
        setupDatePickerDialog()
        setupLists()
        observeLiveData()
        setupAppBarListeners()
    }

    /**
     * Everything tied to the old view is dropped here, because the fragment, its adapters and the
     * view models can outlive it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Clears any listener for the PIN result key on this fragment's parent manager, so a
        // result arriving after the view is gone does not reach stale bindings.
        clearFragmentResultListener(HistoryFragment.FRAGMENT_RESULT_REQUEST_KEY)
        // Dialogs are dismissed before their references are nulled; a dialog still showing would
        // keep a window tied to the old context.
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        sheetHistoryDescriptionBinding = null
        otherHistoryCategoriesBS?.dismiss()
        otherHistoryCategoriesBS = null
        filterBottomSheetDialog?.dismiss()
        otherHistoryCategoriesBinding = null
        // The picker is rebuilt by setupDatePickerDialog in the next onViewCreated, so a new view
        // never reuses the old instance or its listener.
        dateRangePicker = null
        // The adapters are fields that outlive the view, and their lambdas capture this fragment
        // and its bindings; clearing them keeps the old view from being reached after destruction.
        historyCategoryAdapter.onItemClick = (null)
        otherHistoryCategoryAdapter.onItemClick = (null)
        historyDaysAdapter.onItemClick = (null)

    }

    /**
     * Only the wallet history is guarded. The SIM history skips this block and keeps whatever
     * visibility the layout and observers give it.
     */
    override fun onStart() {
        super.onStart()
        Log.e("TAG", "onStart: state = "+(this.WALLET_SIM_ARG == FRAGMENT_WALLET).toString()  )
        if (this.WALLET_SIM_ARG == FRAGMENT_WALLET){
            // -1L marks that no use time has been recorded yet. The first start records the
            // current time instead of judging the session expired.
            if (walletViewModel.lastUsedTimeWallet == -1L)
                walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
            else if (!DateTimeUtils.isTimeInInterval(walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate()))
                walletViewModel.isCurrentWalletLoggedIn = false

            // Logged out: hide the list, show the child container with the PIN or wallet-creation
            // screen, and publish isPinChecked = false so the observer agrees with this state.
            if (!walletViewModel.isCurrentWalletLoggedIn) {
                binding.swipeToRefreshLayout.visibility = View.GONE
                binding.fragmentContainer.visibility = View.VISIBLE
                historyViewModel.isPinChecked.value = false
                setupFragment()
            } else {
                historyViewModel.isPinChecked.value = true
                binding.swipeToRefreshLayout.visibility = View.VISIBLE
                binding.fragmentContainer.visibility = View.GONE
            }
        }

    }

    /**
     * Records when the user left; the next onStart compares this time with the current time to
     * decide whether the wallet session has lapsed.
     */
    override fun onStop() {
        super.onStop()
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    /**
     * Does nothing until historyResponse holds a value. With a response, hasWallet == true selects
     * the PIN screen, and false or null selects the wallet-creation screen.
     */
    fun setupFragment() {
        historyViewModel.historyResponse.value?.let { response ->
           childFragmentManager.beginTransaction().replace(
               R.id.fragment_container,
               if (response.hasWallet == true) {
                   HistoryPinCodeFragment()
               } else HistoryCreateWalletFragment(),
           ).commit()
        }
    }

    private fun setupListeners() {


        // Pull-to-refresh asks for the current period again; the request status observer stops the
        // spinner once the status leaves IN_PROCESS.
        binding.swipeToRefreshLayout.setOnRefreshListener {
            historyViewModel.requireHistoryDays("HistoryFragment")
        }

        // Resets the period in the view model and requests days directly, rather than through
        // isRequestRequired and the period observer.
        binding.resetHistoryDate.setOnClickListener {
            historyViewModel.resetDatePeriod()
            historyViewModel.requireHistoryDays("HistoryParentFragment")
        }

        // The period title row opens the range picker; showDatePicker ignores the tap while the
        // picker is already added.
        binding.monthContainer.setOnClickListener {
            showDatePicker()
        }
        binding.textFilter.setOnClickListener {
            filterBottomSheetDialog?.show()
        }
        binding.imageFilter.setOnClickListener {
            filterBottomSheetDialog?.show()
        }

        // Only changes the filter value; the filterHistoryType observer does the re-filtering, the
        // totals and the label changes.
        binding.clearFilter.setOnClickListener{
            historyViewModel.filterHistoryType.value = "all"
        }


        // Only operations whose historyType is 0 open the detail sheet. The item is stored in the
        // view model first, because the sheet's buttons later read selectedHistoryItem instead of
        // this lambda argument.
        historyDaysAdapter.onItemClick = { historyItemNew ->
            historyItemNew.historyItem?.let { historyItem ->
                if (historyItem.historyType == 0) {
                    historyViewModel.selectedHistoryItem = historyItem
                    updateBottomSheetUi(historyItem)
                    bottomSheetDialog?.show()
                }
            }
        }

        // Position 5 is the sixth chip. setupPieChartAndCategoriesList adds that chip only for
        // more than five categories, and it stands for all the rest, so it opens the extra
        // categories sheet instead of navigating.
        historyCategoryAdapter.onItemClick = { category, position ->

            if (position == 5) {
                showOtherHistoryCategories()
            } else {
                // The days come from whichever history this instance shows; if they have not
                // loaded yet, the click does nothing.
                val historyDays = if (WALLET_SIM_ARG == FRAGMENT_WALLET) historyViewModel.historyDaysWallet.value?.historyDays else historyViewModel.historyDaysSim.value?.historyDays
                if (historyDays != null) {
                    findNavController().navigate(HistoryParentFragmentDirections.actionHistoryFragmentToHistoryByCategoryFragment(
                        category,
                        historyDays.toTypedArray(),
                        historyViewModel.colors[position]
                    )
                    )
                }
            }
        }

        // Each category in the extra sheet uses colour 6 from the view model's colour list,
        // whatever its position, and the sheet is closed after navigating.
        otherHistoryCategoryAdapter.onItemClick = { category, position ->
            val historyRoot = if (WALLET_SIM_ARG == FRAGMENT_WALLET) historyViewModel.historyDaysWallet.value else historyViewModel.historyDaysSim.value
            historyRoot?.let {
                findNavController().navigate(HistoryParentFragmentDirections.actionHistoryFragmentToHistoryByCategoryFragment(
                    category,
                    it.historyDays.toTypedArray(),
                    historyViewModel.colors[6]
                )
                )
                otherHistoryCategoriesBS?.dismiss()
            }
        }

        // Both arrows move the period by a step that moveToPreviousPeriod and moveToNextPeriod
        // work out from the current start and end.
        binding.previousMonth.setOnClickListener {
            setPreviousPeriodDate()
        }
        binding.nextMonth.setOnClickListener {
            setNextPeriodDate()
        }
    }


    /**
     * The operation list keeps the layout manager given in the layout. The chip list gets a
     * wrapping Flexbox row manager and 20 by 20 spacing so chips flow onto new lines.
     */
    private fun setupLists() {
        binding.apply {
            historyList.adapter = historyDaysAdapter
            historyList.hasFixedSize()
            historyCategoriesList.apply {
                layoutManager = getChipsLayoutManager()
                addItemDecoration(SpacingItemDecoration(20, 20))
                adapter = historyCategoryAdapter
                hasFixedSize()
            }
        }
    }


    /**
     * Builds the three bottom sheets once per view and keeps their bindings in fields, so later
     * code can refill them without inflating again.
     */
    private fun setupBottomSheets() {
        bottomSheetDialog = BottomSheetDialog(requireContext())
        val descriptionBinding =
            SheetHistoryDescriptionBinding.inflate(LayoutInflater.from(requireContext()))
        bottomSheetDialog?.setContentView(descriptionBinding.root)
        descriptionBinding.apply {
            // Opens the naming dialog; the favourite itself is created only when that dialog
            // reports a result.
            favorite.setOnClickListener {
                showAddFavoritePaymentDialog()
            }
            // The operation is recorded in the shared view model before the PIN result screen
            // opens, so what runs after the PIN is entered can tell which action was asked for.
            autoPayment.setOnClickListener {
                historyViewModel.selectedPaymentOperation = PaymentOperation.CREATE_AUTOPAYMENT
                launchPinFragmentResult()
                bottomSheetDialog?.dismiss()
            }
            repeatPayment.setOnClickListener {
                historyViewModel.selectedPaymentOperation = PaymentOperation.REPEAT_PAYMENT
                launchPinFragmentResult()
                bottomSheetDialog?.dismiss()
            }
            // Correction and info skip the PIN screen and go straight to their destinations, which
            // take their arguments from selectedHistoryItem.
            correctPayment.setOnClickListener {
                historyViewModel.selectedPaymentOperation = PaymentOperation.CORRECT_PAYMENT
                launchCorrectPaymentFragment()
                bottomSheetDialog?.dismiss()
            }

            infoPayment.setOnClickListener{
                historyViewModel.selectedPaymentOperation = PaymentOperation.INFO_PAYMENT
                launchInfoPaymentFragment()
                bottomSheetDialog?.dismiss()
            }
        }

        sheetHistoryDescriptionBinding = descriptionBinding
        otherHistoryCategoriesBS = BottomSheetDialog(requireContext())
        val otherCategoriesBinding =
            SheetOtherHistoryCategoriesBinding.inflate(LayoutInflater.from(requireContext()))
        otherHistoryCategoriesBS?.setContentView(otherCategoriesBinding.root)
        otherCategoriesBinding.otherHistoryCategoriesList.apply {
            adapter = otherHistoryCategoryAdapter
            addItemDecoration(SpacingItemDecoration(20, 20))
            layoutManager = getChipsLayoutManager()
            hasFixedSize()
        }

        otherHistoryCategoriesBinding = otherCategoriesBinding
        filterBottomSheetDialog = BottomSheetDialog(requireContext())
        val filterBinding = SheetHistoryFilterBinding.inflate(LayoutInflater.from(requireContext()))
        filterBottomSheetDialog?.setContentView(filterBinding.root)
        // Each row ticks its own mark, clears the other two, publishes the filter value and closes
        // the sheet. The filter observer then sets the same ticks again from the value, so both
        // paths agree.
        filterBinding.linearAll.setOnClickListener {
            sheetHistoryFilterBinding?.allCheckboxTrue?.visibility = View.VISIBLE
            sheetHistoryFilterBinding?.outcomeCheckboxTrue?.visibility = View.GONE
            sheetHistoryFilterBinding?.incomeCheckboxTrue?.visibility = View.GONE
            historyViewModel.filterHistoryType.value = "all"
            filterBottomSheetDialog?.dismiss()
        }
        filterBinding.linearOutcome.setOnClickListener {
            sheetHistoryFilterBinding?.allCheckboxTrue?.visibility = View.GONE
            sheetHistoryFilterBinding?.outcomeCheckboxTrue?.visibility = View.VISIBLE
            sheetHistoryFilterBinding?.incomeCheckboxTrue?.visibility = View.GONE
            historyViewModel.filterHistoryType.value = "outcome"
            filterBottomSheetDialog?.dismiss()

        }
        filterBinding.linearIncome.setOnClickListener {
            sheetHistoryFilterBinding?.allCheckboxTrue?.visibility = View.GONE
            sheetHistoryFilterBinding?.outcomeCheckboxTrue?.visibility = View.GONE
            sheetHistoryFilterBinding?.incomeCheckboxTrue?.visibility = View.VISIBLE
            historyViewModel.filterHistoryType.value = "income"
            filterBottomSheetDialog?.dismiss()
        }
        sheetHistoryFilterBinding = filterBinding
    }

    /**
     * Built in setupDatePickerDialog and nulled in onDestroyView; the selection is a pair of start
     * and end times in milliseconds.
     */
    private var dateRangePicker: MaterialDatePicker<Pair<Long, Long>>? = null

    /**
     * DateValidatorPointBackward.now() disables days after today, so a range can never reach into
     * the future.
     */
    private fun setupDatePickerDialog() {
        dateRangePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText(getString(R.string.select_period))
            .setCalendarConstraints(CalendarConstraints.Builder().setValidator(DateValidatorPointBackward.now()).build())
            .build()

            // A range rejected by isValidPeriodOfMonths only shows a message, and the current
            // period stays. An accepted one raises isRequestRequired before setting datePeriod, so
            // the period observer sends exactly one request for it.
            dateRangePicker?.addOnPositiveButtonClickListener { selection ->
                if (isValidPeriodOfMonths(selection.first, selection.second))
            {
                historyViewModel.isRequestRequired = true
            historyViewModel.datePeriod.value = selection
            } else {
                val text = getString(R.string.select_correct_amount_of_months)
                showMessageDialog(text, childFragmentManager)
            }
        }
    }

    /**
     * The listener follows the app bar offset, which is 0 only when the bar is fully expanded.
     */
    private fun setupAppBarListeners() {
        binding.apply {
            appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                // pull-to-refresh only while the app bar is fully expanded
                swipeToRefreshLayout.isEnabled = verticalOffset == 0
            })
        }
    }

    /**
     * Fills the reused detail sheet for one operation. Each optional block is shown or hidden
     * explicitly, so nothing from the previously opened operation stays visible.
     */
    private fun updateBottomSheetUi(historyItem: HistoryItem) {
        sheetHistoryDescriptionBinding?.apply {
            // The action buttons follow the item's flags; the info button appears only for state
            // 1.
            autoPayment.isVisible = historyItem.isAuto
            dividePayment.isVisible = historyItem.isSplit
            repeatPayment.isVisible = historyItem.isRepeat
            addToFavorite.isVisible = historyItem.isDebit
            correctPayment.isVisible = historyItem.isCorrectPayment
            infoPayment.isVisible = historyItem.stateId == 1
            // The sign follows isDebit: a debit of 12.5 with commission shows as "-", then
            // TextUtils.roundTheNumber(12.5), then " TJS"; a credit gets "+".
            val amount = if (historyItem.isDebit) {
                "-${historyItem.amountWithCommission?.let { TextUtils.roundTheNumber(it.toDouble()) }} TJS"
            } else {
                "+${historyItem.amountWithCommission?.let { TextUtils.roundTheNumber(it.toDouble()) }} TJS"
            }
            totalAmount.text = amount
            // A zero commission is treated like a missing one and hides the whole commission row.
            if (historyItem.commission != null && historyItem.commission != 0.0) {
                commissionContainer.visibility = View.VISIBLE
                commissionValue.text = historyItem.commission.toString()
            } else {
                commissionContainer.visibility = View.GONE
            }
            if (historyItem.comment.isNullOrEmpty()) {
                commentContainer.visibility = View.GONE
            } else {
                commentContainer.visibility = View.VISIBLE
                commentText.text = historyItem.comment
            }
            dateValue.text = "${historyItem.date} ${historyItem.time}"
            categoryName.text = historyItem.category
            // States 1, 2, 4 and 5 each have their own text colour and status icon; any other
            // state id uses the same colour and icon as state 1.
            when (historyItem.stateId) {
                1 -> {
                    sheetHistoryDescriptionBinding?.statusValue?.setTextColor(Color.parseColor("#00B956"))
                    imgStatusType.setBackgroundResource(R.drawable.icon_status_type_1)
                }

                2 -> {
                    sheetHistoryDescriptionBinding?.statusValue?.setTextColor(Color.parseColor("#FFA717"))
                    imgStatusType.setBackgroundResource(R.drawable.icon_status_type_2)
                }

                4 -> {
                    // State 4 is the only one whose colour depends on the theme; the uiMode night
                    // bits choose between the two values.
                    val color = if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO) {
                        Color.parseColor("#731982")
                    } else {
                        Color.parseColor("#DBA1ED")
                    }
                    sheetHistoryDescriptionBinding?.statusValue?.setTextColor(color)
                    imgStatusType.setBackgroundResource(R.drawable.icon_status_type_4)
                }

                5 -> {
                    sheetHistoryDescriptionBinding?.statusValue?.setTextColor(Color.parseColor("#EB5A40"))
                    imgStatusType.setBackgroundResource(R.drawable.icon_status_type_5)
                }

                else -> {
                    sheetHistoryDescriptionBinding?.statusValue?.setTextColor(Color.parseColor("#00B956"))
                    imgStatusType.setBackgroundResource(R.drawable.icon_status_type_1)
                }
            }
            statusValue.text = historyItem.state
            // The payment method row appears only for debits with a known method, and codes 0 to 3
            // map to balance, wallet, card and the fourth string.
            if (historyItem.methodPay != null && historyItem.isDebit) {
                paymentWayContainer.visibility = View.VISIBLE
                when (historyItem.methodPay) {
                    0 -> paymentWayValue.text = getString(R.string.balance_keyword)
                    1 -> paymentWayValue.text = getString(R.string.wallet_keyword)
                    2 -> paymentWayValue.text = getString(R.string.card_keyword)
                    3 -> paymentWayValue.text = getString(R.string.orzu_keyword)
                }
            } else paymentWayContainer.visibility = View.GONE
            vendorName.text = historyItem.subCategory
            if (historyItem.receiver != null) {
                receiverContainer.visibility = View.VISIBLE
                receiverValue.text = historyItem.receiver
                // The copy listener is set again for each item, so it always copies the receiver
                // of the operation currently shown.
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
            // Glide loads the icon by putting the item's icon path after a fixed base address and
            // draws it into the sheet's icon view.
            Glide.with(requireContext())
                .load("https://api.example/${historyItem.icon}")
                .into(icon)
        }
    }

    /**
     * A null text is ignored. Otherwise the text goes to the system clipboard as plain text, and
     * the Snackbar is anchored on the detail sheet's window so it appears above the sheet, not
     * behind it.
     */
    private fun textToCopy(textToCopy: String?) {
        if (textToCopy != null) {
            val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java) as ClipboardManager
            val clip = ClipData.newPlainText("Copied Text", textToCopy)
            clipboard.setPrimaryClip(clip)
            Snackbar.make(bottomSheetDialog!!.window!!.decorView, getString(R.string.copied_keyword), Snackbar.LENGTH_SHORT).show()
            requireContext().vibrateDevice()
        }
    }

    /**
     * Shows the categories from index 5 on, the ones folded into the "others" chip; for example,
     * eight categories put the last three in the sheet.
     */
    private fun showOtherHistoryCategories() {
        val categories = if (WALLET_SIM_ARG == FRAGMENT_WALLET) historyViewModel.historyDaysWallet.value?.categories else historyViewModel.historyDaysSim.value?.categories
        if (categories != null && categories.size > 4) {
            val otherCategories = categories.drop(5)// elements from index 5 to the end
            otherHistoryCategoryAdapter.setCategories(otherCategories)
            otherHistoryCategoriesBS?.show()
        }
    }


    /**
     * Draws the donut from the top five category percentages plus one combined slice, and builds
     * the matching chip list with the same split.
     */
    private fun setupPieChartAndCategoriesList(categories: List<HistoryCategory>) {
        val entries = ArrayList<PieEntry>()

        categories.take(5).forEach { category ->
            entries.add(PieEntry(category.percentage))
        }

        // Example: percentages 30, 20, 15, 10, 8, 7, 6 and 4 give five slices plus one slice of 7
        // + 6 + 4 = 17.
        if (categories.size > 5) {
            val othersValue = categories.drop(5).fold(0f) { acc, category -> acc + category.percentage }
            entries.add(PieEntry(othersValue))
        } else if (categories.isEmpty()) {
            entries.add(PieEntry(100f))
        }

        val dataSet = PieDataSet(entries, "Categories").apply {
            // One colour is added per category, including those past the fifth, and slice i takes
            // colour i. So the combined slice takes the sixth category's colour, and a category
            // without bgColor uses the fixed fallback.
            val colorsList = ArrayList<Int>().apply {
                categories.forEach { category ->
                    add(Color.parseColor(category.bgColor ?: "#D3DF97"))
                }
                if (categories.isEmpty()) {
                    add(Color.parseColor("#c3c3c3"))
                }
            }
            colors = colorsList
        }

        // setDrawValues(false) hides the numbers on the slices; touch, legend and description are
        // also turned off, so the chart only shows proportions.
        val pieData = PieData(dataSet).apply {
            setDrawValues(false)
        }
        binding.pieChart.apply {
            data = pieData
            contentDescription = ""
            isDrawHoleEnabled = true
            setTouchEnabled(false)
            holeRadius = 70f
            legend.isEnabled = false
            description.isEnabled = false
            invalidate()
        }

        binding.pieChart.setHoleColor(if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO) {
        Color.parseColor("#00FFFFFF")
    } else {
           Color.parseColor("#00FFFFFF")
    })


        // The "others" chip sums values that are rounded one by one: amounts 10.4 and 20.6 give 10
        // + 21 = 31.0, and percentages 2.4 and 3.4 give 2 + 3 = 5. Its id is -1, and it uses fixed
        // background and text colours.
        val historyCategories = ArrayList<HistoryCategory>().apply {
            addAll(categories.take(5))
            if (categories.size > 5) {
                val othersAmountSum = categories.drop(5).fold(0.0) { acc, category -> acc + category.amount.roundToInt() }
                val othersPercentage = categories.drop(5).fold(0f) { acc, category -> acc + category.percentage.roundToInt() }
                add(
                    HistoryCategory(
                        -1,
                        getString(R.string.others),
                        othersAmountSum,
                        othersPercentage,
                        "#D3DF97",
                        "#000000"
                    )
                )
            }
        }
        // The chip adapter gets at most six entries, so position 5, when present, is always this
        // "others" chip, which is what the chip click handler checks.
        historyCategoryAdapter.setCategories(historyCategories)
    }

    /**
     * A fresh manager is built for each list, because one layout manager cannot be attached to two
     * RecyclerViews.
     */
    private fun getChipsLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        return layoutManager
    }

    /**
     * The isAdded check stops a second fast tap from showing the same dialog fragment twice, which
     * the fragment manager would reject.
     */
    private fun showDatePicker() {
        dateRangePicker?.let { datePicker ->
            if (!datePicker.isAdded && !datePicker.isVisible) {
                datePicker.show(childFragmentManager, null)
            }
        }
    }

    /**
     * With no current period there is nothing to shift. Otherwise the new range is published with
     * isRequestRequired already raised, so the period observer requests its days.
     */
    private fun setPreviousPeriodDate() {
        historyViewModel.datePeriod.value?.let { oldPeriod ->
            val newPeriod = moveToPreviousPeriod(oldPeriod.first, oldPeriod.second)
            historyViewModel.isRequestRequired = true
            historyViewModel.datePeriod.value = newPeriod
        }
    }

    private fun setNextPeriodDate() {
        historyViewModel.datePeriod.value?.let { oldPeriod ->
            val newPeriod = moveToNextPeriod(oldPeriod.first, oldPeriod.second)
            historyViewModel.isRequestRequired = true
            historyViewModel.datePeriod.value = newPeriod
        }
    }

    /**
     * When the period ends in the current month, both the next arrow and the reset button are
     * hidden, because there is no later month to move to or return from.
     */
    fun shouldShowNextMonthButton() {
        historyViewModel.datePeriod.value?.let { period ->
            binding.nextMonth.isVisible = !isCurrentMonth(period.second)
            binding.resetHistoryDate.isVisible = !isCurrentMonth(period.second)
        }
    }

    /**
     * getMonthNumber counts from 0, so 0 is January and 11 is December. The else branch returns ""
     * from the function itself, so the period prefix is not added in that case.
     */
    private fun setMonthName(month: Long): String {
        return when (getMonthNumber(month)) {
            0 -> getString(R.string.january)
            1 -> getString(R.string.february)
            2 -> getString(R.string.march)
            3 -> getString(R.string.april)
            4 -> getString(R.string.may)
            5 -> getString(R.string.june)
            6 -> getString(R.string.july)
            7 -> getString(R.string.august)
            8 -> getString(R.string.september)
            9 -> getString(R.string.october)
            10 -> getString(R.string.november)
            11 -> getString(R.string.december)
            else -> return ""
        }.let { "${getString(R.string.payment_for_period)} $it" }
    }

    /**
     * Builds the favourite from the operation chosen in the detail sheet. A non-empty QR code is
     * sent with no vendor id; otherwise the receiver, or the literal "__" when it is null, is sent
     * with the vendor id. In both cases the amount goes through calculateInDiram.
     */
    private fun createFavoritePayment(enteredName: String) {
        val selectedHistoryItem = historyViewModel.selectedHistoryItem
        if (selectedHistoryItem != null) {
            if (selectedHistoryItem.qrCode != null && selectedHistoryItem.qrCode != "") {
                val icon = selectedHistoryItem.icon ?: ""
                val body = CreateFavoritePaymentBody(
                    selectedHistoryItem.qrCode,
                    null,
                    selectedHistoryItem.amount.toDouble().calculateInDiram(),
                    enteredName,
                    icon
                )
                historyViewModel.createFavoritePayment(body)
            } else {
                val receiver = selectedHistoryItem.receiver ?: "__"
                val icon = selectedHistoryItem.icon ?: ""
                val body = CreateFavoritePaymentBody(
                    receiver,
                    selectedHistoryItem.vendorId,
                    selectedHistoryItem.amount.toDouble().calculateInDiram(),
                    enteredName,
                    icon
                )
                historyViewModel.createFavoritePayment(body)
            }
        }
    }

    /**
     * Adds up only operations in state 1 whose debit flag matches. For example, a state-1 debit of
     * 10, a state-2 debit of 5 and a state-1 credit of 7 give 10 for outcome and 7 for income.
     */
    private fun calculateTotalAmount(items: List<HistoryItemNew>, isOutcome: Boolean): Double {
        return items
            .filter { it.historyItem?.stateId == 1 && it.historyItem.isDebit == isOutcome }
            .sumOf { it.historyItem?.amount?.toDouble() ?: 0.0 }
    }

    /**
     * On API 24 and above, the flags overload with legacy mode is used; older versions only have
     * the one-argument Html.fromHtml.
     */
    private fun String.toSpanned(): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(this)
        }
    }


    /**
     * Navigates only when the operation has a vendor id and the controller is still on the history
     * destination; a second tap after navigating would otherwise ask for an action the new
     * destination does not have.
     */
    private fun launchCorrectPaymentFragment(){
        val selectedHistoryItem = historyViewModel.selectedHistoryItem
        if (selectedHistoryItem != null){
            val vendorId = selectedHistoryItem.vendorId
            val queueId = selectedHistoryItem.queueId
            val receiver = selectedHistoryItem.receiver
            val amount = selectedHistoryItem.amount

            if (vendorId != null && findNavController().currentDestination?.id == R.id.historyFragment){
                findNavController().navigate(
                    HistoryParentFragmentDirections.actionHistoryFragmentToCorrectPaymentFragment(
                        vendorId,
                        queueId,
                        receiver,
                        amount
                    )
                )

            }
        }
    }
    /**
     * Copies the selected operation's fields, plus humoLicence from the last history response,
     * into the info screen's arguments. A missing payment method is passed as -1 and the
     * commission is passed as text.
     */
    private fun launchInfoPaymentFragment(){
        val selectedHistoryItem = historyViewModel.selectedHistoryItem
        val historyResponse = historyViewModel.historyResponse
            if (selectedHistoryItem != null){
                val amount = selectedHistoryItem.amount
                val commission = selectedHistoryItem.commission
                val date = selectedHistoryItem.date
                val time = selectedHistoryItem.time
                val methodPay = selectedHistoryItem.methodPay
                val subCategory = selectedHistoryItem.subCategory
                val receiver = selectedHistoryItem.receiver
                val queueId = selectedHistoryItem.queueId
                val currency = selectedHistoryItem.currency
                val amountWithCommission = selectedHistoryItem.amountWithCommission
                val amountConvert = selectedHistoryItem.amountConvert
                val humoLicence = historyResponse.value?.humoLicence
                val categoryName = selectedHistoryItem.category
                // The destination check keeps a repeated tap from navigating twice once the info
                // screen is already current.
                if (findNavController().currentDestination?.id == R.id.historyFragment){
                    findNavController().navigate(
                        HistoryParentFragmentDirections.actionHistoryFragmentToInfoPaymentFragment(
                            amount,
                            commission?.toString(),
                            date,
                            time,
                            methodPay ?: -1,
                            subCategory,
                            receiver,
                            queueId,
                            currency,
                            amountWithCommission,
                            amountConvert,
                            humoLicence,
                            categoryName
                        )
                    )
                }
        }
    }

    /**
     * Shows the success sheet in this fragment's child manager, so it is tied to this fragment's
     * lifecycle.
     */
    internal fun launchSuccessCreationOfFavorite(message: String) {
        val bottomSheet = SuccessBottomSheet.newInstance(message)
        bottomSheet.show(childFragmentManager, bottomSheet.tag)
    }

    /**
     * The result listener is registered on the child manager with the view lifecycle before the
     * dialog is shown, so the dialog's result is delivered here and stops when the view is
     * destroyed.
     */
    private fun showAddFavoritePaymentDialog() {
        val dialog = AddFavoritePaymentDialog.newInstance()

        childFragmentManager.setFragmentResultListener(
            "dialogResult",
            viewLifecycleOwner
        ) { key, bundle ->
            when (key) {
                "dialogResult" -> {
                    // Removes any listener registered under "dialogTarget" before the result is
                    // handled; the "dialogResult" listener itself is left in place.
                    childFragmentManager.clearFragmentResultListener("dialogTarget")
                    when (bundle.getString("dialogAction")) {
                        "cancel" -> {
                            Log.d("DIALOG_LOG", "showAddFavoritePaymentDialog: CANCEL")
                        }

                        "add_favorite_payment" -> {
                            val finalPaymentName =
                                bundle.getString("favorite_payment_name")
                            finalPaymentName?.let {
                                createFavoritePayment(it)
                            }
                        }
                    }
                }
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }


    /**
     * Opens the PIN result screen from history and gives it FRAGMENT_RESULT_REQUEST_KEY. The
     * destination check stops a double tap from navigating twice.
     */
    private fun launchPinFragmentResult() {
        if (findNavController().currentDestination?.id == R.id.historyFragment)
            findNavController().navigate(
                HistoryParentFragmentDirections.actionHistoryFragmentToPinResultFragment2(
                    OpenedFrom.HISTORY,
                    FRAGMENT_RESULT_REQUEST_KEY
                )
            )
    }


    /**
     * Every LiveData observer uses viewLifecycleOwner, so each new view gets a fresh set, and
     * LiveData sends each new observer the latest value at once.
     */
    private fun observeLiveData() {
        // Only the wallet history reacts. True shows the list and hides the child container and
        // the shimmer; any other value shows the child container and loads the PIN or
        // wallet-creation screen again.
        historyViewModel.isPinChecked.observe(viewLifecycleOwner) { checked ->
            if (this.WALLET_SIM_ARG == FRAGMENT_WALLET){
                if (checked == true) {

                binding.apply {
                    swipeToRefreshLayout.visibility = View.VISIBLE
                    fragmentContainer.visibility = View.GONE
                    shimmerLayout.visibility = View.GONE
                }
            } else {
                binding.swipeToRefreshLayout.visibility = View.GONE
                binding.shimmerLayout.visibility = View.GONE
                binding.fragmentContainer.visibility = View.VISIBLE
                setupFragment()
            }
            }

        }

        // The title and any pending request both come from this observer, so the picker, the
        // arrows and the reset button only need to change datePeriod.
        historyViewModel.datePeriod.observe(viewLifecycleOwner) { datePeriod ->

            val date: String = when {
                // The checks run in this order and the first match wins: a complete month shows
                // its name, a single day shows "d MMMM", a range inside one month shows the start
                // day and the end date, and anything else shows both dates.
                isPeriodCompleteSingleMonth(datePeriod.first, datePeriod.second) -> setMonthName(datePeriod.first)
                isPeriodSingleDay(datePeriod.first, datePeriod.second) -> formatDate(datePeriod.first, "d MMMM")
                isPeriodSingleMonth(datePeriod.first, datePeriod.second) -> "${getDay(datePeriod.first)} - ${formatDate(datePeriod.second, "d MMM")}"
                else -> "${formatDate(datePeriod.first, "d MMM")} - ${formatDate(datePeriod.second, "d MMM")}"
            }

            val text = SpannableStringBuilder(date)
            // for a whole month, only the month name after the localized prefix is highlighted
            val startIndex = when {
                // Only the complete-month title starts the highlight at a language-dependent
                // offset: 8 for ru and tg, 12 for en. Every other title is highlighted from index
                // 0, so the whole text.
                isPeriodCompleteSingleMonth(datePeriod.first, datePeriod.second) ->
                    when (sharedPrefs?.currentLanguage) {
                        "ru" -> 8
                        "tg" -> 8
                        "en" -> 12
                        else -> {
                            // An unknown or missing language is stored as "ru", and the "ru"
                            // offset is used.
                            sharedPrefs?.currentLanguage = "ru"
                            8
                        }
                    }

                else -> 0
            }
            text.setSpan(
                ForegroundColorSpan(Color.parseColor("#00B956")),
                startIndex,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.monthPrefixTitle.text = text

            // Because the flag is cleared after the request, the value sent again to a new
            // observer after view recreation does not fetch the same period a second time.
            if (historyViewModel.isRequestRequired) {
                historyViewModel.requireHistoryDays("HistoryFragment")
                historyViewModel.isRequestRequired = false
            }

            // The next-month arrow and the reset button follow the period end on every period
            // change, even before new data arrives.
            shouldShowNextMonthButton()
        }

        // Only the days LiveData matching this instance's selector is observed, so loading the
        // other history does not redraw this screen.
        if (this.WALLET_SIM_ARG == FRAGMENT_WALLET){
            historyViewModel.historyDaysWallet.observe(viewLifecycleOwner){
                it?.let { result ->
                    fillHistoryItems(result)
                }
            }
        }
        if (this.WALLET_SIM_ARG == FRAGMENT_SIM){
            historyViewModel.historyDaysSim.observe(viewLifecycleOwner){
                it?.let { result ->
                    fillHistoryItems(result)
                }
            }
        }

        // The shimmer shows only for loads not started by pull-to-refresh, which has its own
        // spinner. Any status other than IN_PROCESS ends both.
        historyViewModel.historyDaysReqStatus.observe(viewLifecycleOwner) { status ->
            if (status == ReqStatus.IN_PROCESS) {
                if (!binding.swipeToRefreshLayout.isRefreshing) binding.shimmerLayout.isVisible = true
            } else {
                binding.swipeToRefreshLayout.isRefreshing = false
                binding.shimmerLayout.isVisible = false
            }
        }

        // The message is cleared after it is shown; otherwise LiveData would send it again to the
        // observer of the next view and show the dialog again.
        historyViewModel.historyDaysErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                historyViewModel.historyDaysErrorMessage.value = null
            }
        }

        // On success, the wallet main data is requested again with a delay, a success sheet is
        // shown, and the flag is reset to null so the success is not repeated after view
        // recreation.
        historyViewModel.favoritePaymentResponse.observe(viewLifecycleOwner) {
            if (it == true) {
                walletViewModel.requireWalletMainWithDelay()
                launchSuccessCreationOfFavorite(getString(R.string.favorite_payment_created))
                historyViewModel.favoritePaymentResponse.value = null
            }
        }

        historyViewModel.favoritePaymentError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                historyViewModel.favoritePaymentError.value = null
            }
        }


        // Each history response replaces the child container with the PIN or wallet-creation
        // screen, by the same hasWallet rule as setupFragment.
        historyViewModel.historyResponse.observe(viewLifecycleOwner) {
            it?.let { response ->
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragment_container,
                        if (response.hasWallet == true) {
                            HistoryPinCodeFragment()
                        } else
                            HistoryCreateWalletFragment(),
                    )
                    .commit()
                // The historyType observer is attached once, after a response exists. Its first
                // delivery of the already-set type issues the days request, and later type changes
                // issue more (attached on every response, each new observer asked again at once,
                // and its answer attached another: the requests never stopped).
                if (!historyViewModel.historyType.hasObservers()) historyViewModel.historyType.observe(viewLifecycleOwner) {
                    historyViewModel.requireHistoryDays("HistoryFragment")
                }
            }
        }



        // Recomputes the list from days already loaded, with no network request. The ticks in the
        // filter sheet are set from the value here, so the sheet is correct even when the value
        // changed elsewhere.
        historyViewModel.filterHistoryType.observe(viewLifecycleOwner) { filter ->
            sheetHistoryFilterBinding?.allCheckboxTrue?.visibility = if (filter == "all") View.VISIBLE else View.GONE
            sheetHistoryFilterBinding?.outcomeCheckboxTrue?.visibility = if (filter == "outcome") View.VISIBLE else View.GONE
            sheetHistoryFilterBinding?.incomeCheckboxTrue?.visibility = if (filter == "income") View.VISIBLE else View.GONE

            // An unloaded history is treated as empty, so the screen shows the no-history state
            // instead of failing.
            val historyDays = if (this.WALLET_SIM_ARG == FRAGMENT_WALLET) historyViewModel.historyDaysWallet.value?.historyDays ?: emptyList() else historyViewModel.historyDaysSim.value?.historyDays ?: emptyList()
            val allHistoryItems = historyViewModel.getHistoryItems(historyDays)
            // Income and outcome keep only state-1 operations with the matching debit flag; "all"
            // and any other value keep every item.
            val filteredHistoryItems = when (filter) {
                "outcome" -> allHistoryItems.filter { it.historyItem?.isDebit == true && it.historyItem.stateId == 1 }
                "income" -> allHistoryItems.filter { it.historyItem?.isDebit == false && it.historyItem.stateId == 1 }
                else -> allHistoryItems
            }
            val totalOutcome = calculateTotalAmount(filteredHistoryItems, isOutcome = true)
            val totalIncome = calculateTotalAmount(filteredHistoryItems, isOutcome = false)

            // Income and outcome show the badge icon, the clear button and an HTML label with the
            // filtered total; any other value shows the plain icon and the all-operations label.
            when (filter) {
                "outcome" -> {
                    binding.imageFilter.setImageResource(R.drawable.ic_filter_with_bedge)
                    binding.clearFilter.visibility = View.VISIBLE
                    binding.textFilter.text = getString(
                        R.string.outcome_with_sum_keyword,
                        TextUtils.roundTheNumber(totalOutcome)
                    )
                        .toSpanned()
                }

                "income" -> {
                    binding.imageFilter.setImageResource(R.drawable.ic_filter_with_bedge)
                    binding.clearFilter.visibility = View.VISIBLE
                    binding.textFilter.text = getString(
                        R.string.income_with_sum_keyword,
                        TextUtils.roundTheNumber(totalIncome)
                    )
                        .toSpanned()
                }

                else -> {
                    binding.imageFilter.setImageResource(R.drawable.ic_filter_tickets)
                    binding.textFilter.text = getString(R.string.all_operation_keyword)
                    binding.clearFilter.visibility = View.GONE
                }
            }
            binding.noHistoryTitle.isVisible = filteredHistoryItems.isEmpty()
            binding.historyList.isVisible = filteredHistoryItems.isNotEmpty()
            historyDaysAdapter.submitList(filteredHistoryItems)
            // Whether the chart, chips and filter row appear depends on the unfiltered days, so a
            // filter that leaves nothing hides only the list and keeps the controls to change it.
            val historyDays1 = if (this.WALLET_SIM_ARG == FRAGMENT_WALLET) historyViewModel.historyDaysWallet.value?.historyDays ?: emptyList() else historyViewModel.historyDaysSim.value?.historyDays ?: emptyList()
            if (historyViewModel.getHistoryItems(historyDays1).isNotEmpty()) {
                binding.divider.visibility = View.VISIBLE
                binding.filterHistory.visibility = View.VISIBLE
                binding.historyCategoriesList.visibility = View.VISIBLE
                binding.nextMonth.visibility = View.VISIBLE
                Log.e("TAG", "observeLiveData: ${"nextMonth.isVisible = "+binding.nextMonth.isVisible  }")
                binding.previousMonth.visibility = View.VISIBLE
                binding.pieChart.visibility = View.VISIBLE
                shouldShowNextMonthButton()
            } else {
                binding.divider.visibility = View.GONE
                binding.filterHistory.visibility = View.GONE
                binding.historyCategoriesList.visibility = View.GONE
                binding.nextMonth.visibility = View.GONE
                Log.e("TAG", "observeLiveData: ${"nextMonth.isVisible = "+binding.nextMonth.isVisible  }")
                binding.previousMonth.visibility = View.VISIBLE
                binding.pieChart.visibility = View.INVISIBLE
            }
        }
        // The blur preference is collected only while the view is resumed; each emitted value sets
        // the blur on every amount field, passing true when the flag is false or null.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            dataStorePreferences.getBooleanFlow("is_blur_balance").collect { isBlurBalance ->
                binding.hideHistoryBalance.setBlurEffect(isBlurBalance != true)
                binding.currentPeriodCurrency.setBlurEffect(isBlurBalance != true)
                binding.unit.setBlurEffect(isBlurBalance != true)
                binding.hideSumOutcome.setBlurEffect(isBlurBalance != true)
                binding.hideTotalOutcome.setBlurEffect(isBlurBalance != true)
                binding.hideSumIncome.setBlurEffect(isBlurBalance != true)
                binding.hideTotalIncome.setBlurEffect(isBlurBalance != true)
            }
        }


    }

    /**
     * Redraws the screen from a freshly loaded history: the period total, the filter sheet totals,
     * the chart and chips, the filter label and the list under the current filter.
     */
    private fun fillHistoryItems(historyRoot: HistoryRoot) {
        val totalAmountText = historyRoot.totalAmount?.let {
            TextUtils.roundTheNumber(it.toDouble())
        }

        binding.currentPeriodCurrency.text = totalAmountText
        binding.unit.text = "TJS"

        // The current filter is applied here too. Outcome keeps debit items, and income keeps
        // every item not marked as a debit, with no condition on the state.
        val filteredAndMappedHistoryItems = historyViewModel.getHistoryItems(historyRoot.historyDays)
            .filter { historyItem ->
                when (historyViewModel.filterHistoryType.value) {
                    "outcome" -> historyItem.historyItem?.isDebit == true
                    "income" -> historyItem.historyItem?.isDebit != true
                    else -> true
                }
            }

        // The sheet totals are computed from all items, not the filtered list, so the filter sheet
        // shows both sums whatever filter is active.
        val totalOutcome = calculateTotalAmount(historyViewModel.getHistoryItems(historyRoot.historyDays), isOutcome = true)
        sheetHistoryFilterBinding?.totalOutcome?.text = getString(R.string.total_keyword, TextUtils.roundTheNumber(totalOutcome))
        val totalIncome = calculateTotalAmount(historyViewModel.getHistoryItems(historyRoot.historyDays), isOutcome = false)
        sheetHistoryFilterBinding?.totalIncome?.text = getString(R.string.total_keyword, TextUtils.roundTheNumber(totalIncome))

        // Chart and chips are rebuilt from the response's category list on every load.
        setupPieChartAndCategoriesList(historyRoot.categories)

        binding.imageFilter.setImageResource(
            if (historyViewModel.filterHistoryType.value == "outcome" || historyViewModel.filterHistoryType.value == "income")
                R.drawable.ic_filter_with_bedge
            else
                R.drawable.ic_filter_tickets
        )

        binding.clearFilter.visibility =
            if (historyViewModel.filterHistoryType.value == "outcome" || historyViewModel.filterHistoryType.value == "income")
                View.VISIBLE
            else
                View.GONE

        binding.textFilter.text = when (historyViewModel.filterHistoryType.value) {
            "outcome" -> {
                getString(
                    R.string.outcome_with_sum_keyword,
                    TextUtils.roundTheNumber(totalOutcome)
                )
                    .toSpanned()
            }

            "income" -> {
                getString(
                    R.string.income_with_sum_keyword,
                    TextUtils.roundTheNumber(totalIncome)
                )
                    .toSpanned()
            }

            else -> {
                getString(R.string.all_operation_keyword)
            }
        }

        binding.noHistoryTitle.isVisible = filteredAndMappedHistoryItems.isEmpty()
        binding.historyList.isVisible = filteredAndMappedHistoryItems.isNotEmpty()
        historyDaysAdapter.submitList(filteredAndMappedHistoryItems)

        // As in the filter observer, the controls follow the unfiltered items; with no items at
        // all, the next arrow is hidden and the previous arrow stays visible, so earlier periods
        // can still be reached.
        if (historyViewModel.getHistoryItems(historyRoot.historyDays).isNotEmpty()) {
            binding.divider.visibility = View.VISIBLE
            binding.filterHistory.visibility = View.VISIBLE
            binding.historyCategoriesList.visibility = View.VISIBLE
            Log.e("TAG", "fillHistoryItems: nextMonth.isVisible = true")
            binding.nextMonth.visibility = View.VISIBLE
            binding.previousMonth.visibility = View.VISIBLE
            binding.pieChart.visibility = View.VISIBLE
            shouldShowNextMonthButton()
        } else {
            binding.divider.visibility = View.GONE
            binding.filterHistory.visibility = View.GONE
            binding.historyCategoriesList.visibility = View.GONE
            Log.e("TAG", "fillHistoryItems: nextMonth.isVisible = false")
            binding.nextMonth.visibility = View.GONE
            binding.previousMonth.visibility = View.VISIBLE
            binding.pieChart.visibility = View.VISIBLE
        }


    }

}
