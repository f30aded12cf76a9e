/*
 * Sealed set of Action subtypes for loading and getting events: in-flight and load-success carry
 * no data, failures carry their throwable.
 */
package ru.mivitra.finances.domain.events

import ru.mivitra.finances.domain.common.Action

sealed class EventsAction : Action() {

    object GetEventsInFlight : EventsAction()

    object LoadEventsSuccess : EventsAction()

    class LoadEventsFailure(val throwable: Throwable) : EventsAction()

    /**
     * Carries the retrieved EventModel list.
     */
    class GetEventsSuccess(val events: List<EventModel>) : EventsAction()

    class GetEventsFailure(val throwable: Throwable) : EventsAction()
}
