/*
 * Outcomes of private chat creation: the new chat id on success, or the error with its contact on
 * failure.
 */
package ru.mivitra.chatslist.presentation.mvi

import ru.mivitra.components.coredata.entity.ContactsItem

sealed class ChatsListSubscription {
    class ChatCreationSucceed(val chatId: Long) : ChatsListSubscription()
    class ChatCreationFailed(
        val error: Throwable,
        val contact: ContactsItem,
    ) : ChatsListSubscription()
}
