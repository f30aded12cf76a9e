/*
 * Row of the cache table: one stored file rendition, identified by file, variant, chat, profile
 * and message ids together.
 */
package ru.mivitra.cmp.filemanager.data.entities

import androidx.room.Entity
import ru.mivitra.cmp.filemanager.data.entities.enums.FileSourceService

@Entity(
    tableName = "cache",
    primaryKeys = ["fileId", "variant", "chatId", "profileId", "smsCenterMessageId"]
)
data class CacheItem(
    val sourceService: FileSourceService,
    val fileId: Long,
    val chatId: Long,
    val profileId: String,
    val smsCenterMessageId: Long,
    val relativePath: String,
    val dstSize: Long,
    val srcSize: Long,
    val deleted: Boolean,
    val checksum: String,
    val variant: Variant,
    val filenameByUser: String? = null,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, yet queries filter
     * on it.
     */
    var stale = false
}
