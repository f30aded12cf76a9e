/*
 * Runs the full contact synchronization. execute only hands the job to ContactsSync, and
 * executeActual does the work once the base class finds the client online. executeActual resets
 * the contacts sync job and marks the status InProgress. It imports Android contacts, phones and
 * names into the local tables, adds chat participants as dirty contacts, syncs dirty items with
 * the backend and rewrites display names. Then it clears the contacts H-index, marks the status
 * Completed, enqueues the avatar sync and runs the blacklist sync. Progress is kept as a string in
 * the general setting CONTACTS_FIRST_SYNC_STATUS.
 */
package ru.mivitra.contactsinteractor.synchronization.usecases

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.koin.standalone.KoinComponent
import org.koin.standalone.get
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
import ru.mivitra.components.coredata.provider.HIndexScope
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.components.coredata.provider.acp.AndroidContactsProvider
import ru.mivitra.contactsinteractor.config.ContactsSyncConfig
import ru.mivitra.contactsinteractor.synchronization.ContactsSync
import ru.mivitra.contactsinteractor.utils.DataConverter
import ru.mivitra.contactsinteractor.utils.bot.BotUtils
import ru.mivitra.contactsinteractor.utils.plib.PlibOnlineValidator
import ru.mivitra.torronor.shared.android.bot.config.BotConfig
import timber.log.Timber

/**
 * Полная синхронизация контактов
 */
