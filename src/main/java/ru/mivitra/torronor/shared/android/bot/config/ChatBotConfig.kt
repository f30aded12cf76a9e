/*
 * Holds one bot's settings; its type decides which parser the factory builds.
 */
package ru.mivitra.torronor.shared.android.bot.config

data class ChatBotConfig(
    val name: String,
    val msisdn: String,
    val avatarUri: String?,
    val type: BotType,
)
