package ru.mivitra.component.domain.interactor.chat.handlers

/** Picks the handler for a chat from the backend (private, bot, group, deleted). */
interface ChatHandlerFactory {

    fun <ChatType : Any> createChatHandler(chat: ChatType): ChatHandler<ChatType>
}
