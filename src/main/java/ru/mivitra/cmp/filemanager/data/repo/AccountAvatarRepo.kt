/*
 * Manages account avatar binaries on top of BinaryRepo. It picks local files for transfers, serves
 * avatars from the cache table or starts a download, and compresses and registers avatars before
 * upload. It also passes fragment transfers to fsBkend with retries. getOrQueue checks a cache row
 * and, on NoSuchElementException, falls back to SingleDownloader. queueUpload compresses the
 * image, inserts a cache row and then hands the stored copy to SingleUploader. The remaining
 * overrides keep cacheDao rows and the AccountAvatar fields in step, and getInstance hands out one
 * shared repo.
 */
package ru.mivitra.cmp.filemanager.data.repo

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.File
import java.util.NoSuchElementException
import kotlin.random.Random
import org.koin.standalone.KoinComponent
import org.koin.standalone.get
import org.koin.standalone.inject
import ru.mivitra.cmp.filemanager.api.BaseTorronorFile
import ru.mivitra.cmp.filemanager.core.SingleDownloader
import ru.mivitra.cmp.filemanager.core.SingleUploader
import ru.mivitra.cmp.filemanager.core.models.AccountAvatar
import ru.mivitra.cmp.filemanager.core.models.BinaryResource
import ru.mivitra.cmp.filemanager.data.entities.CacheItem
import ru.mivitra.cmp.filemanager.data.entities.Variant
import ru.mivitra.cmp.filemanager.data.entities.enums.FileSourceService
import ru.mivitra.cmp.filemanager.helpers.compressor.Compressor
import ru.mivitra.cmp.filemanager.helpers.firstLog
import ru.mivitra.cmp.plib.api.TorronorFile
import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.torronor.shared.android.storage.FilemanagerStorageParams
import timber.log.Timber

/**
 * The Koin-backed repo for profile avatars. Its cache rows are always tagged
 * FileSourceService.Contact.
 */
class AccountAvatarRepo : BinaryRepo<AccountAvatar>(), KoinComponent {
    /**
     * Resolved lazily under the "default" qualifier. It supplies previewDir and avatarDir, which
     * decide where avatar files are written.
     */
    private val storageParams: FilemanagerStorageParams by inject("default")

    /**
     * Reuses a cached file when a row with the same md5 exists and its path is still on disk. In
     * that case it copies the path, dstSize and the row itself into the binary. Otherwise it
     * creates an empty destination file, in previewDir for Variant.Preview and in avatarDir for
     * every other variant.
     */
    override fun createFile(binary: AccountAvatar) {
        val dst = cacheDao.findByChecksum(binary.md5)
        if (dst == null || !File(dst.relativePath).exists()) {
            val folder = if (binary.variant == Variant.Preview) {
                File(storageParams.previewDir)
            } else {
                File(storageParams.avatarDir)
            }
            folder.mkdirs()
            val dstFile = File(folder, binary.uniqueFilename)
                .also { dstFile -> dstFile.createNewFile() }
            binary.originalFilePath = dstFile.absolutePath
        } else {
            binary.originalFilePath = dst.relativePath
            binary.dstSize = dst.dstSize
            binary.replica = dst
        }
    }

