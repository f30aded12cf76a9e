/*
 * Runs the general finances screen as an MVI view model. act turns each GeneralIntent into an
 * Observable of GeneralAction values, and reduce folds each action into a new copy of
 * GeneralState. There are two separate loads: general info from GeneralInteractor and the active
 * loan from LoanInteractor. Each load emits an in-flight action, then a success or failure action.
 * Each keeps its current subscription in its own Disposable field, so a repeated request cancels
 * the earlier one. General info is requested at construction, and the active loan only when an
 * intent asks for it.
 */
package ru.mivitra.finances.general

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import ru.mivitra.finances.common.isUnknown
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent
import ru.mivitra.finances.domain.general.GeneralAction
import ru.mivitra.finances.domain.general.GeneralIntent
import ru.mivitra.finances.domain.general.GeneralInteractor
import ru.mivitra.finances.domain.general.GeneralState
import ru.mivitra.finances.domain.loan.LoanInteractor
import ru.mivitra.shared.android.mvi.rx.MviViewModel

class GeneralViewModel(
    private val generalInteractor: GeneralInteractor,
    private val loanInteractor: LoanInteractor,
) : MviViewModel<GeneralIntent, GeneralAction, GeneralState, Nothing>(GeneralState()) {

    /**
     * Holds the subscription of the latest general-info load; it is replaced on each new
     * subscription and set to null once disposed.
     */
    private var getGeneralInfoDisposable: Disposable? = null
    private var getActiveLoanDisposable: Disposable? = null

    /**
     * Queues the first general-info load as soon as the view model exists; the active loan is not
     * requested here.
     */
    init {
        postIntent(GeneralIntent.GetGeneralInfo)
    }

    /**
     * Cancels both loads before the base class runs its own cleanup.
     */
    override fun onCleared() {
        disposeGetGeneralInfo()
        disposeGetActiveLoan()

        super.onCleared()
    }

    /**
     * Get and Refresh intents share one pipeline, so a refresh is just a repeated load; any other
     * intent type throws NotImplementedError.
     */
    override fun act(state: GeneralState, intent: GeneralIntent): Observable<GeneralAction> = when (intent) {
        is GeneralIntent.GetGeneralInfo, is GeneralIntent.RefreshGeneralInfo -> getGeneralInfo()
        is GeneralIntent.GetActiveLoan, is GeneralIntent.RefreshActiveLoan -> getActiveLoan()
        else -> throw NotImplementedError("An intent is not implemented: $intent")
    }

    override fun reduce(oldState: GeneralState, action: GeneralAction): GeneralState = when (action) {
        is GeneralAction.GetGeneralInfoInFlight -> reduceStateOnGetGeneralInfoInFlightAction(oldState)
        is GeneralAction.GetGeneralInfoSuccess -> reduceStateOnGetGeneralInfoSuccessAction(oldState, action)
        is GeneralAction.GetGeneralInfoFailure -> reduceStateOnGetGeneralInfoFailureAction(oldState, action)

        is GeneralAction.GetActiveLoanInFlight -> reduceStateOnGetActiveLoanInFlightAction(oldState)
        is GeneralAction.GetActiveLoanSuccess -> reduceStateOnGetActiveLoanSuccessAction(oldState, action)
        is GeneralAction.GetActiveLoanFailure -> reduceStateOnGetActiveLoanFailureAction(oldState, action)
        else -> throw NotImplementedError("An action is not implemented: $action")
    }

    /**
     * Disposes the stored subscription unless it is already disposed, clears the field, and
     * returns the old Disposable, or null when nothing was stored.
     */
    private fun disposeGetGeneralInfo() = getGeneralInfoDisposable?.let {
        if (!it.isDisposed) it.dispose()
        getGeneralInfoDisposable = null
        it
    }

    private fun disposeGetActiveLoan() = getActiveLoanDisposable?.let {
        if (!it.isDisposed) it.dispose()
        getActiveLoanDisposable = null
        it
    }

    private fun getGeneralInfo(): Observable<GeneralAction> = generalInteractor.getGeneralInfo()
        .toObservable()
        .doOnSubscribe {
            disposeGetGeneralInfo()
            getGeneralInfoDisposable = it
        }
        .map<GeneralAction> { GeneralAction.GetGeneralInfoSuccess(it) }
        .startWith(GeneralAction.GetGeneralInfoInFlight)
        .onErrorReturn { GeneralAction.GetGeneralInfoFailure(it) }

    private fun getActiveLoan(): Observable<GeneralAction> = loanInteractor.getActiveLoan()
        .toObservable()
        .doOnSubscribe {
            disposeGetActiveLoan()
            getActiveLoanDisposable = it
        }
        .map<GeneralAction> { GeneralAction.GetActiveLoanSuccess(it) }
        .startWith(GeneralAction.GetActiveLoanInFlight)
        .onErrorReturn { GeneralAction.GetActiveLoanFailure(it) }

    /**
     * Marks general info as loading and leaves any previously loaded generalInfo in place.
     */
    private fun reduceStateOnGetGeneralInfoInFlightAction(
        oldState: GeneralState
    ): GeneralState = oldState.copy(
        getGeneralInfoStatus = SingleEvent(LceStatus.InFlight())
    )

    private fun reduceStateOnGetGeneralInfoSuccessAction(
        oldState: GeneralState,
        action: GeneralAction.GetGeneralInfoSuccess
    ): GeneralState = oldState.copy(
        generalInfo = action.info,
        getGeneralInfoStatus = SingleEvent(LceStatus.Success())
    )

    /**
     * Drops any earlier generalInfo, so after a failed refresh the state holds no info, only the
     * failure status with the thrown error.
     */
    private fun reduceStateOnGetGeneralInfoFailureAction(
        oldState: GeneralState,
        action: GeneralAction.GetGeneralInfoFailure
    ): GeneralState = oldState.copy(
        generalInfo = null,
        getGeneralInfoStatus = SingleEvent(LceStatus.Failure(action.throwable))
    )

    private fun reduceStateOnGetActiveLoanInFlightAction(
        oldState: GeneralState
    ): GeneralState = oldState.copy(
        getActiveLoanStatus = SingleEvent(LceStatus.InFlight())
    )

    private fun reduceStateOnGetActiveLoanSuccessAction(
        oldState: GeneralState,
        action: GeneralAction.GetActiveLoanSuccess
    ): GeneralState {
        // An unknown loan is treated as a server failure
        return if (action.activeLoan.isUnknown()) {
            // Here activeLoan is cleared, and the status carries a newly created
            // IllegalStateException rather than an error from the interactor.
            oldState.copy(
                activeLoan = null,
                getActiveLoanStatus = SingleEvent(LceStatus.Failure(IllegalStateException("Server error")))
            )
        } else {
            oldState.copy(
                activeLoan = action.activeLoan,
                getActiveLoanStatus = SingleEvent(LceStatus.Success())
            )
        }
    }

    /**
     * Matches the general-info failure: activeLoan is cleared and the status keeps the
     * interactor's throwable.
     */
    private fun reduceStateOnGetActiveLoanFailureAction(
        oldState: GeneralState,
        action: GeneralAction.GetActiveLoanFailure
    ): GeneralState = oldState.copy(
        activeLoan = null,
        getActiveLoanStatus = SingleEvent(LceStatus.Failure(action.throwable))
    )
}
