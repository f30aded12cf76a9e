/*
 * Immutable state holding converted events and an optional one-shot load status, both empty by
 * default.
 */
package ru.mivitra.finances.domain.events

import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent

data class EventsState(
    val events: List<EventModel> = emptyList(),
    val getEventsStatus: SingleEvent<LceStatus<Any>>? = null
)
