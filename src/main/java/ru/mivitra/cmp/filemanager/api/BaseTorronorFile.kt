/*
 * Turns one stored file record, either a cache row or a binary resource, into the TorronorFile
 * shape that callers read. Each constructor puts the record's path into the original slot or the
 * thumbnail slot, depending on its variant. The two computed properties then work from those
 * slots: path chooses which one to expose, and ready decides whether the file can be used.
 */
package ru.mivitra.cmp.filemanager.api

import ru.mivitra.cmp.filemanager.core.models.BinaryResource
import ru.mivitra.cmp.filemanager.data.entities.CacheItem
import ru.mivitra.cmp.filemanager.data.entities.Variant
import ru.mivitra.cmp.filemanager.helpers.estimates
import ru.mivitra.cmp.plib.api.TorronorFile

/**
 * Базовая реализация файла с полезной нагрузкой, загруженной в БД
 */

internal data class BaseTorronorFile(
        override var originalPath: String? = null,
        override var thumbnailPath: String? = null,
        override var progress: Int = 0,
        override var remoteSize: Int = 0,
        override var filenameByUser: String? = null
) : TorronorFile() {

    /**
     * Only an Original row fills originalPath and only a Preview row fills thumbnailPath, so any
     * other variant leaves both null. Progress comes from estimates, comparing bytes stored
     * locally (dstSize) against the source size.
     */
    constructor(cacheItem: CacheItem) : this(
            originalPath = cacheItem.takeIf { it.variant == Variant.Original }?.relativePath,
            thumbnailPath = cacheItem.takeIf { it.variant == Variant.Preview }?.relativePath,
            progress = cacheItem.dstSize.estimates(cacheItem.srcSize),
            remoteSize = cacheItem.srcSize.toInt(),
            filenameByUser = cacheItem.filenameByUser
    )

    /**
     * Takes the resource's own transfer progress as it is and leaves filenameByUser null.
     */
    constructor(binary: BinaryResource) : this(
            originalPath = binary.takeIf { it.variant == Variant.Original }?.originalFilePath,
            thumbnailPath = binary.takeIf { it.variant == Variant.Preview }?.originalFilePath,
            progress = binary.transferProgress,
            remoteSize = binary.srcSize.toInt()
    )

    /**
     * Prefers the original, so a Preview-only item exposes its thumbnail here.
     */
    override val path: String?
        get() = if (originalPath == null) thumbnailPath else originalPath

    /**
     * Progress must be exactly 100, so a file at 99 is not ready even if a path is set.
     */
    override val ready: Boolean
        get() = progress == 100 && (path != null || thumbnailPath != null)
}
