/*
 * Describes the user's own profile avatar as a transferable resource. It has an upload case and a
 * download case, and each becomes a Contact-sourced queue item keyed by hash. Each case builds
 * ProfileAvatar fragments, with no profile id, starting at the byte count already transferred. All
 * cached copies use the MY_AVATAR prefix.
 */
package ru.mivitra.cmp.filemanager.core.models

import ru.mivitra.cmp.filemanager.data.entities.QueueItem
import ru.mivitra.cmp.filemanager.data.entities.Variant
import ru.mivitra.cmp.filemanager.data.entities.enums.Direction
import ru.mivitra.cmp.filemanager.data.entities.enums.FileSourceService
import ru.mivitra.cmp.filemanager.helpers.effectiveFragmentSize
import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plib.api.messages.ChatMessage

sealed class AccountAvatar(
    override val hash: Long,
) : BinaryResource() {
    override val previewPossible = true

    override val cacheFilePrefix: String
        get() = "MY_AVATAR"

    data class Upload(
        override val hash: Long,
    ) : AccountAvatar(hash) {
        override fun toQueueItem() = QueueItem(
            direction = Direction.Upload,
            sourceService = FileSourceService.Contact,
            fileId = hash,
        )

        override fun nextFragment(buffer: ByteArray?, size: Int, bufferStartIndex: Int): BinaryFragment {
            // Only the declared size goes through effectiveFragmentSize; the whole buffer is still
            // passed with bufferStartIndex as its start.
            val sendingBufferSize = effectiveFragmentSize(size)
            return BinaryFragment.ProfileAvatar(
                hash = hash,
                fileExt = fileExtension, //nullable!
                profileId = null, //nullable!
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
        override val fileType: ChatMessage.FileType = ChatMessage.FileType.Image,
    ) : AccountAvatar(hash) {
        override fun toQueueItem() = QueueItem(
            direction = Direction.Download,
            sourceService = FileSourceService.Contact,
            fileId = hash,
        )

        override fun nextFragment(buffer: ByteArray?, size: Int, bufferStartIndex: Int): BinaryFragment =
            BinaryFragment.ProfileAvatar(
                profileId = null,
                hash = hash,
                offset = dstSize.toInt() + bufferStartIndex,
                size = size,
                data = buffer,
                fullSize = srcSize,
                download = true,
                dataStartIndex = 0,
                preview = variant == Variant.Preview,
            )
    }
}
