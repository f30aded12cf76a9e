/*
 * Writes remote private chats with configured chat bots into the local ChatInfo store. update
 * reads the stored chat and rebuilds it from the remote data and the bot's config. It keeps the
 * local hindex fields and avatar and picks a last message, then saves through createPrivateChat.
 * If any of that fails, it saves a chat built from the remote data alone. The companion's
 * createChat resolves or creates a private chat by msisdn, reloads it from the backend and passes
 * it through update to produce the chat id.
 */
package ru.mivitra.component.domain.interactor.chat.handlers

import io.reactivex.Completable
import io.reactivex.Single

import org.koin.standalone.KoinComponent

import ru.mivitra.cmp.plib.api.chats.Chat
import ru.mivitra.component.domain.interactor.chat.toLastMessageDto
import ru.mivitra.components.coredata.dao.LastMessageDTO
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.torronor.shared.android.bot.BotMessageParserFactory
import ru.mivitra.torronor.shared.android.bot.config.BotConfig
import ru.mivitra.torronor.shared.android.bot.config.ChatBotConfig

import timber.log.Timber
import org.koin.standalone.get
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.entity.ContactsItem

class BotChatHandler(
    private val chatInfoProvider: ChatInfoProvider,
    private val chatBotConfig: BotConfig
) : ChatHandler<Chat.Private> {

    /**
     * The companion is a KoinComponent so the createChat extensions can resolve their dependencies
     * with get().
     */
    companion object : KoinComponent {
        const val TAG = "CHAT.Bot"
    }

    override fun update(remoteChat: Chat.Private): Completable {
        val updateChat = chatInfoProvider.getChatInfo(chatId = remoteChat.id)
            .doOnSubscribe { Timber.tag(TAG).d("Updating chat: ${remoteChat.id}") }
            .flatMapCompletable { localChatInfo ->
                updateLocalChat(
                    remoteChat = remoteChat,
                    localChatInfo = localChatInfo
                )
            }

        // Any upstream error, including a missing local chat, lands here, and the rebuilt chat
        // then drops the locally kept hindex values and avatar.
        val fallbackStream = updateChat.onErrorResumeNext {
            Timber.tag(TAG).e("onErrorResumeNext: fallback stream creates a new chat: ${remoteChat.id}")
            saveLocalChat(remoteChat)
        }

        return fallbackStream
    }

    /**
     * createChatInfo runs eagerly when this lambda runs, so a missing bot config fails inside the
     * chain and triggers the fallback in update.
     */
    private fun updateLocalChat(remoteChat: Chat.Private, localChatInfo: ChatInfo): Completable {
        return Single.just(createChatInfo(remoteChat))
            .map { newChat ->
                newChat.copy(
                    historyIndex = localChatInfo.historyIndex,
                    readHindex = localChatInfo.readHindex,
                    deletedHindex = localChatInfo.deletedHindex,
                    finalHindex = localChatInfo.finalHindex,
                    replaceHindex = localChatInfo.replaceHindex,
                    lastMessage = selectLastMessage(remoteChat, localChatInfo),
                    avatarUri = localChatInfo.avatarUri,
                )
            }
            .flatMapCompletable { newChat ->
                chatInfoProvider.createPrivateChat(newChat)
            }
    }

    /**
     * A non-null remote message always wins. With no remote message, the stored one is kept only
     * when its isIncoming reads null. A stored message with isIncoming true, for example, gives
     * null.
     */
    private fun selectLastMessage(remoteChat: Chat, localChatInfo: ChatInfo): LastMessageDTO? {
        return when {
            remoteChat.lastMessage == null && localChatInfo.lastMessage?.isIncoming == null -> {
                localChatInfo.lastMessage
            }
            remoteChat.lastMessage != null -> {
                remoteChat.lastMessage?.toLastMessageDto()
            }
            else -> null
        }
    }

    /**
     * Goes through createChatInfo as well, so an msisdn with no configured bot fails on this path
     * too.
     */
    private fun saveLocalChat(chat: Chat.Private): Completable {
        return Single.just(chat)
            .map { createChatInfo(it) }
            .flatMapCompletable { newChat ->
                chatInfoProvider.createPrivateChat(newChat)
            }
    }

    /**
     * Matches the msisdn exactly, with no normalisation, and returns the first match. A config
     * that is not Enabled gives null.
     */
    private fun getChatBotConfig(msisdn: String): ChatBotConfig? {
        return when (val config = chatBotConfig) {
            is BotConfig.Enabled -> config.listOfBots.find { it.msisdn == msisdn }
            else -> null
        }
    }

    private fun createChatInfo(remoteChat: Chat.Private): ChatInfo {
        getChatBotConfig(remoteChat.partnerMsisdn)?.let { botConfig ->
            Timber.tag(TAG).d("createChatInfo() // chatId=${remoteChat.id}, chatBotType=${botConfig}")

            val lastMessageDto = remoteChat.lastMessage?.toLastMessageDto()

            // The parser is chosen by the bot's type and receives null arguments when the remote
            // chat has no last message.
            val messageBody = BotMessageParserFactory.Companion
                .getChatbotMessageParser(botConfig.type)
                .extractMessageText(
                    body = lastMessageDto?.body,
                    isIncoming = lastMessageDto?.isIncoming
                )

            // The stored body becomes the parsed text, or an empty string when the parser returns
            // null.
            val lastMessage = lastMessageDto?.copy(body = messageBody ?: "")
            // chatBotInfo keeps the raw body, and only for incoming messages.
            val lastMessageText = if (lastMessageDto?.isIncoming == true) lastMessageDto.body else null

            return ChatInfo(
                chatId = remoteChat.id,
                chatType = ChatType.PRIVATE,
                chatTitle = remoteChat.partnerMsisdn,
                msgLastIndex = remoteChat.msgLastIndex,
                msgStartIndex = remoteChat.msgStartIndex,
                lastMessage = lastMessage,
                unreadMessagesCount = remoteChat.unreadCounter,
                avatarUri = botConfig.avatarUri,
                participantsMsisdn = listOf(remoteChat.partnerMsisdn),
                participantsCount = 1,
                isDeleted = remoteChat.state == Chat.State.UserRemoved,
                isChatBot = true,
                chatBotType = botConfig.type,
                chatBotInfo = lastMessageText,
                readHindex = remoteChat.readHindex,
                deletedHindex = remoteChat.deletedHindex,
                finalHindex = remoteChat.finalHindex
            )
        }
        // Reached only when no configured bot matches the partner msisdn.
        throw NotImplementedError("Not configured chat bot for msisdn ${remoteChat.partnerMsisdn} ")
    }
}

