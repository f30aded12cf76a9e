/*
 * Row and column of a button; parseIncomingMessage leaves positions null.
 */
package ru.mivitra.torronor.shared.android.bot.jsonv1

@Suppress("MemberVisibilityCanBePrivate")
data class BotButtonPosition(
    val row: Int,
    val column: Int
)
