/*
 * Drives a report-request screen. It turns screen actions into repository network calls and keeps
 * one RequestReportState in LiveData. The five requests (report types, report cost, report
 * request, send PIN code, check PIN code) share one pattern: cancel the previous call of that
 * kind, mark the status InFlight, build a callback and store it as the current one, then enqueue.
 * Results are posted to the main thread and dropped unless their callback is still the current
 * one. Opening the screen loads the report types, which selects a type, and a selected type plus
 * both period dates starts a cost lookup.
 */
package ru.mivitra.personal_cabinet.ui.requestreport

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import retrofit2.Call
import ru.mivitra.personal_cabinet.data.requestreport.ReportCostDto
import ru.mivitra.personal_cabinet.data.requestreport.ReportTypeDto
import ru.mivitra.personal_cabinet.domain.common.Action
import ru.mivitra.personal_cabinet.domain.common.ActionProcessor
import ru.mivitra.personal_cabinet.domain.common.LceStatus
import ru.mivitra.personal_cabinet.domain.common.SingleEvent
import ru.mivitra.personal_cabinet.domain.requestreport.ReportCost
import ru.mivitra.personal_cabinet.domain.requestreport.ReportType
import ru.mivitra.personal_cabinet.domain.requestreport.RequestReportAction
import ru.mivitra.personal_cabinet.domain.requestreport.RequestReportState
import ru.mivitra.personal_cabinet.repository.Repository
import ru.mivitra.personal_cabinet.repository.remote.ApiResponseBody
import ru.mivitra.personal_cabinet.ui.requestreport.callbacks.CheckPinCodeCallback
import ru.mivitra.personal_cabinet.ui.requestreport.callbacks.GetReportCostCallback
import ru.mivitra.personal_cabinet.ui.requestreport.callbacks.GetReportTypesCallback
import ru.mivitra.personal_cabinet.ui.requestreport.callbacks.RequestReportCallback
import ru.mivitra.personal_cabinet.ui.requestreport.callbacks.SendPinCodeCallback
import ru.mivitra.personal_cabinet.vo.ValueObjects
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Serves as a generic ActionProcessor by casting every incoming Action to RequestReportAction.
 */
class RequestReportViewModel(private val repository: Repository) : ViewModel(), ActionProcessor<Action> {

    /**
     * Each request kind has a call and callback pair. The call is kept so it can be cancelled. The
     * callback field is the identity token that posted results compare against. The matching
     * dispose method clears both fields together.
     */
    private var getReportTypesCall: Call<ApiResponseBody<ValueObjects<ReportTypeDto>>>? = null
    internal var getReportTypesCallback: GetReportTypesCallback? = null

    private var getReportCostCall: Call<ApiResponseBody<ReportCostDto>>? = null
    internal var getReportCostCallback: GetReportCostCallback? = null

    private var requestReportCall: Call<ApiResponseBody<Any>>? = null
    internal var requestReportCallback: RequestReportCallback? = null

    private var sendPinCodeCall: Call<ApiResponseBody<Any>>? = null
    internal var sendPinCodeCallback: SendPinCodeCallback? = null

    private var checkPinCodeCall: Call<ApiResponseBody<Any>>? = null
    internal var checkPinCodeCallback: CheckPinCodeCallback? = null

    /**
     * Set to a fresh RequestReportState in init. Every later write goes through updateState, which
     * reads the current value, transforms it and writes it back.
     */
    private val _state = MutableLiveData<RequestReportState>()
    val state: LiveData<RequestReportState> = _state

    /**
     * Retrofit callbacks may run off the main thread. Posting their work here lets them write
     * _state.value, because LiveData.setValue must be called on the main thread. It also keeps the
     * writes in order with action handling.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Formats dates as day.month.year with 24-hour time and seconds. The fixed English locale
     * stops locale-specific digits or symbols from getting into the text sent to the server.
     */
    private val dateFormat = SimpleDateFormat(
        "dd.MM.yyyy HH:mm:ss",
        Locale.ENGLISH
    )

    /**
     * Loads the report types as soon as the ViewModel is created, so the screen does not have to
     * send OnOpenScreen itself.
     */
    init {
        initState()
        processAction(RequestReportAction.OnOpenScreen)
    }

    /**
     * A non-RequestReportAction makes this cast throw ClassCastException before any dispatch
     * happens.
     */
    override fun processAction(action: Action) {
        processAction(action as RequestReportAction)
    }

    /**
     * Cancels any call still running and clears its callback field. A result that arrives later
     * then fails its identity check and never touches the state.
     */
    override fun onCleared() {
        disposeGetReportTypeCall()
        disposeGetReportCostCall()
        disposeRequestReportCall()
        disposeCheckPinCodeCall()
        disposeSendPinCodeCall()
    }

