/*
 * Describes one file-info lookup: the message and file ids, the known download status and the send
 * time, all four taking part in equality and hashing.
 */
package ru.mivitra.component.domain.interactor.message.loader.fileinfo

import ru.mivitra.components.coredata.entity.MessageFileDownloadStatus

data class GetFileInfoTask(
  val smsCenterMessageId: Long,
  val fileId: Long,
  val currentFileDownloadStatus: MessageFileDownloadStatus,
  val sentTimestampMs: Long
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as GetFileInfoTask

    if (smsCenterMessageId != other.smsCenterMessageId) return false
    if (fileId != other.fileId) return false
    if (currentFileDownloadStatus != other.currentFileDownloadStatus) return false
    return sentTimestampMs == other.sentTimestampMs
  }

  // Accumulated as Long and truncated to Int only at the end
  override fun hashCode(): Int {
    // smsCenterMessageId makes result a Long, so every step, including the widened status hash, is
    // Long arithmetic.
    var result = smsCenterMessageId
    result = 31 * result + fileId
    result = 31 * result + currentFileDownloadStatus.hashCode()
    result = 31 * result + sentTimestampMs
    // toInt keeps only the low 32 bits.
    return result.toInt()
  }
}
