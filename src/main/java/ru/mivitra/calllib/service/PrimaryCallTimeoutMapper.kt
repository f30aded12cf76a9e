/*
 * Replaces any error with a Completable failing with SipCallService.PrimaryCallHandleTimeout,
 * discarding the original throwable.
 */
package ru.mivitra.calllib.service

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal object PrimaryCallTimeoutMapper : Function<Throwable, CompletableSource> {
    override fun apply(it: Throwable): CompletableSource = Completable.error(SipCallService.PrimaryCallHandleTimeout)
}
