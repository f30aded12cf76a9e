package ru.mivitra.cmp.filemanager.api

import io.reactivex.Completable
import io.reactivex.Single
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.TorronorFile

/**
 * Files of the messenger: avatars and message files, loaded through the backend's file service
 * and kept in a local cache.
 */
interface FileManager : TorronorBackend.FileService {

    /**
     * Name, extension and size of a message file, from the cache or the backend.
     */
    fun getMessageFileInfo(smsCenterMessageId: Long, fileId: Long): Single<TorronorFile>

    /**
     * Drops the cached copies of a message file.
     */
    fun invalidateMessageCacheItem(smsCenterMessageId: Long?, fileId: Long?): Completable

    /**
     * Forgets every cached and queued file and deletes the local copies.
     */
    fun clear(): Completable
}
