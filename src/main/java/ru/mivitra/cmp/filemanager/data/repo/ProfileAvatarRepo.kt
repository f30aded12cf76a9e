/*
 * Serves profile avatars from a local file cache, downloading them when the cache has no usable
 * copy. getOrQueue is the entry point. It looks up a cached row by file id, profile and variant,
 * and returns it only when the file exists and its sizes match. Otherwise it drops the row and
 * starts a SingleDownloader, whose updates are mapped to TorronorFile values. The overrides
 * prepare the destination file, restore queue state, fetch fragments with retries and write cache
 * rows.
 */
package ru.mivitra.cmp.filemanager.data.repo

import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.io.IOException
import java.util.NoSuchElementException
import org.koin.standalone.inject
import ru.mivitra.cmp.filemanager.api.BaseTorronorFile
import ru.mivitra.cmp.filemanager.core.SingleDownloader
import ru.mivitra.cmp.filemanager.core.models.ProfileAvatar
import ru.mivitra.cmp.filemanager.data.entities.CacheItem
import ru.mivitra.cmp.filemanager.data.entities.Variant
import ru.mivitra.cmp.filemanager.data.entities.enums.FileSourceService
import ru.mivitra.cmp.filemanager.helpers.firstLog
import ru.mivitra.cmp.plib.api.TorronorFile
import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.torronor.shared.android.storage.FilemanagerStorageParams
import timber.log.Timber

class ProfileAvatarRepo : BinaryRepo<ProfileAvatar>() {

    companion object {
        private var instance: ProfileAvatarRepo? = null

        /**
         * Synchronized, so concurrent first calls still create and share a single repository
         * instance.
         */
        @Synchronized
        fun getInstance() = instance ?: ProfileAvatarRepo().also {
            instance = it
        }
    }

    /**
     * Resolved through Koin on first access, not at construction.
     */
    private val storageParams: FilemanagerStorageParams by inject()

    @Throws(IOException::class)
    override fun createFile(binary: ProfileAvatar) {
        val cacheItem = cacheDao.findByChecksum(binary.md5)
        // A checksum match is reused only if its stored path still exists on disk; otherwise a
        // fresh empty file is prepared.
        if (cacheItem != null
            && File(cacheItem.relativePath).exists()
        ) {
            binary.originalFilePath = cacheItem.relativePath
            binary.dstSize = cacheItem.dstSize
            binary.replica = cacheItem
        } else {
            var root = File(storageParams.avatarDir)
            if (binary.variant == Variant.Preview) {
                root = File(storageParams.avatarDir)
            }
            // Parent directories must exist before createNewFile; if the file already exists,
            // createNewFile returns false and leaves the existing file in place.
            root.mkdirs()
            val fileName = binary.uniqueFilename
            File(root, fileName).apply {
                createNewFile()
                binary.originalFilePath = absolutePath
            }
        }
    }

    override fun registerDownloadTask(binary: ProfileAvatar): ProfileAvatar {
        // When the queue already holds this hash, sizes, path and creation time are restored from
        // it; otherwise only timeCreated is stamped with the current time.
        queueDao.findAccountAvatarDownload(binary.hash)?.let { item ->
            binary.apply {
                srcSize = item.remoteSize
                dstSize = item.localSize
                originalFilePath = item.cachePath
                timeCreated = item.timeCreated
            }
        } ?: binary.apply { timeCreated = System.currentTimeMillis() }
        return binary
    }

    override fun downloadFragment(binaryFragment: BinaryFragment, preview: Boolean): Single<BinaryFragment> {
        return fsBkend.binaryProfileAvatarFragmentDownload(binaryFragment)
            .retry { attempt, throwable ->
                Timber.tag("PLIB/FILEMAN").e("ProfileAvatarRepo: downloadFragment->binaryProfileAvatarFragmentDownload attempts($attempt/3): ${throwable.localizedMessage}")
                // The attempt count starts at 1, so the download is resubscribed up to three
                // times, four tries in all, before the error passes through.
                return@retry attempt <= 3
            }
            .doOnSubscribe {
                Timber.tag("PLIB/FILEMAN").v("ProfileAvatarRepo: downloadFragment($binaryFragment)")
            }
            .doOnError {
                // Placed after retry, so it fires only once the retries are used up.
                Timber.tag("PLIB/FILEMAN").e("ProfileAvatarRepo: downloadFragment->binaryProfileAvatarFragmentDownload: retry attempts exhausted")
            }
    }

