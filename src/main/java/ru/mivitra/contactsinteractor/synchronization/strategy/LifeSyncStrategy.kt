/*
 * Synchronizes contacts with a backend contact service as a SyncStrategy whose three steps each
 * take and return a SyncBatchDto. push sends local changes and stores the server reply as the
 * batch's pull list. pull fetches remote profiles page by page, but only when there is nothing to
 * push. process writes the reply into the local store through SyncContactsDao and then saves the
 * new history index through HIndexProvider. The batch's localHindex is where paging starts and the
 * index used whenever the server returns nothing.
 */
package ru.mivitra.contactsinteractor.synchronization.strategy

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.contacts.Contact
import ru.mivitra.cmp.plib.api.contacts.ProfilesList
import ru.mivitra.components.coredata.dao.SyncContactsDao
import ru.mivitra.components.coredata.provider.HIndexItem
import ru.mivitra.components.coredata.provider.HIndexProvider
import ru.mivitra.components.coredata.provider.HIndexScope
import ru.mivitra.contactsinteractor.synchronization.dto.SyncBatchDto
import ru.mivitra.contactsinteractor.synchronization.dto.dirtyRowIdList
import ru.mivitra.contactsinteractor.synchronization.dto.map
import ru.mivitra.contactsinteractor.utils.dto.toContactsRegular

import timber.log.Timber

class LifeSyncStrategy(
        private val contactService: TorronorBackend.ContactService,
        private val syncDao: SyncContactsDao,
        private val hindProvider: HIndexProvider) : SyncStrategy {
    companion object {
        private const val TAG = "LIFE/SYNC/STRATEGY"
    }

    /**
     * Converts each pushed contact to the regular form and sends them all in one request. The
     * reply becomes the batch's pullList. An empty reply becomes an empty profile list that keeps
     * batch.localHindex.
     */
    override fun push(batch: SyncBatchDto): Single<SyncBatchDto> {
        val pushList = batch.pushList.map {
            it.toContactsRegular()
        }
        return contactService.contactsSendList(pushList)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { Timber.tag(TAG).w("push(): localHindex=${batch.localHindex}") }
                .doOnSuccess { maybeList -> Timber.tag(TAG).w("push(): maxHistoryIndex=${maybeList.maxHistoryIndex}") }
                .doOnComplete { Timber.tag(TAG).w("push(): no maxHistoryIndex") }
                .toSingle(ProfilesList(maxHistoryIndex = batch.localHindex, profiles = emptyList()))
                .map { respList -> batch.copy(pullList = respList) }

    }

    override fun pull(batch: SyncBatchDto): Single<SyncBatchDto> {
        // A batch with pending pushes is returned unchanged, so the pullList that push stored
        // stays in place.
        return if (batch.pushList.isNotEmpty()) {
            Single.just(batch)
        } else {
            // Deferred so that the blocking paging loop runs on the io scheduler at subscription
            // time, not when pull is called.
            Maybe.defer { patchedProfilesGetList(batch.localHindex) }
                    .subscribeOn(Schedulers.io())
                    .doOnError { e -> Timber.tag(TAG).e(e, "pull() error") }
                    .doOnSubscribe { Timber.tag(TAG).w("pull(): localHindex=${batch.localHindex}") }
                    .toSingle(ProfilesList(maxHistoryIndex = batch.localHindex, profiles = emptyList()))
                    .map { batch.copy(pullList = it, localHindex = batch.localHindex) }
        }
    }

    override fun process(batch: SyncBatchDto): Single<SyncBatchDto> {
        return Single.defer {
            when {
                // Only batches with pushed rows are written here. The dirty rows are settled
                // against the server reply, and only after that action succeeds is the contact
                // history index saved. The returned batch takes pullList.maxHistoryIndex as its
                // new localHindex.
                batch.pushList.isNotEmpty() -> {
                    Completable.fromAction {
                        Timber.tag(TAG).w("process(): localHindex=${batch.localHindex}")
                        syncDao.processDirtyBatch(batch.pushList.dirtyRowIdList,
                                batch.pullList.map,
                                skipClearIsTorronor = false)
                    }
                            .andThen(
                                    hindProvider.setHIndex(HIndexItem(HIndexScope.Contacts, batch.pullList.maxHistoryIndex))
                                            .doOnSubscribe { Timber.tag(TAG).w("process().setHIndex: maxHistoryIndex=${batch.pullList.maxHistoryIndex}") }
                            ).toSingleDefault(batch.copy(localHindex = batch.pullList.maxHistoryIndex))
                }
                else -> Single.just(batch)
            }
        }
    }

    /**
     * Вытягивает последний лист постранично, или пустой
     * @param lastHistoryIndex Long
     * @return Maybe<ProfilesList>
     */
    private fun patchedProfilesGetList(lastHistoryIndex: Long): Maybe<ProfilesList> {
        // Each page request starts from the index returned by the previous page. For example,
        // starting at 10, a page with index 15 and three profiles, then a page with none, gives
        // ProfilesList(15, those three profiles).
        var nextIndex = lastHistoryIndex
        val collectResults = mutableListOf<Contact.Profile>()
        try {
            while (true) {
                // A failed request completes empty, so blockingGet returns an empty page at
                // nextIndex and the loop ends with what was collected so far. An exception thrown
                // inside the loop also ends it, keeping the collected profiles.
                val list = contactService.profilesGetList(nextIndex)
                        .doOnError { e ->
                            Timber.tag(TAG).e("profilesGetList($nextIndex) error $e")
                        }
                        .onErrorComplete()
                        .blockingGet(ProfilesList(maxHistoryIndex = nextIndex, profiles = emptyList()))
                nextIndex = list.maxHistoryIndex
                collectResults.addAll(list.profiles)
                if (list.profiles.isEmpty()) break
            }
        } catch (e: Exception) {
        }
        Timber.tag(TAG).w("profilesGetList next last index $nextIndex collectResults (${collectResults.size}) $collectResults")
        // Returning Maybe.empty when nothing was collected lets pull substitute its fallback list.
        return if (collectResults.isEmpty()) {
            Maybe.empty()
        } else {
            Maybe.just(ProfilesList(nextIndex, collectResults))
        }
    }
}
