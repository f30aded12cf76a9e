/*
 * Runs the mobile-loan screen as an MVI view model. `act` turns intents into a stream of
 * loan-loading actions, and `reduce` folds each action into a new `MobileLoanState`. Opening the
 * screen, a get and a refresh all start the same load, which emits an in-flight action followed by
 * a success or failure action. Only one load subscription is held at a time.
 */
package ru.mivitra.finances.mobileloan

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import ru.mivitra.finances.common.isUnknown
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent
import ru.mivitra.finances.domain.loan.LoanInteractor
import ru.mivitra.finances.domain.mobileloan.MobileLoanAction
import ru.mivitra.finances.domain.mobileloan.MobileLoanIntent
import ru.mivitra.finances.domain.mobileloan.MobileLoanState
import ru.mivitra.shared.android.mvi.rx.MviViewModel

class MobileLoanViewModel(
    private val loanInteractor: LoanInteractor
) : MviViewModel<MobileLoanIntent, MobileLoanAction, MobileLoanState, Nothing>(
    MobileLoanState()
) {

    /**
     * Holds the upstream subscription of the latest load, so a newer load or `onCleared` can
     * cancel it; null when none is held.
     */
    private var getActiveLoanDisposable: Disposable? = null

    init {
        // Queues the first load at construction, so loading starts without the view sending an
        // intent.
        postIntent(MobileLoanIntent.OnOpenScreen)
    }

    override fun onCleared() {
        disposeGetActiveLoan()

        super.onCleared()
    }

    override fun act(
        state: MobileLoanState,
        intent: MobileLoanIntent
    ): Observable<out MobileLoanAction> {
        // Any intent type without a branch throws `NotImplementedError` rather than being ignored.
        return when (intent) {
            is MobileLoanIntent.GetActiveLoan,
            is MobileLoanIntent.OnOpenScreen,
            is MobileLoanIntent.RefreshActiveLoan -> getActiveLoan()
            else -> throw NotImplementedError("An intent is not implemented: $intent")
        }
    }

    override fun reduce(oldState: MobileLoanState, action: MobileLoanAction): MobileLoanState {
        return when (action) {
            is MobileLoanAction.GetActiveLoanInFlight -> reduceStateOnGetActiveLoanInFlightAction(
                oldState
            )
            is MobileLoanAction.GetActiveLoanSuccess -> reduceStateOnGetActiveLoanSuccessAction(
                oldState,
                action
            )
            is MobileLoanAction.GetActiveLoanFailure -> reduceStateOnGetActiveLoanFailureAction(
                oldState,
                action
            )
            else -> throw NotImplementedError("An action is not implemented: $action")
        }
    }

    private fun disposeGetActiveLoan(): Disposable? {
        // Disposes the held subscription if it is still active, clears the field, and returns the
        // old disposable, or null if none was held.
        return getActiveLoanDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
            getActiveLoanDisposable = null
            it
        }
    }

    private fun getActiveLoan(): Observable<MobileLoanAction> {
        return loanInteractor.getActiveLoan()
            .toObservable()
            .doOnSubscribe {
                // Cancels the previous load before storing the new one, so during a refresh only
                // the newest request can produce a result.
                disposeGetActiveLoan()
                getActiveLoanDisposable = it
            }
            .map<MobileLoanAction> { MobileLoanAction.GetActiveLoanSuccess(it) }
            .startWith(MobileLoanAction.GetActiveLoanInFlight)
            .onErrorReturn { MobileLoanAction.GetActiveLoanFailure(it) }
    }

    private fun reduceStateOnGetActiveLoanInFlightAction(oldState: MobileLoanState): MobileLoanState {
        // Keeps the current loan while loading.
        return oldState.copy(oldState.activeLoan, SingleEvent(LceStatus.InFlight()))
    }

    private fun reduceStateOnGetActiveLoanSuccessAction(
            oldState: MobileLoanState,
            action: MobileLoanAction.GetActiveLoanSuccess
    ): MobileLoanState {
        val loan = action.activeLoan
        // A successful response with an unknown loan counts as a failure: the loan is cleared and
        // the status carries an `IllegalStateException`.
        if (loan.isUnknown()){
            val exception = IllegalStateException("Server error")
            return oldState.copy(null, SingleEvent(LceStatus.Failure(exception)))
        }

        return oldState.copy(loan, SingleEvent(LceStatus.Success()))
    }

    private fun reduceStateOnGetActiveLoanFailureAction(
            oldState: MobileLoanState,
            action: MobileLoanAction.GetActiveLoanFailure
    ): MobileLoanState {
        // A failure also drops the previous loan, so an error status is never paired with old loan
        // data.
        return oldState.copy(null, SingleEvent(LceStatus.Failure(action.throwable)))
    }
}
