/*
 * These helpers give any Observable a switchSource call that either re-targets an existing
 * SwitchableObservable or wraps the source in a new one.
 */
@file:JvmName("SwitchableObservableKt")

package ru.mivitra.shared.utils.rx

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

fun <T : Any> Observable<T>.switchSource(
    source: Observable<T>,
    executionScheduler: Scheduler = Schedulers.io()
): Observable<T> =
    if (this is SwitchableObservable<T>) {
        // This branch keeps the wrapper's own scheduler and ignores the executionScheduler
        // argument.
        this.switchSourceObservable(source)
        this
    } else {
        from(source, executionScheduler)
    }

fun <T : Any> from(
    source: Observable<T>,
    executionScheduler: Scheduler = Schedulers.io()
) = SwitchableObservable(source, executionScheduler)
