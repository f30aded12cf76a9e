/*
 * Syncs the call log with the backend using the call-log hindex as a high-water mark. deleteCall
 * removes a call on the backend first, then locally. Both methods subscribe on the io scheduler.
 */
package ru.mivitra.component.domain.interactor.call

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.dials.BackendCallHistoryItem
import ru.mivitra.component.domain.interactor.mappers.toUnixTimestampInMs
import ru.mivitra.components.coredata.entity.CallChannel
import ru.mivitra.components.coredata.entity.CallDirection
import ru.mivitra.components.coredata.entity.CallLogEntry
import ru.mivitra.components.coredata.entity.MediaType
import ru.mivitra.components.coredata.provider.CallLogProvider
import ru.mivitra.components.coredata.provider.HIndexItem
import ru.mivitra.components.coredata.provider.HIndexProvider
import ru.mivitra.components.coredata.provider.HIndexScope

/**
 * Keeps the local call log in step with the backend's call history: new records after the stored
 * call-log hindex are saved and the hindex moves to the newest; a call deleted here is deleted
 * there too.
 */
class CallUpdateInteractor(
    private val callLogProvider: CallLogProvider,
    private val hIndexProvider: HIndexProvider,
    private val sipService: TorronorBackend.SipService
) {

    /**
     * With fetched hindexes 41, 43 and 42, the calls are saved and 43 is stored. An empty history
     * completes without writing anything.
     */
    fun updateCalls(): Completable =
        hIndexProvider.getHIndex(HIndexScope.CallLog)
            .flatMap { sipService.getCallsHistory(it) }
            .flatMapCompletable { history ->
                val newest = history.maxOfOrNull { it.hindex } ?: return@flatMapCompletable Completable.complete()
                // The hindex is written only after the calls are saved, so a failed save makes the
                // next run fetch the same range again.
                callLogProvider.addCalls(history.map { it.toCallLogEntry() })
                    .andThen(hIndexProvider.setHIndex(HIndexItem(HIndexScope.CallLog, newest)))
            }
            .subscribeOn(Schedulers.io())

    /**
     * The local row is removed only if the backend removal succeeds.
     */
    fun deleteCall(callId: String): Completable =
        sipService.removeCallFromHistory(callId)
            .andThen(callLogProvider.removeCall(callId))
            .subscribeOn(Schedulers.io())

    /**
     * Duration is stored as 0 and calleeTitle as null, since neither is taken from the history
     * item.
     */
    private fun BackendCallHistoryItem.toCallLogEntry() = CallLogEntry(
        callId = callId,
        msisdn = num,
        calleeTitle = null,
        startTimestamp = dateTime.toUnixTimestampInMs(),
        duration = 0,
        channel = if (isGsm) CallChannel.GSM else CallChannel.IP,
        direction = if (isIncoming) CallDirection.INCOMING else CallDirection.OUTGOING,
        missedCall = isMissed,
        mediaType = if (isVideo) MediaType.VIDEO else MediaType.AUDIO
    )
}
