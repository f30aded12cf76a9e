/*
 * Describes one piece of a binary transfer (a profile avatar, a chat avatar or a message
 * attachment) and turns it into a library Function request. Each subclass carries its own
 * identifier plus shared position fields. toPlibEntity checks the download flag and routes through
 * download() or upload(), whose results come from the converters' downloadReq or uploadReq and are
 * then wrapped by fillGetFileReq or fillPutFileReq. offset, size, fullSize and fileExt are
 * mutable, so a fragment can be updated between calls.
 */
package ru.mivitra.cmp.plib.api.binary

import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plib.core.features.binary.converters.fillGetFileReq
import ru.mivitra.cmp.plib.core.features.binary.converters.fillPutFileReq
import ru.mivitra.cmp.plib.core.features.binary.converters.downloadReq
import ru.mivitra.cmp.plib.core.features.binary.converters.uploadReq
import ru.mivitra.cmp.plib.helpers.avatarHashToString
import ru.mivitra.cmp.plibwrapper.FS_GetFile_Req
import ru.mivitra.cmp.plibwrapper.FS_PutFile_Req
import ru.mivitra.cmp.plibwrapper.Function

/**
 * The base properties are open so that each data class can redeclare them in its primary
 * constructor. Reads through a BinaryFragment reference dispatch to the subclass's property, which
 * is also the one that equals, hashCode and copy use.
 */
sealed class BinaryFragment(
    open val hash: Long,
    open var offset: Int,
    open var size: Int,
    open val data: ByteArray?,
    open var fullSize: Long,
    open var fileExt: String?,
    open val download: Boolean,
    open val dataStartIndex: Int,
    open val preview: Boolean
) : PlibFunction {
    /**
     * When download is true the result is a get-file request, and when it is false a put-file
     * request; the other builder is not invoked.
     */
    override fun toPlibEntity(): Function {
        return if(download) fillGetFileReq(download())
        else fillPutFileReq(upload())
    }

    /**
     * Implementations cast the converter result with as, so a value of another type raises
     * ClassCastException here rather than reaching fillGetFileReq.
     */
    internal abstract fun download(): FS_GetFile_Req
    internal abstract fun upload(): FS_PutFile_Req

    /**
     * Only hash and download lack defaults, so a minimal avatar request needs just those two.
     * Because this is a data class, equality compares data by array reference, not by content.
     */
    data class ProfileAvatar(
        val profileId: String? = null,
        override val hash: Long,
        override var offset: Int = 0,
        override var size: Int = 0,
        override val data: ByteArray? = null,
        override var fullSize: Long = 0,
        override var fileExt: String? = null,
        override val download: Boolean,
        override val dataStartIndex: Int = 0,
        override val preview: Boolean = true
    ): BinaryFragment(hash, offset, size, data, fullSize, fileExt, download, dataStartIndex, preview) {
        override fun upload() = uploadReq as FS_PutFile_Req
        override fun download() = downloadReq as FS_GetFile_Req

        /**
         * Prints hash both raw and through avatarHashToString; for data it shows only the length,
         * or null, never the bytes.
         */
        override fun toString(): String {
            return """ProfileAvatar(
                profileId=$profileId,
                hash=$hash / ${hash.avatarHashToString},
                offset=$offset,
                size=$size,
                data.size=${data?.size ?: "null"}
                fullSize=$fullSize
                fileExt=$fileExt
                download=$download
            """.trimIndent()
        }
    }


    /**
     * Keyed by a non-null chatId, unlike ProfileAvatar, whose profileId may be null.
     */
    data class ChatAvatar(
        val chatId: Long,
        override val hash: Long,
        override var offset: Int = 0,
        override var size: Int = 0,
        override val data: ByteArray? = null,
        override var fullSize: Long = 0,
        override var fileExt: String? = null,
        override val download: Boolean,
        override val dataStartIndex: Int = 0,
        override val preview: Boolean = true
    ): BinaryFragment(hash, offset, size, data, fullSize, fileExt, download, dataStartIndex, preview) {
        override fun upload() = uploadReq as FS_PutFile_Req
        override fun download() = downloadReq as FS_GetFile_Req

        override fun toString(): String {
            return """ChatAvatar(
                profileId=$chatId,
                hash=$hash / ${hash.avatarHashToString},
                offset=$offset,
                size=$size,
                data.size=${data?.size ?: "null"}
                fullSize=$fullSize
                fileExt=$fileExt
                download=$download
            """.trimIndent()
        }
    }


    /**
     * smId is required, while filename defaults to null.
     */
    data class MessageFile(
        val smId: Long,
        val filename: String? = null,
        override val hash: Long,
        override var offset: Int = 0,
        override var size: Int = 0,
        override val data: ByteArray? = null,
        override var fullSize: Long = 0,
        override var fileExt: String? = null,
        override val download: Boolean,
        override val dataStartIndex: Int = 0,
        override val preview: Boolean = true
    ): BinaryFragment(hash, offset, size, data, fullSize, fileExt, download, dataStartIndex, preview) {
        override fun upload() = uploadReq as FS_PutFile_Req
        override fun download() = downloadReq as FS_GetFile_Req

        /**
         * Same layout as the avatar classes, with smId and filename added.
         */
        override fun toString(): String {
            return """MessageFile(
                smId=$smId,
                filename=$filename,
                hash=$hash / ${hash.avatarHashToString},
                offset=$offset,
                size=$size,
                data.size=${data?.size ?: "null"}
                fullSize=$fullSize
                fileExt=$fileExt
                download=$download
            """.trimIndent()
        }
    }
}
