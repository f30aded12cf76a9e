/*
 * Row of the loadedFiles table describing one transfer task: its direction, source service,
 * optional target ids, local path and size progress.
 */
package ru.mivitra.cmp.filemanager.data.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import ru.mivitra.cmp.filemanager.data.entities.enums.Direction
import ru.mivitra.cmp.filemanager.data.entities.enums.FileSourceService

@Entity(
    tableName = "loadedFiles",
    indices = [Index(value = ["sourceService", "fileId"], unique = false)]
)
data class QueueItem(
    @PrimaryKey(autoGenerate = true) val taskId: Long = 0L,
    val direction: Direction,
    val sourceService: FileSourceService,
    val fileId: Long? = null,
    val chatId: Long? = null,
    val profileId: String? = null,
    val smsCenterMessageId: Long? = null,
    var cachePath: String? = null,
    var remoteSize: Long = 0L,
    var localSize: Long = 0L,
    var timeCreated: Long = System.currentTimeMillis()
)
