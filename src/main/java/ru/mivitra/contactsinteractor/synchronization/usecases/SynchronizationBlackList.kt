/*
 * Keeps the local messenger blacklist in step with the backend. The private-messenger strategy
 * fetches a list of strings from the contact service and stores it through the database's
 * blacklist DAO on the io scheduler, while the corporate strategy completes at once.
 */
package ru.mivitra.contactsinteractor.synchronization.usecases

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.contactsinteractor.config.ContactsSyncConfig
import ru.mivitra.contactsinteractor.synchronization.strategy.ContactSyncStrategy
import timber.log.Timber

/**
 * синхронизация черного списка для мессенджера
 */
class SynchronizationBlackList(
    private val db: PDatabase,
    private val contactService: TorronorBackend.ContactService,
    private val config: ContactsSyncConfig
) {

    /** запустить синхронизацию */
    fun execute(): Completable = when (config.syncStrategy) {
        // The corporate messenger has no blacklist to sync.
        ContactSyncStrategy.CORPORATE_MESSENGER -> Completable.complete()
        ContactSyncStrategy.PRIVATE_MESSENGER -> syncBlackList()
    }

    /** метод синхронизации blackList */
    private fun syncBlackList(): Completable {
        // Errors from fetching or saving are logged and then turned into completion, so callers
        // never see this sync fail.
        return contactService.blacklistGet()
            .doOnSuccess { Timber.tag(TAG).v("blacklist from backend : $it") }
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { save(it) }
            .doOnError { Timber.tag(TAG).e("error in blackList sync: $it") }
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { Timber.tag(TAG).v("start sync black list") }
            .doOnComplete { Timber.tag(TAG).v("sync black list completed") }
    }

    /**
     * fromAction delays the DAO write until subscription, so it runs on the chain's io thread.
     */
    private fun save(blackList: List<String>): Completable {
        return Completable.fromAction { db.blackListDao().saveBlackList(blackList) }
    }

    companion object {
        const val TAG = "CONTACTS.SYNC.Blacklist"
    }
}
