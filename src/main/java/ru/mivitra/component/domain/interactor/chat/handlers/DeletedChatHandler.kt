/*
 * Removes a remote chat from local storage by its id, with any deletion error swallowed so the
 * returned Completable always completes.
 */
package ru.mivitra.component.domain.interactor.chat.handlers

import io.reactivex.Completable
import ru.mivitra.cmp.plib.api.chats.Chat
import ru.mivitra.components.coredata.provider.ChatInfoProvider

class DeletedChatHandler(
    private val chatInfoProvider: ChatInfoProvider
) : ChatHandler<Chat> {

    override fun update(remoteChat: Chat): Completable {
        return chatInfoProvider.deleteChats(listOf(remoteChat.id))
            .onErrorComplete()
    }
}
