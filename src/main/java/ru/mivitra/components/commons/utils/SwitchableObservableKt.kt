package ru.mivitra.components.commons.utils

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * Switch the source of this [Observable] to [source] if it is a [SwitchableObservable],
 * otherwise create a new [SwitchableObservable] from [source].
 *
 * In case of multiple subscription the old will be revoked.
 */
fun <T : Any> Observable<T>.switchSource(
    source: Observable<T>,
    executionScheduler: Scheduler = Schedulers.io()
): Observable<T> {
    // Only a SwitchableObservable is switched in place. The same instance is returned, so its
    // current subscriber gets the new source's events. Any other receiver is ignored and a fresh
    // wrapper over source is returned.
    if (this is SwitchableObservable<T>) {
        switchSourceObservable(source)
        return this
    } else {
        return from(source, executionScheduler)
    }
}

fun <T: Any> from(
    source: Observable<T>,
    executionScheduler: Scheduler = Schedulers.io()
) : SwitchableObservable<T> {
    return SwitchableObservable(source, executionScheduler)
}
