/*
 * Results reported while loading chats and while creating a private chat. Each process has
 * started, succeeded and failed cases, and every failure carries its error. A creation failure
 * also keeps the contact it was for.
 */
package ru.mivitra.chatslist.presentation.mvi

import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ContactsItem

/**
 * Действия экрана списка чатов
 */
sealed class ChatsListAction {
    object ChatsLoadingStarted : ChatsListAction()
    class ChatsLoadingSucceed(val chats: MutableList<ChatInfo>) : ChatsListAction()
    class ChatsLoadingFailed(val error: Throwable) : ChatsListAction()

    object ChatCreationStarted : ChatsListAction()
    class ChatCreationSucceed(val chatId: Long) : ChatsListAction()
    class ChatCreationFailed(val error: Throwable, val contact: ContactsItem) : ChatsListAction()
}
