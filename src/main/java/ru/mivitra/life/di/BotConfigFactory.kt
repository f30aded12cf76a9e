/*
 * Supplies an enabled bot configuration holding one simple-type chat bot, built from a name, an
 * identifier string, an asset avatar URI and a bot type.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList
import ru.mivitra.torronor.shared.android.bot.config.BotConfig
import ru.mivitra.torronor.shared.android.bot.config.BotType
import ru.mivitra.torronor.shared.android.bot.config.ChatBotConfig

/**
 * The identifier literal equals the string BotMsisdnFactory returns, so changing one here leaves
 * the other as it is.
 */
@Suppress("ktlint")
/**
 * Конфигурация бота в чатах
 */
internal val BotConfigFactory = fun(
    it: ParameterList
): BotConfig  = BotConfig.Enabled(
    listOf(
        ChatBotConfig(
            "Доно",
            "000000000000",
            "file:///android_asset/chat_bot_avatar.webp",
            BotType.SIMPLE
        )
    )
)
