/*
 * Applies a status update event to a stored chat message and sends back a confirmation code for
 * the event. The message is looked up by chat and message ID. The update is applied only when it
 * moves an outgoing message forward. The result of the lookup and the write decides between code 0
 * and code 1.
 */
package ru.mivitra.life.interactors

import io.reactivex.Maybe
import io.reactivex.rxkotlin.subscribeBy
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.components.coredata.entity.MessageStatus
import ru.mivitra.components.coredata.provider.MessageProvider
import ru.mivitra.feature.chat.domain.plib.toLocalMessageStatus
import ru.mivitra.torronor.appbase.plib.message.HandleStatusEventStrategy
import ru.mivitra.torronor.appbase.plib.message.MessageConfirmationSender
import timber.log.Timber

class HandleStatusEventLegacyStrategy(
    private val messageProvider: MessageProvider,
    private val messageConfirmationSender: MessageConfirmationSender
) : HandleStatusEventStrategy {

    override fun update(event: ChatMessage.Event.UpdatedStatus) {
        Timber.tag("ChatMessage.Event")
            .d("HandleStatusEventLegacyStrategy.update($event)")

        // A failed lookup reaches onError and is confirmed with code 1. A skipped update completes
        // empty and is confirmed with code 0, the same as a successful update.
        messageProvider.getMessageWithChatMessageId(event.chatId, event.messageId)
            .toMaybe()
            .flatMap { message ->
                val isIncomingMessage = message.isIncoming ?: error("isIncomingMessage=null")
                // A null direction or status throws inside flatMap, so it also ends in onError and
                // confirmation code 1.
                val messageStatus = message.status ?: error("messageStatus=null")
                val nextStatus = event.status.toLocalMessageStatus()

                // Incoming messages are never updated, whatever their status; only outgoing
                // messages whose status progresses are updated.
                val needToUpdateStatus = !isIncomingMessage
                        && statusProgressing(messageStatus, nextStatus)

                when {
                    // An empty Maybe completes without a value, so it lands in onComplete.
                    !needToUpdateStatus -> Maybe.empty()

                    // A READ target goes through the dedicated setStatusRead call rather than the
                    // generic setStatus.
                    nextStatus == MessageStatus.READ ->
                        messageProvider.setStatusRead(event.chatId, event.messageId).toMaybe()

                    else ->
                        messageProvider.setStatus(event.chatId, event.messageId, nextStatus).toMaybe()
                }
            }
            .subscribeBy(
                onError = { error ->
                    Timber.tag("ChatMessage.Event")
                        .e(error, "Problem while updating message status $event")
                    messageConfirmationSender.send(event.confirm, 1)
                },

                onComplete = { messageProviderSetStatusOnSuccess(1, event) },

                onSuccess = { updatedEntriesCount -> messageProviderSetStatusOnSuccess(updatedEntriesCount, event) }
            )
    }

    private fun statusProgressing(
        previousStatus: MessageStatus,
        nextStatus: MessageStatus
    ): Boolean {
        // Status only moves forward through SENT, DELIVERED, READ. For example, DELIVERED to SENT
        // gives false, and READ accepts nothing. Any other previous status accepts every next
        // status, even the same one.
        val statusIsProgressing: Boolean = when (previousStatus) {
            MessageStatus.SENT -> setOf(
                MessageStatus.READ, MessageStatus.DELIVERED
            ).contains(nextStatus)
            MessageStatus.DELIVERED -> nextStatus == MessageStatus.READ
            MessageStatus.READ -> false
            else -> true
        }

        Timber.tag("ChatMessage.Event")
            .d("previousStatus $previousStatus vs. nextStatus $nextStatus === $statusIsProgressing")

        return statusIsProgressing
    }

    private fun messageProviderSetStatusOnSuccess(
        updatedEntriesInDatabase: Int,
        event: ChatMessage.Event
    ) {
        // Only exactly one updated row counts as success with code 0. Zero rows or more than one
        // row both send code 1 and log an error.
        if (updatedEntriesInDatabase == 1) {
            messageConfirmationSender.send(event.confirm, 0)
        } else {
            // Если же обновленных сообщений 0, то это значит что сообщение в базе не найдено
            messageConfirmationSender.send(event.confirm, 1)
            Timber.tag("ChatMessage.Event")
                .e("Can't set status -> can't send message confirmation, updatedEntries=0, event=%s", event)
        }
    }
}
