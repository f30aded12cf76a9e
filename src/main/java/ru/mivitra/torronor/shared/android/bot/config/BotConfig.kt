/*
 * Bots are either switched off or enabled with a list of per-bot configs.
 */
package ru.mivitra.torronor.shared.android.bot.config

sealed class BotConfig {
    data class Enabled(val listOfBots: List<ChatBotConfig>) : BotConfig()
    object Disabled : BotConfig()
}
