/*
 * Each read of next increments an atomic counter, so ids start at 1 and differ across concurrent
 * callers.
 */
package ru.mivitra.cmp.plib.helpers

import java.util.concurrent.atomic.AtomicLong

internal object RequestIdProvider {
    private val requestIdCounter = AtomicLong(0)
    private fun getUniqueRequestId(): Long = requestIdCounter.incrementAndGet()

    val next: Long
        get() =getUniqueRequestId()
}
