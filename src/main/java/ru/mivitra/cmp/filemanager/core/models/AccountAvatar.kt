package ru.mivitra.cmp.filemanager.core.models

import ru.mivitra.cmp.filemanager.data.entities.QueueItem
import ru.mivitra.cmp.filemanager.data.entities.Variant
import ru.mivitra.cmp.filemanager.data.entities.enums.Direction
import ru.mivitra.cmp.filemanager.data.entities.enums.FileSourceService
import ru.mivitra.cmp.filemanager.helpers.effectiveFragmentSize
import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plib.api.messages.ChatMessage

/**
 * The cache prefix holds no hash or id, so every instance maps to the same cached filename.
 */
sealed class AccountAvatar(
    override val hash: Long,
) : BinaryResource() {
    override val previewPossible = true

    override val cacheFilePrefix: String
        get() = "MY_AVATAR"

    data class Upload(
        override val hash: Long,
    ) : AccountAvatar(hash) {
        /**
         * Both directions queue under FileSourceService.Contact, keyed by hash alone.
         */
        override fun toQueueItem() = QueueItem(
            direction = Direction.Upload,
            source = FileSourceService.Contact,
            fileHash = hash,
        )

        override fun nextFragment(buffer: ByteArray?, size: Int, bufferStartIndex: Int): BinaryFragment {
            // The length sent is effectiveFragmentSize(size), not size itself.
            val sendingBufferSize = effectiveFragmentSize(size)
            // The file offset is dstSize, the bytes already sent, and dstSize must fit in an Int.
            // bufferStartIndex goes into lengthOffset, not into the offset. internalId is null
            // here, where ChatAvatar passes chatId.
            return BinaryFragment.ProfileAvatar(
                fileHash = hash,
                fileExtension = fileExtension, //nullable!
                internalId = null, //nullable!
                startIndex = dstSize.toInt(),
                fileSize = srcSize,
                data = buffer,
                length = sendingBufferSize,
                isDownload = false,
                lengthOffset = bufferStartIndex,
            )
        }
    }

    data class Download(
        override val hash: Long,
        override val fileType: ChatMessage.FileType = ChatMessage.FileType.Image,
    ) : AccountAvatar(hash) {
        override fun toQueueItem() = QueueItem(
            direction = Direction.Download,
            source = FileSourceService.Contact,
            fileHash = hash,
        )

        /**
         * Download adds bufferStartIndex to the file offset: dstSize 4096 and bufferStartIndex 512
         * give startIndex 4608, with lengthOffset 0. canBeText is true only for the preview
         * variant.
         */
        override fun nextFragment(buffer: ByteArray?, size: Int, bufferStartIndex: Int): BinaryFragment =
            BinaryFragment.ProfileAvatar(
                internalId = null,
                fileHash = hash,
                startIndex = dstSize.toInt() + bufferStartIndex,
                length = size,
                data = buffer,
                fileSize = srcSize,
                isDownload = true,
                lengthOffset = 0,
                canBeText = variant == Variant.Preview,
            )
    }
}
