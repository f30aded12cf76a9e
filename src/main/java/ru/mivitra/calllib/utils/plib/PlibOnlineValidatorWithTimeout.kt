/*
 * Waits for the plib client session status to become Online. It completes on the first Online
 * status and fails if none arrives within the configured timeout, logging either outcome.
 */
package ru.mivitra.calllib.utils.plib

import io.reactivex.Completable
import io.reactivex.Scheduler

import java.util.concurrent.TimeUnit

import ru.mivitra.cmp.plib.core.features.session.SessionModel

import timber.log.Timber

class PlibOnlineValidatorWithTimeout(
    private val waitOnlineTimeout: Long,
    private val waitOnlineTimeUnit: TimeUnit,
    private val scheduler: Scheduler
) : PlibOnlineValidator {

    /**
     * The timeout sits after the filter, so non-Online statuses do not reset it. For example, with
     * 10 SECONDS it fails after ten seconds pass without an Online status.
     */
    override fun isOnlineAsCompletable(): Completable {
        return SessionModel.plibClientStatus
            .subscribeOn(scheduler)
            .filter { c -> c == SessionModel.ClientStatus.Online }
            .timeout(waitOnlineTimeout, waitOnlineTimeUnit)
            .firstOrError()
            .ignoreElement()
            .doOnComplete { Timber.tag(TAG).i("isOnlineAsCompletable(): ONLINE") }
            .doOnError { Timber.tag(TAG).e("isOnlineAsCompletable(): timeout ($waitOnlineTimeout $waitOnlineTimeUnit) reached") }
    }

    private companion object {
        private const val TAG = "SIP_CALL.Network"
    }
}
