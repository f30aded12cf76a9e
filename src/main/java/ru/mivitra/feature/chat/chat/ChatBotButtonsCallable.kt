package ru.mivitra.feature.chat.chat

import java.util.concurrent.Callable

import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.torronor.shared.android.bot.BotMessageParserFactory
import ru.mivitra.torronor.shared.android.bot.ChatBotPanelInfo
import ru.mivitra.torronor.shared.android.bot.config.BotType

/**
 * As a Callable, the parse runs wherever the caller schedules it, and the result may be null.
 */
internal class ChatBotButtonsCallable(
    private val chatInfo: ChatInfo,
) : Callable<ChatBotPanelInfo> {

    override fun call(): ChatBotPanelInfo {
        // A missing chatBotType falls back to the SIMPLE parser, and chatBotInfo is passed
        // unchanged. A parser without buttons fails the call, as a null from a Callable fails
        // Single.fromCallable.
        return BotMessageParserFactory.getChatbotMessageParser(
            chatInfo.chatBotType ?: BotType.SIMPLE
        ).buttonsList(chatInfo.chatBotInfo)!!
    }

}
