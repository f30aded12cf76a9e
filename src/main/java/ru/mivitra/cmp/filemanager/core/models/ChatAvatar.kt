/*
 * Describes a chat's avatar as a transferable resource, split into upload and download cases. Each
 * case turns into a Chat-sourced queue item keyed by hash. Each case builds ChatAvatar fragments
 * for its chatId, starting at the offset given by dstSize. Cached names are derived from the chat,
 * so chat 42 gives IMG_42.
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
 * chatId is open so that each data class can redeclare it as a constructor property and pass it on
 * here.
 */
sealed class ChatAvatar(
    override val hash: Long,
    open val chatId: Long,
) : BinaryResource() {
    override val cacheFilePrefix: String
        get() = "IMG_$chatId"

    override val previewPossible = true

    data class Upload(
        override val hash: Long,
        override val chatId: Long,
    ) : ChatAvatar(hash, chatId) {
        override fun toQueueItem() = QueueItem(
            direction = Direction.Upload,
            sourceService = FileSourceService.Chat,
            fileId = hash,
        )

        override fun nextFragment(buffer: ByteArray?, size: Int, bufferStartIndex: Int): BinaryFragment {
            // Only the declared size goes through effectiveFragmentSize; the whole buffer and
            // bufferStartIndex are passed unchanged.
            val sendingBufferSize = effectiveFragmentSize(size)
            return BinaryFragment.ChatAvatar(
                hash = hash,
                fileExt = fileExtension, //nullable!
                chatId = chatId,
                offset = dstSize.toInt(),
                fullSize = srcSize,
                data = buffer,
                size = sendingBufferSize,
                download = false,
                dataStartIndex = bufferStartIndex,
            )
        }
    }

    data class Download(
        override val hash: Long,
        override val chatId: Long,
        override val fileType: ChatMessage.FileType = ChatMessage.FileType.Image,
    ) : ChatAvatar(hash, chatId) {
        override fun toQueueItem() = QueueItem(
            direction = Direction.Download,
            sourceService = FileSourceService.Chat,
            fileId = hash,
        )

        override fun nextFragment(buffer: ByteArray?, size: Int, bufferStartIndex: Int): BinaryFragment =
            BinaryFragment.ChatAvatar(
                hash = hash,
                chatId = chatId,
                offset = dstSize.toInt() + bufferStartIndex,
                size = size,
                data = buffer,
                fullSize = srcSize,
                download = true,
                dataStartIndex = 0,
                preview = variant == Variant.Preview
            )
    }
}
