/*
 * Adds logging operators to RxJava types for any implementer that supplies rxLogTag. Each operator
 * attaches a side-effect callback (complete, next, success, error or subscribe) that builds its
 * message lazily and writes it through Timber under rxLogTag. When logToCrashlytics is true, the
 * callback also passes the message to Firebase Crashlytics. Messages are built only when the
 * matching event fires, and items and errors pass through the stream unchanged.
 */
package ru.mivitra.component.domain.interactor.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber

interface RxLogging {

    val rxLogTag: String

    /**
     * Defaults to false, so Crashlytics receives nothing unless an implementer overrides this.
     * Both logToCrashlytics functions check it on each call.
     */
    val logToCrashlytics: Boolean
        get() = false

    fun Completable.log(lazyMsg: () -> String): Completable {
        return this.doOnComplete {
            val logMsg = lazyMsg()
            Timber.tag(rxLogTag).d(logMsg)
            logToCrashlytics(logMsg)
        }
    }

    fun <T> Flowable<T>.log(lazyMsg: (T?) -> String): Flowable<T> {
        // doOnEach sees every notification, but a completion carries neither a value nor an error,
        // so completion logs nothing here.
        return this.doOnEach {
            it.value?.let { value ->
                val logMsg = lazyMsg(value)
                Timber.tag(rxLogTag).d(logMsg)
                logToCrashlytics(logMsg)
            }
            it.error?.let { error ->
                // No payload on error, so the message is built from null
                val logMsg = lazyMsg(null)
                Timber.tag(rxLogTag).e(error, logMsg)
                // Only the throwable reaches Crashlytics here, whereas the logError variants also
                // send the message.
                logToCrashlytics(error)
            }
        }
    }

    fun <T> Observable<T>.log(lazyMsg: (T) -> String): Observable<T> {
        return this.doOnNext {
            val logMsg = lazyMsg(it)
            Timber.tag(rxLogTag).d(logMsg)
            logToCrashlytics(logMsg)
        }
    }


    fun <T> Single<T>.log(lazyMsg: (T) -> String): Single<T> {
        return this.doOnSuccess {
            val logMsg = lazyMsg(it)
            Timber.tag(rxLogTag).d(logMsg)
            logToCrashlytics(logMsg)
        }
    }

    /**
     * Unlike log, this runs only on onError. It logs at error level with the throwable and sends
     * both the message and the exception to Crashlytics.
     */
    fun Completable.logError(lazyMsg: () -> String): Completable {
        return this.doOnError {
            val logMsg = lazyMsg()
            Timber.tag(rxLogTag).e(it, logMsg)
            logToCrashlytics(logMsg)
            logToCrashlytics(it)
        }
    }

    fun <T> Observable<T>.logError(lazyMsg: () -> String): Observable<T> {
        return this.doOnError {
            val logMsg = lazyMsg()
            Timber.tag(rxLogTag).e(it, logMsg)
            logToCrashlytics(logMsg)
            logToCrashlytics(it)
        }
    }

    fun <T> Single<T>.logError(lazyMsg: () -> String): Single<T> {
        return this.doOnError {
            val logMsg = lazyMsg()
            Timber.tag(rxLogTag).e(it, logMsg)
            logToCrashlytics(logMsg)
            logToCrashlytics(it)
        }
    }

    /**
     * Runs at each subscription, before any result, so a Single subscribed to twice logs twice.
     */
    fun <T> Single<T>.logOnSubcribe(lazyMsg: () -> String): Single<T> {
        return this.doOnSubscribe {
            val logMsg = lazyMsg()
            Timber.tag(rxLogTag).d(logMsg)
            logToCrashlytics(logMsg)
        }
    }

    fun <T> Observable<T>.logOnSubscribe(lazyMsg: () -> String): Observable<T> {
        return this.doOnSubscribe {
            val logMsg = lazyMsg()
            Timber.tag(rxLogTag).d(logMsg)
            logToCrashlytics(logMsg)
        }
    }

    fun <T> Single<T>.logOnSuccess(lazyMsg: (T) -> String): Single<T> {
        return this.doOnSuccess {
            val logMsg = lazyMsg(it)
            Timber.tag(rxLogTag).d(logMsg)
            logToCrashlytics(logMsg)
        }
    }

    /**
     * Overloaded by argument type: a String is added to the Crashlytics log, and a Throwable is
     * recorded as a non-fatal exception.
     */
    fun logToCrashlytics(msg: String) {
        if (logToCrashlytics) {
            FirebaseCrashlytics.getInstance().log(msg)
        }
    }

    fun logToCrashlytics(t: Throwable) {
        if (logToCrashlytics) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }
}
