/*
 * Row and column of a button within a bot keyboard.
 */
package ru.mivitra.components.commons.bot.jsonv1

data class BotButtonPosition(
    val row: Int,
    val column: Int
)
