/*
 * Declares storage operations for call log entries. It offers plain synchronous reads and writes,
 * RxJava Single and Observable variants, and lookups by call id, media type, channel or missed
 * flag. It also declares a name-or-number search that returns RecentCallsAndContactsDto rows. The
 * companion keeps SQL column lists that read a call row under the alias call next to a contact row
 * under the alias contact. In them a missing contact name falls back to the call's number, and a
 * missing actual avatar falls back to the contact photo thumbnail.
 */
package ru.mivitra.components.coredata.dao

import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.components.coredata.entity.CallChannel
import ru.mivitra.components.coredata.entity.CallLogEntry
import ru.mivitra.components.coredata.entity.MediaType
import ru.mivitra.components.coredata.provider.RecentCallsAndContactsDto

/**
 * Dao для таблицы CallLog
 *
 * */
interface CallLogDao {

    fun getAllCallLogs(): List<CallLogEntry>

    /**
     * The three getAllCallLogsAsSingle overloads differ only by parameter type, so a call with no
     * argument resolves to this one with maxCount set to -1.
     */
    fun getAllCallLogsAsSingle(maxCount: Int= -1): Single<List<CallLogEntry>>

    fun getAllCallLogsAsSingle(mediaType: MediaType): Single<List<CallLogEntry>>

    fun getAllCallLogsAsSingle(callChannel: CallChannel): Single<List<CallLogEntry>>

    fun getCallLogsByMissingAsSingle(missing : Boolean): Single<List<CallLogEntry>>

    fun getCallLog(callId : String): CallLogEntry

    fun insertCallLogs(callLogs : List<CallLogEntry> )

    fun insertCallLog(callLogs : CallLogEntry ): Long

    fun deleteCallLog(callId: String) : Int

    fun clear() : Int

    fun searchByMsisdnAndName(
            maxCount: Int,
            filter: String
    ): List<RecentCallsAndContactsDto>

    fun setCallIsMissed(callId: String, isMissed: Boolean): Int

    fun getRecentCalls(msisdn: String, limit: Int): Observable<List<CallLogEntry>>

    /**
     * FIELDS_CALLLOGENTRY repeats the call columns but names the fallback title calleeTitle and
     * leaves out the separate avatar columns and isTorronor.
     */
    companion object{

        // Keeps both raw avatar columns alongside the merged avatarUri; for a call whose contact
        // has a NULL displayName, the displayName column comes out equal to call.msisdn.
        private const val FIELDS_RECENT_CALLS_AND_CONTACTS_DTO = """
            call.callId,
            call.msisdn,
            ifnull(contact.displayName, call.msisdn) AS displayName,
            call.contactId,
            contact.actualAvatarUri,
            contact.acpPhotoThumbUri,
            ifnull(contact.actualAvatarUri, contact.acpPhotoThumbUri) AS avatarUri,
            call.startTimestamp,
            call.duration,
            call.channel,
            call.direction,
            call.missedCall,
            call.mediaType,
            contact.isTorronorUser AS isTorronor
        """

        /** поля для выборки [CallLogEntry]
         * отличие от [FIELDS_RECENT_CALLS_AND_CONTACTS_DTO] в том,
         * что возвращает [CallLogEntry]
         * */
        private const val FIELDS_CALLLOGENTRY = """
            call.callId,
            call.msisdn,
            ifnull(contact.displayName, call.msisdn) AS calleeTitle,
            call.contactId,
            ifnull(contact.actualAvatarUri, contact.acpPhotoThumbUri) AS avatarUri,
            call.startTimestamp,
            call.duration,
            call.channel,
            call.direction,
            call.missedCall,
            call.mediaType
        """

    }

}
