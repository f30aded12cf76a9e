/*
 * Two requests for the chat list: load chats, or create a private chat with a contact.
 */
package ru.mivitra.chatslist.presentation.mvi

import ru.mivitra.components.coredata.entity.ContactsItem

/**
 * Намерения экрана списка чатов
 */
sealed class ChatsListIntent {
    object LoadChats: ChatsListIntent()
    class CreatePrivateChat(val contact: ContactsItem): ChatsListIntent()
}
