/*
 * Loads events in two stages and reduces the results into EventsState. Construction posts
 * OnOpenScreen, whose loadEvents stream begins with GetEventsInFlight and ends in
 * LoadEventsSuccess or LoadEventsFailure. Reduce answers either one by posting RefreshEvents
 * without changing state, so getMainEvents runs even when the load failed. That stream yields
 * GetEventsSuccess or GetEventsFailure, which set the events and a SingleEvent status. Each stream
 * records its subscription, so a repeated request cancels the previous one and onCleared cancels
 * both.
 */
package ru.mivitra.finances.events

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent
import ru.mivitra.finances.domain.events.EventsAction
import ru.mivitra.finances.domain.events.EventsDataSource
import ru.mivitra.finances.domain.events.EventsIntent
import ru.mivitra.finances.domain.events.EventsState
import ru.mivitra.shared.android.mvi.rx.MviViewModel

abstract class EventsViewModel(private val eventDataSource: EventsDataSource) :
    MviViewModel<EventsIntent, EventsAction, EventsState, Nothing>(EventsState()) {

    /**
     * Hold the latest subscription of each stream; they are replaced in doOnSubscribe and nulled
     * by the dispose helpers.
     */
    private var loadEventsDisposable: Disposable? = null
    private var getEventsDisposable: Disposable? = null

    init {
        postIntent(EventsIntent.OnOpenScreen)
    }

    override fun act(state: EventsState, intent: EventsIntent): Observable<out EventsAction> =
        when (intent) {
            is EventsIntent.OnOpenScreen -> loadEvents()
            is EventsIntent.RefreshEvents -> getMainEvents()
            else -> throw NotImplementedError("An intent is not implemented: $intent")
        }

    override fun reduce(oldState: EventsState, action: EventsAction): EventsState =
        when (action) {
            is EventsAction.GetEventsInFlight -> getUpdatedStateWithGetEventsInFlightAction(oldState)
            is EventsAction.LoadEventsSuccess -> {
                // The load result only triggers the fetch and leaves the state unchanged. The
                // in-flight status set earlier stays until the fetch result replaces it, since
                // getMainEvents emits no in-flight action.
                postIntent(EventsIntent.RefreshEvents)
                oldState
            }
            is EventsAction.LoadEventsFailure -> {
                postIntent(EventsIntent.RefreshEvents)
                oldState
            }
            is EventsAction.GetEventsSuccess ->
                getUpdatedStateWithGetEventsSuccessAction(oldState, action)
            is EventsAction.GetEventsFailure ->
                getUpdatedStateWithGetEventsFailureAction(oldState, action)
            else -> throw NotImplementedError("An action is not implemented: $action")
        }

    override fun onCleared() {
        super.onCleared()
        disposeLoadEvents()
        disposeGetEvents()
    }

    private fun getUpdatedStateWithGetEventsInFlightAction(oldState: EventsState): EventsState =
        oldState.copy(getEventsStatus = SingleEvent(LceStatus.InFlight()))

    private fun getUpdatedStateWithGetEventsSuccessAction(
        oldState: EventsState,
        action: EventsAction.GetEventsSuccess
    ): EventsState =
        oldState.copy(
            events = action.events,
            getEventsStatus = SingleEvent(LceStatus.Success())
        )

    private fun getUpdatedStateWithGetEventsFailureAction(
        oldState: EventsState,
        action: EventsAction.GetEventsFailure
    ): EventsState =
        oldState.copy(
            events = emptyList(),
            getEventsStatus = SingleEvent(LceStatus.Failure(action.throwable))
        )

    private fun disposeLoadEvents(): Disposable? =
        loadEventsDisposable?.let { disposable ->
            if (!disposable.isDisposed) disposable.dispose()
            loadEventsDisposable = null
            disposable
        }

    private fun disposeGetEvents(): Disposable? =
        getEventsDisposable?.let { disposable ->
            if (!disposable.isDisposed) disposable.dispose()
            getEventsDisposable = null
            disposable
        }

    private fun loadEvents(): Observable<EventsAction> =
        eventDataSource.loadEvents()
            .toObservable()
            .doOnSubscribe {
                // Cancels any earlier load before recording this one, so only the newest
                // subscription is tracked.
                disposeLoadEvents()
                loadEventsDisposable = it
            }
            .map<EventsAction> { EventsAction.LoadEventsSuccess }
            .startWith(EventsAction.GetEventsInFlight)
            .onErrorReturn { EventsAction.LoadEventsFailure(it) }

    private fun getMainEvents(): Observable<EventsAction> =
        eventDataSource.getMainEvents()
            .toObservable()
            .doOnSubscribe {
                disposeGetEvents()
                getEventsDisposable = it
            }
            .map<EventsAction> { events -> EventsAction.GetEventsSuccess(events) }
            .onErrorReturn { throwable -> EventsAction.GetEventsFailure(throwable) }

}
