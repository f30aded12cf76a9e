/*
 * Queues file-info lookups from separate task fields or a ready GetFileInfoTask, and can queue
 * those for missing file info.
 */
package ru.mivitra.component.domain.interactor.message.loader.fileinfo

import ru.mivitra.components.coredata.entity.MessageFileDownloadStatus

interface QueuedFileInfoLoader {

  fun enqueueMissingFileInfo()

  fun enqueue(
    smsCenterMessageId: Long,
    fileId: Long,
    currentDownloadStatus: MessageFileDownloadStatus,
    sentTimestampMs: Long
  )

  fun enqueue(task: GetFileInfoTask)
}
