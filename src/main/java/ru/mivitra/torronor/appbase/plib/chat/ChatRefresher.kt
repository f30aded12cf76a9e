package ru.mivitra.torronor.appbase.plib.chat

import io.reactivex.Completable
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.component.domain.interactor.chat.sync.ChatSync

/**
 * Brings the chats up to date after a message event: a new message, or a changed status of one
 * (which HandleStatusEventIgnoringStrategy leaves to the status sync that the chat sync enqueues),
 * syncs the chat list.
 */
class ChatRefresher(private val chatSync: ChatSync) {

    fun refreshChatInfo(event: ChatMessage.Event): Completable =
        when (event) {
            is ChatMessage.Event.IncomingMessage -> chatSync.enqueueSyncByHindex()
            is ChatMessage.Event.UpdatedStatus -> chatSync.enqueueSyncByHindex()
        }
}
