package ru.mivitra.torronor.appbase.plib.message

import ru.mivitra.cmp.plib.api.messages.ChatMessage

/** Confirms a message event to the backend: [result] 0 handled, 1 not handled. */
interface MessageConfirmationSender {

    fun send(confirm: ChatMessage.Confirm, result: Short)
}
