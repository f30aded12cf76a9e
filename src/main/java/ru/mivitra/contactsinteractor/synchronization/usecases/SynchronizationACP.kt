/*
 * Reads contacts from the Android contacts provider (ACP), compares their versions with the
 * locally stored ones, and applies the result to the local tables: it inserts contacts, attaches
 * new ones to existing ones, updates changed ones, replaces their phones and marks removed ones.
 * It then pushes dirty items to the backend, recalculates display names and enqueues avatar sync.
 * `executeActual` is the working entry point and takes one of two paths. If dirty or deleted rows
 * are already pending, it resumes by pushing them without reading ACP. Otherwise it runs the full
 * ACP diff first, so the rows it marks dirty are pushed in the same run.
 */
package ru.mivitra.contactsinteractor.synchronization.usecases

import androidx.work.WorkManager

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import org.koin.standalone.KoinComponent

import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.dao.ContactsDao
import ru.mivitra.components.coredata.dao.ContactsExtraItemsDao
import ru.mivitra.components.coredata.dao.PhonesDao
import ru.mivitra.components.coredata.dao.SyncContactsDao
import ru.mivitra.components.coredata.entity.ContactsExtraItemSource
import ru.mivitra.components.coredata.entity.ContactsExtraItemType
import ru.mivitra.components.coredata.entity.ContactsExtraItems
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.FullContactDTO
import ru.mivitra.components.coredata.provider.HIndexProvider
import ru.mivitra.components.coredata.provider.acp.AndroidContactsProvider
import ru.mivitra.contactsinteractor.config.ContactsSyncConfig
import ru.mivitra.contactsinteractor.synchronization.ContactsSync
import ru.mivitra.contactsinteractor.utils.ContactVersion
import ru.mivitra.contactsinteractor.utils.DataConverter
import ru.mivitra.contactsinteractor.utils.compareData
import ru.mivitra.contactsinteractor.utils.plib.PlibOnlineValidator

import timber.log.Timber

/**
 * Синхронизация контактов из Android Contacts Provider с локальной базой
 * и последующая отправка изменённых контактов на бек.
 * */
