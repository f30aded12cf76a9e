/*
 * Serves chat avatars through a local cache table, and prepares and sends avatar uploads.
 * getOrQueue looks the avatar up in cacheDao and falls back to SingleDownloader when the entry is
 * missing or broken. queueUpload compresses or copies the picked image into the avatar directory,
 * records it in the cache, then hands it to SingleUploader. The remaining overrides are BinaryRepo
 * hooks: createFile picks or reuses the target file, the fragment methods call fsBkend with
 * retries, and the task and cache methods keep cache rows in step with the binary's path and
 * sizes.
 */
package ru.mivitra.cmp.filemanager.data.repo

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.File
import java.util.NoSuchElementException
import kotlin.math.abs
import kotlin.random.Random
import org.koin.standalone.get
import org.koin.standalone.inject
import ru.mivitra.cmp.filemanager.api.BaseTorronorFile
import ru.mivitra.cmp.filemanager.core.SingleDownloader
import ru.mivitra.cmp.filemanager.core.SingleUploader
import ru.mivitra.cmp.filemanager.core.models.ChatAvatar
import ru.mivitra.cmp.filemanager.data.entities.CacheItem
import ru.mivitra.cmp.filemanager.data.entities.Variant
import ru.mivitra.cmp.filemanager.data.entities.enums.FileSourceService
import ru.mivitra.cmp.filemanager.helpers.compressor.Compressor
import ru.mivitra.cmp.filemanager.helpers.firstLog
import ru.mivitra.cmp.plib.api.TorronorFile
import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.torronor.shared.android.storage.FilemanagerStorageParams
import timber.log.Timber

class ChatAvatarRepo : BinaryRepo<ChatAvatar>() {

    /**
     * Lazily injected under the name "default"; its avatarDir and previewDir are the only target
     * directories used here.
     */
    private val storageParams: FilemanagerStorageParams by inject(name = "default")

    /**
     * A cached file with the same md5 that still exists on disk is reused, including its sizes and
     * replica row, so nothing new is created. Otherwise an empty file named by uniqueFilename is
     * created and becomes the write target.
     */
    override fun createFile(binary: ChatAvatar) {
        val cacheItem = cacheDao.findByChecksum(binary.md5)
        if (cacheItem != null && File(cacheItem.relativePath).exists()) {
            binary.originalFilePath = cacheItem.relativePath
            binary.dstSize = cacheItem.dstSize
            binary.replica = cacheItem
        } else {
            var dir = File(storageParams.avatarDir)
            // Only the Preview variant goes to previewDir; every other variant lands in avatarDir.
            if (binary.variant == Variant.Preview) {
                dir = File(storageParams.previewDir)
            }
            dir.mkdirs()
            val newFileName = binary.uniqueFilename
            val newCacheItemPath = File(dir, newFileName)
            Timber.tag("PLIB/FILEMAN").v("store here: ${newCacheItemPath.absolutePath}")
            newCacheItemPath.createNewFile()
            binary.originalFilePath = newCacheItemPath.absolutePath
        }
    }

