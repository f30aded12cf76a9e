/*
 * Adds logging to the four RxJava source types. Each extension wraps the source in side-effect
 * operators that write to Timber under the "PLIB/RX" tag. A subscription logs the method type's
 * start message. A result logs its result message with OK, and an error logs ERROR with the
 * throwable at error level. Values and errors pass through the stream unchanged.
 */
package ru.mivitra.cmp.plib.core

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import ru.mivitra.cmp.plib.helpers.asRidPrefix

import timber.log.Timber

/**
 * Completable has no value, so success logs only OK. The parameter order differs between
 * overloads: Observable takes methodType before requestId, and the others take requestId first, so
 * positional callers must match each signature.
 */
fun Completable.log(
    methodSignature: String,
    requestId: Long = -1,
    methodType: PlibRequestMethodType = PlibRequestMethodType.REQUEST
): Completable =
    this
        .doOnSubscribe {
            // Runs on every subscription, so a source that is resubscribed, for example by a
            // retry, logs a new start line each time.
            Timber
                .tag("PLIB/RX")
                .i("${requestId.asRidPrefix}${methodType.startMsg}: $methodSignature")
        }
        .doOnComplete {
            Timber
                .tag("PLIB/RX")
                .i("${requestId.asRidPrefix}${methodType.resultMsg}: $methodSignature: OK")
        }
        .doOnError { e ->
            Timber
                .tag("PLIB/RX")
                .e("${requestId.asRidPrefix}${methodType.resultMsg}: $methodSignature: ERROR($e)")
        }

/**
 * Observable logs through doOnNext, once per emitted item. Normal completion of the stream adds no
 * log line.
 */
fun <T> Observable<T>.log(
    methodSignature: String,
    methodType: PlibRequestMethodType = PlibRequestMethodType.REQUEST,
    requestId: Long = -1,
    resultExtractor: (T) -> String = { it.toString() }
): Observable<T> =
    this
        .doOnSubscribe {
            Timber
                .tag("PLIB/RX")
                .i("${requestId.asRidPrefix}${methodType.startMsg}: $methodSignature")
        }
        .doOnNext {
            // resultExtractor runs for every item. Its default is toString(), so large values give
            // long lines unless the caller passes a shorter extractor.
            Timber
                .tag("PLIB/RX")
                .i("${requestId.asRidPrefix}${methodType.resultMsg}: $methodSignature: OK(${resultExtractor(it)})")
        }
        .doOnError { e ->
            Timber
                .tag("PLIB/RX")
                .e("${requestId.asRidPrefix}${methodType.resultMsg}: $methodSignature: ERROR($e)")
        }

/**
 * Single emits exactly one success or one error, so it logs one result line per subscription.
 */
fun <T> Single<T>.log(
    methodSignature: String,
    requestId: Long = -1,
    methodType: PlibRequestMethodType = PlibRequestMethodType.REQUEST,
    resultExtractor: (T) -> String = { it.toString() }
): Single<T> =
    this
        .doOnSubscribe {
            Timber
                .tag("PLIB/RX")
                .i("${requestId.asRidPrefix}${methodType.startMsg}: $methodSignature")
        }
        .doOnSuccess {
            Timber
                .tag("PLIB/RX")
                .i("${requestId.asRidPrefix}${methodType.resultMsg}: $methodSignature: OK(${resultExtractor(it)})")
        }
        .doOnError { e ->
            Timber
                .tag("PLIB/RX")
                .e("${requestId.asRidPrefix}${methodType.resultMsg}: $methodSignature: ERROR($e)")
        }

/**
 * An empty Maybe completes without calling doOnSuccess or doOnError, so it logs only the start
 * line.
 */
fun <T> Maybe<T>.log(
    methodSignature: String,
    requestId: Long = -1,
    methodType: PlibRequestMethodType = PlibRequestMethodType.REQUEST,
    resultExtractor: (T) -> String = { it.toString() }
): Maybe<T> =
    this
        .doOnSubscribe {
            Timber
                .tag("PLIB/RX")
                .i("${requestId.asRidPrefix}${methodType.startMsg}: $methodSignature")
        }
        .doOnSuccess {
            Timber
                .tag("PLIB/RX")
                .i("${requestId.asRidPrefix}${methodType.resultMsg}: $methodSignature: OK(${resultExtractor(it)})")
        }
        .doOnError { e ->
            Timber
                .tag("PLIB/RX")
                .e("${requestId.asRidPrefix}${methodType.resultMsg}: $methodSignature: ERROR($e)")
        }
