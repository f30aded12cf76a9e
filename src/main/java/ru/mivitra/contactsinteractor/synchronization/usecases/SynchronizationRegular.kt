/*
 * Runs the regular contact synchronization. When the client is online it first checks for locally
 * dirty or deleted contacts and, if there are any, hands off to an ACP sync job. Otherwise it may
 * pull profile changes from the backend since the stored history index, write them to the
 * database, recompute display names, denormalize private chats and record the start time. The pull
 * is throttled by a last-start timestamp kept in general settings. Avatar sync and blacklist sync
 * follow once the update step completes, whether or not the throttle let the pull run.
 */
package ru.mivitra.contactsinteractor.synchronization.usecases

import android.provider.ContactsContract
import androidx.work.WorkManager
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.koin.standalone.KoinComponent
import org.koin.standalone.get
import ru.mivitra.components.coredata.dao.BackendProfileDTO
import ru.mivitra.components.coredata.dao.SyncContactsDao
import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.dto.contacts.EmailDTO
import ru.mivitra.components.coredata.dto.contacts.ExtraPhonesDTO
import ru.mivitra.components.coredata.dto.contacts.OrganizationDTO
import ru.mivitra.components.coredata.entity.ContactsExtraItemSource
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.FullContactDTO
import ru.mivitra.components.coredata.provider.HIndexItem
import ru.mivitra.components.coredata.provider.HIndexProvider
import ru.mivitra.components.coredata.provider.HIndexScope
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.contactsinteractor.config.ContactsSyncConfig
import ru.mivitra.contactsinteractor.synchronization.ContactsSync
import ru.mivitra.contactsinteractor.synchronization.dto.SyncBatchDto
import ru.mivitra.contactsinteractor.synchronization.strategy.SyncStrategy
import ru.mivitra.contactsinteractor.utils.bot.BotUtils
import ru.mivitra.contactsinteractor.utils.plib.PlibOnlineValidator
import ru.mivitra.torronor.shared.android.bot.config.BotConfig
import timber.log.Timber

