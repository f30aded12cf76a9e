/*
 * Room DAO for the contacts table. Room generates the implementations of the abstract methods.
 * setBlackListedWithPhones is a default method that Room wraps in one transaction.
 */
package ru.mivitra.components.coredata.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.provider.ContactsScope

/**
 * The address book of the messenger (ContactsItem rows); ContactsDao_Impl holds the queries.
 */
@Dao
interface ContactsDao {

    /**
     * Returns the new row id.
     */
    @Insert
    fun insertContact(contactsItem: ContactsItem): Long

    /**
     * Returns the row ids in the same order as the list.
     */
    @Insert
    fun bulkInsertContact(item: List<ContactsItem>): List<Long>

    /**
     * Matches the row by primary key and returns the number of rows deleted.
     */
    @Delete
    fun deleteContact(contactsItem: ContactsItem): Int

    /**
     * Matches the row by primary key and returns the number of rows updated.
     */
    @Update
    fun updateContact(contactsItem: ContactsItem): Int

    /**
     * Blocks or unblocks a contact together with all its phones.
     */
    @Transaction
    fun setBlackListedWithPhones(userID: Long, status: Boolean) {
        // The contact row is changed only if it exists, while the phone rows are updated either
        // way. The transaction commits both writes together or neither.
        getContact(userID)?.let { updateContact(it.copy(isBlackListed = status)) }
        setContactPhonesBlackListed(userID, status)
    }

    fun clear()

    fun setBlackListed(msisdn: String, status: Boolean): Int

    fun setContactPhonesBlackListed(contactId: Long, value: Boolean): Int

    fun phoneWithContactId(query: String): Single<List<MsisdnContactIdDto>>

    fun logWithContactId(query: String): Single<List<MsisdnContactIdDto>>

    fun logWithContactId(): Single<List<MsisdnContactIdDto>>

    /**
     * Returns null when no contact has this id.
     */
    fun getContact(contactId: Long): ContactsItem?

    fun getContactAsSingle(id: Long): Single<ContactsItem>

    /**
     * The List-returning variants block the calling thread, and Room rejects main-thread queries
     * unless that is enabled.
     */
    fun getAllContacts(isSorted: Boolean): List<ContactsItem>

    fun getAllContactsAsSingle(isSorted: Boolean): Single<List<ContactsItem>>

    fun getAllContactByBlacklisted(isBlocked: Boolean): Single<List<ContactsItem>>

    /**
     * Room Observables emit again whenever the queried tables change.
     */
    fun getAllContactsAsObservable(sort: Boolean): Observable<List<ContactsItem>>

    fun getAllContactsByTorronorUser(userIsTorronor: Boolean, sort: Boolean): List<ContactsItem>

    fun getAllContactsByTorronorUserAsSingle(userIsTorronor: Boolean, sort: Boolean): Single<List<ContactsItem>>

    fun getAllContactsByTorronorUserAsObservable(userIsTorronor: Boolean, sort: Boolean): Observable<List<ContactsItem>>

    fun getAllContactsByTorronorUserAsObservable(
        isTorronorUser: Boolean,
        showChatBotFlag: Boolean,
        isShowSpecialChars: Boolean
    ): Observable<List<ContactsItem>>

    fun getContactsByScopeAsObservable(
        scope: ContactsScope,
        showChatBotFlag: Boolean,
        isShowSpecialChars: Boolean
    ): Observable<List<ContactsItem>>

    fun getContactsWithoutMeByScopeAsObservable(
        scope: ContactsScope,
        showChatBotFlag: Boolean,
        isShowSpecialChars: Boolean
    ): Observable<List<ContactsItem>>

    fun getAllContactsByChatBot(isChatBot: Boolean, sort: Boolean): List<ContactsItem>

    fun getAllContactsByChatBot(isChatBot: Boolean, filterText: String, sort: Boolean): List<ContactsItem>

    fun searchByMsisdnAndName(filterText: String): List<ContactsItem>

    fun getAllContactsByChatBotAsSingle(isChatBot: Boolean, sortByName: Boolean): Single<List<ContactsItem>>

    fun getAllContactsByChatBotAsObservable(isChatBot: Boolean, sortByName: Boolean): Observable<List<ContactsItem>>

    fun getAllContactsByChatBotAsObservable(
        isChatBot: Boolean,
        searchQuery: String,
        sortCyrillicFirst: Boolean
    ): Observable<List<ContactsItem>>

    fun getByMsisdn(msisdn: String): List<ContactsSearchDTO>

    /**
     * A Room Single fails with EmptyResultSetException when the query returns no row.
     */
    fun getContactNameByMsisdn(msisdn: String): Single<ContactNamesDTO>

    fun getByMsisdnsAsSingle(msisdns: List<String>): Single<List<ContactsSearchDTO>>

    fun getByMsisdnsAsObservable(msisdns: List<String>): Observable<List<ContactsSearchDTO>>

    fun searchByMsisdn(msisdn: String): List<ContactsSearchDTO>

    /**
     * Completes empty when no contact has this primary number, and callers use that to fall back
     * to a default.
     */
    fun getContactByPrimaryMsisdn(msisdn: String): Maybe<ContactsItem>

    fun searchByMsisdnAsSingle(msisdn: String): Single<List<ContactsSearchDTO>>

    fun searchByMsisdnAsSingleInScope(
        msisdn: String,
        scope: ContactsScope,
        excludeChat: Boolean
    ): Single<List<ContactsSearchDTO>>

    fun searchByMsisdnAndName(query: String, isSortByName: Boolean): Observable<List<ContactsItem>>

    fun searchByMsisdnAndNameInScope(
        query: String,
        requestScope: ContactsScope,
        includeBots: Boolean,
        sortCyrillicFirst: Boolean
    ): Observable<List<ContactsItem>>

    fun searchByMsisdnAndNameInScopeWithMe(
        query: String,
        requestScope: ContactsScope,
        includeBots: Boolean,
        sortCyrillicFirst: Boolean
    ): Observable<List<ContactsItem>>
}
