/*
 * Defines one unit of repeated work as a Completable, which TaskScheduler subscribes to on every
 * tick.
 */
package ru.mivitra.components.commons.synchronization

import io.reactivex.Completable

interface PeriodicTask {
    fun execute(): Completable
}
