/*
 * Declares the contact store's contract: lookups by id, msisdn or name, and lists filtered by
 * chat-bot, Torronor membership, blacklist and ContactsScope. It also declares writes that create
 * dirty contacts or reset sync. Queries a caller keeps watching return Observable lists, one-shot
 * lookups return Single or Maybe, and writes return Completable. Several older list methods are
 * deprecated in favour of variants that take sortCyrillicFirst. getAllChatPhones is the only
 * member that returns a plain value instead of a stream.
 */
package ru.mivitra.components.coredata.provider

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.components.coredata.dao.ContactNamesDTO
import ru.mivitra.components.coredata.dao.ContactsSearchDTO
import ru.mivitra.components.coredata.dao.DialContactsDto
import ru.mivitra.components.coredata.entity.ContactsItem

interface ContactsProvider {

    fun getContact(id: Long): Single<ContactsItem>

    fun getContactFull(id: Long): Single<FullContactDTO>


    fun getAllContactsByChatBotWithSort(
        isChatBot: Boolean,
        searchQuery: String,
        sortCyrillicFirst: Boolean
    ): Observable<List<ContactsItem>>

    fun getAllContactsWithSort(sortCyrillicFirst: Boolean): Observable<List<ContactsItem>>

    @Deprecated(
        message = "This method doesn't implement contacts sorting by its name",
        replaceWith = ReplaceWith("ContactsProvider.getAllContactsWithSort")
    )
    fun getAllContacts(): Observable<List<ContactsItem>>

    @Deprecated(
        message = "This method hasn't search query parameter",
        replaceWith = ReplaceWith("getAllContactsByChatBotWithSort")
    )
    /**
     * Kept for callers with no search text, it forwards to the three-argument overload with an
     * empty searchQuery, so the sortCyrillicFirst flag still reaches the implementation.
     */
    fun getAllContactsByChatBotWithSort(
        isChatBot: Boolean,
        sortCyrillicFirst: Boolean
    ): Observable<List<ContactsItem>> {
        // searchQuery stays in its own position, which is what lets the positional
        // sortCyrillicFirst follow the named argument.
        return this.getAllContactsByChatBotWithSort(isChatBot, searchQuery = "", sortCyrillicFirst)
    }

    /**
     * Unlike createDirtyContactsForMissingMsisdns, it takes a List and completes without reporting
     * which numbers were added.
     */
    fun createDirtyContacts(msisdns: List<String>): Completable

    fun resetContactsSync(): Completable

    fun setContactBlacklisted(id: Long, blacklisted: Boolean): Completable

    fun getAllContactByBlacklisted(isBlackListed: Boolean): Single<List<ContactsItem>>

    /**
     * Returns FullContactDTO, so each hit carries its phones, names, addresses, emails and
     * organizations along with the ContactsItem.
     */
    fun searchFullContactsByMsisdnAndName(
        query: String,
        requestScope: ContactsScope,
        includeBots: Boolean,
        sortCyrillicFirst: Boolean
    ): Observable<List<FullContactDTO>>

    fun searchFullContactsByMsisdnAndNameWithoutMe(
        query: String,
        requestScope: ContactsScope,
        includeBots: Boolean,
        sortCyrillicFirst: Boolean
    ): Observable<List<FullContactDTO>>

    /**
     * Takes the same parameters as the full-contact search but yields bare ContactsItem records,
     * with none of the FullContactDTO detail lists.
     */
    fun searchContactsByMsisdnAndName(
        query: String,
        requestScope: ContactsScope,
        includeBots: Boolean,
        sortCyrillicFirst: Boolean
    ): Observable<List<ContactsItem>>

    /**
     * This overload has no includeBots parameter, so whether bots appear is decided by the
     * implementation.
     */
    fun getAllContactsByTorronorWithSort(isTorronorUser: Boolean, sortCyrillicFirst: Boolean): Observable<List<ContactsItem>>

    fun getAllContactsByTorronorWithSort(
        isTorronorUser: Boolean,
        includeBots: Boolean,
        sortCyrillicFirst: Boolean
    ): Observable<List<ContactsItem>>

    fun searchContactsByMsisdnAndNameWithMe(
        query: String,
        requestScope: ContactsScope,
        includeBots: Boolean,
        sortCyrillicFirst: Boolean
    ): Observable<List<ContactsItem>>

    /** Создает записи контакты, после этого их следует синхронизировать с сервером */
    fun collectAllChatParticipantsAsDirtyContacts(): Completable

    /**
     * @param msisdns коллекция строк с msisdn-ами пользователей
     * @return Список msisdn которые не удалось найти в БД, для которых будут созданы записи в контакты.
     * Следует синхронизировать именно эти номера с сервером.
     */
    fun createDirtyContactsForMissingMsisdns(
        msisdns: Iterable<String>
    ): Single<List<String>>

    /**
     * The replacement differs only by the added sortCyrillicFirst flag, so migrating means
     * choosing a value for it.
     */
    @Deprecated(
        message = "This method doesn't implement contacts sorting by its name",
        replaceWith = ReplaceWith("ContactsProvider.getAllContactsByTorronorWithSort")
    )
    fun getAllContactsByTorronor(isTorronorUser: Boolean, includeBots: Boolean): Observable<List<ContactsItem>>

    @Deprecated(
        message = "This method doesn't implement contacts sorting by its name",
        replaceWith = ReplaceWith("ContactsProvider.getAllContactsByTorronorWithSort")
    )
    fun getAllContactsByTorronor(isTorronorUser: Boolean): Observable<List<ContactsItem>>

    fun searchDialContacts(query: String): Single<List<DialContactsDto>>

    /**
     * The result is a Set, so a phone that appears in several chats is returned once.
     */
    fun getAllChatPhones(): Set<String>

    fun searchByMsisdnAsSingle(msisdn: String): Single<List<ContactsSearchDTO>>
    fun getByMsisdns(msisdns: List<String>): Single<List<ContactsSearchDTO>>
    /**
     * Runs the same query as getByMsisdns, but as an Observable that can emit again.
     */
    fun getByMsisdnsAsObservable(msisdns: List<String>): Observable<List<ContactsSearchDTO>>
    fun getContactNameByMsisdn(msisdn: String): Single<ContactNamesDTO>
    /**
     * Returns Maybe, which can complete with no item, unlike the Single lookups around it.
     */
    fun getContactByPrimaryMsisdn(msisdn: String): Maybe<ContactsItem>

    /**
     * Получить список контактов, соответствующих переданной области.
     */
    fun getContactsByScopeAsObservable(
        requestScope: ContactsScope,
        includeBots: Boolean = true,
        sortCyrillicFirst: Boolean
    ): Observable<List<ContactsItem>>

    /**
     * excludeBots defaults to false and reads the opposite way to the includeBots flag used
     * elsewhere in this interface, so check which one a caller is setting.
     */
    fun searchByMsisdnAsSingleInScope(
        msisdn: String,
        scope: ContactsScope,
        excludeBots: Boolean = false
    ): Single<List<ContactsSearchDTO>>

    fun isTorronorNumber(msisdn: String): Single<Boolean>
}
