/*
 * Drives a screen where the user picks a report type, a date period and an email, requests the
 * report, and then confirms it with a PIN code. User input becomes RequestReportAction values
 * passed to RequestReportViewModel.processAction. The whole screen is redrawn from each
 * RequestReportState that the ViewModel's LiveData emits. One-shot parts of the state, such as the
 * report type list and the operation statuses, are SingleEvent wrappers read through
 * peekIfNotHandled with this fragment's TAG. Those blocks return false for InFlight and true for
 * finished outcomes. The flow is: a successful report request opens EnterCodeDialogFragment, the
 * entered code returns through onEnterCode to checkPinCode, and the PIN check result navigates to
 * an operation status screen through the navigator that the activity's ViewModel supplies.
 */
package ru.mivitra.personal_cabinet.ui.requestreport

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.transition.TransitionManager
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.mivitra.personal_cabinet.R
import ru.mivitra.personal_cabinet.commons.EmailValidator
import ru.mivitra.personal_cabinet.commons.hideViewIfNotYet
import ru.mivitra.personal_cabinet.commons.showViewIfNotYet
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentRequestReportBinding
import ru.mivitra.personal_cabinet.databinding.MlpcReportTypeBinding
import ru.mivitra.personal_cabinet.di.Injector
import ru.mivitra.personal_cabinet.domain.common.LceStatus
import ru.mivitra.personal_cabinet.domain.common.SingleEvent
import ru.mivitra.personal_cabinet.domain.requestreport.ReportType
import ru.mivitra.personal_cabinet.domain.requestreport.RequestReportAction
import ru.mivitra.personal_cabinet.domain.requestreport.RequestReportState
import ru.mivitra.personal_cabinet.ui.entercode.EnterCodeDialogFragment
import ru.mivitra.personal_cabinet.ui.entercode.EnterCodeListener
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder
import ru.mivitra.personal_cabinet.ui.opstatus.OpStatus
import ru.mivitra.personal_cabinet.ui.opstatus.OpStatusRequest
import ru.mivitra.personal_cabinet.utils.OkDialogFragment
import ru.mivitra.components.commons.calendar.CalendarDialogFragment
import ru.mivitra.components.commons.calendar.CalendarDialogListener
import ru.mivitra.components.commons.calendar.CalendarMode
import ru.mivitra.components.commons.calendar.toDate
import ru.mivitra.shared.android.utils.setOnClick
import ru.mivitra.shared.android.utils.toast

/**
 * Also acts as the result listener for two dialogs it opens: the PIN entry dialog, which reports
 * through onEnterCode, and the calendar dialog, which reports through onDialogButtonClick.
 */
class RequestReportFragment : Fragment(), EnterCodeListener, CalendarDialogListener {

    /**
     * Taken from the activity-scoped ViewModel in initNavigator. It is only used to open the
     * operation status screen once the PIN check finishes.
     */
    private lateinit var navigator: NavigationController

    /**
     * Non-null only between onCreateView and onDestroyView. Reading binding outside that window
     * hits the !! and throws NullPointerException.
     */
    private var _binding: MlpcFragmentRequestReportBinding? = null
    private val binding get() = _binding!!

    /**
     * Turns a Date into a dot-separated string with a two-digit day, a two-digit month and a
     * four-digit year. requestReport uses it for the request fields, and updatePeriodText uses it
     * for the period label.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH)

    private lateinit var viewModel: RequestReportViewModel

    /**
     * Holds one slot per report type, in the order of the list that was inflated. It stays null
     * until a list has been inflated and is reset to null when the view is destroyed, so
     * processSelectedReportType skips work while it is null.
     */
    private var reportTypeBindings: Array<MlpcReportTypeBinding?>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        _binding = MlpcFragmentRequestReportBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Runs once the host activity exists, which both the toolbar setup and the activity-scoped
     * ViewModel lookup need.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initView()

        // The navigator is assigned before the state observer is registered in initViewModel.
        // Rendering a finished PIN check calls navigator, and reading a lateinit property before
        // assignment throws.
        initNavigator()

        initViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Both references point into the destroyed view hierarchy. They are dropped so stale rows
        // are never touched and the views can be freed.
        reportTypeBindings = null
        _binding = null
    }

    /**
     * The toolbar's up arrow is handled as a back press and reported as consumed. Every other item
     * goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the PIN dialog opened with REQUEST_CODE_ENTER_CODE is acted on. Codes arriving with any
     * other request code are ignored.
     */
    override fun onEnterCode(requestCode: Int, enteredCode: String) {
        when (requestCode) {
            REQUEST_CODE_ENTER_CODE -> {
                checkPinCode(enteredCode)
            }
        }
    }

    override fun onDialogButtonClick(
        dialog: CalendarDialogFragment,
        requestCode: Int,
        button: CalendarDialogListener.Button,
        selectedDates: List<CalendarDay>
    ) {
        // NEGATIVE closes the calendar without changing the period. Any other button applies the
        // selection. setReportPeriod calls first() and last() on the list, which throw on an empty
        // list.
        when (button) {
            CalendarDialogListener.Button.NEGATIVE -> {
            }

            else -> {
                setReportPeriod(selectedDates)
            }
        }
    }

    /**
     * Only wires up views and listeners. The listeners reach viewModel only when they fire, and
     * viewModel is assigned in initViewModel.
     */
    private fun initView() {
        initToolbar()
        initSwipeRefreshLayout()
        initChoosePeriodButton()
        initEmailEditText()
        initRequestReportButton()
    }

    private fun initToolbar() {
        // The cast throws if the host is not an AppCompatActivity.
        val activity = this.activity as AppCompatActivity
        val actionBar = activity.supportActionBar

        actionBar?.apply {
            setDisplayHomeAsUpEnabled(true)

            setDisplayShowHomeEnabled(true)
            // Passing 0 selects the theme's default up indicator.
            setHomeAsUpIndicator(0)

            setTitle(R.string.mlpc_fragment_request_report_title)

            show()

            elevation = resources.getDimension(R.dimen.mlpc_default_size_0_5x)
        }

        // Without this call onOptionsItemSelected is never invoked, so the up arrow would do
        // nothing.
        setHasOptionsMenu(true)
    }

    private fun initSwipeRefreshLayout() {
        binding.swipeRefreshLayout.apply {
            setColorSchemeResources(R.color.primary, R.color.primaryDark)

            // A pull-to-refresh asks the ViewModel for the report types again. The spinner is
            // turned off later by processGetReportTypesStatus, not here.
            setOnRefreshListener {
                refreshReportTypes()
            }
        }
    }

    private fun refreshReportTypes() {
        val action = RequestReportAction.GetReportTypes
        viewModel.processAction(action)
    }

    private fun initChoosePeriodButton() {
        binding.choosePeriodRl.setOnClick {
            openDatePickerForResult()
        }
    }

    private fun openDatePickerForResult() {
        // onDialogButtonClick does not check requestCode, so the value 0 has no effect on how the
        // result is handled.
        CalendarDialogFragment.show(
            fragment = this,
            requestCode = 0,
            mode = CalendarMode.SELECT_PERIOD_TO_REPORT
        )
    }

    private fun initEmailEditText() {
        // The email is validated on every text change: an invalid value gets the error text and a
        // red icon, and a valid one gets a check icon. The submit button is then re-evaluated,
        // because email validity is one of its conditions.
        binding.emailTiet.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (EmailValidator.isValidEmail(s)) {
                    setEmailEditTextToValid()
                } else {
                    setEmailEditTextToError()
                }

                activateOrDeactivateRequestReportButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun setEmailEditTextToValid() {
        binding.emailTil.error = null

        // The arguments are start, top, end and bottom drawables. Only the end position gets an
        // icon, and 0 clears the other positions.
        binding.emailTiet.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.mlpc_done_accent_24dp,
            0
        )
    }

    private fun setEmailEditTextToError() {
        binding.emailTil.error = getString(R.string.mlpc_fragment_request_report_invalid_format)

        binding.emailTiet.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.mlpc_error_red_24dp,
            0
        )
    }

    private fun setEmailEditTextToDefault() {
        binding.emailTil.error = null

        binding.emailTiet.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            0,
            0
        )
    }

    private fun initRequestReportButton() {
        // Only the "active" frame has a click handler. deactivateRequestReportButton hides that
        // frame, so a disabled button cannot be clicked.
        binding.requestReportBtnActiveFl.setOnClick {
            requestReport()
        }
    }

    private fun requestReport() {
        val state = viewModel.state.value
        val email = binding.emailTiet.text.toString()

        // These are the same conditions as activateOrDeactivateRequestReportButton minus the
        // in-flight checks. They are checked again because the state may have changed since the
        // button was enabled.
        if (
            state != null
            && state.selectedReportType != null
            && state.reportCost != null
            && !state.reportCost.isError
            && state.firstDateInPeriod != null
            && state.lastDateInPeriod != null
            && EmailValidator.isValidEmail(email)
        ) {
            // Here the dates are sent as formatted strings, while checkPinCode passes the raw Date
            // objects of the same period.
            val firstDate = dateFormat.format(state.firstDateInPeriod)
            val lastDate = dateFormat.format(state.lastDateInPeriod)

            val action = RequestReportAction.RequestReport(
                email = email,
                startDate = firstDate,
                endDate = lastDate,
                reportTypeId = state.selectedReportType!!.id
            )
            viewModel.processAction(action)
        } else {
            // Reuses the request-error dialog with a fixed message when any input is missing or
            // invalid.
            showRequestReportErrorOkDialog(Throwable(
                message = getString(R.string.mlpc_fragment_request_report_error_request_report_not_enough_info)
            ))
        }
    }

    private fun initNavigator() {
        // Requires an attached activity and the arguments set by newInstance. Each missing piece
        // throws a NullPointerException with its own message.
        val activity = this.activity ?: throw NullPointerException("activity=null.")
        val args = this.arguments ?: throw NullPointerException("args=null.")

        val serializableClass = args.getSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS)
            ?: throw NullPointerException("activityViewModelClass=null.")

        @Suppress("UNCHECKED_CAST")
        val activityViewModelClass = serializableClass as Class<out ViewModel>

        // The ViewModel is looked up in the activity's scope, so this fragment gets the same
        // instance the activity and its other fragments use. It must implement
        // NavigationControllerHolder, or a ClassCastException is thrown.
        val activityViewModel = ViewModelProviders.of(activity).get(activityViewModelClass)
        val navigationControllerHolder = activityViewModel as?
                NavigationControllerHolder
            ?: throw ClassCastException("activityViewModel can't be cast to NavigationControllerHolder.")

        navigator = navigationControllerHolder.navigationController
    }

    private fun initViewModel() {
        // The factory can build only RequestReportViewModel, using the repository from Injector.
        // Because the store owner is this fragment, the ViewModel and its state are kept across
        // configuration changes while the fragment instance lives.
        viewModel = ViewModelProviders.of(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    if (modelClass.isAssignableFrom(RequestReportViewModel::class.java)) {
                        val repository = Injector.getInstance().provideRepository()

                        @Suppress("UNCHECKED_CAST")
                        return RequestReportViewModel(repository) as T
                    }

                    throw IllegalArgumentException("ViewModel not found.")
                }
            }
        ).get(RequestReportViewModel::class.java)

        // The handled tags recorded on the report types event are cleared before observing. A view
        // rebuilt after onDestroyView therefore gets its rows inflated again instead of finding
        // the event already consumed under TAG.
        clearReportTypesHandledTags(viewModel.state.value?.reportTypes)

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed. A
        // new view registers a fresh observer.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
    }

    private fun clearReportTypesHandledTags(
        reportTypesAsSingleEvent: SingleEvent<List<ReportType>>?
    ) {
        reportTypesAsSingleEvent
            ?.handledByTags
            ?.clear()
    }

    /**
     * The order matters. The list must be inflated by processReportTypes before
     * processSelectedReportType marks a row, because marking needs reportTypeBindings. The button
     * state is computed after the statuses, and it reads viewModel.state.value rather than the
     * passed state.
     */
    private fun renderState(state: RequestReportState) {
        showOrHideContent(state)
        processReportTypes(state)
        processGetReportTypesStatus(state)
        processSelectedReportType(state)
        processGetReportCost(state)
        processGetReportCostStatus(state)
        processRequestReportStatus(state)
        processSetPinCheckStatus(state)
        processSendPinStatus(state)
        processReportPeriod(state)
        activateOrDeactivateRequestReportButton()
        switchRequestReportButtonToProgressBarOrText(state)
    }

    private fun showOrHideContent(state: RequestReportState) {
        val reportTypes = state.reportTypes?.content

        // Content stays hidden both before any list arrives (null) and when the server returns no
        // report types (empty list).
        if (reportTypes.isNullOrEmpty()) {
            hideContent()
        } else {
            showContent()
        }
    }

    private fun showContent() {
        binding.mainContent.showViewIfNotYet()
        binding.requestReportDescriptionTv.showViewIfNotYet()
        binding.requestReportBtnContainerFl.showViewIfNotYet()
    }

    private fun hideContent() {
        binding.mainContent.hideViewIfNotYet()
        binding.requestReportDescriptionTv.hideViewIfNotYet()
        binding.requestReportBtnContainerFl.hideViewIfNotYet()
    }

    private fun processReportTypes(state: RequestReportState) {
        addReportTypesToContainer(state.reportTypes)
    }

    /**
     * A null event empties the container. Otherwise the peek block rebuilds the rows: it removes
     * the old views, inflates one row per type directly into the container, and adds a divider
     * only between rows. For example, three types give three rows and two dividers. The new
     * bindings array is published to the field only after every row exists.
     */
    private fun addReportTypesToContainer(
        reportTypesAsSingleEvent: SingleEvent<List<ReportType>>?,
    ) {
        val parent = binding.reportTypesLl

        if (reportTypesAsSingleEvent == null) {
            parent.removeAllViews()

            return
        }

        reportTypesAsSingleEvent.peekIfNotHandled(TAG) { reportTypes ->
            parent.removeAllViews()

            var reportTypeBindings: Array<MlpcReportTypeBinding?> = kotlin.arrayOfNulls(
                size = reportTypes.size
            )

            for ((index, reportType) in reportTypes.withIndex()) {
                val reportTypeBind = MlpcReportTypeBinding.inflate(
                    layoutInflater,
                    parent,
                    true,
                )

                reportTypeBind.reportType = reportType

                // The row layout runs this task on click, which sends SelectReportType. The
                // highlighting happens later, when the resulting state is rendered.
                reportTypeBind.onClickTask = Runnable {
                    selectReportType(reportType)
                }

                reportTypeBindings[index] = reportTypeBind

                if (index < reportTypes.size - 1) {
                    layoutInflater.inflate(R.layout.mlpc_report_type_list_divider, parent, true)
                }
            }

            this.reportTypeBindings = reportTypeBindings

            // Returns true once the rows are built, unlike the InFlight branches in the status
            // handlers, which return false.
            true
        }
    }

    private fun selectReportType(reportType: ReportType) {
        val action = RequestReportAction.SelectReportType(
            reportType = reportType
        )
        viewModel.processAction(action)
    }

    /**
     * Highlights the row whose type id matches the selected type and shows that type's
     * description. The method returns early if the view or the inflated rows are missing, because
     * there is nothing to mark yet.
     */
    private fun processSelectedReportType(state: RequestReportState) {
        val root = this.view ?: return
        val reportTypeBindings = this.reportTypeBindings ?: return

        val newSelectedTypeId = state.selectedReportType?.id

        // Animates the selection and description visibility changes made below in this pass.
        TransitionManager.beginDelayedTransition(root as ViewGroup)

        // With no selection, every row is cleared and the description is hidden.
        if (newSelectedTypeId == null) {
            hideAndClearReportTypeDescription()

            reportTypeBindings.forEach { reportTypeBind ->
                reportTypeBind?.isSelected = false
            }

            return
        }

        var selected = false

        reportTypeBindings.forEach { reportTypeBind ->
            if (reportTypeBind != null) {
                val reportType = reportTypeBind.reportType

                if (reportType != null && newSelectedTypeId == reportType.id) {
                    reportTypeBind.isSelected = true

                    setAndShowReportTypeDescription(reportType.description)

                    selected = true
                } else {
                    reportTypeBind.isSelected = false
                }
            }
        }

        // Covers a selected id that is not in the inflated list. For example, if the selected type
        // has id 7 and the rows hold ids 1 to 3, no row is marked and the description is hidden.
        if (!selected) {
            hideAndClearReportTypeDescription()
        }
    }

    private fun hideAndClearReportTypeDescription() {
        with(binding.reportTypeDescriptionTv) {
            this.hideViewIfNotYet()

            text = null
        }
    }

    private fun setAndShowReportTypeDescription(description: String?) {
        with(binding.reportTypeDescriptionTv) {
            // Compared first so an unchanged description is not reassigned on every render.
            if (text != description) {
                text = description
            }

            this.showViewIfNotYet()
        }
    }

    /**
     * Drives the swipe spinner from the status of the type-list request. A null status hides the
     * spinner, InFlight shows it, and Success or Failure hides it. Failure additionally opens an
     * error dialog.
     */
    private fun processGetReportTypesStatus(state: RequestReportState) {
        val type = state.getReportTypesStatus

        if (type == null) {
            hideGettingReportTypesProgressBar()

            return
        }

        type
            .peekIfNotHandled(TAG) { status ->
                when (status) {
                    is LceStatus.InFlight -> {
                        showGettingReportTypesProgressBar()

                        false
                    }
                    is LceStatus.Success -> {
                        hideGettingReportTypesProgressBar()

                        true
                    }
                    is LceStatus.Failure -> {
                        hideGettingReportTypesProgressBar()

                        showGettingReportTypesErrorOkDialog(status.throwable)

                        true
                    }
                }
            }
    }

    private fun showGettingReportTypesProgressBar() {
        val layout = binding.swipeRefreshLayout

        // Checked first so the spinner is only toggled when its state actually changes.
        if (!layout.isRefreshing) {
            layout.isRefreshing = true
        }
    }

    private fun hideGettingReportTypesProgressBar() {
        val layout = binding.swipeRefreshLayout

        if (layout.isRefreshing) {
            layout.isRefreshing = false
        }
    }

    private fun showGettingReportTypesErrorOkDialog(throwable: Throwable) {
        showErrorOkDialog(
            throwable = throwable,
            titleRes = R.string.mlpc_fragment_request_report_error_getting_report_types
        )
    }

    /**
     * Uses the trimmed throwable message as the body, or a "please try later" string when the
     * message is null or blank. For example, a message of three spaces trims to empty and is
     * replaced.
     */
    private fun showErrorOkDialog(throwable: Throwable, titleRes: Int) {
        val message = throwable.message?.trim()

        val title = getString(titleRes)
        val msg = if (message.isNullOrBlank())
            getString(R.string.mlpc_shared_please_try_later)
        else
            message

        showOkDialog(title, msg)
    }

    private fun showOkDialog(title: String, message: String) {
        OkDialogFragment
            .newInstance(title, message)
            .show(parentFragmentManager, TAG)
    }

    /**
     * A null cost hides both the cost and its error. An error flag or a null or blank cost value
     * shows the error text instead. For example, isError false with a cost of "" still takes the
     * error branch. Only a non-blank, non-error cost is displayed.
     */
    private fun processGetReportCost(state: RequestReportState) {
        val cost = state.reportCost

        if (cost == null) {
            hideAndClearReportCost()
            hideAndClearReportCostError()

            return
        }

        val costValue = cost.cost
        val isError = cost.isError

        if (isError || costValue.isNullOrBlank()) {
            hideAndClearReportCost()

            val errorText = cost.errorText
            setAndShowReportCostError(errorText)

            return
        }

        hideAndClearReportCostError()

        setAndShowReportCost(costValue)
    }

    private fun hideAndClearReportCost() {
        binding.reportCostLl.hideViewIfNotYet()

        with(binding.reportCostValueTv) {
            text = null
        }
    }

    private fun setAndShowReportCost(costValue: String) {
        with(binding.reportCostValueTv) {
            if (text != costValue) {
                text = costValue
            }
        }

        binding.reportCostLl.showViewIfNotYet()
    }

    private fun hideAndClearReportCostError() {
        with(binding.reportCostErrorTv) {
            this.hideViewIfNotYet()

            text = null
        }
    }

    private fun setAndShowReportCostError(errorText: String?) {
        // Falls back to the network connection error string when the server supplies no error
        // text.
        val text = if (errorText.isNullOrBlank())
            getString(R.string.mlpc_network_connection_error)
        else
            errorText

        with(binding.reportCostErrorTv) {
            if (this.text != text) {
                this.text = text
            }

            this.showViewIfNotYet()
        }
    }

    /**
     * Enables the button only when a type, a non-error cost, both period dates and a valid email
     * are present, and neither the report request nor the PIN check is InFlight. It is called from
     * renderState and on every email edit.
     */
    private fun activateOrDeactivateRequestReportButton() {
        val state = viewModel.state.value

        // The in-flight checks read content directly rather than through peekIfNotHandled, so they
        // still see InFlight after the event has been peeked.
        if (
            state != null
            && state.selectedReportType != null
            && state.reportCost != null
            && !state.reportCost.isError
            && state.firstDateInPeriod != null
            && state.lastDateInPeriod != null
            && isValidEmail()
            && (state.requestReportStatus == null
                    || state.requestReportStatus.content !is LceStatus.InFlight)
            && (state.checkPinCodeStatus == null
                    || state.checkPinCodeStatus.content !is LceStatus.InFlight)
        ) {
            activateRequestReportButton()
        } else {
            deactivateRequestReportButton()
        }
    }

    private fun isValidEmail(): Boolean {
        val email = binding.emailTiet.text.toString()

        return EmailValidator.isValidEmail(email)
    }

    private fun activateRequestReportButton() {
        // The enabled look is full opacity with the clickable frame shown. The disabled look is
        // half opacity with that frame hidden, so the dimmed button also stops receiving clicks.
        binding.requestReportBtnContainerFl.alpha = 1F

        binding.requestReportBtnActiveFl.showViewIfNotYet()
    }

    private fun deactivateRequestReportButton() {
        binding.requestReportBtnContainerFl.alpha = 0.5F

        binding.requestReportBtnActiveFl.hideViewIfNotYet()
    }

    /**
     * Shows the cost-loading row only while the cost request is InFlight. A Failure only hides it,
     * because processGetReportCost shows the cost error from state.reportCost.
     */
    private fun processGetReportCostStatus(state: RequestReportState) {
        val getReportCostStatus = state.getReportCostStatus

        if (getReportCostStatus == null) {
            hideGettingReportCost()

            return
        }

        getReportCostStatus
            .peekIfNotHandled(TAG) { status ->
                when (status) {
                    is LceStatus.InFlight -> {
                        showGettingReportCost()

                        false
                    }
                    is LceStatus.Success -> {
                        hideGettingReportCost()

                        true
                    }
                    is LceStatus.Failure -> {
                        hideGettingReportCost()

                        true
                    }
                }
            }
    }

    private fun showGettingReportCost() {
        binding.gettingReportCostLl.showViewIfNotYet()
    }

    private fun hideGettingReportCost() {
        binding.gettingReportCostLl.hideViewIfNotYet()
    }

    /**
     * A successful report request opens the PIN dialog, and a failure shows an error dialog. A
     * null status leaves the screen unchanged.
     */
    private fun processRequestReportStatus(state: RequestReportState) {
        val requestReportStatus = state.requestReportStatus

        if (requestReportStatus == null) {
            return
        }

        requestReportStatus
            .peekIfNotHandled(TAG) { status ->
                when (status) {
                    is LceStatus.InFlight -> {
                        // Need to show nothing because button is already hidden.

                        false
                    }
                    is LceStatus.Success -> {
                        openEnterCodeDialogForResult()

                        true
                    }
                    is LceStatus.Failure -> {
                        showRequestReportErrorOkDialog(status.throwable)

                        true
                    }
                }
            }
    }

    private fun sendPinCode() {
        val action = RequestReportAction.SendPinCode
        viewModel.processAction(action)
    }

    /**
     * Its result comes back through onEnterCode with REQUEST_CODE_ENTER_CODE.
     */
    private fun openEnterCodeDialogForResult() {
        EnterCodeDialogFragment.show(
            fragment = this,
            requestCode = REQUEST_CODE_ENTER_CODE
        )
    }

    /**
     * Looks the dialog up by a fixed tag in the activity's fragment manager. It is dismissed only
     * if the fragment found there is an EnterCodeDialogFragment, and nothing happens when there is
     * no activity or no matching fragment.
     */
    private fun closeEnterCodeDialog() {
        with(activity?.supportFragmentManager) {
            val tag = "ru.mivitra.personal_cabinet.EnterCodeDialogFragment"
            val fragment = this?.findFragmentByTag(tag)

            if (fragment is EnterCodeDialogFragment) {
                fragment.dismiss()
            }
        }
    }

    private fun showRequestReportErrorOkDialog(throwable: Throwable) {
        showErrorOkDialog(
            throwable = throwable,
            titleRes = R.string.mlpc_fragment_request_report_error_request_report
        )
    }

    /**
     * This is the last step of the flow: both outcomes leave this screen for the operation status
     * screen. Success shows a fixed title and description. Failure shows the throwable message, or
     * a "you can try again" string when the message is null.
     */
    private fun processSetPinCheckStatus(state: RequestReportState) {
        val checkPinCodeStatus = state.checkPinCodeStatus

        if (checkPinCodeStatus == null) {
            return
        }

        checkPinCodeStatus
            .peekIfNotHandled(TAG) { status ->
                when (status) {
                    is LceStatus.InFlight -> {
                        false
                    }
                    is LceStatus.Success -> {
                        val statusRequest = OpStatusRequest(
                            opStatus = OpStatus.SUCCESS,
                            disableRootNavPane = true,
                            titleStringRes = R.string.mlpc_fragment_request_report_successfully_requested,
                            showBigDescription = true,
                            bigDescriptionStringRes =
                            R.string.mlpc_fragment_request_report_report_will_be_sent_to_your_email,
                            actionButtonStringRes = R.string.mlpc_shared_return_to_personal_cabinet
                        )

                        navigator.navigateToOpStatus(
                            "OpStatusFragment",
                            "OpStatusFragment",
                            statusRequest
                        )

                        true
                    }
                    is LceStatus.Failure -> {
                        val message = status.throwable.message ?: getString(
                            R.string.mlpc_fragment_request_report_you_can_try_to_request_report_again
                        )

                        val statusRequest = OpStatusRequest(
                            opStatus = OpStatus.FAILURE,
                            disableRootNavPane = true,
                            titleStringRes = R.string.mlpc_fragment_request_report_operation_failed_exclamation_mark,
                            actionButtonStringRes = R.string.mlpc_shared_return_to_personal_cabinet,
                            showSmallDescription = true,
                            smallDescriptionString = message
                        )

                        navigator.navigateToOpStatus(
                            "OpStatusFragment",
                            "OpStatusFragment",
                            statusRequest
                        )

                        true
                    }
                }
            }
    }

    /**
     * Only a failed PIN send has a visible effect: the PIN dialog is closed and the message is
     * shown as a toast, falling back to a generic error string. Success needs no handling here.
     */
    private fun processSendPinStatus(state: RequestReportState) {
        val sendPinCodeStatus = state.sendPinCodeStatus

        if (sendPinCodeStatus == null) {
            return
        }

        sendPinCodeStatus
            .peekIfNotHandled(TAG) { status ->
                when (status) {
                    is LceStatus.InFlight -> {
                        false
                    }
                    is LceStatus.Success -> {
                        true
                    }
                    is LceStatus.Failure -> {
                        closeEnterCodeDialog()

                        val message = status.throwable.message ?: getString(R.string.error)

                        toast(message)

                        true
                    }
                }
            }
    }

    private fun processReportPeriod(state: RequestReportState) {
        updatePeriodText(state.firstDateInPeriod, state.lastDateInPeriod)
    }

    /**
     * Both dates are needed for the "from – to" label. If either is missing, the default button
     * title is shown.
     */
    private fun updatePeriodText(firstDateInPeriod: Date? = null, lastDateInPeriod: Date? = null) {
        if (firstDateInPeriod != null && lastDateInPeriod != null) {
            val firstDate = dateFormat.format(firstDateInPeriod)
            val lastDate = dateFormat.format(lastDateInPeriod)

            val period = getString(
                R.string.mlpc_fragment_request_report_choose_period_btn_period_pattern,
                firstDate,
                lastDate
            )

            setPeriodText(period)
        } else {
            setDefaultPeriodText()
        }
    }

    private fun setDefaultPeriodText() {
        val default = getString(R.string.mlpc_fragment_request_report_choose_period_btn_title)

        setPeriodText(default)
    }

    private fun setPeriodText(text: String) {
        binding.choosePeriodTv.text = text
    }

    /**
     * The first and last selected days bound the period. The end is moved forward by
     * OFFSET_LAST_DATE_TIME so it falls near the end of that day rather than at the value toDate
     * returns. When a single day is picked, first() and last() return the same day, and the period
     * spans that day.
     */
    private fun setReportPeriod(dates: List<CalendarDay>) {
        val firstCalendarDay = dates.first()
        val lastCalendarDay = dates.last()

        val firstDate = firstCalendarDay.date.toDate()
        val lastDate = lastCalendarDay.date.toDate()
        // If toDate returns midnight, adding 86,399,000 ms gives 23:59:59 of the same day.
        val lastDateTimeMillis = lastDate.time + OFFSET_LAST_DATE_TIME
        val lastDateTimeInTheEndOfDay = Date(lastDateTimeMillis)

        val action = RequestReportAction.SetReportPeriod(
            firstDateInPeriod = firstDate,
            lastDateInPeriod = lastDateTimeInTheEndOfDay
        )

        viewModel.processAction(action)
    }

    /**
     * Applies the same input checks as requestReport, using the fields as they are now, since the
     * user may have edited the email while the PIN dialog was open. Passes the raw Dates and the
     * entered PIN to the ViewModel.
     */
    private fun checkPinCode(pinCode: String) {
        val state = viewModel.state.value
        val email = binding.emailTiet.text.toString()

        if (
            state != null
            && state.selectedReportType != null
            && state.reportCost != null
            && !state.reportCost.isError
            && state.firstDateInPeriod != null
            && state.lastDateInPeriod != null
            && EmailValidator.isValidEmail(email)
        ) {
            val action = RequestReportAction.CheckPinCode(
                email = email,
                startDate = state.firstDateInPeriod,
                endDate = state.lastDateInPeriod,
                reportTypeId = state.selectedReportType!!.id,
                pinCode = pinCode
            )
            viewModel.processAction(action)
        } else {
            showRequestReportErrorOkDialog(Throwable(
                message = getString(R.string.mlpc_fragment_request_report_error_request_report_not_enough_info)
            ))
        }
    }

    /**
     * The text is replaced by a progress bar while either the report request or the PIN check is
     * InFlight. Both steps therefore appear as one busy state on the same button.
     */
    private fun switchRequestReportButtonToProgressBarOrText(state: RequestReportState) {
        when {
            state.requestReportStatus?.content is LceStatus.InFlight -> {
                switchRequestReportButtonToProgressBar()
            }
            state.checkPinCodeStatus?.content is LceStatus.InFlight -> {
                switchRequestReportButtonToProgressBar()
            }
            else -> {
                switchRequestReportButtonToText()
            }
        }
    }

    private fun switchRequestReportButtonToProgressBar() {
        binding.requestReportBtnTv.hideViewIfNotYet()
        binding.requestReportBtnProgressBar.showViewIfNotYet()
    }

    private fun switchRequestReportButtonToText() {
        binding.requestReportBtnProgressBar.hideViewIfNotYet()
        binding.requestReportBtnTv.showViewIfNotYet()
    }

    companion object {

        /**
         * Used both as the handler tag for peekIfNotHandled and as the fragment tag for the error
         * dialogs.
         */
        const val TAG = "RequestReportFragment"

        /**
         * Prefixed with TAG so the argument key is distinct from keys of other fragments.
         */
        private const val ARG_ACTIVITY_VIEW_MODEL_CLASS =
            "$TAG.ARG_ACTIVITY_VIEW_MODEL_CLASS"

        private const val REQUEST_CODE_ENTER_CODE = 1

        /**
         * Works out to 82,800,000 + 3,540,000 + 59,000 = 86,399,000 ms, which is 23 h 59 min 59 s,
         * one second short of a full day.
         */
        private const val OFFSET_LAST_DATE_TIME = 23 * 60 * 60 * 1000L + 59 * 60 * 1000L + 59 * 1000L

        /**
         * The passed class must be a ViewModel that implements NavigationControllerHolder, or
         * initNavigator throws. It is stored as a Serializable, which java.lang.Class is, so it
         * survives being put in the arguments Bundle.
         */
        fun newInstance(
            activityViewModelClass: Class<out ViewModel>,
        ): RequestReportFragment {
            val fragment = RequestReportFragment()

            val args = Bundle()

            args.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, activityViewModelClass)

            fragment.arguments = args

            return fragment
        }
    }
}