class SynchronizationACP(
    private val syncDao: SyncContactsDao,
    private val contactsDao: ContactsDao,
    private val phonesDao: PhonesDao,
    private val contactsExtraItemsDao: ContactsExtraItemsDao,
    private val acProvider: AndroidContactsProvider,
    private val contactService: TorronorBackend.ContactService,
    private val contactsProvider: ContactsProvider,
    private val hindProvider: HIndexProvider,
    private val config: ContactsSyncConfig,
    private val workManager: WorkManager,
    plibOnlineValidator: PlibOnlineValidator,
) : ContactsSyncUsecase(plibOnlineValidator), KoinComponent {

    /**
     * Log tag shared by every Timber call in this class.
     */
    companion object {
        const val TAG = "CONTACTS.SYNC.ACP"
    }

    /**
     * Does not synchronize by itself: it fetches `ContactsSync` from Koin at call time and returns
     * its `enqueueAcpSync()` Completable.
     */
    fun execute(): Completable {

        return getKoin().get<ContactsSync>().enqueueAcpSync()
    }

    /**
     * Wraps the choice of path in the base class's `flatMapCompletableOnClientOnline`, and both
     * subscription and observation run on the IO scheduler.
     */
    fun executeActual(): Completable {

        return flatMapCompletableOnClientOnline {

            // If any dirty or deleted row is still waiting, the ACP diff is skipped so the pending
            // rows are sent before new changes pile on top of them.
            hasUnfinishedJobs().flatMapCompletable { isHasUnfinishedJobs ->

                if (isHasUnfinishedJobs) {
                    executeActualResume()
                } else {
                    executeActualUpdate()
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    private fun executeActualRestart(): Completable {

        return Completable.fromAction {
            workManager.cancelUniqueWork("Torronor:ContactSync")
        }
            .andThen(contactsProvider.resetContactsSync())
            .doOnSubscribe { Timber.tag(TAG).d("executeActualRestart() subscribed") }
            .andThen(getKoin().get<ContactsSync>().enqueueStartupSync())
            .doOnComplete { Timber.tag(TAG).d("executeActualRestart() completed") }
    }

    /**
     * Same chain as `executeActualUpdate` without `processChangesFromACP`: push dirty items, then
     * recalculate names, then enqueue avatar sync.
     */
    private fun executeActualResume(): Completable {
        return syncContacts()
            .doOnSubscribe { Timber.tag(TAG).d("executeActualContinue() subscribed") }
            .andThen(updateNames())
            .andThen(
                getKoin()
                    .get<ContactsSync>()
                    .run {
                        enqueueAvatarSync()
                    }
            )
            .doOnComplete { Timber.tag(TAG).d("executeActualContinue() completed") }
    }

    /**
     * The order matters: the ACP diff marks contacts and phones dirty, `syncContacts` pushes them,
     * and `updateNames` then sees any name data written so far.
     */
    private fun executeActualUpdate(): Completable {

        return processChangesFromACP()
            .doOnSubscribe { Timber.tag(TAG).d("executeActualUpdate() subscribed") }
            .andThen(syncContacts())
            .andThen(updateNames())
            .andThen(
                getKoin()
                    .get<ContactsSync>()
                    .run {
                        enqueueAvatarSync()
                    }
            )
            .doOnComplete { Timber.tag(TAG).d("executeActualUpdate() completed") }
    }


    /**
     * Emits true when at least one of the two queries returned rows; both must succeed, or the zip
     * fails.
     */
    private fun hasUnfinishedJobs() = Single.zip(
        hasDirtyContacts(),
        hasDeletedContacts()
    ) { hasDirty, hasDeleted ->

        hasDirty || hasDeleted
    }

    /**
     * Only emptiness is tested, so the row contents are ignored.
     */
    private fun hasDirtyContacts() =
        syncDao.getDirtyContactsForSync(1).map {
            it.isNotEmpty()
        }

    private fun hasDeletedContacts() =

        syncDao.getDeletedContactsForSync(1).map {
            it.isNotEmpty()
        }

    /**
     * Runs synchronously when subscribed; a DAO exception becomes the Completable's error.
     */
    private fun updateNames(): Completable {

        return Completable.fromAction {

            val data = contactsExtraItemsDao
                .getFullContacts(true, false, true)

            val namesData = data
                .mapNotNull {
                    val preferredName = it.preferredName()

                    // For example, if contact 5 is stored as "Ann", its ACP name item is "Anna"
                    // and `preferBackendName` is false, the map gets 5 to "Anna"; contacts whose
                    // name already matches are left out.
                    if (preferredName != it.contact.displayName) it.contact.id to preferredName
                    else null
                }
                .toMap()

            // The DAO is not called at all when no name changed.
            if (namesData.isNotEmpty()) syncDao.updateNames(namesData)
        }
    }

    /**
     * Picks only the first matching name item. If that item's name is blank, the result falls back
     * to the contact's own fields, and a later item of the same kind is not tried.
     */
    private fun FullContactDTO.preferredName(): String {

        val preferredName = when {

            config.preferBackendName -> {

                names.firstOrNull {
                    it.source == ContactsExtraItemSource.AD ||
                            it.source == ContactsExtraItemSource.CS
                }?.displayName
                    ?.takeIf(String::isNotBlank)
            }
            else -> {
                (names.firstOrNull {
                    // The AD/CS lookup runs only when no ACP item exists at all, not when the ACP
                    // item's name is blank.
                    it.source == ContactsExtraItemSource.ACP
                } ?: names.firstOrNull {
                    it.source == ContactsExtraItemSource.AD ||
                            it.source == ContactsExtraItemSource.CS
                }
                )?.displayName
                    ?.takeIf(String::isNotBlank)
            }
        }

        // Final fallback chain: a non-blank stored display name, else the msisdn, else an empty
        // string when the msisdn is null.
        return preferredName
            ?: contact.displayName.ifBlank { contact.msisdn ?: "" }
    }


    /**
     * All steps run in order inside one `fromAction`, so an exception at any step ends the
     * Completable with an error, and writes made before it are not rolled back here.
     */
    private fun processChangesFromACP(): Completable {

        return Completable.fromAction {

            Timber.tag(TAG).d("start processChangesFromACP")
            val serverMetaData = loadDataFromACP()
            val (acpPhones, acpContacts, newACPVersions) = serverMetaData

            // Local versions are put into the same `ContactVersion` shape so that `compareData`
            // can split ACP ids into `toAdd`, `toChange` and `toDel`.
            val localVersions = syncDao.getContactsItemsVersions()
                .map { ContactVersion(it.acpContactId, it.acpVersion, it.acpLastUpdateTs) }

            val differences = compareData(
                newACPVersions,
                localVersions,
            )

            Timber.tag(TAG).d("changes from ACP $differences")
            // insert contacts
            val itemsToInsert = acpContacts
                .filter { differences.toAdd.contains(it.acpContactId) }
            // A null msisdn is looked up as an empty string.
            val msisdns = itemsToInsert.map { it.msisdn ?: "" }
            val extraMsisdnsWoAcpId = syncDao.getMsisdnContactIdACPId(msisdns)
            // New ACP contacts whose msisdn already belongs to a local row are linked to that row
            // instead of being inserted. For example, ACP contact 42 with the same msisdn as local
            // contact 10 makes contact 10 take ACP id 42.
            val contactsToUpdate = extraMsisdnsWoAcpId.associateBy { it.msisdn }.let { acpAndContacts ->
                itemsToInsert.filter { it.msisdn in acpAndContacts.keys }
            }
            // Everything not linked above is inserted as a new contact.
            val contactsToInsert = itemsToInsert.filterNot { it.msisdn in contactsToUpdate.map { it.msisdn } }

            contactsDao.bulkInsertContact(contactsToInsert)

            // update contact_ids for existing msisdns:
            contactsToUpdate.forEach { item ->
                val acpContactId = item.acpContactId

                val ids = extraMsisdnsWoAcpId.associateBy { it.msisdn }

                // An item is skipped when the msisdn lookup gave no contact id.
                ids[item.msisdn]?.contactId?.let { contactId ->

                    // update `ac_id` and `lookupKey`
                    contactsDao.getContact(contactId)?.let { contact ->
                        contactsDao.updateContact(contact.copy(
                            id = contactId,
                            acpContactId = acpContactId,
                            acpLookupKey = item.acpLookupKey
                        ))
                    }
                    // update `NAME` item

                    contactsExtraItemsDao.updateItems(
                        listOf(
                            ContactsExtraItems(
                            contactId = contactId,
                            sourceId = ContactsExtraItemSource.ACP,
                            dataType = ContactsExtraItemType.NAME,
                            data1 = item.displayName
                        )))
                }
            }
            // The count includes both inserted and linked contacts.
            Timber.tag(TAG).d("added ${itemsToInsert.size} contacts")

            // update differences:
            val contactsItemsIds = syncDao.getContactsItemsIds()
                .associate { it.acpContactId to it.contactId }
            // Only changed ACP contacts that already have a local row are updated, and each takes
            // the local contact id in place of its ACP-side id.
            var itemsToUpdate = acpContacts
                .filter {
                    (it.acpContactId in differences.toChange)
                            && (it.acpContactId in contactsItemsIds.keys)
                }
                .map { it.copy(id = contactsItemsIds.getValue(it.acpContactId!!)) }

            Timber.tag(TAG).d("itemsToUpdate: $itemsToUpdate")
            // Read before any phones are deleted below, so stored blacklist and primary flags can
            // still be copied onto reinserted phones.
            val allPhones = phonesDao.getAllPolyphones().associateBy { it.msisdn }
            // get contact to update with phones when they were updated (and deleted)
            itemsToUpdate.forEach { itemToUpdate ->
                syncDao.getMsisdnContactIdACPId(listOf(itemToUpdate.msisdn!!))
                    .firstOrNull()
                    ?.also { presentedItemIds ->
                        Timber.tag(TAG).d("presentedItemIds: $presentedItemIds")
                        // Fields the ACP does not provide (Torronor user flag, avatars, blacklist,
                        // chat bot) are carried over from the stored contact so the ACP copy does
                        // not overwrite them.
                        contactsDao.getContact(presentedItemIds.contactId)
                            ?.also { contactItem ->
                                val updatedItem = (itemToUpdate.copy(
                                    isTorronorUser = contactItem.isTorronorUser,
                                    backendAvatarId = contactItem.backendAvatarId,
                                    actualAvatarUri = contactItem.actualAvatarUri,
                                    isBlackListed = contactItem.isBlackListed,
                                    isChatBot = contactItem.isChatBot
                                ))
                                Timber.tag(TAG).d("updatedItem: $updatedItem")

                                contactsDao.updateContact(updatedItem)

                                contactsExtraItemsDao.updateItems(
                                    listOf(
                                        ContactsExtraItems(
                                            contactId = presentedItemIds.contactId,
                                            sourceId = ContactsExtraItemSource.ACP,
                                            dataType = ContactsExtraItemType.NAME,
                                            data1 = itemToUpdate.displayName
                                        )))
                                // Old phones of the updated contact are removed. They are rebuilt
                                // from ACP data in the phone step below.
                                phonesDao.deletePhonesByContactId(updatedItem.id)
                            }
                    }
            }

            Timber.tag(TAG).d("updated ${itemsToUpdate.size} contacts")

            // save phones for inserted and updated contacts
            val idsOfAcIds = differences.toAdd + differences.toChange
            // Only phone lists of added or changed ACP contacts are saved, and ACP ids without a
            // phone list are skipped.
            val idsOfInsertedAndUpdatedContacts =
                acpPhones.keys.filter { it in idsOfAcIds }
            val merge =
                idsOfInsertedAndUpdatedContacts
                    .mapNotNull { acpPhones[it] }
            val phones = merge
                .flatMap {
                    it
                        .map {

                            // The normalized number is preferred as the key into stored phones,
                            // with the raw number used only when it is null.
                            val number = it.numberNormalized ?: it.number
                            val phoneFromDb = allPhones[number]
                            if (phoneFromDb != null) {
                                val acpPhone = DataConverter.createDirtyPhoneItem(it, contactsItemsIds)

                                // A phone already stored keeps its blacklist and primary flags and
                                // is rechecked for Torronor. A null result stays null and is
                                // dropped by filterNotNull.
                                acpPhone?.copy(
                                    isBlackListed = phoneFromDb.isBlackListed,
                                    isPrimary = phoneFromDb.isPrimary,
                                    isDirty = true
                                )
                                        ?: DataConverter.createDirtyPhoneItem(it, contactsItemsIds)

                            } else {
                                // A number not stored yet is created as a new dirty phone.
                                DataConverter.createDirtyPhoneItem(it, contactsItemsIds)
                            }

                        }
                }
                .filterNotNull()
                .distinctBy { it.msisdn to it.contactId }

            // Before insertion, null phones are dropped and duplicates with the same msisdn and
            // contact id collapse to the first one.
            phonesDao.bulkInsertPhone(phones)
                .also { Timber.tag(TAG).d("saved ${phones.size} phones: $phones") }

            // Runs after all inserts and links, so the new ACP-linked rows already exist when
            // duplicates are cleaned up.
            syncDao.deleteDuplicateContactsAndPhonesWithoutAcpId()
            // remove overdraft contacts
            val contactsToDelete = differences.toDel
                .mapNotNull { contactsItemsIds[it] }
            if (contactsToDelete.isNotEmpty())
                // ACP ids in `toDel` that have no local contact are ignored, and the DAO is called
                // only when at least one contact is left.
                syncDao.markContactsToDelete(contactsToDelete)
            Timber.tag(TAG).d("contacts to delete: $contactsToDelete.plus(idsOfExtraDuplicatedMsisdns)")
        }
    }

    /**
     * Makes three provider reads, keyed by ACP contact id, and joins them here into contact items
     * and their versions.
     */
    private fun loadDataFromACP(): AcpContactsDto {

        // todo get whole data and when get them in ful dto -> refactor to converter
        val acpPhones = acProvider.loadStructuredPhones()
        val contactsData = acProvider.loadContactsCommonInfo()
        val names = acProvider.loadStructuredNames()
        Timber.tag(TAG).d(
            "loadDataFromACP: acpPhones: $acpPhones\n" +
                    "names:$names"
        )

        // Builds one contact per common-info entry with its names and phones looked up by ACP id.
        // When two entries share an ACP id, only the first is kept.
        val contacts = contactsData.values
            .map { data ->
                val acpContactId = data.acpContactId
                DataConverter.createContactItem(
                    d = data,
                    names = names[acpContactId],
                    phones = acpPhones[acpContactId]
                )
            }
            .distinctBy { it.acpContactId }
        Timber.tag(TAG).d("loadDataFromACP: $contacts")
        // Versions are derived from the deduplicated contacts, so each ACP id appears in them at
        // most once.
        val versions = contacts.map {
            ContactVersion(
                acpUpdatedTs = it.acpLastUpdateTs,
                acpContactId = it.acpContactId!!,
                acpVersion = it.acpVersion
            )
        }

        return AcpContactsDto(
            phones = acpPhones,
            contacts = contacts,
            versions = versions,
            names = names
        )
    }

    /**
     * Builds a new `DirtyItemsSynchronization` on every call and takes the sync config from Koin
     * rather than from the constructor's `config`.
     */
    private fun syncContacts() =
        DirtyItemsSynchronization(
            syncDao = syncDao,
            contactService = contactService,
            hindProvider = hindProvider,
            syncConfig = getKoin().get<ContactsSyncConfig>()
        )
            .execute()
            .doOnSubscribe { Timber.tag(TAG).d("start DirtyItemsSynchronization from SynchronizationACP") }

}
