/*
 * Shows a bonus history list that the view model loads, and lets the user narrow it by a type
 * chosen in a bottom sheet or by a date range. onCreate asks for data once. onViewCreated wires
 * the click handlers, the recycler view, the filter sheet and the LiveData observers. Each time
 * history or the type changes, the loaded tree is pushed into the adapter with the current type,
 * and the header and sheet check marks are redrawn. The loaded history, dates and selected type
 * live in the view model. The bindings and dialog live only as long as the view and are cleared in
 * onDestroyView.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.bonus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.MaterialDatePicker
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentBonusHistoryBinding
import ru.torronor.torronor.megafon.databinding.SheetBonusFilterHistoryBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.bonus.BonusHistoryType
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.bonus.BonusHistoryType.ACTIVATED
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.bonus.BonusHistoryType.ALL
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.bonus.BonusHistoryType.GIFT
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.bonus.BonusHistoryType.RECEIVED
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.bonus.BonusHistoryListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.bonus.BonusHistoryViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.alerts.showSnackbar
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class BonusHistoryFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentBonusHistoryBinding? = null

    /**
     * Throws if read while there is no view, so it must only be used from view-scoped callbacks.
     */
    private val binding: FragmentBonusHistoryBinding
        get() = _binding!!

    /**
     * Assigned in onCreate, so nothing may touch it before that.
     */
    private lateinit var bonusHistoryViewModel: BonusHistoryViewModel

    /**
     * Created once per fragment instance and reattached to each new RecyclerView in
     * setupRecyclerView, so it outlives the views.
     */
    private val bonusHistoryListAdapter = BonusHistoryListAdapter()

    /**
     * Both sheet fields are built in setupBottomSheets and cleared in onDestroyView. The sheet
     * handlers reach the binding through this field, so after teardown they no longer touch any
     * views.
     */
    private var bonusHistoryFilterBottomSheetDialog: BottomSheetDialog? = null
    private var sheetBonusHistoryFilterBinding: SheetBonusFilterHistoryBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the data survives view recreation while the fragment sits on
        // the back stack.
        bonusHistoryViewModel = ViewModelProvider(this).get(BonusHistoryViewModel::class.java)
        // Requested here rather than in onViewCreated, so coming back to a recreated view does not
        // refetch; the observers replay the stored value instead.
        bonusHistoryViewModel.requestBonusHistoryRoot()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBonusHistoryBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The sheet is built before the observers are registered, so the type observer finds the
        // sheet binding already set when it first runs.
        setupListeners()
        setupRecyclerView()
        setupBottomSheets()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed before the references are dropped, so no dialog window outlives the view it
        // belongs to.
        bonusHistoryFilterBottomSheetDialog?.dismiss()
        bonusHistoryFilterBottomSheetDialog = null
        sheetBonusHistoryFilterBinding = null
        _binding = null
    }

    //region Listeners

    private fun setupListeners() {

        binding.backButton.setOnClickListener {
            // Pops only while this fragment is the current destination, so a late second tap
            // cannot pop a different screen.
            if (findNavController().currentDestination != null && findNavController().currentDestination!!.id == R.id.bonusHistoryFragment) {
                findNavController().popBackStack()
            }
        }

        binding.calendar.setOnClickListener {
            showDatePicker()
        }

        binding.filterHistory.setOnClickListener {
            bonusHistoryFilterBottomSheetDialog?.show()
        }

        binding.refresh.setOnRefreshListener {
            bonusHistoryViewModel.requestBonusHistoryRoot()
        }

        binding.clearFilter.setOnClickListener {
            // Resets the type to ALL and redraws the list and header directly; the type observer
            // applies the same header state as well.
            bonusHistoryViewModel.bonusHistoryType.value = ALL

            submitListAdapter(ALL)

            binding.imageFilter.setImageResource(R.drawable.ic_filter_tickets)
            binding.clearFilter.visibility = View.GONE
            binding.textFilter.text = getString(R.string.all_history_keyword)
        }
    }

    private fun showDatePicker() {
        val datePickerDialog = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText(getString(R.string.choose_period))
            .build()

        // The selection is a pair of UTC millisecond timestamps for the range start and end.
        datePickerDialog.addOnPositiveButtonClickListener {

            val minDate = DateTimeUtils.getDateFromTimestamp(it.first)
            val maxDate = DateTimeUtils.getDateFromTimestamp(it.second!!)
            val monthDiff = DateTimeUtils.monthsBetween(minDate, maxDate)

            // Only a range that monthsBetween reports as 1 to 3 months is accepted; a result of 0
            // or 4 goes to the snackbar branch and nothing is requested.
            if (monthDiff in 1..3){
                // Both dates are stored as yyyy-MM-dd strings before the new request is made.
                bonusHistoryViewModel.startDate.value = DateTimeUtils.getStringDateFromTimestamp(it.first, "yyyy-MM-dd")
                bonusHistoryViewModel.endDate.value = DateTimeUtils.getStringDateFromTimestamp(it.second!!, "yyyy-MM-dd")
                bonusHistoryViewModel.requestBonusHistoryRoot()
            }
            else {
                showSnackbar(requireActivity(), getString(R.string.choose_minimal_period))
            }
        }

        if (!datePickerDialog.isAdded) {
            datePickerDialog.show(childFragmentManager, null)
        }
    }
    //endregion

    //region Bonus history recycler view

    private fun setupRecyclerView() {
        binding.historyList.apply {
            adapter = bonusHistoryListAdapter
            // Tells the RecyclerView that content changes do not alter its own size, so adapter
            // updates skip a layout pass for the list's bounds.
            setHasFixedSize(true)
        }
    }

    /**
     * Does nothing until history has loaded. Null is passed through unchanged when the type
     * LiveData has no value yet.
     */
    private fun submitListAdapter(bonusHistoryType: BonusHistoryType?) {
        val bonusHistoryTree = bonusHistoryViewModel.bonusHistory.value
        if (bonusHistoryTree != null) {
            bonusHistoryListAdapter.submitList(bonusHistoryTree, bonusHistoryType)
        }
    }
    //endregion

    //region Bottom sheets

    private fun setupBottomSheets() {
        // A new dialog and sheet binding are made for each view; the local binding shadows the
        // field until it is stored at the end.
        bonusHistoryFilterBottomSheetDialog = BottomSheetDialog(requireContext())
        val sheetBonusHistoryFilterBinding =
            SheetBonusFilterHistoryBinding.inflate(LayoutInflater.from(requireContext()))

        bonusHistoryFilterBottomSheetDialog?.setContentView(sheetBonusHistoryFilterBinding.root)

        sheetBonusHistoryFilterBinding.linearAll.setOnClickListener {
            // Each handler updates the sheet through the field, not the local. All four handlers
            // mark one check and hide the other three before applying the filter and closing the
            // sheet.
            this.sheetBonusHistoryFilterBinding?.allCheckboxTrue?.visibility = View.VISIBLE
            this.sheetBonusHistoryFilterBinding?.receivedCheckboxTrue?.visibility = View.GONE
            this.sheetBonusHistoryFilterBinding?.activatedCheckboxTrue?.visibility = View.GONE
            this.sheetBonusHistoryFilterBinding?.giftCheckboxTrue?.visibility = View.GONE

            // The list is filtered immediately; setting the type afterwards makes the observer
            // redraw the header.
            submitListAdapter(ALL)
            bonusHistoryViewModel.bonusHistoryType.value = ALL

            bonusHistoryFilterBottomSheetDialog?.dismiss()
        }

        sheetBonusHistoryFilterBinding.linearReceived.setOnClickListener {
            this.sheetBonusHistoryFilterBinding?.allCheckboxTrue?.visibility = View.GONE
            this.sheetBonusHistoryFilterBinding?.receivedCheckboxTrue?.visibility = View.VISIBLE
            this.sheetBonusHistoryFilterBinding?.activatedCheckboxTrue?.visibility = View.GONE
            this.sheetBonusHistoryFilterBinding?.giftCheckboxTrue?.visibility = View.GONE

            submitListAdapter(RECEIVED)
            bonusHistoryViewModel.bonusHistoryType.value = RECEIVED

            bonusHistoryFilterBottomSheetDialog?.dismiss()
        }

        sheetBonusHistoryFilterBinding.linearActivated.setOnClickListener {
            this.sheetBonusHistoryFilterBinding?.allCheckboxTrue?.visibility = View.GONE
            this.sheetBonusHistoryFilterBinding?.receivedCheckboxTrue?.visibility = View.GONE
            this.sheetBonusHistoryFilterBinding?.activatedCheckboxTrue?.visibility = View.VISIBLE
            this.sheetBonusHistoryFilterBinding?.giftCheckboxTrue?.visibility = View.GONE

            submitListAdapter(ACTIVATED)
            bonusHistoryViewModel.bonusHistoryType.value = ACTIVATED

            bonusHistoryFilterBottomSheetDialog?.dismiss()
        }

        sheetBonusHistoryFilterBinding.linearGift.setOnClickListener {
            this.sheetBonusHistoryFilterBinding?.allCheckboxTrue?.visibility = View.GONE
            this.sheetBonusHistoryFilterBinding?.receivedCheckboxTrue?.visibility = View.GONE
            this.sheetBonusHistoryFilterBinding?.activatedCheckboxTrue?.visibility = View.GONE
            this.sheetBonusHistoryFilterBinding?.giftCheckboxTrue?.visibility = View.VISIBLE

            submitListAdapter(GIFT)
            bonusHistoryViewModel.bonusHistoryType.value = GIFT

            bonusHistoryFilterBottomSheetDialog?.dismiss()
        }

        // Stored last. The handlers only run on a click, which always comes after this assignment.
        this.sheetBonusHistoryFilterBinding = sheetBonusHistoryFilterBinding
    }
    //endregion

    private fun observeLiveData() {
        // The emitted value is ignored; the tree is read back from the view model and the current
        // filter is reapplied on every load.
        bonusHistoryViewModel.bonusHistory.observe(viewLifecycleOwner) {
            submitListAdapter(bonusHistoryViewModel.bonusHistoryType.value)
        }

        // Only IN_PROCESS and FINISHED change the spinner; any other status leaves it as it is.
        bonusHistoryViewModel.bonusHistoryReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.refresh.isRefreshing = true
                }
                ReqStatus.FINISHED -> {
                    binding.refresh.isRefreshing = false
                }
                else -> {}
            }
        }

        bonusHistoryViewModel.bonusHistoryErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                // Cleared after showing, so the message is not shown again when a new view
                // re-observes. postValue applies asynchronously, and the null it delivers is
                // skipped by the check above.
                bonusHistoryViewModel.bonusHistoryErrorMessage.postValue(null)
            }
        }

        // The single place where both the sheet check marks and the header follow the selected
        // type. It also restores them on a recreated view.
        bonusHistoryViewModel.bonusHistoryType.observe(viewLifecycleOwner) {
            this.sheetBonusHistoryFilterBinding?.allCheckboxTrue?.visibility =
                if (it == ALL) View.VISIBLE else View.GONE

            this.sheetBonusHistoryFilterBinding?.receivedCheckboxTrue?.visibility =
                if (it == RECEIVED) View.VISIBLE else View.GONE

            this.sheetBonusHistoryFilterBinding?.activatedCheckboxTrue?.visibility =
                if (it == ACTIVATED) View.VISIBLE else View.GONE

            this.sheetBonusHistoryFilterBinding?.giftCheckboxTrue?.visibility =
                if (it == GIFT) View.VISIBLE else View.GONE

            // The else branch covers both ALL and a null type, showing the plain icon and hiding
            // the clear button.
            when (it) {
                RECEIVED -> {
                    binding.imageFilter.setImageResource(R.drawable.ic_filter_with_bedge)
                    binding.clearFilter.visibility = View.VISIBLE
                    binding.textFilter.text = getString(R.string.accrued_keyword)
                }
                ACTIVATED -> {
                    binding.imageFilter.setImageResource(R.drawable.ic_filter_with_bedge)
                    binding.clearFilter.visibility = View.VISIBLE
                    binding.textFilter.text = getString(R.string.activated_keyword)
                }
                GIFT -> {
                    binding.imageFilter.setImageResource(R.drawable.ic_filter_with_bedge)
                    binding.clearFilter.visibility = View.VISIBLE
                    binding.textFilter.text = getString(R.string.gifted_keyword)
                }
                else -> {
                    binding.imageFilter.setImageResource(R.drawable.ic_filter_tickets)
                    binding.clearFilter.visibility = View.GONE
                    binding.textFilter.text = getString(R.string.all_history_keyword)
                }
            }
        }
    }
}