class   SynchronizationRegular(
    private val db: PDatabase,
    private val syncDao: SyncContactsDao,
    private val contactsProvider: ContactsProvider,
    private val hindProvider: HIndexProvider,
    private val settingsProvider: SettingsProvider,
    private val blackListSync: SynchronizationBlackList,
    private val config: ContactsSyncConfig,
    private val contactSync: ContactsSync,
    private val workManager: WorkManager,
    private val botConfig: BotConfig,
    plibOnlineValidator: PlibOnlineValidator
) : ContactsSyncUsecase(plibOnlineValidator), KoinComponent {

    /**
     * Obtained once per instance and reused for every backend pull.
     */
    private val syncStrategy: SyncStrategy = SyncStrategy.provide()

    /**
     * Resolves ContactsSync through Koin at call time, not from the injected contactSync, and only
     * enqueues the regular sync; the sync steps themselves live in executeActual.
     */
    fun execute(): Completable = get<ContactsSync>().enqueueRegularSync()
    fun executeActual(): Completable {
        // The chain is passed to the inherited online gate, so it runs only as that helper allows.
        val startUpdateIfNeeded = flatMapCompletableOnClientOnline {
            hasUnfinishedJobs()
                .doOnSubscribe {
                    // Logs the thread the check subscribes on, which shows whether the io
                    // scheduler below took effect.
                    Thread.currentThread()
                        .run {
                            id to name
                        }
                        .run {
                            Timber.tag(TAG).d("executed on #$first [$second]")
                        }
                }
                .flatMapCompletable { needResume ->
                    if (needResume) {
                        // Pending local changes win: the ACP sync job is enqueued and no backend
                        // pull happens in this run.
                        contactSync.enqueueAcpSync()
                    } else {
                        executeActualUpdate()
                    }
                }
        }

        // Both subscription and downstream delivery are moved to the io scheduler.
        return startUpdateIfNeeded
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

    }

    private fun executeActualRestart(): Completable {
        // Cancelling the unique work first, then resetting sync state, then enqueueing startup
        // sync keeps a running job from mixing with the reset.
        return  Completable.fromAction {
            workManager.cancelUniqueWork("Torronor:ContactSync")
        }
            .andThen(contactsProvider.resetContactsSync())
            .andThen(get<ContactsSync>().enqueueStartupSync())
    }

    internal fun executeActualUpdate(): Completable {
        // A missing setting becomes "0", so a first run always passes the interval check. Any
        // failure while reading or parsing, such as a non-numeric value in toLong, also resumes as
        // true. Example: minSyncInterval 60000, last start 100000, now 150000 gives 50000 > 60000,
        // so the pull is skipped.
        val startUpdateIfNeeded = settingsProvider.getSettingByName(
            SettingsScope.General,
            "ru.mivitra.coredata.CONTACTS_SYNC_LAST_START"
        )
            .toSingle(
                SettingItem(
                    SettingsScope.General,
                    "ru.mivitra.coredata.CONTACTS_SYNC_LAST_START",
                    0.toString()
                )
            )
            .doOnSuccess { Timber.tag(TAG).v("check before start regular sync ${it.value}") }
            .map { (System.currentTimeMillis() - it.value.toLong() > config.minSyncInterval) }
            .onErrorResumeNext(Single.just(true))

        // The steps run strictly in sequence, and the start time is saved only after all earlier
        // steps succeed, so a failed run is retried on the next call.
        val result = startUpdateIfNeeded.flatMapCompletable { needUpdate ->
            if (needUpdate) syncUpdates()
                .andThen(updateNames())
                .andThen(denormalizePrivateChats())
                .andThen(updateSyncTimeInSettings())
            else Completable.complete()
        }

        // These run after the update step completes, including when it was skipped, but not if it
        // failed.
        return result
            .andThen(get<ContactsSync>().enqueueAvatarSync())
            .andThen(blackListSync.execute())
    }

    internal fun hasUnfinishedJobs(): Single<Boolean> {
        // Completes true if either dirty or deleted contacts exist. Each query gets argument 1 and
        // only emptiness is checked.
        return Single.zip(
            hasDirtyContacts(),
            hasDeletedContacts(),
            BiFunction<Boolean, Boolean, Boolean> { foo, bar -> foo or bar }
        )
    }

    private fun hasDirtyContacts(): Single<Boolean> {
        return syncDao.getDirtyContactsForSync(1)
            .map { it.isNotEmpty() }
    }

    private fun hasDeletedContacts(): Single<Boolean> {
        return syncDao.getDeletedContactsForSync(1)
            .map { it.isNotEmpty() }
    }

    private fun syncUpdates(): Completable {

        // The stored contacts history index goes into the batch sent to the backend, so only
        // changes after it are requested.
        val getChanges = hindProvider.getHIndex(HIndexScope.Contacts)
            .map { SyncBatchDto(localHindex = it) }
            .flatMap { syncBatchDto ->
                Timber.tag(TAG).v("request contacts changes with HIndex: ${syncBatchDto.localHindex}")
                syncStrategy.pull(syncBatchDto)
            }
            .doOnSuccess { Timber.tag(TAG).v("response from BackEnd $it") }
            .flatMapCompletable { (_, profilesList, localHindex) ->
                val profiles = profilesList.profiles
                    .associate { backendProfile ->
                        backendProfile.msisdn to BackendProfileDTO(
                            backendProfile.avatarImageId,
                            backendProfile.username,
                            backendProfile.firstName,
                            backendProfile.lastName,
                            backendProfile.emails
                                .filter { it.isNotEmpty() }
                                .map { EmailDTO(0L, it, 2) },
                            backendProfile.extraPhones
                                .filter { it.first.isNotEmpty() }
                                .map { ExtraPhonesDTO(0L, it.first, mapAdPhoneTypeToAndroid(it.second)) },
                            backendProfile.organization?.let {
                                // An organization becomes a one-element list; its absence becomes
                                // an empty list.
                                listOf(
                                    OrganizationDTO(
                                        0L,
                                        it.company,
                                        it.department,
                                        it.position,
                                        0
                                    )
                                )
                            } ?: emptyList(),
                            localHindex < backendProfile.historyIndex,
                            backendProfile.isDeleted
                        )
                    }

                // An empty response skips the database write but still advances the index below.
                if (profiles.isNotEmpty()) {
                    Timber.tag(TAG).v("profilesChanges ${profiles.size} $profiles")
                    db.syncDao().processProfilesChanges(profiles)
                }

                // The stored index moves to the response's maximum, which sets the starting point
                // of the next pull.
                hindProvider.setHIndex(
                    HIndexItem(
                        HIndexScope.Contacts,
                        profilesList.maxHistoryIndex
                    )
                )
            }

        return getChanges
            .andThen(
                Completable.fromAction {
                    // botConfig is a val, so it smart-casts to Enabled here. Bot contacts are
                    // created or updated only after the pull has finished.
                    if (botConfig is BotConfig.Enabled) {
                        BotUtils.createOrUpdateBot(db.contactsDao(), db.phonesDao(), botConfig.listOfBots)
                        Timber.tag(TAG).d("bot updated")
                    }
                }
            )

    }

    private fun denormalizePrivateChats(): Completable {
        // Deferred into fromAction so the DAO call happens on subscription, on the io scheduler.
        return Completable.fromAction { syncDao.denormalizePrivateChats() }
    }

    /**
     * Directory labels map to Android phone types. The "Other" variants collapse into their base
     * type, and any unknown label becomes TYPE_OTHER.
     */
    private fun mapAdPhoneTypeToAndroid(adTypeLabel: String): Int = when (adTypeLabel) {
        "mobile" -> ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
        "mobileOther" -> ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
        "work" -> ContactsContract.CommonDataKinds.Phone.TYPE_WORK
        "home" -> ContactsContract.CommonDataKinds.Phone.TYPE_HOME
        "workOther" -> ContactsContract.CommonDataKinds.Phone.TYPE_WORK
        "other" -> ContactsContract.CommonDataKinds.Phone.TYPE_OTHER
        else -> ContactsContract.CommonDataKinds.Phone.TYPE_OTHER
    }

    private fun updateSyncTimeInSettings(): Completable {
        // Stores the current time. executeActualUpdate compares it with minSyncInterval on the
        // next run.
        return settingsProvider.setSetting(
            SettingItem(
                SettingsScope.General,
                "ru.mivitra.coredata.CONTACTS_SYNC_LAST_START",
                System.currentTimeMillis().toString()
            )
        )
    }

    private fun updateNames(): Completable {
        return Completable.fromAction {
            // Only contacts whose computed name differs from the stored displayName are collected,
            // so unchanged rows are not rewritten.
            val names = LinkedHashMap<Long, String>()
            for (fullContact in db.contactsExtraItemsDao().getFullContacts(true, false, true)) {
                val preferredName = fullContact.preferredName()
                if (preferredName != fullContact.contact.displayName) {
                    names[fullContact.contact.id] = preferredName
                }
            }
            // Skips the DAO call entirely when no name changed.
            if (names.isNotEmpty()) {
                db.syncDao().updateNames(names)
            }
        }
    }

    /**
     * With preferBackendName set, only the first AD or CS name counts. Otherwise the first ACP
     * name is tried, then the first AD or CS name. A blank chosen name does not fall through to
     * the other source; it drops straight to the current displayName, then msisdn, then "".
     * Example: ACP name "" and AD name "Anna" yields the current displayName, not "Anna".
     */
    private fun FullContactDTO.preferredName(): String {
        return if (config.preferBackendName) {
            names.firstOrNull { it.source == ContactsExtraItemSource.AD || it.source == ContactsExtraItemSource.CS }
                ?.displayName
                ?.takeIf { it.isNotBlank() }
        } else {
            // phone name has higher priority, backend name is the secondary choice
            (names.firstOrNull { it.source == ContactsExtraItemSource.ACP }
                ?: names.firstOrNull { it.source == ContactsExtraItemSource.AD || it.source == ContactsExtraItemSource.CS })
                ?.displayName
                ?.takeIf { it.isNotBlank() }
        }
        // otherwise keep the current name, or fall back to the number
            ?: (contact.displayName
                .takeIf { it.isNotBlank() } ?: contact.msisdn)
            ?: ""
    }

    companion object {
        /**
         * Timber tag shared by every log line of this class.
         */
        const val TAG = "CONTACTS.SYNC.Regular"
    }
}
