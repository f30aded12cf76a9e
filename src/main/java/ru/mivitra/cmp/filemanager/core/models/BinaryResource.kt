package ru.mivitra.cmp.filemanager.core.models

import ru.mivitra.cmp.filemanager.data.entities.CacheItem
import ru.mivitra.cmp.filemanager.data.entities.QueueItem
import ru.mivitra.cmp.filemanager.data.entities.Variant
import ru.mivitra.cmp.filemanager.helpers.estimates
import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plib.api.messages.ChatMessage

/**
 * Common state of a transferable file; progress is dstSize measured against srcSize.
 */
sealed class BinaryResource {
    /**
     * Every subclass overrides this with the hash from its constructor.
     */
    open val hash: Long = 0L

    open var previewFilePath: String? = null

    /** The original file */
    open var originalFilePath: String? = null

    open var md5: String = ""

    open var fileExtension: String? = null

    /** File name as set by the user; may be null */
    open var filenameByUser: String? = null

    /** Length in bytes already transferred */
    open var dstSize: Long = 0L

    /** Full length of the file in bytes; may be 0 if not yet known */
    open var srcSize: Long = 0L

    open var timeLastAccessed: Long = 0L

    open var timeCreated: Long = 0L

    /** `true` once the whole file has been transferred */
    val synced get() = srcSize > 0L && srcSize == dstSize

    /** Transfer progress estimated from [dstSize] and [srcSize] */
    val transferProgress get() = dstSize.estimates(srcSize)

    /**
     * Binary unless a subclass overrides it; avatar downloads default to Image.
     */
    open val fileType: ChatMessage.FileType = ChatMessage.FileType.Binary

    open val isSent = false

    /** The cached replica attached to this file, if any */
    open var replica: CacheItem? = null

    /** Which variant of the file (original or preview) this resource refers to */
    open var variant = Variant.Original

    /** Prefix used for names of cached files */
    abstract val cacheFilePrefix: String

    abstract val previewPossible: Boolean

    /**
     * Also evaluates synced and transferProgress, so the text reflects current byte counts; while
     * srcSize is 0 it shows synced=false.
     */
    override fun toString() =
        "BinaryResource(hash=$hash,previewFilePath=$previewFilePath,originalFilePath=$originalFilePath,fileExtension=$fileExtension,filenameByUser=$filenameByUser,dstSize=$dstSize,srcSize=$srcSize,timeLastAccessed=$timeLastAccessed,timeCreated=$timeCreated,fileType=$fileType,isSent=$isSent,cacheFilePrefix=$cacheFilePrefix,replica=$replica,variant=$variant,md5=$md5,synced=$synced,transferProgress=$transferProgress)"

    /**
     * Prefix IMG_5 and extension jpg give IMG_5_<millis>.jpg; two calls within the same
     * millisecond return the same name.
     */
    open val uniqueFilename: String get() = "${this.cacheFilePrefix}_${System.currentTimeMillis()}${this.fileExtension?.let { ".$it" } ?: ""}"

    /**
     * Carries no timestamp, so every call with the same prefix and extension returns one name,
     * such as IMG_5.jpg.
     */
    open val cachedFilename: String get() = "${this.cacheFilePrefix}${this.fileExtension?.let { ".$it" } ?: ""}"


    abstract fun toQueueItem(): QueueItem

    /**
     * size defaults to the whole buffer, or 0 when buffer is null; bufferStartIndex defaults to 0.
     */
    abstract fun nextFragment(
        buffer: ByteArray? = null,
        size: Int = buffer?.size ?: 0,
        bufferStartIndex: Int = 0,
    ): BinaryFragment
}
