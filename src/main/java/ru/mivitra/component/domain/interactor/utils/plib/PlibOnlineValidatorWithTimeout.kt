/*
 * Answers whether the client is online by waiting, up to the configured timeout, for the session
 * status stream to emit Online. The Single runs its subscription on the given scheduler and yields
 * true on the first Online value. It yields false when the timeout expires or the stream fails,
 * and isOnline waits on that Single.
 */
package ru.mivitra.component.domain.interactor.utils.plib

import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import timber.log.Timber

class PlibOnlineValidatorWithTimeout(
    private val waitOnlineTimeout: Long,
    private val waitOnlineTimeUnit: TimeUnit,
    private val scheduler: Scheduler
) : PlibOnlineValidator {

    override fun isOnline(): Boolean {
        // Blocks the calling thread until Online arrives or the timeout expires, so it should not
        // run where a wait of waitOnlineTimeout is unacceptable.
        return isOnlineAsSingle().blockingGet()
    }

    override fun isOnlineAsSingle(): Single<Boolean> {
        return SessionModel.plibClientStatus
            .subscribeOn(scheduler)
            .doOnSubscribe { Timber.tag(TAG).i("isOnlineAsSingle(): subscribed") }
            .filter { it == SessionModel.ClientStatus.Online }
            .firstOrError()
            .timeout(waitOnlineTimeout, waitOnlineTimeUnit)
            .map { true }
            .onErrorReturn { false }
            .doOnSuccess { Timber.tag(TAG).i("isOnlineAsSingle(): ONLINE") }
            .doOnError { Timber.tag(TAG).e("isOnlineAsSingle(): timeout ($waitOnlineTimeout $waitOnlineTimeUnit) reached") }
    }

    companion object {
        private const val TAG = "Domain.Utils"
    }
}
