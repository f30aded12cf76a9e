/*
 * Maps a bot type to a parser, building a new one on each call so callers never share parser
 * state.
 */
package ru.mivitra.torronor.shared.android.bot

import ru.mivitra.torronor.shared.android.bot.config.BotType
import ru.mivitra.torronor.shared.android.bot.jsonv1.JSONV1ChatBotParser
import ru.mivitra.torronor.shared.android.bot.simple.SimpleChatBotParser

class BotMessageParserFactory {
    companion object {
        fun getChatbotMessageParser(chatBotType: BotType): ChatBotParser {
            // No else branch: adding a BotType entry breaks compilation until it is mapped here.
            return when (chatBotType) {
                BotType.SIMPLE -> SimpleChatBotParser()
                BotType.JSON_V_1 -> JSONV1ChatBotParser()
            }
        }
    }

}
