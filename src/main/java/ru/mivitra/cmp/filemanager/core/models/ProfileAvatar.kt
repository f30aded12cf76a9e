/*
 * Models a contact's avatar as a downloadable binary resource. Download queues itself under the
 * contact source, keyed by hash, and builds each avatar fragment at the offset reached so far.
 * Avatars are always previewable and are cached under an IMG_ prefix followed by the profile id.
 */
package ru.mivitra.cmp.filemanager.core.models

import ru.mivitra.cmp.filemanager.data.entities.QueueItem
import ru.mivitra.cmp.filemanager.data.entities.Variant
import ru.mivitra.cmp.filemanager.data.entities.enums.Direction
import ru.mivitra.cmp.filemanager.data.entities.enums.FileSourceService
import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plib.api.messages.ChatMessage

sealed class ProfileAvatar(
    override val hash: Long,
    open val profileId: String
) : BinaryResource() {

    /**
     * This is set regardless of fileType, unlike message files, which allow a preview only for
     * images and videos.
     */
    override val previewPossible = true

    /**
     * For example, profile id "p1" gives the cache prefix "IMG_p1".
     */
    override val cacheFilePrefix: String get() = "IMG_$profileId"

    data class Download(
        override val hash: Long,
        override val profileId: String,
        override val fileType: ChatMessage.FileType = ChatMessage.FileType.Image
    ) : ProfileAvatar(hash, profileId) {

        override fun toQueueItem(): QueueItem = QueueItem(
            direction = Direction.Download,
            sourceService = FileSourceService.Contact,
            fileId = hash
        )

        /**
         * The offset is the caller's start position plus the bytes already stored, so
         * bufferStartIndex 0 and dstSize 2048 give 2048. Data is read from buffer index 0, and a
         * preview is requested only when variant is Preview.
         */
        override fun nextFragment(
            buffer: ByteArray?,
            size: Int,
            bufferStartIndex: Int
        ): BinaryFragment =
            BinaryFragment.ProfileAvatar(
                profileId = profileId,
                hash = hash,
                offset = bufferStartIndex + dstSize.toInt(),
                size = size,
                data = buffer,
                fullSize = srcSize,
                download = true,
                dataStartIndex = 0,
                preview = variant == Variant.Preview
            )
    }
}
