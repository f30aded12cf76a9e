/*
 * One queued message entry, tied to a chat and request, which starts as NEW with zero retries.
 */
package ru.mivitra.components.coredata.entity

data class QueuedMessage constructor(
    val messageLocalId: Long,
    val chatId: Long,
    val chatType: ChatType,
    val status: QueuedMessageStatus = QueuedMessageStatus.NEW,
    val requestId: Long,
    val retryCounter: Int = 0,
)