    /**
     * OnOpenScreen and GetReportTypes both reload the types. An action subtype with no branch here
     * throws NotImplementedError instead of being ignored.
     */
    fun processAction(action: RequestReportAction) {
        when {
            action is RequestReportAction.OnOpenScreen
                    || action is RequestReportAction.GetReportTypes -> getReportTypes()

            action is RequestReportAction.SetReportPeriod -> setReportPeriod(action)

            action is RequestReportAction.RequestReport -> requestReport(action)

            action is RequestReportAction.SelectReportType -> selectReportType(action)

            action is RequestReportAction.CheckPinCode -> checkPinCode(action)

            action is RequestReportAction.SendPinCode -> sendPinCode()

            else -> throw NotImplementedError("An action is not implemented: $action")
        }
    }

    private fun initState() {
        _state.value = RequestReportState()
    }

    /**
     * If the state is somehow null, this starts from a default RequestReportState. The transform
     * sees the latest value because updates run one after another on the main thread.
     */
    private fun updateState(getUpdatedState: (RequestReportState) -> RequestReportState) {
        val currentState = _state.value ?: RequestReportState()
        val updatedState = getUpdatedState(currentState)
        _state.value = updatedState
    }

    /**
     * Does nothing when no call is stored. Otherwise it cancels the call unless it is already
     * cancelled and clears the callback, so results already posted from that call are discarded.
     */
    private fun disposeGetReportTypeCall() {
        getReportTypesCall?.let { call ->
            if (!call.isCanceled) call.cancel()
            getReportTypesCall = null
            getReportTypesCallback = null
        }
    }

    private fun disposeGetReportCostCall() {
        getReportCostCall?.let { call ->
            if (!call.isCanceled) call.cancel()
            getReportCostCall = null
            getReportCostCallback = null
        }
    }

    private fun disposeRequestReportCall() {
        requestReportCall?.let { call ->
            if (!call.isCanceled) call.cancel()
            requestReportCall = null
            requestReportCallback = null
        }
    }

    private fun disposeCheckPinCodeCall() {
        checkPinCodeCall?.let { call ->
            if (!call.isCanceled) call.cancel()
            checkPinCodeCall = null
            checkPinCodeCallback = null
        }
    }

    private fun disposeSendPinCodeCall() {
        sendPinCodeCall?.let { call ->
            if (!call.isCanceled) call.cancel()
            sendPinCodeCall = null
            sendPinCodeCallback = null
        }
    }

    /**
     * Cancels any earlier type load first. That way a slow response to an old request cannot
     * overwrite the result of a newer one.
     */
    private fun getReportTypes() {
        disposeGetReportTypeCall()
        setGetReportTypesStatusInFlight()

        // Results are ignored once this callback is no longer the current one
        var callback: GetReportTypesCallback? = null
        callback = GetReportTypesCallback(
            { reportTypes ->
                mainHandler.post {
                    if (getReportTypesCallback != callback) return@post
                    setGetReportTypesStatusSuccess(reportTypes)

                    // Keeps the type selected before the reload if there was one, otherwise uses
                    // the first loaded type. If nothing was selected and the list is empty, this
                    // is null, and selectReportType clears the selection.
                    val selectedReportType = state.value?.selectedReportType
                        ?: reportTypes.firstOrNull()

                    val selectReportTypeAction =
                        RequestReportAction.SelectReportType(selectedReportType)

                    // Runs right after the types are stored, because selectReportType matches
                    // against state.reportTypes.
                    selectReportType(selectReportTypeAction)
                }
            },
            { throwable ->
                mainHandler.post {
                    if (getReportTypesCallback != callback) return@post
                    setGetReportTypesStatusFailure(throwable)
                }
            }
        )
        // Stored before enqueue so that any result posted for this call already sees itself as the
        // current callback.
        getReportTypesCallback = callback

        val call = repository.getReportTypes()
        call.enqueue(callback)
        // Kept only so dispose can cancel it. The callback field alone decides whether a result is
        // applied.
        getReportTypesCall = call
    }

    private fun setGetReportTypesStatusInFlight() {
        updateState { currentState ->
            currentState.copy(getReportTypesStatus = SingleEvent(LceStatus.InFlight()))
        }
    }

    /**
     * Called from the posted success handler. The list is wrapped in a SingleEvent next to the
     * Success status.
     */
    internal fun setGetReportTypesStatusSuccess(reportTypes: List<ReportType>) {
        updateState { currentState ->
            currentState.copy(
                reportTypes = SingleEvent(reportTypes),
                getReportTypesStatus = SingleEvent(LceStatus.Success())
            )
        }
    }

