package ru.mivitra.cmp.filemanager.data.repo

import io.reactivex.Observable
import io.reactivex.Single
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.cmp.filemanager.core.models.BinaryResource
import ru.mivitra.cmp.filemanager.data.dao.CacheDao
import ru.mivitra.cmp.filemanager.data.dao.QueueDao
import ru.mivitra.cmp.filemanager.data.entities.CacheItem
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.binary.BinaryFragment

/**
 * Storage side of one kind of file (account, profile or chat avatar, message file): where its
 * local file goes, its rows in the cache and the backend calls that move its fragments.
 */
abstract class BinaryRepo<T : BinaryResource> : KoinComponent {

    protected val cacheDao: CacheDao by inject()
    protected val queueDao: QueueDao by inject()
    protected val fsBkend: TorronorBackend.FileServiceLowLevel by inject()

    /** Picks (or reuses from the cache) the local file the binary is written to. */
    abstract fun createFile(binary: T)

    abstract fun registerDownloadTask(binary: T): T

    abstract fun registerUploadTask(binary: T): T

    /** Writes the binary's progress into its cache row. */
    abstract fun updateTask(binary: T): T

    /** Records a completely transferred binary in the cache. */
    abstract fun addToCache(binary: T)

    abstract fun downloadFragment(binaryFragment: BinaryFragment, preview: Boolean): Single<BinaryFragment>

    open fun uploadFragment(binaryFragment: BinaryFragment): Single<BinaryFragment> =
        Single.error(UnsupportedOperationException("${javaClass.simpleName}: upload is not supported"))

    /** Follows the cache row of another transfer of the same file. */
    fun followReplica(replica: CacheItem): Observable<CacheItem> =
        cacheDao.observeReplica(replica.fileId, replica.profileId, replica.chatId, replica.smsCenterMessageId, replica.variant)
}
