/*
 * Runs the push, pull and process stages of contact synchronization against a remote contact
 * service. A SyncBatchDto moves from stage to stage, and each stage returns a copy of it. Push and
 * pull each fill the batch's pull list, and process writes that list into local storage through
 * the DAO and then advances the stored history index.
 */
package ru.mivitra.contactsinteractor.synchronization.strategy

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.contacts.Contact
import ru.mivitra.cmp.plib.api.contacts.ProfilesList
import ru.mivitra.components.coredata.dao.DirtyContactsDTO
import ru.mivitra.components.coredata.dao.SyncContactsDao
import ru.mivitra.components.coredata.provider.HIndexItem
import ru.mivitra.components.coredata.provider.HIndexProvider
import ru.mivitra.components.coredata.provider.HIndexScope
import ru.mivitra.contactsinteractor.synchronization.dto.SyncBatchDto
import ru.mivitra.contactsinteractor.synchronization.dto.dirtyRowIdList
import ru.mivitra.contactsinteractor.synchronization.dto.map
import ru.mivitra.contactsinteractor.utils.dto.toContactsRegular

import timber.log.Timber

class AdSyncStrategy(
    private val contactService: TorronorBackend.ContactService,
    private val syncDao: SyncContactsDao,
    private val hindProvider: HIndexProvider
) : SyncStrategy {

    /**
     * Uploads the dirty rows as regular contacts; if the call completes without a reply, the pull
     * list becomes an empty ProfilesList at the unchanged local index, so process takes its empty
     * branch.
     */
    override fun push(batch: SyncBatchDto): Single<SyncBatchDto> {
        return contactService
            .contactsSendList(batch.pushList.map(DirtyContactsDTO::toContactsRegular))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { Timber.tag(TAG).w("Ad: push(): localHindex=${batch.localHindex}") }
            .doOnSubscribe { Timber.tag(TAG).v("Ad: push(): localHindex=${batch.pushList}") }
            .toSingle(ProfilesList(batch.localHindex, emptyList()))
            .map { respList -> batch.copy(pullList = respList) }
    }

    /**
     * If no profiles were collected, the empty Maybe becomes an empty list at the current index,
     * so the later stages see no change.
     */
    override fun pull(batch: SyncBatchDto): Single<SyncBatchDto> {
        // The paging loop runs blocking as soon as pull is called, on the calling thread;
        // subscribeOn only moves the subscription to the returned Maybe.
        return patchedProfilesGetList(batch.localHindex)
            .subscribeOn(Schedulers.io())
            .doOnError { e -> Timber.tag(TAG).e(e, "pull() error") }
            .doOnSubscribe { Timber.tag(TAG).w("pull(): localHindex=${batch.localHindex}") }
            .doOnSuccess { Timber
                .tag(TAG).w("pull():doOnSuccess1 localHindex=${batch.localHindex} profiles.size=${it.profiles.size}")
            }
            .toSingle(ProfilesList(batch.localHindex, emptyList()))
            .doOnSuccess { Timber
                .tag(TAG).w("pull():doOnSuccess2 localHindex=${batch.localHindex} profiles.size=${it.profiles.size}")
            }
            .map { batch.copy(pullList = it) }
    }

    override fun process(batch: SyncBatchDto): Single<SyncBatchDto> {
        return Single.defer {
            // With nothing pulled, only the dirty flags of the pushed rows are cleared, and the
            // batch, including its history index, is returned unchanged.
            if (batch.pullList.profiles.isEmpty()) {
                Timber.tag(TAG).w("process(): pullList.profiles.isEmpty localHindex=${batch.localHindex}")

                return@defer Single.fromCallable {
                    syncDao.clearDirtyPhones(batch.pushList.dirtyRowIdList)
                    batch
                }
            } else {
                // The history index is saved and advanced only after processDirtyBatch completes,
                // so a failure there leaves both the stored index and the batch index at their old
                // values.
                return@defer Completable.fromAction {
                    Timber.tag(TAG).w("process(): localHindex=${batch.localHindex} profiles.size=${batch.pullList.profiles.size}")
                    Timber.tag(TAG).w("process(): profiles.size=${batch.pullList.profiles.size}")
                    Timber.tag(TAG).w("process(): pushList.dirtyRowIdList.size=${batch.pushList.dirtyRowIdList.size}")

                    syncDao.processDirtyBatch(
                        batch.pushList.dirtyRowIdList,
                        batch.pullList.map,
                        true
                    )
                }
                    .andThen(hindProvider.setHIndex(HIndexItem(HIndexScope.Contacts, batch.pullList.maxHistoryIndex)))
                    .toSingleDefault(batch.copy(localHindex = batch.pullList.maxHistoryIndex))
            }
        }
    }

    /**
     * Requests profile pages starting from [lastHistoryIndex] until an empty page is returned,
     * collecting all profiles into a single [ProfilesList].
     */
    private fun patchedProfilesGetList(lastHistoryIndex: Long): Maybe<ProfilesList> {
        // This is the cursor for the next request. For example, starting at 10 with pages (max 15,
        // 3 profiles), (max 20, 2 profiles) and then no value, the result is ProfilesList(20, 5
        // profiles).
        var nextLastIndex = lastHistoryIndex
        val collectResults = mutableListOf<Contact.Profile>()
        try {
            do {
                // A request that completes with no value yields an empty page at the current
                // index, which ends the loop without moving the cursor.
                val heading = contactService
                    .profilesGetList(nextLastIndex)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnError { e ->  Timber.tag(TAG).e("profilesGetList($nextLastIndex) error $e") }
                    .blockingGet(ProfilesList(nextLastIndex, emptyList()))
                nextLastIndex = heading.maxHistoryIndex
                collectResults.addAll(heading.profiles)
                Timber.tag(TAG).w("patchedProfilesGetList next part ${heading.profiles.size}")
            } while (heading.profiles.isNotEmpty())
        } catch (e: Exception) {
            return Maybe.error(e)
        }
        Timber
            .tag(TAG)
            .w("profilesGetList next last index $nextLastIndex collectResults (${collectResults.size}) collectResults")
        // The list is empty only when the very first page had no profiles.
        return if (collectResults.isEmpty())
            Maybe.empty()
        else Maybe.just(ProfilesList(nextLastIndex, collectResults))
    }


    companion object {
        private const val TAG = "AD/SYNC/STRATEGY"
    }

}
