/*
 * Describes one keyboard button; the parser fills only label and payload.
 */
package ru.mivitra.torronor.shared.android.bot.jsonv1

@Suppress("MemberVisibilityCanBePrivate")
data class BotButton(
    val position: BotButtonPosition?,
    val type: Int,
    val label: String,
    val payload: String,
    val oneTime: Boolean,
    val color: Int
)
