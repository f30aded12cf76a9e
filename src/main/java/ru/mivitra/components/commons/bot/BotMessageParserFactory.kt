/*
 * Maps a configured BotType to a new parser instance on every call.
 */
package ru.mivitra.components.commons.bot

import ru.mivitra.components.commons.bot.config.BotType
import ru.mivitra.components.commons.bot.jsonv1.JSONV1ChatBotParser
import ru.mivitra.components.commons.bot.simple.SimpleChatBotParser

class BotMessageParserFactory {

    companion object {

        fun getChatbotMessageParser(chatBotType: BotType): ChatBotParser {
            // The when has no else branch, so adding a BotType without a branch here breaks
            // compilation.
            return when (chatBotType) {
                BotType.SIMPLE -> SimpleChatBotParser()
                BotType.JSON_V_1 -> JSONV1ChatBotParser()
            }
        }

    }

}