    /**
     * An empty lookup ends in NoSuchElementException, the same type raised for a broken hit, so
     * both cases reach the download fallback below.
     */
    fun getOrQueue(fileId: Long, chatId: Long, variant: Variant): Observable<TorronorFile> {
        return cacheDao.findChatAvatar(fileId, chatId, variant)
            .toSingle()
            .flatMap { hit ->
                Timber.tag("PLIB/FILEMAN").d("This is hit!")
                // A hit counts only when its file exists and is complete. For example, dstSize 512
                // with srcSize 2048 is a partial transfer, so the row is invalidated and the
                // avatar is downloaded again.
                if (File(hit.relativePath).exists() && hit.dstSize > 0 && hit.dstSize == hit.srcSize) {
                    Single.just(BaseTorronorFile(hit))
                } else {
                    cacheDao.invalidateStaleItem(hit)
                    Single.error(
                        NoSuchElementException("Deleting broken cache hit $hit").firstLog()
                    )
                }
            }
            .toObservable()
            .onErrorResumeNext(Function<Throwable, ObservableSource<out BaseTorronorFile>> { error ->
                // A missing or broken cache entry falls back to downloading the avatar
                if (error is NoSuchElementException) {
                    // The requested variant is set on the download binary, so createFile chooses
                    // the matching directory.
                    val dl = SingleDownloader(ChatAvatar.Download(fileId, chatId).also { chatAvatar -> chatAvatar.variant = variant })
                    return@Function dl.start()
                        .map { binary ->
                            Timber.tag("PLIB/FILEMAN").v("Chat [$chatId] avatar cached: \nBaseTorronorFile(path = ${binary.originalFilePath}, progress = ${binary.transferProgress})")
                            BaseTorronorFile(binary)
                        }
                } else {
                    // Errors other than a cache miss are not retried by downloading; they reach
                    // the subscriber.
                    return@Function Observable.error<BaseTorronorFile>(error.firstLog())
                }

            })
            .doOnEach { pfile ->
                if (pfile.isOnError) {
                    // The logging here is purely observational; events pass through unchanged.
                    Timber.tag("PLIB/FILEMAN").e("getOrQueue() error ${pfile.error}\n${pfile.error?.run(Throwable::firstLog)}")
                }
                if (pfile.isOnNext) {
                    Timber.tag("PLIB/FILEMAN").v("getOrQueue() next ${pfile.value}")
                }
                if (pfile.isOnComplete) {
                    Timber.tag("PLIB/FILEMAN").i("getOrQueue() completed")
                }
            }
            .cast(TorronorFile::class.java)
    }


    /**
     * RxJava passes the retry count starting at 1, so "attempt <= 3" allows three resubscriptions,
     * four calls in all. Because doOnError sits after retry, it fires only once retries are
     * exhausted.
     */
    override fun uploadFragment(binaryFragment: BinaryFragment): Single<BinaryFragment> {
        return fsBkend.binaryChatAvatarFragmentUpload(binaryFragment)
            .retry { attempt: Int, error: Throwable ->
                Timber.tag("PLIB/FILEMAN").e("ChatAvatarRepo: uploadFragment->binaryChatAvatarFragmentUpload attempts($attempt/3): ${error.localizedMessage}")
                attempt <= 3
            }
            .doOnSubscribe {
                Timber.tag("PLIB/FILEMAN").v("ChatAvatarRepo: uploadFragment($binaryFragment)")
            }
            .doOnError {
                Timber.tag("PLIB/FILEMAN").e("ChatAvatarRepo: uploadFragment->binaryChatAvatarFragmentUpload: retry attempts exhausted")
            }
    }

    /**
     * Same retry scheme as uploadFragment: at most four calls, and the final error is logged once.
     * The preview flag only appears in the log.
     */
    override fun downloadFragment(binaryFragment: BinaryFragment, preview: Boolean): Single<BinaryFragment> {
        return fsBkend.binaryChatAvatarFragmentDownload(binaryFragment)
            .retry { attempt: Int, error: Throwable ->
                Timber.tag("PLIB/FILEMAN").e("ChatAvatarRepo: downloadFragment->binaryChatAvatarFragmentDownload attempts($attempt/3): ${error.localizedMessage}")
                attempt <= 3
            }
            .doOnSubscribe {
                Timber.tag("PLIB/FILEMAN").v("ChatAvatarRepo: downloadFragment($binaryFragment, preview=$preview)")
            }
            .doOnError {
                Timber.tag("PLIB/FILEMAN").e("ChatAvatarRepo: downloadFragment->binaryChatAvatarFragmentDownload: retry attempts exhausted")
            }
    }

    /**
     * If a queued download with this hash exists, its sizes, cache path and creation time are
     * copied onto the binary so the transfer resumes. Otherwise the binary is returned with a
     * fresh creation time.
     */
    override fun registerDownloadTask(binary: ChatAvatar) =
        queueDao.findAccountAvatarDownload(binary.hash)?.let { item ->
            binary.srcSize = item.remoteSize
            binary.dstSize = item.localSize
            binary.originalFilePath = item.cachePath
            binary.timeCreated = item.timeCreated
            binary
        } ?: binary.apply {
            timeCreated = System.currentTimeMillis()
        }


