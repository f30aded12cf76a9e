/*
 * Resolves file metadata for a message attachment as a TorronorFile, trying the local cache before
 * the backend. get chains getFromCache and getFromRemote. Any error from the cache lookup,
 * including an empty result, switches to the remote request, whose answer is written to the cache
 * and then returned. Both paths wrap their result in BaseTorronorFile.
 */
package ru.mivitra.cmp.filemanager

import io.reactivex.Single
import ru.mivitra.cmp.filemanager.api.BaseTorronorFile
import ru.mivitra.cmp.filemanager.data.dao.CacheDao
import ru.mivitra.cmp.filemanager.data.entities.CacheItem
import ru.mivitra.cmp.filemanager.data.entities.Variant
import ru.mivitra.cmp.filemanager.data.entities.enums.FileSourceService
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.TorronorFile

import timber.log.Timber

class GetFileInfoUseCase
    (
    private val cacheDao: CacheDao,
    private val fsBkend: TorronorBackend.FileServiceLowLevel
) {

    fun get(
        smsCenterMessageId: Long,
        fileId: Long
    ): Single<TorronorFile> =
        getFromCache(smsCenterMessageId, fileId)
            .doOnSubscribe {
                Timber
                    .tag("GetFileInfo")
                    .d("doOnSubscribe: get(${fileId}, $smsCenterMessageId)")
            }
            .onErrorResumeNext {
                Timber
                    .tag("GetFileInfo")
                    .d("onErrorResumeNext ${it.localizedMessage}")
                getFromRemote(smsCenterMessageId, fileId)
            }
            .doOnSuccess {
                Timber
                    .tag("GetFileInfo")
                    .d("get() mapping '$it")
            }
            .doOnError {
                Timber
                    .tag("GetFileInfo")
                    .e(it, "get() mapping")
            }

    private fun getFromCache(smsCenterMessageId: Long, fileId: Long): Single<TorronorFile> =
        cacheDao
            .findMessageFileVariants(
                fileId = fileId,
                smsCenterMessageId = smsCenterMessageId
            )
            .doOnSubscribe {
                Timber.tag("GetFileInfo").d("getFromCache doOnSubscribe")
            }
            .filter { it.isNotEmpty() }
            .toSingle()
            .map {
                // When several variants exist, only the first one in the DAO's order is used.
                BaseTorronorFile(it.first())
            }

    /**
     * Получение инфы о файле с backend'а и обновление КЭШа
     */
    private fun getFromRemote(
        smsCenterMessageId: Long,
        fileId: Long
    ): Single<TorronorFile> =
        fsBkend.getMessageFileNameWithExt(smsCenterMessageId, fileId)
            .doOnSubscribe {
                Timber.tag("GetFileInfo").d("getFromRemote doOnSubscribe")
            }
            .map {
                Timber
                    .tag("GetFileInfo")
                    .d("mapping '$it'")

                // Only the file name and full size come from the backend response. The message and
                // file ids come from the arguments, and the remaining fields are fixed values.
                CacheItem(
                    sourceService = FileSourceService.Message,
                    fileId = fileId,
                    chatId = 0,
                    profileId = "",
                    smsCenterMessageId = smsCenterMessageId,
                    relativePath = "",
                    0,
                    srcSize = it.fullSize,
                    deleted = false,
                    checksum = "",
                    variant = Variant.Original,
                    filenameByUser = it.filename
                )
            }
            .flatMap(cacheDao::updateOrInsertFromRemote)
            .map<TorronorFile>(::BaseTorronorFile)
}
