package ru.mivitra.feature.chat.chat.bot

/**
 * What a bot chat's input shows: the bot's buttons or the keyboard for text.
 */
enum class InputMode {
    BOT_BUTTONS,
    TEXT_INPUT
}
