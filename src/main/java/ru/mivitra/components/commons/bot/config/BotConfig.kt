/*
 * Bots are either switched off or enabled with a list of per-bot configs.
 */
package ru.mivitra.components.commons.bot.config

sealed class BotConfig {

    object Disabled: BotConfig()
    data class Enabled(
            val listOfBots: List<ChatBotConfig>
    ): BotConfig()
}