    /**
     * Emits the cached file when the row is sound, and otherwise the progress items of a fresh
     * download. The result of the cache lookup is turned into a Single so that a rejected hit
     * becomes an error that the fallback below can catch.
     */
    fun getOrQueue(fileId: Long, variant: Variant): Observable<TorronorFile> {
        return cacheDao.findAccountAvatar(fileId, variant)
            .toSingle()
            .flatMap { hit ->
                Timber.tag(TAG_LOG).d("This is hit!")
                // A hit is usable only if its file exists and dstSize equals a non-zero srcSize.
                // For example, srcSize 5000 with dstSize 3000 marks an unfinished download: the
                // row is invalidated and the avatar is fetched again.
                if (File(hit.relativePath).exists() &&
                    hit.dstSize > 0 &&
                    hit.dstSize == hit.srcSize ) {
                    Single.just(BaseTorronorFile(hit))
                } else {
                    cacheDao.invalidateStaleItem(hit)
                    Single.error<BaseTorronorFile>(firstLog(NoSuchElementException("Deleting broken cache hit $hit")))
                }
            }
            .toObservable()
            .onErrorResumeNext(Function<Throwable, ObservableSource<out BaseTorronorFile>> {
                // Only NoSuchElementException switches to downloading. Any other error is logged
                // and passed on unchanged.
                if (it is NoSuchElementException) {
                    // The download request carries the caller's variant, so a preview miss
                    // downloads a preview.
                    SingleDownloader(
                        AccountAvatar.Download(fileId)
                            .apply { this.variant = variant }).start()
                        .map { binary ->
                            Timber.tag(TAG_LOG).v("Avatar cached: \nBaseTorronorFile(path = ${binary.originalFilePath}, progress = ${binary.transferProgress})")
                            BaseTorronorFile(binary)
                        }
                } else {
                    Observable.error<BaseTorronorFile>(firstLog(it))
                }
            })
            .doOnEach { evt ->
                if (evt.isOnError)
                    Timber.tag(TAG_LOG).e("getOrQueue() error ${evt.error}\n${evt.error?.let { firstLog(it) }}")
                if (evt.isOnNext)
                    Timber.tag(TAG_LOG).v("getOrQueue() next ${evt.value}")
                if (evt.isOnComplete)
                    Timber.tag(TAG_LOG).i("getOrQueue() completed")
            }
            .cast(TorronorFile::class.java)
    }

    /**
     * Nothing runs until subscription, because fromCallable defers the compression, the copy and
     * the cache insert.
     */
    fun queueUpload(fileId: Long, file: File): Observable<TorronorFile> {
        return Observable.fromCallable {
            val cacheDir: File = get("FileManagerCacheDir")
            // A blank extension becomes null, so the generated name then has no trailing dot.
            val extension = if ((file.extension.isNotBlank())) file.extension else null
            val uploadingBin = AccountAvatar.Upload(fileId)
            uploadingBin.fileExtension = extension

            // The name is built as cacheFilePrefix, an underscore, the random number and the
            // extension. For example, random 123 with "jpg" gives cacheFilePrefix_123.jpg.
            val random = Math.abs(Random(System.currentTimeMillis()).nextInt())
            val uniqueSuffix = uploadingBin.cacheFilePrefix + "_" + "$random" + (extension?.let { ".$it" } ?: "")

            val avatarDir = File(storageParams.avatarDir)
            avatarDir.mkdirs()

            // Upper bounds on image size given to the compressor, together with JPEG-style quality
            // 66.
            val maxWidth = 1200f
            val maxHeight = 2133f

            // Falls back to a plain copy when compression produced no file
            val compressedFile = get<Compressor>()
                .setMaxWidth(maxWidth)
                .setMaxHeight(maxHeight)
                .setQuality(66)
                .setDestinationDirectoryPath(avatarDir.absolutePath)
                .compressToFile(file, uniqueSuffix)
                .let {
                    if (!it.exists()) {
                        val cachedToAvatarDirFile = File(
                            avatarDir,
                            uniqueSuffix
                        )
                        // Overwrites any file with the same generated name in avatarDir.
                        file.copyTo(cachedToAvatarDirFile, overwrite = true)
                        cachedToAvatarDirFile
                    } else {
                        it
                    }
                }

            uploadingBin.originalFilePath = compressedFile.absolutePath
            Timber.tag(TAG_LOG).v("uploadingBin.originalFilePath=${uploadingBin.originalFilePath}")

            // The row records the compressed file's length as both sizes, so the equal-size check
            // in getOrQueue accepts it. It is always stored as Variant.Original.
            cacheDao.insert(
                CacheItem(
                    FileSourceService.Contact,
                    uploadingBin.hash,
                    0L,
                    "",
                    0L,
                    uploadingBin.originalFilePath!!,
                    compressedFile.length(),
                    compressedFile.length(),
                    false,
                    "",
                    Variant.Original
                )
            )
            // This upload task is the value the flatMap below receives.
            uploadingBin

        }.flatMap {
            // The uploader reads the compressed or copied file in avatarDir, not the caller's
            // original file.
            SingleUploader(
                it as BinaryResource,
                File(it.originalFilePath!!)
            ).start()
                .map { binary ->
                    Timber.tag(TAG_LOG).d("mapping uploaded binary to TorronorFile")
                    BaseTorronorFile(
                        originalPath = binary.originalFilePath,
                        progress = binary.transferProgress
                    )
                }
        }
    }

