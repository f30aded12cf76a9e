/*
 * MVI view model for the all-events screen. act turns each intent into a stream of actions, and
 * reduce folds each action into EventsAllState. Opening the screen merges a getEvents read with a
 * loadEvents run. Both a load success and a load failure post GetEvents, so the data is read again
 * after every load attempt. Only read results change the events list and status. Each datasource
 * subscription is kept so that a new one disposes the previous one, and onCleared disposes both.
 */
package ru.mivitra.finances.eventsAll

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.koin.standalone.KoinComponent
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent
import ru.mivitra.finances.domain.events.EventsDataSource
import ru.mivitra.finances.domain.eventsAll.EventsAllAction
import ru.mivitra.finances.domain.eventsAll.EventsAllIntent
import ru.mivitra.finances.domain.eventsAll.EventsAllState
import ru.mivitra.shared.android.mvi.rx.MviViewModel

class EventsAllViewModel(
    private val eventsDatasource: EventsDataSource
) : MviViewModel<EventsAllIntent, EventsAllAction, EventsAllState, Nothing>(
    EventsAllState()), KoinComponent {

    /**
     * Handles of the latest load and read subscriptions. The doOnSubscribe blocks set them, and
     * the dispose helpers null them.
     */
    private var loadEventsAllDisposable: Disposable? = null
    private var getEventsAllDisposable: Disposable? = null

    init {
        // Posting here starts the first read and load when the view model is created, without the
        // view sending an intent.
        postIntent(EventsAllIntent.OnOpenScreen)
    }

    override fun act(state: EventsAllState, intent: EventsAllIntent): Observable<out EventsAllAction> {
        val action: Observable<out EventsAllAction> = when(intent) {
            is EventsAllIntent.OnOpenScreen -> firstUpdateEvents()
            is EventsAllIntent.RefreshEvents -> updateEvents()
            is EventsAllIntent.GetEvents -> getEvents()
            else -> throw NotImplementedError("An intent is not implemented: $intent")
        }
        return action
    }

    override fun reduce(oldState: EventsAllState, action: EventsAllAction): EventsAllState {
        return when (action) {
            is EventsAllAction.GetEventsInFlight -> {
                getUpdatedStateWithGetEventsInFlightAction(oldState)
            }
            is EventsAllAction.LoadEventsSuccess -> {
                // A load result leaves state unchanged and only triggers a fresh read. The
                // InFlight status set by the load's start item stays until that read succeeds or
                // fails.
                postIntent(EventsAllIntent.GetEvents)
                oldState
            }
            is EventsAllAction.LoadEventsFailure -> {
                // The load's throwable is dropped here. Only the follow-up read can put a failure
                // into the state.
                postIntent(EventsAllIntent.GetEvents)
                oldState
            }
            is EventsAllAction.GetEventsSuccess -> {
                getUpdatedStateWithGetEventsSuccessAction(oldState, action)
            }
            is EventsAllAction.GetEventsFailure -> {
                getUpdatedStateWithGetEventsFailureAction(oldState, action)
            }
            else -> throw NotImplementedError("An action is not implemented: $action")
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposeLoadEvents()
        disposeGetEvents()
    }

    /**
     * Disposes only a still-active subscription, then clears the field. Returns the old handle, or
     * null if none was held.
     */
    private fun disposeLoadEvents(): Disposable? {
        return loadEventsAllDisposable?.also { s ->
            if (!s.isDisposed) s.dispose()
            loadEventsAllDisposable = null
        }
    }

    private fun disposeGetEvents(): Disposable? {
        return getEventsAllDisposable?.also { s ->
            if (!s.isDisposed) s.dispose()
            getEventsAllDisposable = null
        }
    }

    private fun getUpdatedStateWithGetEventsInFlightAction(oldState: EventsAllState): EventsAllState =
        oldState.copy(
            getEventsStatus = SingleEvent(LceStatus.InFlight())
        )

    private fun getUpdatedStateWithGetEventsSuccessAction(
        oldState: EventsAllState,
        action: EventsAllAction.GetEventsSuccess
    ): EventsAllState =
        oldState.copy(
            events = action.events,
            getEventsStatus = SingleEvent(LceStatus.Success())
        )

    /**
     * On a read failure the list is emptied rather than keeping previously shown events, and the
     * throwable travels in the status.
     */
    private fun getUpdatedStateWithGetEventsFailureAction(
        oldState: EventsAllState,
        action: EventsAllAction.GetEventsFailure
    ): EventsAllState =
        oldState.copy(
            events = emptyList(),
            getEventsStatus = SingleEvent(LceStatus.Failure(action.throwable))
        )

    private fun firstUpdateEvents(): Observable<EventsAllAction> {
        // Both streams are subscribed together, so their actions arrive interleaved in whatever
        // order each source emits.
        return getEvents().mergeWith(updateEvents())
    }

    /**
     * Emits GetEventsInFlight first, then LoadEventsSuccess for each item from loadEvents. Because
     * onErrorReturn comes after startWith, an error ends the stream with LoadEventsFailure instead
     * of propagating.
     */
    private fun updateEvents(): Observable<EventsAllAction> =
        eventsDatasource
            .loadEvents()
            .toObservable()
            .doOnSubscribe { disposable ->
                disposeLoadEvents()
                // The earlier load is disposed before the new one is tracked, so repeated
                // refreshes never leave two tracked loads.
                loadEventsAllDisposable = disposable
            }
            .map<EventsAllAction>{ EventsAllAction.LoadEventsSuccess }
            .startWith(EventsAllAction.GetEventsInFlight)
            .onErrorReturn { throwable ->  EventsAllAction.LoadEventsFailure(throwable) }

    /**
     * Maps each emitted list to GetEventsSuccess and an error to GetEventsFailure. Unlike
     * updateEvents, it emits no InFlight start item.
     */
    private fun getEvents(): Observable<EventsAllAction> =
        eventsDatasource
            .getEvents()
            .toObservable()
            .doOnSubscribe { disposable ->
                disposeGetEvents()
                getEventsAllDisposable = disposable
            }
            .map<EventsAllAction>{ EventsAllAction.GetEventsSuccess(it) }
            .onErrorReturn { throwable ->  EventsAllAction.GetEventsFailure(throwable) }
}
