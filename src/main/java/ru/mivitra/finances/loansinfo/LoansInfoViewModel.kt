/*
 * Loads loan information for a screen through an intent, action and state cycle: act turns each
 * intent into a stream of actions, and reduce folds each action into a new state copy. Opening the
 * screen, refreshing and explicit fetch intents all run the same request. That request emits an
 * in-flight action first, then a success or failure action. A single disposable field tracks the
 * live request, so a new subscription disposes the previous one and onCleared disposes whatever
 * remains.
 */
package ru.mivitra.finances.loansinfo

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent
import ru.mivitra.finances.domain.loan.LoanInteractor
import ru.mivitra.finances.domain.loansinfo.LoansInfoAction
import ru.mivitra.finances.domain.loansinfo.LoansInfoIntent
import ru.mivitra.finances.domain.loansinfo.LoansInfoState
import ru.mivitra.shared.android.mvi.rx.MviViewModel

class LoansInfoViewModel(
    private val loanInteractor: LoanInteractor
) : MviViewModel<LoansInfoIntent, LoansInfoAction, LoansInfoState, Nothing>(
    initialState = LoansInfoState()
) {

    private var getLoansInfoDisposable: Disposable? = null

    init {
        // Posted from init, so the first load starts when the view model is created without the
        // view asking for it.
        postIntent(LoansInfoIntent.OnOpenScreen)
    }

    override fun onCleared() {
        // Disposes any pending request before the base class clears itself.
        disposeGetLoansInfo()
        super.onCleared()
    }

    override fun act(
        state: LoansInfoState,
        intent: LoansInfoIntent
    ): Observable<out LoansInfoAction> {
        return when (intent) {
            is LoansInfoIntent.OnOpenScreen,
            is LoansInfoIntent.RefreshLoansInfo,
            is LoansInfoIntent.GetLoansInfo -> {
                getLoansInfo()
            }
            else -> {
                // Any intent not listed above throws rather than being ignored.
                throw NotImplementedError("An intent is not implemented: " + intent)
            }
        }
    }

    override fun reduce(oldState: LoansInfoState, action: LoansInfoAction): LoansInfoState {
        return when (action) {
            is LoansInfoAction.GetLoansInfoInFlight -> {
                reduceStateOnGetLoansInfoInFlightAction(oldState)
            }
            is LoansInfoAction.GetLoansInfoSuccess -> {
                reduceStateOnGetLoansInfoSuccessAction(oldState, action)
            }
            is LoansInfoAction.GetLoansInfoFailure -> {
                reduceStateOnGetLoansInfoFailureAction(oldState, action)
            }
            else -> throw NotImplementedError("An action is not implemented: " + action)
        }
    }

    /**
     * Does nothing when no request is tracked, and clears the field after disposing, so repeated
     * calls are harmless.
     */
    private fun disposeGetLoansInfo() = getLoansInfoDisposable?.let {
        if (!it.isDisposed) {
            it.dispose()
        }
        getLoansInfoDisposable = null
    }

    private fun getLoansInfo(): Observable<LoansInfoAction> {
        // startWith prepends the in-flight action, so a successful load emits InFlight then
        // Success. onErrorReturn turns an error into a Failure action, so the stream completes
        // instead of ending in an error.
        return loanInteractor.getLoansInfo()
            .toObservable()
            .doOnSubscribe {
                // Only the most recent request is kept alive
                disposeGetLoansInfo()
                // Kept so the next load or onCleared can dispose it.
                getLoansInfoDisposable = it
            }
            .map<LoansInfoAction> {
                LoansInfoAction.GetLoansInfoSuccess(loansInfo = it)
            }
            .startWith(LoansInfoAction.GetLoansInfoInFlight)
            .onErrorReturn { throwable ->
                LoansInfoAction.GetLoansInfoFailure(throwable = throwable)
            }
    }

    private fun reduceStateOnGetLoansInfoInFlightAction(
        oldState: LoansInfoState
    ): LoansInfoState = oldState.copy(
        getLoansInfoStatus = SingleEvent(
            LceStatus.InFlight()
        )
    )

    private fun reduceStateOnGetLoansInfoSuccessAction(
        oldState: LoansInfoState,
        action: LoansInfoAction.GetLoansInfoSuccess
    ): LoansInfoState = oldState.copy(
        loansInfo = action.loansInfo,
        getLoansInfoStatus = SingleEvent(
            LceStatus.Success()
        )
    )

    /**
     * A failure drops previously loaded loans info, leaving only the error status.
     */
    private fun reduceStateOnGetLoansInfoFailureAction(
        oldState: LoansInfoState,
        action: LoansInfoAction.GetLoansInfoFailure
    ): LoansInfoState = oldState.copy(
        loansInfo = null,
        getLoansInfoStatus = SingleEvent(
            LceStatus.Failure(action.throwable)
        )
    )
}
