/*
 * Fetches pages of chat history from the backend message service, either older or newer than a
 * given message. Each call sends the request on the io scheduler. It then maps the results to
 * local messages flagged as history on the computation scheduler. Before the list is emitted, file
 * info loads are queued for messages that carry an attachment.
 */
package ru.mivitra.feature.chat.domain.message

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.component.domain.interactor.message.loader.fileinfo.QueuedFileInfoLoader
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.component.domain.interactor.mappers.toLocalMessage

internal class PlibNetworkMessageInteractor(
    private val messageService: TorronorBackend.MessageService,
    private val queuedFileInfoLoader: QueuedFileInfoLoader,
) : NetworkMessageInteractor {
    
    /**
     * Skips the anchor by starting at messageId - 1 and passes the negated size as count. For
     * example, messageId 100 with size 20 requests messageId 99 and count -20.
     */
    override fun getMessagesBefore(chatId: Long, messageId: Long, requestedLoadSize: Int): Single<List<Message>> {
        // Enqueueing in doOnSuccess is a side effect on the computation thread that runs before
        // subscribers receive the list. It leaves the emitted messages unchanged.
        return messageService
            .messagesGetList(
                chatId = chatId,
                messageId = messageId - 1,
                count = -requestedLoadSize,
            )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { messages: List<ChatMessage.Content> -> messages.map { content -> content.toLocalMessage(isFromHistory = true) } }
            .doOnSuccess { messages ->
                messages.loadFileInfoIfAttached()
            }
    }
    
    /**
     * Starts one past the anchor with a positive count. For example, messageId 100 with size 20
     * gives messageId 101 and count 20.
     */
    override fun getMessagesAfter(chatId: Long, messageId: Long, requestedLoadSize: Int): Single<List<Message>> {
        return messageService
            .messagesGetList(
                chatId = chatId,
                messageId = messageId + 1,
                count = requestedLoadSize,
            )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { messages: List<ChatMessage.Content> -> messages.map { content -> content.toLocalMessage(isFromHistory = true) } }
            .doOnSuccess { list ->
                list.loadFileInfoIfAttached()
            }
    }
    
    /**
     * Queues a file info load only for messages with a non-zero fileId and a non-null
     * smscMessageId, which is passed as smsCenterMessageId. A missing send time is sent as 0.
     */
    private fun List<Message>.loadFileInfoIfAttached() {
        this.forEach { message ->
            val hasAttachedFile = message.getHasAttachedFile()
			if (hasAttachedFile) {
                val chatId = message.smscMessageId
                val fileId = message.fileId
                // The local copies let these null checks smart-cast both values to non-null for
                // enqueue.
                if (chatId != null && fileId != null) {
					queuedFileInfoLoader.enqueue(
						smsCenterMessageId = chatId,
						fileId = fileId,
						currentDownloadStatus = message.fileDownloadStatus,
						sentTimestampMs = message.sentUnixTimestampInMs ?: 0L,
					)
				}
            }
        }
    }
    
    /**
     * Null and 0 both count as having no attachment, so a message with fileId 0 is never enqueued.
     */
    private fun Message.getHasAttachedFile(): Boolean {
        return this.fileId != null && this.fileId != 0L
    }
}
