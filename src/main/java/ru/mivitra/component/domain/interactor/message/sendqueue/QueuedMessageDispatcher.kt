/*
 * Contract for adding messages to the send queue, either one at a time or as a batch of
 * EnqueuedMessageDto, and for starting dispatch. The dispatch method declares checked exceptions
 * so that Java callers must handle them.
 */
package ru.mivitra.component.domain.interactor.message.sendqueue

import io.reactivex.Completable
import ru.mivitra.components.coredata.entity.Message
import java.util.concurrent.ExecutionException

interface QueuedMessageDispatcher {

    fun enqueueMessage(
        message: Message,
        quotedMessage: Message?,
        forwardedMessage: Message?,
        isPrivateChat: Boolean,
    ): Completable

    fun enqueueMessages(enqueuedMessageDto: List<EnqueuedMessageDto>): Completable

    @Throws(InterruptedException::class, ExecutionException::class)
    fun dispatchQueuedMessages()

    companion object {
        const val TAG = "MessageQueue"
    }
}