class SynchronizationOnStartup(
    private val syncDao: SyncContactsDao,
    private val contactsDao: ContactsDao,
    private val phonesDao: PhonesDao,
    private val acProvider: AndroidContactsProvider,
    private val contactsExtraItemsDao: ContactsExtraItemsDao,
    private val contactService: TorronorBackend.ContactService,
    private val hindProvider: HIndexProvider,
    private val settingsProvider: SettingsProvider,
    private val contactsProvider: ContactsProvider,
    private val blackListSync: SynchronizationBlackList,
    private val config: ContactsSyncConfig,
    private val botConfig: BotConfig,
    plibOnlineValidator: PlibOnlineValidator
) : ContactsSyncUsecase(plibOnlineValidator), KoinComponent {

    companion object {
        /**
         * Timber tag for every log line written by this use case.
         */
        const val TAG = "CONTACTS.SYNC.OnStartup"

        /**
         * These are the only values setSynchronizationStatus writes to CONTACTS_FIRST_SYNC_STATUS,
         * though STATUS_NOT_STARTED is never written here.
         */
        const val STATUS_NOT_STARTED = "NotStarted"
        const val STATUS_IN_PROGRESS = "InProgress"
        const val STATUS_COMPLETED = "Completed"
        const val STATUS_ERROR = "Error"
    }

    /**
     * Обёртка для постановки синхронизации в очередь
     */
    fun execute(): Completable {
        // ContactsSync is looked up from Koin on each call instead of being injected through the
        // constructor.
        val contactsSync: ContactsSync = get()

        // The returned Completable comes from ContactsSync, and the import itself runs in
        // executeActual.
        return contactsSync.enqueueStartupSync()
    }

    /**
     * Собственно запуск Полной синхронизации контактов
     */
    fun executeActual(): Completable =
        flatMapCompletableOnClientOnline {
            // Steps joined with andThen run strictly one after another, and an error in any step
            // skips all later steps. The doOnError after updateNames only sees errors from the
            // reset, status and step 1 calls, and it fires its Error status write without waiting
            // for it.
            contactsProvider.resetContactsSync() // reset contacts sync job
                .doOnSubscribe {
                    // Logs the thread the chain is subscribed on, which shows whether
                    // subscribeOn(Schedulers.io()) took effect.
                    val (id, name) = Thread.currentThread().run { id to name }
                    Timber.tag(TAG).d("executed on #$id [$name]")
                }
                .andThen(setSynchronizationStatus(STATUS_IN_PROGRESS))
                // [STEP 1] загрузка контактов с АК и синхронизация с сервером контактов
                .andThen(loadContacts())
                .andThen(addChatContacts())
                .andThen(syncContacts())
                .andThen(updateNames())
                // [STEP 1] в рамках шага запускаем синк с целью обновления контактов после полученных отличий с сервером.
                .doOnError { setSynchronizationStatus(STATUS_ERROR).subscribe() }
                // [STEP 2] очистка H-Индекса
                .andThen(clearHIndex())
                .andThen(setSynchronizationStatus(STATUS_COMPLETED))
                // [STEP 3] Запускаем синк аватаров
                .andThen(get<ContactsSync>().enqueueAvatarSync())
                // [STEP 4] выполняем первоначальную синхронизацию ЧС
                .andThen(blackListSync.execute())
                .doOnDispose { setSynchronizationStatus(STATUS_ERROR).subscribe() }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
        }

    /**
     * Only the Contacts scope of the H-index is cleared.
     */
    private fun clearHIndex(): Completable = hindProvider.clearHIndex(HIndexScope.Contacts)

    /**
     * Nothing is stored until the returned Completable is subscribed. That is why the error and
     * dispose handlers call subscribe() on it directly.
     */
    private fun setSynchronizationStatus(status: String): Completable = settingsProvider.setSetting(
        SettingItem(
            SettingsScope.General,
            "CONTACTS_FIRST_SYNC_STATUS",
            status
        )
    )

    // step 1
    private fun loadContacts(): Completable = Completable
        .fromAction {
            // при запуске добавляем бота в списки
            (botConfig as? BotConfig.Enabled)?.let {
                // Bots are created or updated only when botConfig is BotConfig.Enabled. With any
                // other config this step is skipped.
                BotUtils.createOrUpdateBot(contactsDao, phonesDao, it.listOfBots)
                Timber.tag(TAG).d("bot saved")
            }

            Timber.tag(TAG).d("start loadContacts from ACP")
            // Phones and names are looked up by acpContactId below, so an ACP contact with no
            // phone or name entry passes null to DataConverter.
            val phones = acProvider.loadStructuredPhones()
            val commonInfo = acProvider.loadContactsCommonInfo()
            val names = acProvider.loadStructuredNames()

            Timber.tag(TAG).d("from ACP get. commonInfo: ${commonInfo.size}, phones: ${phones.size} names: ${names.size}")

            // Builds one contact item per common-info entry. distinctBy keeps the first item for
            // each acpContactId, so if two entries share id 5, only the first is bulk-inserted.
            commonInfo.values
                .map { commonInfo -> DataConverter.createContactItem(commonInfo, names[commonInfo.acpContactId], phones[commonInfo.acpContactId]) }
                //Убираем дубли по AcpContactId
                .distinctBy { it.acpContactId }
                .also {
                    contactsDao.bulkInsertContact(it)
                    Timber.tag(TAG).v("saved ${it.size} contacts")
                }

            // Stored ids are read back after the insert so that ACP ids can be mapped to local
            // contact ids. Phones and names whose ACP contact has no local id are dropped. For
            // phones this happens through createDirtyPhoneItem returning null, and for names
            // through the filter. Two entries with the same msisdn for the same contactId become
            // one row.
            val contactsIdsMap = syncDao.getContactsItemsIds().associate { it.acpContactId to it.contactId }

            //Получаем список телефонов, которые привязаны к контактам в базе
            phones.keys
                .mapNotNull { phones[it] }
                .flatMap { phones -> phones.map { DataConverter.createDirtyPhoneItem(it, contactsIdsMap) } }
                .filterNotNull()
                //Убираем дубли по номеру телефона
                .distinctBy { it.msisdn to it.contactId }
                //Сохраняем список в базу
                .also { phonesDao.bulkInsertPhone(it); Timber.tag(TAG).v("saved ${it.size} phones") }

            // получаем все имена контактов, а также имена AC, связанные с этими контактами
            names.values
                .filter { contactsIdsMap[it.acpContactId] != null }
                .map { name ->
                    ContactsExtraItems(
                        contactsIdsMap[name.acpContactId]!!,
                        ContactsExtraItemSource.ACP,
                        ContactsExtraItemType.NAME,
                        name.displayName ?: (name.givenName + " " + name.familyName).let {
                            // When displayName is null, the given and family names are joined with
                            // a space, and a blank result such as a lone space is stored as an
                            // empty string.
                            if (it.isBlank()) "" else it
                        }
                    )
                }
                .also { contactsExtraItemsDao.bulkInsert(it);  Timber.tag(TAG).v("loadContacts from ACP completed") }
        }

    // step 1
    private fun addChatContacts(): Completable = contactsProvider.collectAllChatParticipantsAsDirtyContacts()

    //step 1
    private fun syncContacts(): Completable = DirtyItemsSynchronization(
        syncDao,
        contactService,
        hindProvider,
        get<ContactsSyncConfig>()
    ).execute()

    /**
     * Writes to syncDao only the contacts whose preferred name differs from the stored
     * displayName, all in one updateNames call. If nothing changed, no call is made. If two DTOs
     * share a contact id, toMap keeps the last one.
     */
    private fun updateNames(): Completable = Completable.fromAction {
        contactsExtraItemsDao.getFullContacts(true, false, true)
            .mapNotNull { dto ->
                val validName = preferredName(dto)

                if (validName == dto.contact.displayName) null else dto.contact.id to validName
            }
            .toMap()
            .takeIf(Map<*, *>::isNotEmpty)
            ?.run(syncDao::updateNames)
    }

    private fun preferredName(fullContact: FullContactDTO): String {
        // If preferBackendName is true, the first non-blank AD or CS name wins. Otherwise the
        // first non-blank ACP name wins.
        return if (config.preferBackendName) {
            fullContact.names
                .firstOrNull { it.source == ContactsExtraItemSource.AD || it.source == ContactsExtraItemSource.CS }
                ?.displayName
                ?.takeIf(String::isNotBlank)
        } else {
            // For example, with preferBackendName false and names [CS "Robert", ACP " "], the ACP
            // name is blank, so the contact's own displayName is used. If that is blank too,
            // msisdn is used, or "" when msisdn is null.
            fullContact.names
                .firstOrNull { it.source == ContactsExtraItemSource.ACP && !config.preferBackendName }
                ?.displayName
                ?.takeIf(String::isNotBlank)
        } ?: fullContact.contact.displayName.takeIf(String::isNotBlank)
        ?: fullContact.contact.msisdn.orEmpty()
    }

    /**
     * Clears the contacts table and then the phones table inside one action, so both run only when
     * the Completable is subscribed.
     */
    private fun clearContacts(): Completable = Completable.fromAction {
        contactsDao.clear()
        phonesDao.clear()

        Timber.tag(TAG).v("contacts tables cleared")
    }
}