    internal fun setGetReportTypesStatusFailure(throwable: Throwable) {
        updateState { currentState ->
            currentState.copy(getReportTypesStatus = SingleEvent(LceStatus.Failure(throwable)))
        }
    }

    private fun setReportPeriod(action: RequestReportAction.SetReportPeriod) {
        updateState { currentState ->
            currentState.copy(
                firstDateInPeriod = action.firstDateInPeriod,
                lastDateInPeriod = action.lastDateInPeriod
            )
        }

        // A changed period changes the cost, so the cost is looked up again or cleared.
        updateReportCostUsingDataFromState()
    }

    /**
     * Asks for a cost only when both dates and a type id are present. Example: if the period is
     * set before the types load, the type id is null, so the cost is reset; the later type
     * selection then starts the lookup.
     */
    private fun updateReportCostUsingDataFromState() {
        val state = state.value ?: return
        val firstDateInPeriod = state.firstDateInPeriod
        val lastDateInPeriod = state.lastDateInPeriod
        val reportTypeId = state.selectedReportType?.id

        if (firstDateInPeriod != null && lastDateInPeriod != null && reportTypeId != null) {
            // The server gets dates as text in dateFormat, not as Date objects.
            val firstDate = dateFormat.format(firstDateInPeriod)
            val lastDate = dateFormat.format(lastDateInPeriod)
            getReportCost(firstDate, lastDate, reportTypeId)
        } else {
            resetReportCost()
        }
    }

    private fun getReportCost(
        firstDateInPeriod: String, lastDateInPeriod: String, reportTypeId: String
    ) {
        // Cancelling here means that only the cost for the latest period and type combination can
        // reach the state.
        disposeGetReportCostCall()
        setGetReportCostStatusInFlight()

        var callback: GetReportCostCallback? = null
        callback = GetReportCostCallback(
            { reportCost ->
                mainHandler.post {
                    if (getReportCostCallback != callback) return@post
                    setGetReportCostStatusSuccess(reportCost)
                }
            },
            { throwable ->
                mainHandler.post {
                    if (getReportCostCallback != callback) return@post
                    setGetReportCostStatusFailure(throwable)
                }
            }
        )
        getReportCostCallback = callback

        val call = repository.getReportCost(
            firstDateInPeriod, lastDateInPeriod, reportTypeId
        )
        call.enqueue(callback)
        getReportCostCall = call
    }

    private fun setGetReportCostStatusInFlight() {
        updateState { currentState ->
            currentState.copy(getReportCostStatus = SingleEvent(LceStatus.InFlight()))
        }
    }

    internal fun setGetReportCostStatusSuccess(reportCost: ReportCost) {
        updateState { currentState ->
            currentState.copy(
                reportCost = reportCost, getReportCostStatus = SingleEvent(LceStatus.Success())
            )
        }
    }

    /**
     * Replaces any earlier cost with the fixed value ReportCost(true, null, null). A cost from an
     * earlier period or type therefore does not stay in the state next to the Failure status.
     */
    internal fun setGetReportCostStatusFailure(throwable: Throwable) {
        updateState { currentState ->
            currentState.copy(
                reportCost = ReportCost(true, null, null),
                getReportCostStatus = SingleEvent(LceStatus.Failure(throwable))
            )
        }
    }

    /**
     * Cancels a pending cost call so a late response cannot bring back a cost after it was
     * cleared. getReportCostStatus is left as it was.
     */
    private fun resetReportCost() {
        disposeGetReportCostCall()

        updateState { currentState -> currentState.copy(reportCost = null) }
    }

    /**
     * Sends the action's dates to the repository unchanged. checkPinCode, by contrast, formats its
     * dates with dateFormat first.
     */
    private fun requestReport(action: RequestReportAction.RequestReport) {
        disposeRequestReportCall()
        setRequestReportStatusInFlight()

        var callback: RequestReportCallback? = null
        callback = RequestReportCallback(
            {
                mainHandler.post {
                    if (requestReportCallback != callback) return@post
                    setRequestReportStatusSuccess()
                }
            },
            { throwable ->
                mainHandler.post {
                    if (requestReportCallback != callback) return@post
                    setRequestReportStatusFailure(throwable)
                }
            }
        )
        // Set before enqueue, as in the other requests, so this call's result passes the identity
        // check.
        requestReportCallback = callback

        val call = repository.requestReport(
            action.email, action.startDate, action.endDate, action.reportTypeId
        )
        call.enqueue(callback)
        requestReportCall = call
    }

    private fun setRequestReportStatusInFlight() {
        updateState { currentState ->
            currentState.copy(requestReportStatus = SingleEvent(LceStatus.InFlight()))
        }
    }

