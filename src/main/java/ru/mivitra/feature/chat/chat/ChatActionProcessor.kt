package ru.mivitra.feature.chat.chat

/**
 * A part of the chat screen (the fragment, its view model, input, dialogs, attachments, ...) that
 * handles the [ChatAction]s passed to it.
 */
interface ChatActionProcessor {

    fun processAction(action: ChatAction)
}