fun BotChatHandler.Companion.createChat(contact: ContactsItem): Single<Long> {
    // A contact without an msisdn throws at call time, before any Single exists.
    return contact.msisdn?.let { createChat(it) } ?: throw IllegalArgumentException(
        "Contact $contact has no msisdn specified"
    )
}

fun BotChatHandler.Companion.createChat(msisdn: String): Single<Long> {
    // The defer postpones cleaning and Koin lookups until subscription.
    return Single.defer {
        // Keeps digits only, so "+12-34" becomes "1234".
        val cleanedMsisdn = msisdn.filter(Char::isDigit)
        val chatService: TorronorBackend.ChatService = get()
        val chatInfoProvider: ChatInfoProvider = get()

        chatInfoProvider.getPrivateChatIdByMsisdn(cleanedMsisdn)
            .flatMap {
                // Found chats are flagged before their id is emitted, and a failure here also
                // falls through to backend creation below.
                chatInfoProvider.markAsCreatedLocally(it)
                    .andThen(Single.just(it))
            }
            .doOnSuccess {
                Timber.tag("CHAT.Bot").d("BotChatHandler.createChat(contact=$msisdn)")
            }
            .onErrorResumeNext {
                Timber.tag("CHAT.Bot").e("onErrorResumeNext: ${it.localizedMessage}")
                Timber.tag("CHAT.Bot")
                    .d("onErrorResumeNext: chatService.chatCreatePrivate(msisdn=$cleanedMsisdn)")
                // Any failed lookup or flagging leads to creating the chat on the backend, which
                // yields the id used next.
                chatService.chatCreatePrivate(cleanedMsisdn)
            }
            .flatMap { chatService.chatGetInfo(it) }
            .flatMap { remoteChat ->
                Timber.tag("CHAT.Bot").d("chatService.chatCreatePrivate(msisdn=$cleanedMsisdn)")
                // Only a private chat can go through update, and any other kind fails the Single.
                if (remoteChat is Chat.Private) {
                    get<BotChatHandler>().update(remoteChat).toSingleDefault(remoteChat.id)
                } else {
                    Single.error(IllegalStateException("Unable to create chat with \$$cleanedMsisdn"))
                }
            }
    }
}

// Flags an existing local chat as created locally, if it isn't yet.
private fun ChatInfoProvider.markAsCreatedLocally(chatId: Long): Completable {
    // The filter turns an already flagged chat into an empty result, which completes without
    // saving.
    return getChatInfo(chatId)
        .filter { !it.createdLocally }
        .map { it.copy(createdLocally = true) }
        .flatMapCompletable { saveChats(listOf(it)) }
}
