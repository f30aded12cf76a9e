/*
 * Synchronizes locally changed contacts with the backend in batches, then sends local deletions,
 * then recomputes derived chat and phone data. execute chains the three phases with andThen, so
 * each phase starts only after the previous one completes, and any error stops the chain. Each
 * batch re-queries the DAO on resubscription, so progress depends on each successful round
 * removing or clearing the rows it sent. The strategy object performs the push, pull and process
 * steps, and this class only decides the order and when to stop.
 */
package ru.mivitra.contactsinteractor.synchronization.usecases

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.dao.DirtyContactsDTO
import ru.mivitra.components.coredata.dao.SyncContactsDao
import ru.mivitra.components.coredata.provider.HIndexProvider
import ru.mivitra.components.coredata.provider.HIndexScope
import ru.mivitra.contactsinteractor.config.ContactsSyncConfig
import ru.mivitra.contactsinteractor.synchronization.dto.SyncBatchDto
import ru.mivitra.contactsinteractor.synchronization.dto.dirtyRowIdList
import ru.mivitra.contactsinteractor.synchronization.strategy.ContactSyncStrategy
import ru.mivitra.contactsinteractor.synchronization.strategy.SyncStrategy
import ru.mivitra.contactsinteractor.utils.dto.toContactsRegular
import timber.log.Timber

