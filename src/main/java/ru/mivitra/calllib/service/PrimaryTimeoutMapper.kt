/*
 * Turns any failure in a Completable chain into the primary call handle timeout error.
 */
package ru.mivitra.calllib.service

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/** Replaces any error with [SipCallService.PrimaryCallHandleTimeout]. */
internal object PrimaryTimeoutMapper : Function<Throwable, CompletableSource> {
    /**
     * The incoming throwable is dropped, not attached as a cause.
     */
    override fun apply(throwable: Throwable) = Completable.error(SipCallService.PrimaryCallHandleTimeout)
}
