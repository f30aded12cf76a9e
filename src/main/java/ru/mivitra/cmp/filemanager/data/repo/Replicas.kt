package ru.mivitra.cmp.filemanager.data.repo

import java.io.File
import ru.mivitra.cmp.filemanager.api.BaseTorronorFile
import ru.mivitra.cmp.filemanager.core.models.BinaryResource
import ru.mivitra.cmp.filemanager.data.entities.CacheItem
import ru.mivitra.cmp.filemanager.data.entities.Variant

/**
 * A cache row is usable when its file is still on disk and holds at least the bytes the row
 * counts, and no more bytes are counted than the backend has.
 */
internal fun CacheItem.validate(): Boolean {
    val file = File(relativePath)
    return file.exists() && file.length() >= dstSize && dstSize <= srcSize
}

/** The transfer of this binary has not reached the whole file yet. */
internal val BinaryResource.incomplete: Boolean
    get() = !synced

/**
 * Continues from a cached copy: its file, the bytes it holds and the size it should reach.
 */
internal fun BinaryResource.resume(cacheItem: CacheItem) {
    originalFilePath = cacheItem.relativePath
    dstSize = cacheItem.dstSize
    srcSize = cacheItem.srcSize
    filenameByUser = cacheItem.filenameByUser ?: filenameByUser
}

/**
 * Writes what [binary] knows into [file]: its path as the original or the thumbnail, and the
 * progress and size when it is the variant the caller asked for.
 */
internal fun updateBy(file: BaseTorronorFile, binary: BinaryResource, variant: Variant): BaseTorronorFile {
    if (binary.variant == Variant.Preview) file.thumbnailPath = binary.originalFilePath
    else file.originalPath = binary.originalFilePath
    if (binary.variant == variant) {
        file.progress = binary.transferProgress
        file.remoteSize = binary.srcSize.toInt()
    }
    binary.filenameByUser?.let { file.filenameByUser = it }
    return file
}
