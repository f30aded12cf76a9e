/*
 * Writes call pushes into the call log through CallLogProvider: a missed call becomes a new entry,
 * and an answered one clears the missed mark on an existing entry. Both methods run their work on
 * the IO scheduler but block the calling thread until it ends, and both log and swallow errors, so
 * callers never see them.
 */
package ru.mivitra.android.components.fcm.pushes.interactors

import io.reactivex.schedulers.Schedulers
import ru.mivitra.android.components.notifications.shared.models.DataPush
import ru.mivitra.component.domain.interactor.badges.BadgeCounterInteractor
import ru.mivitra.components.coredata.entity.CallChannel
import ru.mivitra.components.coredata.entity.CallDirection
import ru.mivitra.components.coredata.entity.MediaType
import ru.mivitra.components.coredata.provider.CallLogProvider
import timber.log.Timber

/**
 * The call log entries that call pushes bring.
 */
class CallLogInteractor(
    private val callLogProvider: CallLogProvider,
    private val missedCallsPushBadgeInteractor: BadgeCounterInteractor
) {

    /** Logs an incoming call nobody answered; blocks until it is stored. */
    fun addMissedCallToLog(push: DataPush.MissedSipCallDataPush) {
        // The entry's start time is the moment of handling, not the push's time, and its duration
        // is 0. The badge refresh runs only after the entry is stored, and its own error is
        // dropped, so a failed refresh never counts as a failed log write.
        callLogProvider.addCall(
            callId = push.sipCallId,
            msisdn = push.callerMsisdn,
            direction = CallDirection.INCOMING,
            media = if (push.isVideoCall) MediaType.VIDEO else MediaType.AUDIO,
            isMissed = true,
            channel = CallChannel.IP,
            startTime = System.currentTimeMillis(),
            duration = 0
        )
            .andThen(missedCallsPushBadgeInteractor.refresh().onErrorComplete())
            .subscribeOn(Schedulers.io())
            .doOnError { Timber.tag("PushHandler").e(it, "addMissedCallToLog") }
            .onErrorComplete()
            .blockingAwait()
    }

    /** A call answered on another device is not missed. */
    fun setCallIsAnswered(sipCallId: String) {
        // The entry is matched by call id only; whatever the provider's Completable does for an
        // unknown id, any error is logged and swallowed.
        callLogProvider.setCallIsMissed(sipCallId, false)
            .subscribeOn(Schedulers.io())
            .doOnError { Timber.tag("PushHandler").e(it, "setCallIsAnswered") }
            .onErrorComplete()
            .blockingAwait()
    }
}
