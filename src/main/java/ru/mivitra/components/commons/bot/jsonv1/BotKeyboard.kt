/*
 * Bot keyboard: style, one-time flag and its ordered list of buttons.
 */
package ru.mivitra.components.commons.bot.jsonv1

data class BotKeyboard(
    val style: Int,
    val oneTime: Boolean,
    val buttons: List<BotButton>
)