class DirtyItemsSynchronization(
    private val syncDao: SyncContactsDao,
    private val contactService: TorronorBackend.ContactService,
    private val hindProvider: HIndexProvider,
    private val syncConfig: ContactsSyncConfig,
) {

    /**
     * Read once from the config and used by isLastBatch and the dirty-contacts query, whatever
     * batchSize argument a method receives.
     */
    private val batchSize = syncConfig.batchSize

    private val syncStrategy = SyncStrategy.provide()

    fun execute(): Completable {
        return syncDirtyItems(batchSize)
            .andThen(syncDeleteItems(batchSize))
            .andThen(updateChats())
    }

    private fun updateChats(): Completable {
        // Both DAO calls run on the subscribing thread, and only after the dirty and delete phases
        // have succeeded.
        return Completable.fromAction {
            syncDao.denormalizePrivateChats()
            syncDao.calculatePrimaryPhones()
        }.doOnSubscribe {
            Timber.tag(TAG).v("denormalizePrivateChats and calculatePrimaryPhones")
        }
    }

    // Repeats batches until one comes back smaller than the batch size
    private fun syncDeleteItems(batchSize: Int = BATCH_SIZE): Completable {
        // repeatWhen resubscribes to deleteBatch 50 ms after each success, and an error ends the
        // loop instead of repeating it. Example with batchSize 50 and 100 deleted contacts: the
        // batches hold 50, 50 and 0 items, and the empty third batch stops the loop without
        // calling the backend.
        return deleteBatch(batchSize)
            .doOnSubscribe { Timber.tag(TAG).v("syncDeleteItems START") }
            .repeatWhen { it.delay(50, TimeUnit.MILLISECONDS) }
            .takeUntil { it.size < batchSize }
            .flatMapCompletable { Completable.complete() }
    }

    private fun syncDirtyItems(batchSize: Int = BATCH_SIZE): Completable {

        // The corporate strategy does one pull round and then pushes in batches. Any other
        // strategy pushes and processes each batch in a single round.
        if (syncConfig.syncStrategy == ContactSyncStrategy.CORPORATE_MESSENGER) {
            return syncDirtyItemsEwPull(batchSize)
                .andThen(syncDirtyItemsEwPush(batchSize))
        }
        return syncDirtyItemsLife(batchSize)
    }

    private fun syncDirtyItemsEwPush(batchSize: Int = BATCH_SIZE): Completable {
        return singleBatchEwPush(batchSize)
            .doOnSubscribe { Timber.tag(TAG).v("syncDirtyItems START") }
            .repeatWhen { it.delay(50, TimeUnit.MILLISECONDS) }
            .takeUntil { it.isLastBatch() }
            .flatMapCompletable {
                Completable.complete()
            }
    }

    private fun syncDirtyItemsLife(batchSize: Int = BATCH_SIZE): Completable {
        return singleBatchLife(batchSize)
            .doOnSubscribe { Timber.tag(TAG).v("syncDirtyItemsLife START") }
            .repeatWhen { it.delay(50, TimeUnit.MILLISECONDS) }
            .takeUntil { it.isLastBatch() }
            .flatMapCompletable {
                Completable.complete()
            }
    }

    private fun syncDirtyItemsEwPull(batchSize: Int = BATCH_SIZE): Completable {
        // Runs exactly once, with no repeat, because the pull batch carries no dirty rows to page
        // through.
        return singleBatchEwPull(batchSize).ignoreElement()
    }

    private fun SyncBatchDto.isLastBatch(): Boolean {
        // Judges the batch the strategy returned, not the list read from the DAO.
        return this.pushList.size < batchSize
    }

    private fun deleteBatch(batchSize: Int = BATCH_SIZE): Single<List<DirtyContactsDTO>> {
        return syncDao.getDeletedContactsForSync(batchSize)
            .doOnSuccess {
                Timber.tag(TAG).v("DeletedContactsList $it")
            }
            .flatMap { toDelete ->
                if (toDelete.isEmpty()) {
                    Timber.tag(TAG).v("empty list toDelete")
                    // Skips the backend call for an empty list, but the unlink step below still
                    // runs with no ids.
                    Single.just(toDelete)
                } else {
                    Timber.tag(TAG).v("send to contacts service ${toDelete.size}")
                    contactService.contactsDeleteList(toDelete.map { it.toContactsRegular() })
                        .toSingle { toDelete }
                }
            }
            .map {
                // Unlinking happens only after the backend delete succeeds, so a failed call
                // leaves the rows to be picked up again on the next run.
                syncDao.unlinkContactsFromAcp(it.map { it.contactId })
                it
            }
    }

    private fun initBatchWithDirtyItemsAndHindex(): Single<SyncBatchDto> {
        // Reads the dirty rows and the current contacts index in parallel and combines them into
        // one outgoing batch.
        return Single.zip(
            syncDao.getDirtyContactsForSync(batchSize),
            hindProvider.getHIndex(HIndexScope.Contacts),
            BiFunction { dirtyList: List<DirtyContactsDTO>, localHIndex: Long ->
                SyncBatchDto(
                    pushList = dirtyList,
                    localHindex = localHIndex
                )
            }
        )
    }

    private fun initBatchWithHindex(): Single<SyncBatchDto> {
        // A pull sends no rows, so only the local index goes into the batch.
        return hindProvider.getHIndex(HIndexScope.Contacts)
            .map { SyncBatchDto(pushList = emptyList(), localHindex = it) }
    }

    private fun singleBatchEwPush(batchSize: Int = BATCH_SIZE): Single<SyncBatchDto> {

        return initBatchWithDirtyItemsAndHindex()
            .doOnSuccess { Timber.tag(TAG).d("DirtyContactsList for send to backend, size: ${it.pushList.size}, localHindex=${it.localHindex}") }
            .doOnSuccess { Timber.tag(TAG).v("DirtyContactsList for send to backend: ${it.pushList}") }
            .flatMap { syncStrategy.push(it) }
            .flatMap { response ->
                syncDao.clearDirtyPhones(response.pushList.dirtyRowIdList)
                Single.just(response)
            }
    }

    private fun singleBatchEwPull(batchSize: Int = BATCH_SIZE): Single<SyncBatchDto> {
        return initBatchWithHindex()
            .doOnSuccess { Timber.tag(TAG).d("DirtyContactsList singleBatch2 localHindex=${it.localHindex}") }
            .flatMap { syncStrategy.pull(it) }
            .doOnSuccess { Timber.tag(TAG).v("initBatch2 Backend response pullList: ${it.pullList}") }
            .flatMap { syncStrategy.process(it) }
            .doOnSuccess { Timber.tag(TAG).v("initBatch2 After save backend response: ${it.pushList.size}") }
            .doOnError { Timber.tag(TAG).e("initBatch2 Error in process single batch: ${it.message}") }
    }

    private fun singleBatchLife(batchSize: Int = BATCH_SIZE): Single<SyncBatchDto> {

        return initBatchWithDirtyItemsAndHindex()
            .doOnSuccess { Timber.tag(TAG).d("DirtyContactsList singleBatchLife for send to backend, size: ${it.pushList.size}, localHindex=${it.localHindex}") }
            .doOnSuccess { Timber.tag(TAG).v("DirtyContactsList singleBatchLife for send to backend: ${it.pushList}") }
            .flatMap { syncStrategy.push(it) }
            .flatMap { syncStrategy.process(it) }
            .doOnSuccess { Timber.tag(TAG).v("singleBatchLife After save backend response: ${it.pushList.size}") }
            .doOnError { Timber.tag(TAG).e("singleBatchLife Error in process single batch: ${it.message}") }
    }

    companion object {
        const val TAG = "CONTACTS.SYNC.Dirty"
        /**
         * Used only as the default argument, and execute always passes the configured size
         * instead.
         */
        private const val BATCH_SIZE = 50
    }
}
