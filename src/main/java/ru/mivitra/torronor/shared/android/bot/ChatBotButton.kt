package ru.mivitra.torronor.shared.android.bot

/**
 * Information about button of the bot
 */
data class ChatBotButton(
    /**
     * Button title
     */
    val title: String,
    /**
     * Button payload
     */
    val payload: String?,
)