    /**
     * Uploads keep no queue record here; the binary is returned unchanged.
     */
    override fun registerUploadTask(binary: ChatAvatar) = binary


    /**
     * originalFilePath must already be set, normally by createFile; a null path throws at the
     * "!!".
     */
    override fun addToCache(binary: ChatAvatar) {
        cacheDao.insert(
            CacheItem(
                FileSourceService.Chat,
                binary.hash,
                binary.chatId,
                "",
                0,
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
     * Builds the same row as addToCache and writes it with update, so any field change must be
     * mirrored in both places.
     */
    override fun updateTask(binary: ChatAvatar): ChatAvatar {
        cacheDao.update(
            CacheItem(
                FileSourceService.Chat,
                binary.hash,
                binary.chatId,
                "",
                0,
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
     * The file work runs inside fromCallable, so nothing is compressed, copied or inserted until
     * subscription.
     */
    fun queueUpload(fileId: Long, chatId: Long, file: File): Observable<TorronorFile> {
        return Observable.fromCallable {
            val cacheDir = get<File>(name = "FileManagerCacheDir")
            // A blank extension becomes null, so the temporary name gets no trailing dot.
            val fileExt = file.extension.takeUnless { it.isBlank() }
            val uploadingBin = ChatAvatar.Upload(fileId, chatId).apply {
                fileExtension = fileExt
            }
            val randomFilename = abs(Random(System.currentTimeMillis()).nextInt())
            // For example, random value 12345 with extension "jpg" gives "<prefix>_12345.jpg";
            // with no extension it gives "<prefix>_12345".
            val tempFilename = "${uploadingBin.cacheFilePrefix}_$randomFilename${fileExt?.let { ".$it" } ?: ""}"

            val dstDir =  File(storageParams.avatarDir)
            dstDir.mkdirs()
            // Falls back to a plain copy when the compressor produced no file
            var dstFile = get<Compressor>()
                .setMaxWidth(400f)
                .setMaxHeight(400f)
                .setQuality(80)
                .setDestinationDirectoryPath(dstDir.absolutePath)
                .compressToFile(file, tempFilename)
            // When the compressor output is missing, the source is copied under the same name,
            // overwriting any existing file.
            if (!dstFile.exists()) {
                dstFile = File(dstDir, tempFilename)
                file.copyTo(dstFile, true)
            }

            uploadingBin.originalFilePath = dstFile.absolutePath
            Timber.tag("PLIB/FILEMAN").v("uploadingBin.originalFilePath=${uploadingBin.originalFilePath}")
            // Both sizes come from the stored file's length. A non-empty upload therefore passes
            // the dstSize > 0 and dstSize == srcSize check in getOrQueue.
            cacheDao.insert(
                CacheItem(
                    FileSourceService.Chat,
                    uploadingBin.hash,
                    uploadingBin.chatId,
                    "",
                    0L,
                    uploadingBin.originalFilePath!!,
                    dstFile.length(),
                    dstFile.length(),
                    false,
                    "",
                    Variant.Original
                )
            )
            uploadingBin

        }
        .flatMap { uploadingBin ->
            SingleUploader(uploadingBin, File(uploadingBin.originalFilePath))
                .start()
                .map { uploadedBinary ->
                    Timber.tag("PLIB/FILEMAN").d("mapping uploaded binary to TorronorFile")
                    // The emitted file carries the uploaded binary's local path and transfer
                    // progress, with null for the second argument.
                    uploadedBinary.run { BaseTorronorFile(originalFilePath, null, transferProgress) }
                }
        }
    }

    companion object {
        private var instance: ChatAvatarRepo? = null

        /**
         * Synchronized so concurrent first calls create only one ChatAvatarRepo; later calls
         * return that same object.
         */
        @Synchronized
        fun getInstance(): ChatAvatarRepo {
            if (instance == null) {
                instance = ChatAvatarRepo()
            }
            return instance!!
        }
    }
}
