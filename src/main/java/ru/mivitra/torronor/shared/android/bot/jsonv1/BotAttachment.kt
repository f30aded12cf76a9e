/*
 * Holds one incoming attachment's type, hash and smId, read from JSON.
 */
package ru.mivitra.torronor.shared.android.bot.jsonv1

@Suppress("MemberVisibilityCanBePrivate")
data class BotAttachment(
    val type: String?,
    val hash: String,
    val smId: Long
)
