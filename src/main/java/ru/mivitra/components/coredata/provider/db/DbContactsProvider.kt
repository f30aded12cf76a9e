/*
 * Serves contact data as RxJava streams from the local PDatabase DAOs and, for contacts that carry
 * an acpContactId, from AndroidContactsProvider. Dial search merges phone and call-log rows into
 * one row per msisdn, then resolves each row to contact display data. The full-contact builders
 * combine device-side structured data with extras stored in the database. The sync helpers insert
 * dirty placeholder contacts for msisdns the phones table lacks, and resetContactsSync wipes the
 * contact tables and sync markers in one transaction. Methods built with defer or fromAction do
 * their database work on subscription, not when called.
 */
package ru.mivitra.components.coredata.provider.db

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.toObservable

import ru.mivitra.components.coredata.dao.ContactsSearchDTO
import ru.mivitra.components.coredata.dao.DialContactsDto
import ru.mivitra.components.coredata.dao.MsisdnContactIdDto
import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.dto.contacts.EmailDTO
import ru.mivitra.components.coredata.dto.contacts.NamesDTO
import ru.mivitra.components.coredata.dto.contacts.OrganizationDTO
import ru.mivitra.components.coredata.dto.contacts.PostalDTO
import ru.mivitra.components.coredata.dto.contacts.toEmailDTO
import ru.mivitra.components.coredata.dto.contacts.toNamesDTO
import ru.mivitra.components.coredata.dto.contacts.toOrganizationDTO
import ru.mivitra.components.coredata.dto.contacts.toPostalDTO
import ru.mivitra.components.coredata.entity.ContactsExtraItemType
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.HIndexScopeType
import ru.mivitra.components.coredata.entity.PhonesItem
import ru.mivitra.components.coredata.entity.SettingsScopeType
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.ContactsScope
import ru.mivitra.components.coredata.provider.FullContactDTO
import ru.mivitra.components.coredata.provider.acp.AndroidContactsProvider

import timber.log.Timber

/**
 * Reads and writes go through db's DAOs, while androidContactsProvider is consulted only for
 * per-contact structured data (names, emails, postal addresses, organizations) when the contact
 * has an acpContactId.
 */
