/*
 * Small Rx helpers. One disposes only when not already disposed. The others fire a Completable
 * without keeping its Disposable, either swallowing errors or logging both outcomes under a Timber
 * tag.
 */
package ru.mivitra.torronor.appbase.utils

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

fun Disposable.safeDispose() {
    if (isDisposed) {
        return
    }
    dispose()
}

fun Completable.justDo() {
    onErrorComplete()
        .subscribe()
}

fun Completable.justLog(tag: String, message: String) {
    subscribeBy( // named arguments for lambda Subscribers
        onError = { Timber.tag(tag).e(it, "Error: $message") },
        onComplete = { Timber.tag(tag).d("Completed: $message") }
    )
}
