/*
 * Maps EventContentIntent to actions through the interactor and reduces those actions into
 * EventContentState for the fragment. For ActivateService, act emits ServiceActivating at once,
 * then either ServiceActivated with the interactor's code and message or ServiceActivationFailure.
 * Errors are turned into an action, so the stream never ends with an error. Each new activation
 * subscription disposes the previous one, and onCleared disposes the last. Every reducer wraps its
 * status in a new SingleEvent, so the view reacts to each status change once per handler tag.
 */
package ru.mivitra.finances.eventContent

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent
import ru.mivitra.finances.domain.eventContent.EventContentAction
import ru.mivitra.finances.domain.eventContent.EventContentIntent
import ru.mivitra.finances.domain.eventContent.EventContentInteractor
import ru.mivitra.finances.domain.eventContent.EventContentState
import ru.mivitra.shared.android.mvi.rx.MviViewModel

class EventContentViewModel(private val eventContentInteractor: EventContentInteractor) :
    MviViewModel<EventContentIntent, EventContentAction, EventContentState, Nothing>(initialState = EventContentState()) {

    /**
     * Holds only the latest activation subscription; an earlier one is disposed when a new one
     * starts.
     */
    private var activateServiceDisposable: Disposable? = null

    override fun act(
        state: EventContentState,
        intent: EventContentIntent
    ): Observable<out EventContentAction> = when (intent) {
        is EventContentIntent.ActivateService -> {
            // The explicit action type on map lets onErrorReturn supply a ServiceActivationFailure
            // of the same stream type.
            eventContentInteractor.activateService(intent.parameters)
                .map<EventContentAction> { EventContentAction.ServiceActivated(it.code, it.message) }
                .onErrorReturn { EventContentAction.ServiceActivationFailure(it) }
                .toObservable()
                .doOnSubscribe {
                    // Disposing the previous request here means an earlier, slower activation
                    // emits nothing after a newer one is subscribed.
                    disposeServiceActivation()
                    activateServiceDisposable = it
                }
                .startWith(EventContentAction.ServiceActivating)

        }
        else -> throw NotImplementedError("An intent is not implemented: $intent")
    }

    override fun reduce(oldState: EventContentState, action: EventContentAction): EventContentState
    = when (action) {
        is EventContentAction.ServiceActivating -> {
            getUpdatedStateWithActivationServiceInFlightAction(oldState)
        }
        is EventContentAction.ServiceActivated -> {
            getUpdatedStateWithActivationServiceSuccessAction(oldState, action)
        }
        is EventContentAction.ServiceActivationFailure -> {
            getUpdatedStateWithActivationServiceFailureAction(oldState, action)
        }
    }

    private fun getUpdatedStateWithActivationServiceInFlightAction(oldState: EventContentState)
    : EventContentState {

        // Code, message and throwable from the previous result are kept; only the status changes.
        return oldState.copy(
            serviceActivationStatus = SingleEvent(LceStatus.InFlight())
        )
    }

    private fun getUpdatedStateWithActivationServiceSuccessAction(
        oldState: EventContentState,
        action: EventContentAction.ServiceActivated
    ): EventContentState {
        // Clears any earlier throwable, so the state reflects only this success.
        return oldState.copy(
            message = action.message,
            code = action.code,
            throwable = null,
            serviceActivationStatus = SingleEvent(LceStatus.Success())
        )
    }

    private fun getUpdatedStateWithActivationServiceFailureAction(
        oldState: EventContentState,
        action: EventContentAction.ServiceActivationFailure
    ): EventContentState {
        // Nulling code and message leaves the fragment's success-dialog handler without data to
        // open its dialog.
        return oldState.copy(
            message = null,
            code = null,
            throwable = action.throwable,
            serviceActivationStatus = SingleEvent(LceStatus.Failure(action.throwable))
        )
    }

    override fun onCleared() {
        disposeServiceActivation()
        super.onCleared()
    }

    /**
     * Returns the disposable that was cleared, or null if there was none; the field is always null
     * afterwards.
     */
    private fun disposeServiceActivation(): Disposable? {
        return activateServiceDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
            activateServiceDisposable = null
            it
        }
    }
}
