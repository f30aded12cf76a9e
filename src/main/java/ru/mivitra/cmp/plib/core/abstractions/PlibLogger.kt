/*
 * Mixin whose default methods write messages to a Timber tree with each text prefixed by
 * logPrefix. Its logLifecycle extensions attach side-effect hooks to Observable, Single, Maybe and
 * Completable, so subscription, emissions, completion, disposal and errors are logged through the
 * implementer without changing the stream.
 */
package ru.mivitra.cmp.plib.core.abstractions

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber

// Logs action lifecycle & errors.
interface PlibLogger {
    /**
     * The one member without a default; format puts it before each message, e.g. prefix "Dial" and
     * text "ok" give "Dial: ok".
     */
    val logPrefix: String

    fun log(text: String) {
        logTree().d("${format(text)}")
    }
    fun logi(text: String) {
        logTree().i("${format(text)}")
    }
    fun logv(text: String) {
        logTree().v("${format(text)}")
    }
    fun loge(text: String) {
        logTree().e("${format(text)}")
    }
    fun loge(t: Throwable, text: String) {
        logTree().e(t, "${format(text)}")
    }
    fun logw(text: String) {
        logTree().w("${format(text)}")
    }
    /**
     * Delegates to log, so it also writes at debug level.
     */
    fun logd(text: String) {
        log(text)
    }
    fun format(text: String) : String {
        return "$logPrefix: $text"
    }
    /**
     * Timber.tag applies only to the next log call, so a fresh tree is taken for every message to
     * keep the tag on each line.
     */
    fun logTree(): Timber.Tree {
        return Timber.tag(tag)
    }

    /**
     * The default gives the plain decimal code, e.g. 200 becomes "200".
     */
    fun rspToLog(rsp: Int) : String = rsp.toString()

    val logActionName: String
        get() = ""

   val tag: String
        get() = "PLIB/RX"


    /**
     * Only the emitted item's class name is logged, at verbose level, never its value.
     */
    fun <T> Observable<T>.logLifecycle() : Observable<T>{
        return doOnSubscribe { this@PlibLogger.log("subscribed") }
                .doOnComplete{ this@PlibLogger.log("completed") }
                .doOnNext{ this@PlibLogger.logv("next: ${it::class.java.simpleName}") }
                .doOnDispose{ this@PlibLogger.log("disposed") }
                .doOnError { this@PlibLogger.loge(it, "error") }
    }
    /**
     * A Single has no completion event, so only success is logged, at debug level.
     */
    fun <T> Single<T>.logLifecycle() : Single<T>{
        return  doOnSubscribe { this@PlibLogger.log("subscribed") }
                .doOnSuccess { this@PlibLogger.log("succeed: ${it::class.java.simpleName}") }
                .doOnDispose{ this@PlibLogger.log("disposed") }
                .doOnError { this@PlibLogger.loge(it, "error") }
    }
    /**
     * A Maybe ends either empty, logged as completed, or with a value, logged as succeed.
     */
    fun <T> Maybe<T>.logLifecycle() : Maybe<T>{
        return  doOnSubscribe { this@PlibLogger.log("subscribed") }
                .doOnComplete{ this@PlibLogger.log("completed") }
                .doOnSuccess { this@PlibLogger.log("succeed: ${it::class.java.simpleName}") }
                .doOnDispose{ this@PlibLogger.log("disposed") }
                .doOnError { this@PlibLogger.loge(it, "error") }
    }
    fun Completable.logLifecycle() : Completable{
        return  doOnSubscribe { this@PlibLogger.log("subscribed") }
                .doOnComplete{ this@PlibLogger.log("completed") }
                .doOnDispose{ this@PlibLogger.log("disposed") }
                .doOnError { this@PlibLogger.loge(it, "error") }
    }
}
