/*
 * One bot's name, msisdn, optional avatar URI and parser type.
 */
package ru.mivitra.components.commons.bot.config

data class ChatBotConfig(
        val name: String,
        val msisdn: String,
        val avatarUri: String?,
        val type: BotType
)
