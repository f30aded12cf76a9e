package ru.mivitra.shared.rx.periodicTask

import io.reactivex.Completable

/**
 * A task that TaskScheduler runs once per period; tasks are keyed by class.
 */
interface PeriodicTask {
    fun execute(): Completable
}