    internal fun setRequestReportStatusSuccess() {
        updateState { currentState ->
            currentState.copy(requestReportStatus = SingleEvent(LceStatus.Success()))
        }
    }

    internal fun setRequestReportStatusFailure(throwable: Throwable) {
        updateState { currentState ->
            currentState.copy(requestReportStatus = SingleEvent(LceStatus.Failure(throwable)))
        }
    }

    /**
     * Looks the chosen type up by id in the loaded list, so the state holds the list's own
     * instance. Example: with list [A, B], choosing B's id stores B, and an id not in the list
     * stores A. A null choice, or types not yet loaded, clears the selection.
     */
    internal fun selectReportType(action: RequestReportAction.SelectReportType) {
        updateState { currentState ->
            val selectedReportType = action.reportType
            val reportTypes = currentState.reportTypes?.content

            if (selectedReportType != null && reportTypes != null) {
                val type = reportTypes.firstOrNull { it.id == selectedReportType.id }
                    ?: reportTypes.firstOrNull()
                currentState.copy(selectedReportType = type)
            } else {
                currentState.copy(selectedReportType = null)
            }
        }

        // A change of type changes the cost, so it is looked up again or cleared with the new
        // selection.
        updateReportCostUsingDataFromState()
    }

    /**
     * Takes no arguments. Only the status changes, and a repeated call cancels the one still
     * running.
     */
    private fun sendPinCode() {
        disposeSendPinCodeCall()
        setsSndPinCodeStatusInFlight()

        var callback: SendPinCodeCallback? = null
        callback = SendPinCodeCallback(
            {
                mainHandler.post {
                    if (sendPinCodeCallback != callback) return@post
                    setSendPinCodeStatusSuccess()
                }
            },
            { throwable ->
                mainHandler.post {
                    if (sendPinCodeCallback != callback) return@post
                    setSendPinCodeStatusFailure(throwable)
                }
            }
        )
        sendPinCodeCallback = callback

        val call = repository.sendPinCode()
        call.enqueue(callback)
        sendPinCodeCall = call
    }

    private fun setsSndPinCodeStatusInFlight() {
        updateState { currentState ->
            currentState.copy(sendPinCodeStatus = SingleEvent(LceStatus.InFlight()))
        }
    }

    internal fun setSendPinCodeStatusSuccess() {
        updateState { currentState ->
            currentState.copy(sendPinCodeStatus = SingleEvent(LceStatus.Success()))
        }
    }

    internal fun setSendPinCodeStatusFailure(throwable: Throwable) {
        updateState { currentState ->
            currentState.copy(sendPinCodeStatus = SingleEvent(LceStatus.Failure(throwable)))
        }
    }

    /**
     * Sends the email, the formatted period, the type id and the entered PIN code in one call. Its
     * outcome is recorded only in checkPinCodeStatus.
     */
    private fun checkPinCode(action: RequestReportAction.CheckPinCode) {
        disposeCheckPinCodeCall()
        setCheckPinCodeStatusInFlight()

        var callback: CheckPinCodeCallback? = null
        callback = CheckPinCodeCallback(
            {
                mainHandler.post {
                    if (checkPinCodeCallback != callback) return@post
                    setCheckPinCodeStatusSuccess()
                }
            },
            { throwable ->
                mainHandler.post {
                    if (checkPinCodeCallback != callback) return@post
                    setCheckPinCodeStatusFailure(throwable)
                }
            }
        )
        checkPinCodeCallback = callback

        // Both dates go through the same dateFormat used for the cost lookup, so they reach the
        // server in the same text form.
        val call = repository.checkPinCode(
            action.email,
            dateFormat.format(action.startDate),
            dateFormat.format(action.endDate),
            action.reportTypeId,
            action.pinCode
        )
        call.enqueue(callback)
        checkPinCodeCall = call
    }

    /**
     * Each status is wrapped in a new SingleEvent, so the screen gets a new event even when the
     * same status repeats.
     */
    private fun setCheckPinCodeStatusInFlight() {
        updateState { currentState ->
            currentState.copy(checkPinCodeStatus = SingleEvent(LceStatus.InFlight()))
        }
    }

    internal fun setCheckPinCodeStatusSuccess() {
        updateState { currentState ->
            currentState.copy(checkPinCodeStatus = SingleEvent(LceStatus.Success()))
        }
    }

    /**
     * Keeps the throwable in the Failure status so the screen can decide how to report it.
     */
    internal fun setCheckPinCodeStatusFailure(throwable: Throwable) {
        updateState { currentState ->
            currentState.copy(checkPinCodeStatus = SingleEvent(LceStatus.Failure(throwable)))
        }
    }


}
