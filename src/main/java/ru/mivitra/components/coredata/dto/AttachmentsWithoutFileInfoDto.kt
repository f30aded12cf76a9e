/*
 * Holds a message attachment's SMSC message id, file id, download status and an optional send
 * timestamp in milliseconds.
 */
package ru.mivitra.components.coredata.dto

import ru.mivitra.components.coredata.entity.MessageFileDownloadStatus

data class AttachmentsWithoutFileInfoDto(
        val smscMessageId: Long,
        val fileId: Long,
        val fileDownloadStatus: MessageFileDownloadStatus,
        val sentUnixTimestampInMs: Long?
)
