package ru.mivitra.component.domain.interactor.badges

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * A tab badge's counter (unread messages, missed calls): read from its source, kept for observers.
 */
interface BadgeCounterInteractor {

    /** The current value first, then each change. */
    fun observe(): Observable<Int>

    /** Reads the value again from the source and hands it to the observers. */
    fun refresh(): Completable

    /**
     * Sets the counter to zero; with [removeOthersTapNumberCounters] the source is cleared as well,
     * so the user's other devices drop their counters too.
     */
    fun reset(removeOthersTapNumberCounters: Boolean)
}
