/*
 * Models message attachments as binary resources that move in fragments. Download and Upload each
 * produce a queue entry tagged as a message file and keyed by hash. Each also builds its next
 * fragment from dstSize (the bytes already transferred), srcSize (the total size) and the caller's
 * buffer. The shared base derives cache names from the message id, the file type and, for uploads,
 * the filename.
 */
package ru.mivitra.cmp.filemanager.core.models

import ru.mivitra.cmp.filemanager.data.entities.QueueItem
import ru.mivitra.cmp.filemanager.data.entities.Variant
import ru.mivitra.cmp.filemanager.data.entities.enums.Direction
import ru.mivitra.cmp.filemanager.data.entities.enums.FileSourceService
import ru.mivitra.cmp.filemanager.helpers.effectiveFragmentSize
import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plib.api.messages.ChatMessage

/**
 * Download passes an empty filename, so for downloads cachedFilename always takes the type-prefix
 * branch.
 */
sealed class ChatMessageFile(
    override val hash: Long,
    open val smsCenterMessageId: Long,
    open val filename: String
): BinaryResource() {

    /**
     * This is lazy so that fileType is read only after the subclass has set it; during base-class
     * construction the overridden property does not yet hold its value. Only Image and Video allow
     * a preview.
     */
    override val previewPossible: Boolean by lazy {
        when (fileType) {
            ChatMessage.FileType.Image, ChatMessage.FileType.Video -> true
            else -> false
        }
    }

    override val cacheFilePrefix: String get() = "$smsCenterMessageId"

    /**
     * For example, an unnamed Image whose base cached name is "x" becomes "IMG_x". An upload named
     * "report" with extension "pdf" becomes "report.pdf", and with a null extension it stays
     * "report".
     */
    override val cachedFilename: String
        get() = if (filename.isEmpty()) {
            fileType.typeToPrefix() + super.cachedFilename
        } else {
            "$filename${fileExtension?.let {".$it"} ?: ""}"
        }

    override fun toString(): String =
        "ChatMessageFile(smsCenterMessageId=$smsCenterMessageId, filename=$filename)\n:" + super.toString()

    /**
     * Any type other than Image, Audio or Video gets an empty prefix, so the name is just the base
     * cached name.
     */
    private fun ChatMessage.FileType.typeToPrefix() = when(this){
        ChatMessage.FileType.Image -> "IMG_"
        ChatMessage.FileType.Audio -> "AUD_"
        ChatMessage.FileType.Video -> "VID_"
        else -> ""
    }

    data class Download(
        override val hash: Long,
        override val smsCenterMessageId: Long,
        override val fileType: ChatMessage.FileType,
        override val isSent: Boolean,
        override var variant: Variant,
    ) : ChatMessageFile(hash, smsCenterMessageId, "") {

        override fun toQueueItem(): QueueItem = QueueItem(
            direction = Direction.Download,
            sourceService = FileSourceService.Message,
            fileId = hash
        )

        /**
         * The offset continues from the bytes already stored plus the caller's position: dstSize
         * 4096 and bufferStartIndex 512 give offset 4608. Data is always read from index 0 of the
         * buffer, and the size is passed through unchanged.
         */
        override fun nextFragment(
            buffer: ByteArray?,
            size: Int,
            bufferStartIndex: Int
        ): BinaryFragment {
            val nextPos = dstSize.toInt() + bufferStartIndex
            return BinaryFragment.MessageFile(
                smId = smsCenterMessageId,
                hash = hash,
                offset = nextPos,
                size = size,
                data = buffer,
                fullSize = srcSize,
                download = true,
                dataStartIndex = 0,
                preview = variant == Variant.Preview
            )
        }

        override fun toString(): String = "Download()\n:" + super.toString()
    }

    data class Upload(
        override val hash: Long,
        override val smsCenterMessageId: Long,
        override val fileType: ChatMessage.FileType,
        override val filename: String,
        override val isSent: Boolean = true,
    ) : ChatMessageFile(hash, smsCenterMessageId, filename) {

        override fun toQueueItem(): QueueItem = QueueItem(
            direction = Direction.Upload,
            sourceService = FileSourceService.Message,
            fileId = hash
        )

        /**
         * Unlike Download, bufferStartIndex is not added to the offset. It instead marks where the
         * fragment's data starts inside the buffer. The offset is only the bytes already sent, and
         * the size goes through effectiveFragmentSize first.
         */
        override fun nextFragment(
            buffer: ByteArray?,
            size: Int,
            bufferStartIndex: Int
        ): BinaryFragment {
            val fragmentSize = effectiveFragmentSize(size)
            val dstOffset = dstSize.toInt()
            return BinaryFragment.MessageFile(
                smId = smsCenterMessageId,
                filename = filenameByUser,
                hash = hash,
                offset = dstOffset,
                size = fragmentSize,
                data = buffer,
                fullSize = srcSize,
                fileExt = fileExtension,
                download = false,
                dataStartIndex = bufferStartIndex,
            )
        }

        override fun toString(): String = "Upload()\n:" + super.toString()
    }
}
