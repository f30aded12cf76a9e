/*
 * Immutable state holding the loaded events, empty by default, and a one-shot get-events status
 * that stays null until set.
 */
package ru.mivitra.finances.domain.eventsAll

import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent
import ru.mivitra.finances.domain.events.EventModel

data class EventsAllState(
    val events: List<EventModel> = emptyList(),
    val getEventsStatus: SingleEvent<LceStatus<Any?>?>? = null
)
