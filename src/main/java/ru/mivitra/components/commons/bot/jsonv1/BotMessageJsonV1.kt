/*
 * Decoded incoming bot message; keyboard, attachments, text and payload may be absent.
 */
package ru.mivitra.components.commons.bot.jsonv1

data class BotMessageJsonV1(
    val replaceMessageId: Long?,
    val keyboard: BotKeyboard?,
    val attachments: List<BotAttachment>?,
    val version: String,
    val messageText: String?,
    val userTextPayload: String?,
)
