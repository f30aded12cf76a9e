/*
 * Immutable state for service activation where every field defaults to null; the status is wrapped
 * in SingleEvent so each observer tag reacts to it only once.
 */
package ru.mivitra.finances.domain.eventContent

import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent

data class EventContentState(
    val message: String? = null,
    val code: Int? = null,
    val throwable: Throwable? = null,
    val serviceActivationStatus: SingleEvent<LceStatus<Any>>? = null
)
