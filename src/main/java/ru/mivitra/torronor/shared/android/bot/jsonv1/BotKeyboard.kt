/*
 * Groups buttons with style and oneTime; the parser sets both defaults.
 */
package ru.mivitra.torronor.shared.android.bot.jsonv1

@Suppress("MemberVisibilityCanBePrivate")
data class BotKeyboard(
    val style: Int,
    val oneTime: Boolean,
    val buttons: List<BotButton>
)
