/*
 * Keeps a call log in the local database. Reads go straight to the call-log DAO, and writes are
 * wrapped in Completables that run only when subscribed. Each call id has "%40" turned back into
 * "@" before it is stored, looked up, deleted or updated, so all of these match the same rows.
 * When a call is added, its number is resolved through the phones DAO to a contact id and then
 * through the contacts DAO to a name and avatar. If nothing is found, the name falls back to the
 * number. Batch inserts share a per-batch cache keyed by number.
 */
package ru.mivitra.components.coredata.provider.db

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.entity.CallChannel
import ru.mivitra.components.coredata.entity.CallDirection
import ru.mivitra.components.coredata.entity.CallLogEntry
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.MediaType
import ru.mivitra.components.coredata.provider.CallLogProvider
import ru.mivitra.components.coredata.provider.RecentCallsAndContactsDto

class DbCallLogProvider(
    val db: PDatabase
) : CallLogProvider {

    override fun getMissedCalls(): Single<List<CallLogEntry>> {
        return db.callLogDao().getCallLogsByMissingAsSingle(true)
    }

    override fun getCallsByChannel(channel: CallChannel): Single<List<CallLogEntry>> {
        return db.callLogDao().getAllCallLogsAsSingle(callChannel = channel)
    }

    override fun getAllCalls(maxCount: Int): Single<List<CallLogEntry>> {
        return db.callLogDao().getAllCallLogsAsSingle(maxCount)
    }

    override fun getCall(callId: String): CallLogEntry? {
        // Unlike the other methods, this query runs at once on the calling thread rather than
        // inside an Rx source.
        return db.callLogDao().getCallLog(callId.getDecodedCallId())
    }

    override fun removeCall(callId: String): Completable {
        // Nothing is deleted until the Completable is subscribed. A caller passing "a%40b" removes
        // the row stored as "a@b".
        return Completable.fromAction { db.callLogDao().deleteCallLog(callId.getDecodedCallId()) }
    }

    override fun setCallIsMissed(
        callId: String,
        isMissed: Boolean
    ): Completable {
        return Completable.fromAction {
            db.callLogDao().setCallIsMissed(callId.getDecodedCallId(), isMissed)
        }
    }

    override fun addCall(
        callId: String,
        msisdn: String,
        direction: CallDirection,
        media: MediaType,
        isMissed: Boolean,
        channel: CallChannel,
        startTime: Long,
        duration: Long
    ): Completable {
        return Completable.fromAction {
            // A null contact id skips the contacts query. The callee title then becomes the raw
            // number and the avatar is null.
            val contactId = db.phonesDao().getContactByMsisdn(msisdn)
            val contactFromDb: ContactsItem? = contactId?.let { db.contactsDao().getContact(it) }
            val calleeName = contactFromDb?.displayName ?: msisdn
            // The actual avatar wins; the photo thumbnail is used only when the actual avatar is
            // null.
            val avatarUri = contactFromDb?.actualAvatarUri ?: contactFromDb?.acpPhotoThumbUri
            val callLogEntity = CallLogEntry(
                callId = callId.getDecodedCallId(),
                msisdn = msisdn,
                calleeTitle = calleeName,
                contactId = contactId,
                avatarUri = avatarUri,
                startTimestamp = startTime,
                duration = duration,
                channel = channel,
                direction = direction,
                missedCall = isMissed,
                mediaType = media
            )
            db.callLogDao().insertCallLog(callLogEntity)
        }
    }

    override fun addCalls(calls: List<CallLogEntry>): Completable {
        return Completable.fromAction {
            // The cache lives for one addCalls invocation only. Three entries with the same number
            // cost one phones lookup and at most one contacts lookup.
            val callees = mutableMapOf<String, CalleeCacheItem>()
            // Every entry is enriched first, and then the whole list goes to the DAO in a single
            // insert.
            calls.map {
                fillCalleeInfo(it, callees)
            }.also { db.callLogDao().insertCallLogs(it) }
        }
    }

    override fun getRecentCalls(msisdn: String, limit: Int): Observable<List<CallLogEntry>> {
        return db.callLogDao().getRecentCalls(msisdn, limit)
    }

    private fun fillCalleeInfo(
        call: CallLogEntry,
        calleeCache: MutableMap<String, CalleeCacheItem>
    ): CallLogEntry {
        var calleeName: String?
        var avatarUri: String?
        val contactId = if (calleeCache.containsKey(call.msisdn)) {
            calleeName = calleeCache[call.msisdn]?.calleeTitle
            avatarUri = calleeCache[call.msisdn]?.avatarUri
            calleeCache[call.msisdn]?.contactId
        } else {
            val contactId = db.phonesDao().getContactByMsisdn(call.msisdn)
            val contact = contactId?.let { db.contactsDao().getContact(it) }
            calleeName = contact?.displayName ?: call.msisdn
            avatarUri = contact?.actualAvatarUri ?: contact?.acpPhotoThumbUri
            calleeCache[call.msisdn] = CalleeCacheItem(
                calleeTitle = calleeName,
                contactId = contactId,
                avatarUri = avatarUri
            )
            contactId
        }
        // All other fields of the incoming entry are kept. Any callee title, contact id or avatar
        // it carried is replaced by the resolved values.
        return call.copy(
            callId = call.callId.getDecodedCallId(),
            calleeTitle = calleeName,
            contactId = contactId,
            avatarUri = avatarUri
        )
    }

    override fun getFilteredRecentCallsAndContacts(filter: String): Single<List<RecentCallsAndContactsDto>> {
        return Single.fromCallable {
            // Call-log matches come first, followed by contact matches. No duplicates are removed
            // between the two lists, so a number can appear in both.
            getFilteredRecentCalls(filter) + getFilteredContacts(filter)
        }
    }

    private fun getFilteredContacts(filter: String): List<RecentCallsAndContactsDto> {
        return db.contactsDao()
            .searchByMsisdnAndName(filter)
            .distinctBy {
                it.msisdn
            }.map { contact ->
                RecentCallsAndContactsDto(
                    id = contact.id,
                    displayName = contact.displayName,
                    backendAvatarId = contact.backendAvatarId,
                    acpPhotoThumbUri = contact.acpPhotoThumbUri,
                    actualAvatarUri = contact.actualAvatarUri,
                    msisdn = contact.msisdn,
                    isTorronor = contact.isTorronorUser
                )
            }
    }

    private fun getFilteredRecentCalls(filter: String): List<RecentCallsAndContactsDto> {
        return db.callLogDao().searchByMsisdnAndName(
            maxCount = -1,
            filter = filter
        )
    }

    /**
     * Holds the values resolved for one number, so later entries in the same batch reuse them
     * without querying again.
     */
    data class CalleeCacheItem(
        val calleeTitle: String?,
        val contactId: Long? = null,
        val avatarUri: String? = null
    )

    // Восстанавливает символ @, закодированный в идентификаторе звонка как %40.
    private fun String.getDecodedCallId(): String = replace("%40", "@")
}
