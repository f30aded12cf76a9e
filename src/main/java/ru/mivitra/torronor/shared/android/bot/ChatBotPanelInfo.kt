package ru.mivitra.torronor.shared.android.bot

/**
 * Information about panel of the bot
 */
data class ChatBotPanelInfo(
    /**
     * Buttons provided by the bot
     */
    val buttons: List<ChatBotButton>,
    val textPayload: String?,
)
