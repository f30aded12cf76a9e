/*
 * Holds one bot message attachment, identified by hash and smId.
 */
package ru.mivitra.components.commons.bot.jsonv1

data class BotAttachment(
    val type: String?,
    val hash: String,
    val smId: Long
)
