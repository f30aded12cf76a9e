/*
 * Chooses the ChatHandler for a remote chat by its subtype and resolves it from Koin. Private
 * chats with a configured bot msisdn go to BotChatHandler and other private chats to
 * PrivateChatHandler. Deleted and Inconsistent chats share DeletedChatHandler, and unknown types
 * throw UnsupportedOperationException.
 */
package ru.mivitra.component.domain.interactor.chat.handlers

import org.koin.standalone.KoinComponent
import org.koin.standalone.get
import ru.mivitra.cmp.plib.api.chats.Chat
import ru.mivitra.torronor.shared.android.bot.config.BotConfig
import ru.mivitra.torronor.shared.android.bot.config.BotType

class TorronorChatHandlerFactory(
    private val chatBotConfig: BotConfig
) : ChatHandlerFactory, KoinComponent {
    // Bot msisdn -> bot type, empty when bots are disabled
    private val chatBotTypes: Map<String, BotType> by lazy {
        // Computed once on first use; if two bots share an msisdn, associate keeps the later bot's
        // type.
        if (chatBotConfig is BotConfig.Enabled) {
            chatBotConfig.listOfBots.associate { it.msisdn to it.type }
        } else emptyMap()
    }

    /**
     * Only key membership is checked; the bot type itself is not consulted here.
     */
    private fun getWithBot(chat: Chat.Private) =
        chatBotTypes.keys.any { it == chat.partnerMsisdn }

    private fun isBotMsisdn(msisdn: String) =
        chatBotTypes.keys.any { it == msisdn }

    /**
     * The final cast is unchecked because of erasure, so each branch must return the handler for
     * that same subtype.
     */
    override fun <ChatType : Any>createChatHandler(
        chat: ChatType
    ): ChatHandler<ChatType> = when (chat) {
        is Chat.Private -> if (getWithBot(chat)){
            get<BotChatHandler>()
        } else {
            get<PrivateChatHandler>()
        }
        is Chat.Group -> get<GroupChatHandler>()
        is Chat.Deleted, is Chat.Inconsistent -> get<DeletedChatHandler>()
        else -> throw UnsupportedOperationException("Unknown chat type ${chat.javaClass.simpleName}")
    } as ChatHandler<ChatType>
}
