/*
 * Syncs one remote private chat into local ChatInfo storage. update first loads the local row by
 * chat id; when that succeeds, updateLocalChat rebuilds the row from remote data but keeps local
 * history indices, avatar and, in one case, the local last message. When the lookup or that
 * rewrite fails, saveLocalChat writes a row built from remote data alone and then registers the
 * partner msisdn as a dirty contact. Errors from that store and from the contact step are logged
 * and swallowed.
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
import ru.mivitra.components.coredata.provider.ContactsProvider
import timber.log.Timber

class PrivateChatHandler(
    private val chatInfoProvider: ChatInfoProvider,
    private val contactsProvider: ContactsProvider
) : ChatHandler<Chat.Private> {

    override fun update(remoteChat: Chat.Private): Completable {
        // onErrorResumeNext sits after flatMapCompletable, so any failure of the lookup or of the
        // rewrite falls back to saveLocalChat, not just a missing row.
        return chatInfoProvider.getChatInfo(remoteChat.id)
            .doOnSubscribe { Timber.tag(TAG).d("Updating chat: ${remoteChat.id}") }
            .flatMapCompletable { localChat -> updateLocalChat(remoteChat, localChat) }
            .onErrorResumeNext {
                Timber.tag(TAG).e("onErrorResumeNext: fallback stream creates a new chat: ${remoteChat.id}")
                return@onErrorResumeNext saveLocalChat(remoteChat)
            }
    }

    /**
     * createChatInfo never sets historyIndex or replaceHindex, so these come only from the local
     * row; the remote readHindex, deletedHindex and finalHindex are replaced by the local values
     * as well.
     */
    private fun updateLocalChat(remoteChat: Chat.Private, localChat: ChatInfo): Completable {
        return createChatInfo(remoteChat)
            .copy(
                historyIndex = localChat.historyIndex,
                readHindex = localChat.readHindex,
                deletedHindex = localChat.deletedHindex,
                finalHindex = localChat.finalHindex,
                replaceHindex = localChat.replaceHindex,
                lastMessage = selectLastMessage(remoteChat, localChat),
                avatarUri = localChat.avatarUri
            )
            .run { Single.just(this) }
            .flatMapCompletable { updatedChat -> chatInfoProvider.createPrivateChat(updatedChat) }
    }

    // Keeps the local last message only when the remote chat has none and the local one has no direction
    private fun selectLastMessage(remoteChat: Chat, localChat: ChatInfo): LastMessageDTO? {
        // Example: remote lastMessage null with local isIncoming null keeps the local message, but
        // remote null with local isIncoming true or false returns null and clears it.
        return if (remoteChat.lastMessage == null && localChat.lastMessage?.isIncoming == null) {
            localChat.lastMessage
        } else {
            remoteChat.lastMessage?.toLastMessageDto()
        }
    }

    /**
     * andThen runs createMissingContact only after createPrivateChat completes; if the store
     * fails, the error is logged and onErrorComplete ends the inner stream without creating the
     * contact.
     */
    private fun saveLocalChat(chat: Chat.Private): Completable {
        return Single.just(chat)
            .map { createChatInfo(chat) }
            .flatMapCompletable { chatInfo ->
                chatInfoProvider
                    .createPrivateChat(chatInfo)
                    .doOnError { e ->
                        Timber.tag(TAG).e(e, "savePrivateChat: $chat\n$chatInfo")
                    }
                    .andThen(createMissingContact(chat.partnerMsisdn))
                    .onErrorComplete()
            }
    }

    /**
     * Builds a fresh row where the partner msisdn is both the title and the sole participant. It
     * has one member and no avatar.
     */
    private fun createChatInfo(remoteChat: Chat.Private): ChatInfo {
        Timber.tag(TAG).d("createChatInfo() // chatId=${remoteChat.id}")
        // isLeaved is true only for State.UserRemoved; all other states give false.
        return ChatInfo(
            chatId = remoteChat.id,
            chatType = ChatType.PRIVATE,
            chatTitle = remoteChat.partnerMsisdn,
            msgLastIndex = remoteChat.msgLastIndex,
            msgStartIndex = remoteChat.msgStartIndex,
            lastMessage = remoteChat.lastMessage?.toLastMessageDto(),
            unreadMessagesCount = remoteChat.unreadCounter,
            participantsMsisdn = listOf(remoteChat.partnerMsisdn),
            participantsCount = 1,
            avatarUri = null,
            chatDescription = null,
            isLeaved = remoteChat.state == Chat.State.UserRemoved,
            readHindex = remoteChat.readHindex,
            deletedHindex = remoteChat.deletedHindex,
            finalHindex = remoteChat.finalHindex
        )
    }

    /**
     * The msisdn is wrapped in a one-element list, the returned value is dropped by ignoreElement,
     * and errors are logged and then turned into completion, so a contact failure never fails the
     * chat save.
     */
    private fun createMissingContact(msisdn: String): Completable =
        contactsProvider.createDirtyContactsForMissingMsisdns(listOf(msisdn))
            .doOnError { e ->
                Timber.tag(TAG).e(
                    "createContactIfMissing($msisdn): unable to create a new dirty contact: (${e.localizedMessage})"
                )
            }
            .ignoreElement()
            .onErrorComplete()
            .doOnComplete { Timber.tag(TAG).d("createContactIfMissing($msisdn): the contact created with no errors") }

    companion object : KoinComponent {
        const val TAG = "CHAT.Private"
    }
}
