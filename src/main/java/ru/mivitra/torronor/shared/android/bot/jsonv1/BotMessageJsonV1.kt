/*
 * Parsed incoming bot message; attachments is null when none were read, and replaceMessageId stays
 * null.
 */
package ru.mivitra.torronor.shared.android.bot.jsonv1

@Suppress("MemberVisibilityCanBePrivate")
data class BotMessageJsonV1(
    val replaceMessageId: Long?,
    val keyboard: BotKeyboard?,
    val attachments: List<BotAttachment>?,
    val version: String,
    val messageText: String?,
    val userTextPayload: String?,
)
