/*
 * Extension functions that put a timeout in seconds on Single, Maybe, Observable and Completable
 * chains; if the chain takes too long, it fails with one shared ServiceUnavailable exception,
 * taken through firstLog. The default timeout is read from SessionModel.adapterParams each time an
 * extension is called, while the exception message keeps the value read on first use. Variants
 * that take a requestId lambda also log a warning with that id when the chain ends.
 */
package ru.mivitra.cmp.plib.helpers

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import org.koin.standalone.StandAloneContext
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.PlibAdapter
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import ru.mivitra.cmp.plib.helpers.logging.firstLog
import timber.log.Timber
import java.util.concurrent.TimeUnit

// Created once, so the message keeps the timeout value seen on first use
private val exceptionServiceUnavailable by lazy { TorronorException.ServiceUnavailable("Timeout ${SessionModel.adapterParams.adapterTimeout} secs in adapter, plib hangs maybe") }

/**
 * The timeout value is read when this is called, so a later change in adapterParams affects only
 * chains built afterwards.
 */
fun <T> Single<T>.adapterTimeout() = this
    .timeout(SessionModel.adapterParams.adapterTimeout, TimeUnit.SECONDS, Single.error {
        exceptionServiceUnavailable.firstLog()
    })

fun <T> Maybe<T>.adapterTimeout() = this
    .timeout(SessionModel.adapterParams.adapterTimeout, TimeUnit.SECONDS, Maybe.error {
        exceptionServiceUnavailable.firstLog()
    })

/**
 * For Observable the limit applies to the first item and to each gap between items, so a stream
 * can fail after it has already emitted.
 */
fun <T> Observable<T>.adapterTimeout() = this
    .timeout(SessionModel.adapterParams.adapterTimeout, TimeUnit.SECONDS, Observable.error {
        exceptionServiceUnavailable.firstLog()
    })

/**
 * Completable callers can pass their own limit in seconds instead of the session default.
 */
fun Completable.adapterTimeout(timeoutSecs: Long = SessionModel.adapterParams.adapterTimeout) = this
    .timeout(timeoutSecs, TimeUnit.SECONDS, Completable.error {
        exceptionServiceUnavailable.firstLog()
    })

fun <T> Single<T>.adapterTimeout(timeoutSecs: Long = SessionModel.adapterParams.adapterTimeout) = this
    .timeout(timeoutSecs, TimeUnit.SECONDS, Single.error {
        exceptionServiceUnavailable.firstLog()
    })

private val <T> Single<T>.plib: PlibAdapter
    get() = StandAloneContext.getKoin().koinContext.get<PlibAdapter>()
private val <T> Maybe<T>.plib: PlibAdapter
    get() = StandAloneContext.getKoin().koinContext.get<PlibAdapter>()
private val <T> Observable<T>.plib: PlibAdapter
    get() = StandAloneContext.getKoin().koinContext.get<PlibAdapter>()
private val Completable.plib: PlibAdapter
    get() = StandAloneContext.getKoin().koinContext.get<PlibAdapter>()

/**
 * doFinally comes after timeout, so the log runs after success, error, timeout or disposal;
 * requestId is called only then, so it may return an id assigned after the chain was built.
 */
fun <T> Single<T>.adapterTimeout(timeoutSecs: Long = SessionModel.adapterParams.adapterTimeout, requestId: () -> Long) = this
    .timeout(timeoutSecs, TimeUnit.SECONDS, Single.error {
        exceptionServiceUnavailable.firstLog()
    })
    .doFinally {
        logFinally(requestId())
    }

fun <T> Maybe<T>.adapterTimeout(timeoutSecs: Long = SessionModel.adapterParams.adapterTimeout, requestId: () -> Long) = this
    .timeout(timeoutSecs, TimeUnit.SECONDS, Maybe.error {
        exceptionServiceUnavailable.firstLog()
    })
    .doFinally {
        logFinally(requestId())
    }

fun <T> Observable<T>.adapterTimeout(timeoutSecs: Long = SessionModel.adapterParams.adapterTimeout, requestId: () -> Long) = this
    .timeout(timeoutSecs, TimeUnit.SECONDS, Observable.error {
        exceptionServiceUnavailable.firstLog()
    })
    .doFinally {
        logFinally(requestId())
    }

fun Completable.adapterTimeout(timeoutSecs: Long = SessionModel.adapterParams.adapterTimeout, requestId: () -> Long) = this
    .timeout(timeoutSecs, TimeUnit.SECONDS, Completable.error {
        exceptionServiceUnavailable.firstLog()
    })
    .doFinally {
        logFinally(requestId())
    }

/**
 * Logs at warning level under the fixed PLIB/QUEUE tag, with the id formatted by asRidHex.
 */
private fun logFinally(urid: Long) {
    Timber.tag("PLIB/QUEUE").w("Request rx chain finalized ${urid.asRidHex}")
}