    /**
     * Uploads need no registration here, so the avatar is returned unchanged.
     */
    override fun registerUploadTask(binary: ProfileAvatar) = binary

    override fun updateTask(binary: ProfileAvatar): ProfileAvatar {
        // Builds the same row as addToCache; originalFilePath must already be set by createFile or
        // registerDownloadTask, or the non-null assertion throws.
        cacheDao.update(
            CacheItem(
                FileSourceService.Contact,
                binary.hash,
                0L,
                binary.profileId,
                0L,
                binary.originalFilePath!!,
                binary.dstSize,
                binary.srcSize,
                false,
                binary.md5,
                binary.variant
            )
        )
        return binary
    }

    override fun addToCache(binary: ProfileAvatar) {
        cacheDao.insert(
            CacheItem(
                FileSourceService.Contact,
                binary.hash,
                0L,
                binary.profileId,
                0L,
                binary.originalFilePath!!,
                binary.dstSize,
                binary.srcSize,
                false,
                binary.md5,
                binary.variant
            )
        )
    }

    fun getOrQueue(fileId: Long, profileId: String, variant: Variant): Observable<TorronorFile> {
        Timber.tag("PLIB/FILEMAN").d("getOrQueue($fileId: Long, $profileId: String, $variant: Variant)")
        // If the lookup comes back empty, toSingle raises NoSuchElementException, so a plain miss
        // and a broken hit take the same download path below.
        return cacheDao.findProfileAvatar(fileId, profileId, variant)
            .toSingle()
            .flatMap { cacheHit ->
                Timber.tag("PLIB/FILEMAN").d("This is hit!")
                // A hit counts only if it is complete. For example, dstSize 512 with srcSize 1024
                // is a partial file, and dstSize 0 means nothing was written; both are
                // invalidated.
                if (File(cacheHit.relativePath).exists()
                    && cacheHit.dstSize > 0L
                    && cacheHit.dstSize == cacheHit.srcSize
                ) {
                    Single.just(BaseTorronorFile(cacheHit))
                } else {
                    // In this case means that our cache seems to be in a completely
                    // improper state, since because of some reason it failed
                    // to store all needed file so we got a little bit new brands cache
                    // miss here when we try to start a download again
                    cacheDao.invalidateStaleItem(cacheHit)
                    // NoSuchElementException is chosen on purpose so the resume step treats the
                    // broken entry as a miss and downloads again.
                    Single.error(
                        NoSuchElementException("Deleting broken cache hit $cacheHit")
                            .firstLog()
                    )
                }
            }
            .toObservable()
            .onErrorResumeNext { throwable: Throwable ->
                if (throwable is NoSuchElementException) {
                    // The requested variant is set on the download task before start, so the
                    // download matches the variant asked for.
                    SingleDownloader(ProfileAvatar.Download(fileId, profileId).apply {
                        this.variant = variant
                    })
                        .start()
                        .map {
                            Timber.tag("PLIB/FILEMAN").v(
                                "Profile [$profileId] avatar [$fileId] cached: \n" +
                                        "BaseTorronorFile(path = ${it.originalFilePath}, progress = ${it.transferProgress})"
                            )
                            // Every downloader emission is mapped, so callers see in-progress
                            // files as well as the finished one.
                            BaseTorronorFile(it)
                        }
                } else {
                    // Errors other than a miss are passed on to the caller instead of starting a
                    // download.
                    Observable.error(throwable.firstLog())
                }
            }
            .doOnEach { notification ->
                if (notification.isOnError) Timber.tag("PLIB/FILEMAN")
                    .e("getOrQueue() error ${notification.error}\n${notification.error?.firstLog()}")
                // Logs every next value, including progress updates from the downloader.
                if (notification.isOnNext) Timber.tag("PLIB/FILEMAN")
                    .v("getOrQueue() next ${notification.value}")
                if (notification.isOnComplete) Timber.tag("PLIB/FILEMAN").i("getOrQueue() completed")
            }
            .cast(TorronorFile::class.java)
    }
}
