/*
 * Closed set of actions for loading and getting events; both failure cases carry the Throwable,
 * and the get-success case carries the resulting event list.
 */
package ru.mivitra.finances.domain.eventsAll

import ru.mivitra.finances.domain.common.Action
import ru.mivitra.finances.domain.events.EventModel

sealed class EventsAllAction : Action() {
    object GetEventsInFlight : EventsAllAction()
    object LoadEventsSuccess : EventsAllAction()
    class LoadEventsFailure(val throwable: Throwable) : EventsAllAction()
    class GetEventsSuccess(val events: List<EventModel>) : EventsAllAction()
    class GetEventsFailure(val throwable: Throwable) : EventsAllAction()
}