class DbContactsProvider constructor(
    val db: PDatabase,
    private val androidContactsProvider: AndroidContactsProvider
) : ContactsProvider {

    /**
     * An empty query returns the recent-call log, and any other query returns the merged phone and
     * call search. Each resulting row is then mapped to a DialContactsDto in its original order.
     */
    override fun searchDialContacts(str: String): Single<List<DialContactsDto>> {
        val searchItems = if (str.isNotEmpty()) {
            searchDialContactsAndCalls(str)
        } else {
            searchRecentCalls()
        }

        return searchItems
            .flatMapObservable { it.toObservable() }
            .map { element ->
                val msisdn = element.msisdn
                val id = element.contactId
                if (id != null) {
                    // getContact is a synchronous lookup inside map, so one query runs per row on
                    // whatever thread subscribes; a null result falls through to a DTO that
                    // carries only the msisdn.
                    val contact = db.contactsDao().getContact(id)
                    if (contact != null) {
                        if (contact.isChatBot) {
                            // Chat-bot contacts are not filtered out: their row stays in the list
                            // but with msisdn set to "" and no contact fields.
                            DialContactsDto(msisdn = "")
                        } else {
                            // The avatar prefers actualAvatarUri and falls back to the device
                            // thumbnail acpPhotoThumbUri when it is null.
                            DialContactsDto(
                                msisdn = msisdn,
                                contactId = contact.id,
                                displayName = contact.displayName,
                                avatarUri = contact.actualAvatarUri ?: contact.acpPhotoThumbUri,
                                isTorronor = contact.isTorronorUser
                            )
                        }
                    } else {
                        DialContactsDto(msisdn = msisdn)
                    }
                } else {
                    DialContactsDto(msisdn = msisdn)
                }
            }
            .toList()
    }

    /*
        Сначала берём последние (дефолтный список для клавиатуры)
     */
    private fun searchRecentCalls() = db.contactsDao().logWithContactId()

    /*
        Отдаём объединенный список контактов из таблицы звонков и контактов,
        отфильтрованные по запросу query, по одному элементу на msisdn
     */
    private fun searchDialContactsAndCalls(query: String): Single<Iterable<MsisdnContactIdDto>> {
        // zip waits for both queries and fails if either fails. associateBy keeps the last row per
        // msisdn but the position of its first occurrence, so a call-log row replaces a phone row
        // with the same msisdn. Example: contacts [A(id 5)] and calls [A(null), B] give [A(null),
        // B].
        return Single.zip(
            db.contactsDao().phoneWithContactId(query),
            db.contactsDao().logWithContactId(query),
            BiFunction<List<MsisdnContactIdDto>, List<MsisdnContactIdDto>, Iterable<MsisdnContactIdDto>> { contactList, callList ->
                (contactList + callList).associateBy { it.msisdn }.values
            }
        )
    }

    /**
     * All inserts share one transaction, so an exception on any msisdn rolls back every insert.
     * The list is not deduplicated here, so a repeated msisdn creates a second contact and phone.
     * Each placeholder uses the msisdn as its display name.
     */
    override fun createDirtyContacts(msisdns: List<String>) = Completable.fromAction {
        db.runInTransaction {
            msisdns.forEach { msisdnToInsert ->
                val contactId = db.contactsDao().insertContact(
                    ContactsItem(
                        displayName = msisdnToInsert,
                        msisdn = msisdnToInsert,
                    )
                )
                // The phone row is linked through the id returned by insertContact, so it must be
                // inserted after its contact.
                db.phonesDao().insertPhone(
                    PhonesItem(
                        contactId = contactId,
                        msisdn = msisdnToInsert,
                        originalMsisdn = msisdnToInsert,
                        isDirty = true,
                    )
                )
                Timber.tag("CONTACT_SYNC").i("createDirtyContacts(): $msisdnToInsert inserted!")
            }
        }
    }

    /**
     * defer reads the phones snapshot at subscription time, not when this method is called. The
     * Single emits the msisdns it inserted, after createDirtyContacts completes.
     */
    override fun createDirtyContactsForMissingMsisdns(msisdns: Iterable<String>) = Single.defer {
        Timber.tag("CONTACT_SYNC").i("createDirtyContactsForMissingMsisdns($msisdns)")
        val phonesInDb = db.phonesDao().getAllPhones().map { it.msisdn }
        Timber.tag("CONTACT_SYNC").i("phonesInDb = $phonesInDb")
        // Iterable.minus keeps duplicates that are not in the database, so msisdns [1, 2, 2] with
        // phonesInDb [1] yield [2, 2], and each one is inserted.
        val missingPhones = msisdns.minus(phonesInDb)
        Timber.tag("CONTACT_SYNC").i("missingPhones = $missingPhones")
        createDirtyContacts(missingPhones).toSingleDefault(missingPhones)
    }

    /**
     * Внимание! Метод удаляет ВСЕ данные в table 'contacts'!
     */
    override fun resetContactsSync() = Completable.fromAction {
        // Every clear and delete runs in one transaction, so a failure leaves the tables, both
        // sync settings and the contacts HIndex as they were. Afterwards no sync-status setting
        // remains.
        db.runInTransaction {
            db.phonesDao().clear()
            db.contactsDao().clear()
            db.contactsExtraItemsDao().clear()
            db.settingsDao().deleteSetting(SettingsScopeType.GENERAL, "CONTACTS_FIRST_SYNC_STATUS")
            db.settingsDao().deleteSetting(SettingsScopeType.GENERAL, "ru.mivitra.coredata.CONTACTS_SYNC_LAST_START")
            db.hIndexDao().deleteHIndex(HIndexScopeType.CONTACTS)
        }
    }

    /**
     * Runs synchronously on the caller's thread. Chats whose participantsMsisdn is null are
     * skipped, and an msisdn shared by several chats appears once in the set.
     */
    override fun getAllChatPhones(): Set<String> {
        return db.chatInfoDao()
            .getAllChatsParticipants()
            .mapNotNull { it.participantsMsisdn }
            .flatten()
            .toSet()
    }

    /**
     * defer makes the chat-participant read happen on subscription. ignoreElement drops the list
     * of created msisdns, so callers only see completion or error.
     */
    override fun collectAllChatParticipantsAsDirtyContacts() = Completable.defer {
        val chatParticipantsMsisdns = getAllChatPhones()
        createDirtyContactsForMissingMsisdns(chatParticipantsMsisdns).ignoreElement()
    }

    override fun getContactByPrimaryMsisdn(msisdn: String): Maybe<ContactsItem> {
        return db.contactsDao().getContactByPrimaryMsisdn(msisdn)
    }

    /**
     * A missing id becomes a NoSuchElementException error instead of a null. Building the DTO
     * performs several synchronous DAO and device-provider reads inside the defer.
     */
    override fun getContactFull(id: Long): Single<FullContactDTO> = Single.defer {
        val contact = db.contactsDao().getContact(id) ?: return@defer Single.error(NoSuchElementException())
        return@defer Single.just(contact.constructFullContactDTO())
    }

    /**
     * Phones come from phonesDao, while the four other lists merge device data with stored extras,
     * except postal, which is device-only here.
     */
    private fun ContactsItem.constructFullContactDTO(): FullContactDTO {
        val phones = db.phonesDao().getPhones(this.id)
        val acpPostal = getAllPostalForContact(this)
        val acpEmail = getAllEmailsForContact(this)
        val acpOrganization = getAllOrganizationsForContact(this)
        val acpName = getAllNamesForContact(this)
        return FullContactDTO(
            contact = this,
            phones = phones,
            names = acpName,
            postalList = acpPostal,
            emailList = acpEmail,
            organizationsList = acpOrganization
        )
    }

    /**
     * Device names are used only when acpContactId is set and the loader returns a non-null list,
     * otherwise none are used. Stored NAME extras are appended after them, so device entries come
     * first.
     */
    private fun getAllNamesForContact(contact: ContactsItem): List<NamesDTO> {
        val acpName = contact.acpContactId?.let { acpContactId ->
            androidContactsProvider
                .loadStructuredNamesByContactId(acpContactId)
                ?.map { it.toNamesDTO(contact.id) }
        } ?: emptyList()
        val customName = db.contactsExtraItemsDao()
            .getContactsExtrasOfType(
                contactId = contact.id,
                type = ContactsExtraItemType.NAME
            ).map { it.toNamesDTO() }
        return acpName + customName
    }

    /**
     * Same merge as names: device emails (empty without an acpContactId or on a null load)
     * followed by stored EMAIL extras.
     */
    private fun getAllEmailsForContact(contact: ContactsItem): List<EmailDTO> {
        val acpEmail = contact.acpContactId?.let { acpContactId ->
            androidContactsProvider
                .loadStructuredEmailsByContactId(acpContactId)
                ?.map { it.toEmailDTO(contact.id) }
        } ?: emptyList()
        val customEmails = db.contactsExtraItemsDao()
            .getContactsExtrasOfType(
                contactId = contact.id,
                type = ContactsExtraItemType.EMAIL
            ).map { it.toEmailDTO() }
        return acpEmail + customEmails
    }

    /**
     * Unlike mapToFullContactDTO, no stored postal extras are read here. A contact without an
     * acpContactId, or with a null device result, gets an empty list.
     */
    private fun getAllPostalForContact(contact: ContactsItem): List<PostalDTO> {
        val acpPostal = contact.acpContactId?.let { acpContactId ->
            androidContactsProvider
                .loadStructuredPostalByContactId(acpContactId)
                ?.map { it.toPostalDTO(contact.id) }
        }
        return acpPostal ?: emptyList()
    }

    /**
     * Device organizations first, then stored ORGANIZATION extras, with an empty device part under
     * the same null rules as names.
     */
    private fun getAllOrganizationsForContact(contact: ContactsItem): List<OrganizationDTO> {
        val acpOrganization = contact.acpContactId?.let { acpContactId ->
            androidContactsProvider
                .loadOrganizationsByContactId(acpContactId)
                ?.map { it.toOrganizationDTO(contact.id) }
        } ?: emptyList()
        val customOrganization = db.contactsExtraItemsDao()
            .getContactsExtrasOfType(
                contactId = contact.id,
                type = ContactsExtraItemType.ORGANIZATION
            ).map { it.toOrganizationDTO() }
        return acpOrganization + customOrganization
    }

    /**
     * Uses the default order, with sortCyrillicFirst set to false.
     */
    override fun getAllContacts(): Observable<List<ContactsItem>> {
        return getAllContactsWithSort(false)
    }

    /**
     * Without includeBots this goes to the two-argument DAO overload, whose bot handling is
     * decided there.
     */
    override fun getAllContactsByTorronor(isTorronorUser: Boolean): Observable<List<ContactsItem>> {
        return getAllContactsByTorronorWithSort(isTorronorUser, false)
    }

    override fun getAllContactsByTorronor(isTorronorUser: Boolean, includeBots: Boolean): Observable<List<ContactsItem>> {
        return getAllContactsByTorronorWithSort(isTorronorUser, includeBots, false)
    }

    override fun getAllContactsByTorronorWithSort(isTorronorUser: Boolean, sortCyrillicFirst: Boolean): Observable<List<ContactsItem>> {
        return db.contactsDao()
            .getAllContactsByTorronorUserAsObservable(isTorronorUser, sortCyrillicFirst)
    }

    override fun getAllContactsByTorronorWithSort(isTorronorUser: Boolean, includeBots: Boolean, sortCyrillicFirst: Boolean): Observable<List<ContactsItem>> {
        return db.contactsDao()
            .getAllContactsByTorronorUserAsObservable(isTorronorUser, includeBots, sortCyrillicFirst)
    }

    /**
     * A blank query (including whitespace only) returns the unfiltered list. Otherwise the raw,
     * untrimmed query is wrapped in % wildcards for a substring match, e.g. " ann" becomes "%
     * ann%".
     */
    override fun getAllContactsByChatBotWithSort(isChatBot: Boolean, searchQuery: String, sortCyrillicFirst: Boolean): Observable<List<ContactsItem>> {
        return if (searchQuery.isBlank())
            db.contactsDao().getAllContactsByChatBotAsObservable(isChatBot, sortCyrillicFirst)
        else db.contactsDao()
            .getAllContactsByChatBotAsObservable(
                isChatBot = isChatBot,
                searchQuery = "%$searchQuery%",
                sortCyrillicFirst = sortCyrillicFirst
            )
    }

    override fun getAllContactsWithSort(sortCyrillicFirst: Boolean): Observable<List<ContactsItem>> {
        return db.contactsDao().getAllContactsAsObservable(sortCyrillicFirst)
    }

    /**
     * Получаем контакт с данным id
     */
    override fun getContact(id: Long): Single<ContactsItem> {
        return db.contactsDao().getContactAsSingle(id)
    }

    override fun getContactsByScopeAsObservable(requestScope: ContactsScope, includeBots: Boolean, sortCyrillicFirst: Boolean) =
        db.contactsDao().getContactsByScopeAsObservable(requestScope, includeBots, sortCyrillicFirst)

    /**
     * A blank query lists the scope through the WithoutMe DAO query. Any other query is trimmed
     * and passed to searchByMsisdnAndNameInScope.
     */
    override fun searchContactsByMsisdnAndName(
        query: String,
        requestScope: ContactsScope,
        includeBots: Boolean,
        sortCyrillicFirst: Boolean
    ): Observable<List<ContactsItem>> {
        val dao = db.contactsDao()
        return if (query.isBlank()) {
            dao.getContactsWithoutMeByScopeAsObservable(requestScope, includeBots, sortCyrillicFirst)
        } else {
            dao.searchByMsisdnAndNameInScope(
                query = query.trim(),
                requestScope = requestScope,
                includeBots = includeBots,
                sortCyrillicFirst = sortCyrillicFirst
            )
        }
    }

    /**
     * Mirrors searchContactsByMsisdnAndName but uses the WithMe DAO query for a non-empty search
     * and the plain scope query when the query is blank.
     */
    override fun searchContactsByMsisdnAndNameWithMe(
        query: String,
        requestScope: ContactsScope,
        includeBots: Boolean,
        sortCyrillicFirst: Boolean
    ): Observable<List<ContactsItem>> {
        val dao = db.contactsDao()
        return if (query.isBlank()) {
            dao.getContactsByScopeAsObservable(requestScope, includeBots, sortCyrillicFirst)
        } else {
            dao.searchByMsisdnAndNameInScopeWithMe(
                query = query.trim(),
                requestScope = requestScope,
                includeBots = includeBots,
                sortCyrillicFirst = sortCyrillicFirst
            )
        }
    }

    /**
     * A blank query uses the plain scope query, and any other query uses the same trimmed
     * searchByMsisdnAndNameInScope as the WithoutMe variant. Each emitted list is expanded by
     * mapToFullContactDTO.
     */
    override fun searchFullContactsByMsisdnAndName(
        query: String,
        requestScope: ContactsScope,
        includeBots: Boolean,
        sortCyrillicFirst: Boolean
    ): Observable<List<FullContactDTO>> {
        val dao = db.contactsDao()
        return (
            if (query.isBlank()) {
                dao.getContactsByScopeAsObservable(requestScope, includeBots, sortCyrillicFirst)
            } else {
                dao.searchByMsisdnAndNameInScope(query.trim(), requestScope, includeBots, sortCyrillicFirst)
            }
            ).map { contacts ->
            mapToFullContactDTO(contacts)
        }
    }

    /**
     * Differs from searchFullContactsByMsisdnAndName only when the query is blank, where it uses
     * the WithoutMe scope query. The non-empty search path is identical.
     */
    override fun searchFullContactsByMsisdnAndNameWithoutMe(
        query: String,
        requestScope: ContactsScope,
        includeBots: Boolean,
        sortCyrillicFirst: Boolean
    ): Observable<List<FullContactDTO>> {
        val dao = db.contactsDao()
        return (
            if (query.isBlank()) {
                dao.getContactsWithoutMeByScopeAsObservable(requestScope, includeBots, sortCyrillicFirst)
            } else {
                dao.searchByMsisdnAndNameInScope(query.trim(), requestScope, includeBots, sortCyrillicFirst)
            }
            ).map { contacts ->
            mapToFullContactDTO(contacts)
        }
    }

    /**
     * Builds full DTOs in five batch queries, one per data kind keyed by all ids, rather than one
     * query per contact. Each query runs synchronously on every emission of the upstream
     * Observable. No device-provider data is read, and phones come from contactsExtraItemsDao
     * rather than phonesDao.
     */
    private fun mapToFullContactDTO(contacts: List<ContactsItem>): List<FullContactDTO> {
        // associateBy collapses duplicate ids to one entry, the last value at the first position.
        // Its keys give the id list shared by every batch query below.
        val contactsMap = contacts.associateBy { it.id }
        val contactIds = contactsMap.keys.toList()

        val emails = db.contactsExtraItemsDao()
            .getContactsEmailExtras(contactIds)
            .map { it.toEmailDTO() }
            .groupBy { it.contactId }

        val names = db.contactsExtraItemsDao()
            .getContactsNameExtras(contactIds)
            .map { it.toNamesDTO() }
            .groupBy { it.contactId }

        val organizations = db.contactsExtraItemsDao()
            .getContactsOrganizationExtras(contactIds)
            .map { it.toOrganizationDTO() }
            .groupBy { it.contactId }

        val postal = db.contactsExtraItemsDao()
            .getContactsPostalExtras(contactIds)
            .map { it.toPostalDTO() }
            .groupBy { it.contactId }

        val phones = db.contactsExtraItemsDao()
            .getPhones(contactIds)
            .groupBy { it.contactId }

        // Contacts with no extras of a kind get empty lists. The order the DAO produced,
        // including the sortCyrillicFirst ordering, is kept.
        return contactsMap.values
            .map { contact ->
                FullContactDTO(
                    contact = contact,
                    names = names[contact.id] ?: emptyList(),
                    emailList = emails[contact.id] ?: emptyList(),
                    organizationsList = organizations[contact.id] ?: emptyList(),
                    postalList = postal[contact.id] ?: emptyList(),
                    phones = phones[contact.id] ?: emptyList(),
                )
            }
    }

    /**
     * Получаем коллекцию контактов, в которых есть данный digits
     */
    override fun searchByMsisdnAsSingle(str: String): Single<List<ContactsSearchDTO>> {
        // The digits are wrapped in % so that any msisdn containing them matches, e.g. "912"
        // becomes "%912%".
        return db.contactsDao().searchByMsisdnAsSingle("%$str%")
    }

    /**
     * Same substring pattern as searchByMsisdnAsSingle, narrowed by scope, with bot exclusion
     * passed through to the DAO.
     */
    override fun searchByMsisdnAsSingleInScope(str: String, scope: ContactsScope, excludeBots: Boolean): Single<List<ContactsSearchDTO>> {
        return db.contactsDao().searchByMsisdnAsSingleInScope("%$str%", scope, excludeBots)
    }

    /**
     * Every character that is not a digit is removed before the lookup, so "+1 (555) 01-02" is
     * queried as "15550102". A number with no digits becomes "".
     */
    override fun getByMsisdns(msisdns: List<String>): Single<List<ContactsSearchDTO>> {
        val standardizedMsisdns = msisdns.map { number ->
            number.filter {
                it.isDigit()
            }
        }
        return db.contactsDao().getByMsisdnsAsSingle(standardizedMsisdns)
    }

    /**
     * Unlike getByMsisdns, the msisdns are passed unchanged, so formatted numbers are not
     * normalized here.
     */
    override fun getByMsisdnsAsObservable(msisdns: List<String>) = db.contactsDao().getByMsisdnsAsObservable(msisdns)

    /**
     * Ставим/убираем отметку blacklisted у контакта и его телефонов
     */
    override fun setContactBlacklisted(id: Long, blacklisted: Boolean) = Completable.fromAction {
        // fromAction runs the update only on subscription, and errors from the DAO surface as
        // onError.
        db.contactsDao().setBlackListedWithPhones(id, blacklisted)
    }

    /**
     * Получаем список контактов по признаку blacklisted
     */
    override fun getAllContactByBlacklisted(isBlackListed: Boolean): Single<List<ContactsItem>> {
        return db.contactsDao().getAllContactByBlacklisted(isBlackListed)
    }

    override fun getContactNameByMsisdn(msisdn: String) = db.contactsDao().getContactNameByMsisdn(msisdn)

    /**
     * The DAO returns a list. An empty list gives false, otherwise the first value is emitted,
     * e.g. [true, false] gives true. defer makes the query run per subscription.
     */
    override fun isTorronorNumber(msisdn: String): Single<Boolean> = Single.defer {
        return@defer when (
            val index = db.phonesDao().getIsTorronorUserByMsisdn(msisdn).firstOrNull()
        ) {
            null -> Single.just(false)
            else -> Single.just(index)
        }
    }
}
