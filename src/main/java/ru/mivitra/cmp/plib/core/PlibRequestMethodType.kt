package ru.mivitra.cmp.plib.core

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Kind of a logged backend call: the words that open and close its log lines.
 */
enum class PlibRequestMethodType(val startMsg: String, val resultMsg: String) {
    REQUEST("REQUEST", "RESPONSE")
}

/**
 * Logs the start and the result of [target], an API call [api] sent under [requestId].
 */
fun <T> log(target: Single<T>, api: String, requestId: Long = -1): Single<T> = target.log(api, requestId)

fun <T> log(target: Observable<T>, api: String, requestId: Long = -1): Observable<T> = target.log(api, requestId = requestId)

fun <T> log(target: Maybe<T>, api: String, requestId: Long = -1): Maybe<T> = target.log(api, requestId)

fun log(target: Completable, api: String, requestId: Long = -1): Completable = target.log(api, requestId)
