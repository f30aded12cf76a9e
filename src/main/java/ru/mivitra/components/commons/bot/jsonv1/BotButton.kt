/*
 * Holds one keyboard button: label, payload, position, type and colour.
 */
package ru.mivitra.components.commons.bot.jsonv1

data class BotButton(
    val position: BotButtonPosition?,
    val type: Int,
    val label: String,
    val payload: String,
    val oneTime: Boolean,
    val color: Int
)