    /**
     * Stores the transfer's sizes, md5 and variant. originalFilePath must already be set, for
     * example by createFile; otherwise the !! throws.
     */
    override fun addToCache(binary: AccountAvatar) {
        cacheDao.insert(
            CacheItem(
                FileSourceService.Contact,
                binary.hash,
                0L,
                "",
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

    /**
     * Writes the same fields as addToCache through update and returns the same instance for
     * chaining.
     */
    override fun updateTask(binary: AccountAvatar): AccountAvatar {
        cacheDao.update(
            CacheItem(
                FileSourceService.Contact,
                binary.hash,
                0L,
                "",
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

    /**
     * The retry predicate gets the retry count starting at 1 and allows it while the count is at
     * most 3. That makes four attempts in total; the fourth failure reaches doOnError and the
     * subscriber.
     */
    override fun uploadFragment(binaryFragment: BinaryFragment): Single<BinaryFragment> {
        return fsBkend.binaryProfileAvatarFragmentUpload(binaryFragment)
            .retry { t1, t2 ->
                Timber.tag(TAG_LOG)
                    .e("AccountAvatarRepo: uploadFragment->binaryProfileAvatarFragmentUpload attempts($t1/3): ${t2.localizedMessage}")
                t1 <= 3
            }
            .doOnSubscribe { Timber.tag(TAG_LOG).v("uploadFragment($binaryFragment)") }
            .doOnError { Timber.tag(TAG_LOG).e("AccountAvatarRepo: uploadFragment->binaryProfileAvatarFragmentUpload: retry attempts exhausted") }
    }

    /**
     * Uses the same retry rule as uploadFragment. The preview flag is only logged and does not
     * change the backend call.
     */
    override fun downloadFragment(
        binaryFragment: BinaryFragment,
        preview: Boolean
    ): Single<BinaryFragment> {
        return fsBkend.binaryProfileAvatarFragmentDownload(binaryFragment)
            .retry { t1, t2 ->
                Timber.tag(TAG_LOG)
                    .e("AccountAvatarRepo: downloadFragment->binaryProfileAvatarFragmentDownload attempts($t1/3): ${t2.localizedMessage}")
                t1 <= 3
            }
            .doOnSubscribe { Timber.tag(TAG_LOG).v("AccountAvatarRepo: downloadFragment($binaryFragment, preview=$preview)") }
            .doOnError { Timber.tag(TAG_LOG).e("AccountAvatarRepo: downloadFragment->binaryProfileAvatarFragmentDownload: retry attempts exhausted") }

    }

    /**
     * Resumes a queued download when one with this hash exists by copying its sizes, cache path
     * and creation time. Otherwise it stamps the task with the current time.
     */
    override fun registerDownloadTask(binary: AccountAvatar): AccountAvatar {
        queueDao.findAccountAvatarDownload(binary.hash)?.let { dst ->
            binary.srcSize = dst.remoteSize
            binary.dstSize = dst.localSize
            binary.originalFilePath = dst.cachePath
            binary.timeCreated = dst.timeCreated
        } ?: run {
            binary.timeCreated = System.currentTimeMillis()
        }
        return binary
    }

    /**
     * Uploads need no registration state, so the binary comes back unchanged.
     */
    override fun registerUploadTask(binary: AccountAvatar): AccountAvatar {
        return binary
    }


    companion object {
        /**
         * One log tag shared by every log call in this repo.
         */
        private const val TAG_LOG = "PLIB/FILEMAN"

        private var instance : AccountAvatarRepo? = null

        /**
         * Synchronized on the companion, so concurrent first calls still build only one repo.
         */
        @Synchronized
        fun getInstance(): AccountAvatarRepo {
            if (instance == null) {
                instance = AccountAvatarRepo()
            }
            return instance!!
        }

    }

}
