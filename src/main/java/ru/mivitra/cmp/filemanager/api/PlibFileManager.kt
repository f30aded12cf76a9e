/*
 * Gives one entry point for file, avatar and cache operations. Get and send calls go to singleton
 * repositories, and each one maps the caller's preview flag to the Preview or Original variant.
 * Koin supplies the DAO, the database and the storage directories at runtime. Cache invalidation
 * removes a single message row, while clear wipes every table and every storage directory.
 */
package ru.mivitra.cmp.filemanager.api

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.koin.standalone.KoinComponent
import org.koin.standalone.get
import ru.mivitra.cmp.filemanager.GetFileInfoUseCase
import ru.mivitra.cmp.filemanager.data.dao.CacheDao
import ru.mivitra.cmp.filemanager.data.db.FileManagerDatabase
import ru.mivitra.cmp.filemanager.data.entities.Variant
import ru.mivitra.cmp.filemanager.data.repo.AccountAvatarRepo
import ru.mivitra.cmp.filemanager.data.repo.ChatAvatarRepo
import ru.mivitra.cmp.filemanager.data.repo.ChatMessageFilesRepo
import ru.mivitra.cmp.filemanager.data.repo.ProfileAvatarRepo
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.TorronorFile
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.torronor.shared.android.storage.FilemanagerStorageParams
import timber.log.Timber
import java.io.File

/**
 * FileManager implementation
 */

private const val TAG = "PLIB/FILEMAN"

/**
 * As a KoinComponent, the class resolves its collaborators with get(), at construction for the DAO
 * and at call time inside clear.
 */
internal class PlibFileManager(
        private val fsBkend: TorronorBackend.FileServiceLowLevel,
        private val getFileInfoUseCase: GetFileInfoUseCase
) : FileManager, KoinComponent {

    private val moduleBuildId: String = "mono"

    init {
        // capitalize turns the literal into "Release", so the log reads "Release build id: mono".
        Timber.tag(TAG).i("FileManager module. ${"release".capitalize()} build id: $moduleBuildId")
    }

    /**
     * Initialisers run in declaration order, so the build log is written before this lookup; if
     * Koin has no CacheDao, construction fails here.
     */
    private val cacheDao: CacheDao = get()

    override fun getMessageFileInfo(smsCenterMessageId: Long, fileId: Long): Single<TorronorFile> {
        return getFileInfoUseCase.get(smsCenterMessageId, fileId)
    }

    /**
     * The deletion is deferred until subscription, and if either id is null the Completable
     * completes without touching the database.
     */
    override fun invalidateMessageCacheItem(smsCenterMessageId: Long?, fileId: Long?): Completable {
        return Completable.fromAction {
            if (smsCenterMessageId != null && fileId != null)
                cacheDao.deleteMessageFile(fileId, smsCenterMessageId)
        }
    }

    override fun getAccountAvatar(fileId: Long, preview: Boolean): Observable<TorronorFile> {
        // preview=true requests the Preview variant, false the Original; the repository emits
        // updates as the file loads.
        return AccountAvatarRepo.getInstance().getOrQueue(fileId, if (preview) Variant.Preview else Variant.Original)
    }

    override fun sendAccountAvatar(fileId: Long, file: File): Observable<TorronorFile> {
        return AccountAvatarRepo.getInstance().queueUpload(fileId, file)
    }

    override fun getProfileAvatar(profileId: String, fileId: Long, preview: Boolean): Observable<TorronorFile> {
        return ProfileAvatarRepo.getInstance().getOrQueue(fileId, profileId, if (preview) Variant.Preview else Variant.Original)
    }

    override fun getChatAvatar(chatId: Long, fileId: Long, preview: Boolean): Observable<TorronorFile> {
        return ChatAvatarRepo.getInstance().getOrQueue(fileId, chatId, if (preview) Variant.Preview else Variant.Original)
    }

    override fun sendChatAvatar(chatId: Long, fileId: Long, file: File): Observable<TorronorFile> {
        return ChatAvatarRepo.getInstance().queueUpload(fileId, chatId, file)
    }

    /**
     * Passes the message id, file type and sent flag through so the repository can locate or queue
     * the right file.
     */
    override fun getMessageFile(smsCenterMessageId: Long, fileId: Long, fileType: ChatMessage.FileType, isSent: Boolean, preview: Boolean): Observable<TorronorFile> {
        return ChatMessageFilesRepo.getInstance().getOrQueue(fileId, smsCenterMessageId, fileType, isSent, if (preview) Variant.Preview else Variant.Original)
    }

    override fun sendMessageFile(smsCenterMessageId: Long, fileId: Long, file: File, fileType: ChatMessage.FileType, localFileName: String?): Observable<TorronorFile> {
        return ChatMessageFilesRepo.getInstance().queueUpload(fileId, smsCenterMessageId, file, fileType, localFileName)
    }

    /**
     * The lock covers only building the Completable; the clearing itself runs when a subscriber
     * subscribes, outside the lock.
     */
    @Synchronized
    override fun clear(): Completable {
        // mergeArray runs both actions concurrently, so clearing the tables and deleting the files
        // happen in no fixed order, and an error from either one terminates the result.
        return Completable.mergeArray(
                Completable.fromAction {
                    Timber.tag(TAG).i("Clearing FileManager database...")
                    get<FileManagerDatabase>().clearAllTables()
                    Timber.tag(TAG).i("Clearing FileManager database completed")
                },
                Completable.fromAction {
                    Timber.tag(TAG).i("Clearing cached files...")
                    // The cache directory is resolved by its Koin name; if deleteRecursively
                    // returns false, the result is not checked and the action still completes.
                    get<File>("FileManagerCacheDir").deleteRecursively()
                    // The "default" storage parameters give three more roots, media, files and
                    // cache, and each is removed with all its contents.
                    val params = get<FilemanagerStorageParams>("default")
                    File(params.mediaDir).deleteRecursively()
                    File(params.filesDir).deleteRecursively()
                    File(params.cacheDir).deleteRecursively()
                    Timber.tag(TAG).i("Clearing cached files completed")
                }
        )
    }
}
