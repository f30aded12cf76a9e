package ru.mivitra.torronor.appbase.plib.message

import ru.mivitra.cmp.plib.api.messages.ChatMessage

/**
 * Leaves the local store as it is (the status sync brings the statuses in) and only confirms the
 * event, so that the backend does not send it again.
 */
class HandleStatusEventIgnoringStrategy(
    private val messageConfirmationSender: MessageConfirmationSender
) : HandleStatusEventStrategy {

    override fun update(event: ChatMessage.Event.UpdatedStatus) {
        messageConfirmationSender.send(event.confirm, 0)
    }
}
