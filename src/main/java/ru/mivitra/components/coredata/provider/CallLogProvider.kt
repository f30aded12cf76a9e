/*
 * Declares the contract for reading and changing the call log of CallLogEntry records. Reads come
 * back as Observable or Single lists, and writes come back as Completable, which signals only
 * success or error. getCall is the only member that returns its value directly, as a nullable
 * CallLogEntry, instead of through a stream.
 */
package ru.mivitra.components.coredata.provider

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.components.coredata.entity.CallChannel
import ru.mivitra.components.coredata.entity.CallDirection
import ru.mivitra.components.coredata.entity.CallLogEntry
import ru.mivitra.components.coredata.entity.MediaType

interface CallLogProvider {

    /**
     * This is the only list read that returns an Observable, so a subscriber can receive more than
     * one list over time.
     */
    fun getRecentCalls(msisdn: String, limit: Int): Observable<List<CallLogEntry>>

    fun getMissedCalls(): Single<List<CallLogEntry>>

    /**
     * maxCount defaults to -1 when omitted, and what that value selects is left to the
     * implementation.
     */
    fun getAllCalls(maxCount: Int = -1): Single<List<CallLogEntry>>

    fun getCallsByChannel(channel: CallChannel): Single<List<CallLogEntry>>

    fun setCallIsMissed(callId: String, isMissed: Boolean): Completable

    fun removeCall(callId: String): Completable

    fun addCalls(calls: List<CallLogEntry>): Completable

    /**
     * Takes the entry's fields one by one instead of a CallLogEntry, and callId is the same
     * identifier used by setCallIsMissed, removeCall and getCall.
     */
    fun addCall(
        callId: String,
        msisdn: String,
        direction: CallDirection,
        media: MediaType,
        isMissed: Boolean,
        channel: CallChannel,
        startTime: Long,
        duration: Long
    ): Completable

    fun getCall(callId: String): CallLogEntry?

    fun getFilteredRecentCallsAndContacts(filter: String): Single<List<RecentCallsAndContactsDto>>
}
